// Stands in for the cloud SDK (com.raltania.schoolcloud): a plain model bean, only the members the app and the SDK test screen use.
package com.raltania.schoolcloud.model.SmartCamera;

public class SLOpenModelNATTypeEnable {
    private String dstUid = "";
    private int natEnable;

    public String getDstUid() {
        return dstUid;
    }

    public void setDstUid(String dstUid) {
        this.dstUid = dstUid;
    }

    public int getNatEnable() {
        return natEnable;
    }

    public void setNatEnable(int natEnable) {
        this.natEnable = natEnable;
    }
}
