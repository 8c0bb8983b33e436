/*
 * Measures network quality by running a one-packet system ping against a fixed host and keeping
 * the most recent delay and packet-loss samples. start() posts a message to a Handler, which hands
 * the ping to a single-thread executor; the output is parsed there, stored, and sent back through
 * the Handler to the listener. resetToCheck() posts a different message whose handling averages
 * the stored samples, reports the average formulas as text and then a pass/fail verdict against
 * the 150 ms and 8% limits. The sample lists and parse scratch fields are shared between the
 * executor and Handler threads and are touched inside synchronized methods.
 */
package com.alvoro.sixedu.home.device.network.analysis;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * ping检测
 */

public class PingManager {
    public static final String TAG = PingManager.class.getSimpleName();
    private static PingManager instance;
    /**
     * A delay average at or above this counts as poor; it is also the sample recorded when a ping
     * returns no output.
     */
    public static final int NORMAL_DELAY_TIME = 150;//检测延时时间正常均值(ms)
    /**
     * A loss average at or above this counts as poor; it is also the sample recorded when a ping
     * returns no output.
     */
    public static final int NORMAL_LOSS_PACKET = 8;//检测丢包率正常均值(%)
    /**
     * Trimmed to the latest five samples after each parse; the oldest sits at index 0.
     */
    private List<Float> delayTimeList = new LinkedList<Float>();//检测到的延时时间列表
    private List<Integer> lossPacketList = new LinkedList<Integer>();//检测到的丢包率列表

    private OnPingValueListener onPingValueListener;

    private String pingHost = "www.baidu.com";

    /**
     * Scratch values reused by each parse; they only matter inside the synchronized call that sets
     * them.
     */
    private String time;
    private int subTimeBeginIndex;
    private int subTimeEndIndex;
    private float timeValue;
    private String[] timeSS;
    private int lossPacketValue;
    private String lossPacket;
    private int lossPacketBeginIndex;
    private int lossPacketEndIndex;

    /**
     * Rebuilt by the average methods and kept afterwards so the last formulas can be reported.
     */
    private StringBuffer sbDelayTime;
    private StringBuffer lossPacketSB;

    /**
     * Runs on the executor thread: one blocking ping, then parsing into the shared lists.
     */
    private Runnable runnable = new Runnable() {
        // 这里作为扫描结果的临时变量
        String value;

        @Override
        public void run() {
            value = ping(pingHost);
            parsePingValue(value);
        }
    };

    /**
     * Built with the no-argument constructor, so it is bound to the Looper of the thread that
     * first calls getInstance(); listener callbacks run on that thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0://启动ping检测
                    // Moves the blocking ping off the Handler thread; the single-thread pool runs
                    // queued pings one after another.
                    threadPool.execute(runnable);
                    break;
                case 1://onPingValue回调
                    if (onPingValueListener != null) {
                        // arg1 is the delay truncated to whole ms (0 when no reply time was
                        // found), arg2 the loss percentage.
                        onPingValueListener.onPingValue(msg.arg1, msg.arg2);
                    }
                    break;
                case 2://启动检测phone网络
                    if (onPingValueListener != null) {
                        // Averages are computed only when a listener is set.
                        boolean isNormal = checkPhoneNetworkQuality();
                        onPingValueListener.onCheckResult(isNormal);
                    }
                    break;
            }
        }
    };

    private ExecutorService threadPool = Executors.newSingleThreadExecutor();

    /**
     * Lazily creates the shared instance, re-checking inside a class lock so concurrent first
     * calls build one object.
     */
    public static PingManager getInstance() {
        if (instance == null) {
            synchronized (PingManager.class) {
                if (instance == null) {
                    instance = new PingManager();
                }
            }
        }
        return instance;
    }

    private PingManager() {

    }

    public void setOnPingValueListener(OnPingValueListener listener) {
        onPingValueListener = listener;
    }

    /*
    启动ping检测
     */
    public void start() {
        // Drops queued messages first, so repeated calls before the Handler runs lead to one ping
        // request, and a pending check from resetToCheck is discarded too.
        handler.removeCallbacksAndMessages(null);
        handler.sendEmptyMessage(0);
    }

    /*
    对当前phone网络质量进行检测
    type: 未使用
     */
    public void resetToCheck(int type) {
        handler.obtainMessage(2).sendToTarget();
    }

    /*
    解析检测到的值
     */
    private synchronized void parsePingValue(String value) {
        try {
            // An empty result is recorded as exactly the limits and no value message is sent; with
            // only such samples the averages equal the limits and the check reports poor quality,
            // since it compares with >=.
            if (value == null || value.equals("")) {
                Log.e(TAG, "ping value is null");
                delayTimeList.add((float) NORMAL_DELAY_TIME);
                lossPacketList.add(NORMAL_LOSS_PACKET);
                return;
            }
            // Lines are joined with no separator, so "ms---" is where the last reply's "ms" runs
            // into the statistics header. timeSS[1] must be the bare number, e.g. "time=23.4"
            // gives 23.4. A lost reply has no "time=": no delay sample, a delay of 0 in the message.
            timeValue = 0;
            subTimeBeginIndex = value.indexOf("time=");
            if (subTimeBeginIndex >= 0) {
                subTimeEndIndex = value.indexOf("ms---", subTimeBeginIndex);
                time = value.substring(subTimeBeginIndex, subTimeEndIndex).trim();
                timeSS = time.split("=");
                timeValue = Float.parseFloat(timeSS[1]);
                delayTimeList.add(timeValue);
            }

            // Example: "1 packets transmitted, 1 received, 0% packet loss" leaves "0%" between the
            // markers, giving 0.
            lossPacketBeginIndex = value.indexOf("received, ") + "received, ".length();
            lossPacketEndIndex = value.indexOf("packet loss");
            lossPacket = value.substring(lossPacketBeginIndex, lossPacketEndIndex).trim();
            lossPacketValue = Integer.parseInt(lossPacket.replace("%", ""));
            lossPacketList.add(lossPacketValue);

            Message msg1 = handler.obtainMessage();
            msg1.arg1 = (int) timeValue;
            msg1.arg2 = lossPacketValue;
            msg1.what = 1;
            msg1.sendToTarget();
        } catch (Exception e) {
            //do nothing
        } finally {
            // Any parse exception is ignored; a delay already added stays, no value message is
            // sent, and the lists are still trimmed here.
            checkDelayTimeListCount();
            checkLossPacketListCount();
        }
    }

