// Stands in for the cloud SDK (com.raltania.schoolcloud): a plain model bean, only the members the app and the SDK test screen use.
package com.raltania.schoolcloud.model.HomeWork;

import java.util.ArrayList;

public class SLCurrentDaySubject {
    private long fileId;
    private String dateTime = "";
    private int noOfPage;
    private ArrayList<SLHomeWorkThumbnail> homeWorkThumbnailList = new ArrayList<>();

    public long getFileId() {
        return fileId;
    }

    public void setFileId(long fileId) {
        this.fileId = fileId;
    }

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public int getNoOfPage() {
        return noOfPage;
    }

    public void setNoOfPage(int noOfPage) {
        this.noOfPage = noOfPage;
    }

    public ArrayList<SLHomeWorkThumbnail> getHomeWorkThumbnailList() {
        return homeWorkThumbnailList;
    }

    public void setHomeWorkThumbnailList(ArrayList<SLHomeWorkThumbnail> homeWorkThumbnailList) {
        this.homeWorkThumbnailList = homeWorkThumbnailList;
    }
}
