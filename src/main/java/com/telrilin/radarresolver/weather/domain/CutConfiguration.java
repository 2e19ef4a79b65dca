/*
 * Decodes one fixed 256-byte cut (sector) configuration record from a radar base-data stream into
 * a Lombok @Data bean, whose generated getters expose the values. All decoding happens in the
 * constructor, which pulls the fields from the stream in a fixed sequence. The caller must
 * position the stream at the start of the record, and on return the stream sits just past it.
 * Values are stored as read, without validation, except the range resolution, which is scaled.
 */
package com.telrilin.radarresolver.weather.domain;

import com.telrilin.radarresolver.custom.ICustomInputStream;
import lombok.Data;

import java.io.IOException;

/**
 * 雷达数据扇区描述 256个字节
 */
@Data
public class CutConfiguration {

    /**
     * 处理模式：(1)general(2)dual PRF(3)SZ condition
     */
    private int processMode;

    /**
     * 波形：(1)CD(2)CS(3)BATCH(4)DUAL(5)IB
     */
    private int waveForm;

    /**
     * 俯仰扫描一扇区PRF(单位:Hz)
     */
    private float PRF1;

    /**
     * 第二PRF(单位:Hz)
     */
    private float PRF2;

    /**
     * 方位扫描：(1)continuous(2)discrete
     */
    private int dealMode;

    /**
     * 当前扫描角度(单位:deg)
     */
    private float azimuth;

    /**
     * 当前仰角(单位:deg)
     */
    private float elevation;

    /**
     * 起始角度(单位:deg)
     */
    private float startAngle;

    /**
     * 结束角度(单位:deg)
     */
    private float endAngle;

    /**
     * 角度分辨率(单位:deg)	<=20
     */
    private float angularResolution;

    /**
     * 扫描方式为连续扫描时为速度, 为断续扫描时为步长，单位(deg/s)
     */
    private float scanSpeed;

    /**
     * <p>用户在实施界面设定的距离分辩率*1000</p>
     * <p>(1) 250：实际距离分辩率为1/4公里</p>
     * <p>(2) 500：实际距离分辩率为1/2公里</p>
     * <p>(3) 1000：实际距离分辩率为1公里</p>
     *
     * <p>实际距离分辩率 = 读入值 * 0.001</p>
     */
    private float logResolution;

    /**
     * 多卜勒分辩率(0.01m/s)<=5
     */
    private int dopplerResolution;

    /**
     * 最大距离1(m)PRF1对应的探测距离
     */
    private int maximumRange1;

    /**
     * 最大距离2(m)PRF2对应的探测距离
     */
    private int maximumRange2;

    /**
     * 多卜勒数据起始距离(m)
     */
    private int startRange;

    /**
     * PRF1对应的多卜勒数据样本数
     */
    private int sample1;

    /**
     * PRF2对应的多卜勒数据样本数,若使用单一PRF，该项数据无效
     */
    private int sample2;

    /**
     * 定相模式：(1)fixed(2)random(3)SZ2/360
     */
    private int phaseMode;

    /**
     * 大气衰减(dB/km)
     */
    private float atmosphericLoss;

    /**
     * 不模糊速度(m/s)
     */
    private float nyquistSpeed;

    /**
     * 基数据掩码(bit0=0(DZ),bit1=1(VR),bit=2(SW),bit=3(CQ))
     */
    private long momentsMask;

    /**
     * 基数据掩码(bit0: bit=1 -> DP Moments)
     */
    private long momentsSizeMask;

    /**
     * 滤波选项
     * (bit0=0:未对SNR以下区域作滤波Rotate区间滤波)
     * (bit1=0:未对RangeFolding区域作滤波)
     * (bit2=1:对多普勒数据进行了地面杂波滤波)
     */
    private int miscFilterMask;

    /**
     * SQI门限(百分比)
     */
    private float SQIThreshold;

    /**
     * SIG门限(dB)
     */
    private float SIGThreshold;

    /**
     * CSR门限(dB)
     */
    private float CSRThreshold;

    /**
     * LOG门限(dB)
     */
    private float LOGThreshold;

    /**
     * CPA门限(百分比)
     */
    private float CPAThreshold;

    /**
     * PMI门限(百分比)
     */
    private float PMIThreshold;

    /**
     * DPLOG门限(dB)
     */
    private float DPLOGThreshold;

    /**
     * 填充
     */
    private byte[] thresholdsReserved;

    /**
     * dBT数据掩码
     */
    private int dBTMask;

    /**
     * dBZ数据掩码
     */
    private int dBZMask;

    /**
     * VR数据掩码
     */
    private int velocityMask;

    /**
     * SW数据掩码
     */
    private int spectrumWidthMask;

    /**
     * DP数据掩码
     */
    private int DPMask;

