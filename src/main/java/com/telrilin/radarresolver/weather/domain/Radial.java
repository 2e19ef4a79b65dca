/*
 * Reads one radial: its header, then as many moment blocks as the header's moment count, read back
 * to back from the same stream.
 */
package com.telrilin.radarresolver.weather.domain;

import com.telrilin.radarresolver.custom.ICustomInputStream;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 径向
 */
@Getter
@Setter
@EqualsAndHashCode
@ToString
public class Radial {
    private RadialHeader radialHeader;
    private List<MomentBlock> momentBlocks;

    public Radial(final ICustomInputStream inputStream) throws IOException {
        this.radialHeader = new RadialHeader(inputStream);
        // A moment count of zero yields an empty list and reads nothing past the header.
        this.momentBlocks = new ArrayList<>(this.radialHeader.getMomentNumber());
        for (int index = 0; index < this.radialHeader.getMomentNumber(); index++) {
            this.momentBlocks.add(new MomentBlock(inputStream));
        }
    }
}
