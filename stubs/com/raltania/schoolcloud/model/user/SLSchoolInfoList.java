// Stands in for the cloud SDK (com.raltania.schoolcloud): a plain model bean, only the members the app and the SDK test screen use.
package com.raltania.schoolcloud.model.user;

import java.util.ArrayList;

public class SLSchoolInfoList {
    private int areaNo;
    private String keyWord = "";
    private int pageNo;
    private int pageCount;
    private ArrayList<SLSchoolInfo> schoolInfoList = new ArrayList<>();

    public int getAreaNo() {
        return areaNo;
    }

    public void setAreaNo(int areaNo) {
        this.areaNo = areaNo;
    }

    public String getKeyWord() {
        return keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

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

    public ArrayList<SLSchoolInfo> getSchoolInfoList() {
        return schoolInfoList;
    }

    public void setSchoolInfoList(ArrayList<SLSchoolInfo> schoolInfoList) {
        this.schoolInfoList = schoolInfoList;
    }
}
