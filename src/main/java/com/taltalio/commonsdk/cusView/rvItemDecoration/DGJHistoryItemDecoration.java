/*
 * Spaces list items vertically by giving each item half the spacing above and half below, so
 * neighbours end up one full spacing apart.
 */
package com.taltalio.commonsdk.cusView.rvItemDecoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class DGJHistoryItemDecoration extends RecyclerView.ItemDecoration {

    private int spacing;

    public DGJHistoryItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Integer halves: a spacing of 5 gives 2 on each side, so 4 between items.
        outRect.top = spacing / 2;
        outRect.bottom = spacing / 2;
    }
}
