package com.xiaochao.lcrapiddeveloplibrary.container;

import android.content.Context;
import android.widget.ProgressBar;

import com.xiaochao.lcrapiddeveloplibrary.widget.SpringView;

/**
 * Stand-in for the library's plain header of SpringView: a spinner that comes into view as the
 * list is pulled and turns while it refreshes.
 */
public class DefaultHeader extends ProgressBar implements SpringView.DragHander {
    public DefaultHeader(Context context) {
        super(context);
    }

    @Override
    public void onDrag(float fraction) {
        setRotation(fraction * 360);
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onFinish() {
        setRotation(0);
    }
}
