// Stands in for the cloud SDK's server: the one in-memory store behind SkySchoolCloudSdk and SkyQCloudSdk,
// plus the hooks tests and the start command use (reset, verify codes, seeding). Nothing in src/main calls it.
package com.raltania.schoolcloud.api;

import android.util.Log;

import com.raltania.schoolcloud.callback.ResponseCallback;
import com.raltania.schoolcloud.model.FwUpgrade.SLOpenModelFirmWareUpdateResults;
import com.raltania.schoolcloud.model.NetWork.SLNetWorkState;
import com.raltania.schoolcloud.model.NetWork.SLOpenWebSocketMessage;
import com.raltania.schoolcloud.model.SmartCamera.SLOpenModelNATTypeStream;
import com.raltania.schoolcloud.model.SmartCamera.SLOpenModelRefusestream;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

public class CloudStore {
    public static final String TAG = "CloudStandIn";

    // Result codes of the stand-in (0 = success). SkylightCloudException turns the same codes into text.
    public static final int NOT_LOGGED_IN = 1001;
    public static final int BAD_REQUEST = 1002;
    public static final int WRONG_VERIFY_CODE = 1003;
    public static final int NO_ACCOUNT = 1004;
    public static final int WRONG_PASSWORD = 1005;
    public static final int ACCOUNT_EXISTS = 1006;
    public static final int SESSION_INVALID = 1007;
    public static final int NO_CHILD = 2001;
    public static final int CHILD_EXISTS = 2002;
    public static final int NO_DEVICE = 3001;
    public static final int DEVICE_OFFLINE = 3002;
    public static final int DEVICE_KEY_WRONG = 3003;
    public static final int DEVICE_BOUND_TO_OTHER = 3004;
    public static final int NOT_FOUND = 4001;
    public static final int ALREADY_ADDED = 4002;

    public static String message(int code) {
        switch (code) {
            case 0: return "success";
            case NOT_LOGGED_IN: return "未登录";
            case BAD_REQUEST: return "请求参数错误";
            case WRONG_VERIFY_CODE: return "验证码错误";
            case NO_ACCOUNT: return "账号不存在";
            case WRONG_PASSWORD: return "密码错误";
            case ACCOUNT_EXISTS: return "账号已存在";
            case SESSION_INVALID: return "登录已失效，请重新登录";
            case NO_CHILD: return "孩子不存在";
            case CHILD_EXISTS: return "孩子账号已存在";
            case NO_DEVICE: return "设备不存在";
            case DEVICE_OFFLINE: return "设备不在线";
            case DEVICE_KEY_WRONG: return "设备校验失败";
            case DEVICE_BOUND_TO_OTHER: return "设备已被其他账号绑定";
            case NOT_FOUND: return "数据不存在";
            case ALREADY_ADDED: return "已添加过";
            default: return "请求失败";
        }
    }

    public static class Account {
        public String userId, mobile = "", areaCode = "+86", account = "", password = "";
        public int userType = 1, setPassword;
        public boolean notification = true;
        public String phoneToken = "", parentName = "", photoUrl = "", city = "";
        public int parentRole, bindingWechat;
    }

    /** A signed-in session as the cloud issued it. */
    public static class Session {
        public String userId, token, random, refreshToken;
    }

    public static class Child {
        public String childUserId, parentUserId, account = "", nick = "", photoUrl = "", schoolName = "", schoolId = "";
        public String qId = "", correctTime = "";
        public int grade, sex, correctionEnable;
    }

    public static class Device {
        public String qId, qKey = "", childUserId = "", nickName = "", fwVersion = "1.0.0", fwLatest = release("firmware", "0600", null)[2], sn = "";
        public int online, battery = 100, wifi = 100, siren, light, brightness = 3, natEnable, sdCardStatus = 1;
        public int startEnable, delayedReminder, uploadEnable, accompanyPrompt;
        public int[] repetition = new int[7];
        public String startTime = "", uploadTime = "";
        public long sdTotal = 32L << 30, sdFree = 32L << 30;
        public Map<String, Integer> volumes = new HashMap<>();
    }

