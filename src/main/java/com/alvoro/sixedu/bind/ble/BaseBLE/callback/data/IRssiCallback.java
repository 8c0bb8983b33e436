/*
 * Delivers a signal strength value on success, failure inherited from IBleCallback.
 */
package com.alvoro.sixedu.bind.ble.BaseBLE.callback.data;

public interface IRssiCallback extends IBleCallback {

    void onSuccess(int rssi);

}
