/*
 * Holds one account's identity and tokens. The fields are package-private, so code in this package
 * may read and write them directly as well as through the getters and setters.
 */
package com.alvoro.sixedu.model;

/**
 * The signed-in account as kept on the phone (one row of DBController's account table). An id of
 * -1 marks an account that logged out: its tokens are blank, the rest stays.
 */
public class AccountInfo {
    /**
     * Not set by the constructor: 0 until setId is called.
     */
    int id;
    String userId;
    int userType;
    String areaCode;
    String mobile;
    String account;
    String token;
    String random;
    String refreshToken;
    /**
     * Starts empty rather than null. It has no setter or constructor argument here, so only direct
     * field access can change it.
     */
    String userKey = "";

    /**
     * Fills every field except id and userKey.
     */
    public AccountInfo(String userId, int userType, String areaCode, String mobile, String account, String token, String random, String refreshToken) {
        this.userId = userId;
        this.userType = userType;
        this.areaCode = areaCode;
        this.mobile = mobile;
        this.account = account;
        this.token = token;
        this.random = random;
        this.refreshToken = refreshToken;
    }

    public String getUserId() {
        return userId;
    }

    public int getUserType() {
        return userType;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAccount() {
        return account;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public String getUserKey() {
        return userKey;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setRandom(String random) {
        this.random = random;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    @Override
    public String toString() {
        // Prints id, userId, userType, mobile and account only; areaCode, token, random,
        // refreshToken and userKey are left out.
        return "AccountInfo{id=" + id + ", userId=" + userId + ", userType=" + userType + ", mobile=" + mobile + ", account=" + account + "}";
    }
}
