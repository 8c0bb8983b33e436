package com.alvoro.sixedu.bind.ble.BLESmartConfig;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CRC16UtilTest {

    @Test
    public void appendsTheModbusCrcLowByteFirst() {
        // 0xffff ^ 0x01, then eight right shifts, xor 0xA001 after each odd bit: 0x807e.
        assertArrayEquals(new byte[]{0x01, 0x7e, (byte) 0x80}, CRC16Util.appendCrc16("01"));
        // 0xffff ^ 0x80 = 0xff7f, the same eight steps: 0xe0be (a sign-extended byte would differ).
        assertArrayEquals(new byte[]{(byte) 0x80, (byte) 0xbe, (byte) 0xe0}, CRC16Util.appendCrc16("80"));
        assertEquals(0x4b37, CRC16Util.getCrc16Int("123456789".getBytes()));
    }
}
