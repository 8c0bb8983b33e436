/*
 * A bound Android service that turns a granted screen-capture permission into an MP4 recording. A
 * client binds it, gets the service through AVBinder, then calls createVirtualDisplay with the
 * permission result. That call moves the service to the foreground when a notification engine is
 * set, obtains the MediaProjection and goes straight on to startRecording. startRecording builds a
 * MediaRecorder whose input surface is fed by a mirrored virtual display, and stopRecording
 * finalises the file and reports it to the MediaRecorderCallback stored at start. The flags,
 * recorder, output file and callback are shared fields that these methods set and clear in that
 * order.
 */
package cn.welmelia.av_architecture;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.MediaRecorder;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.util.DisplayMetrics;
import android.util.Log;

import cn.welmelia.av_architecture.bridge.MediaProjectionNotificationEngine;
import cn.welmelia.av_architecture.bridge.MediaRecordEventCallback;
import cn.welmelia.av_architecture.bridge.MediaRecorderCallback;
import cn.welmelia.av_architecture.utils.FileUtils;

import java.io.File;

public class AVService extends Service {

    private final String TAG = AVService.class.getSimpleName();
    /**
     * The one binder returned to every client; its getter hands back this service instance, so
     * clients call its methods directly in the same process.
     */
    private final AVBinder avBinder = new AVBinder();
    private MediaProjectionManager mediaProjectionManager;
    private MediaProjection mediaProjection;
    private VirtualDisplay virtualDisplayMediaRecorder;
    private DisplayMetrics displayMetrics;
    private MediaRecorderCallback mediaRecorderCallback;
    private MediaProjectionNotificationEngine notificationEngine;
    private boolean isScreenCaptureEnable;
    /**
     * Set by createVirtualDisplay; while false, startRecording refuses to start.
     */
    private boolean isMediaRecorderEnable;
    /**
     * True only between a successful start and the next stopRecording; it makes a second start
     * fail instead of replacing a running recorder.
     */
    private boolean isMediaRecording;
    private MediaRecorder mediaRecorder;
    private File mediaFile;
    /**
     * Must be set before startRecording, because a start with no event callback is refused.
     */
    private MediaRecordEventCallback eventCallback;
    /**
     * Id of the foreground notification passed to startForeground.
     */
    private final static int ID_MEDIA_PROJECTION = 1001;

    public void setMediaRecordEventCallback(MediaRecordEventCallback callback) {
        this.eventCallback = callback;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(TAG, "onCreate: 服务启动成功");
    }

    /**
     * BIND_AUTO_CREATE creates the service on the first bind, so no separate start call is needed;
     * the service lives while it is bound.
     */
    public static void bindService(Context context, ServiceConnection conn) {
        context.bindService(new Intent(context, AVService.class), conn, Service.BIND_AUTO_CREATE);
    }

    public static void unBindService(Context context, ServiceConnection conn) {
        context.unbindService(conn);
    }

    @Override
    public void onDestroy() {
        // The helper only binds, so unbinding destroys the service: the mirror and the projection go too.
        if (virtualDisplayMediaRecorder != null) {
            virtualDisplayMediaRecorder.release();
            virtualDisplayMediaRecorder = null;
        }
        if (mediaProjection != null) {
            mediaProjection.stop();
            mediaProjection = null;
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return avBinder;
    }

    public class AVBinder extends Binder {
        public AVService getAVService() {
            return AVService.this;
        }
    }

    /**
     * 创建流, 并将流渲染输出
     */
    public void createVirtualDisplay(MediaRecorderCallback callback, int resultCode, Intent data, DisplayMetrics metrics, boolean isScreenCaptureEnable, boolean isMediaRecorderEnable) {
        // Stored first, so createMediaRecorder can size the video from these metrics and
        // startRecording can check the recorder flag.
        displayMetrics = metrics;
        this.isScreenCaptureEnable = isScreenCaptureEnable;
        this.isMediaRecorderEnable = isMediaRecorderEnable;
        // A null result means no permission token, so the call gives up and asks the service to
        // stop.
        if (data == null) {
            stopSelf();
            return;
        }
        // Runs before the projection is requested, since recent Android versions require a running
        // foreground service at that point; with no notification engine the step is skipped.
        showNotification();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mediaProjectionManager = (MediaProjectionManager) getSystemService(MEDIA_PROJECTION_SERVICE);
            if (mediaProjectionManager == null) {
                stopSelf();
                return;
            }
            // Exchanges the activity result code and intent for the projection that all later
            // virtual displays are created from.
            mediaProjection = mediaProjectionManager.getMediaProjection(resultCode, data);
            if (mediaProjection == null) {
                stopSelf();
                return;
            }
            // Where the platform enforces it (Android 14), capture starts only with a callback registered.
            mediaProjection.registerCallback(new MediaProjection.Callback() { }, null);
            // Recording starts at once; this callback is the one that receives the outcome when
            // recording stops.
            startRecording(callback);
        }
    }

