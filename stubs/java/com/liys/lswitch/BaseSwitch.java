// Stand-in for LSwitch (com.liys.lswitch, not served by any registry here): only the members this app calls.
package com.liys.lswitch;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A switch that toggles on click. Its thumb position (the animator value) runs from
 * getAnimatorValueOff() to getAnimatorValueOn() or back over the animator duration.
 */
public abstract class BaseSwitch extends View {

    private boolean checked;
    private long animatorDuration = 200L;
    private ValueAnimator animator;
    private OnCheckedListener onCheckedListener;

    public BaseSwitch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnClickListener(v -> toggle());
    }

    protected abstract float getAnimatorValueOn();

    protected abstract float getAnimatorValueOff();

    public void setOnCheckedListener(OnCheckedListener onCheckedListener) {
        this.onCheckedListener = onCheckedListener;
    }

    public void setAnimatorDuration(long animatorDuration) {
        this.animatorDuration = animatorDuration;
    }

    /**
     * Sets the state at once, without animation or the listener.
     */
    public void setChecked(boolean checked) {
        if (animator != null) {
            animator.cancel();
        }
        this.checked = checked;
        invalidate();
    }

    protected boolean isChecked() {
        return checked;
    }

    /**
     * The thumb position to draw: the running animation's value, else the current state's end.
     */
    protected float getAnimatorValue() {
        if (animator != null && animator.isRunning()) {
            return (Float) animator.getAnimatedValue();
        }
        return checked ? getAnimatorValueOn() : getAnimatorValueOff();
    }

    private void toggle() {
        float from = getAnimatorValue();
        setChecked(!checked);
        animator = ValueAnimator.ofFloat(from, checked ? getAnimatorValueOn() : getAnimatorValueOff());
        animator.setDuration(animatorDuration);
        animator.addUpdateListener(a -> invalidate());
        animator.start();
        if (onCheckedListener != null) {
            onCheckedListener.onChecked(checked);
        }
    }

    public interface OnCheckedListener {

        void onChecked(boolean isChecked);
    }
}
