package com.welneren.geozoncare.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.widget.Toast;

import com.welneren.geozoncare.R;

/**
 * The app's progress dialog. show() while a request runs; hide() closes it; success and failed
 * close it and tell the user the message, also when it was not showing.
 */
public class ProgressView {
    private final Context context;
    private final ProgressDialog dialog;

    public ProgressView(Context context) {
        this.context = context;
        dialog = new ProgressDialog(context);
        dialog.setCanceledOnTouchOutside(false);
    }

    public void show() {
        show(context.getString(R.string.ProgressView_Loading));
    }

    public void show(String message) {
        dialog.setMessage(message);
        dialog.show();
    }

    public void hide() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void success(String message) {
        hide();
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public void failed(String message) {
        hide();
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public void failed(int resId) {
        failed(context.getString(resId));
    }
}
