/*
 * Reads the fixed header before each moment's data: a type, the scale and offset that MomentData
 * applies to raw bins, the bin width, flags and the data length, then twelve reserved bytes.
 */
package com.telrilin.radarresolver.weather.domain;

import com.telrilin.radarresolver.custom.ICustomInputStream;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import java.io.IOException;

/**
 * 数据头
 */
@Getter
@Setter
@EqualsAndHashCode
@ToString
public class MomentHeader {
    private int dataType;
    private int scale;
    private int offset;
    private short binLength;
    private short flags;
    /**
     * Counted in bytes, not bins; MomentData divides it by binLength for wide bins.
     */
    private int length;
    private byte[] reserved;

    public MomentHeader(final ICustomInputStream inputStream) throws IOException {
        this.dataType = inputStream.readInt();
        this.scale = inputStream.readInt();
        this.offset = inputStream.readInt();
        this.binLength = inputStream.readShort();
        this.flags = inputStream.readShort();
        this.length = inputStream.readInt();
        this.reserved = inputStream.readNBytes(12);
    }
}
