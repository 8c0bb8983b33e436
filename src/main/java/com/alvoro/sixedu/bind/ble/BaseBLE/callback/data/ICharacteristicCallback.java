/*
 * Reports a characteristic operation's success; failure comes through the inherited BleException
 * method.
 */
package com.alvoro.sixedu.bind.ble.BaseBLE.callback.data;

import android.bluetooth.BluetoothGattCharacteristic;

public interface ICharacteristicCallback extends IBleCallback {

    void onSuccess(BluetoothGattCharacteristic characteristic);

}
