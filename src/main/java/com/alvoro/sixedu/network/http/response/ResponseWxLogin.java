package com.alvoro.sixedu.network.http.response;

/**
 * Answer of the WeChat sign-in (no caller in this version).
 */
public class ResponseWxLogin {

    public static class DataBean {
    }
}
