// Stand-in for the push SDK's push service (the push service can't be had here): it only hands
// out this install's device id, which the app sends to its cloud as the push token.
package com.alibaba.sdk.android.push;

import java.util.UUID;

public class CloudPushService {

    private static final CloudPushService instance = new CloudPushService();

    private final String deviceId = UUID.randomUUID().toString().replace("-", "");

    public static CloudPushService getInstance() {
        return instance;
    }

    public String getDeviceId() {
        return deviceId;
    }
}