    public static class Share {
        public String qId, userId, childUserId, remarkName = "", startTime = "", endTime = "";
        public int accepted, correctingPermission = 1, callAccept = 1;
    }

    public static class Page {
        public long uuid;
        public String photoUrl, thumbnailUrl;
        public int lock;
        public Map<Integer, List<Mark>> marks = new LinkedHashMap<>();
    }

    public static class Mark {
        public int correctId, checkType, box[] = new int[4], wordArtSize;
        public String textRemark = "", voiceRemark = "", wordArtColor = "", emojiName = "", path = "", dateTime;
        public long uniqueId;
    }

    public static class HomeworkFile {
        public long fileId;
        public String childUserId, qId, subject;
        public long time;
        public int isMarked, fileType;
        public List<Page> pages = new ArrayList<>();
    }

    public static class ErrorEntry {
        public long uuid;
        public String qId, childUserId, photoUrl, dateTime;
        public int subject, errorNumber = 1;
    }

    public static class Alarm {
        public long alarmId;
        public String qId, startTime = "", repetitionMode = "";
        public int enable, timeInterval;
    }

    public static class School {
        public String schoolId, name;
        public int areaNo;
    }

    public static class Message {
        public String userId, qId, dateTime, info;
        public int eventType;
    }

    private static CloudStore sStore = new CloudStore();

    public static CloudStore get() {
        return sStore;
    }

    /** Drops every account, session, child, device, file and code: call between tests. */
    public static void reset() {
        sStore = new CloudStore();
    }

    final Map<String, Account> accounts = new LinkedHashMap<>();
    final Map<String, String> verifyCodes = new HashMap<>();
    final Map<String, Session> sessions = new HashMap<>();
    String currentUserId;
    final Map<String, Child> children = new LinkedHashMap<>();
    final Map<String, Device> devices = new LinkedHashMap<>();
    final List<Share> shares = new ArrayList<>();
    final List<HomeworkFile> files = new ArrayList<>();
    final List<ErrorEntry> errorBook = new ArrayList<>();
    final Map<Long, Alarm> alarms = new LinkedHashMap<>();
    // The stored school list (schools.tsv); userAddSchoolInfo adds to it.
    final List<School> schools = new ArrayList<>();
    final List<Message> messages = new ArrayList<>();
    final List<String> issuedUrls = new ArrayList<>();
    // Push listeners registered through the SDK (the SDK test screen registers them).
    final List<ResponseCallback<SLNetWorkState>> netListeners = new ArrayList<>();
    final List<ResponseCallback<SLOpenWebSocketMessage>> wsListeners = new ArrayList<>();
    final List<ResponseCallback<SLOpenModelNATTypeStream>> natListeners = new ArrayList<>();
    final List<ResponseCallback<SLOpenModelRefusestream>> refuseListeners = new ArrayList<>();
    final Map<String, List<ResponseCallback<SLOpenModelFirmWareUpdateResults>>> fwListeners = new HashMap<>();
    String userKey = "", serverUrl = "http://127.0.0.1";
    int netWorkState = 1;
    // Cloud config: the STUN/TURN address handed out and whether the app needs an update.
    String coturnIp = "127.0.0.1";
    int coturnPort = 3478, appNeedUpdate;
    private long nextId = 1000;
    private String nextCode;
    private final Random random = new Random();
    File dir;

    CloudStore() {
        for (String[] row : table("schools.tsv")) {
            School sc = new School();
            sc.schoolId = row[0];
            sc.areaNo = Integer.parseInt(row[1]);
            sc.name = row[2];
            schools.add(sc);
        }
    }

