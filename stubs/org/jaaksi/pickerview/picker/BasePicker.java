// Stand-in for pickerview (org.jaaksi.pickerview), which cannot be had here: the columns of a picker side by
// side in a DefaultPickerDialog; each column passes through the Interceptor before it is added.
package org.jaaksi.pickerview.picker;

import android.content.Context;
import android.widget.LinearLayout;

import org.jaaksi.pickerview.dialog.DefaultPickerDialog;
import org.jaaksi.pickerview.widget.PickerView;

public abstract class BasePicker {

    protected final Context context;
    protected final LinearLayout pickerContainer;
    protected Interceptor interceptor;
    private DefaultPickerDialog dialog;

    protected BasePicker(Context context) {
        this.context = context;
        pickerContainer = new LinearLayout(context);
    }

    protected PickerView addPicker(int tag) {
        PickerView view = new PickerView(context);
        view.setTag(tag);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        if (interceptor != null) interceptor.intercept(view, params);
        pickerContainer.addView(view, params);
        return view;
    }

    public DefaultPickerDialog dialog() {
        if (dialog == null) dialog = new DefaultPickerDialog(context, pickerContainer, this::onConfirm);
        return dialog;
    }

    public void show() {
        dialog().show();
    }

    /** Called when the dialog's confirm button is clicked. */
    protected abstract void onConfirm();

    public interface Interceptor {
        void intercept(PickerView pickerView, LinearLayout.LayoutParams params);
    }
}
