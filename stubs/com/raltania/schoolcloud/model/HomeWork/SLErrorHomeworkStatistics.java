// Stands in for the cloud SDK (com.raltania.schoolcloud): a plain model bean, only the members the app and the SDK test screen use.
package com.raltania.schoolcloud.model.HomeWork;

import java.util.ArrayList;

public class SLErrorHomeworkStatistics {
    private String qid = "";
    private int totalError;
    private ArrayList<SLErrorHomeWorkInfo> errorHomeWorkInfoList = new ArrayList<>();

    public String getQid() {
        return qid;
    }

    public void setQid(String qid) {
        this.qid = qid;
    }

    public int getTotalError() {
        return totalError;
    }

    public void setTotalError(int totalError) {
        this.totalError = totalError;
    }

    public ArrayList<SLErrorHomeWorkInfo> getErrorHomeWorkInfoList() {
        return errorHomeWorkInfoList;
    }

    public void setErrorHomeWorkInfoList(ArrayList<SLErrorHomeWorkInfo> errorHomeWorkInfoList) {
        this.errorHomeWorkInfoList = errorHomeWorkInfoList;
    }
}
