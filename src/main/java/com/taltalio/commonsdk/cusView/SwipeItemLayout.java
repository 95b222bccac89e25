/*
 * Frame layout for list items: its first child fills the item's width and the remaining children
 * sit side by side off-screen to its right, so scrolling the layout horizontally slides them into
 * view as a menu. The nested touch listener, attached to a RecyclerView, finds the item under the
 * finger, drags its scroll offset with horizontal moves, and on release animates it fully open or
 * closed. It remembers at most one open item and closes it on the next touch that does not land on
 * that item's menu.
 */
package com.taltalio.commonsdk.cusView;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 侧滑菜单条目:第一个子View为内容,其余子View为菜单,依次排在内容右侧,左滑露出
 */
public class SwipeItemLayout extends FrameLayout {

    public SwipeItemLayout(Context context) {
        super(context);
    }

    public SwipeItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = right - left;
        // Running left edge for the menu children, starting just past the visible width; e.g.
        // width 300 with menus 80 and 60 wide places them at 300-380 and 380-440.
        int x = width;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (i == 0) {
                // The content takes the full width whatever its measured width.
                child.layout(0, 0, width, child.getMeasuredHeight());
            } else {
                child.layout(x, 0, x + child.getMeasuredWidth(), child.getMeasuredHeight());
                x += child.getMeasuredWidth();
            }
        }
    }

    /**
     * Sum of the menu children's measured widths, which is also the largest scroll offset: 140 in
     * the example above. Valid only after measuring.
     */
    int getMenuWidth() {
        int width = 0;
        for (int i = 1; i < getChildCount(); i++) {
            width += getChildAt(i).getMeasuredWidth();
        }
        return width;
    }

    void open() {
        // Animates the scrollX property from the current offset over 200 ms, so an open that
        // follows a drag continues from where the finger left it.
        ObjectAnimator.ofInt(this, "scrollX", getScrollX(), getMenuWidth()).setDuration(200).start();
    }

    void close() {
        ObjectAnimator.ofInt(this, "scrollX", getScrollX(), 0).setDuration(200).start();
    }

    /**
     * 交给RecyclerView,驱动手指下条目的侧滑,并关闭已打开的条目
     */
    public static class OnSwipeItemTouchListener implements RecyclerView.OnItemTouchListener {
        /**
         * Minimum horizontal travel before a move counts as a swipe.
         */
        private final int mTouchSlop;
        /**
         * The item left open after the last release, or null.
         */
        private SwipeItemLayout mOpened;
        /**
         * Item under the finger at the last down, or null if there is none.
         */
        private SwipeItemLayout mTouching;
        private float mDownX;
        private float mDownY;
        /**
         * Finger x at the previous handled move, used for step-by-step scrolling.
         */
        private float mLastX;
        private boolean mDragging;

        public OnSwipeItemTouchListener(Context context) {
            mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    mDownX = e.getX();
                    mDownY = e.getY();
                    mDragging = false;
                    mTouching = findUnder(rv, e.getX(), e.getY());
                    if (mOpened != null && (mOpened != mTouching || isOnContent(rv, mOpened, e.getX()))) {
                        // 点在已打开条目以外或其内容上:关闭它并吃掉这次手势
                        mOpened.close();
                        mOpened = null;
                        mTouching = null;
                        return true;
                    }
                    // A touch on the open item's menu is not consumed, so the menu's own click
                    // still works.
                    return false;
                case MotionEvent.ACTION_MOVE:
                    float dx = e.getX() - mDownX;
                    // A swipe starts once: when horizontal travel passes both the touch slop and
                    // the vertical travel, and the list is not already being scrolled. E.g. slop
                    // 24 with dx 30 and dy 10 starts it; dx 30 and dy 40 leaves the gesture to the
                    // list.
                    if (mTouching != null && !mDragging && rv.getScrollState() != RecyclerView.SCROLL_STATE_DRAGGING
                            && Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(e.getY() - mDownY)) {
                        mDragging = true;
                        mLastX = e.getX();
                        // Stops the list's ancestors from taking over the gesture once it is a
                        // swipe.
                        rv.getParent().requestDisallowInterceptTouchEvent(true);
                        // Returning true sends the rest of the gesture to onTouchEvent.
                        return true;
                    }
                    return false;
                default:
                    return false;
            }
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
            // Also reached for a gesture consumed to close an open item, where mDragging is false,
            // so nothing more happens.
            if (!mDragging || mTouching == null) {
                return;
            }
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    // A finger moving left raises scrollX by the same amount; e.g. scrollX 40,
                    // last x 200, new x 180 gives 60.
                    int x = (int) (mTouching.getScrollX() + mLastX - e.getX());
                    // Clamped to 0 through the menu width, so the content never slides past either
                    // end.
                    mTouching.scrollTo(Math.max(0, Math.min(x, mTouching.getMenuWidth())), 0);
                    mLastX = e.getX();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Released past half the menu width it opens, otherwise it closes; with a 140
                    // px menu, 71 opens and 70 closes.
                    if (mTouching.getScrollX() > mTouching.getMenuWidth() / 2) {
                        mTouching.open();
                        mOpened = mTouching;
                    } else {
                        mTouching.close();
                        mOpened = null;
                    }
                    mDragging = false;
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }

        private static boolean isOnContent(RecyclerView rv, SwipeItemLayout item, float x) {
            int[] rvLoc = new int[2];
            int[] itemLoc = new int[2];
            rv.getLocationInWindow(rvLoc);
            item.getLocationInWindow(itemLoc);
            // Converts the touch from list to item coordinates; the content's visible part runs
            // from 0 to width minus scrollX. E.g. width 300 scrolled by 140 shows content over the
            // first 160 px and the menu after that.
            return x + rvLoc[0] - itemLoc[0] < item.getWidth() - item.getScrollX();
        }

        /**
         * 找手指下的SwipeItemLayout,不进入嵌套的RecyclerView(它有自己的监听)
         */
        private static SwipeItemLayout findUnder(ViewGroup parent, float x, float y) {
            // Walks from the last child, which is drawn on top, so overlapping children resolve to
            // the one visible.
            for (int i = parent.getChildCount() - 1; i >= 0; i--) {
                View child = parent.getChildAt(i);
                if (child.getVisibility() != View.VISIBLE || x < child.getLeft() || x >= child.getRight()
                        || y < child.getTop() || y >= child.getBottom()) {
                    continue;
                }
                if (child instanceof SwipeItemLayout) {
                    return (SwipeItemLayout) child;
                }
                if (child instanceof ViewGroup && !(child instanceof RecyclerView)) {
                    // Coordinates are shifted into the child's own space, including its scroll.
                    return findUnder((ViewGroup) child, x - child.getLeft() + child.getScrollX(), y - child.getTop() + child.getScrollY());
                }
                // A hit on a view that is neither a swipe item nor a container ends the search;
                // siblings underneath it are not tried.
                return null;
            }
            return null;
        }
    }
}
