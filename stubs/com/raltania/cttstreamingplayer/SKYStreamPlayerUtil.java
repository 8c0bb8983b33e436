// Stand-in for the device stream player (com.raltania.cttstreamingplayer.SKYStreamPlayerUtil, native
// code for the device's P2P/relay stream that can't be had). Sessions get ids > 0; a callup reaches
// the device only while the cloud stand-in has it online. A live stream makes its own frames (a test
// picture with the device id, the time, the frame number and the logo) at 10 per second, draws them
// onto the render surface, reports them through IPlayerOnActionModel and keeps the last one for
// snapShot, which writes a real JPEG. Talk and mute state are kept per session; mute follows the
// SDK's setter convention: setAudioMuteStatus(id, true) turns the sound on, false mutes it, and
// getAudioMuteStatus answers true while muted. Recording video is not offered (-1).
package com.raltania.cttstreamingplayer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Log;
import android.view.Surface;

import com.raltania.cttstreamingplayer.interf.IPlayerOnActionModel;
import com.raltania.schoolcloud.api.CloudStore;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class SKYStreamPlayerUtil {

    private static final String TAG = "SKYStreamPlayer";
    private static final int FRAME_MS = 100;
    private static SKYStreamPlayerUtil instance;

    private final AtomicLong nextId = new AtomicLong(1);
    private final Map<Long, Session> sessions = new ConcurrentHashMap<>();
    private String logDir;
    private Bitmap logo;

    private static class Session {
        IPlayerOnActionModel listener;
        boolean fisheye;
        boolean loggedIn;
        String natType = "";
        Thread stream;
        volatile boolean live;
        boolean muted;
        boolean talking;
        Surface surface;
        int surfaceW, surfaceH;
        float angleX, angleY, scale = 1;
        Bitmap lastFrame;
        long frames;
        RectF pip;
    }

    public static synchronized SKYStreamPlayerUtil getInstance() {
        if (instance == null) {
            instance = new SKYStreamPlayerUtil();
        }
        return instance;
    }

    public void setSDKLogSavaePath(String dir) {
        logDir = dir;
    }

    /** A new session; its events go to the context when it is an IPlayerOnActionModel. */
    public long initPlayerSDK(Object config, Context context) {
        Session session = new Session();
        session.listener = context instanceof IPlayerOnActionModel ? (IPlayerOnActionModel) context : null;
        long id = nextId.getAndIncrement();
        sessions.put(id, session);
        log("init " + id);
        return id;
    }

    /** fisheye = 1 (model 0461) makes square pictures. */
    public int setRenderingProperty(long id, int mode, int fisheye, String param, int flags, Object extra) {
        Session session = sessions.get(id);
        if (session == null) {
            return -1;
        }
        session.fisheye = fisheye == 1;
        return 0;
    }

    /** The logo (a bitmap file) drawn into the top left corner of each picture. */
    public int setLogoAndPosition(String bmpPath, Object position) {
        logo = bmpPath == null ? null : BitmapFactory.decodeFile(bmpPath);
        return logo == null ? -1 : 0;
    }

    public int loginPlayerSDK(long id, HashMap<String, String> params) {
        Session session = sessions.get(id);
        if (session == null || isEmpty(params.get("self.uid"))) {
            return -1;
        }
        session.loggedIn = true;
        log("login " + id + " " + params.get("self.uid") + " stun " + params.get("stun.url") + ":" + params.get("stun.port")
                + " turn " + params.get("turn.url") + ":" + params.get("turn.port"));
        return 0;
    }

    /** Calls the device edge.uid; the answer comes later through OnActionModel. */
    public int callupPlayerSDK(long id, HashMap<String, String> params) {
        final Session session = sessions.get(id);
        if (session == null || !session.loggedIn || isEmpty(params.get("edge.uid"))) {
            return -1;
        }
        stopStream(session);
        final String qid = params.get("edge.uid");
        session.natType = params.get("kChannelNATType") == null ? "" : params.get("kChannelNATType");
        session.live = true;
        session.stream = new Thread(new Runnable() {
            @Override
            public void run() {
                stream(session, qid);
            }
        }, TAG + "-" + id);
        session.stream.start();
        log("callup " + id + " " + qid);
        return 0;
    }

    public int hangupPlayerSDK(long id) {
        Session session = sessions.get(id);
        if (session == null) {
            return -1;
        }
        if (stopStream(session)) {
            report(session, "kChannelState", "0");
        }
        log("hangup " + id);
        return 0;
    }

    public int logoutPlayerSDK(long id) {
        Session session = sessions.get(id);
        if (session == null) {
            return -1;
        }
        session.loggedIn = false;
        log("logout " + id);
        return 0;
    }

    public int destroyPlayerSDK(long id) {
        Session session = sessions.remove(id);
        if (session == null) {
            return -1;
        }
        stopStream(session);
        log("destroy " + id);
        return 0;
    }

    /** The surface the pictures are drawn on; the last picture file (if any) shows until a frame comes. */
    public int setRenderView(long id, Surface surface, int w, int h, int x, int y, String lastPicturePath, int flags) {
        Session session = sessions.get(id);
        if (session == null) {
            return -1;
        }
        synchronized (session) {
            session.surface = surface;
            session.surfaceW = w;
            session.surfaceH = h;
            Bitmap first = session.lastFrame;
            if (first == null && lastPicturePath != null) {
                first = BitmapFactory.decodeFile(lastPicturePath);
            }
            if (first != null) {
                draw(session, first);
            }
        }
        return 0;
    }

    /** Returns once no picture is being drawn onto the surface any more. */
    public int removeRenderView(long id) {
        Session session = sessions.get(id);
        if (session == null) {
            return -1;
        }
        synchronized (session) {
            session.surface = null;
        }
        return 0;
    }

    public int onSizePlayerSDK(long id, int w, int h) {
        Session session = sessions.get(id);
        if (session == null) {
            return -1;
        }
        synchronized (session) {
            session.surfaceW = w;
            session.surfaceH = h;
        }
        return 0;
    }

    /** Draws the last picture again. */
    public int onDrawPlayerSDK(long id) {
        Session session = sessions.get(id);
        if (session == null) {
            return -1;
        }
        synchronized (session) {
            if (session.lastFrame != null) {
                draw(session, session.lastFrame);
            }
        }
        return 0;
    }

    public int vodSetRenderViewAngles(long id, float x, float y) {
        Session session = sessions.get(id);
        if (session == null) {
            return -1;
        }
        session.angleX = x;
        session.angleY = y;
        return 0;
    }

    public int vodSetRenderViewScale(long id, float scale) {
        Session session = sessions.get(id);
        if (session == null) {
            return -1;
        }
        session.scale = scale;
        return 0;
    }

    public float[] vodGetRenderViewAngles(long id) {
        Session session = sessions.get(id);
        return session == null ? new float[]{0, 0} : new float[]{session.angleX, session.angleY};
    }

    /** soundOn false mutes the device's sound, true plays it. */
    public int setAudioMuteStatus(long id, boolean soundOn) {
        Session session = sessions.get(id);
        if (session == null) {
            return -1;
        }
        session.muted = !soundOn;
        return 0;
    }

    /** True while muted. */
    public boolean getAudioMuteStatus(long id) {
        Session session = sessions.get(id);
        return session != null && session.muted;
    }

    public int startCaptureAudio(long id) {
        Session session = sessions.get(id);
        if (session == null || !session.live) {
            return -1;
        }
        session.talking = true;
        return 0;
    }

    public int stopCaptureAudio(long id) {
        Session session = sessions.get(id);
        if (session == null) {
            return -1;
        }
        session.talking = false;
        return 0;
    }

    /** on = 1: the part rect (in stream pixels) of each picture comes through OnSessionDataStream. */
    public int enablePictureInPictureNew(long id, int on, RectF rect, int pipType, int flags, int bufferBytes) {
        Session session = sessions.get(id);
        if (session == null) {
            return -1;
        }
        session.pip = on == 1 ? new RectF(rect) : null;
        return 0;
    }

    /** Writes the last picture as a JPEG (w x h, or its own size for -1); 1 on success. */
    public int snapShot(long id, String path, int w, int h, int quality, Object extra, int flags) {
        Session session = sessions.get(id);
        if (session == null) {
            return 0;
        }
        Bitmap frame;
        synchronized (session) {
            frame = session.lastFrame;
        }
        if (frame == null) {
            return 0;
        }
        if (w > 0 && h > 0) {
            frame = Bitmap.createScaledBitmap(frame, w, h, true);
        }
        File file = new File(path);
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            return frame.compress(Bitmap.CompressFormat.JPEG, quality, out) ? 1 : 0;
        } catch (Exception e) {
            Log.e(TAG, "snapShot " + path, e);
            return 0;
        }
    }

    public int startRecordVideo(long id, String path) {
        log("startRecordVideo not offered: " + path);
        return -1;
    }

    public int stopRecordVideo(long id) {
        return -1;
    }

    // ---- the device side, for tests and the start ----

    /** The newest session's id, 0 when there is none. */
    public long lastSessionId() {
        long id = 0;
        for (long key : sessions.keySet()) {
            id = Math.max(id, key);
        }
        return id;
    }

    /** Whether the phone is talking to the device in this session. */
    public boolean isTalking(long id) {
        Session session = sessions.get(id);
        return session != null && session.talking;
    }

    // ---- the stream ----

    private void stream(Session session, String qid) {
        if (!deviceOnline(qid)) {
            session.live = false;
            HashMap<String, String> failed = new HashMap<>();
            failed.put("messageType", "0");
            failed.put("statusCode", "404");
            failed.put("statusInfo", "device offline, ");
            failed.put("kChannelState", "0");
            send(session, failed);
            return;
        }
        report(session, "kChannelNATType", session.natType);
        report(session, "kChannelState", "2");
        int width = session.fisheye ? 480 : 640;
        int height = session.fisheye ? 480 : 360;
        long second = System.currentTimeMillis();
        while (session.live) {
            Bitmap frame = makeFrame(qid, width, height, session.frames + 1);
            synchronized (session) {
                session.lastFrame = frame;
                session.frames++;
                draw(session, frame);
            }
            HashMap<String, String> data = new HashMap<>();
            data.put("rendVideoNumber", String.valueOf(session.frames));
            data.put("renderingStatus", "1");
            if (session.listener != null) {
                session.listener.OnSessionData(data);
            }
            RectF pip = session.pip;
            if (pip != null) {
                sendPip(session, frame, pip);
            }
            if (System.currentTimeMillis() - second >= 1000) {
                second = System.currentTimeMillis();
                if (!deviceOnline(qid)) {
                    session.live = false;
                    HashMap<String, String> ended = new HashMap<>();
                    ended.put("kChannelState", "0");
                    ended.put("kchannelCallUpString", "device offline");
                    send(session, ended);
                    return;
                }
                // what a second of this picture weighs as JPEG
                ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
                frame.compress(Bitmap.CompressFormat.JPEG, 60, jpeg);
                report(session, "kChannelReaderBitrate", String.valueOf(jpeg.size() * (1000 / FRAME_MS) / 1024));
            }
            try {
                Thread.sleep(FRAME_MS);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /** Ends the stream; true when it was live. */
    private boolean stopStream(Session session) {
        boolean wasLive = session.live;
        session.live = false;
        Thread stream = session.stream;
        session.stream = null;
        if (stream != null && stream != Thread.currentThread()) {
            stream.interrupt();
            try {
                stream.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        session.talking = false;
        return wasLive;
    }

    private Bitmap makeFrame(String qid, int width, int height, long number) {
        Bitmap frame = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(frame);
        canvas.drawColor(Color.rgb(70, 90, 110));
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.rgb(230, 220, 190));
        canvas.drawRect(width / 8f, height / 3f, width * 7 / 8f, height, paint);
        paint.setColor(Color.rgb(255, 140, 0));
        float x = (number * 8) % width;
        canvas.drawRect(x, height / 3f, x + width / 16f, height, paint);
        if (logo != null) {
            canvas.drawBitmap(logo, null, new Rect(8, 8, 8 + height / 6 * logo.getWidth() / Math.max(1, logo.getHeight()), 8 + height / 6), null);
        }
        paint.setColor(Color.WHITE);
        paint.setTextSize(height / 14f);
        String time = new SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(new Date());
        canvas.drawText(qid + "  " + time + "  #" + number, 8, height - 12, paint);
        return frame;
    }

    /** Draws a picture onto the render surface, zoomed and moved as the view asks. Call with the session held. */
    private void draw(Session session, Bitmap frame) {
        if (session.surface == null || !session.surface.isValid()) {
            return;
        }
        try {
            Canvas canvas = session.surface.lockCanvas(null);
            int w = session.surfaceW > 0 ? session.surfaceW : canvas.getWidth();
            int h = session.surfaceH > 0 ? session.surfaceH : canvas.getHeight();
            canvas.scale(session.scale, session.scale, w / 2f, h / 2f);
            canvas.translate(session.angleX, session.angleY);
            canvas.drawBitmap(frame, null, new Rect(0, 0, w, h), null);
            session.surface.unlockCanvasAndPost(canvas);
        } catch (RuntimeException e) {
            // the surface went away between the check and the draw
            Log.w(TAG, "draw: " + e.getMessage());
        }
    }

    /** The pip part (in stream pixels: 1920x1080, fisheye 1504x1504) of the frame as bottom-up RGBA. */
    private void sendPip(Session session, Bitmap frame, RectF pip) {
        float sx = frame.getWidth() / (session.fisheye ? 1504f : 1920f);
        float sy = frame.getHeight() / (session.fisheye ? 1504f : 1080f);
        int l = Math.max(0, (int) (pip.left * sx));
        int t = Math.max(0, (int) (pip.top * sy));
        int w = Math.min(frame.getWidth(), (int) (pip.right * sx)) - l;
        int h = Math.min(frame.getHeight(), (int) (pip.bottom * sy)) - t;
        if (w <= 0 || h <= 0 || session.listener == null) {
            return;
        }
        int[] pixels = new int[w * h];
        frame.getPixels(pixels, 0, w, l, t, w, h);
        byte[] rgba = new byte[4 * w * h];
        for (int row = 0; row < h; row++) {
            for (int col = 0; col < w; col++) {
                int c = pixels[(h - 1 - row) * w + col];
                int i = 4 * (row * w + col);
                rgba[i] = (byte) (c >> 16);
                rgba[i + 1] = (byte) (c >> 8);
                rgba[i + 2] = (byte) c;
                rgba[i + 3] = (byte) (c >>> 24);
            }
        }
        session.listener.OnSessionDataStream(rgba, rgba.length, w, h);
    }

    private void report(Session session, String key, String value) {
        HashMap<String, String> model = new HashMap<>();
        model.put(key, value);
        send(session, model);
    }

    private void send(Session session, HashMap<String, String> model) {
        if (session.listener != null) {
            session.listener.OnActionModel(model);
        }
    }

    private void log(String line) {
        Log.d(TAG, line);
        if (logDir == null) {
            return;
        }
        try (FileWriter writer = new FileWriter(new File(logDir, "SKYStreamPlayer.log"), true)) {
            writer.write(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date()) + " " + line + "\n");
        } catch (Exception e) {
            Log.w(TAG, "log: " + e.getMessage());
        }
    }

    /** Whether the cloud stand-in has the device online (reachable for a stream). */
    private static boolean deviceOnline(String qid) {
        CloudStore.Device device = CloudStore.deviceInfo(qid);
        return device != null && device.online == 1;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
