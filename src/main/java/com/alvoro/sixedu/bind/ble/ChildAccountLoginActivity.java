package com.alvoro.sixedu.bind.ble;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.alvoro.sixedu.R;

/**
 * Reached from RegistChild's "already has a child account" link: tells the parent to sign in with
 * the existing child account on the device. Back returns to the registration.
 */
public class ChildAccountLoginActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.child_account_login);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
