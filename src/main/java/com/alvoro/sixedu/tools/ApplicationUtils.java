package com.alvoro.sixedu.tools;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alvoro.sixedu.business.BusinessConstant;
import com.alvoro.sixedu.business.work.WorkFilter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Process-wide session state: the signed-in user, the selected child, the list filters and the
 * app's folders.
 */
public class ApplicationUtils {

    public static boolean autoLogin = false;

    public static String userId = "";
    public static int userType;
    public static String bindMobile = "";
    public static String userAccount = "";
    public static String userKey = "";
    public static String nickName = "";
    public static String userPhoto = "";
    public static String defaultAreaCode = "+86";

    public static int guideStatusInfo;
    public static int selectChildPos = 0;
    public static int firstLoadHeader = 0;

    /** Root of the app's own files; set by AssetsTools.initFilePath. */
    public static File appParentFolder;

    public static BusinessConstant businessConstant = new BusinessConstant();
    public static WorkFilter workFilter;
    public static WorkFilter wordFilter;
    public static WorkFilter questionFilter;

    public static CloudPushService aliPushService = CloudPushService.getInstance();

    /** Set by the push layer when the app is opened from a notification about a companion. */
    public static boolean checkAccompanyMessage = false;

    private static final List<Activity> historyList = new ArrayList<>();

    /**
     * The Uri of dir/name, or null when that file doesn't exist.
     */
    public static Uri getFile(Context context, String dir, String name) {
        File file = new File(dir, name);
        if (!file.exists()) {
            return null;
        }
        return Uri.fromFile(file);
    }

    public static void addActivityToHistoryList(Activity activity) {
        historyList.add(activity);
    }

    public static void removeActivityFromHistoryList(Activity activity) {
        historyList.remove(activity);
    }

    public static boolean isCheckAccompanyMessage() {
        return checkAccompanyMessage;
    }
}
