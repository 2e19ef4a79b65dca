/*
 * Decodes a fixed 128-byte site configuration block from a binary stream into text, position, beam
 * and loss fields. The constructor reads every field in sequence, so the stream must start exactly
 * at the block. Afterwards it is left just past the block for whatever record follows.
 */
package com.telrilin.radarresolver.weather.domain;

import com.telrilin.radarresolver.custom.ICustomInputStream;
import com.telrilin.radarresolver.util.ByteUtils;
import lombok.Data;

import java.io.IOException;

/**
 * 站点配置(128字节)
 */
@Data
public class SiteConfiguration {
  /**
   * 雷达代号（台站号），ASCII码
   */
  private String siteCode;
  /**
   * 雷达名称，ASCII码
   */
  private String siteName;
  /**
   * 雷达纬度（度）
   */
  private float latitude;
  /**
   * 雷达经度（度）
   */
  private float longitude;
  /**
   * 天线高度
   */
  private int antennaHeight;
  /**
   * 地面高度
   */
  private int groundHeight;
  /**
   * 频率（Mb）
   */
  private float frequency;
  /**
   * 水平波束宽
   */
  private float beamWidthHorizontal;
  /**
   * 垂直波束宽
   */
  private float beamWidthVertical;
  /**
   * 雷达数据采集系统版本号
   */
  private int RDAVersion;
  /**
   * 雷达类型
   */
  private short radarType;
  /**
   * 天线增益
   */
  private short antennaGain;
  /**
   * 发射馈线损耗
   */
  private short transmittingFeederLoss;
  /**
   * 接收馈线损耗
   */
  private short receivingFeederLoss;
  /**
   * 其他损耗
   */
  private short otherLoss;
  /**
   * 保留字
   */
  private byte[] reserved = new byte[46];

  /**
   * Reads the whole block in one pass. A stream failure propagates as IOException.
   */
  public SiteConfiguration(ICustomInputStream inputStream) throws IOException {
    // The 8-byte code and the 32-byte name are fixed-width byte fields. They are turned into
    // strings by ByteUtils.bytes2String, putting the numeric fields at offset 40.
    this.siteCode = ByteUtils.bytes2String(inputStream.readNBytes(8));
    this.siteName = ByteUtils.bytes2String(inputStream.readNBytes(32));
    this.latitude = inputStream.readFloat();
    this.longitude = inputStream.readFloat();
    this.antennaHeight = inputStream.readInt();
    this.groundHeight = inputStream.readInt();
    this.frequency = inputStream.readFloat();
    this.beamWidthHorizontal = inputStream.readFloat();
    this.beamWidthVertical = inputStream.readFloat();
    // Latitude through beam width use 2 floats, 2 ints and 3 floats, 8 + 8 + 12 = 28 bytes. This
    // int therefore starts at offset 68.
    this.RDAVersion = inputStream.readInt();
    this.radarType = inputStream.readShort();
    this.antennaGain = inputStream.readShort();
    this.transmittingFeederLoss = inputStream.readShort();
    this.receivingFeederLoss = inputStream.readShort();
    this.otherLoss = inputStream.readShort();
    // The five shorts end at offset 82, and 82 + 46 = 128. This read replaces the 46-byte array
    // from the field initializer.
    this.reserved = inputStream.readNBytes(46);
  }
}
