package com.alvoro.sixedu.bind.ble.BaseBLE.callback.scan;

import android.bluetooth.le.ScanCallback;
import android.os.Handler;
import android.os.Looper;

import com.alvoro.sixedu.bind.ble.BaseBLE.ViseBluetooth;
import com.alvoro.sixedu.bind.ble.BaseBLE.model.BluetoothLeDevice;

/**
 * Base of the Lollipop scan callbacks that ViseBluetooth runs: the subclass picks the device and
 * reports it through onDeviceFound, from the main thread.
 */
public abstract class PeriodLScanCallback extends ScanCallback {

    protected Handler handler = new Handler(Looper.getMainLooper());
    protected ViseBluetooth viseBluetooth;

    public PeriodLScanCallback setViseBluetooth(ViseBluetooth viseBluetooth) {
        this.viseBluetooth = viseBluetooth;
        return this;
    }

    public abstract void onDeviceFound(BluetoothLeDevice bluetoothLeDevice);
}
