package com.alvoro.sixedu.http;

import com.alvoro.sixedu.MyApplication;
import com.alvoro.sixedu.R;
import com.alvoro.sixedu.manager.AppSpManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * The HTTP client of the app's own backend: the base URL comes from the settings (pref
 * "serverUrl", else the string app_server_url) and the common headers set by init (the
 * signed-in user's userKey) go with every call. Calls block: run them off the main thread.
 */
public class RetrofitClient {
    public static final String KEY_SERVER_URL = "serverUrl";
    private static final int TIMEOUT_MS = 10000;
    private static RetrofitClient instance;
    private final Map<String, String> headers = new HashMap<>();

    public static synchronized RetrofitClient getInstance() {
        if (instance == null) {
            instance = new RetrofitClient();
        }
        return instance;
    }

    public synchronized void init(Map<String, String> headerMap) {
        headers.clear();
        headers.putAll(headerMap);
    }

    private String getBaseUrl() {
        String url = AppSpManager.getInstance().getValue(KEY_SERVER_URL,
                MyApplication.myApplication.getString(R.string.app_server_url));
        return url.endsWith("/") ? url : url + "/";
    }

    /**
     * One call: path is relative to the base URL, jsonBody null for a GET. Returns the response
     * body; an HTTP error status throws IOException.
     */
    public String call(String method, String path, Map<String, String> extraHeaders, String jsonBody) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(getBaseUrl() + path).openConnection();
        try {
            conn.setRequestMethod(method);
            conn.setConnectTimeout(TIMEOUT_MS);
            conn.setReadTimeout(TIMEOUT_MS);
            synchronized (this) {
                for (Map.Entry<String, String> e : headers.entrySet()) {
                    conn.setRequestProperty(e.getKey(), e.getValue());
                }
            }
            for (Map.Entry<String, String> e : extraHeaders.entrySet()) {
                conn.setRequestProperty(e.getKey(), e.getValue());
            }
            if (jsonBody != null) {
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(jsonBody.getBytes(StandardCharsets.UTF_8));
                }
            }
            int status = conn.getResponseCode();
            if (status / 100 != 2) {
                throw new IOException("HTTP " + status + " " + path);
            }
            try (InputStream in = conn.getInputStream()) {
                return new String(readAll(in), StandardCharsets.UTF_8);
            }
        } finally {
            conn.disconnect();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
