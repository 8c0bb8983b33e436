// Stand-in for the online AI service that solves a photographed question (it can't be had here): it answers
// from the image it is sent, its pixel size and a hash of its bytes, LATER on the main looper, and fails when
// the image can't be read or when a test told it to (setFailure).
package com.alvoro.sixedu.aiservice;

import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.security.MessageDigest;

public class AiSolveService {
    public interface Callback {
        void onAnswer(String answer);

        void onError(String message);
    }

    private static String failure;

    /** Tests only: every later request fails with this message (null: answer again). */
    public static void setFailure(String message) {
        failure = message;
    }

    public static void solve(byte[] image, final Callback callback) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(image, 0, image.length, options);
        final String error = failure != null ? failure : options.outWidth <= 0 ? "图片无法识别" : null;
        final String answer = error != null ? null : "AI解答（替身服务）\n题目图片：" + options.outWidth + "×"
                + options.outHeight + " 像素，" + image.length + " 字节\n图片指纹：" + hash(image);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (error != null) {
                    callback.onError(error);
                } else {
                    callback.onAnswer(answer);
                }
            }
        });
    }

    private static String hash(byte[] bytes) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(bytes)) {
                hex.append(String.format("%02x", b));
            }
            return hex.substring(0, 12);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
