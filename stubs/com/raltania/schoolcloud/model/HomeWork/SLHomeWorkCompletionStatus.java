// Stands in for the cloud SDK (com.raltania.schoolcloud): a plain model bean, only the members the app and the SDK test screen use.
package com.raltania.schoolcloud.model.HomeWork;

import java.util.ArrayList;

public class SLHomeWorkCompletionStatus {
    private String childUserId = "";
    private int type;
    private int days;
    private ArrayList<SLCompletionStatus> homeWorkCompletionList = new ArrayList<>();

    public String getChildUserId() {
        return childUserId;
    }

    public void setChildUserId(String childUserId) {
        this.childUserId = childUserId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public ArrayList<SLCompletionStatus> getHomeWorkCompletionList() {
        return homeWorkCompletionList;
    }

    public void setHomeWorkCompletionList(ArrayList<SLCompletionStatus> homeWorkCompletionList) {
        this.homeWorkCompletionList = homeWorkCompletionList;
    }
}
