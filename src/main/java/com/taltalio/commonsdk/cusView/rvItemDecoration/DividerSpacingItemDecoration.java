/*
 * Sets gaps between items of a linear list along one axis chosen by orientation, and any value
 * other than LinearLayout.HORIZONTAL or VERTICAL adds no offsets. Without edge handling only the
 * gaps between items are set. With it, the first and last items also get edgeSpacing at the start
 * and end, and the TL and BR flags can switch these off one at a time. Every constructor chains
 * into the six-argument one, and the shorter ones default both edge flags to true.
 */
package com.taltalio.commonsdk.cusView.rvItemDecoration;

import android.graphics.Rect;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表间距item修饰
 */
public class DividerSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int spacing = 0;//间距
    private int orientation = LinearLayout.VERTICAL;//排列方向
    private int edgeSpacing = 0;//边缘间距
    private boolean isIncludeEdge = false;//是否将边缘考虑在内
    //按方向来区分是否包括头部(上/左)或尾部(下/右)
    private boolean isIncludeEdgeTL = true;
    private boolean isIncludeEdgeBR = true;

    public DividerSpacingItemDecoration(int spacing,
                                        int orientation,
                                        int edgeSpacing,
                                        boolean isIncludeEdge,
                                        boolean isIncludeEdgeTL,
                                        boolean isIncludeEdgeBR) {
        this.spacing = spacing;
        this.orientation = orientation;
        this.edgeSpacing = edgeSpacing;
        this.isIncludeEdge = isIncludeEdge;
        this.isIncludeEdgeTL = isIncludeEdgeTL;
        this.isIncludeEdgeBR = isIncludeEdgeBR;
    }

    public DividerSpacingItemDecoration(int spacing, int orientation, int edgeSpacing, boolean isIncludeEdge) {
        this(spacing, orientation, edgeSpacing, isIncludeEdge, true, true);
    }

    public DividerSpacingItemDecoration(int spacing, int orientation) {

        this(spacing, orientation, 0, false);
    }

    public DividerSpacingItemDecoration(int spacing) {
        this(spacing, LinearLayout.VERTICAL, 0, false /*不包括边缘*/);
    }

    public DividerSpacingItemDecoration(int spacing, int edgeSpacing, boolean isIncludeEdge) {
        this(spacing, LinearLayout.VERTICAL, edgeSpacing, isIncludeEdge);
    }

    /**
     * The TL and BR flags are read on each getItemOffsets call and only matter when isIncludeEdge
     * is true.
     */
    public void setIncludeEdgeTL(boolean includeEdgeTL) {
        isIncludeEdgeTL = includeEdgeTL;
    }

    public void setIncludeEdgeBR(boolean includeEdgeBR) {
        isIncludeEdgeBR = includeEdgeBR;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        int position = parent.getChildAdapterPosition(view);
        // Last adapter index: for 3 items it is 2.
        int childCount = state.getItemCount() - 1;

        if (LinearLayout.HORIZONTAL == orientation) {
            if (isIncludeEdge) {
                // With a single item only this branch runs, so no right edge is added.
                if (position == 0) {

                    outRect.left = isIncludeEdgeTL ? edgeSpacing : 0;
                } else if (position < childCount) {

                    outRect.left = spacing;
                } else {

                    outRect.left = spacing;
                    outRect.right = isIncludeEdgeBR ? edgeSpacing : 0;
                }
            } else {
                // Each gap sits to the left of every item after the first, so the first item gets
                // none.
                if (position == 0) {
                    return;
                }
                outRect.left = spacing;
            }
        } else if (LinearLayout.VERTICAL == orientation) {
            if (isIncludeEdge) {
                if (position == 0) {

                    // Example with 3 items, edgeSpacing 16 and spacing 8: item 0 gets top 16 and
                    // bottom 8, item 1 gets bottom 8, and item 2 gets bottom 16.
                    outRect.top = isIncludeEdgeTL ? edgeSpacing : 0;
                    outRect.bottom = spacing;
                } else if (position < childCount) {

                    outRect.bottom = spacing;
                } else {

                    outRect.bottom = isIncludeEdgeBR ? edgeSpacing : 0;
                }
            } else {
                // Gaps go below every item except the last, which keeps no bottom offset.
                if (position >= childCount) {
                    return;
                }
                outRect.bottom = spacing;
            }
        }
    }
}
