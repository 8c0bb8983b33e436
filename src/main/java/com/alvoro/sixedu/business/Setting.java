/*
 * Shows the parent's settings page: it lists the children from MainActivity's shared head map,
 * displays the nickname and profile photo, and opens other screens for editing, accounts, device
 * binding and web pages. On view creation it asks the cloud SDK for the parent's profile and
 * caches it in a static field that later screens receive. The first time a shared counter allows,
 * it also downloads the photo into a per-user cache file. Changing the photo goes through a bottom
 * popup: a gallery pick or a camera capture both feed a square crop into that same cache file,
 * which is then shown. View fields come from ButterKnife and are nulled in onDestroyView, so
 * asynchronous callbacks check them before use.
 */
package com.alvoro.sixedu.business;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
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
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.raltania.schoolcloud.api.SkySchoolCloudSdk;
import com.raltania.schoolcloud.callback.ResponseCallback;
import com.raltania.schoolcloud.model.Event.SLOpenModelEventDownload;
import com.raltania.schoolcloud.model.user.SLParentUserInfo;
import com.alvoro.sixedu.R;
import com.alvoro.sixedu.bind.ble.BindDeviceActivity;
import com.alvoro.sixedu.business.model.ParentUserInfo;
import com.alvoro.sixedu.business.profilephoto.crop.Crop;
import com.alvoro.sixedu.tools.ApplicationUtils;
import com.alvoro.sixedu.utils.PhonePermissionUtils;

import java.io.File;

public class Setting extends Fragment {

    @BindView(R.id.child_list)
    ListViewForScrollView child_list;

    @BindView(R.id.version)
    TextView version;

    @BindView(R.id.nick_name)
    TextView nick_name;

    @BindView(R.id.photo_iv)
    CircleImageView photo_iv;

    @BindView(R.id.edit_info)
    LinearLayout edit_info;

    @BindArray(R.array.photo_url)
    String[] urlList;


    @BindView(R.id.container)
    ScrollView container;

    /**
     * Stays -1 until onCreate runs; initData refreshes the child list only after that.
     */
    public int isFirstLoad = -1;

