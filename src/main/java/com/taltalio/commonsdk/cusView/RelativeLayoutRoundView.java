/*
 * Gives a RelativeLayout a filled background with rounded corners and an optional outline. The
 * background is built once, during construction, from the view's XML attributes into a
 * GradientDrawable. Only the two constructors that receive an AttributeSet run initView. The
 * context-only constructor leaves the platform's default background in place, and nothing redraws
 * the background after construction.
 */
package com.taltalio.commonsdk.cusView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.ConvertUtils;
import com.taltalio.commonsdk.R;
import com.taltalio.commonsdk.util.ResUtils;

public class RelativeLayoutRoundView extends RelativeLayout {
    private int mRoundBackgroundColor = 0;
    private float mRoundRadius = -1;
    private int mStrokeColor = 0;
    private float mStrokeWidth = ConvertUtils.dp2px(0.5f);
    private boolean isStroke = false;

    public RelativeLayoutRoundView(Context context) {
        super(context);
    }

    public RelativeLayoutRoundView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public RelativeLayoutRoundView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    /**
     * Reads all four attributes and recycles the TypedArray before building the drawable, then
     * sets it as the background. A missing attribute falls back to a semi-transparent black fill,
     * a -1 radius, the color333333 stroke color or a zero stroke width, so the field defaults
     * above are always overwritten.
     */
    private void initView(Context context, AttributeSet attrs) {
        TypedArray mTypeArray = context.obtainStyledAttributes(attrs, R.styleable.RelativeLayoutRoundView);
        mRoundBackgroundColor = mTypeArray.getColor(R.styleable.RelativeLayoutRoundView_rlr_background_color, Color.parseColor("#80000000"));
        mRoundRadius = mTypeArray.getDimension(R.styleable.RelativeLayoutRoundView_rlr_radius, -1f);
        mStrokeColor = mTypeArray.getColor(R.styleable.RelativeLayoutRoundView_rlr_stroke_color, ResUtils.parseColor(R.color.color333333));
        mStrokeWidth = mTypeArray.getDimension(R.styleable.RelativeLayoutRoundView_rlr_stroke_width, 0f);
        mTypeArray.recycle();

        GradientDrawable mGradientDrawable = new GradientDrawable();
        mGradientDrawable.setColor(mRoundBackgroundColor);
        mGradientDrawable.setCornerRadius(mRoundRadius);
        // The outline is added only for a positive width. The width is truncated to whole pixels,
        // so 2.7px draws as 2px.
        if (mStrokeWidth > 0) {
            mGradientDrawable.setStroke((int) mStrokeWidth, mStrokeColor);
        }
        setBackground(mGradientDrawable);
    }
}
