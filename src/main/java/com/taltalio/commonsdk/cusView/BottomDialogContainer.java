/*
 * Wraps bottom-dialog content and lets the user drag it down to dismiss. onInterceptTouchEvent
 * takes over a downward move only when the owner has reported, through setChildScrollY, that the
 * inner content is at its top. onTouchEvent then shifts the content by negative scroll offsets and
 * flags a close once the drag passes 400 px. On release it either calls
 * OnCusContainerCallback.close or animates back to scroll 0 through the Scroller, with
 * computeScroll stepping each frame.
 */
package com.taltalio.commonsdk.cusView;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.Scroller;

public class BottomDialogContainer extends LinearLayout {

    private static final String TAG = "CusContainer";
    /**
     * DRAG_SPEED_SLOP and DRAG_SPEED_MULTIPLIER are not read by the methods in this class.
     */
    private static final int DRAG_SPEED_SLOP = 30;
    /**
     * 拖动倍速
     */
    private static final float DRAG_SPEED_MULTIPLIER = 1.2f;

    private Scroller scroller;
    private int minOffset = (int) 50;
    /**
     * Target scroll Y for the restore animation; computeScroll stops the Scroller once the current
     * position equals it, and restoreScroll always sets it to 0.
     */
    private int bottomOffset = 0;
    /**
     * 弹窗内容滑动距离
     */
    private int childScrollY = 0;
    private float oldY = 0;
    private float lastY = 0;
    /**
     * Set during a drag once the finger is more than 400 px below the point where the drag
     * started; cleared only on the next ACTION_DOWN seen in onInterceptTouchEvent.
     */
    private boolean shouldClose = false;
    public BottomDialogContainer(Context context) {
        super(context);
        onInit();
    }

    public BottomDialogContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        onInit();
    }

    public BottomDialogContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        onInit();
    }

    private void onInit() {
        Log.d(TAG, "onInit: ");

        // The third argument enables flywheel, so a new fling can build on one still running.
        scroller = new Scroller(getContext(), null, true);
    }

    /**
     * 滑动计算
     */
    @Override
    public void computeScroll() {
        if (!scroller.isFinished()) {
            if (scroller.computeScrollOffset()) {
                int currY = scroller.getCurrY();
                Log.d(TAG, "computeScroll: currY = "+currY);
                scrollTo(0, currY);
                if (currY == bottomOffset) {
                    scroller.abortAnimation();
                } else {
                    // keep redrawing until the scroll reaches its target
                    invalidate();
                }
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    public int getChildScrollY() {
        return childScrollY;
    }

    public void setChildScrollY(int childScrollY) {
        this.childScrollY = childScrollY;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN){
            // Resetting here means each gesture starts undecided, whatever the previous gesture
            // set.
            shouldClose = false;
            Log.d(TAG, "onInterceptTouchEvent: 按下");
            oldY = event.getY();
        }else if (event.getAction() == MotionEvent.ACTION_MOVE){

            Log.d(TAG, "onInterceptTouchEvent: 移动");
            float tempY = event.getY();
            if (tempY > oldY){// moving down
                Log.d(TAG, "onInterceptTouchEvent: 移动向下 = "+tempY);
                // intercept only when the content is scrolled to its top
                if (childScrollY == 0){
                    // Both anchors move to the point of interception so onTouchEvent measures the
                    // drag from here, not from the original ACTION_DOWN.
                    oldY = tempY;
                    lastY = tempY;
                    // Returning true sends the rest of this gesture to onTouchEvent instead of the
                    // children.
                    return true;
                }
            }else if (tempY<oldY){// moving up
                Log.d(TAG, "onInterceptTouchEvent: 移动向上");
                return super.onInterceptTouchEvent(event);
            }


        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float tempY = event.getY();
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // Upward moves do not scroll, but oldY below is still updated, so a later downward
            // move counts only from the turning point.
            if (!(tempY < oldY)) {

                // Incremental step since the previous event: from 100 to 112 gives 12, and
                // scrollBy(0, -12) shifts the content 12 px down.
                int dy = (int) Math.abs(tempY - oldY);

                scrollBy(0, -dy);

                // dragged far enough down to close
                if (Math.abs(tempY-lastY) > 400){
                    shouldClose = true;
                }
            }
            oldY = tempY;

            return true;
        } else if (event.getAction() == MotionEvent.ACTION_UP) {

            if (shouldClose){


                // With no callback registered, a close-length drag just leaves the content where
                // it is, because restoreScroll is skipped.
                if (getOnCusContainerCallback() != null){
                    getOnCusContainerCallback().close();
                }

            }else {
                restoreScroll();
            }


            return true;
        }else if (event.getAction() == MotionEvent.ACTION_DOWN) {
            oldY = event.getY();
            lastY = event.getY();
            Log.d(TAG, "onTouchEvent: 按下 = "+lastY);
        }
        return super.onTouchEvent(event);

    }

    /**
     * 恢复滑动
     */
    private void restoreScroll() {

        // Animates from the current offset back to 0 over 300 ms: at scroll Y -150, dy is 150 and
        // the Scroller runs from -150 to 0.
        int dy = -getScrollY();
        bottomOffset = 0;
        scroller.startScroll(0, getScrollY(), 0, dy,300);
        // invalidate triggers the first computeScroll; each later frame is requested from
        // computeScroll until it reaches bottomOffset.
        invalidate();
    }

    public interface OnCusContainerCallback{
        void close();
    }

    public OnCusContainerCallback getOnCusContainerCallback() {
        return onCusContainerCallback;
    }

    public void setOnCusContainerCallback(OnCusContainerCallback onCusContainerCallback) {
        this.onCusContainerCallback = onCusContainerCallback;
    }

    private OnCusContainerCallback onCusContainerCallback;
}