    /**
     * 填充
     */
    private byte[] maskReserved;

    /**
     * 方位扫描or俯仰扫描：(0)ccw(1)cccw
     */
    private int direction;

    /**
     * 地物杂波分类
     */
    private short groundClutterClassifierType;

    /**
     * 地物杂波滤波器类型
     */
    private short groundClutterFilterType;

    /**
     * 地物杂波滤波器阻带宽度
     */
    private short groundClutterFilterNotchWidth;

    /**
     * 地物杂波滤波器窗函数
     */
    private short groundClutterFilterWindow;

    /**
     * 填充
     */
    private byte[] reserved;

    /**
     * Reads 21 four-byte fields (84 bytes), two longs (16), the filter mask and seven thresholds
     * (32), 4 reserved bytes, five masks (20), 16 reserved bytes, the direction (4), four shorts
     * (8) and 72 reserved bytes, for 256 in total. Reordering, adding or removing a read shifts
     * every later field onto the wrong bytes. Any IOException from the stream propagates, so no
     * partly filled object reaches the caller.
     */
    public CutConfiguration(ICustomInputStream dataInputStream) throws IOException {
        // Byte order for each numeric read is whatever ICustomInputStream applies, since this
        // class does no swapping of its own.
        this.processMode = dataInputStream.readInt();
        this.waveForm = dataInputStream.readInt();
        this.PRF1 = dataInputStream.readFloat();
        this.PRF2 = dataInputStream.readFloat();
        this.dealMode = dataInputStream.readInt();
        this.azimuth = dataInputStream.readFloat();
        this.elevation = dataInputStream.readFloat();
        this.startAngle = dataInputStream.readFloat();
        this.endAngle = dataInputStream.readFloat();
        this.angularResolution = dataInputStream.readFloat();
        this.scanSpeed = dataInputStream.readFloat();
        // Converts the stored integer, which is the range resolution times 1000, back to
        // kilometres: 250 becomes 250 * 0.001f ≈ 0.25 and 1000 becomes 1.0. The result is a float
        // approximation, so equality checks against exact values can fail.
        this.logResolution = dataInputStream.readInt() * 0.001f;
        this.dopplerResolution = dataInputStream.readInt();
        this.maximumRange1 = dataInputStream.readInt();
        this.maximumRange2 = dataInputStream.readInt();
        this.startRange = dataInputStream.readInt();
        this.sample1 = dataInputStream.readInt();
        this.sample2 = dataInputStream.readInt();
        this.phaseMode = dataInputStream.readInt();
        this.atmosphericLoss = dataInputStream.readFloat();
        this.nyquistSpeed = dataInputStream.readFloat();
        // Both masks are eight-byte longs at offsets 84 and 92, unlike the four-byte mask fields
        // read later.
        this.momentsMask = dataInputStream.readLong();
        this.momentsSizeMask = dataInputStream.readLong();
        this.miscFilterMask = dataInputStream.readInt();
        // The seven threshold floats occupy offsets 104 to 131, in the order SQI, SIG, CSR, LOG,
        // CPA, PMI, DPLOG.
        this.SQIThreshold = dataInputStream.readFloat();
        this.SIGThreshold = dataInputStream.readFloat();
        this.CSRThreshold = dataInputStream.readFloat();
        this.LOGThreshold = dataInputStream.readFloat();
        this.CPAThreshold = dataInputStream.readFloat();
        this.PMIThreshold = dataInputStream.readFloat();
        this.DPLOGThreshold = dataInputStream.readFloat();
        // Consumes 4 padding bytes (offsets 132 to 135) so that the mask block starts at offset
        // 136. The bytes are kept but never interpreted.
        this.thresholdsReserved = dataInputStream.readNBytes(4);
        this.dBTMask = dataInputStream.readInt();
        this.dBZMask = dataInputStream.readInt();
        this.velocityMask = dataInputStream.readInt();
        this.spectrumWidthMask = dataInputStream.readInt();
        this.DPMask = dataInputStream.readInt();
        // Skips 16 padding bytes (offsets 156 to 171), which places the direction field at offset
        // 172.
        this.maskReserved = dataInputStream.readNBytes(16);
        this.direction = dataInputStream.readInt();
        // The four ground clutter fields are two-byte shorts at offsets 176 to 183.
        this.groundClutterClassifierType = dataInputStream.readShort();
        this.groundClutterFilterType = dataInputStream.readShort();
        this.groundClutterFilterNotchWidth = dataInputStream.readShort();
        this.groundClutterFilterWindow = dataInputStream.readShort();
        // The trailing 72 reserved bytes (offsets 184 to 255) complete the 256-byte record.
        // Reading them is what leaves the stream at the first byte of the next structure.
        this.reserved = dataInputStream.readNBytes(72);
    }
}