    /**
     * Static, so the profile outlives this fragment instance and is shared by every Setting;
     * editInfo, accountManage and updateNikeName all read it.
     */
    static ParentUserInfo parentUserInfo;
    private View contentView;
    /**
     * Null until the photo popup is first shown; handleCrop dismisses it after a successful crop.
     */
    private PopupWindow popupWindow;
    private Unbinder mUnbinder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isFirstLoad = 1;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.setting, container, false);
        // Binding must come before every view access below; the returned unbinder is released in
        // onDestroyView.
        mUnbinder = ButterKnife.bind(this, view);
        nick_name.setText(ApplicationUtils.nickName);

        // initData repeats this adapter construction to rebuild the list later.
        ChildAdapter adapter = new ChildAdapter(getContext(), 2, MainActivity.headMap);
        child_list.setAdapter(adapter);

        child_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getContext(), ChildrenInfoActivity.class);
                // The tapped row index is the only identification passed to the child details
                // screen.
                intent.putExtra("position", position);
                startActivity(intent);
            }
        });

        version.setText("6edu0.2.3.13");

        // Once storage permission is granted, a previously cached photo is shown straight away,
        // before the network profile arrives.
        PhonePermissionUtils.checkPhonePermission(getActivity(), new PhonePermissionUtils.PermissionCallback() {
            @Override
            public void accept() {
                Uri contentUri = ApplicationUtils.getFile(Setting.this.getContext(),
                        Setting.this.getContext().getExternalCacheDir().getPath(), ApplicationUtils.userId + ".jpg");
                // Both the Uri and the bound view must exist; this callback may run after the view
                // was unbound.
                if (contentUri != null && photo_iv != null) {
                    photo_iv.setImageURI(contentUri);
                }

            }

            @Override
            public void refuse() {

            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);

        // onCreateView runs on the main thread, so runOnUiThread executes this block inline.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // The request is built from a fresh profile holding only the user id, so the query
                // carries nothing else.
                parentUserInfo = new ParentUserInfo();
//将uid放入parentUserInfo，它要作为参数查询家长信息
                parentUserInfo.setUserId(ApplicationUtils.userId);

                SkySchoolCloudSdk.Instance().getParentUserInfo(changeToSLParentUserInfo(), null, new
                        ResponseCallback<SLParentUserInfo>() {
                            @Override
                            public void responseStatus(int responseCode, String statusMessage, SLParentUserInfo result) {


                                // Code 0 is treated as success; on any other code the cached
                                // profile keeps only the user id.
                                if (responseCode == 0) {
                                    changeToParentUserInfo(result);
                                    // The view may have been unbound by the time the response
                                    // arrives, hence the null check.
                                    if (nick_name != null) {
                                        nick_name.setText(result.getParentName());
                                    }
                                    if (!TextUtils.isEmpty(result.getPhotoUrl())) {

                                        // Post-increment means the download starts only when the
                                        // shared counter was 0 before this check. For example, 0
                                        // starts the download and leaves 1, so later views see 1
                                        // or more and rely on the cached file.
                                        if (ApplicationUtils.firstLoadHeader++ == 0) {
                                            File header = new File(getContext().getExternalCacheDir(), ApplicationUtils.userId + ".jpg");
                                            loadHeader(result.getPhotoUrl(), header.getPath());
                                        }

                                    }

                                }
                            }
                        });
            }
        });
        return view;
    }

    /**
     * Replaces the static cache outright with every field of the server result.
     */
    private void changeToParentUserInfo(SLParentUserInfo result) {

        parentUserInfo = new ParentUserInfo();
        parentUserInfo.setUserId(result.getUserId());
        parentUserInfo.setParentName(result.getParentName());
        parentUserInfo.setPhotoUrl(result.getPhotoUrl());
        parentUserInfo.setParentRole(result.getParentRole());
        parentUserInfo.setCity(result.getCity());
        parentUserInfo.setMobile(result.getMobile());
        parentUserInfo.setSetPassword(result.getSetPassword());
        parentUserInfo.setBindingWechat(result.getBindingWechat());
    }

    public void initData() {

        // Needs a head map and a prior onCreate; otherwise the call does nothing.
        if (MainActivity.headMap != null && isFirstLoad > -1) {

            // The Handler binds to the calling thread's looper, so initData must be called on a
            // looper thread; the list is rebuilt 2000 ms later.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The view may be destroyed during the delay.
                    if (child_list == null) {
                        return;
                    }
                    ChildAdapter adapter = new ChildAdapter(Setting.this.getContext(), 2, MainActivity.headMap);
                    child_list.setAdapter(adapter);
                }
            }, 2000);
        }

    }

    /**
     * Copies the static cache field by field into the SDK's type. It needs parentUserInfo to be
     * non-null, which onCreateView ensures just before calling it.
     */
    private SLParentUserInfo changeToSLParentUserInfo() {
        SLParentUserInfo parentUserInfo1 = new SLParentUserInfo();

        parentUserInfo1.setUserId(parentUserInfo.getUserId());
        parentUserInfo1.setParentName(parentUserInfo.getParentName());
        parentUserInfo1.setPhotoUrl(parentUserInfo.getPhotoUrl());
        parentUserInfo1.setParentRole(parentUserInfo.getParentRole());
        parentUserInfo1.setCity(parentUserInfo.getCity());
        parentUserInfo1.setMobile(parentUserInfo.getMobile());
        parentUserInfo1.setSetPassword(parentUserInfo.getSetPassword());
        parentUserInfo1.setBindingWechat(parentUserInfo.getBindingWechat());

        return parentUserInfo1;
    }

    @OnClick(R.id.add_device)
    public void addDevice() {
        Intent intent = new Intent(getContext(), BindDeviceActivity.class);
        intent.putExtra("action", "addChild");
        startActivity(intent);
    }


    @OnClick(R.id.edit_info)
    public void editInfo() {
        Intent intent = new Intent(getContext(), EditUserInfoActivity.class);
        // Passes the cached profile, which is complete only after a successful profile response.
        intent.putExtra("info", parentUserInfo);
        startActivity(intent);
    }

    @OnClick(R.id.account_iv)
    public void accountManage() {

        Intent intent = new Intent(getContext(), AccountManagerActivity.class);
        intent.putExtra("info", parentUserInfo);
        startActivity(intent);

    }

    @OnClick(R.id.help)
    public void helpPage() {

    }

    @OnClick(R.id.remind)
    public void remindPage() {

        String url = "http://www.vendor.example/terms/";

        Intent intent = new Intent(getContext(), BrowserActivity.class);
        // BrowserActivity receives the page address under "uri" and the screen title under
        // "title".
        intent.putExtra("uri", url);
        intent.putExtra("title", getResources().getString(R.string.provisions));
        startActivity(intent);

    }

    @OnClick(R.id.feedback)
    public void feedbackPage() {

    }


    @OnClick(R.id.about_us)
    public void aboutUsPage() {

        String url = "http://www.vendor.example/about/";

        Intent intent = new Intent(getContext(), BrowserActivity.class);
        intent.putExtra("uri", url);
        intent.putExtra("title", getResources().getString(R.string.about_us));
        startActivity(intent);
    }

    private final String IMAGE_TYPE = "image/*";

    /**
     * Holds the camera output location between launching the capture and handling its result,
     * which crops from it.
     */
    Uri imageUri;

    /**
     * Request codes for camera, photo choice and crop; only REQUEST_TACKPIC_CODE is compared in
     * onActivityResult.
     */
    public static final int REQUEST_TACKPIC_CODE = 10001;
    public static final int REQUEST_CHOOSE_PHOTO_CODE = 10002;
    public static final int REQUEST_CROP_IMAGE_CODE = 10003;


    public void permissionAccept() {

        // The output file is created up front if missing; a creation failure is only logged, and
        // getFile below decides whether to continue.
        File file = new File(getContext().getExternalCacheDir().getPath(), "/output_image.jpg");
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        imageUri = com.alvoro.sixedu.tools.ApplicationUtils.getFile(getContext(),
                Setting.this.getContext().getExternalCacheDir().getPath(), "output_image.jpg");
        if (imageUri != null) {
            Intent intent = getCaptureIntent(imageUri);
            // Started through the host activity rather than this fragment, with the request code
            // that onActivityResult checks for a capture.
            getActivity().startActivityForResult(intent, REQUEST_TACKPIC_CODE);
        }

    }

    public void permissionRefuse() {


    }


    @OnClick(R.id.photo_iv)
    public void showPhotoSave() {

        // The popup and its list are rebuilt on every tap of the photo.
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.photo_pop, null);
        ListView listView = contentView.findViewById(R.id.list);
        listView.setAdapter(new ArrayAdapter<String>(getContext(), R.layout.subject_info, R.id.subject_item, urlList));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Row 0 picks an image from the gallery, and row 1 takes a photo once camera and
                // storage permissions are granted. Any other row only closes the popup.
                switch (position) {
                    case 0:
                        Crop.pickImage(getActivity());
                        break;
                    case 1:
                        PhonePermissionUtils.checkPhonePermission(getActivity(), new PhonePermissionUtils.PermissionCallback() {
                            @Override
                            public void accept() {
                                permissionAccept();
                            }

                            @Override
                            public void refuse() {
                                permissionRefuse();
                            }
                        }, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
                        break;
                }
                popupWindow.dismiss();
            }
        });

        // Dims the whole window to 70% opacity while the popup is open; the dismiss listener
        // restores full opacity.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = 0.7f;
        getActivity().getWindow().setAttributes(lp);

        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        // A background drawable together with outside-touchable lets a tap outside the popup
        // dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
                lp.alpha = 1f;
                getActivity().getWindow().setAttributes(lp);
            }
        });

        popupWindow.setAnimationStyle(R.style.popwindow_anim);

        popupWindow.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 9162: 从相册选图返回；6709: 裁剪返回
        if (requestCode == 9162 && resultCode == Activity.RESULT_OK) {
            // The picked image's Uri comes from the result intent.
            beginCrop(data.getData());
        } else if (requestCode == 6709) {
            // The crop result is passed on whatever its code; handleCrop ignores anything but
            // RESULT_OK.
            handleCrop(resultCode, data);
        }

        // Checked independently of the codes above; the camera wrote to imageUri, so cropping
        // starts from there.
        if (requestCode == REQUEST_TACKPIC_CODE && resultCode == Activity.RESULT_OK) {
            beginCrop(imageUri);
        }

    }

    private void beginCrop(Uri source) {
        Uri destination = Uri.fromFile(new File(getContext().getExternalCacheDir(), ApplicationUtils.userId + ".jpg"));
        // The crop writes the square to the per-user cache file that handleCrop reads.
        Crop.of(source, destination, ApplicationUtils.userId).asSquare().start(getActivity());
    }

    private void handleCrop(int resultCode, Intent result) {
        if (resultCode == Activity.RESULT_OK) {

            // Reads the same per-user file that beginCrop named as the crop destination.
            File root = new File(getContext().getExternalCacheDir(), ApplicationUtils.userId + ".jpg");
            try {
                // BitmapFactory.decodeFile returns null rather than throwing when the file cannot
                // be decoded, and the image is then cleared.
                Bitmap icon = BitmapFactory.decodeFile(root.getPath());
                photo_iv.setImageBitmap(icon);
            } catch (Exception e) {
                e.printStackTrace();
            }

            popupWindow.dismiss();
        }
    }

    /**
     * The caller supplies the Uri the camera app writes into, and a read grant is added alongside.
     */
    public static Intent getCaptureIntent(Uri uri) {
        Intent photoCapture = new Intent();
        photoCapture.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        photoCapture.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        photoCapture.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        return photoCapture;
    }

    /**
     * Builds a gallery pick intent limited to image types.
     */
    public static Intent getPickIntentWithGallery() {
        Intent photoGallery = new Intent();
        String IMAGE_TYPE = "image/*";
        photoGallery.setAction(Intent.ACTION_PICK);
        photoGallery.setType(IMAGE_TYPE);
        return photoGallery;
    }


    public void setListViewHeightBasedOnChildren(ListView listView) {
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }

        // Example: three rows measuring 40 px each with a 2 px divider give 120 + 2 × (3 − 1) =
        // 124 px, tall enough to show every row without scrolling.
        int totalHeight = 0;
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) { // listAdapter.getCount()返回数据项的数目
            // Each row is created without a recycled view so it can be measured on its own.
            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(0, 0); // 计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        // listView.getDividerHeight()获取子项间分隔符占用的高度
        // params.height最后得到整个ListView完整显示需要的高度
        listView.setLayoutParams(params);
    }

    public static final int REQUEST_PERMISSION_CODE = 1;
    public static final int REQUEST_PERMISSION_CODE_1 = 2;

    /**
     * Re-reads the name from the static profile; does nothing while the view is unbound or before
     * any profile exists.
     */
    public void updateNikeName() {
        if (parentUserInfo != null && nick_name != null) {
            nick_name.setText(parentUserInfo.getParentName());
        }
    }

    /**
     * photoName is the download URL and headerPath the destination, which onCreateView sets to the
     * per-user cache file.
     */
    public void loadHeader(String photoName, final String headerPath) {
        SLOpenModelEventDownload downLoad = new SLOpenModelEventDownload();

        downLoad.setDownloadUrl(photoName);
        downLoad.setFilePath(headerPath);

        SkySchoolCloudSdk.Instance().eventDownload(downLoad, null, new ResponseCallback<SLOpenModelEventDownload>() {
            @Override
            public void responseStatus(int responseCode, String statusMessage, SLOpenModelEventDownload result) {
                Log.e("hehehhe", " eventDownload -> " +
                        "code:" + responseCode + " msg:" + statusMessage + "  " + headerPath);
                // On success the UI update is posted to the main looper, because views may only be
                // touched there.
                if (responseCode == 0) {

                    /**
                     * 本地缓存
                     */

                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        public void run() {
                            if (photo_iv == null) {
                                return;
                            }
                            // The displayed file is looked up by user id rather than from
                            // headerPath, so both must name the same file.
                            Uri desPath = ApplicationUtils.getFile(getContext(),
                                    Setting.this.getContext().getExternalCacheDir().getPath(), ApplicationUtils.userId + ".jpg");
                            if (desPath != null) {
                                Log.e("profilePhoto00", desPath.getPath());
                                photo_iv.setImageURI(desPath);
                            }
                        }
                    });
                }

            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulling the unbinder after one call avoids a second unbind, which would throw.
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }
}
