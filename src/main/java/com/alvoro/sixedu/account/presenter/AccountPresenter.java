/*
 * Declares the presenter side of the account backend: the two requests a caller can start, and in
 * View the callbacks a screen implements to receive the answers. Most callbacks come in success
 * and fail pairs, and each fail callback carries an int error code. View also supplies a Context.
 */
package com.alvoro.sixedu.account.presenter;

import android.content.Context;

import com.alvoro.sixedu.network.http.response.ResponseAdvertiseInfo;
import com.alvoro.sixedu.network.http.response.ResponseWxLogin;

import java.util.List;

/**
 * The account calls of the app's backend and the screen that shows their answers.
 */
public interface AccountPresenter {

    /**
     * AccountPresenterImpl answers this request through View.advertiseSuccess or
     * View.advertiseFail.
     */
    void getAdvertise();

    /**
     * AccountPresenterImpl gives the View no answer for this request; the outcome is only logged.
     */
    void pushMobile(String userId, String pushToken);

    interface View {
        void autoLoginSuccess(String userId, String token, String userKey, String refreshToken, int isFirstLogin);

        void loginFailed(int errorCode, int i);

        Context getContext();

        void advertiseSuccess(List<ResponseAdvertiseInfo> data);

        void advertiseFail(int errCode);

        void checkAccountSuccess(String account, int sendChannel, int type);

        void checkAccountFail(int errorCode);

        void firstUpdatePwdSuccess();

        /**
         * Besides the error code, this failure passes back the account and mobile of the attempt.
         */
        void firstUpdatePwdFail(String account, String mobile, int errorCode);

        void forgetPasswordSuccess();

        void forgetPasswordFail(int errorCode);

        void getVerifyCodeSuccess();

        void getVerifyCodeFail(int errorCode);

        void resetPasswordSuccess();

        void resetPasswordFail(int errorCode);

        /**
         * The successful check delivers a token string along with the success.
         */
        void checkVerifyCodeSuccess(String token);

        void checkVerifyCodeFail(int errorCode);

        void loginSuccess(String userId, int userType, String bindMobile, String token, String userKey,
                          String headImgPath, String residenceName, String schoolName, int isAudition,
                          String accessToken, int show);

        void changeMobileSuccess();

        void changeMobileFail(int errorCode);

        void fetchWxLoginSuccess(ResponseWxLogin.DataBean data);

        void fetchWxLoginFail(int errorCode);
    }
}
