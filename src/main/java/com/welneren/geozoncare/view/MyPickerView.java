/*
 * Holds one NumberPicker, created with the object, whose value is the row index. Items are shown
 * through String.valueOf, and show() wraps the picker in an AlertDialog whose OK button passes the
 * current value to the listener.
 */
package com.welneren.geozoncare.view;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.NumberPicker;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;

/**
 * A one-column picker in a dialog. setPicker gives the items, setCyclic lets the wheel wrap,
 * setSelectOptions gives the row shown first (out-of-range rows are wrapped or clamped by the
 * wheel), and OK reports the chosen row as options1.
 */
public class MyPickerView<T> {
    private final Context context;
    private final NumberPicker picker;
    private String title;
    private OnOptionsSelectListener onOptionsSelectListener;

    public MyPickerView(Context context) {
        this.context = context;
        picker = new NumberPicker(context);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPicker(ArrayList<T> items) {
        String[] values = new String[items.size()];
        for (int i = 0; i < values.length; i++) {
            values[i] = String.valueOf(items.get(i));
        }
        // Clears the old labels first, so an earlier, shorter array is never checked against the
        // new range.
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        // An empty list gives a maximum of -1, which NumberPicker rejects with an exception.
        picker.setMaxValue(values.length - 1);
        picker.setDisplayedValues(values);
    }

    public void setCyclic(boolean cyclic) {
        picker.setWrapSelectorWheel(cyclic);
    }

    public void setSelectOptions(int option) {
        // The value is a row index into the list given to setPicker.
        picker.setValue(option);
    }

    public void setOnoptionsSelectListener(OnOptionsSelectListener onOptionsSelectListener) {
        this.onOptionsSelectListener = onOptionsSelectListener;
    }

    public void show() {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(picker)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Without a listener, OK just closes the dialog.
                        if (onOptionsSelectListener != null) {
                            // The second and third options are always 0 because the picker has
                            // only one column.
                            onOptionsSelectListener.onOptionsSelect(picker.getValue(), 0, 0);
                        }
                    }
                })
                .show();
    }

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3);
    }
}
