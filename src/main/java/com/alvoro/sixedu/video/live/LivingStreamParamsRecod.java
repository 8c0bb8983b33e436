/*
 * Appends one timestamped line of bitrate, delay and packet-loss figures per recod() call to a
 * text file at the root of external storage, and closes that file in stopRecod(). The file is
 * opened once in the constructor with append off, so each new instance truncates it and starts an
 * empty log.
 */
package com.alvoro.sixedu.video.live;

import android.os.Environment;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 用来记录在直播时 码率大小、数据包延迟、数据包丢包率
 */
public class LivingStreamParamsRecod {
    /**
     * Stays null when the file could not be opened, and recod() then discards every line.
     */
    OutputStream outputStream;

    public LivingStreamParamsRecod() {
        File file = new File(Environment.getExternalStorageDirectory(), "LivingStreamParams.txt");
        try {
            outputStream = new BufferedOutputStream(new FileOutputStream(file, false));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    public void recod(String speed, String delayTime, String packetsLossRate) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String dateStr = sdf.format(new Date());
        StringBuffer date = new StringBuffer(dateStr).append("  ").append("码率: " + speed + "KB/S , ").append("延迟: " + delayTime + "ms , ").append("丢包: " + packetsLossRate + "%");
        date.append("\r\n");
        if (outputStream == null) {
            return;
        }
        try {
            // The labels are encoded with the platform default charset; flushing after each line
            // puts it on disk even if stopRecod() is never called.
            outputStream.write(date.toString().getBytes());
            outputStream.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void stopRecod() {
        if (outputStream != null) {
            try {
                outputStream.flush();
                outputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
