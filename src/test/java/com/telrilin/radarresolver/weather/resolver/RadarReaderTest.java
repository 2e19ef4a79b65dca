/*
 * Exercises RadarReader against files written by RadarFileBuilder: a plain file, a
 * bzip2-compressed copy of it, and three unreadable files. The same fixture and assertion method
 * serve both readable files, so the two forms must decode to the same fields, scaled moment values
 * and coordinates. Parsed state is checked through the private radarBlock field and through
 * getCoordinate.
 */
package com.telrilin.radarresolver.weather.resolver;

import com.telrilin.radarresolver.RadarFileBuilder;
import com.telrilin.radarresolver.exceptions.RadarReadException;
import com.telrilin.radarresolver.weather.domain.Radial;
import com.telrilin.radarresolver.weather.domain.RadarBlock;
import com.telrilin.radarresolver.weather.domain.SiteConfiguration;
import org.apache.commons.compress.compressors.bzip2.BZip2CompressorOutputStream;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.springframework.test.util.ReflectionTestUtils;

import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

class RadarReaderTest {

    /**
     * JUnit injects a fresh temporary directory for each test.
     */
    @TempDir
    Path dir;

    /** 两层, 第一层两根径向、第二层一根; 每根径向一个单字节和一个双字节 moment */
    private static byte[] twoCuts() {
        // logResolution 250 is the raw value whose scaled form 0.25 is asserted below.
        RadarFileBuilder builder = new RadarFileBuilder().header("Z9999", "Test Site", 30f, 120f, 2, 250);
        // The one-byte moment uses scale 2 and offset 10; the two-byte moment uses scale 100 and
        // offset 0, with 40000 and 65535 chosen to need unsigned decoding.
        builder.radial(1, 0f, 0.5f, 2).moment(2, 10, 1, 10, 12, 255).moment(100, 0, 2, 100, 40000, 65535);
        builder.radial(1, 90f, 0.5f, 2).moment(2, 10, 1, 11, 13, 14).moment(100, 0, 2, 1, 2, 3);
        builder.radial(2, 0f, 1.5f, 2).moment(2, 10, 1, 20, 20, 20).moment(100, 0, 2, 4, 5, 6);
        return builder.bytes();
    }

    private RadarReader read(Path file) throws Exception {
        RadarReader reader = new RadarReader();
        reader.read(file.toString());
        return reader;
    }

    private void assertTwoCuts(RadarReader reader) {
        // The block has no getter, so reflection reads the private field by its name.
        RadarBlock block = (RadarBlock) ReflectionTestUtils.getField(reader, "radarBlock");
        SiteConfiguration site = block.getCommonBlock().getSiteConfiguration();
        assertEquals("Z9999", site.getSiteCode());
        assertEquals("Test Site", site.getSiteName());
        assertEquals(30f, site.getLatitude());
        assertEquals(120f, site.getLongitude());
        assertEquals(2, block.getCommonBlock().getCutConfigurations().size());
        // Raw 250 is expected back as 0.25.
        assertEquals(0.25f, block.getCommonBlock().getCutConfigurations().get(0).getLogResolution(), 1e-6);
        List<Radial> radials = block.getRadialBlock().getRadials();
        assertEquals(3, radials.size());
        // (value - offset) / scale: (10-10)/2 = 0, (12-10)/2 = 1, (255-10)/2 = 122.5.
        assertArrayEquals(new double[]{0, 1, 122.5}, radials.get(0).getMomentBlocks().get(0).getMomentData().getData());
        // Divided by 100: 100 → 1, 40000 → 400 and 65535 → 655.35, which holds only if two-byte
        // bins are read as unsigned.
        assertArrayEquals(new double[]{1, 400, 655.35}, radials.get(0).getMomentBlocks().get(1).getMomentData().getData());

        List<List<double[]>> coordinate = reader.getCoordinate();
        assertEquals(2, coordinate.size());
        // Each inner list holds three points, one per bin.
        assertEquals(3, coordinate.get(1).size());
        assertEquals(3, coordinate.get(0).size());
        for (int i = 0; i < 3; i++) {
            double[] point = coordinate.get(0).get(i);
            assertEquals(120, point[0], 1e-9);
            // Azimuth 0 keeps longitude at 120; for i = 0, latitude is 30 + 0.25 × cos 0.5° / 111
            // ≈ 30.0022522.
            assertEquals(30 + (i + 1) * 0.25 * Math.cos(Math.toRadians(0.5)) / 111, point[1], 1e-6);
        }
    }

    @Test
    void readsBinAndComputesFirstElevationCoordinates() throws Exception {
        Path file = Files.write(dir.resolve("radar.bin"), twoCuts());
        assertTwoCuts(read(file));
    }

    @Test
    void readsBz2ToTheSameResult() throws Exception {
        Path file = dir.resolve("radar.bin.bz2");
        // Closing the compressor writes the end of the bzip2 stream before the file is read.
        try (OutputStream out = new BZip2CompressorOutputStream(Files.newOutputStream(file))) {
            out.write(twoCuts());
        }
        // The same assertions pass only if decompression yields the original bytes.
        assertTwoCuts(read(file));
    }

    @Test
    void unreadableFilesEndInRadarReadException() throws Exception {
        byte[] bytes = twoCuts();
        // Dropping 3 bytes cuts off part of the last moment's bins, so reading hits end of file.
        Path cut = Files.write(dir.resolve("cut.bin"), Arrays.copyOf(bytes, bytes.length - 3));
        Path negative = Files.write(dir.resolve("negative.bin"),
                new RadarFileBuilder().header("Z9999", "Test Site", 30f, 120f, -1, 250).bytes());
        for (Path file : List.of(dir.resolve("missing.bin"), cut, negative)) {
            // A missing file, a truncated file and a negative count must each surface as
            // RadarReadException.
            assertThrows(RadarReadException.class, () -> read(file), file.toString());
        }
    }
}
