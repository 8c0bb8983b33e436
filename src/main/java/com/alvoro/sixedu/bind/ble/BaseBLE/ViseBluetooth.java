/*
 * Lazily created singleton that needs init before use; without it the adapter stays null and each
 * connectByNameNew reports that Bluetooth is not on. connectByNameNew starts a scan guarded by a
 * timeout on the main-thread handler. The scan callback calls connect, and gattCallback moves
 * state from CONNECT_PROCESS to CONNECT_SUCCESS once discovery succeeds. Reads, writes and
 * notifications go through the current bluetoothGatt and are answered through callback fields that
 * gattCallback looks up when Android replies. clear() tears all of this down and leaves state at
 * DISCONNECT.
 */
package com.alvoro.sixedu.bind.ble.BaseBLE;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.alvoro.sixedu.bind.ble.BaseBLE.callback.IConnectCallback;
import com.alvoro.sixedu.bind.ble.BaseBLE.callback.data.ICharacteristicCallback;
import com.alvoro.sixedu.bind.ble.BaseBLE.callback.scan.PeriodLNameScanCallback;
import com.alvoro.sixedu.bind.ble.BaseBLE.callback.scan.PeriodLScanCallback;
import com.alvoro.sixedu.bind.ble.BaseBLE.common.State;
import com.alvoro.sixedu.bind.ble.BaseBLE.exception.BleException;
import com.alvoro.sixedu.bind.ble.BaseBLE.model.BluetoothLeDevice;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * One BLE link at a time over android.bluetooth: scan for a device by name, connect, discover its
 * services, then read, write and get notifications on its characteristics. The connect callback
 * is called on the main thread; the data callbacks on the thread Android reports them on.
 */
public class ViseBluetooth {
    private static final String TAG = "ViseBluetooth";
    /**
     * The standard Client Characteristic Configuration descriptor;
     * enableCharacteristicNotification writes the enable value into it on the device.
     */
    private static final UUID CLIENT_CHARACTERISTIC_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private static ViseBluetooth instance;

    /**
     * Connect callbacks are posted here and it also carries the scan timeout, so clear() drops
     * both with one removeCallbacksAndMessages(null).
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Context context;
    /**
     * Null until init runs, or when the phone gives no BluetoothManager.
     */
    private BluetoothAdapter bluetoothAdapter;
    /**
     * Volatile because connect and clear write it on the caller's thread while gattCallback and
     * callers read it; methods copy it to a local first so one call sees one value.
     */
    private volatile BluetoothGatt bluetoothGatt;
    /**
     * Set by withUUIDString and only handed back by the getters; the read and write methods take
     * their characteristic as an argument instead.
     */
    private BluetoothGattService service;
    private BluetoothGattCharacteristic characteristic;
    /**
     * Decides what a disconnect means in gattCallback: during CONNECT_PROCESS a failed connect,
     * during CONNECT_SUCCESS a dropped link, and in any other state nothing is reported.
     */
    private volatile State state = State.DISCONNECT;
    /**
     * Milliseconds; with 20000 the scan fails with "scan timeout" after 20 seconds unless stopped
     * first.
     */
    private int scanTimeout = 20000;

    /**
     * Read again each time a posted callback runs, so clearing it silences callbacks already
     * queued.
     */
    private volatile IConnectCallback connectCallback;
    /**
     * The running scan's callback, kept so stopBleScan stops that same scan; null when no scan was
     * started here.
     */
    private PeriodLScanCallback scanCallback;
    /**
     * Single slots: each read or write call replaces the previous callback, so Android's answer
     * goes to whichever was set last.
     */
    private volatile ICharacteristicCallback readCallback;
    private volatile ICharacteristicCallback writeCallback;
    /**
     * Keyed by characteristic UUID and read on Android's callback thread while callers add to it;
     * a second registration for the same UUID replaces the first.
     */
    private final Map<UUID, ICharacteristicCallback> notifyCallbacks = new ConcurrentHashMap<>();

