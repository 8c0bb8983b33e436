// Stands in for the cloud SDK (com.raltania.schoolcloud): a plain model bean, only the members the app and the SDK test screen use.
package com.raltania.schoolcloud.model.user;

import java.util.ArrayList;

public class SLMessageList {
    private int pageNo;
    private int pageCount;
    private ArrayList<SLMessage> pushMessageList = new ArrayList<>();

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public ArrayList<SLMessage> getPushMessageList() {
        return pushMessageList;
    }

    public void setPushMessageList(ArrayList<SLMessage> pushMessageList) {
        this.pushMessageList = pushMessageList;
    }
}
