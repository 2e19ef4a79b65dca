/*
 * Reads a radar file into a RadarBlock by decoding its common block and then its radial block from
 * one stream, and turns the range bins of the first elevation cut into longitude and latitude.
 * getCoordinate depends on the radarBlock field that read fills, so read must succeed first;
 * otherwise the field is still null.
 */
package com.telrilin.radarresolver.weather.resolver;

import com.telrilin.radarresolver.custom.impl.CustomRadarInputStream;
import com.telrilin.radarresolver.exceptions.RadarReadException;
import com.telrilin.radarresolver.weather.domain.CommonBlock;
import com.telrilin.radarresolver.weather.domain.CutConfiguration;
import com.telrilin.radarresolver.weather.domain.RadarBlock;
import com.telrilin.radarresolver.weather.domain.RadialBlock;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 雷达读取器
 */
public class RadarReader {

    private static final Logger log = LoggerFactory.getLogger(RadarReader.class);

    /**
     * 角度转弧度常量
     */
    private static final double DEG2RAD = Math.PI / 180;

    /**
     * Replaced by each successful read; a failed read leaves the previous value in place.
     */
    private RadarBlock radarBlock;

    /**
     * 读取数据
     *
     * @param filepath 文件路径
     */
    public void read(final String filepath) throws RadarReadException {
        // Declared outside the try so finally can close it; it stays null if opening the file
        // throws.
        CustomRadarInputStream customRadarInputStream = null;
        try {
            customRadarInputStream = new CustomRadarInputStream(filepath);
            // The anonymous class can only capture an effectively final local, which the
            // reassigned variable is not.
            final CustomRadarInputStream finalCustomRadarInputStream = customRadarInputStream;
            // The common block is read before the radial block because both consume the same
            // stream in file order.
            radarBlock = new RadarBlock() {
                {
                    setCommonBlock(new CommonBlock(finalCustomRadarInputStream));
                    setRadialBlock(new RadialBlock(finalCustomRadarInputStream));
                }
            };
        } catch (Exception e) {
            log.error("雷达文件：[" + filepath + "]读取失败", e);
            // Any failure is logged with the path and rethrown wrapped, so callers see one
            // exception type.
            throw new RadarReadException(e);
        } finally {
            if (Objects.nonNull(customRadarInputStream)) {
                customRadarInputStream.close();
            }
        }
    }

    /**
     * 根据仰角、方位角、中心点经纬度计算某径向上一点经纬度
     *
     * @param distance            距离
     * @param azimuth             方位角
     * @param elevation           仰角
     * @param centerLongitude     中心点经度
     * @param centerLatitude      中心点纬度
     * @return double[] 返回值 index0 => 经度；index1 => 纬度
     */
    public double[] calcLonLat(float distance, float azimuth, float elevation, float centerLongitude, float centerLatitude) {
        // Ground range is distance times cos(elevation), split north by cos(azimuth) and east by
        // sin(azimuth); distance 111, azimuth 0 and elevation 0 give 111 north, raising latitude
        // by exactly one degree.
        double deltaVertical = distance * Math.cos(azimuth * DEG2RAD) * Math.cos(elevation * DEG2RAD);
        double deltaHorizontal = distance * Math.sin(azimuth * DEG2RAD) * Math.cos(elevation * DEG2RAD);

        // 按每度约 111 公里换算为经纬度偏移
        double deltaLat = deltaVertical / 111;
        double actualLat = deltaLat + centerLatitude;
        // A degree of longitude shrinks with cos(latitude), taken at the point's latitude rather
        // than the site's.
        double deltaLon = deltaHorizontal / (111 * Math.cos(actualLat * DEG2RAD));
        double actualLon = deltaLon + centerLongitude;
        return new double[]{actualLon, actualLat};
    }

    /**
     * 获取坐标系
     *
     * @return 第一层各径向上每个库的经纬度
     */
    public List<List<double[]>> getCoordinate() {
        // Range resolution comes from the first cut; an empty cut list makes get(0) throw.
        final CutConfiguration firstCutConfiguration = this.radarBlock.getCommonBlock().getCutConfigurations().get(0);
        return this.radarBlock.getRadialBlock().getRadials().stream().filter(radial -> radial.getRadialHeader().getElevationNumber() == 1).map((radial) -> {
            // The bin count per radial is the first moment block's data length.
            final double[] data = radial.getMomentBlocks().get(0).getMomentData().getData();
            final List<double[]> result = new ArrayList<>(data.length);
            for (int i = 0; i < data.length; i++) {
                // Bin i lies at (i + 1) resolution steps, so resolution 0.25 places bins at 0.25,
                // 0.5, 0.75 and so on.
                result.add(this.calcLonLat((i + 1) * firstCutConfiguration.getLogResolution(), radial.getRadialHeader().getAzimuth(), radial.getRadialHeader().getElevation(), this.radarBlock.getCommonBlock().getSiteConfiguration().getLongitude(), this.radarBlock.getCommonBlock().getSiteConfiguration().getLatitude()));
            }
            // The outer list keeps the order of the filtered radials, one inner list per radial.
            return result;
        }).collect(Collectors.toList());
    }
}
