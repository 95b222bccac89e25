/*
 * Spaces a grid of spanCount columns. Each position is classed as first row, last row or middle
 * row. Inner rows split topBottomSpacing into half above and half below, and the outer rows can
 * take topBottomEdgeSpacing instead. Column offsets are split so each cell in a row gets the same
 * total horizontal inset, which keeps the column widths equal. An edge offset needs includeEdge
 * plus the matching side flags. The four-argument constructor sets both side flags true and reuses
 * topBottomSpacing for the edges.
 */
package com.taltalio.commonsdk.cusView.rvItemDecoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int spanCount;
    private int leftRightSpacing;
    private int topBottomSpacing;
    private int topBottomEdgeSpacing;
    private boolean includeEdge;
    //区分边缘
    private boolean includeTopBottomEdge;
    private boolean includeTopEdge = true;
    private boolean includeBottomEdge = true;
    private boolean includeLeftRightEdge;

    /**
     *
     * @param spanCount 列数
     * @param leftRightSpacing 列间隙
     * @param topBottomSpacing 内部行间隙
     * @param topBottomEdgeSpacing 边缘的行间隙
     * @param includeEdge 是否包含边缘视图
     * @param includeTopBottomEdge 包含上下边缘视图
     */
    public GridSpacingItemDecoration(int spanCount,
                                     int leftRightSpacing,
                                     int topBottomSpacing,
                                     int topBottomEdgeSpacing,
                                     boolean includeEdge,
                                     boolean includeTopBottomEdge,
                                     boolean includeLeftRightEdge) {
        this.spanCount = spanCount;
        this.topBottomSpacing = topBottomSpacing;
        this.leftRightSpacing = leftRightSpacing;
        this.topBottomEdgeSpacing = topBottomEdgeSpacing;
        this.includeEdge = includeEdge;
        this.includeTopBottomEdge = includeTopBottomEdge;
        this.includeLeftRightEdge = includeLeftRightEdge;
    }

    public GridSpacingItemDecoration(int spanCount, int leftRightSpacing, int topBottomSpacing, boolean includeEdge) {
        this(spanCount, leftRightSpacing, topBottomSpacing, topBottomSpacing, includeEdge, true, true);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view); // item position
        // Column is the position modulo spanCount, which matches the layout only when each item
        // takes one cell; a spanCount of 0 throws ArithmeticException here.
        int column = position % spanCount; // item column

        if (position < spanCount) { // 顶部视图
            // 此处若包含上边特殊间隔处理
            if (includeEdge && includeTopBottomEdge && includeTopEdge) {
                outRect.top = topBottomEdgeSpacing;
            }
            //底部视图
            if (parent.getAdapter().getItemCount() > spanCount) {
                outRect.bottom = topBottomSpacing / 2; // item bottom
            } else {
                if (includeEdge && includeTopBottomEdge && includeBottomEdge) {
                    outRect.bottom = topBottomEdgeSpacing;
                }
            }
        } else if (position >= (Math.ceil((double) parent.getAdapter().getItemCount() / spanCount) - 1) * spanCount) {
            // item bottom(底部视图)
            outRect.top = topBottomSpacing / 2; // item top
            if (includeEdge && includeTopBottomEdge && includeBottomEdge) {
                outRect.bottom = topBottomEdgeSpacing;
            }
        } else {
            // item top
            outRect.top = topBottomSpacing / 2; // item top
            // item bottom
            outRect.bottom = topBottomSpacing / 2; // item bottom
        }

        //左右视图
        if (includeEdge && includeLeftRightEdge) {
            // With spacing 30 and 3 columns this gives left/right of 30/10, 20/20 and 10/30. That
            // makes inner gaps of 30, outer edges of 30, and 40 per cell.
            outRect.left = leftRightSpacing - column * leftRightSpacing / spanCount;
            outRect.right = (column + 1) * leftRightSpacing / spanCount;

        } else {

            // The same example without edges gives 0/20, 10/10 and 20/0, so inner gaps stay at 30
            // and the outer edges are zero.
            outRect.left = column * leftRightSpacing / spanCount;
            outRect.right = leftRightSpacing - (column + 1) * leftRightSpacing / spanCount;
        }
    }

    /**
     * The top and bottom flags default to true and are read on each offset pass, but only take
     * effect when includeEdge and includeTopBottomEdge are both set.
     */
    public void setIncludeTopEdge(boolean includeTopEdge) {
        this.includeTopEdge = includeTopEdge;
    }

    public void setIncludeBottomEdge(boolean includeBottomEdge) {
        this.includeBottomEdge = includeBottomEdge;
    }
}
