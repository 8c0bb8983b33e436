/*
 * Shows a companion's current remark name for editing, next to the mobile number. On save it sends
 * the child id, mobile and trimmed name to the school cloud, and success closes the screen. The
 * mobile and child id come from intent extras in onCreate and are what the request uses to
 * identify the companion.
 */
package com.alvoro.sixedu.business;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.appbar.AppBarLayout;
import com.jaeger.library.StatusBarUtil;
import com.raltania.schoolcloud.api.SkySchoolCloudSdk;
import com.raltania.schoolcloud.callback.ResponseCallback;
import com.raltania.schoolcloud.model.user.SLAccompanier;
import com.alvoro.sixedu.R;

/*
陪伴人信息: a companion's name and mobile (extras from ReaderAdapter); the name is saved as the companion's remark
 */
public class ReaderInfoActivity extends FragmentActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.reader_name)
    EditText readerName;
    @BindView(R.id.reader_mobile)
    TextView readerMobile;
    @BindView(R.id.error)
    TextView error;
    private Unbinder mUnbinder;
    Context mContext;
    String mobile;
    String childrenId;

    /**
     * Status bar height in pixels, read by name from the platform's dimensions and used as the
     * toolbar's top margin.
     */
    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        return resources.getDimensionPixelSize(resourceId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reader_info);
        mContext = this;
        mUnbinder = ButterKnife.bind(this);
        // Makes the status bar see-through, hence the toolbar margin set in initView.
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);
        initView();
        Intent intent = getIntent();
        // Kept in fields because save reads them later; only the name can be edited.
        mobile = intent.getStringExtra("mobile");
        childrenId = intent.getStringExtra("childrenId");
        readerName.setText(intent.getStringExtra("userName"));
        readerMobile.setText(mobile);
    }

    private void initView() {
        int statusBarHeight = getStatusBarHeight(this);
        AppBarLayout.LayoutParams toolbarLayout = (AppBarLayout.LayoutParams) toolbar.getLayoutParams();
        toolbarLayout.setMargins(0, statusBarHeight, 0, 0);
        toolbar.setLayoutParams(toolbarLayout);
    }

    @OnClick({R.id.back, R.id.save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.save:
                userSetAccompanierRemarkName();
                break;
            default:
                break;
        }
    }

    /**
     * Status 0 closes the screen; any other status shows the message.
     */
    public void userSetAccompanierRemarkName() {
        SLAccompanier slAccompanier = new SLAccompanier();
        slAccompanier.setChildUserId(childrenId);
        slAccompanier.setMobile(mobile);
        // Trimmed before sending. An empty name is sent as is, with no local check.
        slAccompanier.setRemarkName(readerName.getText().toString().trim());
        SkySchoolCloudSdk.Instance().userSetAccompanierRemarkName(slAccompanier, null, new ResponseCallback<SLAccompanier>() {
            @Override
            public void responseStatus(int status, String message, SLAccompanier accompanier) {
                if (status == 0) {
                    finish();
                } else if (error != null) {
                    error.setVisibility(View.VISIBLE);
                    error.setText(message);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Unbinding first nulls the bound views, which the response callback tests.
        mUnbinder.unbind();
        super.onDestroy();
    }
}
