/*
 * Shows one child's profile (photo, nickname, sex, grade, school) and lets the user edit,
 * re-photograph or delete it through the school cloud SDK. onCreate picks the child from the
 * shared child list by the "position" extra and shows the cached values. getChildUserInfo then
 * refreshes them from the server. Two copies are kept: childInfo holds what the server last
 * confirmed, and saveInfo collects edits. Each editor popup changes saveInfo and calls
 * modifyChildUserInfo, whose success copies the reply back into both and broadcasts
 * "updateChildHeader". A picked or captured photo goes through onActivityResult and is cropped
 * into <childUserId>.jpg in the external cache, which handleCrop and onCreate both read.
 */
package com.alvoro.sixedu.business;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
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
import com.raltania.schoolcloud.model.user.SLChildUserInfo;
import com.alvoro.sixedu.R;
import com.alvoro.sixedu.business.model.ChildInfo;
import com.alvoro.sixedu.business.profilephoto.crop.Crop;
import com.alvoro.sixedu.tools.ApplicationUtils;
import com.alvoro.sixedu.tools.Function;
import com.alvoro.sixedu.utils.PhonePermissionUtils;
import com.alvoro.sixedu.utils.PopupWindowUtils;

import java.io.File;

public class ChildrenInfoActivity extends FragmentActivity {
    /**
     * The child on screen, taken from ApplicationUtils.businessConstant's list as the element
     * itself, so setters called on it change that list's element too. It is only written from
     * server replies.
     */
    ChildInfo childInfo;

