/*
 * A WebView subclass that applies fixed page settings in every constructor and keeps links
 * starting with "http" inside itself. It stops loading on certificate errors and reports finished
 * pages to an optional callback. Each of the four constructors passes its arguments to the
 * matching WebView constructor and then calls initWebView, so the settings and clients are in
 * place before any page is loaded. Touch events are claimed by this view instead of being passed
 * to its children.
 */
package com.taltalio.commonsdk.web;

import android.content.Context;
import android.net.http.SslError;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

/**
 * 不可触摸的HTML WebView
 */
public class WebViewHTMLNoTouch extends WebView {
    //加载中进度条
    private ProgressBar mprogressBar;
    private boolean mIsRedirect = false;

    public WebViewHTMLNoTouch(Context context) {
        super(context);
        initWebView(context);
    }

    public WebViewHTMLNoTouch(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWebView(context);
    }

    public WebViewHTMLNoTouch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initWebView(context);
    }

    public WebViewHTMLNoTouch(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initWebView(context);
    }

    /**
     * All constructors share this setup. A WebViewClient that a caller sets later replaces the one
     * below, and after that onLoadFinishCallback is no longer called.
     */
    private void initWebView(Context context) {
        // WebView设置
        getSettings().setSupportZoom(false);
        getSettings().setBuiltInZoomControls(true);
        getSettings().setDisplayZoomControls(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getSettings().setLoadsImagesAutomatically(true);//支持自动加载图片
        } else {
            getSettings().setLoadsImagesAutomatically(false);//android4.4以下不自动加载图片
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {// Webview默认不会加载内嵌的http资源，比如https页面中内嵌http图片或者链接是不会加载的
            getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        // 文字自动缩放排版
        getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);

        // 设置WebViewClient
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.d("加载的网页", url);
                // A URL that starts with "http" also covers "https", so both kinds load inside
                // this same view, and returning true marks the navigation as handled. Other
                // schemes fall back to the default behaviour.
                if (url.startsWith("http") || url.startsWith("https")) {
                    view.loadUrl(url);
                    return true;
                } else {
                    return super.shouldOverrideUrlLoading(view, url);
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                //证书校验失败时不继续加载
                handler.cancel();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The callback is read through the getter on each finished page, so one that is
                // set or replaced after construction is still used. When none is set, nothing is
                // reported.
                if (getOnLoadFinishCallback() != null) {
                    getOnLoadFinishCallback().onLoadFinish();
                }
            }
        });

        // 设置WebChromeClient
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }
        });


    }

    /**
     * Optional listener for finished page loads. It stays null until setOnLoadFinishCallback is
     * called.
     */
    private OnLoadFinishCallback onLoadFinishCallback;

    public OnLoadFinishCallback getOnLoadFinishCallback() {
        return onLoadFinishCallback;
    }

    public void setOnLoadFinishCallback(OnLoadFinishCallback onLoadFinishCallback) {
        this.onLoadFinishCallback = onLoadFinishCallback;
    }

    public interface OnLoadFinishCallback {
        void onLoadFinish();
    }

    /**
     * Returning true claims every touch sequence for this view from its start, so events go to its
     * own onTouchEvent instead of to child views.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }
}
