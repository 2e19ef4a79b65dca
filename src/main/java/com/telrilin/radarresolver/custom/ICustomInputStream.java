package com.telrilin.radarresolver.custom;

import java.io.IOException;

/**
 * custom input stream
 *
 **/
public interface ICustomInputStream {

    /**
     * read a int.
     * the length of int is 4.
     */
    int readInt() throws IOException;

    /**
     * read a signed short.
     * the length of signed short is 2.
     */
    short readShort() throws IOException;

    /**
     * read a long.
     * the length of long is 8.
     */
    long readLong() throws IOException;

    /**
     * read a float.
     * the length of float is 4.
     */
    float readFloat() throws IOException;

    /**
     * read n bytes.
     */
    byte[] readNBytes(int n) throws IOException;

    /**
     * available
     */
    int available() throws IOException;

    /**
     * close
     */
    void close() throws IOException;
}
