/*
 * Shows a switch for an accompany-prompt setting and a direction choice for one child. The switch
 * starts from the "enable" intent extra, and every toggle sends the SLOpenModelAccompanyPrompt
 * model through the school-cloud SDK. The direction is kept only on the device: its index in the
 * directions array is stored as a string through SharedPreferencesUtils, after init with
 * childrenId. directionView reads that index at startup, and the popup from showDirections writes
 * a new one.
 */
package com.alvoro.sixedu.business;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.appbar.AppBarLayout;
import com.jaeger.library.StatusBarUtil;
import com.raltania.schoolcloud.api.SkySchoolCloudSdk;
import com.raltania.schoolcloud.callback.ResponseCallback;
import com.raltania.schoolcloud.model.HomeWork.SLOpenModelAccompanyPrompt;
import com.alvoro.sixedu.R;
import com.alvoro.sixedu.utils.SharedPreferencesUtils;

public class SetVideoDirectionActivity extends FragmentActivity {
    @BindView(R.id.direction_layout)
    RelativeLayout directionLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.line_read_status)
    Switch readStatus;
    @BindView(R.id.tv_direction)
    TextView tvDirection;
    /**
     * Labels for the direction list; stored values are indexes into this array.
     */
    @BindArray(R.array.directions)
    String[] directions;
    String  childrenId;
    Context mContext;
    private View contentView;
    private PopupWindow popupWindow;
    private Unbinder mUnbinder;
    /**
     * Request model holding the target id from "qid" and the enable flag.
     */
    SLOpenModelAccompanyPrompt slOpenModelAccompanyPrompt = new SLOpenModelAccompanyPrompt();
    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");

        return resources.getDimensionPixelSize(resourceId);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.set_line_read);
        mContext = this;
        mUnbinder = ButterKnife.bind(this);
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);
        initDate();
        initView();
    }

    public void directionView(){
        // Storage is initialised with childrenId before reading, so each child keeps its own
        // stored direction. childrenId is null when there was no intent.
        SharedPreferencesUtils.getInstance().init(mContext, childrenId);
        String status = SharedPreferencesUtils.getInstance().queryStreamingStatus();
        // With no stored value the first entry is shown; otherwise a stored "2" shows
        // directions[2]. The stored string must be a valid index into directions.
        if(TextUtils.isEmpty(status)){
            tvDirection.setText(directions[0]);
        }else{
            int position = Integer.parseInt(status);
            tvDirection.setText(directions[position]);
        }
    }

    private void initDate() {
        Intent intent = getIntent();
        if(intent != null){
            childrenId = intent.getStringExtra("childrenId");
            // A missing "enable" extra means off; any nonzero value shows the switch on.
            int lineReadStatus = intent.getIntExtra("enable",0);
            String qid = intent.getStringExtra("qid");

            // The switch is set before its listener is attached, so startup sends no request.
            if(lineReadStatus == 0){
                readStatus.setChecked(false);
                readStatus.setSwitchTextAppearance(mContext, R.style.s_false);
            }else{
                readStatus.setChecked(true);
                readStatus.setSwitchTextAppearance(mContext, R.style.s_true);
            }

            slOpenModelAccompanyPrompt.setDstUid(qid);
            slOpenModelAccompanyPrompt.setSettingEnable(lineReadStatus);
        }

        // Runs even when there is no intent, so the label always shows a direction.
        directionView();

        // Each toggle updates the flag and the switch style, then sends the model. The response is
        // not used, so the switch keeps its new state whatever the server returns.
        readStatus.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    slOpenModelAccompanyPrompt.setSettingEnable(1);
                    readStatus.setSwitchTextAppearance(mContext, R.style.s_true);
                    setHomeWorkAccompanyPromptRequest();
                }else{
                    slOpenModelAccompanyPrompt.setSettingEnable(0);
                    readStatus.setSwitchTextAppearance(mContext, R.style.s_false);
                    setHomeWorkAccompanyPromptRequest();
                }
            }
        });

    }

    private void initView() {
        int statusBarHeight = getStatusBarHeight(this);
        AppBarLayout.LayoutParams toolbarLayout = (AppBarLayout.LayoutParams) toolbar.getLayoutParams();
        toolbarLayout.setMargins(0, statusBarHeight, 0, 0);
        toolbar.setLayoutParams(toolbarLayout);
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
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        super.onDestroy();
    }

    /**
     * Back closes the screen and direction_layout opens the direction list.
     */
    @OnClick({R.id.back, R.id.direction_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.direction_layout:
                showDirections();
                break;
            default:
                break;
        }
    }

    /**
     * Builds a new popup list on each call and stores it in popupWindow so that onDestroy can
     * dismiss it.
     */
    public void showDirections(){
        contentView = LayoutInflater.from(mContext).inflate(R.layout.photo_pop, null);

        final ListView listView = contentView.findViewById(R.id.list);
        final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(mContext, R.layout.subject_info, R.id.subject_item, directions);
        listView.setAdapter(arrayAdapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A pick dismisses the popup, shows the chosen label and saves its position as a
                // string. The save relies on the storage init done in directionView at startup,
                // and the choice is not sent to the server.
                popupWindow.dismiss();
                tvDirection.setText(directions[position]);
                SharedPreferencesUtils.getInstance().insertStreamingStatus(position+"");
            }
        });

        // The window is dimmed to 0.7 alpha before the popup shows; onDismiss restores it to 1.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.7f;
        getWindow().setAttributes(lp);

        popupWindow = new PopupWindow(contentView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
        popupWindow.setAnimationStyle(R.style.popwindow_anim);
        popupWindow.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Sends the current model with the same long request timeout as the upload-time screen; the
     * callback ignores both the status and the returned data.
     */
    public void setHomeWorkAccompanyPromptRequest(){
        slOpenModelAccompanyPrompt.setRequestTimeout(6000000L);

        SkySchoolCloudSdk.Instance().setHomeWorkAccompanyPromptRequest(slOpenModelAccompanyPrompt, null, new ResponseCallback<SLOpenModelAccompanyPrompt>() {
            @Override
            public void responseStatus(int i, String s, SLOpenModelAccompanyPrompt sLOpenModelAccompanyPrompt) {

            }
        });
    }

}
