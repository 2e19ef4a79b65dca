package com.telrilin.radarresolver.weather.enums;

/**
 * 雷达数据文件类型
 * <ul>
 *     <li>未压缩</li>
 *     <li>bz2 压缩</li>
 * </ul>
 */
public enum RadarSuffixEnum {
    /**
     * 未压缩
     */
    BIN(".bin"),
    /**
     * bz2 压缩
     */
    BZIP2(".bz2"),
    ;

    /**
     * File extension including the leading dot, e.g. ".bz2".
     */
    private final String type;

    RadarSuffixEnum(final String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
