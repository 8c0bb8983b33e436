package com.alvoro.sixedu.manager;

/**
 * How the app process was started: 1 = launched normally through the start screen, 0 = not yet
 * (e.g. the system restored a screen after the process was killed).
 */
public class AppStatusManager {
    private static AppStatusManager instance;
    private int appStatus;

    public static synchronized AppStatusManager getInstance() {
        if (instance == null) {
            instance = new AppStatusManager();
        }
        return instance;
    }

    public void setAppStatus(int appStatus) {
        this.appStatus = appStatus;
    }
}
