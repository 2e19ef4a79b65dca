/*
 * Reads a radar file into memory once, decompressing it with bzip2 when the path has the BZIP2
 * suffix, and then serves little-endian primitive reads from that in-memory copy. DataInputStream
 * decodes in big-endian order, so each integer read reverses its bytes, and the float read builds
 * on the int read.
 */
package com.telrilin.radarresolver.custom.impl;

import com.telrilin.radarresolver.custom.ICustomInputStream;
import com.telrilin.radarresolver.weather.enums.RadarSuffixEnum;
import org.apache.commons.compress.compressors.bzip2.BZip2CompressorInputStream;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * 雷达基数据输入流(小端字节序), .bz2 文件先解压
 * <p>文件内容在构造时全部读入内存, 故 available() 为(解压后)未读的字节数, 读过结尾抛出 EOFException</p>
 */
public class CustomRadarInputStream implements ICustomInputStream {

    private final DataInputStream inputStream;

    /**
     * 读入雷达文件
     *
     * @param filepath 文件路径, 以 .bz2 结尾的按 bzip2 解压
     */
    public CustomRadarInputStream(final String filepath) throws IOException {
        // Both streams are closed when this block ends, but by then every byte has been copied
        // into the byte array, so later reads never touch the file.
        try (InputStream file = new BufferedInputStream(Files.newInputStream(Path.of(filepath)));
             InputStream content = filepath.endsWith(RadarSuffixEnum.BZIP2.getType())
                     ? new BZip2CompressorInputStream(file) : file) {
            this.inputStream = new DataInputStream(new ByteArrayInputStream(content.readAllBytes()));
        }
    }

    @Override
    public int readInt() throws IOException {
        // Reversal turns big-endian decoding into little-endian: bytes 01 00 00 00 come back as
        // 0x01000000 and end as 1.
        return Integer.reverseBytes(inputStream.readInt());
    }

    @Override
    public short readShort() throws IOException {
        return Short.reverseBytes(inputStream.readShort());
    }

    @Override
    public long readLong() throws IOException {
        return Long.reverseBytes(inputStream.readLong());
    }

    @Override
    public float readFloat() throws IOException {
        // Reinterprets the bits of the already reversed int, so floats are little-endian too.
        return Float.intBitsToFloat(readInt());
    }

    @Override
    public byte[] readNBytes(final int n) throws IOException {
        final byte[] bytes = new byte[n];
        // Throws EOFException if fewer than n bytes remain; a negative n fails earlier, at the
        // array allocation.
        inputStream.readFully(bytes);
        return bytes;
    }

    @Override
    public int available() throws IOException {
        // Over a ByteArrayInputStream, this is exactly the number of unread bytes.
        return inputStream.available();
    }

    /**
     * 文件已在构造时读完并关闭, 无需释放资源
     */
    @Override
    public void close() {
    }
}
