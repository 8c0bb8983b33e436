/*
 * Collects the Wi‑Fi SSID and password the device should join and hands them to the host activity
 * through WifiInfoListener.gotoConnect. When the view is created, the fields are bound and
 * watchers are added that recolor the Continue button. Once the location and network-state
 * permissions are granted, checkNetWorkInfo prefills the SSID from the phone's current Wi‑Fi
 * connection. A 5 GHz connection leaves the field empty, while a weak signal only shows a warning.
 * The eye icon toggles password masking, and Continue checks the SSID, hides the keyboard and
 * passes both strings on.
 */
package com.alvoro.sixedu.bind.ble;

import android.Manifest;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alvoro.sixedu.R;
import com.alvoro.sixedu.tools.NetworkWatcher;
import com.alvoro.sixedu.utils.PhonePermissionUtils;

import java.util.List;

public class WifiInfo extends Fragment {


    private static final String TAG = WifiInfo.class.getSimpleName();
    @BindView(R.id.bContinue)
    Button bContinue;
    @BindView(R.id.ivPasswordEye)
    ImageView ivPasswordEye;
    @BindView(R.id.edit_ssid)
    EditText edit_ssid;
    @BindView(R.id.edit_ssid_pwd)
    EditText edit_ssid_pwd;
    /**
     * Host activity, cast in onAttach; it receives the final SSID and password from gotoBle.
     */
    private WifiInfoListener listener;
    private Unbinder mUnbinder;
    /**
     * False is taken to mean the password is masked, so the first tap on the eye reveals it.
     */
    private boolean isPasswordVisible = false;
    String model = "";
    int addORChange = 0;
    int bleOther = 1;
    int bleProcess = 1;
    String userName = "";
    String sex = "";
    String grade = "";


