/*
 * Notified by AVService once a recording has actually started.
 */
package cn.welmelia.av_architecture.bridge;

public interface MediaRecordEventCallback {
    void startCallback();
}
