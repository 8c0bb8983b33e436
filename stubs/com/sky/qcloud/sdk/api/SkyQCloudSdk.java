// Stands in for the older cloud SDK com.sky.qcloud.sdk (video screens): answered from the same in-memory
// CloudStore as SkySchoolCloudSdk. Each call gets exactly one callback, posted later on the main looper.
package com.sky.qcloud.sdk.api;

import android.os.Handler;
import android.os.Looper;

import com.raltania.schoolcloud.api.CloudStore;
import com.sky.qcloud.sdk.callback.ResponseCallback;
import com.sky.qcloud.sdk.model.device.VWPQueryDeviceBatteryModel;
import com.sky.qcloud.sdk.model.deviceStatus.VWPQueryOnlineStatusModel;
import com.sky.qcloud.sdk.model.light.VWPDeviceLightOperationModel;
import com.sky.qcloud.sdk.model.siren.VWPModifySirenOperationModel;
import com.sky.qcloud.sdk.model.siren.VWPQuerySirenStatusModel;
import com.sky.qcloud.sdk.model.wifi.VWPModifyWifiModel;

public class SkyQCloudSdk {
    private static final SkyQCloudSdk sInstance = new SkyQCloudSdk();

    public static SkyQCloudSdk Instance() {
        return sInstance;
    }

    interface Call {
        int run(CloudStore.Device d);
    }

    /** Finds the current user's device `qid` (and, if `online`, requires it online), runs the call, answers once later. */
    private static <T> void answer(final String qid, final boolean online, final ResponseCallback<T> cb, final T data, final Call call) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                CloudStore.Device d = CloudStore.myDeviceOfCurrentUser(qid);
                int code = d == null ? CloudStore.NO_DEVICE : online && d.online != 1 ? CloudStore.DEVICE_OFFLINE : call.run(d);
                cb.responseStatus(code, CloudStore.message(code), data);
            }
        });
    }

    public void remoteWakeUp(String qid, ResponseCallback<Void> cb) {
        answer(qid, false, cb, null, d -> {
            if (d.online == 0) return CloudStore.DEVICE_OFFLINE;
            d.online = 1;
            return 0;
        });
    }

    public void deviceIsOnLineEx(final VWPQueryOnlineStatusModel m, int channel, ResponseCallback<VWPQueryOnlineStatusModel> cb) {
        answer(m.getQid(), false, cb, m, d -> {
            m.setIsOnline(d.online);
            return 0;
        });
    }

    public void queryDeviceBatteryModel(final VWPQueryDeviceBatteryModel m, int channel, ResponseCallback<VWPQueryDeviceBatteryModel> cb) {
        answer(m.getQid(), true, cb, m, d -> {
            m.setDeviceBatteryValue(d.battery);
            return 0;
        });
    }

    public void requestWiFiStrengthModel(final VWPModifyWifiModel m, int channel, ResponseCallback<VWPModifyWifiModel> cb) {
        answer(m.getQid(), true, cb, m, d -> {
            m.setWifiStrength(d.wifi);
            return 0;
        });
    }

    public void getSirenAndLightStatus(final VWPQuerySirenStatusModel m, int channel, ResponseCallback<VWPQuerySirenStatusModel> cb) {
        answer(m.getQid(), true, cb, m, d -> {
            m.setSirenStatus(d.siren);
            m.setLightStatus(d.light);
            return 0;
        });
    }

    public void setCameraSirenOperation(final VWPModifySirenOperationModel m, int channel, ResponseCallback<VWPModifySirenOperationModel> cb) {
        answer(m.getQid(), true, cb, m, d -> {
            d.siren = m.getSirenStatus();
            m.setStatusCode(0);
            m.setStatusString(CloudStore.message(0));
            return 0;
        });
    }

    public void setLightOperation(final VWPDeviceLightOperationModel m, int channel, ResponseCallback<VWPDeviceLightOperationModel> cb) {
        answer(m.getQid(), true, cb, m, d -> {
            d.light = m.getLightOperation();
            m.setStatusCode(0);
            m.setStatusString(CloudStore.message(0));
            return 0;
        });
    }
}
