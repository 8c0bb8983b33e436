// Stands in for the cloud SDK (com.raltania.schoolcloud): the one callback type of every SDK call.
package com.raltania.schoolcloud.callback;

public interface ResponseCallback<T> {
    void responseStatus(int code, String msg, T data);
}
