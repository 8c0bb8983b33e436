// Stands in for the cloud SDK (com.raltania.schoolcloud): a plain model bean, only the members the app and the SDK test screen use.
package com.raltania.schoolcloud.model.user;

public class SLAccompanier {
    private String qId = "";
    private String mobile = "";
    private String areaCode = "";
    private String childUserId = "";
    private String accompanierUserId = "";
    private String startTime = "";
    private String endTime = "";
    private String remarkName = "";
    private int accepted;
    private int correctingPermission;
    private int callAccept;
    private int newShare;
    private String childNickName = "";
    private String userId = "";
    private String userPhotoUrl = "";
    private int userType;

    public String getqId() {
        return qId;
    }

    public void setqId(String qId) {
        this.qId = qId;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getChildUserId() {
        return childUserId;
    }

    public void setChildUserId(String childUserId) {
        this.childUserId = childUserId;
    }

    public String getAccompanierUserId() {
        return accompanierUserId;
    }

    public void setAccompanierUserId(String accompanierUserId) {
        this.accompanierUserId = accompanierUserId;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getRemarkName() {
        return remarkName;
    }

    public void setRemarkName(String remarkName) {
        this.remarkName = remarkName;
    }

    public int getAccepted() {
        return accepted;
    }

    public void setAccepted(int accepted) {
        this.accepted = accepted;
    }

    public int getCorrectingPermission() {
        return correctingPermission;
    }

    public void setCorrectingPermission(int correctingPermission) {
        this.correctingPermission = correctingPermission;
    }

    public int getCallAccept() {
        return callAccept;
    }

    public void setCallAccept(int callAccept) {
        this.callAccept = callAccept;
    }

    public int getNewShare() {
        return newShare;
    }

    public void setNewShare(int newShare) {
        this.newShare = newShare;
    }

    public String getChildNickName() {
        return childNickName;
    }

    public void setChildNickName(String childNickName) {
        this.childNickName = childNickName;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserPhotoUrl() {
        return userPhotoUrl;
    }

    public void setUserPhotoUrl(String userPhotoUrl) {
        this.userPhotoUrl = userPhotoUrl;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }
}
