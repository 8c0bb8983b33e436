// Stands in for the EasyPermission library (com.xcheng.permission): hands the request on to Android's runtime
// permission API (through a headless fragment of the FragmentActivity) and reports the user's answer.
package com.xcheng.permission;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

public class EasyPermission {
    private static final String TAG = "EasyPermission";

    private final Activity activity;
    private String[] permissions = new String[0];

    private EasyPermission(Activity activity) {
        this.activity = activity;
    }

    public static EasyPermission with(Activity activity) {
        return new EasyPermission(activity);
    }

    public EasyPermission permissions(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    /** onAllowed at once when all are held; otherwise after the user answers the system's dialog. */
    public void request(int requestCode, OnRequestCallback callback) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            callback.onAllowed();
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.permissions = missing.toArray(new String[0]);
        fragment.requestCode = requestCode;
        fragment.callback = callback;
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
    }

    public static class RequestFragment extends Fragment {
        String[] permissions;
        int requestCode;
        OnRequestCallback callback;

        @Override
        public void onStart() {
            super.onStart();
            if (permissions != null) {
                requestPermissions(permissions, requestCode);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            boolean allowed = grantResults.length > 0;
            boolean allNeverAsked = true;
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    allowed = false;
                    allNeverAsked &= !shouldShowRequestPermissionRationale(permissions[i]);
                }
            }
            OnRequestCallback answer = callback;
            this.permissions = null;
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (answer != null) {
                if (allowed) {
                    answer.onAllowed();
                } else {
                    answer.onRefused(new DeniedResult(allNeverAsked));
                }
            }
        }
    }
}
