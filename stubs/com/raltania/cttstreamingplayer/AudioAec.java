// Stand-in for the streaming player's echo-cancelling audio (com.raltania.cttstreamingplayer.AudioAec,
// native code that can't be had): it sets the phone's audio mode for a call and checks that a
// recorder and a player can be made.
package com.raltania.cttstreamingplayer;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;

public class AudioAec {

    private static final int SAMPLE_RATE = 16000;
    private static AudioAec instance;

    public static synchronized AudioAec getInstance() {
        if (instance == null) {
            instance = new AudioAec();
        }
        return instance;
    }

    /** On: the phone's audio goes into call mode on the speaker; off: back to normal. */
    public static void chooseVoiceMode(Context context, boolean on) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        audioManager.setMode(on ? AudioManager.MODE_IN_COMMUNICATION : AudioManager.MODE_NORMAL);
        audioManager.setSpeakerphoneOn(on);
    }

    /** True when the phone offers buffers for 16 kHz mono recording and playing. */
    public boolean initRecorderAndPlayer() {
        int record = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        int play = AudioTrack.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
        return record > 0 && play > 0;
    }
}
