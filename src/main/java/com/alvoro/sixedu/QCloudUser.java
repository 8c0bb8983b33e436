/*
 * Turns the school-cloud SDK's callback-based account calls into RxJava chains. These cover
 * password, SMS-code and saved-session login, logout, account close, password change and recovery,
 * verification codes and child registration. Each chain issues its SDK call on the io scheduler
 * and delivers results on the Android main thread. Most methods build a request object, map result
 * code 0 to onNext plus onComplete and any other code to onError with a SkylightCloudException,
 * then forward to the caller's listener through doOnNext and doOnError. Successful logins fill
 * ApplicationUtils statics, persist the account through DBController and register a push token.
 * Logout and account close clear the stored tokens and notify the top entry of a shared
 * ReLoginListener stack.
 */
package com.alvoro.sixedu;

import android.text.TextUtils;
import android.util.Log;

import com.raltania.schoolcloud.api.SkySchoolCloudSdk;
import com.raltania.schoolcloud.callback.ResponseCallback;
import com.raltania.schoolcloud.model.user.SLChildAccount;
import com.raltania.schoolcloud.model.user.SLUser;
import com.raltania.schoolcloud.model.user.SLUserSession;
import com.alvoro.sixedu.model.AccountInfo;
import com.alvoro.sixedu.model.DBController;
import com.alvoro.sixedu.tools.ApplicationUtils;
import com.alvoro.sixedu.tools.Function;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Stack;

/**
 * Single process-wide instance; every request method adds its subscription to the shared
 * CompositeDisposable and, for logout and close, reads the shared listener stack.
 */
public class QCloudUser implements IQCloudUser{

    /**
     * Created eagerly when the class loads, so getInstance needs no locking and always returns
     * this same object.
     */
    private static QCloudUser sQCloudUser = new QCloudUser();
    /**
     * Public and non-final, so any code can reassign this base address at run time.
     */
    public static String URL = "http://cloud.example:8080";

    /**
     * Static, so it is shared by all callers; set to false after a successful logout or account
     * close and exposed through getIsLogin.
     */
    private static boolean sIsLogin = false;
    /**
     * Only the most recently pushed listener is told about logout or close results; earlier
     * entries stay underneath until removed or until a successful logout clears the whole stack.
     */
    private Stack<ReLoginListener> mReLoginListeners = new Stack<>();
    /**
     * Every request's Disposable is added here, so all subscriptions made through this instance
     * share one container.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    public static boolean getIsLogin(){
        return sIsLogin;
    }
    /**
     * Private, so the flag changes only through this class's own logout and close handlers.
     */
    private static void setIsLogin(boolean isLogin){
        sIsLogin = isLogin;
    }

    /**
     * Private constructor keeps callers on getInstance.
     */
    private QCloudUser(){
    }
    public static QCloudUser getInstance() {
        return sQCloudUser;
    }