    @BindView(R.id.iv_head)
    CircleImageView header;
    @BindView(R.id.tv_child_name)
    TextView childName;
    @BindView(R.id.tv_grade)
    TextView grade;
    @BindView(R.id.tv_sex)
    TextView sex;
    @BindView(R.id.tv_school)
    TextView school;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_name)
    TextView tv_name;

    private Unbinder mUnbinder;
    /**
     * Layout of the popup opened last; each show method replaces it, and it also serves as the
     * anchor view passed to showAtLocation.
     */
    private View contentView;

    /**
     * Popup opened last; modifyChildUserInfo and handleCrop dismiss whichever popup it holds at
     * that moment.
     */
    private PopupWindow popupWindow;
    Context mContext;

    /**
     * Edit buffer sent by changeToSLChildUserInfo. A rejected edit is not rolled back here, so it
     * goes out again with the next change of any other field.
     */
    ChildInfo saveInfo;

    /**
     * Row labels of the photo popup; showPhotoSave starts Crop.pickImage for row 0 and the camera
     * for row 1.
     */
    @BindArray(R.array.photo_url)
    String[] urlList;
    /**
     * Labels for overall grades 1 to 12, indexed by grade minus 1. grade1lList, grade2lList and
     * grade3lList split the same numbering into three groups titled by gradelList.
     */
    @BindArray(R.array.allGrade)
    String[] allGrade;
    @BindArray(R.array.sex_list)
    String[] sexlList;
    @BindArray(R.array.grade_1)
    String[] grade1lList;
    @BindArray(R.array.grade_2)
    String[] grade2lList;
    @BindArray(R.array.grade_3)
    String[] grade3lList;
    @BindArray(R.array.gradeList)
    String[] gradelList;
    /**
     * Camera output Uri, set in showPhotoSave and read back in onActivityResult for request 10001,
     * so it must live between the two calls.
     */
    Uri imageUri = null;
    /**
     * Looks up the platform's status_bar_height dimension by name and returns its size in pixels;
     * initView uses it as the toolbar's top margin.
     */
    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen",
                "android");
        return resources.getDimensionPixelSize(resourceId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.children_info);
        mContext = this;
        mUnbinder = ButterKnife.bind(this);
        // With a translucent status bar the layout starts under it, which is why initView pushes
        // the toolbar down.
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);
        // initDate has to run before the photo lookup and getChildUserInfo, which both read
        // childInfo, so the activity must be started with a valid "position" extra.
        initDate();
        initView();
        // Shows a photo cropped earlier for this child, from the same cache file beginCrop writes;
        // a null Uri keeps the placeholder set in initDate.
        Uri uri = ApplicationUtils.getFile(mContext, mContext.getExternalCacheDir().getPath(), childInfo.getChildUserId() + ".jpg");
        if (uri != null) {
            header.setImageURI(uri);
        }
        getChildUserInfo();

    }

    /**
     * Fetches the child's record by id. Status 0 overwrites childInfo and saveInfo and refreshes
     * the sex, school and grade texts on the UI thread. Any other status is ignored, so the cached
     * values stay on screen.
     */
    public void getChildUserInfo() {
        SLChildUserInfo slChildUserInfo = new SLChildUserInfo();
        slChildUserInfo.setChildUserId(childInfo.getChildUserId());
        SkySchoolCloudSdk.Instance().getChildUserInfo(slChildUserInfo, null, new ResponseCallback<SLChildUserInfo>() {
            @Override
            public void responseStatus(int i, String s, final SLChildUserInfo slChildUserInfo) {
                if (i == 0) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            changeToChildInfo(slChildUserInfo);
                            // showSexList saves row index + 1, so the code is shifted back
                            // to index the list; 0 (not set) keeps the text.
                            if (childInfo.getChildSex() > 0) sex.setText(sexlList[childInfo.getChildSex() - 1]);
                            school.setText(childInfo.getSchoolName());
                            // A grade of 0 means not set. Grades 1 to 12 pick their label from
                            // allGrade.
                            if (childInfo.getChildGrade() == 0) {
                                grade.setText(R.string.no_setting);
                            } else {
                                grade.setText(allGrade[childInfo.getChildGrade() - 1]);
                            }
                        }
                    });
                }

            }
        });
    }

    /**
     * 初始化数据
     */
    private void initDate() {
        Intent intent = getIntent();
        if (intent != null) {
            // -1 marks a missing extra, in which case childInfo and saveInfo stay null.
            int poistion = intent.getIntExtra("position", -1);
            if (poistion > -1) {
                // saveInfo is built from this element right away, so edits start from the cached
                // values even before the server replies.
                childInfo = ApplicationUtils.businessConstant.getChildInfoList().get(poistion);
                saveInfo = changeToChildUserInfo();
                childName.setText(childInfo.getChildNickName());
                // Without a photo URL the header gets a placeholder from MainActivity.headMap
                // keyed by list position, and tv_name overlays the nickname's first character on
                // it.
                if (TextUtils.isEmpty(childInfo.getChildPhotoUrl())) {
                    header.setImageResource(MainActivity.headMap.get(poistion));
                    tv_name.setVisibility(View.VISIBLE);
                    tv_name.setText(childInfo.getChildNickName().substring(0, 1));
                }
            }
        }
    }

    private void initView() {
        int height = getStatusBarHeight(this);
        // The cast requires the toolbar's parent to be an AppBarLayout; only the top margin is
        // changed.
        AppBarLayout.LayoutParams layoutParams = (AppBarLayout.LayoutParams) toolbar.getLayoutParams();
        layoutParams.setMargins(0, height, 0, 0);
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
        Log.e("childInfo onDestroy", "=============================");
    }

    @OnClick({R.id.back, R.id.name_layout, R.id.sex_layout, R.id.grade_layout, R.id.delete, R.id.head_layout, R.id.rl_head})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.name_layout:
                showNickSave();
                break;
            case R.id.sex_layout:
                showSexList();
                break;
            case R.id.grade_layout:
                showGradeList();
                break;
            case R.id.delete:
                // The delete request is built from childInfo, the confirmed values, not from
                // saveInfo. A non-zero status keeps the activity open and shows nothing.
                SkySchoolCloudSdk.Instance().userDeleteChild(deleteToSLChildUserInfo(), null, new ResponseCallback<SLChildUserInfo>() {
                    @Override
                    public void responseStatus(int i, String s, SLChildUserInfo slChildUserInfo) {
                        if (i == 0) {
                            // The selected child keeps its place in the list without this one;
                            // the broadcast refreshes the child list, as modifyChildUserInfo's.
                            if (getIntent().getIntExtra("position", -1) <= ApplicationUtils.selectChildPos && ApplicationUtils.selectChildPos > 0) {
                                ApplicationUtils.selectChildPos--;
                            }
                            sendBroadcast(new Intent("updateChildHeader"));
                            finish();
                        }
                    }
                });
                break;
            case R.id.head_layout:
                showPhotoSave();
                break;
        }
    }

    /**
     * Opens a bottom popup listing urlList. Row 0 hands picking to Crop.pickImage; row 1 asks for
     * the camera permission before starting the camera. The popup stays open until handleCrop
     * dismisses it after a successful crop.
     */
    public void showPhotoSave() {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        contentView = inflater.inflate(R.layout.photo_pop, null);
        ListView listView = contentView.findViewById(R.id.list);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(mContext, R.layout.subject_info, R.id.subject_item, urlList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        Crop.pickImage(ChildrenInfoActivity.this);
                        break;
                    case 1:
                        PhonePermissionUtils.checkPhonePermission(ChildrenInfoActivity.this, new PhonePermissionUtils.PermissionCallback() {
                            @Override
                            public void accept() {
                                // The camera is given an existing target file in the external
                                // cache; a failure to create it is only logged, and the Uri lookup
                                // below decides whether to go on.
                                File outputImage = new File(getExternalCacheDir().getPath() + "/output_image.jpg");
                                if (!outputImage.exists()) {
                                    try {
                                        outputImage.createNewFile();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                imageUri = ApplicationUtils.getFile(mContext, getExternalCacheDir().getPath(), "output_image.jpg");
                                // A null Uri means the camera is not started and nothing is shown
                                // to the user.
                                if (imageUri != null) {
                                    Intent intent = getCaptureIntent(imageUri);
                                    // onActivityResult matches 10001 to start cropping from
                                    // imageUri.
                                    startActivityForResult(intent, 10001);
                                }
                            }

                            @Override
                            public void refuse() {

                            }
                        }, Manifest.permission.CAMERA);

                        break;
                }

            }
        });
        // Focusable, with a background drawable and outside touches enabled, so a tap outside or
        // Back closes it. onDismiss restores the full window alpha that darkenBackground(0.7f)
        // lowered after showing.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                darkenBackground(1f);
            }
        });
        popupWindow.setAnimationStyle(R.style.popwindow_anim);
        popupWindow.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
        darkenBackground(0.7f);
    }


    /**
     * Opens a bottom popup with the current nickname filled in. Update trims the text and checks
     * it with Function.isValueValid against 1 and 16. An invalid value keeps the popup open with
     * the error text; a valid one is stored in saveInfo and sent.
     */
    public void showNickSave() {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        contentView = inflater.inflate(R.layout.nick_pop, null);
        final EditText nick_value = contentView.findViewById(R.id.nick_value);
        final TextView errorMsg = contentView.findViewById(R.id.error_msg);
        String old_value = childInfo.getChildNickName();
        if (!TextUtils.isEmpty(old_value)) {
            nick_value.setText(old_value);
        }
        contentView.findViewById(R.id.update).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String new_value = nick_value.getText().toString().trim();
                boolean isOk = Function.isValueValid(new_value, 1, 16);
                if (!isOk) {
                    errorMsg.setText(getResources().getString(R.string.value_length_error, "1", "16"));
                    return;
                } else {
                    errorMsg.setText("");
                }

                saveInfo.setChildNickName(new_value);
                // childName changes only in the modify callback, so the new nickname appears only
                // once the server accepts it.
                modifyChildUserInfo(childName, new_value);
            }
        });
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                darkenBackground(1f);
            }
        });
        popupWindow.setTouchable(true);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setAnimationStyle(R.style.popwindow_anim);
        popupWindow.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
        darkenBackground(0.7f);
    }

    /**
     * Shows sexlList through PopupWindowUtils. Rows 0, 1 and 2 become sex codes 1, 2 and 3: for
     * example, row 1 stores 2, and getChildUserInfo later shows sexlList[1]. Any other row leaves
     * saveInfo's sex unchanged but still sends the request.
     */
    public void showSexList() {
        PopupWindowUtils.showListView(mContext, getWindow(), sexlList, new PopupWindowUtils.ItemClickListener() {
            @Override
            public void click(int position) {
                switch (position) {
                    case 0:
                        saveInfo.setChildSex(1);
                        break;
                    case 1:
                        saveInfo.setChildSex(2);
                        break;
                    case 2:
                        saveInfo.setChildSex(3);
                        break;

                }
                modifyChildUserInfo(sex, sexlList[position]);
            }
        });
    }

    /**
     * Builds one grade grid per group and marks the current grade in its group; grade 0 marks
     * nothing. A tap turns the grid position back into an overall grade and sends it.
     */
    public void showGradeList() {
        GradeItemAdapter gradeItemAdapter1 = null;
        GradeItemAdapter gradeItemAdapter2 = null;
        GradeItemAdapter gradeItemAdapter3 = null;
        LayoutInflater inflater = LayoutInflater.from(mContext);
        contentView = inflater.inflate(R.layout.grade_pop, null);
        if (childInfo.getChildGrade() == 0) {
            gradeItemAdapter1 = new GradeItemAdapter(mContext, grade1lList);
            gradeItemAdapter2 = new GradeItemAdapter(mContext, grade2lList);
            gradeItemAdapter3 = new GradeItemAdapter(mContext, grade3lList);
        } else {
            switch (childInfo.getChildGrade()) {
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                    // Grades 1 to 6 sit in group 1 at index grade minus 1: grade 4 marks position
                    // 3.
                    gradeItemAdapter1 = new GradeItemAdapter(mContext, grade1lList, childInfo.getChildGrade() - 1);
                    gradeItemAdapter2 = new GradeItemAdapter(mContext, grade2lList);
                    gradeItemAdapter3 = new GradeItemAdapter(mContext, grade3lList);
                    break;
                case 7:
                case 8:
                case 9:
                    gradeItemAdapter1 = new GradeItemAdapter(mContext, grade1lList);
                    // Converts the overall grade to a position inside group 2 by subtracting the
                    // size of group 1 and one. For example, with 6 entries in grade1lList, grade 8
                    // gives 1. The case labels assume that length.
                    gradeItemAdapter2 = new GradeItemAdapter(mContext, grade2lList, childInfo.getChildGrade() - grade1lList.length - 1);
                    gradeItemAdapter3 = new GradeItemAdapter(mContext, grade3lList);
                    break;
                case 10:
                case 11:
                case 12:
                    gradeItemAdapter1 = new GradeItemAdapter(mContext, grade1lList);
                    gradeItemAdapter2 = new GradeItemAdapter(mContext, grade2lList);
                    // Subtracts the sizes of groups 1 and 2 and one. For example, with 6 and 3
                    // entries, grade 11 gives 1.
                    gradeItemAdapter3 = new GradeItemAdapter(mContext, grade3lList, childInfo.getChildGrade() - grade1lList.length - grade2lList.length - 1);
                    break;
            }
        }


        // Group titles come from gradelList in order, so that array needs at least three entries.
        TextView tv_grade1 = (TextView) contentView.findViewById(R.id.tv_grade1);
        tv_grade1.setText(gradelList[0]);
        GridView grade1Grid = (GridView) contentView.findViewById(R.id.grade1_grid);
        grade1Grid.setAdapter(gradeItemAdapter1);
        grade1Grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // Grades are numbered from 1, as at registration; 0 is the "not set" value.
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                saveInfo.setChildGrade(position + 1);
                modifyChildUserInfo(grade, grade1lList[position]);
            }
        });

        TextView tv_grade2 = (TextView) contentView.findViewById(R.id.tv_grade2);
        tv_grade2.setText(gradelList[1]);
        GridView grade2Grid = (GridView) contentView.findViewById(R.id.grade2_grid);
        grade2Grid.setAdapter(gradeItemAdapter2);
        grade2Grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // The offset by group 1's length makes positions in group 2 continue the overall
            // numbering. For example, 6 + 0 + 1 gives 7.
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                saveInfo.setChildGrade(grade1lList.length + position + 1);
                modifyChildUserInfo(grade, grade2lList[position]);
            }
        });

        TextView tv_grade3 = (TextView) contentView.findViewById(R.id.tv_grade3);
        tv_grade3.setText(gradelList[2]);
        GridView grade3Grid = (GridView) contentView.findViewById(R.id.grade3_grid);
        grade3Grid.setAdapter(gradeItemAdapter3);
        grade3Grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // The offset by both earlier groups' lengths places group 3 after them. For example, 6
            // + 3 + 0 + 1 gives 10.
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                saveInfo.setChildGrade(grade1lList.length + grade2lList.length + position + 1);
                modifyChildUserInfo(grade, grade3lList[position]);
            }
        });

        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setAnimationStyle(R.style.popwindow_anim);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                darkenBackground(1f);
            }
        });
        popupWindow.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
        darkenBackground(0.7f);
    }

    /**
     * Sets the activity window's alpha, 0.7f while a popup is open and 1f after, and adds
     * FLAG_DIM_BEHIND. The flag stays set, so only the alpha value undoes the darkening.
     */
    private void darkenBackground(Float bgcolor) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgcolor;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }

    /**
     * Copies every field of a server reply into childInfo, which is also the shared list's
     * element, so the list holds the confirmed values too.
     */
    private void changeToChildInfo(SLChildUserInfo slChildUserInfo) {
        childInfo.setChildUserId(slChildUserInfo.getChildUserId());
        childInfo.setChildNickName(slChildUserInfo.getChildNickName());
        childInfo.setChildPhotoUrl(slChildUserInfo.getPhotoUrl());
        childInfo.setqId(slChildUserInfo.getqId());
        childInfo.setChildAccount(slChildUserInfo.getChildAccount());
        childInfo.setSchoolName(slChildUserInfo.getSchoolName());
        childInfo.setChildGrade(slChildUserInfo.getChildGrade());
        childInfo.setChildSex(slChildUserInfo.getChildSex());
        // saveInfo is rebuilt as a separate copy of childInfo after each server reply. Editors
        // change only saveInfo, so childInfo keeps the last confirmed values until a modify call
        // succeeds. Before the first successful getChildUserInfo, saveInfo is the copy made from
        // the cached childInfo in initDate.
        saveInfo = changeToChildUserInfo();
    }

    /**
     * Builds the modify request from saveInfo, so all pending edits go together, not only the
     * field just changed.
     */
    private SLChildUserInfo changeToSLChildUserInfo() {
        SLChildUserInfo slChildUserInfo = new SLChildUserInfo();
        slChildUserInfo.setChildUserId(saveInfo.getChildUserId());
        slChildUserInfo.setChildNickName(saveInfo.getChildNickName());
        slChildUserInfo.setPhotoUrl(saveInfo.getChildPhotoUrl());
        slChildUserInfo.setqId(saveInfo.getqId());
        slChildUserInfo.setChildAccount(saveInfo.getChildAccount());
        slChildUserInfo.setSchoolName(saveInfo.getSchoolName());
        slChildUserInfo.setChildGrade(saveInfo.getChildGrade());
        slChildUserInfo.setChildSex(saveInfo.getChildSex());
        return slChildUserInfo;
    }

    /**
     * Builds the delete request from childInfo, the last confirmed values.
     */
    private SLChildUserInfo deleteToSLChildUserInfo() {
        SLChildUserInfo slChildUserInfo = new SLChildUserInfo();
        slChildUserInfo.setChildUserId(childInfo.getChildUserId());
        slChildUserInfo.setChildNickName(childInfo.getChildNickName());
        slChildUserInfo.setPhotoUrl(childInfo.getChildPhotoUrl());
        slChildUserInfo.setqId(childInfo.getqId());
        slChildUserInfo.setChildAccount(childInfo.getChildAccount());
        slChildUserInfo.setSchoolName(childInfo.getSchoolName());
        slChildUserInfo.setChildGrade(childInfo.getChildGrade());
        slChildUserInfo.setChildSex(childInfo.getChildSex());
        return slChildUserInfo;
    }

    /**
     * Copies the eight fields one by one into a new object. A field added to ChildInfo has to be
     * added here, in changeToChildInfo and in both request builders, or it is lost on the next
     * edit.
     */
    private ChildInfo changeToChildUserInfo() {
        ChildInfo slChildUserInfo = new ChildInfo();
        slChildUserInfo.setChildUserId(childInfo.getChildUserId());
        slChildUserInfo.setChildNickName(childInfo.getChildNickName());
        slChildUserInfo.setChildPhotoUrl(childInfo.getChildPhotoUrl());
        slChildUserInfo.setqId(childInfo.getqId());
        slChildUserInfo.setChildAccount(childInfo.getChildAccount());
        slChildUserInfo.setSchoolName(childInfo.getSchoolName());
        slChildUserInfo.setChildGrade(childInfo.getChildGrade());
        slChildUserInfo.setChildSex(childInfo.getChildSex());
        return slChildUserInfo;
    }

    /**
     * Sends the whole of saveInfo. Status 0 applies the reply to childInfo and saveInfo, sets view
     * to value and broadcasts "updateChildHeader". The open popup is dismissed whatever the
     * status, so a failed change closes without a message, and its value stays in saveInfo.
     */
    public void modifyChildUserInfo(final TextView view, final String value) {
        SLChildUserInfo slChildUserInfo = changeToSLChildUserInfo();
        SkySchoolCloudSdk.Instance().modifyChildUserInfo(slChildUserInfo, null, new ResponseCallback<SLChildUserInfo>() {
            @Override
            public void responseStatus(int i, String s, SLChildUserInfo slChildUserInfo) {
                if (i == 0) {
                    changeToChildInfo(slChildUserInfo);
                    view.setText(value);
                    sendBroadcast(new Intent("updateChildHeader"));
                }
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent result) {
        if (requestCode == 9162 && resultCode == Activity.RESULT_OK) {
            beginCrop(result.getData());

        } else if (requestCode == 6709) {
            handleCrop(resultCode, result);
        }

        if (requestCode == 10001 && resultCode == Activity.RESULT_OK) {
            beginCrop(imageUri);
        }
    }

    /**
     * On RESULT_OK decodes the cropped file named after the child id, shows it in the header,
     * hides the initial-letter overlay and closes the photo popup. Other result codes leave the
     * screen and popup unchanged.
     */
    private void handleCrop(int resultCode, Intent result) {

        if (resultCode == Activity.RESULT_OK) {
            File file = new File(getExternalCacheDir(), childInfo.getChildUserId() + ".jpg");

            try {
                Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
                header.setImageBitmap(bitmap);
                tv_name.setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
            }

            popupWindow.dismiss();
        }

    }

    /**
     * The read grant flag lets the camera app reach the output Uri handed over in EXTRA_OUTPUT.
     */
    public Intent getCaptureIntent(Uri output) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setAction("android.media.action.IMAGE_CAPTURE");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output); //将拍取的照片保存到指定URI
        return intent;
    }

    private void beginCrop(Uri source) {

        // Gallery and camera flows both end here with the same path for a child, so each crop
        // targets the file onCreate and handleCrop load.
        Uri destination = Uri.fromFile(new File(getExternalCacheDir(), childInfo.getChildUserId() + ".jpg"));
        Log.e("childuserId", childInfo.getChildUserId());
        // Crops into <childUserId>.jpg in the external cache, the file handleCrop reads.
        Crop.of(source, destination, childInfo.getChildUserId()).asSquare().start(this);
    }
}
