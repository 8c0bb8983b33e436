// Stands in for the cloud SDK (com.raltania.schoolcloud): a plain model bean, only the members the app and the SDK test screen use.
package com.raltania.schoolcloud.model.FwUpgrade;

public class SLFirmwareInfo {
    private String qId = "";
    private String fwVersion = "";
    private String fwLatestVersion = "";
    private String fwReleaseDate = "";
    private String deviceName = "";
    private String sn = "";

    public String getqId() {
        return qId;
    }

    public void setqId(String qId) {
        this.qId = qId;
    }

    public String getFwVersion() {
        return fwVersion;
    }

    public void setFwVersion(String fwVersion) {
        this.fwVersion = fwVersion;
    }

    public String getFwLatestVersion() {
        return fwLatestVersion;
    }

    public void setFwLatestVersion(String fwLatestVersion) {
        this.fwLatestVersion = fwLatestVersion;
    }

    public String getFwReleaseDate() {
        return fwReleaseDate;
    }

    public void setFwReleaseDate(String fwReleaseDate) {
        this.fwReleaseDate = fwReleaseDate;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }
}
