package com.xiaochao.lcrapiddeveloplibrary.mvp;

/**
 * Stand-in for the MVP library's presenter contract: a presenter is attached to its view and
 * detached when the view goes away.
 */
public interface IPresent<V> {
    void attachV(V view);

    void detachV();
}
