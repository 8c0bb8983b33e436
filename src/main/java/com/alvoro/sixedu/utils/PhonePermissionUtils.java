/*
 * Checks runtime permissions and reports the outcome through PermissionCallback. If every
 * permission is already held, it answers at once. Otherwise, on a FragmentActivity, it adds a
 * fragment with no view whose onStart makes the request and whose result handler removes the
 * fragment and answers. Any other activity gets a bare system request and an immediate refuse().
 */
package com.alvoro.sixedu.utils;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Asks for runtime permissions and reports the answer through a callback.
 */
public class PhonePermissionUtils {

    public interface PermissionCallback {
        void accept();

        void refuse();
    }

    private static final String TAG = "PhonePermissionRequest";

    /**
     * accept() at once when every permission is held; otherwise asks the user and calls accept()
     * or refuse() with the answer (through a headless fragment on a FragmentActivity).
     */
    public static void checkPhonePermission(Activity activity, PermissionCallback callback, String... permissions) {
        // Any single missing permission leads to asking for the whole list. An empty list leaves
        // granted true, so accept() is called.
        boolean granted = true;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        if (granted) {
            callback.accept();
        } else if (activity instanceof FragmentActivity) {
            RequestFragment fragment = new RequestFragment();
            fragment.permissions = permissions;
            fragment.callback = callback;
            ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
        } else {
            // The system dialog is shown, but its answer is not passed back. The callback hears
            // refuse() right away.
            ActivityCompat.requestPermissions(activity, permissions, 0);
            callback.refuse();
        }
    }

    public static class RequestFragment extends Fragment {
        String[] permissions;
        PermissionCallback callback;

        @Override
        public void onStart() {
            super.onStart();
            // permissions is cleared once an answer arrives, so a later onStart, for example after
            // returning from the background, does not ask again.
            if (permissions != null) {
                requestPermissions(permissions, 1);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            // An empty grantResults, which happens when the request is interrupted, counts as
            // refused. Otherwise one denied entry makes the whole answer refused.
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            // The callback is read into a local before the fragment is removed, then called after
            // the removal is committed.
            PermissionCallback answer = callback;
            this.permissions = null;
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (answer != null) {
                if (granted) {
                    answer.accept();
                } else {
                    answer.refuse();
                }
            }
        }
    }
}
