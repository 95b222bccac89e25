/*
 * Draws a text view over a rounded background built from XML attributes: the constructors read a
 * fill color, corner radius and optional stroke, then combine them into one GradientDrawable set
 * as the background.
 */
package com.taltalio.commonsdk.cusView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.Log;

import androidx.appcompat.widget.AppCompatTextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.taltalio.commonsdk.R;
import com.taltalio.commonsdk.util.ResUtils;

public class RoundTextView extends AppCompatTextView {

    private static final String TAG = "RoundTextView";

    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint paintStroke = new Paint(Paint.ANTI_ALIAS_FLAG);

    private int mRoundBackgroundColor = 0x00000000;
    private float mRoundRadius = -1;

    private boolean isStroke = false;
    private int mStrokeColor = 0x00000000;
    private float mStrokeWidth = ConvertUtils.dp2px(0.5f);

    /**
     * Built from code without attributes, no drawable is created, so the view keeps the background
     * the base text view gives it.
     */
    public RoundTextView(Context context) {
        super(context);
        Log.d(TAG, "RoundTextView: 1");
    }

    public RoundTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public RoundTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    /**
     * Falls back to a fixed fill color, a radius of -1 and a stroke width of 0, and recycles the
     * TypedArray before building the drawable.
     */
    private void initView(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundTextView);
        mRoundBackgroundColor = typedArray.getColor(R.styleable.RoundTextView_rt_background_color, Color.parseColor("#80000000"));
        mRoundRadius = typedArray.getDimension(R.styleable.RoundTextView_rt_radius, -1);
        mStrokeColor = typedArray.getColor(R.styleable.RoundTextView_rt_stroke_color,
                ResUtils.parseColor(R.color.color333333));
        mStrokeWidth = typedArray.getDimension(R.styleable.RoundTextView_rt_stroke_width, 0);
        typedArray.recycle();

        Log.d(TAG, "initView: ");
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(mRoundBackgroundColor);
        drawable.setCornerRadius(mRoundRadius);
        // A stroke appears only when rt_stroke_width is above zero; its width is truncated to
        // whole pixels, so 1.8px gives a 1px stroke.
        if (mStrokeWidth > 0) {
            drawable.setStroke((int) mStrokeWidth, mStrokeColor);
        }
        // Runs after the superclass constructor, so it replaces any background the layout XML set.
        setBackground(drawable);
    }

    @Override
    public void onDrawForeground(Canvas canvas) {
        Log.d(TAG, "onDrawForeground: ");
        super.onDrawForeground(canvas);
    }
}
