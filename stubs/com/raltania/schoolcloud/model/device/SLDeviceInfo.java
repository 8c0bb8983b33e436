// Stands in for the cloud SDK (com.raltania.schoolcloud): a plain model bean, only the members the app and the SDK test screen use.
package com.raltania.schoolcloud.model.device;

import java.util.ArrayList;

public class SLDeviceInfo {
    private String qId = "";
    private String nickName = "";
    private int bindingType;
    private int correctingPermission;
    private int isOnline;
    private ArrayList<SLDeviceAlarm> deviceAlarmList = new ArrayList<>();

    public String getqId() {
        return qId;
    }

    public void setqId(String qId) {
        this.qId = qId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getBindingType() {
        return bindingType;
    }

    public void setBindingType(int bindingType) {
        this.bindingType = bindingType;
    }

    public int getCorrectingPermission() {
        return correctingPermission;
    }

    public void setCorrectingPermission(int correctingPermission) {
        this.correctingPermission = correctingPermission;
    }

    public int getIsOnline() {
        return isOnline;
    }

    public void setIsOnline(int isOnline) {
        this.isOnline = isOnline;
    }

    public ArrayList<SLDeviceAlarm> getDeviceAlarmList() {
        return deviceAlarmList;
    }

    public void setDeviceAlarmList(ArrayList<SLDeviceAlarm> deviceAlarmList) {
        this.deviceAlarmList = deviceAlarmList;
    }
}
