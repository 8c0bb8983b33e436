package com.alvoro.sixedu.bind.ble;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.jaeger.library.StatusBarUtil;
import com.alvoro.sixedu.R;

/**
 * Reached from RegistChild's "already has a child account" link: tells the parent to sign in with
 * the existing child account on the device. Back returns to the registration.
 */
public class ChildAccountLoginActivity extends FragmentActivity {
    private Unbinder mUnbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.child_account_login);
        mUnbinder = ButterKnife.bind(this);
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);
    }

    @OnClick(R.id.back)
    public void onClick(View view) {
        finish();
    }

    @Override
    protected void onDestroy() {
        mUnbinder.unbind();
        super.onDestroy();
    }
}
