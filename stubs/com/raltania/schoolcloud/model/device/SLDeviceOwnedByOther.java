// Stands in for the cloud SDK (com.raltania.schoolcloud): a plain model bean, only the members the app and the SDK test screen use.
package com.raltania.schoolcloud.model.device;

public class SLDeviceOwnedByOther {
    private String qId = "";
    private String childUserId = "";
    private int ownedByOther;

    public String getqId() {
        return qId;
    }

    public void setqId(String qId) {
        this.qId = qId;
    }

    public String getChildUserId() {
        return childUserId;
    }

    public void setChildUserId(String childUserId) {
        this.childUserId = childUserId;
    }

    public int getOwnedByOther() {
        return ownedByOther;
    }

    public void setOwnedByOther(int ownedByOther) {
        this.ownedByOther = ownedByOther;
    }
}
