/*
 * Decodes one task configuration record from a binary radar stream by reading fixed-width fields
 * in a set order: a 32-byte task name, a 128-byte description, five ints, nine floats for noise
 * and calibration values, then 40 reserved bytes. The stream must be positioned at the start of
 * this record, and after construction it sits just past the reserved bytes, ready for whatever
 * follows.
 */
package com.telrilin.radarresolver.weather.domain;

import com.telrilin.radarresolver.custom.ICustomInputStream;
import com.telrilin.radarresolver.util.ByteUtils;
import lombok.Data;

import java.io.IOException;

/**
 * Lombok supplies accessors, equals, hashCode and toString; because an explicit constructor
 * exists, no no-argument constructor is generated.
 */
@Data
public class TaskConfiguration {
    /**
     * 实际扫描任务名称
     */
    private String taskName;
    /**
     * 扫描任务描述
     */
    private String taskDescription;
    /**
     * 极化类型
     */
    private int polarizationType;
    /**
     * 扫描类型
     */
    private int scanType;
    /**
     * 脉冲宽度
     */
    private int pulseWidth;
    /**
     * 扫描起始时间
     */
    private int scanStartTime;
    /**
     * 扫描层数
     */
    private int cutNumber;
    /**
     * 水平噪声
     */
    private float horizontalNoise;
    /**
     * 垂直噪声
     */
    private float verticalNoise;
    /**
     * 水平定标
     */
    private float horizontalCalibration;
    /**
     * 垂直定标
     */
    private float verticalCalibration;
    /**
     * 水平噪声温度
     */
    private float horizontalNoiseTemperature;
    /**
     * 垂直噪声温度
     */
    private float verticalNoiseTemperature;
    /**
     * ZDR 定标
     */
    private float ZDRCalibration;
    /**
     * PHIDP 定标
     */
    private float PHIDPCalibration;
    /**
     * LDR 定标
     */
    private float LDRCalibration;
    /**
     * 保留
     */
    private byte[] reserved;

    /**
     * Each read consumes bytes in declaration order, so reordering or removing a line shifts every
     * later field onto the wrong bytes.
     */
    public TaskConfiguration(final ICustomInputStream inputStream) throws IOException {
        this.taskName = ByteUtils.bytes2String(inputStream.readNBytes(32));
        this.taskDescription = ByteUtils.bytes2String(inputStream.readNBytes(128));
        this.polarizationType = inputStream.readInt();
        this.scanType = inputStream.readInt();
        this.pulseWidth = inputStream.readInt();
        this.scanStartTime = inputStream.readInt();
        // The cut count is only stored; nothing here reads per-cut data.
        this.cutNumber = inputStream.readInt();
        this.horizontalNoise = inputStream.readFloat();
        this.verticalNoise = inputStream.readFloat();
        this.horizontalCalibration = inputStream.readFloat();
        this.verticalCalibration = inputStream.readFloat();
        this.horizontalNoiseTemperature = inputStream.readFloat();
        this.verticalNoiseTemperature = inputStream.readFloat();
        this.ZDRCalibration = inputStream.readFloat();
        this.PHIDPCalibration = inputStream.readFloat();
        this.LDRCalibration = inputStream.readFloat();
        // The reserved bytes are read even though unused so the stream advances past the whole
        // record.
        this.reserved = inputStream.readNBytes(40);
    }
}
