package com.xiaochao.lcrapiddeveloplibrary.container;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.xiaochao.lcrapiddeveloplibrary.widget.SpringView;

/**
 * Stand-in for the library's frame-animation header of SpringView: shows a pull frame by how far
 * the list is pulled, then loops the refresh frames while it refreshes.
 */
public class MeituanHeader extends ImageView implements SpringView.DragHander {
    private final int[] pullFrames;
    private final int[] refreshFrames;

    public MeituanHeader(Context context, int[] pullAnimSrcs, int[] refreshAnimSrcs) {
        super(context);
        pullFrames = pullAnimSrcs;
        refreshFrames = refreshAnimSrcs;
        setImageResource(pullFrames[0]);
    }

    @Override
    public void onDrag(float fraction) {
        setImageResource(pullFrames[Math.min(pullFrames.length - 1, (int) (fraction * pullFrames.length))]);
    }

    @Override
    public void onStart() {
        play(this, refreshFrames);
    }

    @Override
    public void onFinish() {
        setImageResource(pullFrames[0]);
    }

    /** Shows the frames on the view as a looping animation. */
    static void play(ImageView view, int[] frames) {
        AnimationDrawable animation = new AnimationDrawable();
        for (int frame : frames) {
            animation.addFrame(ContextCompat.getDrawable(view.getContext(), frame), 100);
        }
        animation.setOneShot(false);
        view.setImageDrawable(animation);
        animation.start();
    }
}
