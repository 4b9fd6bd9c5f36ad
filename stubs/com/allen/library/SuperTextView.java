// Stand-in for SuperTextView (com.allen.library), which cannot be had here: a row with a left icon, a left text
// between a small top and bottom line, and a right text and icon. Layout attributes: sLeftTextString,
// sRightTextString, sLeftIconRes, sRightIconRes (res/values/attrs_stubs.xml).
package com.allen.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welneren.geozoncare.R;

public class SuperTextView extends LinearLayout {

    private final ImageView leftIcon, rightIcon;
    private final TextView leftTop, left, leftBottom, right;

    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        int pad = Math.round(10 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad / 2, pad, pad / 2);
        leftIcon = icon(pad * 4);
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        texts.setPadding(pad, 0, pad, 0);
        addView(texts, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        leftTop = text(texts, 12);
        left = text(texts, 15);
        leftBottom = text(texts, 12);
        right = text(this, 14);
        rightIcon = icon(pad * 2);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SuperTextView);
        setLeftString(a.getString(R.styleable.SuperTextView_sLeftTextString));
        setRightString(a.getString(R.styleable.SuperTextView_sRightTextString));
        setLeftIcon(a.getResourceId(R.styleable.SuperTextView_sLeftIconRes, 0));
        rightIcon.setImageResource(a.getResourceId(R.styleable.SuperTextView_sRightIconRes, 0));
        a.recycle();
    }

    private ImageView icon(int maxSize) {
        ImageView v = new ImageView(getContext());
        v.setAdjustViewBounds(true);
        v.setMaxWidth(maxSize);
        v.setMaxHeight(maxSize);
        addView(v, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return v;
    }

    private TextView text(LinearLayout parent, int sp) {
        TextView v = new TextView(getContext());
        v.setTextSize(sp);
        v.setVisibility(GONE);
        parent.addView(v);
        return v;
    }

    private static void set(TextView v, CharSequence s) {
        v.setText(s);
        v.setVisibility(s == null || s.length() == 0 ? GONE : VISIBLE);
    }

    public SuperTextView setLeftIcon(int resId) {
        leftIcon.setImageResource(resId);
        return this;
    }

    public ImageView getLeftIconIV() {
        return leftIcon;
    }

    public SuperTextView setLeftString(CharSequence s) {
        set(left, s);
        return this;
    }

    public SuperTextView setLeftTopString(CharSequence s) {
        set(leftTop, s);
        return this;
    }

    public SuperTextView setLeftBottomString(CharSequence s) {
        set(leftBottom, s);
        return this;
    }

    public SuperTextView setRightString(CharSequence s) {
        set(right, s);
        return this;
    }
}
