// Stands in for the cloud SDK (com.raltania.schoolcloud): a plain model bean, only the members the app and the SDK test screen use.
package com.raltania.schoolcloud.model.user;

public class SLSchoolInfo {
    private String childUserId = "";
    private String schoolName = "";
    private int schoolAreaNo;
    private String schoolId = "";

    public String getChildUserId() {
        return childUserId;
    }

    public void setChildUserId(String childUserId) {
        this.childUserId = childUserId;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public int getSchoolAreaNo() {
        return schoolAreaNo;
    }

    public void setSchoolAreaNo(int schoolAreaNo) {
        this.schoolAreaNo = schoolAreaNo;
    }

    public String getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }
}
