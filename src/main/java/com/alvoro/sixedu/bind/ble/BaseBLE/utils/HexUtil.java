/*
 * One static helper; null input gives an empty string, not null.
 */
package com.alvoro.sixedu.bind.ble.BaseBLE.utils;

/**
 * Bytes as lower-case hex text, two digits a byte.
 */
public class HexUtil {

    private static final char[] DIGITS = "0123456789abcdef".toCharArray();

    public static String encodeHexStr(byte[] data) {
        if (data == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(data.length * 2);
        for (byte b : data) {
            // Masking with 0x0f drops sign extension: (byte) 0xa5 gives 'a' then '5' instead of a
            // negative index.
            sb.append(DIGITS[(b >> 4) & 0x0f]).append(DIGITS[b & 0x0f]);
        }
        return sb.toString();
    }
}
