/*
 * Scans until one device advertises the given name, compared case-insensitively after trimming, at
 * an RSSI-estimated distance of at most 1. Both the ScanResult path and the legacy onLeScan path
 * apply the same test. The hasFound flag stops either path from reporting more than one device.
 * onScanResult posts its report through the inherited handler, first stopping the scan and setting
 * SCAN_SUCCESS on viseBluetooth when it is present. onLeScan calls onDeviceFound directly without
 * stopping the scan.
 */
package com.alvoro.sixedu.bind.ble.BaseBLE.callback.scan;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanResult;
import android.util.Log;

import com.alvoro.sixedu.bind.ble.BaseBLE.common.State;
import com.alvoro.sixedu.bind.ble.BaseBLE.model.BluetoothLeDevice;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class PeriodLNameScanCallback extends PeriodLScanCallback {

    private String name;
    private AtomicBoolean hasFound = new AtomicBoolean(false);

    private static  final double n_Value = 2.5;   //设备的环境衰减因子
    private static final double A_Value = 60.0; //发射端和接收端相隔1米时的信号强度

    public PeriodLNameScanCallback(String name) {
        this.name = name;

        // Runs after the assignment, so a null name is rejected before any scan result can use it.
        if (name == null) throw new IllegalArgumentException("start scan, name can not be null!");
    }

    @Override
    public void onScanResult(int callbackType, ScanResult result) {
        if(result == null) return;

        // Once a device has matched, every later result is ignored.
        if (hasFound.get()) return;

        final BluetoothDevice device = result.getDevice();
        Log.d("ww","has find device rssi:" + result.getRssi() + " dis:" + getDistance(result.getRssi()) + " devicename:" + device.getName() + " mac:" + device.getAddress() + " bond:" + device.getBondState() );

        if (device == null) return;
        if (device.getName() == null) return;

        // The distance test passes only when |rssi| is at most 60: -60 gives exactly 1, while -65
        // gives about 1.58 and is rejected.
        if (name.equalsIgnoreCase(device.getName().trim()) && getDistance(result.getRssi()) <= 1) {
            hasFound.set(true);

            // A zero delay still defers the work to the handler's thread, where the scan is
            // stopped before onDeviceFound runs.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (viseBluetooth != null) {
                        viseBluetooth.stopLeScan(PeriodLNameScanCallback.this);
                        viseBluetooth.setState(State.SCAN_SUCCESS);
                    }
                    Log.d("ww","has find device PeriodLNameScanCallback");
                    // Raw scan record bytes are passed when present, otherwise null.
                    onDeviceFound(new BluetoothLeDevice(device, result.getRssi(), result.getScanRecord() != null ? result.getScanRecord().getBytes() : null, System.currentTimeMillis()));

                }
            }, 0);

        }
    }

    public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
        if (hasFound.get()) return;
        Log.d("ww","has find device rssi:" + rssi +" dis:" + getDistance(rssi) + " devicename:" + device.getName() + " mac:" + device.getAddress() + " bond:" + device.getBondState() );

        if (device == null) return;
        if (device.getName() == null) return;

        if (name.equalsIgnoreCase(device.getName().trim()) && getDistance(rssi) <= 1) {
            hasFound.set(true);
            Log.d("ww","has find device");
            onDeviceFound(new BluetoothLeDevice(device, rssi, scanRecord, System.currentTimeMillis()));
        }
    }
    // 根据 信号强度和环境衰减因子计算实际距离
    public static double getDistance(int rssi){
        // Log-distance estimate 10^((|rssi| - 60) / 25); for rssi -70 the exponent is 0.4, about
        // 2.51.
        double exponent = (Math.abs(rssi) - A_Value)/(10 * n_Value);
        Log.d("ww","has find device getDistance:" + exponent);
        return Math.pow(10.0,exponent);
    }

}
