// Stands in for the cloud SDK (com.raltania.schoolcloud): a plain model bean, only the members the app and the SDK test screen use.
package com.raltania.schoolcloud.model.HomeWork;

import java.util.ArrayList;

public class SLHomeWorkCorrection {
    private long uuid;
    private String qid = "";
    private int userType;
    private int correctId;
    private ArrayList<SLCorrectingContent> homeWorkCorrectionList = new ArrayList<>();

    public long getUuid() {
        return uuid;
    }

    public void setUuid(long uuid) {
        this.uuid = uuid;
    }

    public String getQid() {
        return qid;
    }

    public void setQid(String qid) {
        this.qid = qid;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public int getCorrectId() {
        return correctId;
    }

    public void setCorrectId(int correctId) {
        this.correctId = correctId;
    }

    public ArrayList<SLCorrectingContent> getHomeWorkCorrectionList() {
        return homeWorkCorrectionList;
    }

    public void setHomeWorkCorrectionList(ArrayList<SLCorrectingContent> homeWorkCorrectionList) {
        this.homeWorkCorrectionList = homeWorkCorrectionList;
    }
}
