// Stands in for the cloud SDK (com.raltania.schoolcloud): a plain model bean, only the members the app and the SDK test screen use.
package com.raltania.schoolcloud.model.HomeWork;

public class SLHomeWorkThumbnail {
    private long uuid;
    private String thumbnailUrl = "";

    public long getUuid() {
        return uuid;
    }

    public void setUuid(long uuid) {
        this.uuid = uuid;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }
}
