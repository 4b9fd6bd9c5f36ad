package com.xiaochao.lcrapiddeveloplibrary.mvp;

import android.os.Bundle;

import rx.Observable;

/**
 * Stand-in for the MVP library's view contract (the library is not served): what a screen gives
 * its presenter.
 */
public interface IView<P> {
    int getLayoutId();

    void initData(Bundle savedInstanceState);

    P newP();

    boolean useEventBus();

    /** Ends a request's stream when the screen goes away, so no reply reaches a dead view. */
    <T> Observable.Transformer<T, T> bindToLifecycle();
}