    /**
     * Synchronized on the class, so concurrent first calls still share one instance.
     */
    public static synchronized ViseBluetooth getInstance() {
        if (instance == null) {
            instance = new ViseBluetooth();
        }
        return instance;
    }

    /**
     * Keeps the application context so the singleton does not hold an Activity.
     */
    public void init(Context context) {
        this.context = context.getApplicationContext();
        BluetoothManager manager = (BluetoothManager) this.context.getSystemService(Context.BLUETOOTH_SERVICE);
        bluetoothAdapter = manager == null ? null : manager.getAdapter();
    }

    /**
     * Read when connectByNameNew posts the timeout, so it affects only scans started afterwards.
     */
    public ViseBluetooth setScanTimeout(int scanTimeout) {
        this.scanTimeout = scanTimeout;
        return this;
    }

    /**
     * Setting a state other than CONNECT_PROCESS or CONNECT_SUCCESS means the next disconnect is
     * reported to no one.
     */
    public ViseBluetooth setState(State state) {
        this.state = state;
        return this;
    }

    /**
     * Scans for the first device named name (PeriodLNameScanCallback: trimmed, any case, about a
     * metre away) and connects to it. connectCallback gets onConnectSuccess once its services are
     * discovered, onConnectFailure when none is found in the scan timeout or the link fails, and
     * onDisconnect when an established link drops.
     */
    public void connectByNameNew(String name, final boolean autoConnect, IConnectCallback connectCallback) {
        // Stored first so even the immediate "bluetooth is not on" failure reaches this caller.
        this.connectCallback = connectCallback;
        PeriodLScanCallback callback = new PeriodLNameScanCallback(name) {
            @Override
            public void onDeviceFound(BluetoothLeDevice bluetoothLeDevice) {
                // Called from the scan callback with the matching device; connect closes any
                // previous gatt first.
                connect(bluetoothLeDevice.getDevice(), autoConnect);
            }
        };
        // Stops an earlier scan and removes its timeout, so an old timeout cannot fail this
        // attempt.
        stopBleScan();
        // getBluetoothLeScanner gives null while Bluetooth is off, so a missing adapter and a
        // switched-off one both end as a failure.
        BluetoothLeScanner scanner = (bluetoothAdapter != null && bluetoothAdapter.isEnabled()) ? bluetoothAdapter.getBluetoothLeScanner() : null;
        if (scanner == null) {
            reportFailure("bluetooth is not on");
            return;
        }
        scanCallback = callback.setViseBluetooth(this);
        state = State.SCAN_PROCESS;
        // Posted before the scan starts; by default it fires 20 s later unless stopLeScan removes
        // it.
        handler.postDelayed(scanTimeoutRunnable, scanTimeout);
        scanner.startScan(scanCallback);
    }

    private final Runnable scanTimeoutRunnable = new Runnable() {
        @Override
        public void run() {
            // Runs on the main thread when nothing stopped the scan in time.
            stopBleScan();
            state = State.SCAN_TIMEOUT;
            reportFailure("scan timeout");
        }
    };

    public void stopLeScan(ScanCallback callback) {
        // Removes the timeout whatever the callback; the scan is stopped only while the adapter is
        // on.
        handler.removeCallbacks(scanTimeoutRunnable);
        if (callback != null && bluetoothAdapter != null && bluetoothAdapter.isEnabled()) {
            BluetoothLeScanner scanner = bluetoothAdapter.getBluetoothLeScanner();
            if (scanner != null) {
                scanner.stopScan(callback);
            }
        }
    }

    public void stopBleScan() {
        if (scanCallback != null) {
            stopLeScan(scanCallback);
            // Cleared so a second stopBleScan does nothing.
            scanCallback = null;
        }
    }

    private void connect(BluetoothDevice device, boolean autoConnect) {
        if (bluetoothGatt != null) {
            bluetoothGatt.close();
        }
        // Set before connectGatt so a disconnect arriving at once counts as a failed connect; the
        // previous gatt is closed above so its client is released before a new one opens.
        state = State.CONNECT_PROCESS;
        bluetoothGatt = device.connectGatt(context, autoConnect, gattCallback);
    }

