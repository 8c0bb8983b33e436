/*
 * Holds a SIM's area code ("+86" form) and line number, both fixed at construction.
 */
package com.alvoro.sixedu.model;

/**
 * The SIM's area code ("+86" form) and line number.
 */
public class MobileInfo {

    private final String countryID;
    private final String mobile;

    public MobileInfo(String countryID, String mobile) {
        this.countryID = countryID;
        this.mobile = mobile;
    }

    public String getCountryID() {
        return countryID;
    }

    public String getMobile() {
        return mobile;
    }
}
