// Stands in for the older cloud SDK (com.sky.qcloud.sdk): the one callback type of every SDK call.
package com.sky.qcloud.sdk.callback;

public interface ResponseCallback<T> {
    void responseStatus(int code, String msg, T data);
}
