/*
 * Builds little-endian radar file bytes for tests in a fixed call order: header, then for each
 * radial one radial call followed by its moment calls, then bytes. All calls write into one shared
 * buffer whose position marks the end of the file, so the call order is the file's field order.
 */
package com.telrilin.radarresolver;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * 测试用: 写小端的 CMA 雷达基数据, 只填读取与坐标计算用到的字段, 其余为 0
 */
public class RadarFileBuilder {

    /**
     * Capacity is 65536 bytes, and writing past it throws BufferOverflowException.
     */
    private final ByteBuffer buffer = ByteBuffer.allocate(1 << 16).order(ByteOrder.LITTLE_ENDIAN);

    /**
     * 通用文件头(32) + 站点配置(128) + 任务配置(256) + 每层一个切面配置(256)
     */
    public RadarFileBuilder header(String siteCode, String siteName, float latitude, float longitude,
                                   int cutNumber, int logResolution) {
        // A 4-byte marker plus 28 zero bytes make up the 32-byte common header.
        buffer.putInt(0x4D545352).put(new byte[28]);
        buffer.put(Arrays.copyOf(siteCode.getBytes(StandardCharsets.US_ASCII), 8))
                .put(Arrays.copyOf(siteName.getBytes(StandardCharsets.US_ASCII), 32))
                .putFloat(latitude).putFloat(longitude).put(new byte[80]);
        // The cut count sits after 176 bytes of the 256-byte task block, and the remaining 76
        // bytes pad the block to its full size.
        buffer.put(new byte[176]).putInt(cutNumber).put(new byte[76]);
        for (int i = 0; i < cutNumber; i++) {
            // Within each 256-byte cut block, logResolution sits at byte 44.
            buffer.put(new byte[44]).putInt(logResolution).put(new byte[208]);
        }
        return this;
    }

    /**
     * 径向头(64), 其后应跟 momentNumber 个 moment
     */
    public RadarFileBuilder radial(int elevationNumber, float azimuth, float elevation, int momentNumber) {
        buffer.put(new byte[16]).putInt(elevationNumber).putFloat(azimuth).putFloat(elevation)
                .put(new byte[12]).putInt(momentNumber).put(new byte[20]);
        return this;
    }

    /**
     * 数据头(32) + 各库编码值(binLength 为 1 或 2 字节)
     */
    public RadarFileBuilder moment(int scale, int offset, int binLength, int... bins) {
        // Data header fields: type 1, scale, offset, bin length, a zero short, payload length in
        // bytes, and 12 padding bytes, 32 bytes in total.
        buffer.putInt(1).putInt(scale).putInt(offset).putShort((short) binLength).putShort((short) 0)
                .putInt(bins.length * binLength).put(new byte[12]);
        for (int bin : bins) {
            if (binLength == 1) {
                buffer.put((byte) bin);
            } else {
                // The cast keeps only the low 16 bits, so 40000 is stored as those bits and only
                // an unsigned reader recovers it.
                buffer.putShort((short) bin);
            }
        }
        return this;
    }

    /**
     * 已写的字节
     */
    public byte[] bytes() {
        // Copies only up to the position, dropping the unused tail of the buffer.
        return Arrays.copyOf(buffer.array(), buffer.position());
    }
}
