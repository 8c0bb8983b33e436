/*
 * Supplies the notification AVService shows when it moves to the foreground.
 */
package cn.welmelia.av_architecture.bridge;

import android.app.Notification;

public interface MediaProjectionNotificationEngine {
    public Notification getNotification();
}
