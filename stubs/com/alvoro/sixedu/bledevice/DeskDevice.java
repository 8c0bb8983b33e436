// Stands in for the homework desk device's Bluetooth side (its Wi-Fi provisioning): it advertises as
// "ALVORO" with the provisioning service, acknowledges each frame packet the app writes, answers the model frame
// with its qid/qkey, and the Wi-Fi frame with "connected" (then tells the cloud stand-in it is online), "wrong
// password" or "SSID not found", as the Wi-Fi networks it was given decide. Nothing in src/main calls it: the
// tests and the start put it on the air through Robolectric's Bluetooth shadows (src/test/java/.../DeskDeviceRadio).
package com.alvoro.sixedu.bledevice;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.os.Handler;
import android.os.Looper;

import com.raltania.schoolcloud.api.CloudDevice;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class DeskDevice {
    public static final String NAME = "ALVORO";
    public static final String MODEL = "0611";
    public static final UUID SERVICE = UUID.fromString("83443868-d0cc-d599-1d9d-e23a1911a98b");
    public static final UUID WRITE = UUID.fromString("e29e08f6-5c0d-1e0d-90e8-0262f9f9c613");
    public static final UUID NOTIFY = UUID.fromString("92eeb32f-470c-0074-fd63-39171798c304");
    private static final UUID CCC = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    // protocol bytes: [0x55, header, data length + 1, type/answer, data...]
    private static final byte HEAD = 0x55, WIFI = (byte) 0xaa, MODEL_FRAME = (byte) 0xab;
    private static final byte FIRST = 1, LAST = 3, ONLY_ONE = 4;
    private static final byte ACK = 0x05, QIDQKEY = 0x06, CRC_FAIL = 0x07, FORMAT_ERR = 0x08, MISMATCH_QID_MODEL = 0x09;
    private static final byte CONNECTED = (byte) 0xc8, AUTH_ERR = (byte) 0xca, SCAN_NO_FOUND = (byte) 0xcb;

    public final String address, qid, qkey;
    public final BluetoothGattService service;
    public final BluetoothGattCharacteristic notifyCharacteristic;
    private final Map<String, String> networks = new HashMap<>();
    private final List<byte[]> packets = Collections.synchronizedList(new ArrayList<byte[]>());
    private final Handler main = new Handler(Looper.getMainLooper());
    private final ByteArrayOutputStream frame = new ByteArrayOutputStream();
    private volatile Link link;

    /** qid: 8 characters; qid + qkey fit one answer packet (16 bytes). */
    public DeskDevice(String address, String qid, String qkey) {
        this.address = address;
        this.qid = qid;
        this.qkey = qkey;
        service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        service.addCharacteristic(new BluetoothGattCharacteristic(WRITE,
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE,
                BluetoothGattCharacteristic.PERMISSION_WRITE));
        notifyCharacteristic = new BluetoothGattCharacteristic(NOTIFY,
                BluetoothGattCharacteristic.PROPERTY_READ | BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                BluetoothGattCharacteristic.PERMISSION_READ);
        notifyCharacteristic.addDescriptor(new BluetoothGattDescriptor(CCC,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        notifyCharacteristic.setValue(MODEL.getBytes(StandardCharsets.UTF_8));
        service.addCharacteristic(notifyCharacteristic);
    }

    /** A Wi-Fi network in the device's reach. */
    public DeskDevice wifi(String ssid, String password) {
        networks.put(ssid, password);
        return this;
    }

    /** What it advertises: flags, then its complete local name. */
    public byte[] advertisement() {
        byte[] name = NAME.getBytes(StandardCharsets.UTF_8);
        byte[] ad = new byte[5 + name.length];
        ad[0] = 2;
        ad[1] = 0x01;
        ad[2] = 0x06;
        ad[3] = (byte) (name.length + 1);
        ad[4] = 0x09;
        System.arraycopy(name, 0, ad, 5, name.length);
        return ad;
    }

    /** Every packet the app wrote to the device, in order. */
    public List<byte[]> packets() {
        synchronized (packets) {
            return new ArrayList<>(packets);
        }
    }

    /**
     * A phone opened a link (gatt): returns the callback its GATT is to call. The phone's own
     * callback (app) gets everything as before; what the phone writes reaches the device, whose
     * answers come back as notifications on the main looper.
     */
    public BluetoothGattCallback connect(BluetoothGatt gatt, BluetoothGattCallback app) {
        final Link l = new Link(gatt, app);
        link = l;
        return new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
                if (newState == BluetoothProfile.STATE_DISCONNECTED && link == l) {
                    link = null;
                }
                l.app.onConnectionStateChange(g, status, newState);
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt g, int status) {
                l.app.onServicesDiscovered(g, status);
            }

            @Override
            public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
                l.app.onCharacteristicRead(g, c, status);
            }

            @Override
            public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
                l.app.onDescriptorWrite(g, d, status);
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
                byte[] value = c.getValue();
                l.app.onCharacteristicWrite(g, c, status);
                if (WRITE.equals(c.getUuid())) {
                    receive(l, value);
                }
            }
        };
    }

    private static class Link {
        final BluetoothGatt gatt;
        final BluetoothGattCallback app;

        Link(BluetoothGatt gatt, BluetoothGattCallback app) {
            this.gatt = gatt;
            this.app = app;
        }
    }

    private synchronized void receive(Link l, byte[] p) {
        packets.add(p.clone());
        if (p.length < 4 || p[0] != HEAD || (p[2] & 0xff) != p.length - 3) {
            answer(l, p.length > 1 ? p[1] : WIFI, FORMAT_ERR, "");
            return;
        }
        byte header = p[1], type = p[3];
        if (type == FIRST || type == ONLY_ONE) {
            frame.reset();
        }
        frame.write(p, 4, p.length - 4);
        answer(l, header, ACK, "");
        if (type == LAST || type == ONLY_ONE) {
            handle(l, header, frame.toByteArray());
        }
    }

    /** A whole frame: fields each ending in 0x0a, then their CRC16 (Modbus) in decimal digits. */
    private void handle(Link l, byte header, byte[] body) {
        int end = body.length - 1;
        while (end >= 0 && body[end] != 0x0a) {
            end--;
        }
        if (end < 0) {
            answer(l, header, FORMAT_ERR, "");
            return;
        }
        String crc = new String(body, end + 1, body.length - end - 1, StandardCharsets.UTF_8);
        if (!crc.equals(String.valueOf(crc16(Arrays.copyOf(body, end + 1))))) {
            answer(l, header, CRC_FAIL, "");
            return;
        }
        String[] fields = new String(body, 0, end, StandardCharsets.UTF_8).split("\n", -1);
        if (header == MODEL_FRAME) {
            if (fields.length != 1) {
                answer(l, header, FORMAT_ERR, "");
            } else if (!MODEL.equals(fields[0])) {
                answer(l, header, MISMATCH_QID_MODEL, "");
            } else {
                answer(l, header, QIDQKEY, qid + qkey);
            }
            return;
        }
        // v1: ssid, password; v2: ssid, password, qid, model, userId
        if (fields.length != 2 && fields.length != 5) {
            answer(l, header, FORMAT_ERR, "");
            return;
        }
        String password = networks.get(fields[0]);
        if (password == null) {
            answer(l, header, SCAN_NO_FOUND, "");
        } else if (!password.equals(fields[1])) {
            answer(l, header, AUTH_ERR, "");
        } else {
            answer(l, header, CONNECTED, "");
            main.post(new Runnable() {
                @Override
                public void run() {
                    CloudDevice.register(qid, qkey);
                    CloudDevice.setOnline(qid, 1);
                }
            });
        }
    }

    /** A notification to the phone, if the link is still up and the phone turned notifications on. */
    private void answer(final Link l, byte header, byte code, String data) {
        byte[] d = data.getBytes(StandardCharsets.UTF_8);
        final byte[] p = new byte[4 + d.length];
        p[0] = HEAD;
        p[1] = header;
        p[2] = (byte) (d.length + 1);
        p[3] = code;
        System.arraycopy(d, 0, p, 4, d.length);
        main.post(new Runnable() {
            @Override
            public void run() {
                byte[] on = notifyCharacteristic.getDescriptor(CCC).getValue();
                if (link != l || on == null || on[0] == 0) {
                    return;
                }
                notifyCharacteristic.setValue(p);
                l.app.onCharacteristicChanged(l.gatt, notifyCharacteristic, p);
            }
        });
    }

    private static int crc16(byte[] data) {
        int crc = 0xffff;
        for (byte b : data) {
            crc ^= b & 0xff;
            for (int i = 0; i < 8; i++) {
                crc = (crc & 1) != 0 ? (crc >> 1) ^ 0xA001 : crc >> 1;
            }
        }
        return crc;
    }
}
