// Stands in for the cloud SDK (com.raltania.schoolcloud): a plain model bean, only the members the app and the SDK test screen use.
package com.raltania.schoolcloud.model.RestoreDefaults;

public class SLOpenModelRestoreDefaults {
    private String dstUid = "";
    private long requestTimeout;
    private int restoreDefaults;

    public String getDstUid() {
        return dstUid;
    }

    public void setDstUid(String dstUid) {
        this.dstUid = dstUid;
    }

    public long getRequestTimeout() {
        return requestTimeout;
    }

    public void setRequestTimeout(long requestTimeout) {
        this.requestTimeout = requestTimeout;
    }

    public int getRestoreDefaults() {
        return restoreDefaults;
    }

    public void setRestoreDefaults(int restoreDefaults) {
        this.restoreDefaults = restoreDefaults;
    }
}
