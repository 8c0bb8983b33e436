// Stands in for the cloud SDK (com.raltania.schoolcloud): a plain model bean, only the members the app and the SDK test screen use.
package com.raltania.schoolcloud.model.SmartCamera;

public class SLOpenModelRefusestream {
    private int ipcStatus;

    public int getIpcStatus() {
        return ipcStatus;
    }

    public void setIpcStatus(int ipcStatus) {
        this.ipcStatus = ipcStatus;
    }
}