    /** The rows of a data table stored beside this class: tab-separated, # starts a comment line. */
    private static List<String[]> table(String name) {
        List<String[]> rows = new ArrayList<>();
        try (BufferedReader in = new BufferedReader(new InputStreamReader(CloudStore.class.getResourceAsStream(name), StandardCharsets.UTF_8))) {
            for (String line; (line = in.readLine()) != null; ) {
                if (!line.isEmpty() && !line.startsWith("#")) rows.add(line.split("\t"));
            }
        } catch (IOException e) {
            throw new IllegalStateException(name, e);
        }
        return rows;
    }

    private static final List<String[]> RELEASES = table("releases.tsv");

    /** The published release (releases.tsv row) of a kind and model with that version; the newest one when version is null. */
    static String[] release(String kind, String model, String version) {
        String[] found = null;
        for (String[] r : RELEASES) {
            if (r[0].equals(kind) && r[1].equals(model) && (version == null || r[2].equals(version))) found = r;
        }
        return found;
    }

    long nextId() {
        return ++nextId;
    }

    String token() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /** Where the stand-in keeps page photos, thumbnails and uploads: local files, opened by file:// URLs. */
    File dir() {
        if (dir == null) {
            dir = new File(System.getProperty("java.io.tmpdir"), "cloud-standin-" + UUID.randomUUID());
            dir.mkdirs();
        }
        return dir;
    }

    String newUrl(String name) {
        String url = "file://" + new File(dir(), nextId() + "_" + name).getAbsolutePath();
        issuedUrls.add(url);
        return url;
    }

    static File fileOf(String url) {
        return url != null && url.startsWith("file://") ? new File(url.substring(7)) : null;
    }

