/*
 * Carries the parent's profile between screens as a Parcelable. writeToParcel flattens the eight
 * fields in a fixed order, and CREATOR rebuilds an object by reading them back in that same order.
 * The no-argument constructor and the setters fill it otherwise.
 */
package com.alvoro.sixedu.business.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The parent's profile as the Me tab passes it to the account and profile screens (extra "info").
 * setPassword 1 = has a password; bindingWechat 0 = not bound.
 */
public class ParentUserInfo implements Parcelable {
    private String userId;
    private String parentName;
    private String photoUrl;
    private int parentRole;
    private String city;
    private String mobile;
    private int setPassword;
    private int bindingWechat;

    public ParentUserInfo() {
    }

    /**
     * Reads must follow writeToParcel exactly, string or int in the same sequence; swapping or
     * adding a field on one side only shifts every later value.
     */
    protected ParentUserInfo(Parcel in) {
        userId = in.readString();
        parentName = in.readString();
        photoUrl = in.readString();
        parentRole = in.readInt();
        city = in.readString();
        mobile = in.readString();
        setPassword = in.readInt();
        bindingWechat = in.readInt();
    }

    /**
     * flags are ignored; every field is written, null strings included, and each is read back as
     * null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userId);
        dest.writeString(parentName);
        dest.writeString(photoUrl);
        dest.writeInt(parentRole);
        dest.writeString(city);
        dest.writeString(mobile);
        dest.writeInt(setPassword);
        dest.writeInt(bindingWechat);
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written.
        return 0;
    }

    /**
     * Android looks this field up by the name CREATOR when unparcelling, so it must stay public
     * and static.
     */
    public static final Creator<ParentUserInfo> CREATOR = new Creator<ParentUserInfo>() {
        @Override
        public ParentUserInfo createFromParcel(Parcel in) {
            return new ParentUserInfo(in);
        }

        @Override
        public ParentUserInfo[] newArray(int size) {
            // Gives an array of nulls for the platform to fill.
            return new ParentUserInfo[size];
        }
    };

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
