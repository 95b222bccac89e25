/*
 * Shows a document resource in an in-app web view under a common title bar. setupTitle names the
 * screen from resourcesInfo, onInit installs the WebViewClient, and start() loads resourcesUrl
 * through loadUrl. Back presses first step back through the page history. onDestroy destroys the
 * web view before the base class tears down.
 */
package com.taltalio.module_picture;

import android.net.http.SslError;
import android.view.KeyEvent;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.taltalio.commonsdk.base.CommonTitleActivity;
import com.taltalio.commonsdk.entity.ETResourcesPlayer;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.web.DGJWebView;

@Route(path = "/picture/ResourcesPlayerWebActivity")
public class ResourcesPlayerWebActivity extends CommonTitleActivity {

    @BindView(R2.id.iv_web)
    DGJWebView ivWeb;
    @Autowired(name = "course_resources_info")
    ETResourcesPlayer resourcesInfo;

    @Override
    protected void setupTitle() {
        // The title comes from resourcesName via EmptyUtils.ifNullOrEmpty, with the fixed string
        // 文档查看 as its second argument; a null resourcesInfo throws NullPointerException here.
        setTitle(EmptyUtils.ifNullOrEmpty(resourcesInfo.resourcesName, "文档查看"));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_resources_player_web;
    }

    @Override
    protected void onInit() {
        initWeb();
    }

    @Override
    protected void onListener() {

    }

    @Override
    protected void start() {
        loadUrl(resourcesInfo.resourcesUrl);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed only while the web view has history to return to; otherwise the base
        // class handling applies.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && ivWeb != null && ivWeb.canGoBack()) {
            ivWeb.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        if (ivWeb != null) {
            ivWeb.destroy();
        }

        super.onDestroy();
    }

    /**
     * 访问指定网址
     *
     * @param url 待访问的网址
     */
    public void loadUrl(String url) {
        // Does nothing when ivWeb is null, so no page is loaded in that case.
        if (ivWeb != null) {
            ivWeb.loadUrl(url);
        }
    }

    private void initWeb() {

        ivWeb.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link is loaded into this same web view, and returning true marks the
                // navigation as already handled.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Refuse pages whose certificate cannot be verified
                handler.cancel();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });
    }
}
