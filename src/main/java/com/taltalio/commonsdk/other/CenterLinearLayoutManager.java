/*
 * LinearLayoutManager whose smoothScrollToPosition stops with the target item centered in the
 * RecyclerView and scrolls at a fixed speed per inch.
 */
package com.taltalio.commonsdk.other;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * description: 中心这条线
 */
public class CenterLinearLayoutManager  extends LinearLayoutManager {
    private static final float MILLISECONDS_PER_INCH = 100f;

    public CenterLinearLayoutManager(Context context) {
        super(context);
    }

    public CenterLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public CenterLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        RecyclerView.SmoothScroller smoothScroller = new CenterSmoothScroller(recyclerView.getContext());
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    private static class CenterSmoothScroller extends LinearSmoothScroller {

        public CenterSmoothScroller(Context context) {
            super(context);
        }

        /**
         * 计算让视图中心与容器中心对齐所需的滚动距离
         */
        @Override
        public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
            // Box center minus view center, ignoring snapPreference: with box 0..1000 and view
            // 100..300 this gives 500 - 200 = 300, moving the view 300 pixels to the center;
            // halves truncate, so odd sizes may be off by one pixel.
            return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2);
        }

        @Override
        protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
            // Milliseconds per pixel: at 480 dpi, 100 / 480 is about 0.21 ms, so a 1000-pixel
            // scroll takes roughly 208 ms.
            return MILLISECONDS_PER_INCH / displayMetrics.densityDpi;
        }

    }
}
