// Stands in for the EasyPermission library (com.xcheng.permission): the answer to a permission request.
package com.xcheng.permission;

public interface OnRequestCallback {

    void onAllowed();

    void onRefused(DeniedResult result);
}