    NetworkWatcher mNetworkWatcher;
    /**
     * Each callback only logs the socket state, and onConnectByOther does nothing.
     */
    private NetworkWatcher.WebSocketChangeListener mWebSocketChangeListener = new NetworkWatcher.WebSocketChangeListener() {
        @Override
        public void onConnected() {
            Log.e(TAG,"WebSocketChangeListener  ----onConnected");

        }

        @Override
        public void onDisConnected() {
            Log.d(TAG,"WebSocketChangeListener  ----onDisConnected");
        }
        @Override
        public void onConnecting() {
            Log.d(TAG,"WebSocketChangeListener  ----onConnecting");

        }
        @Override
        public void onConnectTimeOut() {
            Log.d(TAG,"WebSocketChangeListener  ----onConnectTimeOut");
        }
        @Override
        public void onConnectByOther() {

        }
    };
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host must be a BindDeviceActivity that also implements WifiInfoListener; otherwise
        // one of the two casts throws ClassCastException when the fragment attaches.
        BindDeviceActivity parentActivity = (BindDeviceActivity) context;
        parentActivity.setCurrentTitle(R.string.wifi_setting);
        listener = (WifiInfoListener) getActivity();
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.wifi_info, container, false);
        // Binding has to happen before checkIfAllPass, because its watchers are attached to the
        // bound EditTexts. The Unbinder is kept so onDestroyView can release the views.
        mUnbinder = ButterKnife.bind(this, view);
        checkIfAllPass();
        // The SSID is prefilled only when both permissions are granted. On refusal nothing
        // happens, and the user types the SSID by hand.
        PhonePermissionUtils.checkPhonePermission(getActivity(), new PhonePermissionUtils.PermissionCallback() {
            @Override
            public void accept() {
                checkNetWorkInfo();
            }

            @Override
            public void refuse() {

            }
        }, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_NETWORK_STATE);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields, which is why checkNetWorkInfo checks edit_ssid for
        // null. mUnbinder is cleared so unbind runs only once per view.
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    /**
     * Both fields share one rule: the button looks enabled only when neither field is empty.
     * Whitespace-only text counts as filled here, though gotoBle trims the SSID.
     */
    public void checkIfAllPass() {
        edit_ssid_pwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example: the SSID Home with an empty password gives allPass(false). Typing one
                // password character re-runs this check and gives allPass(true).
                if (!(edit_ssid_pwd.getText().toString().length() > 0 && edit_ssid.getText().toString().length() > 0)) {
                    allPass(false);
                } else {
                    allPass(true);
                }
            }
        });
        edit_ssid.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!(edit_ssid_pwd.getText().toString().length() > 0 && edit_ssid.getText().toString().length() > 0)) {
                    allPass(false);
                } else {
                    allPass(true);
                }
            }
        });
    }

    /**
     * Only the background color changes; the button stays clickable, so gotoBle makes its own SSID
     * check.
     */
    public void allPass(boolean b) {
        if (b)
            bContinue.setBackgroundColor(getResources().getColor(R.color.main_color, null));
        else
            bContinue.setBackgroundColor(getResources().getColor(R.color.opacity40_main_color, null));
    }


    @OnClick({R.id.ivPasswordEye, R.id.bContinue})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivPasswordEye:
                // Switches between masked and plain text and swaps the eye icon to match the new
                // state.
                if (isPasswordVisible) {
                    edit_ssid_pwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    ivPasswordEye.setImageResource(R.mipmap.login_pw_disable);
                    isPasswordVisible = false;
                } else {
                    edit_ssid_pwd.setInputType(InputType.TYPE_CLASS_TEXT);
                    ivPasswordEye.setImageResource(R.mipmap.login_pw_show);
                    isPasswordVisible = true;
                }
                // Puts the cursor back at the end of the password, since replacing the input type
                // can move it.
                Selection.setSelection(edit_ssid_pwd.getText(), edit_ssid_pwd.getText().toString().length());
                break;
            case R.id.bContinue:
                gotoBle();
                break;
        }
    }



    private void gotoBle() {
        // The SSID is trimmed but the password is passed unchanged, so leading or trailing spaces
        // in a password are kept.
        String ssid = edit_ssid.getText().toString().trim();
        String ssidPwd = edit_ssid_pwd.getText().toString();
        // An empty or whitespace-only SSID stops here with a toast; an empty password is let
        // through.
        if (!TextUtils.isEmpty(ssid)) {
            if (!TextUtils.isEmpty("")) {
                Toast.makeText(getContext(), "BleName:" + "", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(getContext(), "input wifi is null", Toast.LENGTH_SHORT).show();
            return;
        }

        // The keyboard is hidden before control passes to the activity through gotoConnect.
        hideSoftInput();
        listener.gotoConnect(ssid, ssidPwd);
    }

    private void hideSoftInput() {
        InputMethodManager manager = ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE));
        if (manager != null)
            manager.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
    }


    /**
     * Finds the phone's Wi‑Fi NetworkInfo. If it is not connected, Wi‑Fi is turned on and the SSID
     * cleared. If it is connected, the current connection is read to prefill the SSID, rejecting 5
     * GHz and warning on a weak signal.
     */
    private void checkNetWorkInfo() {
        ConnectivityManager cm = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = null;
        // From API 22 every network is checked and the last one whose type name is WIFI is kept;
        // older versions ask for TYPE_WIFI directly. A null ConnectivityManager leaves the array
        // empty and networkInfo null.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            Network[] networks = new Network[0];
            if(cm!=null){
                networks=cm.getAllNetworks();
            }
            for (Network network:networks) {
                NetworkInfo info = cm.getNetworkInfo(network);
                if (info != null && info.getTypeName().equalsIgnoreCase("WIFI")) {
                    networkInfo = cm.getNetworkInfo(network);
                }
            }
        } else {
            if (cm != null)
                networkInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        }
        // With no Wi‑Fi network, or one that is not connected, Wi‑Fi is enabled and the SSID field
        // is left empty for manual entry.
        if (networkInfo == null || !networkInfo.isConnected()) {
            Context application = getActivity().getApplication().getApplicationContext();
            WifiManager wm = (WifiManager) application.getSystemService(Context.WIFI_SERVICE);
            wm.setWifiEnabled(true);
            edit_ssid.setText("");
        } else {
            // edit_ssid is null once the view has been destroyed, so a late permission callback
            // does nothing.
            if (edit_ssid != null) {
                Context context = edit_ssid.getContext();
                WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);

                android.net.wifi.WifiInfo connectWifiInfo = null;
                if (wifiManager != null) {
                    connectWifiInfo = wifiManager.getConnectionInfo();
                }

                if(connectWifiInfo != null) {
                    boolean is5Ghz = isWifi5G(connectWifiInfo,wifiManager);
                    int rssi = connectWifiInfo.getRssi();
                    Log.d(TAG,"isWifi5G getRssi:"+rssi);
                    // On a 5 GHz connection the field is cleared and the method returns, so that
                    // SSID is never prefilled.
                    if(is5Ghz){
                        edit_ssid.setText("");
                        Toast.makeText(getContext(),"当前网络是5G,IPC不支持5G绑定",Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // RSSI is a negative dBm value: -80 gives 80 > 75 and a warning toast, while
                    // -60 gives none. In both cases the SSID is still prefilled below.
                    if(Math.abs(rssi) > 75){

                        Toast.makeText(getContext(),"当前网络rssi信号太差，小于-75db",Toast.LENGTH_SHORT).show();
                    }
                }


                if (connectWifiInfo != null) {
                    // getSSID wraps a readable name in double quotes, so a value of Home with its
                    // quote marks becomes Home; a value without surrounding quotes is used as is.
                    String ssid = connectWifiInfo.getSSID();
                    if (!TextUtils.isEmpty(ssid)) {
                        // "0x" and the unknown-SSID placeholder are treated as no SSID and clear the field.
                        if (ssid.equals("0x") || ssid.equals("<unknown ssid>")) {
                            ssid = "";
                        } else if (ssid.startsWith("\"") && ssid.endsWith("\"")) {
                            ssid = ssid.substring(1, ssid.length() - 1);
                        }
                    }
                    if (edit_ssid != null)
                        edit_ssid.setText(ssid);
                }
            }
        }
    }

    /**
     * Implemented by the host activity; it receives the SSID and password once Continue passes the
     * SSID check.
     */
    public interface WifiInfoListener {
        void gotoConnect(String ssid, String ssidPwd);
    }

    /**
     * Returns true when the connected frequency is strictly between 4900 and 5900 MHz. From API 22
     * the frequency comes from the WifiInfo itself; before that it is looked up in the last scan
     * results by SSID. Example: 5180 gives true and 2437 gives false. No matching scan result
     * leaves 0, which also gives false.
     */
    public static boolean isWifi5G(android.net.wifi.WifiInfo wifiInfo,WifiManager wifiManager) {
        int freq = 0;
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            freq = wifiInfo.getFrequency();
        } else {
            String connectedSSID = wifiInfo.getSSID();
            if (connectedSSID != null && connectedSSID.length() > 2) {
                // Drops the first and last characters, assuming the SSID is wrapped in quotes, so
                // it can match the unquoted ScanResult.SSID.
                String ssid = connectedSSID.substring(1, connectedSSID.length() - 1);
                List<ScanResult> scanResults = wifiManager.getScanResults();
                for (ScanResult result : scanResults) {
                    if (result.SSID.equals(ssid)) {
                        freq = result.frequency;
                        break;
                    }
                }
            }
        }

        Log.d(TAG,"isWifi5G freq:"+freq);


        if(freq > 4900 && freq<5900){
            return true;
        }else{
            return false;
        }
    }
}
