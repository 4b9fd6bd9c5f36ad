package com.xiaochao.lcrapiddeveloplibrary.mvp;

/**
 * Stand-in for the MVP library's base presenter: holds the view it was attached to.
 */
public class XPresent<V extends IView> implements IPresent<V> {
    private V v;

    @Override
    public void attachV(V view) {
        v = view;
    }

    @Override
    public void detachV() {
        v = null;
    }

    /** The attached view; a detached presenter has none and throws. */
    protected V getV() {
        if (v == null) {
            throw new IllegalStateException("The presenter is not attached to a view");
        }
        return v;
    }
}
