package com.alvoro.sixedu.presenter;

/**
 * Holds the view a presenter drives; release() lets the view go.
 */
public class BasePresenter<V extends IView> {

    protected V view;

    public BasePresenter(V view) {
        this.view = view;
    }

    public V getView() {
        return view;
    }

    public void release() {
        view = null;
    }
}
