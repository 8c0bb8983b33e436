/*
 * Shared constants for a BLE provisioning exchange. They cover the two-byte packet header, packet
 * type codes, and connection result codes. They also list negative error codes and non-negative
 * status codes, the advertised device name, and the GATT service and characteristic UUIDs.
 */
package com.alvoro.sixedu.bind.ble.BLESmartConfig;

public class ConstantUtils {

    /**
     * A packet starts with the byte pair 0x55, 0xAA.
     */
    public static byte BLE_COOL_TYPE_PKT_Header = (byte)0x55;
    public static byte BLE_COOL_TYPE_PKT_Header_1 = (byte)0xaa;

    /**
     * Type codes for splitting a payload: first, middle and last packets, or a single packet when
     * it fits in one.
     */
    public static byte BLE_COOL_TYPE_SEND_FIRST_PKT = (byte)0x01;
    public static byte BLE_COOL_TYPE_SEND_MIDDLE_PKT = (byte)0x02;
    public static byte BLE_COOL_TYPE_SEND_LAST_PKT = (byte)0x03;
    public static byte BLE_COOL_TYPE_SEND_ONLY_ONE_PACKET = (byte)0x04;
    public static byte BLE_COOL_TYPE_SEND_ACK = (byte)0x05;
    //接入第三方服务，需要返回到硬件的key
    public static byte BLE_COOL_TYPE_SEND_QIDQKEY = (byte)0x06;
    public static byte BLE_COOL_TYPE_SEND_CRC_FAIL = (byte)0x07;
    public static byte BLE_COOL_TYPE_SEND_FORMAT_ERR = (byte)0x08;
    /**
     * These three exceed 0x7F, so as Java bytes they are negative (0xca is -54); compare them
     * against bytes, not against ints such as 0xca.
     */
    public static byte BLE_COOL_TYPE_SEND_CONNECT_AUTH_ERR = (byte)0xca;
    public static byte BLE_COOL_TYPE_SEND_CONNECT_TIME_OUT = (byte)0xc9;
    public static byte BLE_COOL_TYPE_SEND_CONNECT_SUCCESS = (byte)0xc8;

    /**
     * Instance field, unlike its neighbours, so reading it needs a ConstantUtils object.
     */
    public int CUSTOM_INPUTSENT_MAX =    257;//255+CRC16 char[0xff+1]  ==character是255不是256，否则一个包出现切包的情形了（字符串以NULL为结尾）
    public static int BLE_COOL_TYPE_SEND_TimeOut = 1000;//ms
    /**
     * Holds 16.
     */
    public static int MaxPacketCount = 16;

    /**
     * Errors are negative, from -100 to -107.
     */
    public static final int NO_SSID_OR_NO_PWD = -100;//没有SSID或者PWD s
    public static final int NO_SUPPORT_BLE = -101;//不支持蓝牙
    public static final int SEND_ONE_PACKET_FAIL = -102;//发送一个包失败了
    public static final int NO_DISCOVER_SERVICES= -103;//没有service发现
    public static final int BLE_CHECK_CRC_ERROR = -104;//校验错误
    public static final int BLE_CHECK_FORMAT_ERROR = -105;//校验格式
    public static final int DEVICE_CONNECT_WIFI_INFO_TIMEOUT = -106;//connect wifi超时
    public static final int DEVICE_CONNECT_WIFI_INFO_AUTH_ERR = -107;//connect wifi 鉴权失败

    /**
     * Status values 4 to 10 and connection states 0 to 3 do not overlap, so one int can carry
     * either.
     */
    public static final int SEND_ONE_PACKET_OK = 4;
    public static final int SEND_WIFI_INFO_OK = 5;
    public static final int DEVICE_CONNECT_WIFI_INFO_OK = 6;
    public static final int DEVICE_QIDQKEY_INFO = 7;//获取到了QIDQKEY
    public static final int DEVICE_IS_ONLINE = 8;    //device online
    public static final int DEVICE_BIND_FAIL = 9;    //bind fail
    public static final int OPENING_BLE = 10;    //马上去打开蓝牙了
    public static final int DISCONNECTED_BLE = 0;//蓝牙断开
    public static final int CONNECTING_BLE = 1;//蓝牙连接中
    public static final int CONNECTED_BLE = 2;//蓝牙连接上
    public static final int DISCONNECTED_OTHERS = 3;//其他原因断开

    public static String DEVICE_NAME = "ALVORO";
    /**
     * Write and read characteristics are looked up under this service UUID.
     */
    public static final String MESH_BLE_SERVICE_UUID = "83443868-d0cc-d599-1d9d-e23a1911a98b";
    public static final String MESH_BLE_CHARACTERISTIC_WRITE_UUID = "e29e08f6-5c0d-1e0d-90e8-0262f9f9c613";
    public static final String MESH_BLE_CHARACTERISTIC_READ_UUID = "92eeb32f-470c-0074-fd63-39171798c304";
}
