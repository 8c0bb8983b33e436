/*
 * Shows an explanation screen before Wi‑Fi setup. Continue asks for coarse location permission
 * and, once it is granted, tells the host activity through ExplainListener.gotoWifiSetting to move
 * on. Attaching sets the activity title, creating the view binds the button, and destroying the
 * view unbinds it.
 */
package com.alvoro.sixedu.bind.ble;

import android.Manifest;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alvoro.sixedu.R;
import com.alvoro.sixedu.utils.PhonePermissionUtils;

public class WifiSettingExplain extends Fragment {



    @BindView(R.id.bContinue)
    Button next;
    Context mContext;
    private ExplainListener listener;
    private Unbinder mUnbinder;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host must be a BindDeviceActivity that implements ExplainListener, or attaching
        // throws ClassCastException.
        BindDeviceActivity parentActivity = (BindDeviceActivity) context;
        parentActivity.setCurrentTitle(R.string.wifi_setting);
        listener = (ExplainListener) getActivity();
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.wifi_illustration, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // mUnbinder is cleared so unbind, which throws when repeated, runs only once per view.
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    @OnClick(R.id.bContinue)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bContinue:
                // Refusing the permission leaves the user on this screen; nothing else happens.
                PhonePermissionUtils.checkPhonePermission(getActivity(), new PhonePermissionUtils.PermissionCallback(){
                    @Override
                    public void accept() {
                        listener.gotoWifiSetting();
                    }
                    @Override
                    public void refuse() {

                    }
                }, Manifest.permission.ACCESS_COARSE_LOCATION);
                break;
        }
    }

    public interface ExplainListener {
        void gotoWifiSetting();
    }
}
