/*
 * Measures network quality by running one system ping against a fixed host on a background thread,
 * pulling the round-trip time and packet-loss percentage from its output, and keeping the last
 * five of each. A Handler created with the singleton delivers each sample and the good/bad verdict
 * to the registered listener, so callbacks run on that thread rather than the ping thread. start()
 * triggers a measurement, resetToCheck() asks for a verdict from the stored samples, and stop()
 * drops the listener and clears the history.
 */
package com.alvoro.sixedu.video.live;

import android.os.Handler;
import android.os.Message;

import com.alvoro.sixedu.utils.log.Tracer;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PingManager {

    public static final String TAG = PingManager.class.getSimpleName();
    /**
     * An average delay at or above this, or an average loss at or above NORMAL_LOSS_PACKET, makes
     * the network count as not good.
     */
    public static final int NORMAL_DELAY_TIME = 150; // 正常视频延时150ms
    public static final int NORMAL_LOSS_PACKET = 8; // 正常丢包率 8%
    private static PingManager instance;
    /**
     * Histories capped at five entries, written by the ping thread and read by the synchronized
     * check methods.
     */
    private List<Float> delayTimeList = new LinkedList<>();
    private List<Integer> lossPacketList = new LinkedList<>();

    private boolean isDoTask;
    private String pingHost = "www.baidu.com";
    private String time;
    private String[] timeSS;
    private float timeValue;
    private int subTimeBeginIndex;
    private int subTimeEndIndex;
    private int lossPacketBeginIndex;
    private int lossPacketEndIndex;
    private int lossPacketValue;
    private String value;
    private String lossPacket;

    /**
     * Runs on the single-thread pool; the loop clears isDoTask after one pass, so each start()
     * gives one ping and one parse, then a 1.5 s sleep that also holds back the next queued task.
     */
    private Runnable runnable = new Runnable() {
        public void run() {
            while (isDoTask) {
                Tracer.e(TAG, "run: 开始ping");
                value = ping(pingHost);
                Tracer.e(TAG, "run: 结束ping");
                Tracer.e(TAG, "run: 开始解析");
                parsePingValue(value);
                isDoTask = false;
                try {
                    Thread.sleep(1500);
                } catch (InterruptedException e) {
                    Tracer.e(TAG, e.toString());
                }
            }
        }
    };


    interface OnPingValueListener {
        void onPingValue(int pingTime, int lossPacket);

        void onCheckResult(boolean isNetworkGood);

        void onPingAveragValue(String sbDelayTime, String sbLossPacket);
    }

    /**
     * Handler() binds to the looper of the thread that constructs the singleton, so that thread
     * must have one; what 1 forwards a sample, what 2 computes and forwards the verdict, and what
     * 0 queues another ping run.
     */
    private Handler handler = new Handler() {

        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 0:
                    threadPool.execute(runnable);
                    break;
                case 1:
                    if (onPingValueListener != null) {
                        onPingValueListener.onPingValue(msg.arg1, msg.arg2);
                    }
                    break;
                case 2:
                    if (onPingValueListener != null) {
                        onPingValueListener.onCheckResult(checkPhoneNetworkQuality());
                    }
                    break;
                default:
                    break;
            }
        }
    };

    private PingManager() {
    }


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

    private OnPingValueListener onPingValueListener;
    private ExecutorService threadPool = Executors.newSingleThreadExecutor();
    private StringBuffer sbDelayTime;
    private StringBuffer lossPacketSB;

    public void setOnPingValueListener(OnPingValueListener l) {
        onPingValueListener = l;
    }

    public void start() {
        // Pending messages are dropped first, so a sample or verdict queued earlier is not
        // delivered after the restart.
        handler.removeCallbacksAndMessages(null);
        isDoTask = true;
        threadPool.execute(runnable);
    }

    public void resetToCheck(int time) {
        // Sends message 2 so the quality check and its callbacks run on the handler's thread.
        handler.obtainMessage(2).sendToTarget();
    }

    /**
     * 解析 ping 的值
     *
     * @param value
     */
    private synchronized void parsePingValue(String value) {
        try {
            if (value == null || value.equals("")) {
                Tracer.e(TAG, "ping value is null");
                // An empty result from a failed ping is recorded as exactly the threshold values,
                // 150 ms and 8%, which count as not good, so failed pings pull the averages toward
                // a bad verdict.
                delayTimeList.add((float) NORMAL_DELAY_TIME);
                lossPacketList.add(NORMAL_LOSS_PACKET);
                return;
            }
            // ping() joins output lines without separators, so the reply line's "ms" runs straight
            // into the statistics line's "---". For example, "time=23.4 ms--- ..." gives
            // "time=23.4", which parses to 23.4. If "time=" is missing, no delay sample is added,
            // the packet loss is still parsed, and the result message carries a delay of 0.
            timeValue = 0;
            subTimeBeginIndex = value.indexOf("time=");
            if (subTimeBeginIndex >= 0) {
                subTimeEndIndex = value.indexOf("ms---", subTimeBeginIndex);
                time = value.substring(subTimeBeginIndex, subTimeEndIndex);
                time = time.trim();
                timeSS = time.split("=");
                timeValue = Float.parseFloat(timeSS[1]); // 将string 转为 float
                delayTimeList.add(timeValue);
            }

            // Worked example: in "1 received, 0% packet loss" the text after "received, " is "0%
            // ", which is trimmed and stripped of % to give 0; if "packet loss" is absent the
            // substring call throws, the catch logs it and no message is sent.
            lossPacketBeginIndex = value.indexOf("received, ");
            lossPacketBeginIndex = lossPacketBeginIndex + 10; // 加10 跳过 "received, "
            lossPacketEndIndex = value.indexOf("packet loss");
            lossPacket = value.substring(lossPacketBeginIndex, lossPacketEndIndex);
            lossPacket = lossPacket.trim();
            lossPacket = lossPacket.replace("%", "");
            lossPacketValue = Integer.parseInt(lossPacket); // 将string 转为 int
            lossPacketList.add(lossPacketValue);

            Message message = handler.obtainMessage();
            // The delay is truncated to whole milliseconds, so 23.4 ms arrives as 23.
            message.arg1 = (int) timeValue;
            message.arg2 = lossPacketValue;
            message.what = 1;
            message.sendToTarget();
        } catch (Exception e) {
            Tracer.e(TAG, e.toString());
        } finally {
            // Runs on success, failure and the empty-input path alike, trimming both histories
            // back to five.
            checkDelayTimeListCount();
            checkLossPacketListCount();
        }
    }


    private synchronized void checkDelayTimeListCount() {
        // Removes one entry per call and recurses until at most five remain.
        if (delayTimeList.size() > 5) {
            delayTimeList.remove(0);
            checkDelayTimeListCount();
        }
    }

    private synchronized void checkLossPacketListCount() {
        if (lossPacketList.size() > 5) {
            lossPacketList.remove(0);
            checkLossPacketListCount();
        }
    }

    /**
     * 检查 手机网络: 是否稳定
     *
     * @return 稳定: true.  不稳定: false.
     */
    public synchronized boolean checkPhoneNetworkQuality() {
        float delayTime = checkTimeAverage();
        float packetsLoss = checkLossPacketAverage();
        // Both summaries exist only after each average has been built at least once; an empty list
        // returns 0 and leaves the previous summary in place.
        if (onPingValueListener != null && sbDelayTime != null && lossPacketSB != null) {
            onPingValueListener.onPingAveragValue(sbDelayTime.toString(), lossPacketSB.toString());
        }
        // Example: an average delay of 85 ms with 4% loss gives true, while a delay average of 150
        // alone gives false; empty histories average to 0 and count as good.
        return !(delayTime >= NORMAL_DELAY_TIME || packetsLoss >= NORMAL_LOSS_PACKET);
    }

    /**
     * 检查 delay time 平均值
     */
    public synchronized float checkTimeAverage() {
        if (delayTimeList.size() == 0) {
            return 0;
        }
        float sum = 0;
        sbDelayTime = new StringBuffer();
        sbDelayTime.append("ping延时平均值：(");
        for (float value : delayTimeList) {
            sum += value;
            sbDelayTime.append(value + "+");
        }
        sbDelayTime.deleteCharAt(sbDelayTime.length() - 1);
        // The logged average is truncated to an int while the returned value keeps the fraction:
        // samples 20.0 and 25.0 log =22ms but return 22.5.
        sbDelayTime.append(")/" + delayTimeList.size() + "=" + (int) (sum / (1.0f * delayTimeList.size())) + "ms");
        return sum / (1.0f * delayTimeList.size());
    }


    /**
     * 检查 loss packet 平均值
     */
    public synchronized float checkLossPacketAverage() {
        if (lossPacketList.size() == 0) {
            return 0;
        }
        int sum = 0;
        lossPacketSB = new StringBuffer();
        lossPacketSB.append("ping丢包率平均值：(");
        for (int value : lossPacketList) {
            sum += value;
            lossPacketSB.append(value + "+");
        }
        lossPacketSB.deleteCharAt(lossPacketSB.length() - 1);
        lossPacketSB.append(")/" + lossPacketList.size() + "=" + sum / (1.0f * lossPacketList.size()) + "%");
        return sum / (1.0f * lossPacketList.size());
    }

    public synchronized void stop() {
        // Messages a running ping posts after this find no listener, so they are ignored.
        onPingValueListener = null;
        handler.removeCallbacksAndMessages(null);
        isDoTask = false;
        delayTimeList.clear();
        lossPacketList.clear();
    }

    public String ping(String destip) {
        Process process = null;
        try {
            String line = "";
            // -c 1 sends a single echo request; waitFor blocks the pool thread until ping exits,
            // and only then is its output read.
            String cmd = "ping -c 1 " + destip;
            process = Runtime.getRuntime().exec(cmd);
            Tracer.e(TAG, "wait start----");
            int status = process.waitFor();
            Tracer.e(TAG, "wait over----");
            InputStream is = process.getInputStream();
            BufferedReader br = new BufferedReader(
                    new InputStreamReader(is));
            StringBuffer buffer = new StringBuffer();
            while ((line = br.readLine()) != null) {
                Tracer.e(TAG, "result line: " + line);
                // Lines are joined with no separator, which parsePingValue's "ms---" search
                // depends on.
                buffer.append(line);
            }
            br.close();

            Tracer.e("Ping Return", "Status: " + status + " > " + buffer);
            return buffer.toString();
        } catch (Exception e) {
            Tracer.e(TAG, e.toString());
            // An empty string makes parsePingValue record the threshold fill-in values.
            return "";
        } finally {
            if (process != null) {
                process.destroy();
            }
        }
    }
}
