package com.alvoro.sixedu.event;

/**
 * Posted by AppManager when the upgrade check ends: result 0 = answered (see
 * AppManager.getUpgradeInfo()), 1 = failed.
 */
public class UpgradeAppEvent {
    private final int result;

    public UpgradeAppEvent(int result) {
        this.result = result;
    }

    public int getResult() {
        return result;
    }
}
