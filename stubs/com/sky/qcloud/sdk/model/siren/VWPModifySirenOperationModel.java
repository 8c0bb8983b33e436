// Stands in for the cloud SDK (com.sky.qcloud.sdk): a plain model bean, only the members the app and the SDK test screen use.
package com.sky.qcloud.sdk.model.siren;

public class VWPModifySirenOperationModel {
    private String qid = "";
    private int sirenStatus;
    private int statusCode;
    private String statusString = "";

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

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public String getStatusString() {
        return statusString;
    }

    public void setStatusString(String statusString) {
        this.statusString = statusString;
    }
}
