// Stands in for the cloud SDK com.raltania.schoolcloud: every method the app and the SDK test screen call,
// answered from the in-memory CloudStore. Each call gets exactly one callback, posted later on the main looper.
package com.raltania.schoolcloud.api;

import android.os.Handler;
import android.os.Looper;

import com.alvoro.sixedu.backend.AppBackendServer;
import com.raltania.schoolcloud.callback.ResponseCallback;
import com.raltania.schoolcloud.model.Event.SLFileInfo;
import com.raltania.schoolcloud.model.Event.SLFileUploadUrl;
import com.raltania.schoolcloud.model.Event.SLOpenModelEventDownload;
import com.raltania.schoolcloud.model.Event.SLOpenModelEventUpload;
import com.raltania.schoolcloud.model.FwUpgrade.SLFirmwareInfo;
import com.raltania.schoolcloud.model.FwUpgrade.SLFirmwareUpgrade;
import com.raltania.schoolcloud.model.FwUpgrade.SLOpenModelFirmWareUpdateResults;
import com.raltania.schoolcloud.model.HomeWork.*;
import com.raltania.schoolcloud.model.NetWork.SLNetWorkState;
import com.raltania.schoolcloud.model.NetWork.SLOpenWebSocketMessage;
import com.raltania.schoolcloud.model.RestoreDefaults.SLOpenModelRestoreDefaults;
import com.raltania.schoolcloud.model.SmartCamera.SLOpenModelNATTypeEnable;
import com.raltania.schoolcloud.model.SmartCamera.SLOpenModelNATTypeStream;
import com.raltania.schoolcloud.model.SmartCamera.SLOpenModelRefusestream;
import com.raltania.schoolcloud.model.SmartCamera.SLOpenModelSDCardInfo;
import com.raltania.schoolcloud.model.audio.SLOpenModelAudioSoundVolume;
import com.raltania.schoolcloud.model.device.SLChildInfo;
import com.raltania.schoolcloud.model.device.SLChildInfoList;
import com.raltania.schoolcloud.model.device.SLDevice;
import com.raltania.schoolcloud.model.device.SLDeviceAlarm;
import com.raltania.schoolcloud.model.device.SLDeviceInfo;
import com.raltania.schoolcloud.model.device.SLDeviceLink;
import com.raltania.schoolcloud.model.device.SLDeviceList;
import com.raltania.schoolcloud.model.device.SLDeviceOwnedByOther;
import com.raltania.schoolcloud.model.device.SLDeviceVerify;
import com.raltania.schoolcloud.model.deviceStatus.SLQueryOnlineStatus;
import com.raltania.schoolcloud.model.user.*;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.security.MessageDigest;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static com.raltania.schoolcloud.api.CloudStore.*;

public class SkySchoolCloudSdk {
    private static final SkySchoolCloudSdk sInstance = new SkySchoolCloudSdk();

    public static SkySchoolCloudSdk Instance() {
        return sInstance;
    }

    interface Call {
        int run();
    }

