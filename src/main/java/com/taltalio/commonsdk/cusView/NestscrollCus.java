package com.taltalio.commonsdk.cusView;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import androidx.core.widget.NestedScrollView;

public class NestscrollCus extends NestedScrollView {
    private static final String TAG = "NestscrollCus";

    public NestscrollCus(Context context) {
        super(context);
    }

    public NestscrollCus(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NestscrollCus(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * This only logs DOWN and UP/CANCEL, then delegates, so scrolling behaves exactly as
     * NestedScrollView.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            Log.d(TAG, "onTouchEvent: 按下");
        } else if (ev.getAction() == MotionEvent.ACTION_CANCEL || ev.getAction() == MotionEvent.ACTION_UP) {
            Log.d(TAG, "onTouchEvent: 抬起取消");
        }
        return super.onTouchEvent(ev);
    }

    /**
     * dispatchTouchEvent sees every event reaching this view, while onTouchEvent sees only those
     * no child consumed. Comparing the two logs shows where a gesture went.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            Log.d(TAG, "dispatchTouchEvent: 按下");
        } else if (ev.getAction() == MotionEvent.ACTION_CANCEL || ev.getAction() == MotionEvent.ACTION_UP) {
            Log.d(TAG, "dispatchTouchEvent: 抬起取消");
        }
        return super.dispatchTouchEvent(ev);
    }
}
