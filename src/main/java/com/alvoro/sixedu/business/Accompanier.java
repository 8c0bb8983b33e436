package com.alvoro.sixedu.business;

/**
 * One companion (陪伴人) of a child, as a row of ReaderAdapter shows it. accepted 0 means the
 * companion has not accepted the share yet.
 */
public class Accompanier {
    private String userId;
    private String mobile;
    private String childUserId;
    private String userName;
    private String userPhotoUrl;
    private int accepted;

    public Accompanier(String userId, String mobile, String childUserId, String userName, String userPhotoUrl, int accepted) {
        this.userId = userId;
        this.mobile = mobile;
        this.childUserId = childUserId;
        this.userName = userName;
        this.userPhotoUrl = userPhotoUrl;
        this.accepted = accepted;
    }

    public String getUserId() {
        return userId;
    }

    public String getMobile() {
        return mobile;
    }

    public String getChildUserId() {
        return childUserId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserPhotoUrl() {
        return userPhotoUrl;
    }

    public int getAccepted() {
        return accepted;
    }
}