    /**
     * Logs out the user whose id was stored in ApplicationUtils at login. The raw result code is
     * passed downstream, and the main-thread consumer picks between local cleanup and a failure
     * toast.
     */
    @Override
    public void logout() {
        // A one-element array lets the SDK callback hand the message to the consumer, since an
        // anonymous class may only capture effectively final locals. The slot is written before
        // onNext, so the consumer reads the value for this call.
        final String[] error = new String[1];
        mCompositeDisposable.add(
                Observable
                        .create(new ObservableOnSubscribe<Integer>() {
                            @Override
                            public void subscribe(final ObservableEmitter<Integer> observableEmitter) {
                              {
                                    //需要退出账号
                                    SLUser user = new SLUser();
                                    // Relies on ApplicationUtils.userId having been filled by a
                                    // successful login; the SDK receives whatever value is there.
                                    user.setUserId(ApplicationUtils.userId);
                                    SkySchoolCloudSdk.Instance().userSessionLogout(user,null,new ResponseCallback<SLUserSession>() {
                                        @Override
                                        public void responseStatus(int i, String s, SLUserSession slUserSession) {
                                            // Keeps the SDK message for the failure branch, where
                                            // it becomes the toast text.
                                            error[0] = s;
                                            // Only onNext and onComplete are emitted, never
                                            // onError. Failure travels as a non-zero code, so the
                                            // consumer itself must branch on the value. The
                                            // subscribe call below has no error handler.
                                            observableEmitter.onNext(i);
                                            observableEmitter.onComplete();
                                        }
                                    });
                                }
                            }
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Integer>() {
                            @Override
                            public void accept(Integer integer) {
                                // Unboxes the emitted Integer; only code 0 counts as success, and
                                // every other code, including negative ones, goes to the else
                                // branch.
                                if(integer == 0){
                                    //清空退出删除户账号数据
                                    DBController db = new DBController();
                                    // Loads the stored account before deleting it so the same
                                    // object can be written back; this needs getLoginAccount to
                                    // return a non-null account, because the setters below
                                    // dereference it.
                                    AccountInfo accountInfo = db.getLoginAccount();

                                    // Delete first, then reinsert the cleared copy, so exactly the
                                    // modified record remains. The other fields of the loaded
                                    // object, such as the mobile and account name, are written
                                    // back unchanged.
                                    db.deleteAccount();
                                    accountInfo.setToken("");
                                    accountInfo.setRefreshToken("");
                                    accountInfo.setRandom("");
                                    // Id -1 marks the reinserted record as no longer tied to a
                                    // server user id, while the token, refresh token and random
                                    // fields are emptied.
                                    accountInfo.setId(-1);
                                    db.insertOrUpdateAccount(accountInfo);

                                    setIsLogin(false);
                                    // Guarded because peek on an empty Stack throws
                                    // EmptyStackException; with no listener registered the cleanup
                                    // still happens silently.
                                    if(!mReLoginListeners.empty()){
                                        mReLoginListeners.peek().logoutSuccessAndDoReLogin();
                                    }
                                    // Cleared only on success; on failure the stack is kept so the
                                    // same screens remain registered for a retry.
                                    mReLoginListeners.clear();
                                }else{
                                    // Failure passes the SDK message saved in error[0] to the top
                                    // listener; the local account data and the login flag are left
                                    // untouched.
                                    if(!mReLoginListeners.empty()){
                                        mReLoginListeners.peek().logoutFailedAndShowToast(error[0]);
                                    }

                                }
                            }
                        })
        );
    }
    /**
     * Builds a fixed SLUser and calls userModifyPassword; the callback writes the code and message
     * to the debug log.
     */
    @Override
    public void resetPassword(final String mobile,final ResetPasswordListener listener) {

        mCompositeDisposable.add(
                Observable
                        .create(new ObservableOnSubscribe<Integer>() {
                            @Override
                            public void subscribe(final ObservableEmitter<Integer> emitter) {
                                //1、组建修改账号参数
                                SLUser user = new SLUser();
                                user.setPassword("123456789");
                                user.setModifyPassWord("12345678");
                                //2、调用修改密码SDK接口
                                SkySchoolCloudSdk.Instance().userModifyPassword(user, null, new ResponseCallback<Void>() {
                                    @Override
                                    public void responseStatus(int code, String msg, Void aVoid) {
                                        Log.d("", " userModifyPasswordTest-> code:" + code +" msg:" + msg);
                                     }
                                });
                            }
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext(new Consumer<Integer>() {
                            @Override
                            public void accept(Integer code) {
                                listener.resetSuccess();
                            }
                        })
                        .doOnError(new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable e) {
                                listener.resetFailed(e.getMessage());
                            }
                        })
                        .subscribe()
        );
    }

    /**
     * Changes the password of the given mobile from oldpwd to newpwd; the listener hears
     * resetSuccess when the SDK returns 0, otherwise resetFailed.
     */
    @Override
    public void resetPassword(final String mobile, final String oldpwd, final String newpwd, final ResetPasswordListener listener) {

        mCompositeDisposable.add(
                Observable
                        .create(new ObservableOnSubscribe<Integer>() {
                            @Override
                            public void subscribe(final ObservableEmitter<Integer> emitter) {
                                //1、组建修改账号参数
                                SLUser user = new SLUser();
                                // The mobile is set unconditionally here, unlike the login and
                                // recovery methods that pick mobile or account through
                                // Function.isMobileAccount.
                                user.setMobile(mobile);
                                user.setPassword(oldpwd);
                                user.setModifyPassWord(newpwd);
                                //2、调用修改密码SDK接口
                                SkySchoolCloudSdk.Instance().userModifyPassword(user, null, new ResponseCallback<Void>() {
                                    @Override
                                    public void responseStatus(int code, String msg, Void aVoid) {
                                        Log.d("", " userModifyPasswordTest-> code:" + code +" msg:" + msg);
                                        // Code 0 is the SDK's success value; emitting onComplete
                                        // after onNext ends the chain so nothing more is
                                        // delivered.
                                        if(code == 0){
                                            emitter.onNext(code);
                                            emitter.onComplete();
                                        }
                                        else{
                                            // Any non-zero code becomes an error carrying that
                                            // code, which doOnError turns into resetFailed with
                                            // the exception's message.
                                            emitter.onError(new SkylightCloudException(code));
                                        }
                                    }
                                });
                            }
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext(new Consumer<Integer>() {
                            @Override
                            public void accept(Integer code) {
                                listener.resetSuccess();
                            }
                        })
                        .doOnError(new Consumer<Throwable>() {
                            // The listener is notified here; the empty error lambda passed to
                            // subscribe then consumes the same error, so RxJava does not forward
                            // it to its global error handler as an unhandled error.
                            @Override
                            public void accept(Throwable e) {
                                listener.resetFailed(e.getMessage());
                            }
                        })
                        .subscribe(value -> { }, error -> { })
        );
    }


    /**
     * Takes a request object the caller has already filled and sends it to userModifyPassword as
     * given; the parameter is captured because it is effectively final.
     */
    @Override
    public void resetPassword(SLUser user, final ResetPasswordListener listener) {
        mCompositeDisposable.add(
                Observable
                        .create(new ObservableOnSubscribe<Integer>() {
                            @Override
                            public void subscribe(final ObservableEmitter<Integer> emitter) {
                                //1、组建修改账号参数
                                //2、调用修改密码SDK接口
                                SkySchoolCloudSdk.Instance().userModifyPassword(user, null, new ResponseCallback<Void>() {
                                    @Override
                                    public void responseStatus(int code, String msg, Void aVoid) {
                                        Log.d("", " userModifyPasswordTest-> code:" + code +" msg:" + msg);
                                        // Same result mapping as the other overloads: 0 succeeds,
                                        // anything else fails with the code wrapped in a
                                        // SkylightCloudException.
                                        if(code == 0){
                                            emitter.onNext(code);
                                            emitter.onComplete();
                                        }
                                        else{
                                            emitter.onError(new SkylightCloudException(code));
                                        }
                                    }
                                });
                            }
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext(new Consumer<Integer>() {
                            @Override
                            public void accept(Integer code) {
                                // Runs on the main thread because observeOn comes before doOnNext
                                // in the chain.
                                listener.resetSuccess();
                            }
                        })
                        .doOnError(new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable e) {
                                listener.resetFailed(e.getMessage());
                            }
                        })
                        .subscribe(value -> { }, error -> { })
        );
    }

    /**
     * Pushes onto the stack, so the newest listener becomes the one that logout and close notify;
     * pushing the same listener twice stores it twice.
     */
    @Override
    public void setReLoginListener(ReLoginListener listener) {
        mReLoginListeners.push(listener);
    }

    @Override
    public void removeReLoginListener(ReLoginListener listener) {
        // Stack inherits Vector.remove(Object), which deletes only the first matching entry from
        // the bottom and does nothing when the listener is absent; a listener pushed twice needs
        // two removals.
        mReLoginListeners.remove(listener);
    }


    /**
     * Requests a verification code for either a mobile number or an account name; the request is
     * built on the caller's thread before the Observable is created.
     */
    @Override
    public void getVerifiCodeByAccount(final String phone, final VerifyCodeListener listener) {
        final SLUser slUser = new SLUser();
        // Function.isMobileAccount decides the field: input it accepts as a mobile number goes to
        // setMobile, anything else, for example a plain user name, goes to setAccount.
        if(Function.isMobileAccount(phone)){
            slUser.setMobile(phone);
        }
        else{
            slUser.setAccount(phone);
        }

        mCompositeDisposable.add(
                Observable
                        .create(new ObservableOnSubscribe<Integer>() {
                            @Override
                            public void subscribe(final ObservableEmitter<Integer> emitter) {

                                //根据账号类型获取短信验证码接口
                                SkySchoolCloudSdk.Instance().userGetVerifyCode(slUser,null,new ResponseCallback<Void>() {
                                    @Override
                                    public void responseStatus(int code, String msg, Void aVoid) {
                                        Log.e("sms"," userGetVerifyCodeTest-> code:" + code + " msg:" + msg);
                                        // Success calls getSuccess; the code itself is not passed
                                        // to the listener.
                                        if(code == 0){
                                            emitter.onNext(code);
                                            emitter.onComplete();
                                        }
                                        else{
                                            // Failures reach getFailed through doOnError with the
                                            // exception's message.
                                            emitter.onError(new SkylightCloudException(code));
                                        }
                                    }
                                });
                            }
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext(new Consumer<Integer>() {
                            @Override
                            public void accept(Integer code) {
                                listener.getSuccess();
                            }
                        })
                        .doOnError(new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable e) {
                                listener.getFailed(e.getMessage());
                            }
                        })
                        .subscribe(value -> { }, error -> { })
        );
    }
    /**
     * Sends the phone and area strings straight to the string overload of userGetVerifyCode,
     * without the mobile-or-account check used by getVerifiCodeByAccount.
     */
    @Override
    public void getVerifiCode(final String phone,final String area, final VerifyCodeListener listener) {

        mCompositeDisposable.add(
                Observable
                        .create(new ObservableOnSubscribe<Integer>() {
                            @Override
                            public void subscribe(final ObservableEmitter<Integer> emitter) {

                                SkySchoolCloudSdk.Instance().userGetVerifyCode(phone,area,new ResponseCallback<Void>() {
                                    @Override
                                    public void responseStatus(int code, String msg, Void aVoid) {
                                        Log.e("sms"," userGetVerifyCodeTest-> code:" + code + " msg:" + msg);
                                        // Code 0 leads to getSuccess on the main thread; every
                                        // other code to getFailed.
                                        if(code == 0){
                                            emitter.onNext(code);
                                            emitter.onComplete();
                                        }
                                        else{
                                            emitter.onError(new SkylightCloudException(code));
                                        }
                                    }
                                });
                            }
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext(new Consumer<Integer>() {
                            @Override
                            public void accept(Integer code) {
                                listener.getSuccess();
                            }
                        })
                        .doOnError(new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable e) {
                                listener.getFailed(e.getMessage());
                            }
                        })
                        .subscribe(value -> { }, error -> { })
        );
    }

    /**
     * Checks a received code against the server; reports through the same getSuccess and getFailed
     * callbacks as the request methods.
     */
    @Override
    public void checkVerifiCode(final String phone,final String area, final String smsCode, final VerifyCodeListener listener) {

        mCompositeDisposable.add(
            Observable
                    .create(new ObservableOnSubscribe<Integer>() {
                        @Override
                        public void subscribe(final ObservableEmitter<Integer> emitter) {
                            SLUser user = new SLUser();
                            // The area code is sent only for mobile input and only when
                            // TextUtils.isEmpty is false, so null and "" both leave it unset; for
                            // account input the area is ignored even if given.
                            if(Function.isMobileAccount(phone)){
                                user.setMobile(phone);
                                if(!TextUtils.isEmpty(area)){
                                    user.setAreaCode(area);
                                }
                            }
                            else{
                                user.setAccount(phone);
                            }
                            // The verify code is set in both branches, after the identifier has
                            // been chosen.
                            user.setVerifyCode(smsCode);
                            SkySchoolCloudSdk.Instance().userCheckVerifyCode(user, null, new ResponseCallback<Void>() {
                                @Override
                                public void responseStatus(int code, String msg, Void aVoid) {
                                    Log.d("userCheckVerifyCode", " userCheckVerifyCode-> code:" + code +" msg:" + msg);
                                    // Code 0 means the server accepted the code; any other value
                                    // fails with that code.
                                    if(code == 0){
                                        emitter.onNext(code);
                                        emitter.onComplete();
                                    }
                                    else{
                                        emitter.onError(new SkylightCloudException(code));
                                    }
                                }
                            });
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(new Consumer<Integer>() {
                        @Override
                        public void accept(Integer code) {
                            listener.getSuccess();
                        }
                    })
                    .doOnError(new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable e) {
                            listener.getFailed(e.getMessage());
                        }
                    })
                    .subscribe(value -> { }, error -> { })
    );
    }

    /**
     * Restores a session from values saved earlier (user id, token, random, refresh token, model
     * and metadata). On success it calls loginSuccess without updating ApplicationUtils, the
     * database or the push token.
     */
    @Override
    public void autoLoginIn(final String userId, final String token, final String random, final String refreshToken, final String userModel, final String userMetadata, final LoginListener listener) {
        mCompositeDisposable.add(
                Observable
                        .create(new ObservableOnSubscribe<Integer>() {
                            @Override
                            public void subscribe(final ObservableEmitter<Integer> emitter) {
                                // Each argument is copied into the session object as given, with
                                // no checks for null or empty values.
                                SLUserSession userSession = new SLUserSession();
                                userSession.setUserId(userId);
                                userSession.setToken(token);
                                userSession.setRandom(random);
                                userSession.setRefreshToken(refreshToken);
                                userSession.setUserModel(userModel);
                                userSession.setUserMetadata(userMetadata);

                                SkySchoolCloudSdk.Instance().userSessionLogin(userSession, null, new ResponseCallback<SLUserSession>() {
                                    @Override
                                    public void responseStatus(int code, String msg, SLUserSession slUserSession) {
                                        Log.e("code12", " userSessionLogin-> code:" + code +" msg:" + msg);
                                        // Success means the SDK accepted the saved session;
                                        // failure carries the code into loginFailed.
                                        if(code == 0){
                                            emitter.onNext(code);
                                            emitter.onComplete();
                                        }
                                        else{
                                            emitter.onError(new SkylightCloudException(code));
                                        }
                                    }
                                });
                            }
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext(new Consumer<Integer>() {
                            @Override
                            public void accept(Integer code) {
                                listener.loginSuccess();
                            }
                        })
                        .doOnError(new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable e) {
                                listener.loginFailed(e.getMessage());
                            }
                        })
                        .subscribe(value -> { }, error -> { })
        );
    }


    /**
     * Logs in with area code, mobile and SMS code; on success it updates process state, persists
     * the account and registers the push token before notifying the listener.
     */
    @Override
    public void loginBySmsCode(final String areaCode, final String mobile, final String smsCode, final LoginListener listener) {
        mCompositeDisposable.add(
                Observable
                        .create(new ObservableOnSubscribe<Integer>() {
                            @Override
                            public void subscribe(final ObservableEmitter<Integer> emitter) {
                                //1、组建登录参数
                                final SLUser user = new SLUser();
                                user.setAreaCode(areaCode);
                                user.setMobile(mobile);
                                user.setVerifyCode(smsCode);
                                // Sends an empty phone id and the fixed user model "0600" with
                                // every SMS login.
                                user.setPhoneId("");
                                user.setUserModel("0600");


                                //2、调用coreSDK登录接口
                                SkySchoolCloudSdk.Instance().userLoginByVerifyCode(user, null, new ResponseCallback<SLUser>() {
                                    @Override
                                    public void responseStatus(int code, String msg, SLUser slUser) {
                                        if(code == 0){
                                            // Fills the static user id, type and bound mobile from
                                            // the server's user before anything else; logout later
                                            // reads ApplicationUtils.userId.
                                            ApplicationUtils.userId = slUser.getUserId();
                                            ApplicationUtils.userType = slUser.getUserType();
                                            ApplicationUtils.bindMobile = slUser.getMobile();

                                            DBController db = new DBController();
                                            // Stores the returned id, type, area code, mobile,
                                            // account, token, random and refresh token, which
                                            // logout later reloads through getLoginAccount.
                                            db.insertOrUpdateAccount(new AccountInfo(slUser.getUserId(),
                                                    slUser.getUserType(),
                                                    slUser.getAreaCode(),
                                                    slUser.getMobile(),
                                                    slUser.getAccount(),
                                                    slUser.getToken(),
                                                    slUser.getRandom(),
                                                    slUser.getRefreshToken()));

                                            // Reuses the returned user object as the push-token
                                            // request: the device id from
                                            // ApplicationUtils.aliPushService becomes the phone
                                            // token, with an empty VoIP token and system type
                                            // "android".
                                            slUser.setPhoneToken(ApplicationUtils.aliPushService.getDeviceId());
                                            slUser.setVoipToken("");
                                            slUser.setPhoneSystemType("android");
                                            // Fire-and-forget: its result is only logged on
                                            // success, and the emission below does not wait for
                                            // it, so a failed token push never fails the login.
                                            SkySchoolCloudSdk.Instance().userPushMobileToken(slUser,null,new ResponseCallback<SLUser>() {
                                                @Override
                                                public void responseStatus(int code, String msg, SLUser data) {
                                                    if(code == 0){
                                                        Log.e("alipush","succcess================");
                                                    }
                                                }
                                            });

                                            // Emitted from the SDK callback's thread; observeOn
                                            // moves loginSuccess onto the main thread.
                                            emitter.onNext(code);
                                            emitter.onComplete();
                                        }
                                        else{
                                            // Login failure skips all state updates and passes the
                                            // code on as an error.
                                            emitter.onError(new SkylightCloudException(code));
                                        }
                                    }
                                });
                            }
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext(new Consumer<Integer>() {
                            @Override
                            public void accept(Integer code) {
                                listener.loginSuccess();
                            }
                        })
                        .doOnError(new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable e) {
                                listener.loginFailed(e.getMessage());
                            }
                        })
                        .subscribe(value -> { }, error -> { })
        );
    }

    /**
     * Resets a forgotten password using an SMS code; the mobile argument may also hold an account
     * name, as decided by Function.isMobileAccount.
     */
    @Override
    public void forgetPassword(final String mobile, final String smsCode, final String pwd, final ResetPasswordListener listener) {

        mCompositeDisposable.add(
                Observable
                        .create(new ObservableOnSubscribe<Integer>() {
                            @Override
                            public void subscribe(final ObservableEmitter<Integer> emitter) {

                                SLUser user = new SLUser();
                                if(Function.isMobileAccount(mobile)){
                                    user.setMobile(mobile);
                                }
                                else{
                                    user.setAccount(mobile);
                                }

                                // Verify code and new password are set in both branches, after the
                                // identifier is chosen.
                                user.setVerifyCode(smsCode);
                                user.setPassword(pwd);
                                SkySchoolCloudSdk.Instance().userForgetPassword(user, null, new ResponseCallback<Void>() {
                                    @Override
                                    public void responseStatus(int code, String msg, Void data) {
                                        Log.d("forget", " userForgetPassword-> code:" + code + " msg:" + msg);
                                        // Code 0 calls resetSuccess; other codes call resetFailed
                                        // with the exception's message.
                                        if(code == 0){
                                            emitter.onNext(code);
                                            emitter.onComplete();
                                        }
                                        else{
                                            emitter.onError(new SkylightCloudException(code));
                                        }
                                    }
                                });


                            }
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext(new Consumer<Integer>() {
                            @Override
                            public void accept(Integer code) {
                                listener.resetSuccess();
                            }
                        })
                        .doOnError(new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable e) {
                                listener.resetFailed(e.getMessage());
                            }
                        })
                        .subscribe(value -> { }, error -> { })
        );
    }


    /**
     * Logs in with a mobile number or account name plus password, then takes the same success path
     * as SMS login: statics, database, push token, listener.
     */
    @Override
    public void loginByPassword(final String account, final String password, final LoginListener listener) {

        mCompositeDisposable.add(
                Observable
                        .create(new ObservableOnSubscribe<Integer>() {
                            @Override
                            public void subscribe(final ObservableEmitter<Integer> emitter) {

                                //1、组建登录参数

                                SLUser user = new SLUser();
                                // Input that Function.isMobileAccount accepts goes to the mobile
                                // field, for example a phone number; anything else, such as a user
                                // name, goes to the account field.
                                if(Function.isMobileAccount(account)){
                                    user.setMobile(account);
                                }
                                else{
                                    user.setAccount(account);
                                }
                                user.setPassword(password);
                                user.setPhoneId("");
                                // The user model gets the fixed value "0600" and the phone id is
                                // left empty.
                                user.setUserModel("0600");


                                SkySchoolCloudSdk.Instance().userLoginByPassWord(user, null, new ResponseCallback<SLUser>() {
                                    @Override
                                    public void responseStatus(int code, String msg, SLUser slUser) {
                                        if(code == 0){
                                            // These statics must be set here for logout to find
                                            // the user id later.
                                            ApplicationUtils.userId = slUser.getUserId();
                                            ApplicationUtils.userType = slUser.getUserType();
                                            ApplicationUtils.bindMobile = slUser.getMobile();

                                            DBController db = new DBController();
                                            // Persisting the account here is what lets logout
                                            // later reload and clear the tokens.
                                            db.insertOrUpdateAccount(new AccountInfo(slUser.getUserId(),
                                                    slUser.getUserType(),
                                                    slUser.getAreaCode(),
                                                    slUser.getMobile(),
                                                    slUser.getAccount(),
                                                    slUser.getToken(),
                                                    slUser.getRandom(),
                                                    slUser.getRefreshToken()));

                                            slUser.setPhoneToken(ApplicationUtils.aliPushService.getDeviceId());
                                            slUser.setVoipToken("");
                                            slUser.setPhoneSystemType("android");
                                            // The push-token call does not delay the emission
                                            // below; only its success is logged.
                                            SkySchoolCloudSdk.Instance().userPushMobileToken(slUser,null,new ResponseCallback<SLUser>() {
                                                @Override
                                                public void responseStatus(int code, String msg, SLUser data) {
                                                    if(code == 0){
                                                        Log.e("alipush","succcess================");
                                                    }
                                                }
                                            });

                                            emitter.onNext(code);
                                            emitter.onComplete();
                                        }
                                        else{
                                            // A failed login leaves ApplicationUtils and the
                                            // database unchanged.
                                            emitter.onError(new SkylightCloudException(code));
                                        }
                                    }
                                });


                            }
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext(new Consumer<Integer>() {
                            @Override
                            public void accept(Integer code) {
                                listener.loginSuccess();
                            }
                        })
                        .doOnError(new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable e) {
                                listener.loginFailed(e.getMessage());
                            }
                        })
                        .subscribe(value -> { }, error -> { })
        );
    }

    /**
     * Registers a child account and emits the new child's user id as a String; on success the
     * listener receives that id through registerSuccess.
     */
    @Override
    public void registerChild(final String account, final String nike, final int childType, final int childLevel, final String remark, final RegisterListener listener) {
        mCompositeDisposable.add(
                Observable
                        .create(new ObservableOnSubscribe<String>() {
                            @Override
                            public void subscribe(final ObservableEmitter<String> emitter) {
                                //1、组建注册用户参数

                                SLChildAccount childAccount = new SLChildAccount();
                                // The remark (school) parameter is not copied into the request.
                                childAccount.setChildAccount(account);
                                // Nickname, childType and childLevel are written into the
                                // nickname, sex and grade fields of the request.
                                childAccount.setChildNickName(nike);
                                childAccount.setChildSex(childType);
                                childAccount.setChildGrade(childLevel);
                                SkySchoolCloudSdk.Instance().userRegisterChildAccount(childAccount, null, new ResponseCallback<SLChildAccount>() {
                                    @Override
                                    public void responseStatus(int code, String msg, SLChildAccount slChildAccount) {
                                        // If the SDK returns a null child id, RxJava 2 turns
                                        // onNext(null) into a NullPointerException error, so
                                        // registerFailed runs instead of registerSuccess.
                                        if(code == 0){
                                            emitter.onNext(slChildAccount.getChildUserId());
                                            emitter.onComplete();
                                        }
                                        else{
                                            // Any non-zero code fails registration with that code
                                            // wrapped in the exception.
                                            emitter.onError(new SkylightCloudException(code));
                                        }
                                    }
                                });


                            }
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext(new Consumer<String>() {
                            @Override
                            public void accept(String childId) {
                                // Receives the child id emitted above, on the main thread.
                                listener.registerSuccess(childId);
                            }
                        })
                        .doOnError(new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable e) {
                                listener.registerFailed(e.getMessage());
                            }
                        })
                        .subscribe(value -> { }, error -> { })
        );
    }

    /**
     * Closes the account through the SDK's userClose with null arguments. It then runs the same
     * result handling as logout: code 0 clears the stored tokens, resets the login flag and clears
     * the listener stack, while other codes pass the SDK message to the top listener.
     */
    public void userClose(){
        // Same one-element array as in logout, carrying the SDK message from the callback to the
        // failure branch.
        final String[] error = new String[1];
        mCompositeDisposable.add(
                Observable
                        .create(new ObservableOnSubscribe<Integer>() {
                            @Override
                            public void subscribe(final ObservableEmitter<Integer> observableEmitter) {

                                SkySchoolCloudSdk.Instance().userClose(null,null,new ResponseCallback<SLUser>() {
                                    @Override
                                    public void responseStatus(int i, String s, SLUser slUser) {
                                        error[0] = s;
                                        // Emits the raw code rather than an error, so the consumer
                                        // below decides success or failure.
                                        observableEmitter.onNext(i);
                                        observableEmitter.onComplete();
                                    }
                                });
                            }
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Integer>() {
                            @Override
                            public void accept(Integer integer) {
                                // Success needs code 0 exactly; the cleanup then requires a stored
                                // account, as in logout.
                                if(integer == 0){
                                    //清空退出删除户账号数据
                                    DBController db = new DBController();
                                    AccountInfo accountInfo = db.getLoginAccount();

                                    db.deleteAccount();
                                    accountInfo.setToken("");
                                    accountInfo.setRefreshToken("");
                                    accountInfo.setRandom("");
                                    accountInfo.setId(-1);
                                    db.insertOrUpdateAccount(accountInfo);

                                    setIsLogin(false);
                                    if(!mReLoginListeners.empty()){
                                        mReLoginListeners.peek().logoutSuccessAndDoReLogin();
                                    }
                                    // Runs only after success; a failed close keeps every
                                    // registered listener.
                                    mReLoginListeners.clear();
                                }else{
                                    if(!mReLoginListeners.empty()){
                                        mReLoginListeners.peek().logoutFailedAndShowToast(error[0]);
                                    }

                                }
                            }
                        })
        );
    }

}
