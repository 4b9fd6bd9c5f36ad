package com.welneren.geozoncare.utils;

import android.content.Context;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;

/**
 * A link that shows the page at url (the terms of use) in a dialog.
 */
public class CustomPermitUrlSpan extends ClickableSpan {
    private final Context context;
    private final String url;

    public CustomPermitUrlSpan(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    @Override
    public void onClick(View widget) {
        WebView webView = new WebView(context);
        webView.loadUrl(url);
        new AlertDialog.Builder(context).setView(webView).setPositiveButton(android.R.string.ok, null).show();
    }
}
