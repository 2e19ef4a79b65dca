/*
 * Reads the fixed generic header from a custom input stream, consuming four ints, two shorts and
 * sixteen reserved bytes in field order, so it must be built before any later block reads from the
 * same stream.
 */
package com.telrilin.radarresolver.weather.domain;

import com.telrilin.radarresolver.custom.ICustomInputStream;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import java.io.IOException;

/**
 * 通用文件头
 */
@Getter
@Setter
@EqualsAndHashCode
@ToString
public class GenericHeader {
    private int magicNumber;
    private short majorVersion;
    private short minorVersion;
    private int genericType;
    private int productType;
    private byte[] reserved;

    /**
     * 初始化
     *
     * @param inputStream 可自定义、支持方法的输入流
     */
    public GenericHeader(final ICustomInputStream inputStream) throws IOException {
        this.magicNumber = inputStream.readInt();
        this.majorVersion = inputStream.readShort();
        this.minorVersion = inputStream.readShort();
        this.genericType = inputStream.readInt();
        this.productType = inputStream.readInt();
        // Reading these bytes moves the stream past them; their contents are stored but not
        // interpreted here.
        this.reserved = inputStream.readNBytes(16);
    }
}
