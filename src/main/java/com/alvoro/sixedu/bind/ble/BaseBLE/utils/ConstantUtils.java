package com.alvoro.sixedu.bind.ble.BaseBLE.utils;

/**
 * The provisioning protocol's header and packet-type bytes. A packet is
 * [0x55, header, data length + 1, type, data...], at most MaxPacketCount data bytes.
 */
public class ConstantUtils {

    /** Wi-Fi frames (and the legacy SSID/password frame). */
    public static final byte BLE_COOL_TYPE_PKT_Header_WIFI_INFO = (byte) 0xaa;
    /** The model frame. */
    public static final byte BLE_COOL_TYPE_PKT_Header_MODEL = (byte) 0xab;

    public static final byte BLE_COOL_TYPE_SEND_FIRST_PKT = (byte) 0x01;
    public static final byte BLE_COOL_TYPE_SEND_MIDDLE_PKT = (byte) 0x02;
    public static final byte BLE_COOL_TYPE_SEND_LAST_PKT = (byte) 0x03;
    public static final byte BLE_COOL_TYPE_SEND_ONLY_ONE_PKT = (byte) 0x04;

    /** Device answers beside those in BLESmartConfig.ConstantUtils (0x05-0x08, 0xc8-0xca). */
    public static final byte BLE_COOL_TYPE_SEND_MISMATCH_QID_MODEL = (byte) 0x09;
    public static final byte BLE_COOL_TYPE_SEND_SCAN_NO_FOUND = (byte) 0xcb;
    public static final byte BLE_COOL_TYPE_SEND_SIGNAL_STRENGTH = (byte) 0xcc;

    /** Data bytes a packet carries: 20 bytes less the 4-byte head. */
    public static final int MaxPacketCount = 16;
}
