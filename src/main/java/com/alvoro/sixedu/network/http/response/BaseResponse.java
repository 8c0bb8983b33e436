package com.alvoro.sixedu.network.http.response;

/**
 * The backend's answer: code 0 = success, msg, and the data of the call.
 */
public class BaseResponse<T> {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }
}
