/*
 * Keeps one shared AudioDeviceManager per class loader, created lazily by getInstance. init must
 * run before audioManager is usable, since it stays null until then.
 */
package com.alvoro.sixedu.video;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

public class AudioDeviceManager {
    private static final String TAG = AudioDeviceManager.class.getSimpleName();
    private static AudioDeviceManager instance;
    private Context context;
    private AudioManager audioManager;

    private AudioDeviceManager() {}

    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * creating an instance.
     */
    public static AudioDeviceManager getInstance() {
        if (instance == null) {
            synchronized (AudioDeviceManager.class) {
                if (instance == null) {
                    instance = new AudioDeviceManager();
                }
            }
        }
        return instance;
    }

    public void init(Context context) {
        // Taken from the application context rather than the passed one; a later init call
        // replaces it.
        audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    }

    public void registerHeadsetReceiver() {
    }

    private BroadcastReceiver headsetReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
        }
    };
}
