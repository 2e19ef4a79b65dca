/*
 * Decodes one fixed 64-byte radial header from a binary stream into fields. The constructor
 * consumes the bytes strictly in field order, so the stream must already be positioned at the
 * header's first byte. When it returns, the stream sits just past the header.
 */
package com.telrilin.radarresolver.weather.domain;

import com.telrilin.radarresolver.custom.ICustomInputStream;
import lombok.Data;

import java.io.IOException;

/**
 * 径向头段结构(64字节)
 */
@Data
public class RadialHeader {
  /**
   * 径向状态
   */
  private int radialState;
  /**
   * 当前径向在仰角上的位置
   */
  private int spotBlank;
  /**
   * 径向数, 从当前体积扫描开始到当前的径向数目
   */
  private int sequenceNumber;
  /**
   * 径向数, 从当前仰角开始到当前的径向数目
   */
  private int radialNumber;
  /**
   * 仰角数, 当前径向的仰角
   */
  private int elevationNumber;
  /**
   * 方位角, 当前径向的方位角
   */
  private float azimuth;
  /**
   * 仰角数, 当前仰角数扫描所使用的仰角
   */
  private float elevation;
  /**
   * 径向或者单元等长的序数日秒
   */
  private int seconds;
  /**
   * 径向或者单元等长的序数日微秒
   */
  private int microseconds;
  /**
   * 径向长
   */
  private int lengthData;
  /**
   * 在当前径向中的数据种类数目
   */
  private int momentNumber;
  /**
   * 其他保留字
   */
  private byte[] otherReserved;
  /**
   * 水平通道噪声值(10倍值)
   */
  private short horizontalEstimatedNoise;
  /**
   * 垂直通道噪声值(10倍值)
   */
  private short verticalEstimatedNoise;
  /**
   * 保留字
   */
  private byte[] reserved;

  /**
   * Reads the entire header eagerly. Any IOException from the stream propagates to the caller and
   * leaves no partly built object behind.
   */
  public RadialHeader(ICustomInputStream inputStream) throws IOException {
    // The order of these reads is the record layout. Swapping or dropping one shifts every later
    // field and misreads the rest of the radial.
    this.radialState = inputStream.readInt();
    this.spotBlank = inputStream.readInt();
    this.sequenceNumber = inputStream.readInt();
    this.radialNumber = inputStream.readInt();
    this.elevationNumber = inputStream.readInt();
    this.azimuth = inputStream.readFloat();
    this.elevation = inputStream.readFloat();
    this.seconds = inputStream.readInt();
    this.microseconds = inputStream.readInt();
    this.lengthData = inputStream.readInt();
    this.momentNumber = inputStream.readInt();
    // Nine ints and two floats take 44 bytes. These 2 opaque bytes bring the offset to 46 before
    // the two noise shorts.
    this.otherReserved = inputStream.readNBytes(2);
    this.horizontalEstimatedNoise = inputStream.readShort();
    this.verticalEstimatedNoise = inputStream.readShort();
    // 46 + 2 + 2 = 50 bytes so far. The trailing 14 bytes complete the 64-byte header.
    this.reserved = inputStream.readNBytes(14);
  }
}
