// Stands in for the cloud SDK (com.raltania.schoolcloud): a plain model bean, only the members the app and the SDK test screen use.
package com.raltania.schoolcloud.model.user;

import java.util.ArrayList;

public class SLChildrenList {
    private ArrayList<SLChildUserInfo> childUserInfoList = new ArrayList<>();

    public ArrayList<SLChildUserInfo> getChildUserInfoList() {
        return childUserInfoList;
    }

    public void setChildUserInfoList(ArrayList<SLChildUserInfo> childUserInfoList) {
        this.childUserInfoList = childUserInfoList;
    }
}
