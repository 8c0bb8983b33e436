/*
 * Opens with the current name filled in and checks the trimmed input locally. Only after the
 * server accepts the name does it update the passed-in object, publish it and close. A name
 * rejected locally or by the server leaves the screen open, with the reason shown in the error
 * label.
 */
package com.alvoro.sixedu.business;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.raltania.schoolcloud.api.SkySchoolCloudSdk;
import com.raltania.schoolcloud.callback.ResponseCallback;
import com.raltania.schoolcloud.model.user.SLParentUserInfo;
import com.alvoro.sixedu.R;
import com.alvoro.sixedu.business.model.ParentUserInfo;
import com.alvoro.sixedu.tools.Function;

/**
 * Edits the parent's name (extra "info" = ParentUserInfo) through the cloud's parent-info call,
 * then returns; the Me tab shows the saved name from Setting.parentUserInfo.
 */
public class EditUserInfoActivity extends FragmentActivity {
    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.error)
    TextView error;

    ParentUserInfo parentUserInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_user_info);
        ButterKnife.bind(this);
        // The intent must carry this extra, since the next line reads from it.
        parentUserInfo = getIntent().getParcelableExtra("info");
        name.setText(parentUserInfo.getParentName());
    }

    @OnClick({R.id.bContinue, R.id.back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bContinue:
                // Trimmed first, so a name made only of spaces becomes empty and fails the check.
                final String newName = name.getText().toString().trim();
                if (!Function.isValueValid(newName, 1, 16)) {
                    error.setVisibility(View.VISIBLE);
                    // The bounds go into the message as text, matching the 1 and 16 given to the
                    // check.
                    error.setText(getString(R.string.value_length_error, "1", "16"));
                    break;
                }
                // User id, role and city are copied from the incoming info, so the request carries
                // them unchanged alongside the new name.
                SLParentUserInfo info = new SLParentUserInfo();
                info.setUserId(parentUserInfo.getUserId());
                info.setParentName(newName);
                info.setParentRole(parentUserInfo.getParentRole());
                info.setCity(parentUserInfo.getCity());
                SkySchoolCloudSdk.Instance().modifyParentUserInfo(info, null, new ResponseCallback<SLParentUserInfo>() {
                    @Override
                    public void responseStatus(int code, String msg, SLParentUserInfo result) {
                        // If the user has already left, the answer is dropped.
                        if (isFinishing()) return;
                        if (code == 0) {
                            // Changed only on success, so a failed request leaves the shared copy
                            // as it was.
                            parentUserInfo.setParentName(newName);
                            Setting.parentUserInfo = parentUserInfo;
                            finish();
                        } else {
                            error.setVisibility(View.VISIBLE);
                            error.setText(msg);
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
