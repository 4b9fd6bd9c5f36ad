/*
 * Opens a page in a WebView with JavaScript on, loading the URL that start() passes as the "url"
 * extra. The toolbar first shows the app name, then the title of each page as it arrives.
 */
package com.welneren.geozoncare.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.welneren.geozoncare.R;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XActivity;

/**
 * Shows a web page (the FAQ, the promotion, the terms of use); links open in the same view.
 */
public class WebActivity extends XActivity {
    private static final String URL = "url";

    /**
     * Using this keeps the extra's key the same as the one initData reads.
     */
    public static void start(Context context, String url) {
        context.startActivity(new Intent(context, WebActivity.class).putExtra(URL, url));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    protected String setToolbarTitle() {
        return getString(R.string.app_name);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        WebView webView = findViewById(R.id.webView);
        // A plain WebViewClient keeps link navigation inside this view instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Replaces the toolbar title with each page's title as it is received.
                getSupportActionBar().setTitle(title);
            }
        });
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(getIntent().getStringExtra(URL));
    }
}
