// Stands in for the cloud SDK (com.raltania.schoolcloud): a plain model bean, only the members the app and the SDK test screen use.
package com.raltania.schoolcloud.model.HomeWork;

import java.util.ArrayList;

public class SLHomeWorkPicture {
    private long fileId;
    private ArrayList<SLPictureInfo> homeWorkPictureList = new ArrayList<>();

    public long getFileId() {
        return fileId;
    }

    public void setFileId(long fileId) {
        this.fileId = fileId;
    }

    public ArrayList<SLPictureInfo> getHomeWorkPictureList() {
        return homeWorkPictureList;
    }

    public void setHomeWorkPictureList(ArrayList<SLPictureInfo> homeWorkPictureList) {
        this.homeWorkPictureList = homeWorkPictureList;
    }
}
