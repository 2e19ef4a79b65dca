/*
 * Holds a common block and a radial block together; it reads nothing from a stream itself.
 */
package com.telrilin.radarresolver.weather.domain;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * 雷达数据块
 */
@Getter
@Setter
@EqualsAndHashCode
@ToString
public class RadarBlock {
    private CommonBlock commonBlock;
    private RadialBlock radialBlock;
}
