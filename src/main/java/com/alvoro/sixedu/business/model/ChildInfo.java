/*
 * Plain mutable holder of one child's profile, with no checks on any value. The no-argument
 * constructor leaves every field null or 0. The five-argument one fills name, user id, qId, photo
 * and bindType, and leaves account, school, grade and sex unset until their setters run.
 */
package com.alvoro.sixedu.business.model;

/**
 * A child of the signed-in parent, as the lists and the child's page show it.
 */
public class ChildInfo {

    private String childUserId;
    private String childNickName;
    private String childPhotoUrl;
    private String qId;
    private String childAccount;
    private String schoolName;
    /**
     * Grade and sex are raw codes; this class neither checks nor names their values.
     */
    private int childGrade;
    private int childSex;
    private int bindType;

    /**
     * Needed by any code that builds an empty ChildInfo and fills it through the setters.
     */
    public ChildInfo() {
    }

    /**
     * Note the argument order: nickname comes before user id, the reverse of the field order.
     */
    public ChildInfo(String childNickName, String childUserId, String qId, String childPhotoUrl, int bindType) {
        this.childNickName = childNickName;
        this.childUserId = childUserId;
        this.qId = qId;
        this.childPhotoUrl = childPhotoUrl;
        this.bindType = bindType;
    }

    public String getChildUserId() {
        return childUserId;
    }

    public void setChildUserId(String childUserId) {
        this.childUserId = childUserId;
    }

    public String getChildNickName() {
        return childNickName;
    }

    public void setChildNickName(String childNickName) {
        this.childNickName = childNickName;
    }

    public String getChildPhotoUrl() {
        return childPhotoUrl;
    }

    public void setChildPhotoUrl(String childPhotoUrl) {
        this.childPhotoUrl = childPhotoUrl;
    }

    public String getqId() {
        return qId;
    }

    public void setqId(String qId) {
        this.qId = qId;
    }

    public String getChildAccount() {
        return childAccount;
    }

    public void setChildAccount(String childAccount) {
        this.childAccount = childAccount;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public int getChildGrade() {
        return childGrade;
    }

    public void setChildGrade(int childGrade) {
        this.childGrade = childGrade;
    }

    public int getChildSex() {
        return childSex;
    }

    public void setChildSex(int childSex) {
        this.childSex = childSex;
    }

    /** 0 when the child's device is the parent's own, otherwise it is shared with the parent. */
    public int getBindType() {
        return bindType;
    }
}
