/*
 * DividerItemDecoration subclass that adds nothing beyond passing the context and orientation to
 * the parent constructor.
 */
package com.taltalio.commonsdk.cusView.rvItemDecoration;

import android.content.Context;

import androidx.recyclerview.widget.DividerItemDecoration;

/**
 * 列表分割线,分割线图片由setDrawable设置
 */
public class DividerItemDecorationCus extends DividerItemDecoration {

    public DividerItemDecorationCus(Context context, int orientation) {
        super(context, orientation);
    }
}
