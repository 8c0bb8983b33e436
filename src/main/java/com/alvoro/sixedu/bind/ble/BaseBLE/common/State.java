package com.alvoro.sixedu.bind.ble.BaseBLE.common;

/**
 * Where ViseBluetooth is in the scan / connect sequence.
 */
public enum State {
    SCAN_PROCESS,
    SCAN_SUCCESS,
    SCAN_TIMEOUT,
    CONNECT_PROCESS,
    CONNECT_SUCCESS,
    CONNECT_FAILURE,
    DISCONNECT
}
