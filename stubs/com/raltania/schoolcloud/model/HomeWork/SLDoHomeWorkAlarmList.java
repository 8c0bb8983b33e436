// Stands in for the cloud SDK (com.raltania.schoolcloud): a plain model bean, only the members the app and the SDK test screen use.
package com.raltania.schoolcloud.model.HomeWork;

import java.util.ArrayList;

public class SLDoHomeWorkAlarmList {
    private ArrayList<SLDoHomeWorkAlarm> doHomeWorkAlarmList = new ArrayList<>();

    public ArrayList<SLDoHomeWorkAlarm> getDoHomeWorkAlarmList() {
        return doHomeWorkAlarmList;
    }

    public void setDoHomeWorkAlarmList(ArrayList<SLDoHomeWorkAlarm> doHomeWorkAlarmList) {
        this.doHomeWorkAlarmList = doHomeWorkAlarmList;
    }
}
