// Stands in for the cloud SDK (com.raltania.schoolcloud): a plain model bean, only the members the app and the SDK test screen use.
package com.raltania.schoolcloud.model.FwUpgrade;

public class SLFirmwareUpgrade {
    private String qId = "";
    private String fwLatestVersion = "";

    public String getqId() {
        return qId;
    }

    public void setqId(String qId) {
        this.qId = qId;
    }

    public String getFwLatestVersion() {
        return fwLatestVersion;
    }

    public void setFwLatestVersion(String fwLatestVersion) {
        this.fwLatestVersion = fwLatestVersion;
    }
}
