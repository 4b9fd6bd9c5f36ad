/*
 * Builds the rows from the two flags as a list of string resource ids, shows them with a cancel
 * button, and maps a tapped row back through that list to one listener call.
 */
package com.welneren.geozoncare.view;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.welneren.geozoncare.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The call choices for the selected watch: a video call (only for watches that have one), a
 * phone call, audio monitoring, and cancel. Each choice is reported to the listener.
 */
public class CallDialog {

    public static void showAlertDialog(Context context, boolean showCall, boolean showVideoCall, final AlertDialogBtnClickListener listener) {
        // A row's index equals its index in this list, so onClick can tell which choice a row is
        // even when some choices are left out.
        final List<Integer> choices = new ArrayList<>();
        if (showVideoCall) {
            choices.add(R.string.CallDialog_VideoCall);
        }
        if (showCall) {
            choices.add(R.string.CallDialog_Call);
        }
        choices.add(R.string.CallDialog_Monitor);
        String[] labels = new String[choices.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = context.getString(choices.get(i));
        }
        new AlertDialog.Builder(context)
                .setItems(labels, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // With showCall true and showVideoCall false, the list is [Call, Monitor],
                        // so row 1 maps to clickMonitor.
                        int choice = choices.get(which);
                        if (choice == R.string.CallDialog_VideoCall) {
                            listener.clickCallVideo();
                        } else if (choice == R.string.CallDialog_Call) {
                            listener.clickCall();
                        } else {
                            // Monitoring is the only other id the list can hold.
                            listener.clickMonitor();
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only this button reports cancel; dismissing the dialog with back or an
                        // outside tap calls no listener method.
                        listener.clickCancel();
                    }
                })
                .show();
    }

    public interface AlertDialogBtnClickListener {
        void clickCallVideo();

        void clickCall();

        void clickMonitor();

        void clickCancel();
    }
}
