/*
 * Swaps its visible children for one panel, built on first use, and back: each show hides the
 * children that are visible and remembers them, so showContent restores only those, and the
 * panel's button is shown only when a click listener is given.
 */
package com.xiaochao.lcrapiddeveloplibrary.viewtype;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the library's state layout (the library is not served): shows its own children
 * (the content), or in their place an empty or error panel with a picture, a title, a text and,
 * for errors, a button.
 */
public class ProgressActivity extends FrameLayout {
    private final List<View> hidden = new ArrayList<>();
    private LinearLayout panel;
    private ImageView image;
    private TextView title;
    private TextView text;
    private Button button;

    public ProgressActivity(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showContent() {
        for (View child : hidden) {
            child.setVisibility(VISIBLE);
        }
        hidden.clear();
        if (panel != null) {
            panel.setVisibility(GONE);
        }
    }

    public void showEmpty(Drawable drawable, String titleText, String contentText) {
        showPanel(drawable, titleText, contentText, null, null);
    }

    public void showError(Drawable drawable, String titleText, String contentText, String buttonText, OnClickListener listener) {
        showPanel(drawable, titleText, contentText, buttonText, listener);
    }

    private void showPanel(Drawable drawable, String titleText, String contentText, String buttonText, OnClickListener listener) {
        if (panel == null) {
            panel = new LinearLayout(getContext());
            panel.setOrientation(LinearLayout.VERTICAL);
            panel.setGravity(Gravity.CENTER);
            image = new ImageView(getContext());
            title = new TextView(getContext());
            text = new TextView(getContext());
            button = new Button(getContext());
            title.setGravity(Gravity.CENTER);
            text.setGravity(Gravity.CENTER);
            panel.addView(image);
            panel.addView(title);
            panel.addView(text);
            panel.addView(button);
            addView(panel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != panel && child.getVisibility() == VISIBLE) {
                hidden.add(child);
                child.setVisibility(GONE);
            }
        }
        image.setImageDrawable(drawable);
        title.setText(titleText);
        text.setText(contentText);
        button.setText(buttonText);
        button.setOnClickListener(listener);
        button.setVisibility(listener == null ? GONE : VISIBLE);
        panel.setVisibility(VISIBLE);
    }
}
