/*
 * A subclass of WebViewHTMLNoTouch. Each of its three constructors first hands off to the parent
 * and then enables JavaScript and DOM storage in the settings.
 */
package com.taltalio.commonsdk.web;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 不可触摸的文档WebView,页面(在线文档预览)依赖JavaScript和DOM存储
 */
public class DGJWebViewNoTouch extends WebViewHTMLNoTouch {

    public DGJWebViewNoTouch(Context context) {
        super(context);
        initWebView();
    }

    public DGJWebViewNoTouch(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWebView();
    }

    public DGJWebViewNoTouch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initWebView();
    }

    /**
     * This runs after the parent constructor has finished, so both flags end up on whatever the
     * parent set for them.
     */
    private void initWebView() {
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
    }
}
