// Stands in for the cloud SDK (com.raltania.schoolcloud): a plain model bean, only the members the app and the SDK test screen use.
package com.raltania.schoolcloud.model.user;

public class SLParentUserInfo {
    private String userId = "";
    private String parentName = "";
    private String photoUrl = "";
    private int parentRole;
    private String city = "";
    private String mobile = "";
    private int setPassword;
    private int bindingWechat;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getParentName() {
        return parentName;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public int getParentRole() {
        return parentRole;
    }

    public void setParentRole(int parentRole) {
        this.parentRole = parentRole;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getSetPassword() {
        return setPassword;
    }

    public void setSetPassword(int setPassword) {
        this.setPassword = setPassword;
    }

    public int getBindingWechat() {
        return bindingWechat;
    }

    public void setBindingWechat(int bindingWechat) {
        this.bindingWechat = bindingWechat;
    }
}
