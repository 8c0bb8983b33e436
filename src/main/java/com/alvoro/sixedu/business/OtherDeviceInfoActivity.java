/*
 * Shows a device-info screen for one child's device, with a toolbar pushed below a translucent
 * status bar. The child id arrives as an intent extra in onCreate and is passed on when the user
 * opens the binding flow to change Wi-Fi. Deleting calls the cloud SDK with the qId held in the
 * shared ApplicationUtils.businessConstant. On success a reminder popup is shown and, once
 * confirmed, result code 10001 is returned to the caller before the screen closes. Click handling
 * is wired through ButterKnife.
 */
package com.alvoro.sixedu.business;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;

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
import com.raltania.schoolcloud.model.device.SLDevice;
import com.alvoro.sixedu.R;
import com.alvoro.sixedu.bind.ble.BindDeviceActivity;
import com.alvoro.sixedu.tools.ApplicationUtils;
import com.alvoro.sixedu.utils.PopupWindowUtils;

public class OtherDeviceInfoActivity extends FragmentActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    private Unbinder mUnbinder;
    String childrenId;
    Context mContext;
    /**
     * Reads the platform's status_bar_height dimension in pixels; it depends on the "android"
     * package defining that resource.
     */
    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        return resources.getDimensionPixelSize(resourceId);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.other_device_info);
        mContext=this;
        // Binding must follow setContentView, since ButterKnife looks up the toolbar and the
        // clickable views in the inflated layout.
        mUnbinder = ButterKnife.bind(this);
        // Makes the status bar translucent so content extends under it; initView then offsets the
        // toolbar to compensate.
        StatusBarUtil.setTranslucentForImageViewInFragment(OtherDeviceInfoActivity.this, 0, null);
        initDate();
        initView();
    }

    private void initDate() {
        Intent intent = getIntent();
        if (intent != null) {
            // childrenId stays null when the extra is absent and is forwarded as it is.
            childrenId = intent.getStringExtra("childrenId");
        }
    }
    private void initView() {
         int statusBarHeight=  getStatusBarHeight(OtherDeviceInfoActivity.this);
        // The cast requires the toolbar's parent to be an AppBarLayout; a top margin equal to the
        // status bar height keeps the toolbar from sitting under the translucent bar.
        AppBarLayout.LayoutParams layoutParams = (AppBarLayout.LayoutParams) toolbar.getLayoutParams();
        layoutParams.setMargins(0,statusBarHeight,0,0);
        toolbar.setLayoutParams(layoutParams);

    }
    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    @OnClick({R.id.update_wifi_layout,R.id.delete,R.id.back})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.update_wifi_layout:
                Intent intent=new Intent(OtherDeviceInfoActivity.this, BindDeviceActivity.class);
                // BindDeviceActivity receives action "addLight" plus the childrenId in a bundle.
                intent.putExtra("action","addLight");
                Bundle bundle=new Bundle();
                bundle.putString("childrenId",childrenId);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.delete:
                SLDevice slDevice = new SLDevice();
                BusinessConstant businessConstant = ApplicationUtils.businessConstant;
                // Only the qId is set on the device sent for deletion, and it comes from the
                // app-wide business constant rather than from this screen's extras.
                String currentQId = businessConstant.getCurrentQId();
                slDevice.setqId(currentQId);
                SkySchoolCloudSdk.Instance().deviceDelete(slDevice, null, new ResponseCallback<SLDevice>() {
                    @Override
                    public void responseStatus(int status, String message, SLDevice child) {
                        // Status 0 is the success path; any other status shows the unbind-failed
                        // reminder and keeps the screen open.
                        if (status == 0) {
                            PopupWindowUtils.showRemind(R.string.finished, mContext, getWindow(), new PopupWindowUtils.ConfirmListener() {
                                @Override
                                public void confirm() {
                                    // Result code 10001 is set only after a successful delete and
                                    // the user's confirmation.
                                    setResult(10001);
                                    finish();
                                }
                            });
                        } else {
                            PopupWindowUtils.showRemind(R.string.unbind_failed, OtherDeviceInfoActivity.this, OtherDeviceInfoActivity.this.getWindow(), null);
                        }
                    }
                });
                break;
            case R.id.back:
                finish();
                break;
        }
    }

}
