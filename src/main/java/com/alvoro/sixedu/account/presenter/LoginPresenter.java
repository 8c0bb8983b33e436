package com.alvoro.sixedu.account.presenter;

import android.content.Context;

/**
 * Sign-in presenter contract; UpdateMobileActivity implements its View.
 */
public interface LoginPresenter {

    interface View {
        void loginSuccess();

        void loginFailed(String response);

        Context getContext();
    }
}
