/*
 * Calls the app's backend through one shared instance. init stores the headers, and each call
 * copies them, so init should run before the first call. Otherwise the requests go out without
 * headers. request runs the HTTP call on a daemon thread pool and lets Gson turn the JSON into a
 * BaseResponse of the requested type. It then posts the result to the main looper, where code 0
 * calls onSuccess with the data. Any other code calls onFail.
 */
package com.alvoro.sixedu.network.http;

import android.os.Handler;
import android.os.Looper;

import com.alvoro.sixedu.http.RetrofitClient;
import com.alvoro.sixedu.network.http.response.BaseResponse;
import com.alvoro.sixedu.network.http.response.ResponseAdvertiseInfo;
import com.alvoro.sixedu.network.http.response.ResponseUpgrade;
import com.alvoro.sixedu.utils.log.Tracer;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The calls of the app's own backend. Each runs on a worker thread and answers on the main thread:
 * onSuccess with the data, or onFail with the backend's code (-1 when the call itself failed).
 */
public class NetworkEngine {
    private static final String TAG = NetworkEngine.class.getSimpleName();
    public static final int ERROR_NETWORK = -1;
    private static NetworkEngine instance;
    private final Map<String, String> headers = new HashMap<>();
    private final Gson gson = new Gson();
    /**
     * The cached pool starts threads as needed and reuses idle ones. Its threads are daemons, so
     * they don't keep the process alive.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "network-engine");
        t.setDaemon(true);
        return t;
    });

    public interface Callback<T> {
        void onSuccess(T data);

        void onFail(int code);
    }

    public static synchronized NetworkEngine getInstance() {
        if (instance == null) {
            instance = new NetworkEngine();
        }
        return instance;
    }

    /**
     * Replaces the whole header map. This is synchronized with the copy in request, so a call
     * never sees a half-replaced map.
     */
    public synchronized void init(Map<String, String> headerMap) {
        headers.clear();
        headers.putAll(headerMap);
    }

    public void getAppUpgradeInfo(String packageName, String version, Callback<ResponseUpgrade.DataBean> callback) {
        // ResponseUpgrade extends BaseResponse<DataBean>, so Gson fills data as a DataBean and the
        // callback receives it directly.
        request("GET", "app/upgrade?platform=android&package=" + packageName + "&version=" + version, null,
                ResponseUpgrade.class, callback);
    }

    public void getAdvertise(Callback<List<ResponseAdvertiseInfo>> callback) {
        // The anonymous TypeToken keeps the generic type, so Gson builds ResponseAdvertiseInfo
        // objects rather than plain maps.
        request("GET", "advertise/list", null,
                new TypeToken<BaseResponse<List<ResponseAdvertiseInfo>>>() { }.getType(), callback);
    }

    public void pushMobile(String userId, String pushToken, Callback<Object> callback) {
        Map<String, String> body = new HashMap<>();
        body.put("userId", userId);
        body.put("pushToken", pushToken);
        body.put("platform", "android");
        // The body is sent as a JSON object with the fields userId, pushToken and platform.
        request("POST", "push/token", gson.toJson(body), new TypeToken<BaseResponse<Object>>() { }.getType(), callback);
    }

    private <T> void request(final String method, final String path, final String body, final Type type,
                             final Callback<T> callback) {
        final Map<String, String> callHeaders;
        synchronized (this) {
            // A snapshot taken on the caller's thread, so a later init does not change a request
            // that is already queued.
            callHeaders = new HashMap<>(headers);
        }
        executor.execute(() -> {
            int code;
            T data = null;
            String error = null;
            try {
                String json = RetrofitClient.getInstance().call(method, path, callHeaders, body);
                BaseResponse<T> response = gson.fromJson(json, type);
                // Gson gives null for an empty answer, which counts as a network failure. Traces:
                // {"code":0,"data":...} leads to onSuccess. {"code":401} leads to onFail(401).
                // Text that cannot be parsed throws and leads to onFail(-1).
                code = response == null ? ERROR_NETWORK : response.getCode();
                if (response != null) {
                    data = response.getData();
                }
            } catch (Exception e) {
                // Any exception, whether from the HTTP call, from parsing or from a type mismatch,
                // ends as ERROR_NETWORK. Its text is kept for the log.
                error = e.toString();
                code = ERROR_NETWORK;
            }
            // These are effectively final copies, so the lambda posted to the main thread can
            // capture them.
            final int resultCode = code;
            final T resultData = data;
            final String resultError = error;
            // answered on the main thread, where Tracer is also used
            new Handler(Looper.getMainLooper()).post(() -> {
                if (resultError != null) {
                    Tracer.e(TAG, method + " " + path + " failed: " + resultError);
                }
                // onSuccess may receive null when code is 0 and the answer has no data field.
                if (resultCode == 0) {
                    callback.onSuccess(resultData);
                } else {
                    callback.onFail(resultCode);
                }
            });
        });
    }
}