    /** The one answer of a call: runs it against the store later on the main looper, then calls back once. */
    static <T> void answer(final ResponseCallback<T> cb, final T data, final Call call) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                int code = call.run();
                cb.responseStatus(code, message(code), data);
            }
        });
    }

    private static CloudStore s() {
        return CloudStore.get();
    }

    private static boolean empty(String v) {
        return v == null || v.isEmpty();
    }

    private static String or(String v, String old) {
        return empty(v) ? old : v;
    }

    private static <E> List<E> slice(List<E> all, int pageNo, int perPage) {
        int n = perPage > 0 ? perPage : 20;
        int from = (Math.max(pageNo, 1) - 1) * n;
        return from >= all.size() ? new ArrayList<E>() : all.subList(from, Math.min(all.size(), from + n));
    }

    private static long parseIso(String iso) {
        if (empty(iso)) return Long.MAX_VALUE;
        try {
            return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.US).parse(iso).getTime();
        } catch (ParseException e) {
            return Long.MAX_VALUE;
        }
    }

    /** Start of the day `daysBack` days before today (0 = today), device-local. */
    private static long dayStart(int daysBack) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        c.add(Calendar.DAY_OF_MONTH, -daysBack);
        return c.getTimeInMillis();
    }

    private static void fill(SLUser u, Account a, Session ss) {
        u.setUserId(a.userId);
        u.setUserType(a.userType);
        u.setMobile(a.mobile);
        u.setAccount(a.account);
        u.setAreaCode(a.areaCode);
        u.setSetPassword(a.setPassword);
        u.setHaveSetPassword(a.setPassword);
        if (ss != null) {
            u.setToken(ss.token);
            u.setRandom(ss.random);
            u.setRefreshToken(ss.refreshToken);
        }
    }

    // ---------------------------------------------------------------- init, key, account, login

    public void initialize(String serverUrl, String appModel, String dns, int connectTimeout, int readTimeout, int writeTimeout) {
        s().serverUrl = serverUrl;
    }

    public void setHttpUserKey(String userKey) {
        s().userKey = userKey;
    }

    public void userGetVerifyCode(final SLUser u, Map<String, String> h, ResponseCallback<Void> cb) {
        answer(cb, null, () -> {
            if (empty(u.getMobile()) && empty(u.getAccount())) return BAD_REQUEST;
            s().makeVerifyCode(empty(u.getMobile()) ? u.getAccount() : u.getMobile());
            return 0;
        });
    }

    public void userGetVerifyCode(final String mobile, final String areaCode, ResponseCallback<Void> cb) {
        answer(cb, null, () -> {
            if (empty(mobile)) return BAD_REQUEST;
            s().makeVerifyCode(mobile);
            return 0;
        });
    }

    public void userCheckVerifyCode(final SLUser u, Map<String, String> h, ResponseCallback<Void> cb) {
        answer(cb, null, () -> s().codeOk(u.getMobile(), u.getAccount(), u.getVerifyCode()) ? 0 : WRONG_VERIFY_CODE);
    }

    public void userRegist(final SLUser u, Map<String, String> h, ResponseCallback<Void> cb) {
        answer(cb, null, () -> {
            if (empty(u.getMobile()) || empty(u.getPassword())) return BAD_REQUEST;
            if (!s().codeOk(u.getMobile(), null, u.getVerifyCode())) return WRONG_VERIFY_CODE;
            if (s().accountBy(u.getMobile(), u.getMobile()) != null) return ACCOUNT_EXISTS;
            s().verifyCodes.remove(u.getMobile());
            s().createAccount(u.getMobile(), u.getAreaCode(), u.getPassword());
            return 0;
        });
    }

    private static String md5(String v) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(v.getBytes("UTF-8"))) b.append(String.format("%02x", x));
            return b.toString();
        } catch (Exception e) {
            return "";
        }
    }

    private static int loginByPassword(SLUser u, boolean md5Allowed) {
        Account a = s().accountBy(u.getMobile(), u.getAccount());
        if (a == null) return NO_ACCOUNT;
        String p = u.getPassword() == null ? "" : u.getPassword();
        boolean ok = !a.password.isEmpty() && (p.equals(a.password) || (md5Allowed && p.equalsIgnoreCase(md5(a.password))));
        if (!ok) return WRONG_PASSWORD;
        fill(u, a, s().openSession(a));
        return 0;
    }

    private static int loginByCode(SLUser u) {
        if (empty(u.getMobile()) || !s().codeOk(u.getMobile(), null, u.getVerifyCode())) return WRONG_VERIFY_CODE;
        s().verifyCodes.remove(u.getMobile());
        Account a = s().accountBy(u.getMobile(), null);
        if (a == null) a = s().createAccount(u.getMobile(), u.getAreaCode(), "");
        fill(u, a, s().openSession(a));
        return 0;
    }

    public void userLoginByPassWord(final SLUser u, Map<String, String> h, ResponseCallback<SLUser> cb) {
        answer(cb, u, () -> loginByPassword(u, false));
    }

    public void userLoginByQRCode(final SLUser u, Map<String, String> h, ResponseCallback<SLUser> cb) {
        answer(cb, u, () -> loginByPassword(u, true));
    }

    public void userLoginByVerifyCode(final SLUser u, Map<String, String> h, ResponseCallback<SLUser> cb) {
        answer(cb, u, () -> loginByCode(u));
    }

    public void userSessionAuthorizeByPassword(final SLUser u, Map<String, String> h, ResponseCallback<SLUser> cb) {
        answer(cb, u, () -> loginByPassword(u, false));
    }

    public void userSessionAuthorizeByQRCode(final SLUser u, Map<String, String> h, ResponseCallback<SLUser> cb) {
        answer(cb, u, () -> loginByPassword(u, true));
    }

    public void userSessionAuthorizeByVerifyCode(final SLUser u, Map<String, String> h, ResponseCallback<SLUser> cb) {
        answer(cb, u, () -> loginByCode(u));
    }

    public void userSessionLogin(final SLUserSession us, Map<String, String> h, ResponseCallback<SLUserSession> cb) {
        answer(cb, us, () -> {
            Session ss = s().sessions.get(us.getUserId());
            if (ss == null || !(ss.refreshToken.equals(us.getRefreshToken()) || ss.token.equals(us.getToken()))) {
                return SESSION_INVALID;
            }
            s().currentUserId = ss.userId;
            us.setToken(ss.token);
            us.setRandom(ss.random);
            us.setRefreshToken(ss.refreshToken);
            return 0;
        });
    }

    private static int sessionLogout(String userId) {
        if (userId == null || s().sessions.remove(userId) == null) return SESSION_INVALID;
        if (userId.equals(s().currentUserId)) s().currentUserId = null;
        return 0;
    }

    public void userSessionLogout(final SLUserSession us, Map<String, String> h, ResponseCallback<SLUserSession> cb) {
        answer(cb, us, () -> sessionLogout(us.getUserId()));
    }

    public void userSessionLogout(final SLUser u, Map<String, String> h, ResponseCallback<SLUserSession> cb) {
        final SLUserSession us = new SLUserSession();
        answer(cb, us, () -> {
            us.setUserId(u.getUserId());
            return sessionLogout(u.getUserId());
        });
    }

    public void userLogout(ResponseCallback<Void> cb) {
        answer(cb, null, () -> s().current() == null ? NOT_LOGGED_IN : sessionLogout(s().currentUserId));
    }

    public void userClose(final SLUser u, Map<String, String> h, ResponseCallback<SLUser> cb) {
        final SLUser data = u != null ? u : new SLUser();
        answer(cb, data, () -> {
            Account a = s().current();
            if (a == null) return NOT_LOGGED_IN;
            for (Child c : s().childrenOf(a.userId)) {
                if (!c.parentUserId.equals(a.userId)) continue;
                Device d = s().device(c.qId);
                if (d != null) s().unbind(d);
                s().children.remove(c.childUserId);
            }
            for (int i = s().shares.size() - 1; i >= 0; i--) {
                Share sh = s().shares.get(i);
                if (sh.userId.equals(a.userId) || !s().children.containsKey(sh.childUserId)) s().shares.remove(i);
            }
            data.setUserId(a.userId);
            s().accounts.remove(a.userId);
            return sessionLogout(a.userId);
        });
    }

    public void userModifyPassword(final SLUser u, Map<String, String> h, ResponseCallback<Void> cb) {
        answer(cb, null, () -> {
            Account a = s().current();
            if (a == null) return NOT_LOGGED_IN;
            if (empty(u.getModifyPassWord())) return BAD_REQUEST;
            if (!a.password.equals(u.getPassword())) return WRONG_PASSWORD;
            a.password = u.getModifyPassWord();
            return 0;
        });
    }

    public void userSetAccountPassWord(final SLUser u, Map<String, String> h, ResponseCallback<SLUser> cb) {
        answer(cb, u, () -> {
            Account a = s().current();
            if (a == null) return NOT_LOGGED_IN;
            if (empty(u.getPassword())) return BAD_REQUEST;
            a.password = u.getPassword();
            a.setPassword = 1;
            fill(u, a, null);
            return 0;
        });
    }

    public void userForgetPassword(final SLUser u, Map<String, String> h, ResponseCallback<Void> cb) {
        answer(cb, null, () -> {
            if (!s().codeOk(u.getMobile(), u.getAccount(), u.getVerifyCode())) return WRONG_VERIFY_CODE;
            Account a = s().accountBy(u.getMobile(), u.getAccount());
            if (a == null) return NO_ACCOUNT;
            if (empty(u.getPassword())) return BAD_REQUEST;
            s().verifyCodes.remove(empty(u.getMobile()) ? u.getAccount() : u.getMobile());
            a.password = u.getPassword();
            a.setPassword = 1;
            return 0;
        });
    }

    public void userChangeMobileNumber(final SLUser u, Map<String, String> h, ResponseCallback<SLUser> cb) {
        answer(cb, u, () -> {
            Account a = s().current();
            if (a == null) return NOT_LOGGED_IN;
            if (empty(u.getMobile()) || !s().codeOk(u.getMobile(), null, u.getVerifyCode())) return WRONG_VERIFY_CODE;
            if (s().accountBy(u.getMobile(), u.getMobile()) != null) return ACCOUNT_EXISTS;
            s().verifyCodes.remove(u.getMobile());
            if (a.account.equals(a.mobile)) a.account = u.getMobile();
            a.mobile = u.getMobile();
            a.areaCode = or(u.getAreaCode(), a.areaCode);
            fill(u, a, null);
            return 0;
        });
    }

    public void userGetUserType(final SLUser u, Map<String, String> h, ResponseCallback<SLUser> cb) {
        answer(cb, u, () -> {
            Account a = s().accountBy(u.getMobile(), u.getAccount());
            if (a == null) return NO_ACCOUNT;
            u.setUserType(a.userType);
            u.setHaveSetPassword(a.setPassword);
            return 0;
        });
    }

    public void userUpdateRandom(final SLUser u, Map<String, String> h, ResponseCallback<SLUser> cb) {
        answer(cb, u, () -> {
            if (s().current() == null) return NOT_LOGGED_IN;
            Session ss = s().sessions.get(s().currentUserId);
            ss.random = s().token().substring(0, 8);
            fill(u, s().current(), ss);
            return 0;
        });
    }

    public void userRefreshAuthorizationToken(final SLUser u, Map<String, String> h, ResponseCallback<SLUser> cb) {
        answer(cb, u, () -> {
            if (s().current() == null) return NOT_LOGGED_IN;
            Session ss = s().sessions.get(s().currentUserId);
            ss.token = s().token();
            fill(u, s().current(), ss);
            return 0;
        });
    }

    public void userPushMobileToken(final SLUser u, Map<String, String> h, ResponseCallback<SLUser> cb) {
        answer(cb, u, () -> {
            if (s().current() == null) return NOT_LOGGED_IN;
            s().current().phoneToken = u.getPhoneToken();
            return 0;
        });
    }

    public void userGetWebSocketAddress(final SLUser u, Map<String, String> h, ResponseCallback<SLUser> cb) {
        answer(cb, u, () -> {
            if (s().current() == null) return NOT_LOGGED_IN;
            URI uri = URI.create(s().serverUrl);
            u.setWebsocketHost(uri.getHost());
            u.setWebsocketPort(uri.getPort() > 0 ? uri.getPort() : 80);
            return 0;
        });
    }

    public void userGetNotification(final SLUser u, Map<String, String> h, ResponseCallback<SLUser> cb) {
        answer(cb, u, () -> {
            if (s().current() == null) return NOT_LOGGED_IN;
            u.setNotification(s().current().notification);
            return 0;
        });
    }

    public void userSetNotification(final SLUser u, Map<String, String> h, ResponseCallback<SLUser> cb) {
        answer(cb, u, () -> {
            if (s().current() == null) return NOT_LOGGED_IN;
            s().current().notification = u.isNotification();
            return 0;
        });
    }

    private static void fill(SLParentUserInfo p, Account a) {
        p.setUserId(a.userId);
        p.setParentName(a.parentName);
        p.setPhotoUrl(a.photoUrl);
        p.setParentRole(a.parentRole);
        p.setCity(a.city);
        p.setMobile(a.mobile);
        p.setSetPassword(a.setPassword);
        p.setBindingWechat(a.bindingWechat);
    }

    public void getParentUserInfo(final SLParentUserInfo p, Map<String, String> h, ResponseCallback<SLParentUserInfo> cb) {
        answer(cb, p, () -> {
            if (s().current() == null) return NOT_LOGGED_IN;
            fill(p, s().current());
            return 0;
        });
    }

    public void modifyParentUserInfo(final SLParentUserInfo p, Map<String, String> h, ResponseCallback<SLParentUserInfo> cb) {
        answer(cb, p, () -> {
            Account a = s().current();
            if (a == null) return NOT_LOGGED_IN;
            a.parentName = or(p.getParentName(), a.parentName);
            a.photoUrl = or(p.getPhotoUrl(), a.photoUrl);
            a.city = or(p.getCity(), a.city);
            if (p.getParentRole() != 0) a.parentRole = p.getParentRole();
            fill(p, a);
            return 0;
        });
    }

    public void userGetAppVersion(final SLAppVersionInfo v, Map<String, String> h, ResponseCallback<SLAppVersionInfo> cb) {
        answer(cb, v, () -> {
            String[] r = release("app", v.getAppModel() + "/" + v.getSystemType(), null);
            if (r == null) return NOT_FOUND;
            v.setLatestVersion(r[2]);
            v.setReleaseDate(r[3]);
            v.setUrl(r[4]);
            v.setNeedUpdate(AppBackendServer.compareVersions(v.getAppVersion(), r[2]) < 0 ? 1 : 0);
            return 0;
        });
    }

    public void userUpdateFeedback(final SLFeedback f, Map<String, String> h, ResponseCallback<SLFeedback> cb) {
        answer(cb, f, () -> {
            if (s().current() == null) return NOT_LOGGED_IN;
            if (empty(f.getSuggestion())) return BAD_REQUEST;
            f.setUuid(s().nextId());
            f.setUrlPath(f.getHasLog() == 1 ? s().newUrl("feedback_" + f.getUuid() + ".log") : "");
            return 0;
        });
    }

    public void userGetPushMessageList(final SLMessageList l, Map<String, String> h, ResponseCallback<SLMessageList> cb) {
        answer(cb, l, () -> {
            if (s().current() == null) return NOT_LOGGED_IN;
            List<SLMessage> all = new ArrayList<>();
            for (Message m : s().messages) {
                if (!m.userId.equals(s().currentUserId)) continue;
                SLMessage sm = new SLMessage();
                sm.setQid(m.qId);
                sm.setDateTime(m.dateTime);
                sm.setEventType(m.eventType);
                sm.setMessageInfo(m.info);
                all.add(0, sm);
            }
            l.setPushMessageList(new ArrayList<>(slice(all, l.getPageNo(), l.getPageCount())));
            return 0;
        });
    }

    // ---------------------------------------------------------------- children and school

    public void userRegisterChildAccount(final SLChildAccount c, Map<String, String> h, ResponseCallback<SLChildAccount> cb) {
        answer(cb, c, () -> {
            if (s().current() == null) return NOT_LOGGED_IN;
            if (empty(c.getChildAccount())) return BAD_REQUEST;
            for (Child o : s().children.values()) {
                if (o.account.equals(c.getChildAccount())) return CHILD_EXISTS;
            }
            c.setChildUserId(addChild(s().currentUserId, c.getChildAccount(), or(c.getChildNickName(), c.getChildAccount())));
            s().children.get(c.getChildUserId()).sex = c.getChildSex();
            s().children.get(c.getChildUserId()).grade = c.getChildGrade();
            return 0;
        });
    }

    private static void fill(SLChildUserInfo i, Child c) {
        Device d = s().device(c.qId);
        i.setChildUserId(c.childUserId);
        i.setChildNickName(c.nick);
        i.setPhotoUrl(c.photoUrl);
        i.setqId(c.qId);
        i.setChildAccount(c.account);
        i.setSchoolName(c.schoolName);
        i.setSchoolId(c.schoolId);
        i.setChildGrade(c.grade);
        i.setChildSex(c.sex);
        i.setCorrectionEnable(c.correctionEnable);
        i.setCorrectTime(c.correctTime);
        i.setDeviceName(d == null ? "" : d.nickName);
        Account parent = s().accounts.get(c.parentUserId);
        i.setMobile(parent == null ? "" : parent.mobile);
        i.setAreaCode(parent == null ? "" : parent.areaCode);
    }

    public void getChildInfoList(final SLChildInfoList l, Map<String, String> h, ResponseCallback<SLChildInfoList> cb) {
        answer(cb, l, () -> {
            Account a = s().current();
            if (a == null) return NOT_LOGGED_IN;
            l.setParentName(a.parentName);
            l.setParentPhotoUrl(a.photoUrl);
            int pending = 0;
            for (Share sh : s().shares) {
                if (sh.userId.equals(a.userId) && sh.accepted == 0) pending = 1;
            }
            l.setParentHasNewMessage(pending);
            ArrayList<SLChildInfo> list = new ArrayList<>();
            for (Child c : s().childrenOf(a.userId)) {
                SLChildInfo ci = new SLChildInfo();
                ci.setChildNickName(c.nick);
                ci.setChildUserId(c.childUserId);
                ci.setqId(c.qId);
                ci.setChildPhotoUrl(c.photoUrl);
                ci.setChildAccount(c.account);
                boolean own = c.parentUserId.equals(a.userId);
                ci.setBindingType(own ? 1 : 2);
                ci.setCorrectingPermission(own ? 1 : shareOf(c.childUserId, a.userId).correctingPermission);
                Account parent = s().accounts.get(c.parentUserId);
                ci.setBindingPhone(parent == null ? "" : parent.mobile);
                list.add(ci);
            }
            l.setChildInfoArrayList(list);
            return 0;
        });
    }

    private static Share shareOf(String childUserId, String userId) {
        for (Share sh : s().shares) {
            if (sh.childUserId.equals(childUserId) && sh.userId.equals(userId)) return sh;
        }
        return null;
    }

    public void userGetChildrenList(final SLChildrenList l, Map<String, String> h, ResponseCallback<SLChildrenList> cb) {
        answer(cb, l, () -> {
            if (s().current() == null) return NOT_LOGGED_IN;
            ArrayList<SLChildUserInfo> list = new ArrayList<>();
            for (Child c : s().childrenOf(s().currentUserId)) {
                SLChildUserInfo i = new SLChildUserInfo();
                fill(i, c);
                list.add(i);
            }
            l.setChildUserInfoList(list);
            return 0;
        });
    }

    public void getChildUserInfo(final SLChildUserInfo i, Map<String, String> h, ResponseCallback<SLChildUserInfo> cb) {
        answer(cb, i, () -> {
            if (s().current() == null) return NOT_LOGGED_IN;
            Child c = s().visibleChild(i.getChildUserId());
            if (c == null) return NO_CHILD;
            fill(i, c);
            return 0;
        });
    }

    public void modifyChildUserInfo(final SLChildUserInfo i, Map<String, String> h, ResponseCallback<SLChildUserInfo> cb) {
        answer(cb, i, () -> {
            if (s().current() == null) return NOT_LOGGED_IN;
            Child c = s().ownChild(i.getChildUserId());
            if (c == null) return NO_CHILD;
            c.nick = or(i.getChildNickName(), c.nick);
            c.photoUrl = or(i.getPhotoUrl(), c.photoUrl);
            c.account = or(i.getChildAccount(), c.account);
            c.schoolName = or(i.getSchoolName(), c.schoolName);
            c.grade = i.getChildGrade();
            c.sex = i.getChildSex();
            fill(i, c);
            return 0;
        });
    }

    public void userDeleteChild(final SLChildUserInfo i, Map<String, String> h, ResponseCallback<SLChildUserInfo> cb) {
        answer(cb, i, () -> {
            if (s().current() == null) return NOT_LOGGED_IN;
            Child c = s().ownChild(i.getChildUserId());
            if (c == null) return NO_CHILD;
            Device d = s().device(c.qId);
            if (d != null) s().unbind(d);
            for (int k = s().shares.size() - 1; k >= 0; k--) {
                if (s().shares.get(k).childUserId.equals(c.childUserId)) s().shares.remove(k);
            }
            s().children.remove(c.childUserId);
            return 0;
        });
    }

    public void userGetCorrectionEnableSwitch(final SLChildUserInfo i, Map<String, String> h, ResponseCallback<SLChildUserInfo> cb) {
        answer(cb, i, () -> {
            if (s().current() == null) return NOT_LOGGED_IN;
            Child c = s().visibleChild(i.getChildUserId());
            if (c == null) return NO_CHILD;
            i.setCorrectionEnable(c.correctionEnable);
            i.setCorrectTime(c.correctTime);
            return 0;
        });
    }

    public void userSetCorrectionEnableSwitch(final SLChildUserInfo i, Map<String, String> h, ResponseCallback<SLChildUserInfo> cb) {
        answer(cb, i, () -> {
            if (s().current() == null) return NOT_LOGGED_IN;
            Child c = s().visibleChild(i.getChildUserId());
            if (c == null) return NO_CHILD;
            c.correctionEnable = i.getCorrectionEnable();
            c.correctTime = or(i.getCorrectTime(), c.correctTime);
            return 0;
        });
    }

    public void userGetSchoolList(final SLSchoolInfoList l, Map<String, String> h, ResponseCallback<SLSchoolInfoList> cb) {
        answer(cb, l, () -> {
            if (s().current() == null) return NOT_LOGGED_IN;
            List<SLSchoolInfo> all = new ArrayList<>();
            for (School sc : s().schools) {
                if (sc.areaNo != l.getAreaNo() || !sc.name.contains(l.getKeyWord() == null ? "" : l.getKeyWord())) continue;
                SLSchoolInfo si = new SLSchoolInfo();
                si.setSchoolId(sc.schoolId);
                si.setSchoolName(sc.name);
                si.setSchoolAreaNo(sc.areaNo);
                all.add(si);
            }
            l.setSchoolInfoList(new ArrayList<>(slice(all, l.getPageNo(), l.getPageCount())));
            return 0;
        });
    }

    public void userAddSchoolInfo(final SLSchoolInfo si, Map<String, String> h, ResponseCallback<SLSchoolInfo> cb) {
        answer(cb, si, () -> {
            if (s().current() == null) return NOT_LOGGED_IN;
            Child c = s().ownChild(si.getChildUserId());
            if (c == null) return NO_CHILD;
            if (empty(si.getSchoolName())) return BAD_REQUEST;
            School found = null;
            for (School sc : s().schools) {
                if (sc.areaNo == si.getSchoolAreaNo() && sc.name.equals(si.getSchoolName())) found = sc;
            }
            if (found == null) {
                found = new School();
                found.schoolId = "S" + s().nextId();
                found.name = si.getSchoolName();
                found.areaNo = si.getSchoolAreaNo();
                s().schools.add(found);
            }
            c.schoolName = found.name;
            c.schoolId = found.schoolId;
            si.setSchoolId(found.schoolId);
            return 0;
        });
    }

    // ---------------------------------------------------------------- accompaniers / sharing

    /** The current user's own child named by qId or childUserId. */
    private static Child ownChildOf(String qId, String childUserId) {
        Device d = s().device(qId);
        return s().ownChild(d != null && !empty(d.childUserId) ? d.childUserId : childUserId);
    }

    private static Share shareBy(String qId, String childUserId, String userId) {
        for (Share sh : s().shares) {
            boolean same = !empty(qId) ? qId.equals(sh.qId) : sh.childUserId.equals(childUserId);
            if (same && sh.userId.equals(userId)) return sh;
        }
        return null;
    }

    public void userAddAccompanier(final SLAccompanier a, Map<String, String> h, ResponseCallback<SLAccompanier> cb) {
        answer(cb, a, () -> {
            if (s().current() == null) return NOT_LOGGED_IN;
            Child c = ownChildOf(a.getqId(), a.getChildUserId());
            if (c == null) return NO_CHILD;
            Account other = s().accountBy(a.getMobile(), null);
            if (other == null) return NO_ACCOUNT;
            if (other.userId.equals(s().currentUserId)) return BAD_REQUEST;
            if (shareOf(c.childUserId, other.userId) != null) return ALREADY_ADDED;
            Share sh = new Share();
            sh.qId = c.qId;
            sh.childUserId = c.childUserId;
            sh.userId = other.userId;
            s().shares.add(sh);
            s().message(other.userId, c.qId, 1, s().current().parentName + " 邀请你陪伴 " + c.nick);
            a.setChildUserId(c.childUserId);
            a.setqId(c.qId);
            a.setAccompanierUserId(other.userId);
            return 0;
        });
    }

    public void userDeleteAccompanier(final SLAccompanier a, Map<String, String> h, ResponseCallback<SLAccompanier> cb) {
        answer(cb, a, () -> {
            if (s().current() == null) return NOT_LOGGED_IN;
            Child c = ownChildOf(a.getqId(), a.getChildUserId());
            Account other = s().accountBy(a.getMobile(), null);
            Share sh = c == null || other == null ? null : shareOf(c.childUserId, other.userId);
            if (sh == null) return NOT_FOUND;
            s().shares.remove(sh);
            return 0;
        });
    }

    public void userGetAccompanier(final SLChildUserInfo i, Map<String, String> h, ResponseCallback<SLChildUserInfo> cb) {
        answer(cb, i, () -> {
            if (s().current() == null) return NOT_LOGGED_IN;
            Device d = s().myDevice(i.getqId());
            Child c = d != null ? s().children.get(d.childUserId) : s().visibleChild(i.getChildUserId());
            if (c == null) return NO_DEVICE;
            ArrayList<SLAccompanier> list = new ArrayList<>();
            for (Share sh : s().shares) {
                Account o = s().accounts.get(sh.userId);
                if (!sh.childUserId.equals(c.childUserId) || o == null) continue;
                SLAccompanier e = new SLAccompanier();
                e.setUserId(o.userId);
                e.setMobile(o.mobile);
                e.setAreaCode(o.areaCode);
                e.setRemarkName(sh.remarkName);
                e.setUserPhotoUrl(o.photoUrl);
                e.setUserType(o.userType);
                e.setAccepted(sh.accepted);
                list.add(e);
            }
            i.setAccompanierList(list);
            return 0;
        });
    }

    public void userGetNewShare(final SLAccompanier a, Map<String, String> h, ResponseCallback<SLAccompanier> cb) {
        answer(cb, a, () -> {
            if (s().current() == null) return NOT_LOGGED_IN;
            int pending = 0;
            for (Share sh : s().shares) {
                if (!sh.userId.equals(s().currentUserId) || sh.accepted != 0) continue;
                if (pending++ == 0) {
                    a.setqId(sh.qId);
                    a.setChildUserId(sh.childUserId);
                    a.setChildNickName(s().children.get(sh.childUserId).nick);
                }
            }
            a.setNewShare(pending);
            return 0;
        });
    }

    public void userAcceptNewShare(final SLAccompanier a, Map<String, String> h, ResponseCallback<SLAccompanier> cb) {
        answer(cb, a, () -> {
            if (s().current() == null) return NOT_LOGGED_IN;
            Share sh = shareBy(a.getqId(), a.getChildUserId(), s().currentUserId);
            if (sh == null || sh.accepted != 0) return NOT_FOUND;
            Child c = s().children.get(sh.childUserId);
            if (a.getAccepted() == 1) {
                sh.accepted = 1;
            } else {
                s().shares.remove(sh);
            }
            s().message(c.parentUserId, sh.qId, 2, s().current().mobile + (a.getAccepted() == 1 ? " 接受了陪伴邀请" : " 拒绝了陪伴邀请"));
            return 0;
        });
    }

    public void userGetAccompanierSettingPermission(final SLAccompanier a, Map<String, String> h, ResponseCallback<SLAccompanier> cb) {
        answer(cb, a, () -> {
            if (s().current() == null) return NOT_LOGGED_IN;
            Share sh = shareBy(a.getqId(), a.getChildUserId(), a.getAccompanierUserId());
            if (sh == null || s().visibleChild(sh.childUserId) == null) return NOT_FOUND;
            a.setStartTime(sh.startTime);
            a.setEndTime(sh.endTime);
            a.setCallAccept(sh.callAccept);
            a.setCorrectingPermission(sh.correctingPermission);
            return 0;
        });
    }

    public void userSetAccompanierSettingPermission(final SLAccompanier a, Map<String, String> h, ResponseCallback<SLAccompanier> cb) {
        answer(cb, a, () -> {
            if (s().current() == null) return NOT_LOGGED_IN;
            Share sh = shareBy(a.getqId(), a.getChildUserId(), a.getAccompanierUserId());
            if (sh == null || s().ownChild(sh.childUserId) == null) return NOT_FOUND;
            sh.correctingPermission = a.getCorrectingPermission();
            sh.callAccept = a.getCallAccept();
            sh.startTime = or(a.getStartTime(), sh.startTime);
            sh.endTime = or(a.getEndTime(), sh.endTime);
            a.setStartTime(sh.startTime);
            a.setEndTime(sh.endTime);
            return 0;
        });
    }

    public void userSetAccompanierRemarkName(final SLAccompanier a, Map<String, String> h, ResponseCallback<SLAccompanier> cb) {
        answer(cb, a, () -> {
            if (s().current() == null) return NOT_LOGGED_IN;
            Account other = s().accountBy(a.getMobile(), null);
            Share sh = other == null ? null : shareBy(a.getqId(), a.getChildUserId(), other.userId);
            if (sh == null || s().ownChild(sh.childUserId) == null) return NOT_FOUND;
            sh.remarkName = a.getRemarkName();
            return 0;
        });
    }

    // ---------------------------------------------------------------- devices

    public void checkDeviceVerify(final SLDeviceVerify v, Map<String, String> h, ResponseCallback<SLDeviceVerify> cb) {
        answer(cb, v, () -> {
            if (s().current() == null) return NOT_LOGGED_IN;
            if (empty(v.getqId()) || empty(v.getqKey())) return BAD_REQUEST;
            Device d = s().device(v.getqId());
            if (d == null) CloudDevice.register(v.getqId(), v.getqKey());
            return d == null || d.qKey.equals(v.getqKey()) ? 0 : DEVICE_KEY_WRONG;
        });
    }

    public void checkDeviceOwnedByOther(final SLDeviceOwnedByOther o, Map<String, String> h, ResponseCallback<SLDeviceOwnedByOther> cb) {
        answer(cb, o, () -> {
            if (s().current() == null) return NOT_LOGGED_IN;
            Device d = s().device(o.getqId());
            if (d == null) return NO_DEVICE;
            Child c = s().children.get(d.childUserId);
            o.setOwnedByOther(c == null ? 0 : c.parentUserId.equals(s().currentUserId) ? 1 : 2);
            return 0;
        });
    }

    private static int bind(SLDeviceLink l) {
        if (s().current() == null) return NOT_LOGGED_IN;
        Device d = s().device(l.getqId());
        if (d == null) return NO_DEVICE;
        if (!d.qKey.equals(l.getqKey())) return DEVICE_KEY_WRONG;
        Child c = s().ownChild(l.getChildUserId());
        if (c == null) return NO_CHILD;
        Child owner = s().children.get(d.childUserId);
        if (owner != null && !owner.parentUserId.equals(s().currentUserId)) return DEVICE_BOUND_TO_OTHER;
        if (owner != null) s().unbind(d);
        Device old = s().device(c.qId);
        if (old != null) s().unbind(old);
        d.childUserId = c.childUserId;
        d.nickName = c.nick;
        c.qId = d.qId;
        s().message(s().currentUserId, d.qId, 3, c.nick + " 绑定了设备 " + d.qId);
        return 0;
    }

    public void deviceBinding(final SLDeviceLink l, Map<String, String> h, ResponseCallback<SLDeviceLink> cb) {
        answer(cb, l, () -> bind(l));
    }

    public void userBindDevice(final SLDeviceLink l, Map<String, String> h, ResponseCallback<SLDeviceLink> cb) {
        answer(cb, l, () -> bind(l));
    }

    public void queryOnlineStatusEx(final SLQueryOnlineStatus q, int channel, ResponseCallback<SLQueryOnlineStatus> cb) {
        answer(cb, q, () -> {
            if (s().current() == null) return NOT_LOGGED_IN;
            Device d = s().device(q.getQid());
            if (d == null) return NO_DEVICE;
            q.setIsOnline(d.online);
            return 0;
        });
    }

    public void deviceDelete(final SLDevice sd, Map<String, String> h, ResponseCallback<SLDevice> cb) {
        answer(cb, sd, () -> {
            if (s().current() == null) return NOT_LOGGED_IN;
            Device d = s().device(sd.getqId());
            if (d == null || s().ownChild(d.childUserId) == null) return NO_DEVICE;
            s().unbind(d);
            return 0;
        });
    }

    public void getDeviceList(final SLDeviceList l, Map<String, String> h, ResponseCallback<SLDeviceList> cb) {
        answer(cb, l, () -> {
            if (s().current() == null) return NOT_LOGGED_IN;
            ArrayList<SLDeviceInfo> list = new ArrayList<>();
            for (Child c : s().childrenOf(s().currentUserId)) {
                Device d = s().device(c.qId);
                if (d == null) continue;
                boolean own = c.parentUserId.equals(s().currentUserId);
                SLDeviceInfo di = new SLDeviceInfo();
                di.setqId(d.qId);
                di.setNickName(d.nickName);
                di.setBindingType(own ? 1 : 2);
                di.setCorrectingPermission(own ? 1 : shareOf(c.childUserId, s().currentUserId).correctingPermission);
                di.setIsOnline(d.online);
                ArrayList<SLDeviceAlarm> alarms = new ArrayList<>();
                for (Alarm a : s().alarms.values()) {
                    if (!a.qId.equals(d.qId)) continue;
                    SLDeviceAlarm da = new SLDeviceAlarm();
                    da.setAlarmId(a.alarmId);
                    da.setStartTime(a.startTime);
                    alarms.add(da);
                }
                di.setDeviceAlarmList(alarms);
                list.add(di);
            }
            l.setDeviceList(list);
            l.setAppNeedUpdate(s().appNeedUpdate);
            return 0;
        });
    }

    public void userGetDevicePhoto(final SLChildUserInfo i, Map<String, String> h, ResponseCallback<SLChildUserInfo> cb) {
        answer(cb, i, () -> {
            if (s().current() == null) return NOT_LOGGED_IN;
            Device d = s().myDevice(i.getqId());
            if (d == null) return NO_DEVICE;
            String url = "";
            long newest = 0;
            for (HomeworkFile f : s().files) {
                if (f.qId.equals(d.qId) && !f.pages.isEmpty() && f.time >= newest) {
                    newest = f.time;
                    url = f.pages.get(f.pages.size() - 1).photoUrl;
                }
            }
            i.setDevicePhotoUrl(url);
            return 0;
        });
    }

    public void setDeviceNickName(final com.raltania.schoolcloud.model.FwUpgrade.SLDeviceInfo di, Map<String, String> h,
                                  ResponseCallback<com.raltania.schoolcloud.model.FwUpgrade.SLDeviceInfo> cb) {
        answer(cb, di, () -> {
            if (s().current() == null) return NOT_LOGGED_IN;
            Device d = s().myDevice(di.getqId());
            if (d == null) return NO_DEVICE;
            if (empty(di.getDeviceName())) return BAD_REQUEST;
            d.nickName = di.getDeviceName();
            return 0;
        });
    }

    /** The current user's device, reachable now (0) or why not. */
    private static int reach(String qId) {
        if (s().current() == null) return NOT_LOGGED_IN;
        Device d = s().myDevice(qId);
        if (d == null) return NO_DEVICE;
        return d.online == 1 ? 0 : DEVICE_OFFLINE;
    }

    public void querySDCardInfo(final SLOpenModelSDCardInfo sd, int channel, ResponseCallback<SLOpenModelSDCardInfo> cb) {
        answer(cb, sd, () -> {
            int code = reach(sd.getDstUid());
            if (code != 0) return code;
            Device d = s().device(sd.getDstUid());
            sd.setSdCardStatus(d.sdCardStatus);
            sd.setSdCardTotalBytes(d.sdTotal);
            sd.setSdCardAvailableBytes(d.sdFree);
            sd.setSdCardFreeBytes(d.sdFree);
            return 0;
        });
    }

    public void restoreDefaults(final SLOpenModelRestoreDefaults r, Map<String, String> h, ResponseCallback<SLOpenModelRestoreDefaults> cb) {
        answer(cb, r, () -> {
            int code = reach(r.getDstUid());
            if (code != 0) return code;
            Device d = s().device(r.getDstUid());
            Device fresh = new Device();
            d.startEnable = fresh.startEnable;
            d.startTime = fresh.startTime;
            d.delayedReminder = fresh.delayedReminder;
            d.repetition = fresh.repetition;
            d.uploadEnable = fresh.uploadEnable;
            d.uploadTime = fresh.uploadTime;
            d.accompanyPrompt = fresh.accompanyPrompt;
            d.brightness = fresh.brightness;
            d.volumes.clear();
            r.setRestoreDefaults(1);
            return 0;
        });
    }

    // ---------------------------------------------------------------- firmware

    public void userGetFirmwareInfo(final SLFirmwareInfo fi, Map<String, String> h, ResponseCallback<SLFirmwareInfo> cb) {
        answer(cb, fi, () -> {
            if (s().current() == null) return NOT_LOGGED_IN;
            Device d = s().myDevice(fi.getqId());
            if (d == null) return NO_DEVICE;
            fi.setFwVersion(d.fwVersion);
            fi.setFwLatestVersion(d.fwLatest);
            String[] r = release("firmware", "0600", d.fwLatest);
            fi.setFwReleaseDate(r == null ? "" : r[3]);
            fi.setDeviceName(d.nickName);
            fi.setSn(d.sn);
            return 0;
        });
    }

    public void userUpgradeFirmware(final SLFirmwareUpgrade fu, Map<String, String> h, ResponseCallback<SLFirmwareUpgrade> cb) {
        answer(cb, fu, () -> {
            int code = reach(fu.getqId());
            if (code != 0) return code;
            final Device d = s().device(fu.getqId());
            if (!d.fwLatest.equals(fu.getFwLatestVersion()) || d.fwLatest.equals(d.fwVersion)) return BAD_REQUEST;
            // The device downloads and installs after this answer: progress goes to the upgrade listeners.
            new Handler(Looper.getMainLooper()).post(() -> {
                d.fwVersion = d.fwLatest;
                List<ResponseCallback<SLOpenModelFirmWareUpdateResults>> l = s().fwListeners.get(d.qId);
                for (ResponseCallback<SLOpenModelFirmWareUpdateResults> listener : l == null ? new ArrayList<ResponseCallback<SLOpenModelFirmWareUpdateResults>>() : new ArrayList<>(l)) {
                    SLOpenModelFirmWareUpdateResults r = new SLOpenModelFirmWareUpdateResults();
                    r.setDstUid(d.qId);
                    r.setUpdateStatus(1);
                    r.setDownloadPercentage(100);
                    r.setStatusString("升级完成 " + d.fwVersion);
                    listener.responseStatus(0, message(0), r);
                }
            });
            return 0;
        });
    }

    public void setUpgradeFirmwareCallback(SLOpenModelFirmWareUpdateResults r, Map<String, String> h, ResponseCallback<SLOpenModelFirmWareUpdateResults> cb) {
        List<ResponseCallback<SLOpenModelFirmWareUpdateResults>> l = s().fwListeners.get(r.getDstUid());
        if (l == null) s().fwListeners.put(r.getDstUid(), l = new ArrayList<>());
        l.add(cb);
    }

    // ---------------------------------------------------------------- homework files and pages

    private static SLSubjectsInfo info(HomeworkFile f) {
        SLSubjectsInfo si = new SLSubjectsInfo();
        Child c = s().children.get(f.childUserId);
        Device d = s().device(f.qId);
        si.setFileId(f.fileId);
        si.setSubject(f.subject);
        si.setDateTime(iso(f.time));
        si.setNoOfPage(f.pages.size());
        si.setThumbnailUrl(f.pages.isEmpty() ? "" : f.pages.get(0).thumbnailUrl);
        si.setIsMarked(f.isMarked);
        si.setErrorExercise(countMarks(f, 1));
        si.setErrorCharacter(countMarks(f, 2));
        si.setFileType(f.fileType);
        si.setDeviceName(d == null ? "" : d.nickName);
        si.setChildUserId(f.childUserId);
        si.setChildNickName(c == null ? "" : c.nick);
        return si;
    }

    private static SLPictureInfo info(HomeworkFile f, Page p) {
        SLPictureInfo pi = new SLPictureInfo();
        pi.setUuid(p.uuid);
        pi.setPhotoUrl(p.photoUrl);
        pi.setThumbnailUrl(p.thumbnailUrl);
        pi.setAndroidScrawlUrl("");
        pi.setIosScrawlUrl("");
        pi.setLock(p.lock);
        pi.setIsMarked(p.marks.isEmpty() ? 0 : 1);
        pi.setqId(f.qId);
        pi.setFileType(f.fileType);
        pi.setDateTime(iso(f.time));
        return pi;
    }

    private static List<HomeworkFile> newestFirst(List<HomeworkFile> list) {
        List<HomeworkFile> l = new ArrayList<>(list);
        Collections.sort(l, (a, b) -> Long.compare(b.time, a.time));
        return l;
    }

    public void getChildHomeWorkOverView(final SLHomeWorkOverview o, Map<String, String> h, ResponseCallback<SLHomeWorkOverview> cb) {
        answer(cb, o, () -> {
            if (s().current() == null) return NOT_LOGGED_IN;
            if (s().visibleChild(o.getChildUserId()) == null) return NO_CHILD;
            int n = 0, marked = 0, e1 = 0, e2 = 0, other = 0;
            long first = Long.MAX_VALUE, last = 0;
            for (HomeworkFile f : s().filesOf(o.getChildUserId())) {
                if (f.time < dayStart(0)) continue;
                n++;
                if (f.isMarked == 2) marked++;
                e1 += countMarks(f, 1);
                e2 += countMarks(f, 2);
                for (int t = 3; t <= 9; t++) other += countMarks(f, t);
                first = Math.min(first, f.time);
                last = Math.max(last, f.time);
            }
            // statusCode as Home reads it: 0 no homework today, 1 all corrected, 2 some still waiting.
            o.setStatusCode(n == 0 ? 0 : marked == n ? 1 : 2);
            // workTime in seconds, between the first and the last upload of the day.
            o.setWorkTime(n == 0 ? 0 : (int) ((last - first) / 1000));
            o.setNumberOfHomework(n);
            o.setMarked(marked);
            o.setErrorExercise(e1);
            o.setErrorCharacter(e2);
            o.setOtherQuestion(other);
            return 0;
        });
    }

    public void getHomeWorkCompletionInfo(final SLHomeWorkCompletionStatus c, Map<String, String> h, ResponseCallback<SLHomeWorkCompletionStatus> cb) {
        answer(cb, c, () -> {
            if (s().current() == null) return NOT_LOGGED_IN;
            if (s().visibleChild(c.getChildUserId()) == null) return NO_CHILD;
            int days = c.getDays() > 0 ? c.getDays() : 7;
            Map<String, Integer> perDay = new java.util.TreeMap<>();
            for (HomeworkFile f : s().filesOf(c.getChildUserId())) {
                if (f.time < dayStart(days - 1)) continue;
                int n = c.getType() == 2 ? countMarks(f, 1) : c.getType() == 3 ? countMarks(f, 2) : 1;
                if (n == 0) continue;
                Integer old = perDay.get(day(f.time));
                perDay.put(day(f.time), (old == null ? 0 : old) + n);
            }
            ArrayList<SLCompletionStatus> list = new ArrayList<>();
            for (Map.Entry<String, Integer> e : perDay.entrySet()) {
                SLCompletionStatus st = new SLCompletionStatus();
                st.setDateTime(e.getKey());
                st.setNumber(e.getValue());
                list.add(st);
            }
            c.setHomeWorkCompletionList(list);
            return 0;
        });
    }

    public void getThumbnailOfHomeWork(final SLCurrentDaySubjectList l, Map<String, String> h, ResponseCallback<SLCurrentDaySubjectList> cb) {
        answer(cb, l, () -> {
            if (s().current() == null) return NOT_LOGGED_IN;
            ArrayList<SLCurrentDaySubject> list = new ArrayList<>();
            for (HomeworkFile f : newestFirst(s().files)) {
                if (f.time < dayStart(0) || s().visibleChild(f.childUserId) == null) continue;
                SLCurrentDaySubject cd = new SLCurrentDaySubject();
                cd.setFileId(f.fileId);
                cd.setDateTime(iso(f.time));
                cd.setNoOfPage(f.pages.size());
                ArrayList<SLHomeWorkThumbnail> thumbs = new ArrayList<>();
                for (Page p : f.pages) {
                    SLHomeWorkThumbnail t = new SLHomeWorkThumbnail();
                    t.setUuid(p.uuid);
                    t.setThumbnailUrl(p.thumbnailUrl);
                    thumbs.add(t);
                }
                cd.setHomeWorkThumbnailList(thumbs);
                list.add(cd);
            }
            l.setCurrentDaySubjectList(list);
            return 0;
        });
    }

    public void getChildHomeWorkSubjectList(final SLHomeWorkSubject hs, Map<String, String> h, ResponseCallback<SLHomeWorkSubject> cb) {
        answer(cb, hs, () -> {
            if (s().current() == null) return NOT_LOGGED_IN;
            long until = parseIso(hs.getIsoDateTime());
            List<SLSubjectsInfo> all = new ArrayList<>();
            for (HomeworkFile f : newestFirst(s().files)) {
                if (f.time <= until && s().visibleChild(f.childUserId) != null) all.add(info(f));
            }
            hs.setHomeWorkSubjectList(new ArrayList<>(slice(all, hs.getPageNumber(), hs.getPerPageCount())));
            return 0;
        });
    }

    public void getHomeWorkSubjectListfor7Days(final SLHomeWorkSubject hs, Map<String, String> h, ResponseCallback<SLHomeWorkSubject> cb) {
        answer(cb, hs, () -> {
            if (s().current() == null) return NOT_LOGGED_IN;
            if (s().visibleChild(hs.getChildUserId()) == null) return NO_CHILD;
            long from = dayStart((hs.getDuration() > 0 ? hs.getDuration() : 7) - 1);
            List<String> subjects = empty(hs.getSubjects()) ? null : java.util.Arrays.asList(hs.getSubjects().split(","));
            List<HomeworkFile> l = newestFirst(s().filesOf(hs.getChildUserId()));
            if (hs.getRank() == 1) Collections.sort(l, (a, b) -> a.subject.compareTo(b.subject));
            List<SLSubjectsInfo> all = new ArrayList<>();
            for (HomeworkFile f : l) {
                if (f.time < from || (subjects != null && !subjects.contains(f.subject))) continue;
                if (hs.getHasError() == 1 && countMarks(f, 1) + countMarks(f, 2) == 0) continue;
                all.add(info(f));
            }
            hs.setHomeWorkSubjectList(new ArrayList<>(slice(all, hs.getPageNumber(), hs.getPerPageCount())));
            return 0;
        });
    }

    private static int pictures(SLHomeWorkPicture p) {
        ArrayList<SLPictureInfo> list = new ArrayList<>();
        p.setHomeWorkPictureList(list);
        if (s().current() == null) return NOT_LOGGED_IN;
        HomeworkFile f = s().file(p.getFileId());
        if (f == null) return NOT_FOUND;
        for (Page pg : f.pages) list.add(info(f, pg));
        return 0;
    }

    public void getSubjectHomeWorkPictureList(final SLHomeWorkPicture p, Map<String, String> h, ResponseCallback<SLHomeWorkPicture> cb) {
        answer(cb, p, () -> pictures(p));
    }

    public void getHomeWorkListUnderFolder(final SLHomeWorkPicture p, Map<String, String> h, ResponseCallback<SLHomeWorkPicture> cb) {
        answer(cb, p, () -> pictures(p));
    }

    public void getOtherFileListByCondition(final SLOtherFileList l, Map<String, String> h, ResponseCallback<SLOtherFileList> cb) {
        answer(cb, l, () -> {
            if (s().current() == null) return NOT_LOGGED_IN;
            if (s().visibleChild(l.getChildUserId()) == null) return NO_CHILD;
            long from = dayStart((l.getDuration() > 0 ? l.getDuration() : 7) - 1);
            List<SLPictureInfo> all = new ArrayList<>();
            for (HomeworkFile f : newestFirst(s().filesOf(l.getChildUserId()))) {
                if (f.fileType != l.getFileType() || f.time < from) continue;
                for (Page p : f.pages) all.add(info(f, p));
            }
            l.setOtherFileList(new ArrayList<>(slice(all, l.getPageNo(), l.getPerPageCount())));
            return 0;
        });
    }

    private static void removePage(HomeworkFile f, Page p) {
        f.pages.remove(p);
        if (f.pages.isEmpty()) s().files.remove(f);
    }

    public void userOperationHomeWork(final SLOperationHomeWork op, Map<String, String> h, ResponseCallback<SLOperationHomeWork> cb) {
        answer(cb, op, () -> {
            if (s().current() == null) return NOT_LOGGED_IN;
            if (op.getUuidList().isEmpty()) return BAD_REQUEST;
            for (Long uuid : op.getUuidList()) {
                if (s().fileOfPage(uuid) == null) return NOT_FOUND;
            }
            for (Long uuid : op.getUuidList()) {
                HomeworkFile f = s().fileOfPage(uuid);
                Page p = page(f, uuid);
                // operationType 1 locks the pages, 2 deletes them.
                if (op.getOperationType() == 2) removePage(f, p);
                else if (op.getOperationType() == 1) p.lock = 1;
            }
            return 0;
        });
    }

    public void lockHomeWork(final SLLockHomework l, Map<String, String> h, ResponseCallback<SLLockHomework> cb) {
        answer(cb, l, () -> {
            if (s().current() == null) return NOT_LOGGED_IN;
            HomeworkFile f = s().fileOfPage(l.getUuid());
            if (f == null) return NOT_FOUND;
            page(f, l.getUuid()).lock = l.getLock();
            return 0;
        });
    }

    public void modifySubjectName(final SLSubjectsInfo si, Map<String, String> h, ResponseCallback<SLSubjectsInfo> cb) {
        answer(cb, si, () -> {
            if (s().current() == null) return NOT_LOGGED_IN;
            HomeworkFile f = s().file(si.getFileId());
            if (f == null) return NOT_FOUND;
            if (empty(si.getSubject())) return BAD_REQUEST;
            f.subject = si.getSubject();
            return 0;
        });
    }

    public void modifyHomeWorkToOtherSubject(final SLSubjectsInfo si, Map<String, String> h, ResponseCallback<SLSubjectsInfo> cb) {
        answer(cb, si, () -> {
            if (s().current() == null) return NOT_LOGGED_IN;
            HomeworkFile f = s().fileOfPage(si.getUuid());
            if (f == null) return NOT_FOUND;
            if (empty(si.getSubject())) return BAD_REQUEST;
            HomeworkFile to = null;
            for (HomeworkFile o : s().files) {
                if (o.childUserId.equals(f.childUserId) && o.subject.equals(si.getSubject()) && day(o.time).equals(day(f.time))) to = o;
            }
            if (to == f) return 0;
            if (to == null) {
                to = new HomeworkFile();
                to.fileId = s().nextId();
                to.childUserId = f.childUserId;
                to.qId = f.qId;
                to.subject = si.getSubject();
                to.time = f.time;
                s().files.add(to);
            }
            Page p = page(f, si.getUuid());
            removePage(f, p);
            to.pages.add(p);
            si.setFileId(to.fileId);
            return 0;
        });
    }

    public void deleteHomework(final SLDeleteHomework d, Map<String, String> h, ResponseCallback<SLDeleteHomework> cb) {
        answer(cb, d, () -> {
            if (s().current() == null) return NOT_LOGGED_IN;
            HomeworkFile f = s().fileOfPage(d.getUuid());
            if (f == null) return NOT_FOUND;
            removePage(f, page(f, d.getUuid()));
            return 0;
        });
    }

    public void reportFinishCorrection(final SLSubjectsInfo si, Map<String, String> h, ResponseCallback<SLSubjectsInfo> cb) {
        answer(cb, si, () -> {
            if (s().current() == null) return NOT_LOGGED_IN;
            HomeworkFile f = s().file(si.getFileId());
            if (f == null) return NOT_FOUND;
            // 2 = corrected, as the homework cards read it (0 not corrected, 1 being corrected).
            f.isMarked = 2;
            return 0;
        });
    }

    // ---------------------------------------------------------------- corrections, wrong questions and words

    private static void fill(SLCorrectingContent c, Mark m) {
        c.setCorrectId(m.correctId);
        c.setCheckType(m.checkType);
        c.setTextRemark(m.textRemark);
        c.setVoiceRemark(m.voiceRemark);
        c.setLeftTopX(m.box[0]);
        c.setLeftTopY(m.box[1]);
        c.setRightBottomX(m.box[2]);
        c.setRightBottomY(m.box[3]);
        c.setWordArtColor(m.wordArtColor);
        c.setWordArtSize(m.wordArtSize);
        c.setEmojiName(m.emojiName);
        c.setPath(m.path);
        c.setUniqueId(m.uniqueId);
    }

    public void uploadHomeWorkCorrection(final SLHomeWorkCorrection hc, Map<String, String> h, ResponseCallback<SLHomeWorkCorrection> cb) {
        answer(cb, hc, () -> {
            if (s().current() == null) return NOT_LOGGED_IN;
            HomeworkFile f = s().fileOfPage(hc.getUuid());
            if (f == null) return NOT_FOUND;
            Page p = page(f, hc.getUuid());
            List<Mark> marks = p.marks.get(hc.getUserType());
            if (marks == null) p.marks.put(hc.getUserType(), marks = new ArrayList<>());
            for (SLCorrectingContent c : hc.getHomeWorkCorrectionList()) {
                Mark m = null;
                for (Mark o : marks) {
                    if (o.correctId == c.getCorrectId()) m = o;
                }
                if (m == null) {
                    marks.add(m = new Mark());
                    m.uniqueId = s().nextId();
                }
                m.correctId = c.getCorrectId();
                m.checkType = c.getCheckType();
                m.textRemark = c.getTextRemark() == null ? "" : c.getTextRemark();
                m.voiceRemark = c.getVoiceRemark() == null ? "" : c.getVoiceRemark();
                m.box = new int[]{c.getLeftTopX(), c.getLeftTopY(), c.getRightBottomX(), c.getRightBottomY()};
                m.wordArtColor = c.getWordArtColor();
                m.wordArtSize = c.getWordArtSize();
                m.emojiName = c.getEmojiName();
                m.path = c.getPath();
                c.setUniqueId(m.uniqueId);
            }
            return 0;
        });
    }

    public void getAllCorrectionRecords(final SLAllCorrectionInfo ai, Map<String, String> h, ResponseCallback<SLAllCorrectionInfo> cb) {
        answer(cb, ai, () -> {
            ArrayList<SLHomeWorkCorrection> list = new ArrayList<>();
            ai.setAllCorrectionRecordList(list);
            if (s().current() == null) return NOT_LOGGED_IN;
            HomeworkFile f = s().fileOfPage(ai.getUuid());
            if (f == null) return NOT_FOUND;
            for (Map.Entry<Integer, List<Mark>> e : page(f, ai.getUuid()).marks.entrySet()) {
                SLHomeWorkCorrection hc = new SLHomeWorkCorrection();
                hc.setUuid(ai.getUuid());
                hc.setQid(f.qId);
                hc.setUserType(e.getKey());
                ArrayList<SLCorrectingContent> contents = new ArrayList<>();
                for (Mark m : e.getValue()) {
                    SLCorrectingContent c = new SLCorrectingContent();
                    fill(c, m);
                    contents.add(c);
                }
                hc.setHomeWorkCorrectionList(contents);
                list.add(hc);
            }
            return 0;
        });
    }

    public void deleteHomeworkCorrection(final SLHomeWorkCorrection hc, Map<String, String> h, ResponseCallback<SLHomeWorkCorrection> cb) {
        answer(cb, hc, () -> {
            if (s().current() == null) return NOT_LOGGED_IN;
            HomeworkFile f = s().fileOfPage(hc.getUuid());
            List<Mark> marks = f == null ? null : page(f, hc.getUuid()).marks.get(hc.getUserType());
            if (marks == null) return NOT_FOUND;
            for (Mark m : marks) {
                if (m.correctId == hc.getCorrectId()) {
                    marks.remove(m);
                    return 0;
                }
            }
            return NOT_FOUND;
        });
    }

    public void getHomeWorkCorrectionPayload(final SLCorrectingContent c, Map<String, String> h, ResponseCallback<SLCorrectingContent> cb) {
        answer(cb, c, () -> {
            if (s().current() == null) return NOT_LOGGED_IN;
            for (HomeworkFile f : s().files) {
                if (s().visibleChild(f.childUserId) == null) continue;
                for (Page p : f.pages) {
                    for (List<Mark> l : p.marks.values()) {
                        for (Mark m : l) {
                            if (m.uniqueId == c.getUniqueId()) {
                                fill(c, m);
                                return 0;
                            }
                        }
                    }
                }
            }
            return NOT_FOUND;
        });
    }

    private static int wrongList(SLGetCorrectionList g, boolean byCondition) {
        ArrayList<SLWrongQuestionsWords> out = new ArrayList<>();
        g.setWrongQuestionsWordsList(out);
        if (s().current() == null) return NOT_LOGGED_IN;
        if (s().visibleChild(g.getChildUserId()) == null) return NO_CHILD;
        long until = byCondition ? Long.MAX_VALUE : parseIso(g.getDateTime());
        long from = byCondition && g.getDuration() > 0 ? dayStart(g.getDuration() - 1) : 0;
        List<SLWrongQuestionsWords> all = new ArrayList<>();
        for (HomeworkFile f : newestFirst(s().filesOf(g.getChildUserId()))) {
            if (f.time > until || f.time < from) continue;
            for (Page p : f.pages) {
                for (List<Mark> l : p.marks.values()) {
                    for (Mark m : l) {
                        if (m.checkType != g.getCheckType()) continue;
                        if (byCondition && g.getHasRemark() == 1 && m.textRemark.isEmpty() && m.voiceRemark.isEmpty()) continue;
                        SLWrongQuestionsWords w = new SLWrongQuestionsWords();
                        w.setUuid(p.uuid);
                        w.setUniqueId(m.uniqueId);
                        w.setCorrectId(m.correctId);
                        w.setSubject(f.subject);
                        w.setPhotoUrl(p.photoUrl);
                        w.setThumbnailUrl(p.thumbnailUrl);
                        w.setDateTime(iso(f.time));
                        w.setTextRemark(m.textRemark);
                        w.setVoiceRemark(m.voiceRemark);
                        w.setLeftTopX(m.box[0]);
                        w.setLeftTopY(m.box[1]);
                        w.setRightBottomX(m.box[2]);
                        w.setRightBottomY(m.box[3]);
                        w.setWordArtSize(m.wordArtSize);
                        w.setWordArtColor(m.wordArtColor);
                        w.setEmojiNo(m.emojiName);
                        all.add(w);
                    }
                }
            }
        }
        out.addAll(slice(all, g.getPageNo(), g.getPerPageCount()));
        return 0;
    }

    public void getWrongQuestionsWordsList(final SLGetCorrectionList g, Map<String, String> h, ResponseCallback<SLGetCorrectionList> cb) {
        answer(cb, g, () -> wrongList(g, false));
    }

    public void getWrongQuestionsWordsListByCondition(final SLGetCorrectionList g, Map<String, String> h, ResponseCallback<SLGetCorrectionList> cb) {
        answer(cb, g, () -> wrongList(g, true));
    }

    // ---------------------------------------------------------------- error-homework book

    private static List<ErrorEntry> errorsOf(String qId, int subject) {
        List<ErrorEntry> l = new ArrayList<>();
        for (ErrorEntry e : s().errorBook) {
            if (e.qId.equals(qId) && (subject == 0 || e.subject == subject)) l.add(0, e);
        }
        return l;
    }

    private static SLErrorHomeWorkInfo info(ErrorEntry e) {
        SLErrorHomeWorkInfo i = new SLErrorHomeWorkInfo();
        i.setUuid(e.uuid);
        i.setSubject(e.subject);
        i.setErrorNumber(e.errorNumber);
        i.setChildUserId(e.childUserId);
        i.setPhotoUrl(e.photoUrl);
        i.setDateTime(e.dateTime);
        return i;
    }

    public void getErrorHomeWorkInfo(final SLErrorHomeworkStatistics st, Map<String, String> h, ResponseCallback<SLErrorHomeworkStatistics> cb) {
        answer(cb, st, () -> {
            if (s().current() == null) return NOT_LOGGED_IN;
            if (s().myDevice(st.getQid()) == null) return NO_DEVICE;
            Map<Integer, Integer> perSubject = new java.util.TreeMap<>();
            List<ErrorEntry> all = errorsOf(st.getQid(), 0);
            for (ErrorEntry e : all) {
                Integer old = perSubject.get(e.subject);
                perSubject.put(e.subject, (old == null ? 0 : old) + e.errorNumber);
            }
            ArrayList<SLErrorHomeWorkInfo> list = new ArrayList<>();
            int total = 0;
            for (Map.Entry<Integer, Integer> e : perSubject.entrySet()) {
                SLErrorHomeWorkInfo i = new SLErrorHomeWorkInfo();
                i.setSubject(e.getKey());
                i.setErrorNumber(e.getValue());
                total += e.getValue();
                list.add(i);
            }
            st.setTotalError(total);
            st.setErrorHomeWorkInfoList(list);
            return 0;
        });
    }

    public void getErrorHomeWorkList(final SLErrorHomeworkDetail d, Map<String, String> h, ResponseCallback<SLErrorHomeworkDetail> cb) {
        answer(cb, d, () -> {
            if (s().current() == null) return NOT_LOGGED_IN;
            if (s().myDevice(d.getQid()) == null) return NO_DEVICE;
            List<SLErrorHomeWorkInfo> all = new ArrayList<>();
            for (ErrorEntry e : errorsOf(d.getQid(), d.getSubject())) all.add(info(e));
            d.setErrorNo(all.size());
            d.setErrorHomeWorkInfoList(new ArrayList<>(slice(all, d.getPageNo(), d.getPerPageCount())));
            return 0;
        });
    }

    private static ErrorEntry errorEntry(long uuid) {
        for (ErrorEntry e : s().errorBook) {
            if (e.uuid == uuid && s().myDevice(e.qId) != null) return e;
        }
        return null;
    }

    public void userDeleteErrorHomework(final SLErrorHomework eh, Map<String, String> h, ResponseCallback<SLErrorHomework> cb) {
        answer(cb, eh, () -> {
            if (s().current() == null) return NOT_LOGGED_IN;
            int n = 0;
            for (Long uuid : eh.getUuidList()) {
                ErrorEntry e = errorEntry(uuid);
                if (e != null && s().errorBook.remove(e)) n++;
            }
            return n == 0 ? NOT_FOUND : 0;
        });
    }

    public void modifyErrorHomeworkAttribute(final SLErrorHomework eh, Map<String, String> h, ResponseCallback<SLErrorHomework> cb) {
        answer(cb, eh, () -> {
            if (s().current() == null) return NOT_LOGGED_IN;
            int n = 0;
            for (Long uuid : eh.getUuidList()) {
                ErrorEntry e = errorEntry(uuid);
                if (e != null) {
                    e.subject = eh.getSubject();
                    n++;
                }
            }
            return n == 0 ? NOT_FOUND : 0;
        });
    }

    public void getErrorHomeWorkUploadUrl(final SLErrorHomeworkUpload u, Map<String, String> h, ResponseCallback<SLErrorHomeworkUpload> cb) {
        answer(cb, u, () -> {
            if (s().current() == null) return NOT_LOGGED_IN;
            Child c = s().visibleChild(u.getChildUserId());
            if (c == null) return NO_CHILD;
            if (empty(c.qId)) return NO_DEVICE;
            ErrorEntry e = new ErrorEntry();
            e.uuid = s().nextId();
            e.qId = c.qId;
            e.childUserId = c.childUserId;
            e.subject = u.getSubject();
            e.photoUrl = s().newUrl("error_" + e.uuid + ".jpg");
            e.dateTime = iso(System.currentTimeMillis());
            s().errorBook.add(e);
            u.setUuid(e.uuid);
            u.setUrlPath(e.photoUrl);
            return 0;
        });
    }

    // ---------------------------------------------------------------- homework alarms

    private static void fill(SLDoHomeWorkAlarm out, Alarm a) {
        Device d = s().device(a.qId);
        out.setAlarmId(a.alarmId);
        out.setqId(a.qId);
        out.setEnable(a.enable);
        out.setStartTime(a.startTime);
        out.setRepetitionMode(a.repetitionMode);
        out.setTimeInterval(a.timeInterval);
        out.setDeviceName(d == null ? "" : d.nickName);
    }

    private static Alarm myAlarm(long alarmId) {
        Alarm a = s().alarms.get(alarmId);
        return a != null && s().myDevice(a.qId) != null ? a : null;
    }

    public void addDoHomeWorkAlarm(final SLDoHomeWorkAlarm in, Map<String, String> h, ResponseCallback<SLDoHomeWorkAlarm> cb) {
        answer(cb, in, () -> {
            if (s().current() == null) return NOT_LOGGED_IN;
            if (s().myDevice(in.getqId()) == null) return NO_DEVICE;
            Alarm a = new Alarm();
            a.alarmId = s().nextId();
            a.qId = in.getqId();
            a.enable = in.getEnable();
            a.startTime = in.getStartTime();
            a.repetitionMode = in.getRepetitionMode();
            a.timeInterval = in.getTimeInterval();
            s().alarms.put(a.alarmId, a);
            fill(in, a);
            return 0;
        });
    }

    public void modifyDoHomeWorkAlarm(final SLDoHomeWorkAlarm in, Map<String, String> h, ResponseCallback<SLDoHomeWorkAlarm> cb) {
        answer(cb, in, () -> {
            if (s().current() == null) return NOT_LOGGED_IN;
            Alarm a = myAlarm(in.getAlarmId());
            if (a == null) return NOT_FOUND;
            a.enable = in.getEnable();
            a.startTime = or(in.getStartTime(), a.startTime);
            a.repetitionMode = or(in.getRepetitionMode(), a.repetitionMode);
            if (in.getTimeInterval() > 0) a.timeInterval = in.getTimeInterval();
            fill(in, a);
            return 0;
        });
    }

    public void deleteDoHomeWorkAlarm(final SLDoHomeWorkAlarm in, Map<String, String> h, ResponseCallback<SLDoHomeWorkAlarm> cb) {
        answer(cb, in, () -> {
            if (s().current() == null) return NOT_LOGGED_IN;
            if (myAlarm(in.getAlarmId()) == null) return NOT_FOUND;
            s().alarms.remove(in.getAlarmId());
            return 0;
        });
    }

    public void getDoHomeWorkAlarm(final SLDoHomeWorkAlarmList l, Map<String, String> h, ResponseCallback<SLDoHomeWorkAlarmList> cb) {
        answer(cb, l, () -> {
            if (s().current() == null) return NOT_LOGGED_IN;
            ArrayList<SLDoHomeWorkAlarm> list = new ArrayList<>();
            for (Alarm a : s().alarms.values()) {
                if (s().myDevice(a.qId) == null) continue;
                SLDoHomeWorkAlarm out = new SLDoHomeWorkAlarm();
                fill(out, a);
                list.add(out);
            }
            l.setDoHomeWorkAlarmList(list);
            return 0;
        });
    }

    // ---------------------------------------------------------------- device-side homework settings

    /** A request relayed to the device: also shown to the websocket listeners as a message. */
    private int relay(String qId, String name) {
        int code = reach(qId);
        if (code == 0) {
            for (ResponseCallback<SLOpenWebSocketMessage> l : new ArrayList<>(s().wsListeners)) {
                SLOpenWebSocketMessage m = new SLOpenWebSocketMessage();
                m.setRequestAction("request");
                m.setRequestName(name);
                m.setDstUid(qId);
                m.setSrcUid(s().currentUserId);
                l.responseStatus(0, message(0), m);
            }
        }
        return code;
    }

    public void setHomeWorkStartTimeRequest(final SLOpenModelStartHomeWork m, Map<String, String> h, ResponseCallback<SLOpenModelStartHomeWork> cb) {
        answer(cb, m, () -> {
            int code = relay(m.getDstUid(), "setHomeWorkStartTime");
            if (code != 0) return code;
            Device d = s().device(m.getDstUid());
            d.startEnable = m.getSettingEnable();
            d.startTime = m.getStartTime();
            d.delayedReminder = m.getDelayedReminder();
            d.repetition = new int[]{m.getRepetitionMon(), m.getRepetitionTues(), m.getRepetitionWed(), m.getRepetitionThu(),
                    m.getRepetitionFri(), m.getRepetitionSat(), m.getRepetitionSun()};
            return 0;
        });
    }

    public void setHomeWorkUploadTimeRequest(final SLOpenModelUploadHomeWork m, Map<String, String> h, ResponseCallback<SLOpenModelUploadHomeWork> cb) {
        answer(cb, m, () -> {
            int code = relay(m.getDstUid(), "setHomeWorkUploadTime");
            if (code != 0) return code;
            Device d = s().device(m.getDstUid());
            d.uploadEnable = m.getSettingEnable();
            d.uploadTime = m.getUploadTime();
            return 0;
        });
    }

    public void setHomeWorkAccompanyPromptRequest(final SLOpenModelAccompanyPrompt m, Map<String, String> h, ResponseCallback<SLOpenModelAccompanyPrompt> cb) {
        answer(cb, m, () -> {
            int code = relay(m.getDstUid(), "setHomeWorkAccompanyPrompt");
            if (code != 0) return code;
            s().device(m.getDstUid()).accompanyPrompt = m.getSettingEnable();
            return 0;
        });
    }

    public void getHomeWorkDeviceParmRequest(final SLOpenModelDeviceParm m, Map<String, String> h, ResponseCallback<SLOpenModelDeviceParm> cb) {
        answer(cb, m, () -> {
            int code = relay(m.getDstUid(), "getHomeWorkDeviceParm");
            if (code != 0) return code;
            Device d = s().device(m.getDstUid());
            m.setStartHWEnable(d.startEnable);
            m.setStartTime(d.startTime);
            m.setDelayedReminder(d.delayedReminder);
            m.setRepetitionMon(d.repetition[0]);
            m.setRepetitionTues(d.repetition[1]);
            m.setRepetitionWed(d.repetition[2]);
            m.setRepetitionThu(d.repetition[3]);
            m.setRepetitionFri(d.repetition[4]);
            m.setRepetitionSat(d.repetition[5]);
            m.setRepetitionSun(d.repetition[6]);
            m.setUploadTimeEnable(d.uploadEnable);
            m.setUploadTime(d.uploadTime);
            m.setAccompanyPromptEnable(d.accompanyPrompt);
            return 0;
        });
    }

    public void getHomeWorkLightBrightnessRequest(final SLOpenHomeworkLightBrightness m, Map<String, String> h, ResponseCallback<SLOpenHomeworkLightBrightness> cb) {
        answer(cb, m, () -> {
            int code = relay(m.getDstUid(), "getHomeWorkLightBrightness");
            if (code != 0) return code;
            m.setBrightnessLevel(s().device(m.getDstUid()).brightness);
            return 0;
        });
    }

    public void setHomeWorkLightBrightnessRequest(final SLOpenHomeworkLightBrightness m, Map<String, String> h, ResponseCallback<SLOpenHomeworkLightBrightness> cb) {
        answer(cb, m, () -> {
            int code = relay(m.getDstUid(), "setHomeWorkLightBrightness");
            if (code != 0) return code;
            s().device(m.getDstUid()).brightness = m.getBrightnessLevel();
            return 0;
        });
    }

    public void setHomeWorkVolumeValueRequest(final SLOpenHomeworkVolumeValue m, Map<String, String> h, ResponseCallback<SLOpenHomeworkVolumeValue> cb) {
        answer(cb, m, () -> {
            int code = relay(m.getDstUid(), "setHomeWorkVolumeValue");
            if (code != 0) return code;
            s().device(m.getDstUid()).volumes.put("volume:" + m.getVolumeType(), m.getVolumeValue());
            return 0;
        });
    }

    public void getHomeWorkVolumeValueRequest(final SLOpenHomeworkVolumeValue m, Map<String, String> h, ResponseCallback<SLOpenHomeworkVolumeValue> cb) {
        answer(cb, m, () -> {
            int code = relay(m.getDstUid(), "getHomeWorkVolumeValue");
            if (code != 0) return code;
            Integer v = s().device(m.getDstUid()).volumes.get("volume:" + m.getVolumeType());
            m.setVolumeValue(v == null ? 5 : v);
            return 0;
        });
    }

    public void soundVolumeRequest(final SLOpenModelAudioSoundVolume m, Map<String, String> h, ResponseCallback<SLOpenModelAudioSoundVolume> cb) {
        answer(cb, m, () -> {
            int code = relay(m.getDstUid(), "soundVolume");
            if (code != 0) return code;
            Map<String, Integer> volumes = s().device(m.getDstUid()).volumes;
            // soundAction 0 sets the volume of the sound, 1 reads it.
            if (m.getSoundAction() == 0) volumes.put("sound:" + m.getSoundName(), m.getSoundVolume());
            Integer v = volumes.get("sound:" + m.getSoundName());
            m.setSoundVolume(v == null ? 50 : v);
            return 0;
        });
    }

    // ---------------------------------------------------------------- video, NAT, connection

    public void userGetCoturnAddress(final SLCoturnInfo c, ResponseCallback<SLCoturnInfo> cb) {
        answer(cb, c, () -> {
            c.setStunIp(s().coturnIp);
            c.setStunPort(s().coturnPort);
            c.setTurnIp(s().coturnIp);
            c.setTurnPort(s().coturnPort);
            return 0;
        });
    }

    public void notifyNATTypeEnable(final SLOpenModelNATTypeEnable n, int channel, ResponseCallback<SLOpenModelNATTypeEnable> cb) {
        answer(cb, n, () -> {
            int code = reach(n.getDstUid());
            if (code != 0) return code;
            s().device(n.getDstUid()).natEnable = n.getNatEnable();
            if (n.getNatEnable() == 1) {
                for (ResponseCallback<SLOpenModelNATTypeStream> l : new ArrayList<>(s().natListeners)) {
                    SLOpenModelNATTypeStream st = new SLOpenModelNATTypeStream();
                    st.setNatType(1);
                    st.setNatInfo(n.getDstUid());
                    l.responseStatus(0, message(0), st);
                }
            }
            return 0;
        });
    }

    public void setNotifyNATTypeStreamListener(SLOpenModelNATTypeStream m, ResponseCallback<SLOpenModelNATTypeStream> cb) {
        s().natListeners.add(cb);
    }

    public void removeNotifyNATTypeStreamListener(SLOpenModelNATTypeStream m, ResponseCallback<SLOpenModelNATTypeStream> cb) {
        if (cb == null) s().natListeners.clear();
        else s().natListeners.remove(cb);
    }

    public void setNotifyRefuseStreamListener(SLOpenModelRefusestream m, ResponseCallback<SLOpenModelRefusestream> cb) {
        s().refuseListeners.add(cb);
    }

    public void removeNotifyRefuseStreamListener(SLOpenModelRefusestream m, ResponseCallback<SLOpenModelRefusestream> cb) {
        if (cb == null) s().refuseListeners.clear();
        else s().refuseListeners.remove(cb);
    }

    public void setRequestNetWorkListener(SLNetWorkState m, ResponseCallback<SLNetWorkState> cb) {
        s().netListeners.add(cb);
    }

    public void removeNetWorkListener(SLNetWorkState m, ResponseCallback<SLNetWorkState> cb) {
        if (cb == null) s().netListeners.clear();
        else s().netListeners.remove(cb);
    }

    public void requestNetWork(final SLNetWorkState m, ResponseCallback<SLNetWorkState> cb) {
        answer(cb, m, () -> {
            if (m.getNetWorkState() != 0) s().netWorkState = m.getNetWorkState();
            m.setNetWorkState(s().netWorkState);
            return 0;
        });
    }

    public void setMsgToWebSocketListener(SLOpenWebSocketMessage m, ResponseCallback<SLOpenWebSocketMessage> cb) {
        s().wsListeners.add(cb);
    }

    // ---------------------------------------------------------------- files

    public void getfileUploadUrl(final SLFileUploadUrl u, Map<String, String> h, ResponseCallback<SLFileUploadUrl> cb) {
        answer(cb, u, () -> {
            if (s().current() == null) return NOT_LOGGED_IN;
            if (u.getFileNameList().isEmpty()) return BAD_REQUEST;
            ArrayList<SLFileInfo> list = new ArrayList<>();
            for (SLFileInfo in : u.getFileNameList()) {
                SLFileInfo out = new SLFileInfo();
                out.setFileName(in.getFileName());
                out.setServiceType(in.getServiceType());
                out.setUrlPath(s().newUrl(in.getFileName()));
                out.setThumbnailUrl(out.getUrlPath());
                list.add(out);
            }
            u.setFileUrlList(list);
            return 0;
        });
    }

    public void eventUpload(final SLOpenModelEventUpload e, Map<String, String> h, ResponseCallback<SLOpenModelEventUpload> cb) {
        answer(cb, e, () -> {
            if (!s().issuedUrls.contains(e.getUploadUrl())) return NOT_FOUND;
            File from = new File(e.getLocalPath() == null ? "" : e.getLocalPath());
            if (!from.isFile()) return BAD_REQUEST;
            try {
                Files.copy(from.toPath(), fileOf(e.getUploadUrl()).toPath(), StandardCopyOption.REPLACE_EXISTING);
            } catch (IOException x) {
                return BAD_REQUEST;
            }
            return 0;
        });
    }

    public void eventUploadStop(final SLOpenModelEventUpload e, Map<String, String> h, ResponseCallback<SLOpenModelEventUpload> cb) {
        // Uploads finish inside eventUpload's answer, so there is nothing left running to stop.
        answer(cb, e, () -> s().issuedUrls.contains(e.getUploadUrl()) ? 0 : NOT_FOUND);
    }

    public void eventUploadFlush(final SLOpenModelEventUpload e, Map<String, String> h, ResponseCallback<SLOpenModelEventUpload> cb) {
        answer(cb, e, () -> 0);
    }

    public void eventDownload(final SLOpenModelEventDownload e, Map<String, String> h, ResponseCallback<SLOpenModelEventDownload> cb) {
        answer(cb, e, () -> {
            File from = fileOf(e.getDownloadUrl());
            if (from == null || !from.isFile()) return NOT_FOUND;
            if (empty(e.getFilePath())) return BAD_REQUEST;
            try {
                Files.copy(from.toPath(), new File(e.getFilePath()).toPath(), StandardCopyOption.REPLACE_EXISTING);
            } catch (IOException x) {
                return BAD_REQUEST;
            }
            return 0;
        });
    }
}
