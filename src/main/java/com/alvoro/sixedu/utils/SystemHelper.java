/*
 * Lets an activity hand the foreground to another task of the same app by scanning the app's own
 * task list.
 */
package com.alvoro.sixedu.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

import java.util.List;

public class SystemHelper {

    /** Brings the app's other running task (the one already open) to the front. */
    public static void setTopApp(Activity activity) {
        // Below Android 6.0 nothing happens and the caller's task stays in front.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.AppTask> tasks = am.getAppTasks();
        for (ActivityManager.AppTask task : tasks) {
            // Only the first task whose id differs from the caller's is moved; the caller's own
            // task is skipped, and with a single task nothing moves.
            if (task.getTaskInfo().id != activity.getTaskId()) {
                task.moveToFront();
                return;
            }
        }
    }
}
