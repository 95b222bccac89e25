/*
 * Sets vertical offsets by position: the first item gets edgeTop above it, every later item gets
 * spacing above it, and the last item also gets edgeBottom below it.
 */
package com.taltalio.commonsdk.cusView.rvItemDecoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.taltalio.commonsdk.R;
import com.taltalio.commonsdk.util.ResUtils;

public class DGJReduceItemDecoration extends RecyclerView.ItemDecoration {

    private int spacing = 0;//间距
    private int edgeTop = 0;
    private int edgeBottom = 0;

    public DGJReduceItemDecoration(int spacing, int edgeTop, int edgeBottom) {

        this.spacing = spacing;
        this.edgeTop = edgeTop;
        this.edgeBottom = edgeBottom;
    }

    public DGJReduceItemDecoration() {

        // Values come from dimension resources and are truncated to whole pixels by the int cast.
        this((int) ResUtils.parseDimen(R.dimen.dp_m_5),
                (int) ResUtils.parseDimen(R.dimen.dp_20),
                (int) ResUtils.parseDimen(R.dimen.dp_20));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        int position = parent.getChildAdapterPosition(view);
        // Index of the last item: with 5 items this is 4, so positions 1 to 3 take the middle
        // branch and 4 the last.
        int childCount = state.getItemCount() - 1;

        // A lone item only ever matches this branch, so it never receives edgeBottom.
        if (position == 0) {

            outRect.top = edgeTop;
            outRect.bottom = 0;
        }else if (position < childCount) {

            outRect.top = spacing;
        }else {

            outRect.top = spacing;
            outRect.bottom = edgeBottom;
        }
    }
}
