// Stand-in for pickerview (org.jaaksi.pickerview), which cannot be had here: a dialog with a cancel and a
// confirm button above the picker's columns; both close it, confirm first hands the choice to the picker.
package org.jaaksi.pickerview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class DefaultPickerDialog extends Dialog {

    private final TextView btnCancel, btnConfirm;

    public DefaultPickerDialog(Context context, View pickers, Runnable onConfirm) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(context);
        btnCancel = button(bar, android.R.string.cancel);
        btnConfirm = button(bar, android.R.string.ok);
        btnConfirm.setGravity(Gravity.END);
        root.addView(bar);
        root.addView(pickers);
        setContentView(root);
        btnCancel.setOnClickListener(v -> dismiss());
        btnConfirm.setOnClickListener(v -> {
            onConfirm.run();
            dismiss();
        });
    }

    private static TextView button(LinearLayout bar, int text) {
        TextView v = new TextView(bar.getContext());
        v.setText(text);
        int pad = Math.round(12 * bar.getResources().getDisplayMetrics().density);
        v.setPadding(pad, pad, pad, pad);
        bar.addView(v, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return v;
    }

    public View getBtnCancel() {
        return btnCancel;
    }

    public View getBtnConfirm() {
        return btnConfirm;
    }
}
