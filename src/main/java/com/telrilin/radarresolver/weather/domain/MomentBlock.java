/*
 * Reads one moment header and then the data it describes from the same stream.
 */
package com.telrilin.radarresolver.weather.domain;

import com.telrilin.radarresolver.custom.ICustomInputStream;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import java.io.IOException;

/**
 * 数据块(数据头 + 数据)
 */
@Getter
@Setter
@EqualsAndHashCode
@ToString
public class MomentBlock {
    private MomentHeader momentHeader;
    private MomentData momentData;

    public MomentBlock(final ICustomInputStream inputStream) throws IOException {
        this.momentHeader = new MomentHeader(inputStream);
        // The header must come first, because its length and bin width decide how many bytes the
        // data reads.
        this.momentData = new MomentData(inputStream, this.momentHeader);
    }
}
