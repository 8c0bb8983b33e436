/*
 * Implements the two presenter calls on NetworkEngine's singleton. The View given to the
 * constructor is the only receiver of answers. getAdvertise turns a null success payload into
 * advertiseFail with NetworkEngine.ERROR_NETWORK, so the View gets either a non-null list or a
 * failure. pushMobile only logs its outcome through Tracer.
 */
package com.alvoro.sixedu.account.presenter;

import com.alvoro.sixedu.network.http.NetworkEngine;
import com.alvoro.sixedu.network.http.response.ResponseAdvertiseInfo;
import com.alvoro.sixedu.utils.log.Tracer;

import java.util.List;

public class AccountPresenterImpl implements AccountPresenter {
    private static final String TAG = AccountPresenterImpl.class.getSimpleName();
    /**
     * Fixed at construction. Only getAdvertise's answers reach it; pushMobile never calls it.
     */
    private final AccountPresenter.View view;

    public AccountPresenterImpl(AccountPresenter.View view) {
        this.view = view;
    }

    /** The ad config: answers advertiseSuccess with the ads, or advertiseFail. */
    @Override
    public void getAdvertise() {
        NetworkEngine.getInstance().getAdvertise(new NetworkEngine.Callback<List<ResponseAdvertiseInfo>>() {
            @Override
            public void onSuccess(List<ResponseAdvertiseInfo> data) {
                // A success with no list is reported as a network failure,
                // advertiseFail(ERROR_NETWORK). An empty but non-null list still counts as
                // success.
                if (data == null) {
                    view.advertiseFail(NetworkEngine.ERROR_NETWORK);
                } else {
                    view.advertiseSuccess(data);
                }
            }

            @Override
            public void onFail(int code) {
                // The failure code from NetworkEngine is passed through unchanged.
                view.advertiseFail(code);
            }
        });
    }

    /** Registers the user's push token with the backend. */
    @Override
    public void pushMobile(String userId, String pushToken) {
        NetworkEngine.getInstance().pushMobile(userId, pushToken, new NetworkEngine.Callback<Object>() {
            @Override
            public void onSuccess(Object data) {
                // Neither outcome reaches the View or the caller; both only write a log line.
                Tracer.e(TAG, "push mobile success");
            }

            @Override
            public void onFail(int code) {
                Tracer.e(TAG, "push mobile fail: " + code);
            }
        });
    }
}
