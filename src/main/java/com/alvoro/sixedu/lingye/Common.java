package com.alvoro.sixedu.lingye;

/**
 * Ad slots of the splash ad SDK.
 */
public class Common {
    public static final String Splash = "6edu_splash";
}
