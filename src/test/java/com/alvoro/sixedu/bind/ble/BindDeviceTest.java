/*
 * Drives the desk-device binding flow end to end under Robolectric, from the Home screen's bind
 * button through child registration and Wi-Fi entry to the Bluetooth exchange with a DeskDevice
 * put in range by DeskDeviceRadio. Each test starts from the same setUp: a signed-in parent in
 * CloudStore, granted permissions, a connected Wi-Fi and the device advertising nearby. The
 * private helpers chain in a fixed order: openFromHome, registerChild, enterWifi, then
 * turnBluetoothOn, because each expects the screen the one before it leaves behind. Outcomes are
 * checked on three sides: CloudStore's records, the packets the device received, and the views of
 * both activities. The last test calls DeviceConnect's frame builders directly and checks their
 * exact bytes.
 */
package com.alvoro.sixedu.bind.ble;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.alvoro.sixedu.R;
import com.alvoro.sixedu.bind.ble.BaseBLE.ViseBluetooth;
import com.alvoro.sixedu.bledevice.DeskDevice;
import com.alvoro.sixedu.bledevice.DeskDeviceRadio;
import com.alvoro.sixedu.business.BusinessConstant;
import com.alvoro.sixedu.business.MainActivity;
import com.alvoro.sixedu.business.WorkFixture;
import com.alvoro.sixedu.tools.ApplicationUtils;
import com.raltania.schoolcloud.api.CloudStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Binding a desk device from Home, on the cloud stand-in and the Bluetooth device stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class BindDeviceTest {
    /**
     * The device's QID. It also appears in the Wi-Fi frame and is the key for
     * CloudStore.deviceInfo lookups.
     */
    private static final String QID = "ALV00001";
    /**
     * User id that CloudStore.addAccount returns for the signed-in parent. The Wi-Fi frame must
     * carry it after the model.
     */
    private String parent;
    private DeskDevice desk;
    private ActivityController<MainActivity> main;
    /**
     * Kept so the recreate test can rebuild the same binding screen.
     */
    private ActivityController<BindDeviceActivity> bindScreen;

    @Before
    public void setUp() {
        // CloudStore is cleared first, so accounts, children and devices from earlier tests are
        // gone before the parent is added.
        CloudStore.reset();
        parent = CloudStore.addAccount("13800000001", "abc12345");
        CloudStore.signIn("13800000001");
        // The ApplicationUtils and MainActivity statics are reset by hand so that values set by an
        // earlier test do not carry over into this one.
        ApplicationUtils.userId = parent;
        ApplicationUtils.businessConstant = new BusinessConstant();
        ApplicationUtils.selectChildPos = 0;
        MainActivity.headMap = null;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO);
        // Without the LE feature flag the binding screen would be running on a phone that reports
        // no Bluetooth LE support.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        // the phone is on the 2.4 GHz Wi-Fi "HomeWifi"
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // Builds a connected Wi-Fi NetworkInfo. It is registered below as the only network.
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        // The type name is written directly so that getTypeName() on this info reports "WIFI".
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
        // The default networks are cleared first, so the Wi-Fi added next is the only network the
        // app can see.
        shadowOf(cm).clearAllNetworks();
        shadowOf(cm).addNetwork(ShadowNetwork.newInstance(1), wifi);
        android.net.wifi.WifiInfo connection = ShadowWifiInfo.newInstance();
        shadowOf(connection).setSSID("HomeWifi");
        shadowOf(connection).setFrequency(2437);
        shadowOf(connection).setRssi(-50);
        // The SSID set here is what the Wi-Fi page pre-fills; enterWifi asserts it reads
        // "HomeWifi".
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(WifiManager.class)).setConnectionInfo(connection);
        // The device takes "HomeWifi"/"12345678". Any other password makes it answer with the
        // wrong-password error that the retry test expects.
        desk = new DeskDevice("00:11:22:33:44:55", QID, "KEY00001").wifi("HomeWifi", "12345678");
        // -50 dBm is at or above the -60 dBm that DeskDeviceRadio treats as within the app's scan
        // range, so every scan finds the desk.
        DeskDeviceRadio.putOnAir(desk, -50);
    }

    @After
    public void tearDown() throws Exception {
        // The ViseBluetooth singleton outlives each test, so its state is cleared here.
        ViseBluetooth.getInstance().clear();
        if (main != null) {
            // Takes Home through its remaining lifecycle. Tests that never opened it leave main
            // null.
            main.pause().stop().destroy();
        }
        WorkFixture.tearDownGlide();
    }

    /**
     * Checks the condition, idles the main looper and sleeps 10 ms, for at most 400 rounds (about
     * 4 s of sleep). It then fails with "timed out" if the condition still does not hold.
     */
    private static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    private static void click(Activity activity, int id) {
        // The assertion makes the test fail if the view has no click listener, since performClick
        // returns false then. The idle afterwards runs whatever the click posted.
        assertTrue(activity.findViewById(id).performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Picks an item of the popup's list or grid (the one with that id). */
    private static void pick(int listId, int position) {
        // Reads the list from the most recently shown popup. It finds the list by id, because the
        // sex list and the grade grids live in different popups.
        AdapterView<?> list = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(listId);
        // A row view is built straight from the adapter with no recycled view, because
        // performItemClick needs a view and the popup's own rows may not be laid out.
        View item = list.getAdapter().getView(position, null, list);
        // The position doubles as the item id.
        list.performItemClick(item, position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Home without a child: go_bind opens the binding in add-child mode. */
    private BindDeviceActivity openFromHome() {
        // Home is started with the intent MainActivity.newInstance builds, here with both extra
        // arguments null.
        main = Robolectric.buildActivity(MainActivity.class,
                MainActivity.newInstance(RuntimeEnvironment.getApplication(), null, null)).setup();
        shadowOf(Looper.getMainLooper()).idle();
        click(main.get(), R.id.go_bind);
        // Robolectric only records activities that were started. The recorded intent is taken here
        // and used to build the binding screen by hand on the next line.
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        // "addChild" is the action that makes the binding screen open with the child registration
        // form.
        assertEquals("addChild", intent.getStringExtra("action"));
        bindScreen = Robolectric.buildActivity(BindDeviceActivity.class, intent).setup();
        return bindScreen.get();
    }

    /** RegistChild, then the Wi-Fi explanation and the Wi-Fi page, up to DeviceConnect. */
    private void registerChildAndEnterWifi(BindDeviceActivity bind, String password) throws Exception {
        registerChild(bind);
        enterWifi(bind, password);
    }

    /** RegistChild, up to the Wi-Fi explanation. */
    private void registerChild(BindDeviceActivity bind) throws Exception {
        assertEquals("填写孩子信息", text(bind, R.id.bind_title));
        type(bind, R.id.user_name, "kid02");
        type(bind, R.id.nick, "小红");
        type(bind, R.id.school, "实验小学");
        click(bind, R.id.sex_search_iv);
        // Position 1 of the sex list is stored as sex 2, as the first test checks.
        pick(R.id.list, 1);
        click(bind, R.id.grade_search_iv);
        // Position 0 of the second grade grid is grade 7, shown as "初一".
        pick(R.id.grade2_grid, 0);
        assertEquals("初一", text(bind, R.id.grade_tv));
        click(bind, R.id.bContinue);
        // The form's user_name field is gone from the layout once the flow has moved on to the
        // Wi-Fi explanation. Until then the cloud registration is still running.
        idleUntil(() -> bind.findViewById(R.id.user_name) == null);
    }

    private void enterWifi(BindDeviceActivity bind, String password) {
        assertEquals("Wi-Fi 设置", text(bind, R.id.bind_title));
        click(bind, R.id.bContinue);
        // The SSID field is filled from the connection info set up in setUp.
        assertEquals("HomeWifi", text(bind, R.id.edit_ssid));
        type(bind, R.id.edit_ssid_pwd, password);
        click(bind, R.id.bContinue);
        assertEquals("连接设备", text(bind, R.id.bind_title));
    }

    /** Bluetooth is off: the app asks to turn it on, the user agrees, the scan starts. */
    private void turnBluetoothOn(BindDeviceActivity bind) {
        // The shadow adapter starts with Bluetooth off, so the next step must be the
        // ACTION_REQUEST_ENABLE request.
        ShadowActivity.IntentForResult request = shadowOf(bind).getNextStartedActivityForResult();
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, request.intent.getAction());
        // The adapter is switched on before the result arrives, so the scan that the OK result
        // triggers finds Bluetooth enabled.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(bind).receiveResult(request.intent, Activity.RESULT_OK, null);
    }

    /** The data of the Wi-Fi frame's packets (header 0xaa), in order. */
    private String wifiFrame() {
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        for (byte[] p : desk.packets()) {
            // Byte 1 of each packet is the header; bytes 0 to 3 are 0x55, header, length and type,
            // so data starts at offset 4.
            if (p[1] == (byte) 0xaa) {
                data.write(p, 4, p.length - 4);
            }
        }
        return data.toString();
    }

    @Test
    public void bindsANewChildsDeviceWhichThenShowsOnlineOnHome() throws Exception {
        BindDeviceActivity bind = openFromHome();
        registerChildAndEnterWifi(bind, "12345678");
        turnBluetoothOn(bind);
        // The binding screen finishing is the sign that the whole exchange and cloud binding
        // succeeded.
        idleUntil(bind::isFinishing);

        String child = CloudStore.deviceInfo(QID).childUserId;
        assertEquals("小红", CloudStore.child(child).nick);
        assertEquals(2, CloudStore.child(child).sex);
        // Grid 2, position 0, was stored as grade 7.
        assertEquals(7, CloudStore.child(child).grade);
        assertEquals(1, CloudStore.deviceInfo(QID).online);
        // the model frame first (header 0xab), then the Wi-Fi frame with the cloud details, CRC at the end
        assertEquals((byte) 0xab, desk.packets().get(0)[1]);
        // The data is checked with startsWith because the CRC digits follow the parent id. The
        // expected order is SSID, password, QID, model "0611" and parent id, each ending in a
        // newline.
        assertTrue(wifiFrame(), wifiFrame().startsWith("HomeWifi\n12345678\n" + QID + "\n0611\n" + parent + "\n"));

        // the main screen got the registChild broadcast: Home shows the new child's device online
        idleUntil(() -> "在线".equals(text(main.get(), R.id.online_status)));
    }

    @Test
    public void aWrongWifiPasswordShowsTheDevicesAnswerAndRetryAsksAgain() throws Exception {
        BindDeviceActivity bind = openFromHome();
        registerChildAndEnterWifi(bind, "wrong-pass");
        turnBluetoothOn(bind);
        // The retry button becoming visible marks that the device reported a failure.
        idleUntil(() -> bind.findViewById(R.id.retry).getVisibility() == View.VISIBLE);

        assertEquals("Wi-Fi密码错误", text(bind, R.id.error));
        assertEquals(View.VISIBLE, bind.findViewById(R.id.cancel).getVisibility());
        assertEquals(0, CloudStore.deviceInfo(QID).online);
        // retry connects again and sends the frames again
        int sent = desk.packets().size();
        click(bind, R.id.retry);
        // Both conditions are needed: new packets prove a fresh send, and the retry button showing
        // again proves the second answer arrived.
        idleUntil(() -> desk.packets().size() > sent && bind.findViewById(R.id.retry).getVisibility() == View.VISIBLE);
        assertEquals("Wi-Fi密码错误", text(bind, R.id.error));
    }

    @Test
    public void theNewChildSurvivesTheScreenBeingRecreatedAtTheWifiStep() throws Exception {
        registerChild(openFromHome());
        // recreate() destroys and rebuilds the activity. The Wi-Fi step must still work with the
        // child registered before the rebuild.
        BindDeviceActivity bind = bindScreen.recreate().get();
        enterWifi(bind, "12345678");
        turnBluetoothOn(bind);
        idleUntil(bind::isFinishing);
        assertEquals("小红", CloudStore.child(CloudStore.deviceInfo(QID).childUserId).nick);
    }

    @Test
    public void leavingRightAfterConnectingDoesNotReconnectLater() throws Exception {
        BindDeviceActivity bind = openFromHome();
        registerChildAndEnterWifi(bind, "12345678");
        turnBluetoothOn(bind);
        // leave once the link is up, before the device answers the model frame
        for (int i = 0; i < 100 && !"配置信息发送中".equals(text(bind, R.id.ble_step_tv)); i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertEquals("配置信息发送中", text(bind, R.id.ble_step_tv));
        bindScreen.pause().stop().destroy();
        int sent = desk.packets().size();
        // Advancing the clock by 10 s lets any delayed reconnect or resend run. An unchanged
        // packet count shows the destroyed screen sent nothing more.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(sent, desk.packets().size());
    }

    /** [0x55, header, data length + 1, type, data] */
    private static byte[] packet(int header, int type, String data) {
        byte[] d = data.getBytes();
        byte[] p = new byte[4 + d.length];
        p[0] = 0x55;
        p[1] = (byte) header;
        p[2] = (byte) (d.length + 1);
        p[3] = (byte) type;
        System.arraycopy(d, 0, p, 4, d.length);
        return p;
    }

    private static byte[] join(byte[]... packets) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] p : packets) {
            out.write(p, 0, p.length);
        }
        return out.toByteArray();
    }

    @Test
    public void framesCarryHeaderLengthTypeAndTheCrcInDigits() {
        // The frame fields are set directly, without the UI. DeviceConnect takes the parent id
        // from ApplicationUtils.userId, set on the next lines.
        DeviceConnect connect = new DeviceConnect();
        connect.wifi = "HomeWifi";
        connect.wifiPwd = "12345678";
        connect.qid = QID;
        connect.model = "0611";
        ApplicationUtils.userId = "U1001";
        // 38 body bytes + CRC16/Modbus 1850 = 42 bytes: 16 (first), 16 (middle), 10 (last)
        assertArrayEquals(join(packet(0xaa, 1, "HomeWifi\n1234567"), packet(0xaa, 2, "8\nALV00001\n0611\n"),
                packet(0xaa, 3, "U1001\n1850")), connect.getDataWifiByte());
        // A frame short enough for one packet goes out with type 4. Here "0611\n" is followed by
        // its CRC digits, 54447.
        assertArrayEquals(packet(0xab, 4, "0611\n54447"), connect.getDataModelByte());
        // getDataByte covers only the SSID and password, 18 bytes, plus "19581", 23 bytes in all.
        // That splits into 16 bytes with type 1 and 7 bytes with type 3, with no middle packet.
        assertArrayEquals(join(packet(0xaa, 1, "HomeWifi\n1234567"), packet(0xaa, 3, "8\n19581")), connect.getDataByte());
    }
}
