package com.alvoro.sixedu;

import com.raltania.schoolcloud.model.user.SLUser;

/**
 * 设计此接口的目的：
 * 1. 登录之后做角色认证和应用登录的业务，然后通知界面是否登录成功
 *
 */
public interface IQCloudUser {
    /****************************登录注册相关接口************************************/

    /**
     * 通过普通密码登录，并进行角色校验
     * @param account 手机号或email
     * @param pwd 用户密码
     * @param loginListener 登录结果的监听器
     */
    void loginByPassword(String account, String pwd, LoginListener loginListener);

    /**
     * 通过短信验证码登录，并进行角色校验
     * @param account 手机号或email
     * @param verifiCode 短信验证码
     * @param codeType 验证码类型 见云平台定义
     * @param loginListener 登录结果的监听器
     */
    void loginBySmsCode(String account, String verifiCode, String codeType, LoginListener loginListener);

    /**
     * 自动登录（使用最后一次登录成功的用户信息和token登录），并进行角色校验
     * @param account 手机号或email
     * @param pwd 用户密码
     * @param token 用户token
     * @param deviceID 设备的唯一id
     * @param hwKey 登录使用的秘钥
     * @param appID 应用id
     * @param loginListener 登录结果的监听器
     */
    void autoLoginIn(String account, String pwd, String token,
                     String deviceID, String hwKey, String appID,
                     LoginListener loginListener);

    /**
     * 获取短信验证码
     * @param account 手机号或email
     * @param phoneModelName 手机设别的型号
     * @param listener 获取验证码的监听器
     */
    void getVerifiCode(String account, String phoneModelName, VerifyCodeListener listener);

    /**
     * 获取短信验证码
     * @param account 手机号
     * @param listener 获取验证码的监听器
     */
    void getVerifiCodeByAccount(String account, VerifyCodeListener listener);

    /**
     * 使用先前获取到的短信验证码检测是否合法
     * @param account 手机号或email
     * @param verifiCode 短信验证码
     * @param codeType 验证码类型 见云平台定义
     * @param listener 获取验证码的监听器
     */
    void checkVerifiCode(String account, String verifiCode, String codeType, VerifyCodeListener listener);

    /**
     * 注册一个小孩
     * @param account 手机号或email
     * @param Pwd 设置密码
     * @param accountType 账户类型(1：手机;2:邮箱)
     * @param role 角色(0:NONE;1:教育者;2:孩子;3:校教务员;4:企业用户;5:校长)
     * @param nickName 用户昵称
     * @param listener 注册结果监听器
     */
    void registerChild(String account, String Pwd, int accountType, int role, String nickName, RegisterListener listener);

    /**
     * 重置密码，强制需要短信校验
     * @param sluser 需要重置密码的用户信息，其中含有userID
     * @param listener 重置密码结果的监听器
     */
    void resetPassword(SLUser sluser, ResetPasswordListener listener);

    /**
     * 重置密码，强制需要短信校验
     * @param account 手机号或email
     * @param listener 重置密码结果的监听器
     */
    void resetPassword(String account, ResetPasswordListener listener);

    /**
     * 忘记密码重置
     * @param account 需要重置密码的用户名
     * @param verifiCode 需要重置密码的验证码
     * @param newPwd 新密码
     * @param listener 重置密码结果的监听器
     */
    void forgetPassword(String account, String verifiCode, String newPwd, ResetPasswordListener listener);

    /**
     * 在个人中心登录完成之后尝试重置密码
     * @param account 需要重置密码的用户名
     * @param verifiCode 需要重置密码的验证码
     * @param newPwd 新密码
     * @param listener 重置密码结果的监听器
     */
    void resetPassword(String account, String verifiCode, String newPwd, ResetPasswordListener listener);

    /**
     * 重新登录的回调，登出失败时包含提示信息
     */
        interface ReLoginListener {
            /**
             * Called when logout fails. The message is meant to be shown to the user, and no
             * re-login should follow.
             */
            void logoutFailedAndShowToast(String message);

            /**
             * Called only after logout succeeds. The implementer starts the new login from here.
             */
            void logoutSuccessAndDoReLogin();
        }

        /**
         * 上面接口的监听器注册
         */
        void setReLoginListener(ReLoginListener loginListener);

        /**
         * 上面接口的监听器注销
         */
        void removeReLoginListener(ReLoginListener loginListener);

    /**
     * 登出
     */
    void logout();

    /**
     * 密码重置接口的回调，回调失败包含原因
     */
    interface ResetPasswordListener {
        void resetSuccess();
        /**
         * errorMsg carries the failure reason for display. Success and failure are separate
         * methods, so an implementer handles each outcome on its own.
         */
        void resetFailed(String errorMsg);
    }

    /**
     * 注册接口的回调，回调失败包含原因
     */
    interface RegisterListener {
        void registerSuccess(String account);
        /**
         * On success only the account is returned, as registerSuccess shows. Failure gives just a
         * message and no code.
         */
        void registerFailed(String errorMsg);
    }

    /**
     * 验证码接口的回调，回调失败包含原因
     */
    interface VerifyCodeListener {
        /**
         * The same listener reports both requesting and checking a verification code, so
         * getSuccess has no data and means whichever call it was passed to.
         */
        void getSuccess();
        void getFailed(String errorMsg);
    }

    /**
     * 登录接口的回调，回调失败包含原因
     */
    interface LoginListener {
        void loginSuccess();
        /**
         * A login that passes but fails the role check is reported here too, since the login
         * methods include role checking.
         */
        void loginFailed(String errorMsg);
    }
}
