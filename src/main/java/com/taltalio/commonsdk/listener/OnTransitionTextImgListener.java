/*
 * Animates each tab of a scroll indicator as the indicator reports its transition progress. For
 * every call, the tab's text colour is interpolated through a 100-step gradient, the text size is
 * scaled linearly between the unselected and selected sizes, and the top compound drawable is
 * swapped once the tab is fully selected or fully unselected. The setters configure colours, sizes
 * and images before the indicator starts calling onTransition. Each setter returns this, so calls
 * can be chained.
 */
package com.taltalio.commonsdk.listener;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.shizhefei.view.indicator.Indicator;
import com.shizhefei.view.utils.ColorGradient;
import com.taltalio.commonsdk.R;

import java.util.List;

/**
 * 渐变色 图片和文字同时变化监听器
 */
public class OnTransitionTextImgListener implements Indicator.OnTransitionListener {
    /**
     * -1 means no size is set. onTransition changes the text size only when both sizes are greater
     * than 0.
     */
    private float selectSize = -1, unSelectSize = -1, dFontSize = -1;
    /**
     * Chooses between pixel units and the default setTextSize unit in onTransition.
     */
    private boolean isPxSize = false;
    private ColorGradient gradient;
    private List<Integer> selectImage, unSelectImage;

    public OnTransitionTextImgListener() {
        super();
    }

    public OnTransitionTextImgListener(float selectSize, float unSelectSize, int selectColor, int unSelectColor) {
        super();
        setColor(selectColor, unSelectColor);
        setSize(selectSize, unSelectSize);
    }

    public OnTransitionTextImgListener(float selectSize, float unSelectSize, int selectColor, int unSelectColor, List<Integer> selectImage, List<Integer> unSelectImage) {
        super();
        setColor(selectColor, unSelectColor);
        setSize(selectSize, unSelectSize);
        setImage(selectImage, unSelectImage);
    }

    /**
     * sp
     *
     * @param selectSize   sp
     * @param unSelectSize sp
     * @return
     */
    public final OnTransitionTextImgListener setSize(float selectSize, float unSelectSize) {
        isPxSize = false;
        this.selectSize = selectSize;
        this.unSelectSize = unSelectSize;
        // The difference is computed once for the interpolation. With unselected 14 and selected
        // 18, it is 4, so an offset of 0.5 gives 14 + 4 × 0.5 = 16.
        dFontSize = selectSize - unSelectSize;
        return this;
    }

    public final OnTransitionTextImgListener setValueFromRes(Context context, int selectColor, int unSelectColor, int selectSize, int unSelectSize) {
        setColorId(context, selectColor, unSelectColor);
        setSizeId(context, selectSize, unSelectSize);
        return this;
    }

    public final OnTransitionTextImgListener setColorId(Context context, int selectColor, int unSelectColor) {
        Resources resource = context.getResources();
        setColor(resource.getColor(selectColor), resource.getColor(unSelectColor));
        return this;
    }

    /**
     * px
     */
    public final OnTransitionTextImgListener setSizeId(Context context, int selectSize, int unSelectSize) {
        Resources resource = context.getResources();
        // setSize clears isPxSize, so the flag has to be set after this call or the pixel sizes
        // would be read as the default unit.
        setSize(resource.getDimensionPixelSize(selectSize), resource.getDimensionPixelSize(unSelectSize));
        isPxSize = true;
        return this;
    }

    public final OnTransitionTextImgListener setColor(int selectColor, int unSelectColor) {
        // The unselected colour is passed first and the selected colour second, over 100 steps,
        // matching the positionOffset × 100 index used in onTransition.
        gradient = new ColorGradient(unSelectColor, selectColor, 100);
        return this;
    }

    public final OnTransitionTextImgListener setImage(List<Integer> selectImage, List<Integer> unSelectImage) {
        this.selectImage = selectImage;
        this.unSelectImage = unSelectImage;
        return this;
    }

    /**
     * 除过文本眼色与size的TextView的变化，增加图片的变化需重写此方法
     *
     * @param view
     * @param position
     * @return
     */
    public TextView getTextView(View view, int position) {
        // The view must contain R.id.iv_msg. Otherwise this returns null and onTransition fails.
        return view.findViewById(R.id.iv_msg);
    }

    @Override
    public void onTransition(View view, int position, float positionOffset) {
        // Subclasses can override getTextView to point at another view. Every step below works on
        // the view it returns.
        TextView textView = getTextView(view, position);
        if (gradient != null) {
            // The offset in 0..1 is scaled and truncated to a gradient step: 0.257 becomes step
            // 25.
            int color = gradient.getColor((int) (positionOffset * 100));
            textView.setTextColor(color);
        }
        // Images change only at exactly 0 or exactly 1. Between those values the last drawable
        // stays in place. Both lists are indexed by tab position, so they need an entry for every
        // position the indicator reports.
        if (positionOffset == 0) {
            if (unSelectImage != null) {
                textView.setCompoundDrawablesWithIntrinsicBounds(0, unSelectImage.get(position), 0, 0);
            }
        } else if (positionOffset == 1) {
            if (selectImage != null) {
                textView.setCompoundDrawablesWithIntrinsicBounds(0, selectImage.get(position), 0, 0);
            }
        }
        if (unSelectSize > 0 && selectSize > 0) {
            if (isPxSize) {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, unSelectSize + dFontSize * positionOffset);
            } else {
                textView.setTextSize(unSelectSize + dFontSize * positionOffset);
            }
        }
    }
}