    private void reportFailure(final String description) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Read only when the post runs on the main thread, so a clear() in between means
                // no call.
                IConnectCallback callback = connectCallback;
                if (callback != null) {
                    callback.onConnectFailure(new BleException(description));
                }
            }
        });
    }

    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            Log.d(TAG, "onConnectionStateChange status:" + status + " newState:" + newState);
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                // A link alone is not success; services must be discovered, and if discovery
                // cannot even start the attempt fails here.
                if (!gatt.discoverServices()) {
                    state = State.CONNECT_FAILURE;
                    reportFailure("service discovery not started");
                }
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                // Disconnected before discovery finished: the gatt is closed and the status number
                // goes into the failure text.
                if (state == State.CONNECT_PROCESS) {
                    state = State.CONNECT_FAILURE;
                    gatt.close();
                    reportFailure("connect failed, status " + status);
                } else if (state == State.CONNECT_SUCCESS) {
                    state = State.DISCONNECT;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            IConnectCallback callback = connectCallback;
                            if (callback != null) {
                                callback.onDisconnect();
                            }
                        }
                    });
                }
            }
        }

        @Override
        public void onServicesDiscovered(final BluetoothGatt gatt, final int status) {
            // Any status other than GATT_SUCCESS counts as a failed connect.
            if (status != BluetoothGatt.GATT_SUCCESS) {
                state = State.CONNECT_FAILURE;
                reportFailure("service discovery failed, status " + status);
                return;
            }
            // The gatt the discovery came from becomes the one reads, writes and notifications
            // use.
            bluetoothGatt = gatt;
            // Changed before the post, so a disconnect arriving before the main thread runs it is
            // already treated as a dropped link.
            state = State.CONNECT_SUCCESS;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    IConnectCallback callback = connectCallback;
                    if (callback != null) {
                        callback.onConnectSuccess(gatt, status);
                    }
                }
            });
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            report(readCallback, characteristic, status);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            report(writeCallback, characteristic, status);
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            // No thread switch here; a change on a characteristic with no registered callback is
            // ignored.
            ICharacteristicCallback callback = notifyCallbacks.get(characteristic.getUuid());
            if (callback != null) {
                callback.onSuccess(characteristic);
            }
        }
    };

    /**
     * GATT_SUCCESS gives onSuccess with the characteristic; any other status gives onFailure with
     * the status in its text; a null callback drops the result.
     */
    private static void report(ICharacteristicCallback callback, BluetoothGattCharacteristic characteristic, int status) {
        if (callback == null) {
            return;
        }
        if (status == BluetoothGatt.GATT_SUCCESS) {
            callback.onSuccess(characteristic);
        } else {
            callback.onFailure(new BleException("gatt operation failed, status " + status));
        }
    }

    /**
     * Picks the service and characteristic that getService / getCharacteristic return, on the
     * connected device (null when it has none). No descriptor is used by the callers.
     */
    public ViseBluetooth withUUIDString(String serviceUUID, String characteristicUUID, String descriptorUUID) {
        // UUID.fromString throws IllegalArgumentException on a malformed string; descriptorUUID is
        // not read.
        BluetoothGatt gatt = bluetoothGatt;
        service = (gatt == null || serviceUUID == null) ? null : gatt.getService(UUID.fromString(serviceUUID));
        // A null service, null UUID or absent characteristic all leave characteristic null.
        characteristic = (service == null || characteristicUUID == null) ? null : service.getCharacteristic(UUID.fromString(characteristicUUID));
        return this;
    }

    public BluetoothGattService getService() {
        return service;
    }

    public BluetoothGattCharacteristic getCharacteristic() {
        return characteristic;
    }

    public boolean readCharacteristic(BluetoothGattCharacteristic characteristic, ICharacteristicCallback callback) {
        BluetoothGatt gatt = bluetoothGatt;
        // Returns false with no callback call when unconnected; otherwise the result says whether
        // Android accepted the read, whose answer comes later through onCharacteristicRead.
        if (gatt == null || characteristic == null) {
            return false;
        }
        // Set before the request so an answer that comes back quickly finds it.
        readCallback = callback;
        return gatt.readCharacteristic(characteristic);
    }

    /**
     * Turns notifications (or indications) on at both ends: locally, and in the device's client
     * configuration descriptor. Each one that arrives goes to callback.onSuccess.
     */
    public boolean enableCharacteristicNotification(BluetoothGattCharacteristic characteristic, ICharacteristicCallback callback, boolean isIndication) {
        BluetoothGatt gatt = bluetoothGatt;
        // If local enabling fails, false is returned before anything is registered.
        if (gatt == null || characteristic == null || !gatt.setCharacteristicNotification(characteristic, true)) {
            return false;
        }
        // callback must not be null, as ConcurrentHashMap rejects null values; registered before
        // the descriptor write so notifications arriving right after find it.
        notifyCallbacks.put(characteristic.getUuid(), callback);
        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(CLIENT_CHARACTERISTIC_CONFIG);
        // Without the configuration descriptor the characteristic is enabled only locally and true
        // is returned.
        if (descriptor == null) {
            return true;
        }
        descriptor.setValue(isIndication ? BluetoothGattDescriptor.ENABLE_INDICATION_VALUE : BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
        // true only means Android accepted the descriptor write request.
        return gatt.writeDescriptor(descriptor);
    }

    /**
     * Writes data to the characteristic; callback.onSuccess comes when the device has taken it.
     */
    public boolean writeCharacteristic(BluetoothGattCharacteristic characteristic, byte[] data, ICharacteristicCallback callback) {
        BluetoothGatt gatt = bluetoothGatt;
        if (gatt == null || characteristic == null) {
            // Unlike readCharacteristic, a missing connection is also reported to the callback,
            // synchronously on the caller's thread.
            if (callback != null) {
                callback.onFailure(new BleException("not connected"));
            }
            return false;
        }
        writeCallback = callback;
        // The request sends the value held on the characteristic object, so it is set just before
        // writing.
        characteristic.setValue(data);
        return gatt.writeCharacteristic(characteristic);
    }

    /**
     * Keeps the gatt and callbacks; after CONNECT_SUCCESS the resulting disconnect reaches
     * onDisconnect.
     */
    public void disconnect() {
        BluetoothGatt gatt = bluetoothGatt;
        if (gatt != null) {
            gatt.disconnect();
        }
    }

    /**
     * Ends the session: no callback is called any more, the scan stops, the link is dropped, the
     * device's cached services are forgotten and the connection closed.
     */
    public void clear() {
        // Callbacks go first, so events Android delivers during teardown reach no one.
        connectCallback = null;
        readCallback = null;
        writeCallback = null;
        notifyCallbacks.clear();
        // Drops every pending post on the main handler: queued connect callbacks and the scan
        // timeout.
        handler.removeCallbacksAndMessages(null);
        stopBleScan();
        BluetoothGatt gatt = bluetoothGatt;
        // Nulled before disconnecting so concurrent reads and writes see no connection.
        bluetoothGatt = null;
        service = null;
        characteristic = null;
        // With DISCONNECT the disconnect that follows is reported to no one.
        state = State.DISCONNECT;
        if (gatt != null) {
            gatt.disconnect();
            // Refresh runs after disconnect and before close, while the gatt is still open.
            refreshDeviceCache(gatt);
            gatt.close();
        }
    }

    /**
     * refresh is not public BluetoothGatt API, so it is looked up by reflection; any failure, from
     * a missing method to an exception inside, is only logged.
     */
    private static void refreshDeviceCache(BluetoothGatt gatt) {
        try {
            Method refresh = BluetoothGatt.class.getMethod("refresh");
            refresh.invoke(gatt);
        } catch (Exception e) {
            Log.d(TAG, "refreshDeviceCache: " + e);
        }
    }
}
