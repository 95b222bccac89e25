/*
 * Installs process-wide factories on SmartRefreshLayout, so each refresh layout created afterwards
 * gets a BCRefreshHeader as its pull-down header and a ClassicsFooter as its load-more footer. The
 * creators are static settings; calling init again only replaces them with equivalent ones.
 */
package com.taltalio.commonsdk.cusView;

import android.content.Context;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator;

/**
 * SmartRefreshLayout全局配置
 */
public class BCRefreshLayout {

    /**
     * 设置BCRefreshHeader为默认刷新头、ClassicsFooter为默认加载尾,需在创建任何SmartRefreshLayout之前调用
     */
    public static void init() {
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                // A new header for each layout, built from that layout's context.
                return new BCRefreshHeader(context);
            }
        });
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                return new ClassicsFooter(context);
            }
        });
    }
}
