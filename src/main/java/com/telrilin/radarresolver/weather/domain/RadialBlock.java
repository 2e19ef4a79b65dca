/*
 * Reads radials one after another until the stream reports no bytes available, collecting them in
 * order.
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
 * 径向集合(读到流结束)
 */
@Getter
@Setter
@EqualsAndHashCode
@ToString
public class RadialBlock {
    private List<Radial> radials = new ArrayList<>();

    public RadialBlock(final ICustomInputStream inputStream) throws IOException {
        // Each radial must consume exactly its own bytes, or the next one starts mid-record.
        while (inputStream.available() > 0) {
            radials.add(new Radial(inputStream));
        }
    }
}
