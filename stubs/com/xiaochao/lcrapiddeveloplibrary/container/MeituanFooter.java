package com.xiaochao.lcrapiddeveloplibrary.container;

import android.content.Context;
import android.widget.ImageView;

import com.xiaochao.lcrapiddeveloplibrary.widget.SpringView;

/**
 * Stand-in for the library's frame-animation footer of SpringView: loops the frames while more
 * is loading.
 */
public class MeituanFooter extends ImageView implements SpringView.DragHander {
    private final int[] frames;

    public MeituanFooter(Context context, int[] refreshAnimSrcs) {
        super(context);
        frames = refreshAnimSrcs;
        setImageResource(frames[0]);
    }

    @Override
    public void onDrag(float fraction) {
    }

    @Override
    public void onStart() {
        MeituanHeader.play(this, frames);
    }

    @Override
    public void onFinish() {
        setImageResource(frames[0]);
    }
}
