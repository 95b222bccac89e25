/*
 * Extends the PDF viewer with two additions: a switch that makes the view swallow all touch input,
 * and a listener that receives each page part after its bitmap is rendered. With touch disabled,
 * events are consumed without reaching the viewer's gesture handling.
 */
package com.taltalio.commonsdk.cusView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.model.PagePart;

/**
 * 修改pdfview支持禁用触摸
 *
 * 捕获获取PagePart 并回调给监听
 */
public class DGJPdfView extends PDFView {

    private OnPagePartListener onPagePartListener;
    /**
     * Touch is on by default.
     */
    private boolean enableTouch = true;

    public OnPagePartListener getOnPagePartListener() {
        return onPagePartListener;
    }

    public void setOnPagePartListener(OnPagePartListener onPagePartListener) {
        this.onPagePartListener = onPagePartListener;
    }

    public DGJPdfView(Context context, AttributeSet set) {
        super(context, set);
    }

    @Override
    public void onBitmapRendered(PagePart part) {
        // The superclass handles the part first; the listener is optional and is called only when
        // set.
        super.onBitmapRendered(part);
        if (null != getOnPagePartListener())
            getOnPagePartListener().onPagePart(part);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Returning true consumes the event, so neither children nor the viewer's own handling see
        // it.
        if (!enableTouch)
            return true;
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Also blocks events that reach this view directly.
        if (!enableTouch)
            return true;
        return super.onTouchEvent(event);
    }

    public boolean isEnableTouch() {
        return enableTouch;
    }

    public void setEnableTouch(boolean enableTouch) {
        this.enableTouch = enableTouch;
    }

    /**
     * 获取图层
     */
    public interface OnPagePartListener {

        void onPagePart(PagePart part);
    }
}
