/*
 * Text view that paints a rectangle over its whole area behind the text, filled with a solid color
 * or with a two-color linear gradient. The colors and the gradient choice come from XML attributes
 * or the setters. Type 1 runs the gradient diagonally; any other value runs it horizontally. The
 * setters only store fields and do not request a redraw, so changes appear on the next draw.
 * setBackgroundColor is redirected into this painted rectangle instead of the view's own
 * background.
 */
package com.taltalio.commonsdk.cusView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.taltalio.commonsdk.R;

public class DGJGradientTextView extends AppCompatTextView {
    private static final String TAG = "DGJGradientTextView";
    // 是否渐变
    private boolean mIsGradient = false;
    // 开始颜色
    private int mGradientStartColor = Color.TRANSPARENT;
    // 结束颜色
    private int mGradientEndColor = Color.TRANSPARENT;
    // 渐变类型:   1   对角渐变   -   其他   水平渐变
    private int mGradientType = 0;
    // 背景颜色
    private int mBackgroundColor = Color.TRANSPARENT;


    /**
     * No attributes are read here, so the fields keep their declared defaults: a transparent
     * rectangle and no gradient.
     */
    public DGJGradientTextView(@NonNull Context context) {
        super(context);
    }

    public DGJGradientTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public DGJGradientTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, @Nullable AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DGJGradientTextView);
        // When the attribute is absent, the rectangle is semi-transparent black here, unlike the
        // transparent default of the one-argument constructor.
        mBackgroundColor = typedArray.getColor(R.styleable.DGJGradientTextView_dgj_gd_background_color, Color.parseColor("#80000000"));
        mIsGradient = typedArray.getBoolean(R.styleable.DGJGradientTextView_dgj_gd_is_gradient, false);
        mGradientStartColor = typedArray.getColor(R.styleable.DGJGradientTextView_dgj_gd_start_color, Color.TRANSPARENT);
        mGradientEndColor = typedArray.getColor(R.styleable.DGJGradientTextView_dgj_gd_end_color, Color.TRANSPARENT);
        mGradientType = typedArray.getInt(R.styleable.DGJGradientTextView_dgj_gd_type, 0);
        // The TypedArray must be recycled after reading; every value is already copied into
        // fields.
        typedArray.recycle();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
    }

    @Override
    protected void onDraw(Canvas canvas) {

        // A new Paint is built on each draw, so setter changes are picked up at the next redraw.
        Paint paint = new Paint();
        paint.setColor(mBackgroundColor);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);

        // Covers the full view bounds, padding included.
        RectF rectF = new RectF(0, 0, getWidth(), getHeight());
        if (mIsGradient) {
            // Gradient from the top-left corner to the bottom-right corner.
            if (mGradientType == 1) {
                // 创建对角渐变色LinearGradient对象
                LinearGradient linearGradient =
                        new LinearGradient(0, 0, getWidth(), getHeight(),
                                new int[]{mGradientStartColor, mGradientEndColor},
                                null, Shader.TileMode.CLAMP);
                // With a shader set, the paint color no longer supplies the hue, but its alpha
                // still scales the result; e.g. the default background alpha 0x80 draws the
                // gradient at about half opacity.
                paint.setShader(linearGradient);
            } else {
                // 创建水平渐变色LinearGradient对象
                LinearGradient linearGradient =
                        new LinearGradient(0, getHeight() / 2f, getWidth(), getHeight() / 2f,
                                new int[]{mGradientStartColor, mGradientEndColor},
                                null, Shader.TileMode.CLAMP);
                paint.setShader(linearGradient);
            }
        }
        // Drawn before super.onDraw so the text is painted on top of the rectangle.
        canvas.drawRect(rectF, paint);
        canvas.save();
        super.onDraw(canvas);
        Log.d(TAG, "onDraw: ");
    }


    public boolean isIsGradient() {
        return mIsGradient;
    }

    /**
     * Like the other setters, this does not call invalidate.
     */
    public void setIsGradient(boolean mIsGradient) {
        this.mIsGradient = mIsGradient;
    }

    public int getGradientStartColor() {
        return mGradientStartColor;
    }

    public void setGradientStartColor(int mGradientStartColor) {
        this.mGradientStartColor = mGradientStartColor;
    }

    public int getGradientEndColor() {
        return mGradientEndColor;
    }

    public void setGradientEndColor(int mGradientEndColor) {
        this.mGradientEndColor = mGradientEndColor;
    }

    public int geGradientType() {
        return mGradientType;
    }

    public void setGradientType(int mGradientType) {
        this.mGradientType = mGradientType;
    }

    public int getBackgroundColor() {
        return mBackgroundColor;
    }

    /**
     * Stores the color for the rectangle painted in onDraw and does not call the View
     * implementation, so the view's own background is left unchanged.
     */
    @Override
    public void setBackgroundColor(int mBackgroundColor) {
        this.mBackgroundColor = mBackgroundColor;
    }
}
