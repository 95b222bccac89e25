/*
 * SwipeItemLayout subclass that adds nothing: its constructors and its nested touch listener only
 * pass their arguments to the parent versions, so behaviour is exactly that of SwipeItemLayout.
 */
package com.taltalio.commonsdk.cusView;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 班级列表的侧滑条目
 */
public class DGJClassSwipeItemLayout extends SwipeItemLayout {

    public DGJClassSwipeItemLayout(Context context) {
        super(context);
    }

    public DGJClassSwipeItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DGJClassSwipeItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public static class OnSwipeItemTouchListener extends SwipeItemLayout.OnSwipeItemTouchListener {

        public OnSwipeItemTouchListener(Context context) {
            super(context);
        }
    }
}
