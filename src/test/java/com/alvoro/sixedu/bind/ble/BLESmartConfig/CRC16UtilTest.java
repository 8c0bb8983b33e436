package com.alvoro.sixedu.bind.ble.BLESmartConfig;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CRC16UtilTest {

    /** The frame check DeviceConnect appends: Modbus CRC-16 (init 0xffff, reflected poly 0xA001). */
    @Test
    public void crcOfShortFrames() {
        // 0xffff ^ 0x01, then eight right shifts, xor 0xA001 after each odd bit: 0x807e.
        assertEquals(0x807e, CRC16Util.getCrc16Int(new byte[]{0x01}));
        // 0xffff ^ 0x80 = 0xff7f, the same eight steps: 0xe0be (a sign-extended byte would differ).
        assertEquals(0xe0be, CRC16Util.getCrc16Int(new byte[]{(byte) 0x80}));
        assertEquals(0x4b37, CRC16Util.getCrc16Int("123456789".getBytes()));
    }
}
