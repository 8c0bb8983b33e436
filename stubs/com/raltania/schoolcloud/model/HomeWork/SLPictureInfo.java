// Stands in for the cloud SDK (com.raltania.schoolcloud): a plain model bean, only the members the app and the SDK test screen use.
package com.raltania.schoolcloud.model.HomeWork;

public class SLPictureInfo {
    private long uuid;
    private String photoUrl = "";
    private String thumbnailUrl = "";
    private String androidScrawlUrl = "";
    private String iosScrawlUrl = "";
    private int lock;
    private int isMarked;
    private String videoName = "";
    private int duration;
    private String qId = "";
    private int fileType;
    private String dateTime = "";

    public long getUuid() {
        return uuid;
    }

    public void setUuid(long uuid) {
        this.uuid = uuid;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public String getAndroidScrawlUrl() {
        return androidScrawlUrl;
    }

    public void setAndroidScrawlUrl(String androidScrawlUrl) {
        this.androidScrawlUrl = androidScrawlUrl;
    }

    public String getIosScrawlUrl() {
        return iosScrawlUrl;
    }

    public void setIosScrawlUrl(String iosScrawlUrl) {
        this.iosScrawlUrl = iosScrawlUrl;
    }

    public int getLock() {
        return lock;
    }

    public void setLock(int lock) {
        this.lock = lock;
    }

    public int getIsMarked() {
        return isMarked;
    }

    public void setIsMarked(int isMarked) {
        this.isMarked = isMarked;
    }

    public String getVideoName() {
        return videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getqId() {
        return qId;
    }

    public void setqId(String qId) {
        this.qId = qId;
    }

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }
}
