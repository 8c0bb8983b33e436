// Stands in for the cloud SDK (com.raltania.schoolcloud): a plain model bean, only the members the app and the SDK test screen use.
package com.raltania.schoolcloud.model.SmartCamera;

public class SLOpenModelNATTypeStream {
    private int natType;
    private String natInfo = "";

    public int getNatType() {
        return natType;
    }

    public void setNatType(int natType) {
        this.natType = natType;
    }

    public String getNatInfo() {
        return natInfo;
    }

    public void setNatInfo(String natInfo) {
        this.natInfo = natInfo;
    }
}
