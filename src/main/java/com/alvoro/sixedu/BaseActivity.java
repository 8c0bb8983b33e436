package com.alvoro.sixedu;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

/**
 * Base of the account screens: sets the layout named by getLayout() and binds its views, so a
 * subclass can use its bound fields right after super.onCreate.
 */
public abstract class BaseActivity extends FragmentActivity {
    protected Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayout());
        mContext = this;
        ButterKnife.bind(this);
    }

    protected abstract int getLayout();
}
