package com.alvoro.sixedu.presenter;

import android.content.Context;

/**
 * The view side of a presenter: a screen that hands out its Context.
 */
public interface IView {
    Context getContext();
}
