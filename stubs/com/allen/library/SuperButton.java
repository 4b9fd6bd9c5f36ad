// Stand-in for SuperButton (com.allen.library), which cannot be had here: a plain Button; the layout gives its
// text and background.
package com.allen.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class SuperButton extends Button {

    public SuperButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
