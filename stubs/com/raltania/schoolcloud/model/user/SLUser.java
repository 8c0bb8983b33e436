// Stands in for the cloud SDK (com.raltania.schoolcloud): a plain model bean, only the members the app and the SDK test screen use.
package com.raltania.schoolcloud.model.user;

public class SLUser {
    private String mobile = "";
    private String areaCode = "";
    private String account = "";
    private String password = "";
    private String modifyPassWord = "";
    private String verifyCode = "";
    private String phoneId = "";
    private String userModel = "";
    private String phoneToken = "";
    private String voipToken = "";
    private String phoneSystemType = "";
    private String appVersion = "";
    private int userPolicy;
    private boolean notification;
    private String userId = "";
    private String token = "";
    private String random = "";
    private String refreshToken = "";
    private int userType;
    private int setPassword;
    private int haveSetPassword;
    private String websocketHost = "";
    private int websocketPort;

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

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getModifyPassWord() {
        return modifyPassWord;
    }

    public void setModifyPassWord(String modifyPassWord) {
        this.modifyPassWord = modifyPassWord;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    public String getPhoneId() {
        return phoneId;
    }

    public void setPhoneId(String phoneId) {
        this.phoneId = phoneId;
    }

    public String getUserModel() {
        return userModel;
    }

    public void setUserModel(String userModel) {
        this.userModel = userModel;
    }

    public String getPhoneToken() {
        return phoneToken;
    }

    public void setPhoneToken(String phoneToken) {
        this.phoneToken = phoneToken;
    }

    public String getVoipToken() {
        return voipToken;
    }

    public void setVoipToken(String voipToken) {
        this.voipToken = voipToken;
    }

    public String getPhoneSystemType() {
        return phoneSystemType;
    }

    public void setPhoneSystemType(String phoneSystemType) {
        this.phoneSystemType = phoneSystemType;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public int getUserPolicy() {
        return userPolicy;
    }

    public void setUserPolicy(int userPolicy) {
        this.userPolicy = userPolicy;
    }

    public boolean isNotification() {
        return notification;
    }

    public void setNotification(boolean notification) {
        this.notification = notification;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getRandom() {
        return random;
    }

    public void setRandom(String random) {
        this.random = random;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public int getSetPassword() {
        return setPassword;
    }

    public void setSetPassword(int setPassword) {
        this.setPassword = setPassword;
    }

    public int getHaveSetPassword() {
        return haveSetPassword;
    }

    public void setHaveSetPassword(int haveSetPassword) {
        this.haveSetPassword = haveSetPassword;
    }

    public String getWebsocketHost() {
        return websocketHost;
    }

    public void setWebsocketHost(String websocketHost) {
        this.websocketHost = websocketHost;
    }

    public int getWebsocketPort() {
        return websocketPort;
    }

    public void setWebsocketPort(int websocketPort) {
        this.websocketPort = websocketPort;
    }
}
