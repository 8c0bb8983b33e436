// Stands in for the cloud SDK (com.raltania.schoolcloud): a plain model bean, only the members the app and the SDK test screen use.
package com.raltania.schoolcloud.model.HomeWork;

import java.util.ArrayList;

public class SLGetCorrectionList {
    private String childUserId = "";
    private String dateTime = "";
    private int checkType;
    private int pageNo;
    private int perPageCount;
    private int duration;
    private int hasRemark;
    private ArrayList<SLWrongQuestionsWords> wrongQuestionsWordsList = new ArrayList<>();

    public String getChildUserId() {
        return childUserId;
    }

    public void setChildUserId(String childUserId) {
        this.childUserId = childUserId;
    }

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public int getCheckType() {
        return checkType;
    }

    public void setCheckType(int checkType) {
        this.checkType = checkType;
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

    public int getHasRemark() {
        return hasRemark;
    }

    public void setHasRemark(int hasRemark) {
        this.hasRemark = hasRemark;
    }

    public ArrayList<SLWrongQuestionsWords> getWrongQuestionsWordsList() {
        return wrongQuestionsWordsList;
    }

    public void setWrongQuestionsWordsList(ArrayList<SLWrongQuestionsWords> wrongQuestionsWordsList) {
        this.wrongQuestionsWordsList = wrongQuestionsWordsList;
    }
}
