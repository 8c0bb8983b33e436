// Stands in for the cloud SDK (com.sky.qcloud.sdk): a plain model bean, only the members the app and the SDK test screen use.
package com.sky.qcloud.sdk.model.siren;

public class VWPQuerySirenStatusModel {
    private String qid = "";
    private int sirenStatus;
    private int lightStatus;

    public String getQid() {
        return qid;
    }

    public void setQid(String qid) {
        this.qid = qid;
    }

    public int getSirenStatus() {
        return sirenStatus;
    }

    public void setSirenStatus(int sirenStatus) {
        this.sirenStatus = sirenStatus;
    }

    public int getLightStatus() {
        return lightStatus;
    }

    public void setLightStatus(int lightStatus) {
        this.lightStatus = lightStatus;
    }
}
