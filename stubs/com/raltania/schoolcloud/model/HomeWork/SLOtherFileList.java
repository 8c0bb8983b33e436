// Stands in for the cloud SDK (com.raltania.schoolcloud): a plain model bean, only the members the app and the SDK test screen use.
package com.raltania.schoolcloud.model.HomeWork;

import java.util.ArrayList;

public class SLOtherFileList {
    private String childUserId = "";
    private int fileType;
    private int pageNo;
    private int perPageCount;
    private int duration;
    private ArrayList<SLPictureInfo> otherFileList = new ArrayList<>();

    public String getChildUserId() {
        return childUserId;
    }

    public void setChildUserId(String childUserId) {
        this.childUserId = childUserId;
    }

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getPerPageCount() {
        return perPageCount;
    }

    public void setPerPageCount(int perPageCount) {
        this.perPageCount = perPageCount;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public ArrayList<SLPictureInfo> getOtherFileList() {
        return otherFileList;
    }

    public void setOtherFileList(ArrayList<SLPictureInfo> otherFileList) {
        this.otherFileList = otherFileList;
    }
}
