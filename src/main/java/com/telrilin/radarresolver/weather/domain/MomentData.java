/*
 * Turns the raw bytes of one moment into physical values using the scale and offset from its
 * header, reading exactly the header's length in bytes and decoding them as one- or two-byte bins.
 */
package com.telrilin.radarresolver.weather.domain;

import com.telrilin.radarresolver.custom.ICustomInputStream;
import com.telrilin.radarresolver.util.ByteUtils;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import java.io.IOException;

/**
 * 数据
 */
@Getter
@Setter
@EqualsAndHashCode
@ToString
public class MomentData {
    private double[] data;

    public MomentData(ICustomInputStream inputStream, MomentHeader momentHeader) throws IOException {
        // A bin width of 1 gives one value per byte; any other width is decoded as two-byte pairs,
        // and the count is the length divided by the bin width.
        if (momentHeader.getBinLength() == 1) {
            this.oneByteConvert(
                    inputStream.readNBytes(momentHeader.getLength())
                    , momentHeader.getLength()
                    , momentHeader.getScale()
                    , momentHeader.getOffset());
        } else {
            this.twoByteConvert(
                    inputStream.readNBytes(momentHeader.getLength())
                    , momentHeader.getLength() / momentHeader.getBinLength()
                    , momentHeader.getScale()
                    , momentHeader.getOffset());
        }
    }

    private void oneByteConvert(byte[] bytes, int length, int scale, int offset) {
        this.data = new double[length];
        for (int index = 0; index < length; index++) {
            // Masking with 0xFF reads the byte as 0–255, and multiplying by 1.0 forces
            // floating-point division: raw 200, offset 66, scale 2 gives (200-66)/2 = 67.0.
            this.data[index] = ((bytes[index] & 0xFF) - offset) * 1.0 / scale;
        }
    }

    private void twoByteConvert(byte[] bytes, int length, int scale, int offset) {
        this.data = new double[length];
        for (int index = 0; index < length; index++) {
            final int i = index * 2;
            this.data[index] = (ByteUtils.bytes2Short(new byte[]{bytes[i], bytes[i + 1]}) - offset) * 1.0 / scale;
        }
    }
}