    /**
     * 开始录屏
     */
    public void startRecording(MediaRecorderCallback mediaRecorderCallback) {
        // Stored before the checks, so a refused start is still reported to this callback, and the
        // error listener and stopRecording use it later.
        this.mediaRecorderCallback = mediaRecorderCallback;
        // Three refusals follow, each reporting onFail and leaving the state unchanged: recording
        // disabled, already recording, or no event callback set.
        if (!isMediaRecorderEnable) {
            if (mediaRecorderCallback != null) {
                mediaRecorderCallback.onFail();
            }
            return;
        }
        if (isMediaRecording) {
            if (mediaRecorderCallback != null) {
                mediaRecorderCallback.onFail();
            }
            return;
        }
        if (eventCallback == null) {
            if (mediaRecorderCallback != null) {
                mediaRecorderCallback.onFail();
            }
            return;
        }
        // The recorder is prepared and wired to the display before start. The flag is set only
        // after start and the event callback both succeed, so an exception leaves it false and is
        // only logged.
        try {
            createMediaRecorder();
            mediaRecorder.start();
            eventCallback.startCallback();
            isMediaRecording = true;
        } catch (Exception e) {
            Log.d(TAG, "startRecording: " + e.getMessage());
        }
    }

    /**
     * 创建媒体录制器
     */
    private void createMediaRecorder() {
        // Video is one third of the real screen size in each dimension, at full density; for
        // example, 1080x2400 metrics give a 360x800 video.
        int width = displayMetrics.widthPixels / 3;
        int height = displayMetrics.heightPixels / 3;
        int dpi = displayMetrics.densityDpi;
        // mkdirs makes the directory when it is absent and does nothing when it already exists.
        File file = FileUtils.getCacheMovieDir(this);
        file.mkdirs();
        // The name is the "MediaRecorder" prefix, an underscore and a millisecond timestamp, plus
        // ".mp4".
        mediaFile = new File(file, FileUtils.getDateName("MediaRecorder") + ".mp4");
        mediaRecorder = new MediaRecorder();
        // The setters follow MediaRecorder's required order: source before output format, format
        // before file, encoder and size, and all of them before prepare.
        mediaRecorder.setVideoSource(MediaRecorder.VideoSource.SURFACE);
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        mediaRecorder.setOutputFile(mediaFile.getAbsolutePath());
        mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
        mediaRecorder.setVideoSize(width, height);
        mediaRecorder.setVideoFrameRate(30);
        // The bitrate equals the pixel count of one frame; for 360x800 that is 288000 bits per
        // second.
        mediaRecorder.setVideoEncodingBitRate(width * height);
        // Errors are reported to whichever callback is in the field when the error fires.
        mediaRecorder.setOnErrorListener(new MediaRecorder.OnErrorListener() {
            @Override
            public void onError(MediaRecorder mr, int what, int extra) {
                if (mediaRecorderCallback != null) {
                    mediaRecorderCallback.onFail();
                }
            }
        });
        try {
            // A failed prepare is only printed; start then throws, and startRecording logs it.
            mediaRecorder.prepare();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // The first recording creates the mirrored display on the recorder's surface.
                // Later recordings keep the display and only swap in the new recorder's surface,
                // which is valid only after prepare.
                if (virtualDisplayMediaRecorder == null) {
                    virtualDisplayMediaRecorder = mediaProjection.createVirtualDisplay("MediaRecorder", width, height, dpi, DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, mediaRecorder.getSurface(), null, null);
                } else {
                    virtualDisplayMediaRecorder.setSurface(mediaRecorder.getSurface());
                }
            }
        } catch (Exception e) {
            Log.d(TAG, "createMediaRecorder: " + e.getMessage());
        }
    }

    /**
     * 停止录屏
     */
    public void stopRecording() {
        if (!isMediaRecorderEnable) {
            if (mediaRecorderCallback != null) {
                mediaRecorderCallback.onFail();
            }
        }
        // With no recorder, or no recording running, the call reports failure and changes nothing.
        if (mediaRecorder == null) {
            if (mediaRecorderCallback != null) {
                mediaRecorderCallback.onFail();
            }
            return;
        }
        if (!isMediaRecording) {
            if (mediaRecorderCallback != null) {
                mediaRecorderCallback.onFail();
            }
            return;
        }
        // Order matters: stop finalises the file, then reset and release free the recorder before
        // the reference is dropped. stop throws when no frame was encoded yet; the file is then
        // unusable, so it is deleted and the stop reported as failed.
        boolean stopped = true;
        try {
            mediaRecorder.stop();
        } catch (RuntimeException e) {
            stopped = false;
            mediaFile.delete();
        }
        mediaRecorder.reset();
        mediaRecorder.release();
        mediaRecorder = null;

        // The file is passed to onSuccess before the field is cleared below.
        if (mediaRecorderCallback != null) {
            if (stopped) {
                mediaRecorderCallback.onSuccess(mediaFile);
            } else {
                mediaRecorderCallback.onFail();
            }
        }
        // Clearing these lets the next startRecording pass its already-recording check with a
        // fresh callback.
        mediaFile = null;
        isMediaRecording = false;
        mediaRecorderCallback = null;
    }

    public void setNotificationEngine(MediaProjectionNotificationEngine notificationEngine) {
        this.notificationEngine = notificationEngine;
    }

    /**
     * Without an engine the service stays in the background.
     */
    private void showNotification() {
        if (notificationEngine == null) {
            return;
        }
        startForeground(ID_MEDIA_PROJECTION, notificationEngine.getNotification());
    }
}
