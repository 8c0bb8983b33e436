/*
 * A process-wide entry point that walks an activity through screen recording. startAVService asks
 * the user for capture permission and binds AVService, handing it the event callback and the
 * notification engine once it connects. The activity must forward its onActivityResult to
 * createVirtualDisplay, which passes the granted result to the service and so starts recording.
 * StopRecording ends a recording but keeps the binding; stopService also unbinds and clears the
 * fields so startAVService can run again.
 */
package cn.welmelia.av_architecture;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.IBinder;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.Toast;

import cn.welmelia.av_architecture.bridge.MediaProjectionNotificationEngine;
import cn.welmelia.av_architecture.bridge.MediaRecordEventCallback;
import cn.welmelia.av_architecture.bridge.MediaRecorderCallback;

import java.io.File;

public class AVServiceHelper {

    private final String TAG = AVServiceHelper.class.getSimpleName();
    /**
     * Used for the permission request and checked again in createVirtualDisplay to recognise its
     * result.
     */
    public static final int REQUEST_CODE = 1001;
    private ServiceConnection conn;
    private AVService avService;
    private Context context;
    private DisplayMetrics displayMetrics;
    private MediaProjectionManager mediaProjectionManager;
    /**
     * Lazily created by getInstance; the public constructor still allows separate instances.
     */
    private static AVServiceHelper instance;
    private String[] cmd;
    private MediaProjectionNotificationEngine notificationEngine;

    public void setNotificationEngine(MediaProjectionNotificationEngine notificationEngine) {
        this.notificationEngine = notificationEngine;
    }

    /**
     * Created on the first call; later calls return the same object.
     */
    public static AVServiceHelper getInstance() {
        if (instance == null) {
            synchronized (AVServiceHelper.class) {
                if (instance == null) {
                    instance = new AVServiceHelper();
                }
            }
        }
        return instance;
    }

    public AVServiceHelper() {

    }

    public void startAVService(Activity activity, final MediaRecordEventCallback callback) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            Toast.makeText(activity, activity.getString(R.string.system_lower), Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            // A non-null manager marks a session already in progress, so a repeated start before
            // stopService does nothing.
            if (mediaProjectionManager != null) {
                return;
            }
            // The activity is kept for unbinding in stopService and for the saved-file toast.
            context = activity;
            mediaProjectionManager = (MediaProjectionManager) activity.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
            if (mediaProjectionManager != null) {
                Intent captureIntent = mediaProjectionManager.createScreenCaptureIntent();
                // The user's answer arrives later in the activity's onActivityResult, while
                // binding goes ahead now, so the service may connect before or after that answer.
                activity.startActivityForResult(captureIntent, REQUEST_CODE);
            }
            conn = new ServiceConnection() {
                @Override
                public void onServiceConnected(ComponentName name, IBinder service) {
                    // The cast holds because AVService runs in this process and returns its
                    // AVBinder.
                    AVService.AVBinder binder = (AVService.AVBinder) service;
                    avService = binder.getAVService();
                    avService.setMediaRecordEventCallback(callback);
                    if (notificationEngine != null) {
                        avService.setNotificationEngine(notificationEngine);
                    }
                }

                @Override
                public void onServiceDisconnected(ComponentName name) {
                    avService = null;
                }
            };

            displayMetrics = new DisplayMetrics();
            // getRealMetrics gives the full display size, including system bars; the service
            // divides these values by three for the video size.
            activity.getWindowManager().getDefaultDisplay().getRealMetrics(displayMetrics);
            AVService.bindService(activity, conn);
        } catch (Exception e) {
            Log.e(TAG, "start avService failed,cause:" + e.getMessage());
        }
    }


    public void stopService() {
        try {
            // The active recording is stopped before unbinding so its file is finalised; unbinding
            // then lets the service's onDestroy release the display and projection.
            if (avService != null) {
                avService.stopRecording();
            }
        } catch (Exception e) {
            Log.e(TAG, "stopRecording failed " + e.getMessage());
        }
        try {
            if (context != null && conn != null) {
                AVService.unBindService(context, conn);
            } else {
                Log.e(TAG, "unBindAVService failed cause by context not initialization");
            }
        } catch (Exception e) {
            Log.e(TAG, "unBindAVService failed " + e.getMessage());
        }
        // Clearing the manager re-enables startAVService; conn and context are kept until the next
        // start replaces them.
        displayMetrics = null;
        mediaProjectionManager = null;
        avService = null;
    }

    public void createVirtualDisplay(int requestCode, int resultCode, Intent data, boolean isScreenCaptureEnable, boolean isMediaRecorderEnable) {
        // Returns silently when the service has not connected yet, the request is not this
        // helper's, or the user declined; nothing is recorded and no callback fires.
        if (avService == null) {
            return;
        }
        if (requestCode != REQUEST_CODE) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        avService.createVirtualDisplay(new MediaRecorderCallback() {
            @Override
            public void onSuccess(File file) {
                super.onSuccess(file);
                // Uses the activity saved by startAVService.
                Toast.makeText(context, "文件已保存", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFail() {
                super.onFail();
                Log.d(TAG, "screen record failed");
            }
        }, resultCode, data, displayMetrics, isScreenCaptureEnable, isMediaRecorderEnable);
    }

    /**
     * Unlike stopService, this keeps the binding, projection and virtual display, so a later
     * startRecording can reuse them.
     */
    public void StopRecording() {
        if (avService == null) {
            return;
        }
        avService.stopRecording();
    }
}
