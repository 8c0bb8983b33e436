// Stands in for the cloud SDK (com.raltania.schoolcloud): a plain model bean, only the members the app and the SDK test screen use.
package com.raltania.schoolcloud.model.SmartCamera;

public class SLOpenModelSDCardInfo {
    private String dstUid = "";
    private int sdCardStatus;
    private long sdCardTotalBytes;
    private long sdCardAvailableBytes;
    private long sdCardFreeBytes;

    public String getDstUid() {
        return dstUid;
    }

    public void setDstUid(String dstUid) {
        this.dstUid = dstUid;
    }

    public int getSdCardStatus() {
        return sdCardStatus;
    }

    public void setSdCardStatus(int sdCardStatus) {
        this.sdCardStatus = sdCardStatus;
    }

    public long getSdCardTotalBytes() {
        return sdCardTotalBytes;
    }

    public void setSdCardTotalBytes(long sdCardTotalBytes) {
        this.sdCardTotalBytes = sdCardTotalBytes;
    }

    public long getSdCardAvailableBytes() {
        return sdCardAvailableBytes;
    }

    public void setSdCardAvailableBytes(long sdCardAvailableBytes) {
        this.sdCardAvailableBytes = sdCardAvailableBytes;
    }

    public long getSdCardFreeBytes() {
        return sdCardFreeBytes;
    }

    public void setSdCardFreeBytes(long sdCardFreeBytes) {
        this.sdCardFreeBytes = sdCardFreeBytes;
    }
}
