package com.alvoro.sixedu.account.presenter;

/**
 * Holds the view it reports to; UpdateMobileActivity only creates it.
 */
public class LoginPresenterImpl implements LoginPresenter {
    private final LoginPresenter.View view;

    public LoginPresenterImpl(LoginPresenter.View view) {
        this.view = view;
    }
}
