/*
 * BaseQuickAdapter base class that adds a scrolling flag, set from outside through setScrolling
 * and readable by subclasses.
 */
package com.taltalio.commonsdk.other;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public abstract class DGJBaseQuickAdapter<T, VH extends BaseViewHolder> extends BaseQuickAdapter<T, VH> {

    // 列表是否正在滚动, 供子类判断
    protected boolean isScrolling = false;

    public DGJBaseQuickAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    public DGJBaseQuickAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * Only stores the flag; nothing here rebinds items when it changes.
     */
    public void setScrolling(boolean scrolling) {
        isScrolling = scrolling;
    }
}
