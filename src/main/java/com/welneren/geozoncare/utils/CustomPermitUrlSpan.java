package com.welneren.geozoncare.utils;

import android.content.Context;
import android.text.style.ClickableSpan;
import android.view.View;

import com.welneren.geozoncare.ui.activity.WebActivity;

/**
 * A link that shows the page at url (the terms of use) in WebActivity.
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
        WebActivity.start(context, url);
    }
}
