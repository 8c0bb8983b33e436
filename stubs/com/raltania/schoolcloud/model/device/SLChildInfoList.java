// Stands in for the cloud SDK (com.raltania.schoolcloud): a plain model bean, only the members the app and the SDK test screen use.
package com.raltania.schoolcloud.model.device;

import java.util.ArrayList;

public class SLChildInfoList {
    private String parentName = "";
    private String parentPhotoUrl = "";
    private int parentHasNewMessage;
    private ArrayList<SLChildInfo> childInfoArrayList = new ArrayList<>();

    public String getParentName() {
        return parentName;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public String getParentPhotoUrl() {
        return parentPhotoUrl;
    }

    public void setParentPhotoUrl(String parentPhotoUrl) {
        this.parentPhotoUrl = parentPhotoUrl;
    }

    public int getParentHasNewMessage() {
        return parentHasNewMessage;
    }

    public void setParentHasNewMessage(int parentHasNewMessage) {
        this.parentHasNewMessage = parentHasNewMessage;
    }

    public ArrayList<SLChildInfo> getChildInfoArrayList() {
        return childInfoArrayList;
    }

    public void setChildInfoArrayList(ArrayList<SLChildInfo> childInfoArrayList) {
        this.childInfoArrayList = childInfoArrayList;
    }
}
