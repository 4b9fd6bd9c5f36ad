// Stand-in for material-dialogs 0.9 (com.afollestad.materialdialogs): the served 0.9.6.0 needs the pre-androidx
// support library, which is not served and whose resources clash with androidx appcompat in aapt. This one is an
// androidx AlertDialog with the Builder members the app calls: title, content, one input field, two buttons with
// their colours and callbacks. A button click runs its callback (the positive one first hands the input to the
// InputCallback) and dismisses the dialog.
package com.afollestad.materialdialogs;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

public class MaterialDialog extends AlertDialog {

    private final Builder builder;
    private EditText input;

    protected MaterialDialog(Builder b) {
        super(b.context);
        builder = b;
        if (b.title != null) setTitle(b.title);
        if (b.content != null) setMessage(b.content);
        setCancelable(b.cancelable);
        setCanceledOnTouchOutside(b.canceledOnTouchOutside);
        if (b.inputCallback != null) {
            input = new EditText(b.context);
            input.setHint(b.inputHint);
            input.setText(b.inputPrefill);
            // Here a LengthFilter stops typing at inputMaxLength. The library instead lets the
            // text run past that length, shows a length counter, and disables the positive button
            // while the limit is exceeded.
            if (b.inputMaxLength > 0) input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(b.inputMaxLength)});
            setView(input);
        }
        button(BUTTON_POSITIVE, b.positiveText, DialogAction.POSITIVE, b.onPositive);
        button(BUTTON_NEGATIVE, b.negativeText, DialogAction.NEGATIVE, b.onNegative);
    }

    private void button(int which, CharSequence text, DialogAction action, SingleButtonCallback callback) {
        if (text == null) return;
        setButton(which, text, (d, w) -> {
            if (action == DialogAction.POSITIVE && input != null) builder.inputCallback.onInput(this, input.getText());
            if (callback != null) callback.onClick(this, action);
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView message = findViewById(android.R.id.message);
        if (builder.contentColor != null && message != null) message.setTextColor(builder.contentColor);
        if (builder.positiveColor != null && getButton(BUTTON_POSITIVE) != null) getButton(BUTTON_POSITIVE).setTextColor(builder.positiveColor);
        if (builder.negativeColor != null && getButton(BUTTON_NEGATIVE) != null) getButton(BUTTON_NEGATIVE).setTextColor(builder.negativeColor);
        if (input != null && !builder.allowEmptyInput && getButton(BUTTON_POSITIVE) != null) {
            getButton(BUTTON_POSITIVE).setEnabled(input.getText().toString().trim().length() > 0);
            input.addTextChangedListener(new TextWatcher() {
                @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
                @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
                @Override public void afterTextChanged(Editable s) { getButton(BUTTON_POSITIVE).setEnabled(s.toString().trim().length() > 0); }
            });
        }
    }

    public EditText getInputEditText() {
        return input;
    }

    public interface SingleButtonCallback {
        void onClick(MaterialDialog dialog, DialogAction which);
    }

    public interface InputCallback {
        void onInput(MaterialDialog dialog, CharSequence input);
    }

    public static class Builder {
        protected final Context context;
        CharSequence title, content, positiveText, negativeText, inputHint, inputPrefill;
        Integer contentColor, positiveColor, negativeColor;
        boolean cancelable = true, canceledOnTouchOutside = true, allowEmptyInput = true;
        int inputMaxLength;
        InputCallback inputCallback;
        SingleButtonCallback onPositive, onNegative;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder title(int titleRes) {
            title = context.getText(titleRes);
            return this;
        }

        public Builder content(int contentRes) {
            return content(context.getText(contentRes));
        }

        public Builder content(CharSequence content) {
            this.content = content;
            return this;
        }

        public Builder contentColor(int color) {
            contentColor = color;
            return this;
        }

        public Builder positiveText(int textRes) {
            positiveText = context.getText(textRes);
            return this;
        }

        public Builder negativeText(int textRes) {
            negativeText = context.getText(textRes);
            return this;
        }

        public Builder positiveColor(int color) {
            positiveColor = color;
            return this;
        }

        public Builder negativeColor(int color) {
            negativeColor = color;
            return this;
        }

        public Builder onPositive(SingleButtonCallback callback) {
            onPositive = callback;
            return this;
        }

        public Builder onNegative(SingleButtonCallback callback) {
            onNegative = callback;
            return this;
        }

        public Builder cancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder canceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public Builder inputMaxLength(int maxLength) {
            inputMaxLength = maxLength;
            return this;
        }

        /** Without allowEmptyInput, the positive button is disabled while the input is blank. */
        public Builder input(CharSequence hint, CharSequence prefill, boolean allowEmptyInput, InputCallback callback) {
            inputHint = hint;
            inputPrefill = prefill;
            this.allowEmptyInput = allowEmptyInput;
            inputCallback = callback;
            return this;
        }

        public MaterialDialog build() {
            return new MaterialDialog(this);
        }

        public MaterialDialog show() {
            MaterialDialog dialog = build();
            dialog.show();
            return dialog;
        }
    }
}
