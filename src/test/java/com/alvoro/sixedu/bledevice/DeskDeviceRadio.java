package com.alvoro.sixedu.bledevice;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothGatt;

/**
 * Puts a DeskDevice stand-in in reach of the phone under Robolectric: its advertisement is a scan
 * result of the LE scanner (seen by every scan), and a GATT link the phone opens to it is handed
 * to the device, which then reports "connected" on the main looper as a real link would.
 */
public class DeskDeviceRadio {

    /** rssi: -60 dBm or more is within the metre the app's scan asks for. */
    public static BluetoothDevice putOnAir(final DeskDevice desk, int rssi) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothDevice device = adapter.getRemoteDevice(desk.address);
        ShadowBluetoothDevice shadowDevice = shadowOf(device);
        shadowDevice.setName(DeskDevice.NAME);
        shadowDevice.setGattConnectionInterceptor(new ShadowBluetoothDevice.BluetoothGattConnectionInterceptor() {
            @Override
            public void onNewGattConnection(BluetoothGatt gatt) {
                final ShadowBluetoothGatt shadowGatt = shadowOf(gatt);
                shadowGatt.addDiscoverableService(desk.service);
                shadowGatt.allowCharacteristicNotification(desk.notifyCharacteristic);
                shadowGatt.setGattCallback(desk.connect(gatt, shadowGatt.getGattCallback()));
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        shadowGatt.notifyConnection(desk.address);
                    }
                });
            }
        });
        // the scanner exists only while Bluetooth is on; the same one serves every later scan
        boolean on = adapter.isEnabled();
        shadowOf(adapter).setEnabled(true);
        BluetoothLeScanner scanner = adapter.getBluetoothLeScanner();
        shadowOf(adapter).setEnabled(on);
        shadowOf(scanner).addScanResult(new ScanResult(device, ScanRecord.parseFromBytes(desk.advertisement()), rssi,
                SystemClock.elapsedRealtimeNanos()));
        return device;
    }
}
