package com.alvoro.sixedu.bind.ble.BaseBLE.model;

import android.bluetooth.BluetoothDevice;

/**
 * A device seen by a scan; of the scan data only the BluetoothDevice is kept.
 */
public class BluetoothLeDevice {

    private final BluetoothDevice device;

    public BluetoothLeDevice(BluetoothDevice device, int rssi, byte[] scanRecord, long timestamp) {
        this.device = device;
    }

    public BluetoothDevice getDevice() {
        return device;
    }
}
