// Stands in for the cloud SDK (com.raltania.schoolcloud): a plain model bean, only the members the app and the SDK test screen use.
package com.raltania.schoolcloud.model.Event;

import java.util.ArrayList;

public class SLFileUploadUrl {
    private ArrayList<SLFileInfo> fileNameList = new ArrayList<>();
    private ArrayList<SLFileInfo> fileUrlList = new ArrayList<>();

    public ArrayList<SLFileInfo> getFileNameList() {
        return fileNameList;
    }

    public void setFileNameList(ArrayList<SLFileInfo> fileNameList) {
        this.fileNameList = fileNameList;
    }

    public ArrayList<SLFileInfo> getFileUrlList() {
        return fileUrlList;
    }

    public void setFileUrlList(ArrayList<SLFileInfo> fileUrlList) {
        this.fileUrlList = fileUrlList;
    }
}
