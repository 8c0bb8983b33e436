/*
 * Single callback receiving a status code, a description and an optional payload object.
 */
package com.alvoro.sixedu.bind.ble.BLESmartConfig;

public interface SLBleConfigCallback {

    public void onStatus(int elementCode, String description, Object extra);

}
