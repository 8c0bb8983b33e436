/*
 * Computes a 16-bit CRC with initial value 0xFFFF and reflected polynomial 0xA001 (the Modbus
 * CRC-16 parameters). The byte result is appended to a payload low byte first. The hex-string
 * overload parses each string into one byte and hands the assembled array to the byte overload,
 * which calls getCrc16 and concatenates. The other getters return the same register as a hex
 * string or an int.
 */
package com.alvoro.sixedu.bind.ble.BLESmartConfig;

import android.util.Log;

public class CRC16Util {

    /**
     * 给传入的16进制字符串数组添加CRC16校验码
     */
    public static byte[] appendCrc16(String... inData) {

        // Grows by one byte per input; an empty argument list yields a CRC over zero bytes, i.e.
        // {0xFF, 0xFF} appended to nothing.
        byte[] bytes = {};
        for (String str : inData) {

            // 将16进制字符串转十进制，再转byte
            byte b = (byte) Integer.parseInt(str, 16);

            byte[] a = new byte[bytes.length + 1];
            byte[] c = new byte[1];
            c[0] = b;
            // copy前一个byte数组
            System.arraycopy(bytes, 0, a, 0, bytes.length);
            // copy下一个数组
            System.arraycopy(c, 0, a, bytes.length, c.length);
            bytes = a;
        }
        return appendCrc16(bytes);
    }

    /**
     * 给传入的byte数组添加CRC16校验码
     */
    public static byte[] appendCrc16(byte[] crc16_ins) {
        byte[] crc16_outs;
        byte[] outs;

        // The output is the input followed by exactly two CRC bytes.
        crc16_outs = getCrc16(crc16_ins);
        outs = new byte[crc16_ins.length + crc16_outs.length];
        // copy前一个byte数组
        System.arraycopy(crc16_ins, 0, outs, 0, crc16_ins.length);
        // copy下一个数组
        System.arraycopy(crc16_outs, 0, outs, crc16_ins.length, crc16_outs.length);
        return outs;
    }

    /**
     * 获取传入的byte数组的crc16校验码
     */
    public static byte[] getCrc16(byte[] inBuff) {
        int tmp, crc16 = 0xffff;

        for (int i = 0, len = inBuff.length; i < len; i++) {
            // The mask stops sign extension: byte 0x80 is -128 and would otherwise XOR in
            // 0xFFFFFF80, corrupting the upper bits.
            crc16 = crc16 ^ (inBuff[i] & 0xff);

            // Each of the 8 bits shifts the register right, XORing in the polynomial when the bit
            // shifted out was 1; the register never exceeds 16 bits.
            for (int j = 0; j < 8; j++) {
                tmp = crc16 & 0x01;
                crc16 = crc16 >> 1;
                if (tmp > 0) {
                    crc16 = crc16 ^ 0xA001;
                }
            }
        }
        Log.d("ww","crc result001:" + crc16);

        return intToBytes(crc16);
    }

    public static String getCrc16Str(byte[] inBuff) {
        int tmp, crc16 = 0xffff;

        for (int i = 0, len = inBuff.length; i < len; i++) {
            crc16 = crc16 ^ (inBuff[i] & 0xff);

            for (int j = 0; j < 8; j++) {
                tmp = crc16 & 0x01;
                crc16 = crc16 >> 1;
                if (tmp > 0) {
                    crc16 = crc16 ^ 0xA001;
                }
            }
        }

        Log.d("ww","crc result001:" + crc16);

        // Lowercase and not zero-padded, so a CRC of 0x0A3F comes back as "a3f".
        return Integer.toHexString(crc16);
    }

    public static int getCrc16Int(byte[] inBuff) {
        int tmp, crc16 = 0xffff;

        for (int i = 0, len = inBuff.length; i < len; i++) {
            crc16 = crc16 ^ (inBuff[i] & 0xff);

            for (int j = 0; j < 8; j++) {
                tmp = crc16 & 0x01;
                crc16 = crc16 >> 1;
                if (tmp > 0) {
                    crc16 = crc16 ^ 0xA001;
                }
            }
        }

        Log.d("ww","crc result001:" + crc16);

        return crc16;
    }

    public static String getCrc16_001(byte[] bytes) {
        // CRC寄存器，全为1
        int CRC = 0x0000ffff;
        // 多项式校验值
        int POLYNOMIAL = 0x0000a001;
        int i, j;

        for (i = 0; i < bytes.length; i++) {
            // 寄存器与无符号的byte相异或
            CRC = CRC ^ (bytes[i] & 0xff);
            for (j = 0; j < 8; j++) {
                // 如果有一个1，右移一位并与校验值相异或
                if ((CRC & 0x00000001) != 0) {
                    CRC >>= 1;
                    CRC ^= POLYNOMIAL;
                } else
                    CRC >>= 1;
            }
        }
        Log.d("ww","crc result:" + CRC);

        return Integer.toHexString(CRC);
    }

    private static byte[] intToBytes(int value) {
        byte[] src = new byte[2];
        // Little-endian: 0x1234 becomes {0x34, 0x12}.
        src[1] = (byte) ((value >> 8) & 0xFF);
        src[0] = (byte) (value & 0xFF);
        return src;
    }
}
