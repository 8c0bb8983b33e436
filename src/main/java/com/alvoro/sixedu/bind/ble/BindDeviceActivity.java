package com.alvoro.sixedu.bind.ble;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.jaeger.library.StatusBarUtil;
import com.alvoro.sixedu.R;
import com.alvoro.sixedu.tools.ApplicationUtils;

/**
 * Binds a device: RegistChild (only for action "addChild"), then WifiSettingExplain, WifiInfo and
 * DeviceConnect, one after another in one container. Extras: action ("addChild", "addLight" when
 * only the device's Wi-Fi changes, or none) and childrenId (else the current child). When the device
 * is online the main screen gets the "registChild" broadcast and this screen closes.
 */
public class BindDeviceActivity extends FragmentActivity implements RegistChild.RegistListener,
        WifiSettingExplain.ExplainListener, WifiInfo.WifiInfoListener, DeviceConnect.ConnectListener {

    @BindView(R.id.bind_title)
    TextView title;
    private Unbinder mUnbinder;
    private int titleRes;
    private String action;
    private String childrenId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bind_device);
        mUnbinder = ButterKnife.bind(this);
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);
        if (titleRes != 0) {
            title.setText(titleRes);
        }
        action = getIntent().getStringExtra("action");
        childrenId = getIntent().getStringExtra("childrenId");
        if (TextUtils.isEmpty(childrenId)) {
            childrenId = ApplicationUtils.businessConstant.getCurrentChildId();
        }
        if (savedInstanceState == null) {
            show("addChild".equals(action) ? new RegistChild() : new WifiSettingExplain());
        } else {
            childrenId = savedInstanceState.getString("childrenId", childrenId);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("childrenId", childrenId);
    }

    @OnClick(R.id.back)
    public void onClick(View view) {
        finish();
    }

    private void show(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.bind_container, fragment).commit();
    }

    /** Called by each step when it is attached (before the layout exists when fragments are restored). */
    public void setCurrentTitle(int stringRes) {
        titleRes = stringRes;
        if (title != null) {
            title.setText(stringRes);
        }
    }

    /** childUserId: the new child's user id. */
    @Override
    public void registSuccess(String childUserId) {
        childrenId = childUserId;
        show(new WifiSettingExplain());
    }

    @Override
    public void gotoWifiSetting() {
        show(new WifiInfo());
    }

    @Override
    public void gotoConnect(String ssid, String ssidPwd) {
        Bundle bundle = new Bundle();
        bundle.putString("wifi", ssid);
        bundle.putString("wifiPwd", ssidPwd);
        bundle.putString("childrenId", childrenId);
        bundle.putInt("addORchange", "addLight".equals(action) ? 1 : 0);
        DeviceConnect deviceConnect = new DeviceConnect();
        deviceConnect.setArguments(bundle);
        show(deviceConnect);
    }

    @Override
    public void bindSuccess() {
        sendBroadcast(new Intent("registChild"));
        finish();
    }

    /**
     * BleUtil.enableBluetooth asks on this activity, so the answer is handed on to DeviceConnect,
     * which scans once Bluetooth is on.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.bind_container);
        if (fragment instanceof DeviceConnect) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        mUnbinder.unbind();
        super.onDestroy();
    }
}
