/*
 * Keeps a rolling window of the last ten received speed samples and reports their integer average,
 * logging the sum behind it.
 */
package com.alvoro.sixedu.video.live;

import com.alvoro.sixedu.utils.log.Tracer;

import java.util.LinkedList;
import java.util.List;

public class P2PVideoSpeed {
    public static final int NORMAL_SPEED = 150; //  每秒包大小, 单位kb
    public static final int LAST_RECEIVE_SPEED_LIST_COUNT = 10;
    private static final String TAG = P2PVideoSpeed.class.getSimpleName();
    List<Integer> speedList = new LinkedList<>();
    StringBuffer sb = new StringBuffer();

    public void addSpeed(int speed) {
        speedList.add(speed);
        // Adding an eleventh sample drops the oldest one, so the list never holds more than
        // LAST_RECEIVE_SPEED_LIST_COUNT entries.
        if (speedList.size() > LAST_RECEIVE_SPEED_LIST_COUNT) {
            speedList.remove(0);
        }
    }

    public int getSpeedAverage() {
        if (speedList.size() < LAST_RECEIVE_SPEED_LIST_COUNT) { // 不足LAST_RECEIVE_SPEED_LIST_COUNT个时返回-1
            return -1;
        }
        int action = 0;
        sb.delete(0, sb.length());
        sb.append("接收速度平均值: (");
        for (int i : speedList) {
            action += i;
            sb.append(i + "+");
        }
        sb.deleteCharAt(sb.length() - 1);
        // Integer division truncates: ten samples summing to 1505 give 150, logged as
        // (...)/10=150KB/S.
        sb.append(")/" + speedList.size() + "=" + action / speedList.size() + "KB/S");
        Tracer.e(TAG, sb.toString());
        return action / speedList.size();
    }

    public int getSpeedCount() {
        return speedList.size();
    }
}
