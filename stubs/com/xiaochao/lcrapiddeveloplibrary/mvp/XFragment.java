package com.xiaochao.lcrapiddeveloplibrary.mvp;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * Stand-in for the MVP library's base fragment (the library is not served): shows getLayoutId(),
 * binds the views, then runs init(), initView(), initListener() and initData(). Its host is an
 * XActivity, which also answers its permission requests.
 */
public abstract class XFragment<P> extends Fragment implements IView<P> {
    protected Activity context;
    private P p;
    private Unbinder unbinder;
    private final PublishSubject<Object> viewDestroyed = PublishSubject.create();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        init();
        initView();
        initListener();
        initData(savedInstanceState);
    }

    protected void init() {
    }

    protected void initView() {
    }

    protected void initListener() {
    }

    @Override
    public boolean useEventBus() {
        return false;
    }

    /** The presenter from newP(), created and attached on first use. */
    protected P getP() {
        if (p == null) {
            p = newP();
            if (p != null) {
                ((IPresent) p).attachV(this);
            }
        }
        return p;
    }

    /** Ends with the fragment's views, which the replies would fill. */
    @Override
    public <T> Observable.Transformer<T, T> bindToLifecycle() {
        return observable -> observable.takeUntil(viewDestroyed);
    }

    protected RxPermissions getRxPermissions() {
        return ((XActivity<?>) getActivity()).getRxPermissions();
    }

    @Override
    public void onDestroyView() {
        viewDestroyed.onNext(null);
        unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (p != null) {
            ((IPresent) p).detachV();
        }
        super.onDestroy();
    }
}
