// Stand-in for the app's own HTTP backend (upgrade info, ad config, push tokens), which can't be had
// here: a small HTTP server on this machine (127.0.0.1, a free port) answering from the data stored in
// it. Point the app at it with the pref RetrofitClient.KEY_SERVER_URL = getBaseUrl().
package com.alvoro.sixedu.backend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AppBackendServer {
    /** needUpdate answers: 1 none, 2 optional, 3 forced (the client is older than the release's minimum). */
    public static final int UPDATE_NONE = 1;
    public static final int UPDATE_OPTIONAL = 2;
    public static final int UPDATE_FORCED = 3;

    private final Gson gson = new Gson();
    private final HttpServer server;
    private String releaseVersion;
    private String releaseMinVersion;
    private String releaseDesc;
    private boolean releaseInStore;
    private byte[] releaseApk;
    private final List<Map<String, String>> ads = new ArrayList<>();
    private final Map<String, String> pushTokens = new HashMap<>();
    private final List<String> requests = new ArrayList<>();

    private AppBackendServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static AppBackendServer start() throws IOException {
        return new AppBackendServer();
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** Publishes a release: clients older than minVersion must upgrade, older than version may. */
    public synchronized void publishRelease(String version, String minVersion, String desc, boolean inAppStore, byte[] apk) {
        releaseVersion = version;
        releaseMinVersion = minVersion;
        releaseDesc = desc;
        releaseInStore = inAppStore;
        releaseApk = apk;
    }

    public synchronized void addAdvertise(String positionCode, String title, String imageUrl, String linkUrl) {
        Map<String, String> ad = new LinkedHashMap<>();
        ad.put("positionCode", positionCode);
        ad.put("title", title);
        ad.put("imageUrl", imageUrl);
        ad.put("linkUrl", linkUrl);
        ads.add(ad);
    }

    /** The push token last registered for the user, or null. */
    public synchronized String pushTokenOf(String userId) {
        return pushTokens.get(userId);
    }

    /** "METHOD path userKey=..." of every request so far. */
    public synchronized List<String> requests() {
        return new ArrayList<>(requests);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> query = parseQuery(ex.getRequestURI().getRawQuery());
            String body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
            synchronized (this) {
                requests.add(ex.getRequestMethod() + " " + path + " userKey=" + ex.getRequestHeaders().getFirst("userKey"));
            }
            if ("GET".equals(ex.getRequestMethod()) && path.equals("/app/upgrade")) {
                send(ex, 200, "application/json", ok(upgradeInfo(query.get("version"))));
            } else if ("GET".equals(ex.getRequestMethod()) && path.startsWith("/app/download/")) {
                byte[] apk = apkOf(path.substring("/app/download/".length()));
                if (apk == null) {
                    send(ex, 404, "text/plain", "no such release".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, "application/vnd.android.package-archive", apk);
                }
            } else if ("GET".equals(ex.getRequestMethod()) && path.equals("/advertise/list")) {
                synchronized (this) {
                    send(ex, 200, "application/json", ok(new ArrayList<>(ads)));
                }
            } else if ("POST".equals(ex.getRequestMethod()) && path.equals("/push/token")) {
                JsonObject json = gson.fromJson(body, JsonObject.class);
                if (json == null || !json.has("userId") || !json.has("pushToken")) {
                    send(ex, 200, "application/json", error(1002, "参数错误"));
                } else {
                    synchronized (this) {
                        pushTokens.put(json.get("userId").getAsString(), json.get("pushToken").getAsString());
                    }
                    send(ex, 200, "application/json", ok(null));
                }
            } else {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } finally {
            ex.close();
        }
    }

    private synchronized Map<String, Object> upgradeInfo(String clientVersion) {
        Map<String, Object> data = new LinkedHashMap<>();
        if (releaseVersion == null || clientVersion == null || compareVersions(clientVersion, releaseVersion) >= 0) {
            data.put("needUpdate", UPDATE_NONE);
            data.put("latestVersion", releaseVersion == null ? clientVersion : releaseVersion);
            return data;
        }
        boolean forced = releaseMinVersion != null && compareVersions(clientVersion, releaseMinVersion) < 0;
        data.put("needUpdate", forced ? UPDATE_FORCED : UPDATE_OPTIONAL);
        data.put("latestVersion", releaseVersion);
        data.put("upgradeDesc", releaseDesc);
        data.put("appStorePublish", releaseInStore ? 1 : 0);
        data.put("downloadUrl", getBaseUrl() + "app/download/" + releaseVersion + ".apk");
        return data;
    }

    private synchronized byte[] apkOf(String name) {
        return releaseVersion != null && name.equals(releaseVersion + ".apk") ? releaseApk : null;
    }

    /** Compares dotted version numbers part by part (missing parts count as 0). */
    public static int compareVersions(String a, String b) {
        String[] pa = a.split("\\.");
        String[] pb = b.split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            long x = i < pa.length ? parse(pa[i]) : 0;
            long y = i < pb.length ? parse(pb[i]) : 0;
            if (x != y) {
                return x < y ? -1 : 1;
            }
        }
        return 0;
    }

    private static long parse(String s) {
        try {
            return Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private byte[] ok(Object data) {
        Map<String, Object> res = new LinkedHashMap<>();
        res.put("code", 0);
        res.put("msg", "");
        res.put("data", data);
        return gson.toJson(res).getBytes(StandardCharsets.UTF_8);
    }

    private byte[] error(int code, String msg) {
        Map<String, Object> res = new LinkedHashMap<>();
        res.put("code", code);
        res.put("msg", msg);
        return gson.toJson(res).getBytes(StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null) {
            return map;
        }
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) {
                map.put(URLDecoder.decode(pair.substring(0, i), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
            }
        }
        return map;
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
