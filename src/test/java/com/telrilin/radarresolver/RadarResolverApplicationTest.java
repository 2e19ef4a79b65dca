/*
 * Runs the application's main method on a generated one-radial file and checks the printed
 * "longitude,latitude" lines against the expected bin positions. It also checks that main throws
 * when given a path that does not exist.
 */
package com.telrilin.radarresolver;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.junit.jupiter.api.io.TempDir;
import org.springframework.boot.test.system.CapturedOutput;
import org.springframework.boot.test.system.OutputCaptureExtension;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

@ExtendWith(OutputCaptureExtension.class)
class RadarResolverApplicationTest {

    @Test
    void printsFirstElevationCoordinatesOfEachFile(CapturedOutput output, @TempDir Path dir) throws Exception {
        Path file = Files.write(dir.resolve("radar.bin"), new RadarFileBuilder()
                .header("Z9999", "Test Site", 30f, 120f, 1, 1000)
                .radial(1, 0f, 0f, 1).moment(1, 0, 1, 5, 6)
                .bytes());

        RadarResolverApplication.main(new String[]{file.toString()});

        // Keeps only lines made of two numbers joined by a comma, so log lines are ignored.
        List<String> lines = output.getOut().lines().filter(line -> line.matches("[-\\d.E]+,[-\\d.E]+"))
                .collect(Collectors.toList());
        // The single radial has two bins, so two points are expected.
        assertEquals(2, lines.size());
        for (int i = 0; i < 2; i++) {
            String[] point = lines.get(i).split(",");
            assertEquals("120.0", point[0]);
            // With azimuth 0 and elevation 0, only latitude moves, by 1/111 degree per bin, which
            // fits logResolution 1000 meaning one unit per bin: i = 1 gives 30 + 2/111.
            assertEquals(30 + (i + 1) / 111.0, Double.parseDouble(point[1]), 1e-9);
        }
        // Passes a path that was never created, so main must throw.
        assertThrows(Exception.class, () -> RadarResolverApplication.main(new String[]{dir.resolve("missing.bin").toString()}));
    }
}
