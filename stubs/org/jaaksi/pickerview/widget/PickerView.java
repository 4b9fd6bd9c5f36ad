// Stand-in for pickerview (org.jaaksi.pickerview), which cannot be had here: one column of a picker, built on
// the framework's NumberPicker; its tag is the column's type.
package org.jaaksi.pickerview.widget;

import android.content.Context;
import android.widget.NumberPicker;

public class PickerView extends NumberPicker {

    public PickerView(Context context) {
        super(context);
    }

    /** NumberPicker always shows three items, the count the app asks for. */
    public void setVisibleItemCount(int count) {
    }
}
