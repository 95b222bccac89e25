/*
 * A SeekBar whose touch input can be switched off; while off, onTouchEvent returns false, so taps
 * and drags do not move the thumb and no change callbacks fire. Programmatic setProgress still
 * works.
 */
package com.taltalio.commonsdk.cusView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatSeekBar;

public class DGJSeekBar extends androidx.appcompat.widget.AppCompatSeekBar {
    public DGJSeekBar(Context context) {
        super(context);
    }

    public DGJSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DGJSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Starts enabled; DGJAudioPlayerView turns it off in setUrl and back on once the audio is
     * prepared.
     */
    private boolean touch = true;

    public void setTouch(boolean touch) {
        this.touch = touch;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 取消点击
        if (touch)
            return super.onTouchEvent(event);
        else
            return false;
    }
}
