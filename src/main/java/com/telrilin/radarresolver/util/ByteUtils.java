/*
 * Helpers that decode zero-padded ASCII fields and unsigned little-endian 16-bit values from raw
 * bytes.
 */
package com.telrilin.radarresolver.util;

import java.nio.charset.StandardCharsets;

/**
 * 字节转换工具(小端字节序)
 */
public final class ByteUtils {

    private ByteUtils() {
    }

    /**
     * 定长ASCII字段转字符串, 截至第一个0字节(字段以0补齐)
     *
     * @param bytes 字段字节
     * @return 字段文本
     */
    public static String bytes2String(final byte[] bytes) {
        int end = 0;
        // Scans to the first zero byte, or to the end if there is none, so { 'A', 'B', 0, 'C' }
        // gives "AB".
        while (end < bytes.length && bytes[end] != 0) {
            end++;
        }
        return new String(bytes, 0, end, StandardCharsets.US_ASCII);
    }

    /**
     * 两个字节按小端转无符号16位整数
     *
     * @param bytes 两个字节
     * @return 0 ~ 65535
     */
    public static int bytes2Short(final byte[] bytes) {
        // The masks stop sign extension: { 0x34, 0x12 } gives 0x1234 = 4660, and { 0xFF, 0xFF }
        // gives 65535 rather than -1.
        return (bytes[0] & 0xFF) | (bytes[1] & 0xFF) << 8;
    }
}