    /*
    控制延时时间检测的值最大数量
     */
    private synchronized void checkDelayTimeListCount() {
        // Removes from the head until five remain; the recursion depth equals the excess, normally
        // one per parse.
        if (delayTimeList.size() > 5) {
            delayTimeList.remove(0);
            checkDelayTimeListCount();
        } else {
            return;
        }
    }

    /*
    控制丢包率检测的值最大数量
     */
    private synchronized void checkLossPacketListCount() {
        if (lossPacketList.size() > 5) {
            lossPacketList.remove(0);
            checkLossPacketListCount();
        } else {
            return;
        }
    }

    /*
    检测phone网络延时时间与丢包率质量
     */
    public synchronized boolean checkPhoneNetworkQuality() {
        float avgTime = checkTimeAverage();
        float avgLossPacket = checkLossPacketAverage();
        // The buffers are rebuilt only when a list is non-empty, so with empty lists this reports
        // the previous formulas, or nothing if none were ever built.
        if (onPingValueListener != null && sbDelayTime != null && lossPacketSB != null) {
            onPingValueListener.onPingAveragValue(sbDelayTime.toString(), lossPacketSB.toString());
        }
        // Normal only when both averages are strictly below their limits; empty lists average to 0
        // and pass.
        return !(avgTime >= NORMAL_DELAY_TIME || avgLossPacket >= NORMAL_LOSS_PACKET);
    }

    /*
    检测ping延时时间平均值
     */
    public synchronized float checkTimeAverage() {
        if (delayTimeList.size() == 0) {
            return 0f;
        }
        float num = 0f;
        sbDelayTime = new StringBuffer();
        sbDelayTime.append("ping延时平均值：(");
        for (float item : delayTimeList) {
            num += item;
            sbDelayTime.append(item + "+");
        }
        // Removes the trailing "+". E.g. delays 20, 30, 40 give "(20.0+30.0+40.0)/3=30ms" and
        // return 30.0; the text truncates to an int but the return value does not.
        sbDelayTime.deleteCharAt(sbDelayTime.length() - 1);
        sbDelayTime.append(")/" + delayTimeList.size() + "=" + (int) (num / (delayTimeList.size() * 1.0f)) + "ms");
        return num / (delayTimeList.size() * 1.0f);
    }

    /*
    检测ping丢包率平均值
     */
    public synchronized float checkLossPacketAverage() {
        if (lossPacketList.size() == 0) {
            return 0f;
        }
        int num = 0;
        lossPacketSB = new StringBuffer();
        lossPacketSB.append("ping丢包率平均值：(");
        for (int item : lossPacketList) {
            num += item;
            lossPacketSB.append(item + "+");
        }
        lossPacketSB.deleteCharAt(lossPacketSB.length() - 1);
        // Unlike the delay text, the loss average is printed unrounded, e.g. samples 0, 0, 1 give
        // "=0.33333334%".
        lossPacketSB.append(")/" + lossPacketList.size() + "=" + num / (lossPacketList.size() * 1.0f) + "%");
        return num / (lossPacketList.size() * 1.0f);
    }

    public synchronized void stop() {
        // Clears queued Handler messages and samples; a ping already handed to the executor still
        // finishes and adds its sample afterwards.
        handler.removeCallbacksAndMessages(null);
        delayTimeList.clear();
        lossPacketList.clear();
    }

    public String ping(String str) {
        String resault = "";
        Process p = null;
        BufferedReader in = null;
        try {
            Log.e("Ping Return", "start ping");
            // "-c 1" sends a single echo request; the host is appended to the command as is.
            p = Runtime.getRuntime().exec("ping -c 1 " + str);

            // Blocks until the ping process exits before its output is read.
            p.waitFor();
            InputStream input = p.getInputStream();
            in = new BufferedReader(new InputStreamReader(input));

            StringBuffer buffer = new StringBuffer();
            String line;
            while ((line = in.readLine()) != null) {
                Log.e("Ping Return", "readLine: " + line);
                // Lines are appended without separators, which the markers in parsePingValue rely
                // on.
                buffer.append(line);
            }

            Log.e("Ping Return", "Status: 0 > " + buffer.toString());
            resault = buffer.toString();
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
            if (p != null) {
                p.destroy();
            }
        }
        // Returns the empty string when exec or reading throws, which parsePingValue treats as a
        // failed ping.
        return resault;
    }


    /**
     * Receives per-ping values from message 1 and, for each check, the average formulas followed
     * by the verdict, all on the Handler's thread.
     */
    interface OnPingValueListener {
        void onPingValue(int timeValue, int lossPacketValue);

        void onPingAveragValue(String time, String lossPacket);

        void onCheckResult(boolean isNormal);
    }
}
