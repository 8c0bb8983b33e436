/*
 * Failure callback that the characteristic, descriptor and RSSI callbacks extend.
 */
package com.alvoro.sixedu.bind.ble.BaseBLE.callback.data;

import com.alvoro.sixedu.bind.ble.BaseBLE.exception.BleException;

public interface IBleCallback {

    void onFailure(BleException exception);

}
