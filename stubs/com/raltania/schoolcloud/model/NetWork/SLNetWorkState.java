// Stands in for the cloud SDK (com.raltania.schoolcloud): a plain model bean, only the members the app and the SDK test screen use.
package com.raltania.schoolcloud.model.NetWork;

public class SLNetWorkState {
    private int netWorkState;

    public int getNetWorkState() {
        return netWorkState;
    }

    public void setNetWorkState(int netWorkState) {
        this.netWorkState = netWorkState;
    }
}
