// Stands in for the cloud SDK (com.raltania.schoolcloud): a plain model bean, only the members the app and the SDK test screen use.
package com.raltania.schoolcloud.model.HomeWork;

import java.util.ArrayList;

public class SLHomeWorkSubject {
    private String isoDateTime = "";
    private int pageNumber;
    private int perPageCount;
    private String childUserId = "";
    private int duration;
    private int hasError;
    private String subjects = "";
    private int rank;
    private ArrayList<SLSubjectsInfo> homeWorkSubjectList = new ArrayList<>();

    public String getIsoDateTime() {
        return isoDateTime;
    }

    public void setIsoDateTime(String isoDateTime) {
        this.isoDateTime = isoDateTime;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public int getPerPageCount() {
        return perPageCount;
    }

    public void setPerPageCount(int perPageCount) {
        this.perPageCount = perPageCount;
    }

    public String getChildUserId() {
        return childUserId;
    }

    public void setChildUserId(String childUserId) {
        this.childUserId = childUserId;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getHasError() {
        return hasError;
    }

    public void setHasError(int hasError) {
        this.hasError = hasError;
    }

    public String getSubjects() {
        return subjects;
    }

    public void setSubjects(String subjects) {
        this.subjects = subjects;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public ArrayList<SLSubjectsInfo> getHomeWorkSubjectList() {
        return homeWorkSubjectList;
    }

    public void setHomeWorkSubjectList(ArrayList<SLSubjectsInfo> homeWorkSubjectList) {
        this.homeWorkSubjectList = homeWorkSubjectList;
    }
}
