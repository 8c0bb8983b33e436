/*
 * Receives connection outcomes: success with the BluetoothGatt and a status, failure with a
 * BleException, or disconnection.
 */
package com.alvoro.sixedu.bind.ble.BaseBLE.callback;

import android.bluetooth.BluetoothGatt;

import com.alvoro.sixedu.bind.ble.BaseBLE.exception.BleException;

public interface IConnectCallback {

    void onConnectSuccess(BluetoothGatt gatt, int status);

    void onConnectFailure(BleException exception);

    void onDisconnect();

}
