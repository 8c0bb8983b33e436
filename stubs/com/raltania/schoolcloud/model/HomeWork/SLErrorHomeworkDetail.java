// Stands in for the cloud SDK (com.raltania.schoolcloud): a plain model bean, only the members the app and the SDK test screen use.
package com.raltania.schoolcloud.model.HomeWork;

import java.util.ArrayList;

public class SLErrorHomeworkDetail {
    private int pageNo;
    private int perPageCount;
    private int subject;
    private String qid = "";
    private int errorNo;
    private ArrayList<SLErrorHomeWorkInfo> errorHomeWorkInfoList = new ArrayList<>();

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

    public int getSubject() {
        return subject;
    }

    public void setSubject(int subject) {
        this.subject = subject;
    }

    public String getQid() {
        return qid;
    }

    public void setQid(String qid) {
        this.qid = qid;
    }

    public int getErrorNo() {
        return errorNo;
    }

    public void setErrorNo(int errorNo) {
        this.errorNo = errorNo;
    }

    public ArrayList<SLErrorHomeWorkInfo> getErrorHomeWorkInfoList() {
        return errorHomeWorkInfoList;
    }

    public void setErrorHomeWorkInfoList(ArrayList<SLErrorHomeWorkInfo> errorHomeWorkInfoList) {
        this.errorHomeWorkInfoList = errorHomeWorkInfoList;
    }
}
