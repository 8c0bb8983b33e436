// Stands in for the cloud SDK (com.sky.qcloud.sdk): a plain model bean, only the members the app and the SDK test screen use.
package com.sky.qcloud.sdk.model.deviceStatus;

public class VWPQueryOnlineStatusModel {
    private String qid = "";
    private int isOnline;

    public String getQid() {
        return qid;
    }

    public void setQid(String qid) {
        this.qid = qid;
    }

    public int getIsOnline() {
        return isOnline;
    }

    public void setIsOnline(int isOnline) {
        this.isOnline = isOnline;
    }
}
