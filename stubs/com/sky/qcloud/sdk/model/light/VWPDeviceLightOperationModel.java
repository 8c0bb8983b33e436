// Stands in for the cloud SDK (com.sky.qcloud.sdk): a plain model bean, only the members the app and the SDK test screen use.
package com.sky.qcloud.sdk.model.light;

public class VWPDeviceLightOperationModel {
    private String qid = "";
    private int lightOperation;
    private int statusCode;
    private String statusString = "";

    public String getQid() {
        return qid;
    }

    public void setQid(String qid) {
        this.qid = qid;
    }

    public int getLightOperation() {
        return lightOperation;
    }

    public void setLightOperation(int lightOperation) {
        this.lightOperation = lightOperation;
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
