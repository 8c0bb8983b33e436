// Stands in for the cloud SDK (com.raltania.schoolcloud): a plain model bean, only the members the app and the SDK test screen use.
package com.raltania.schoolcloud.model.user;

public class SLCoturnInfo {
    private long requestTimeout;
    private String stunIp = "";
    private int stunPort;
    private String turnIp = "";
    private int turnPort;

    public long getRequestTimeout() {
        return requestTimeout;
    }

    public void setRequestTimeout(long requestTimeout) {
        this.requestTimeout = requestTimeout;
    }

    public String getStunIp() {
        return stunIp;
    }

    public void setStunIp(String stunIp) {
        this.stunIp = stunIp;
    }

    public int getStunPort() {
        return stunPort;
    }

    public void setStunPort(int stunPort) {
        this.stunPort = stunPort;
    }

    public String getTurnIp() {
        return turnIp;
    }

    public void setTurnIp(String turnIp) {
        this.turnIp = turnIp;
    }

    public int getTurnPort() {
        return turnPort;
    }

    public void setTurnPort(int turnPort) {
        this.turnPort = turnPort;
    }
}
