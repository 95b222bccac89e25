/*
 * Animates its own layout height between startHeight and a full height, viewHeight, to collapse
 * and expand. viewHeight comes from measurement or the reSetViewDimensions methods; collapse,
 * expand and toggleExpand run a ValueAnimator that rewrites the layout params each frame. isExpand
 * is flipped when a run ends, isAnimating lets toggleExpand ignore calls mid-run, and a callback
 * reports height changes.
 */
package com.taltalio.commonsdk.cusView;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

public class UMExpandLayout extends RelativeLayout {
    private View layoutView;
    private int viewHeight;
    private int oldViewHeight;
    /**
     * True while the full viewHeight is shown; collapse and expand preset it to the state being
     * left, and the animation end flips it to the state reached.
     */
    private boolean isExpand = true;
    private boolean isAnimating = false;
    private long animationDuration = 300;


    private float startHeight = 0;

    private OnUMExpandCallback onUMExpandCallback;

    public UMExpandLayout(Context context) {
        this(context, null);
    }

    public UMExpandLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UMExpandLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }


    private void initView() {
        layoutView = this;
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    public void setAnimationDuration(long duration) {
        this.animationDuration = duration;
    }


    private void setViewDimensions() {
        // Caches the measured height only on the first call; oldViewHeight keeps that value for
        // later onReAfter reports.
        if (viewHeight <= 0) {
            viewHeight = layoutView.getMeasuredHeight();
            oldViewHeight = viewHeight;
        }
        Log.d("高度", "setViewDimensions" + viewHeight);
        if (!isExpand()) {
            setViewHeight(layoutView, viewHeight);
        }
        if (onUMExpandCallback != null) {
            onUMExpandCallback.onInitAfter(viewHeight);
        }
    }


    /**
     * Needs the view to already have LayoutParams, as when attached to a parent; requestLayout
     * applies the height on the next pass.
     */
    public static void setViewHeight(View view, int height) {
        view.getLayoutParams().height = height;
        view.requestLayout();
    }


    public void reSetViewDimensions() {
        // Posting runs the read after work already queued on the UI thread, so the measurement is
        // not taken mid-change.
        layoutView.post(new Runnable() {
            @Override
            public void run() {
                viewHeight = layoutView.getMeasuredHeight();
            }
        });
    }

    /**
     * Stores the full height without resizing the view; it is used by the next expand.
     */
    public void reSetViewDimensions(int height) {
        Log.d("高度: ", "初始" + layoutView.getMeasuredHeight());
        viewHeight = height;

        if (onUMExpandCallback != null) {
            onUMExpandCallback.onReAfter(oldViewHeight, viewHeight);
        }
    }

    public void reSetViewDimensions2(final int newViewHeight) {
        layoutView.post(new Runnable() {
            @Override
            public void run() {
                viewHeight = newViewHeight;
                // When isExpand is false the view is resized to the new height at once; listeners
                // then get the first cached height and the new one.
                if (!isExpand()) {
                    setViewHeight(layoutView, viewHeight);
                }
                if (onUMExpandCallback != null) {
                    onUMExpandCallback.onReAfter(oldViewHeight, viewHeight);
                }
            }
        });
    }

    public void setStartHeight(float height) {
        this.startHeight = height;
    }

    public void updateViewStartHeight() {
        setViewHeight(layoutView, (int) startHeight);
    }

    /**
     * Animates viewHeight down to startHeight when isExpand is true, the reverse otherwise, for
     * half the duration: the default 300 ms gives 150 ms. Each frame truncates the value to whole
     * pixels.
     */
    private void animateToggle(long duration) {
        ValueAnimator animator = null;
        if (isExpand) {
            animator = ValueAnimator.ofFloat(viewHeight, startHeight);
        } else {
            animator = ValueAnimator.ofFloat(startHeight, viewHeight);
        }
        animator.setDuration(duration / 2);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float height = (float) animation.getAnimatedValue();
                setViewHeight(layoutView, (int) height);
            }
        });

        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Flipping here, not at start, makes isExpand describe the finished state.
                isExpand = !isExpand;
                isAnimating = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        isAnimating = true;
        animator.start();
    }

    public boolean isExpand() {
        return isExpand;
    }

    /**
     * Shrinks to startHeight, 0 by default; unlike toggleExpand it ignores isAnimating.
     */
    public void collapse() {
        isExpand = true;
        animateToggle(animationDuration);
    }

    public void expand() {
        isExpand = false;
        animateToggle(animationDuration);
    }

    public void toggleExpand() {
        if (isAnimating) {
            return;
        }
        if (isExpand()) {
            collapse();
        } else {
            expand();
        }
    }

    public OnUMExpandCallback getOnUMExpandCallback() {
        return onUMExpandCallback;
    }

    public void setOnUMExpandCallback(OnUMExpandCallback onUMExpandCallback) {
        this.onUMExpandCallback = onUMExpandCallback;
    }

    public interface OnUMExpandCallback {

        default void onInitAfter(int viewHeight) {
        }

        /**
         * The only abstract method, so a lambda can serve as the callback.
         */
        void onReAfter(int oldViewHeight, int newViewHeight);

    }

}
