/*
 * Builds and drives a centred popup that offers a new app version. The constructor inflates the
 * layout, fills in the version and description, and wires the two buttons: "later" calls dismiss
 * and "now" calls upgrade. upgrade first tries the store page when appStorePublish is 1.
 * Otherwise, or when no store app is installed, it downloads through DownloadManager using the URL
 * from AppManager's upgrade info, and the progress text shows the outcome. The caller calls show
 * after construction, and destroy when its screen ends, so the dismiss listener does not run then.
 */
package com.alvoro.sixedu.views;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alvoro.sixedu.R;
import com.alvoro.sixedu.home.AppManager;
import com.alvoro.sixedu.network.http.response.ResponseUpgrade;
import com.alvoro.sixedu.tools.ApplicationUtils;
import com.alvoro.sixedu.utils.log.Tracer;

import java.io.File;

/**
 * The upgrade dialog: the new version and what changed. "Update" opens the app store page when the
 * version is published there, else downloads it (as appParentFolder/6edu.apk) with the system's
 * download manager, whose notification installs it. An optional upgrade can be put off; a forced
 * one can't be closed.
 */
public class UpgradeView {
    private static final String TAG = UpgradeView.class.getSimpleName();
    private static final String APK_NAME = "6edu.apk";
    private final Activity activity;
    private final PopupWindow popupWindow;
    private final TextView progress;
    /**
     * 1 means the version is in the app store; any other value goes straight to the download.
     */
    private final int appStorePublish;

    public UpgradeView(Activity activity, String desc, String version, boolean force, int appStorePublish,
                       PopupWindow.OnDismissListener onDismissListener) {
        this.activity = activity;
        this.appStorePublish = appStorePublish;
        View view = LayoutInflater.from(activity).inflate(R.layout.pop_upgrade, null);
        ((TextView) view.findViewById(R.id.upgrade_version)).setText(activity.getString(R.string.upgrade_version, version));
        ((TextView) view.findViewById(R.id.upgrade_desc)).setText(desc);
        progress = view.findViewById(R.id.upgrade_progress);
        // a forced upgrade has no way out: no "later", no back key, no outside touch
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, !force);
        // The background drawable is colour 0, fully transparent, so only the inflated layout is
        // visible.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(false);
        popupWindow.setOnDismissListener(onDismissListener);
        View later = view.findViewById(R.id.upgrade_later);
        later.setVisibility(force ? View.GONE : View.VISIBLE);
        later.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.upgrade_now).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                upgrade();
            }
        });
    }

    public void show() {
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    /**
     * The isShowing guard makes a second call, or a call before show, do nothing; the listener
     * passed in runs on each real dismiss.
     */
    public void dismiss() {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /** Closes the dialog when its screen goes away, without telling the screen. */
    public void destroy() {
        popupWindow.setOnDismissListener(null);
        dismiss();
    }

    private void upgrade() {
        // When the store activity starts, the method returns before the progress text is touched;
        // without a store app the exception drops through to the download below.
        if (appStorePublish == 1) {
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + activity.getPackageName())));
                return;
            } catch (ActivityNotFoundException e) {
                Tracer.e(TAG, "no app store, download instead");
            }
        }
        ResponseUpgrade.DataBean info = AppManager.getInstance().getUpgradeInfo();
        // With no upgrade info or an empty URL, the failure text is shown and nothing is enqueued.
        String url = info == null ? null : info.getDownloadUrl();
        progress.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(url)) {
            progress.setText(R.string.upgrade_download_fail);
            return;
        }
        // An older file of the same name in appParentFolder is removed before the new request is
        // queued.
        File apk = new File(ApplicationUtils.appParentFolder, APK_NAME);
        if (apk.exists()) {
            apk.delete();
        }
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setTitle(activity.getString(R.string.app_name));
        request.setMimeType("application/vnd.android.package-archive");
        // The notification stays visible while downloading and after completion, where the user
        // opens the file.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // The request writes into the app's external files directory under APK_NAME.
        request.setDestinationInExternalFilesDir(activity, null, APK_NAME);
        ((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
        Tracer.e(TAG, "download " + url);
        // Only the enqueue is reported here; the view does not follow the download's progress or
        // its end.
        progress.setText(R.string.upgrade_downloading);
    }
}
