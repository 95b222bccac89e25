/*
 * A WebView that switches on JavaScript and DOM storage in its settings. All three constructors do
 * this, so it behaves the same whether it is built in code or inflated from XML.
 */
package com.taltalio.commonsdk.web;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * 文档/网页WebView,页面(在线文档预览)依赖JavaScript和DOM存储
 */
public class DGJWebView extends WebView {

    public DGJWebView(Context context) {
        super(context);
        initWebView();
    }

    public DGJWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWebView();
    }

    public DGJWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initWebView();
    }

    /**
     * Runs at the end of every constructor, after the WebView itself exists. Its settings are
     * therefore ready before any page is loaded into it.
     */
    private void initWebView() {
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
    }
}
