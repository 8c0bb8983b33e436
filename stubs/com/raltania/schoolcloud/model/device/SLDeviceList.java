// Stands in for the cloud SDK (com.raltania.schoolcloud): a plain model bean, only the members the app and the SDK test screen use.
package com.raltania.schoolcloud.model.device;

import java.util.ArrayList;

public class SLDeviceList {
    private int appNeedUpdate;
    private ArrayList<SLDeviceInfo> deviceList = new ArrayList<>();

    public int getAppNeedUpdate() {
        return appNeedUpdate;
    }

    public void setAppNeedUpdate(int appNeedUpdate) {
        this.appNeedUpdate = appNeedUpdate;
    }

    public ArrayList<SLDeviceInfo> getDeviceList() {
        return deviceList;
    }

    public void setDeviceList(ArrayList<SLDeviceInfo> deviceList) {
        this.deviceList = deviceList;
    }
}