    static String iso(long time) {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.US).format(new Date(time));
    }

    static String day(long time) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(time));
    }

    // ---- accounts and sessions ----

    Account accountBy(String mobile, String account) {
        for (Account a : accounts.values()) {
            if (mobile != null && !mobile.isEmpty() && mobile.equals(a.mobile)) return a;
            if (account != null && !account.isEmpty() && (account.equals(a.account) || account.equals(a.mobile))) return a;
        }
        return null;
    }

    Account current() {
        return currentUserId == null ? null : accounts.get(currentUserId);
    }

    String makeVerifyCode(String key) {
        String code = nextCode != null ? nextCode : String.format(Locale.US, "%06d", random.nextInt(1000000));
        nextCode = null;
        verifyCodes.put(key, code);
        Log.i(TAG, "verify code for " + key + ": " + code);
        return code;
    }

    boolean codeOk(String mobile, String account, String code) {
        String key = mobile != null && !mobile.isEmpty() ? mobile : account;
        return key != null && code != null && code.equals(verifyCodes.get(key));
    }

    Account createAccount(String mobile, String areaCode, String password) {
        Account a = new Account();
        a.userId = "U" + nextId();
        a.mobile = mobile;
        a.account = mobile;
        if (areaCode != null && !areaCode.isEmpty()) a.areaCode = areaCode;
        a.password = password == null ? "" : password;
        a.setPassword = a.password.isEmpty() ? 0 : 1;
        a.parentName = mobile;
        accounts.put(a.userId, a);
        return a;
    }

    Session openSession(Account a) {
        Session s = new Session();
        s.userId = a.userId;
        s.token = token();
        s.random = token().substring(0, 8);
        s.refreshToken = token();
        sessions.put(a.userId, s);
        currentUserId = a.userId;
        return s;
    }

    // ---- children, devices ----

    List<Child> childrenOf(String userId) {
        List<Child> list = new ArrayList<>();
        for (Child c : children.values()) {
            if (c.parentUserId.equals(userId)) list.add(c);
        }
        for (Share s : shares) {
            Child c = children.get(s.childUserId);
            if (s.userId.equals(userId) && s.accepted == 1 && c != null && !list.contains(c)) list.add(c);
        }
        return list;
    }

    Child ownChild(String childUserId) {
        Child c = childUserId == null ? null : children.get(childUserId);
        return c != null && c.parentUserId.equals(currentUserId) ? c : null;
    }

    Child visibleChild(String childUserId) {
        for (Child c : childrenOf(currentUserId)) {
            if (c.childUserId.equals(childUserId)) return c;
        }
        return null;
    }

    Device device(String qId) {
        return qId == null ? null : devices.get(qId);
    }

    /** A device of one of the current user's (own or shared) children. */
    Device myDevice(String qId) {
        Device d = device(qId);
        return d != null && visibleChild(d.childUserId) != null ? d : null;
    }

    void unbind(Device d) {
        Child c = children.get(d.childUserId);
        if (c != null) c.qId = "";
        d.childUserId = "";
        for (int i = shares.size() - 1; i >= 0; i--) {
            if (shares.get(i).qId.equals(d.qId)) shares.remove(i);
        }
        for (Alarm a : new ArrayList<>(alarms.values())) {
            if (a.qId.equals(d.qId)) alarms.remove(a.alarmId);
        }
    }

    void message(String userId, String qId, int eventType, String info) {
        Message m = new Message();
        m.userId = userId;
        m.qId = qId;
        m.eventType = eventType;
        m.info = info;
        m.dateTime = iso(System.currentTimeMillis());
        messages.add(m);
    }

    // ---- homework ----

    List<HomeworkFile> filesOf(String childUserId) {
        List<HomeworkFile> list = new ArrayList<>();
        for (HomeworkFile f : files) {
            if (f.childUserId.equals(childUserId)) list.add(f);
        }
        return list;
    }

    HomeworkFile file(long fileId) {
        for (HomeworkFile f : files) {
            if (f.fileId == fileId && visibleChild(f.childUserId) != null) return f;
        }
        return null;
    }

    HomeworkFile fileOfPage(long uuid) {
        for (HomeworkFile f : files) {
            if (page(f, uuid) != null && visibleChild(f.childUserId) != null) return f;
        }
        return null;
    }

    static Page page(HomeworkFile f, long uuid) {
        for (Page p : f.pages) {
            if (p.uuid == uuid) return p;
        }
        return null;
    }

    static int countMarks(HomeworkFile f, int checkType) {
        int n = 0;
        for (Page p : f.pages) {
            for (List<Mark> l : p.marks.values()) {
                for (Mark m : l) {
                    if (m.checkType == checkType) n++;
                }
            }
        }
        return n;
    }

    /** For the older SDK: the signed-in user's device with that qid, or null (also when nobody is signed in). */
    public static Device myDeviceOfCurrentUser(String qId) {
        return get().current() == null ? null : get().myDevice(qId);
    }

    // ---- hooks for tests and the start command ----

    /** The last verify code the stand-in issued for a mobile (or account); null if none. */
    public static String verifyCode(String mobileOrAccount) {
        return get().verifyCodes.get(mobileOrAccount);
    }

    /** The code the next verify-code request issues (once), instead of a random one: for a test that types a known code. */
    public static void nextVerifyCode(String code) {
        get().nextCode = code;
    }

    /** Creates an account (area code +86) with that password; returns its userId. */
    public static String addAccount(String mobile, String password) {
        return get().createAccount(mobile, "+86", password).userId;
    }

    /** Opens a session for the account with that mobile (as a login would) and makes it current. */
    public static Session signIn(String mobile) {
        Account a = get().accountBy(mobile, null);
        return a == null ? null : get().openSession(a);
    }

    /** Looks an account up by mobile (null if none). */
    public static Account account(String mobile) {
        return get().accountBy(mobile, null);
    }

    /** Adds a child (child account, nick name) to the parent; returns its childUserId. */
    public static String addChild(String parentUserId, String childAccount, String nickName) {
        Child c = new Child();
        c.childUserId = "C" + get().nextId();
        c.parentUserId = parentUserId;
        c.account = childAccount;
        c.nick = nickName;
        get().children.put(c.childUserId, c);
        return c.childUserId;
    }

    public static Child child(String childUserId) {
        return get().children.get(childUserId);
    }

    public static Device deviceInfo(String qId) {
        return get().devices.get(qId);
    }

    public static List<HomeworkFile> homeworkFiles() {
        return get().files;
    }
}
