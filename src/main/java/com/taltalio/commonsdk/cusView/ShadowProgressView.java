/*
 * Draws a thin progress bar centered vertically in the view: a translucent rounded track and, over
 * it, a rounded bar whose length follows a fraction, filled with a two-color gradient and a glow.
 * The constructors set up identical paints and sizes; setCurProgress stores the fraction and
 * requests a redraw, and onDraw recomputes both rectangles from the measured size each time.
 */
package com.taltalio.commonsdk.cusView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.blankj.utilcode.util.ConvertUtils;

public class ShadowProgressView extends View {
    private final String TAG = getClass().getSimpleName();
    private Paint bgPaint;
    private Paint proPaint;
    private Paint shadowPaint;
    /**
     * Bar thickness and corner radius in pixels, converted from 4dp and 5dp.
     */
    private float progressHeight = 0;
    private float proRadius = 0;
    private RectF bgRect, proRect;
    /**
     * Fraction of the track to fill, 0 empty and 1 full; it is not clamped.
     */
    private float curProgress = 0;


    public ShadowProgressView(Context context) {
        super(context);
        bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        proPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        bgPaint.setColor(Color.parseColor("#1AFF5347"));
        progressHeight = ConvertUtils.dp2px(4);
        //设置圆角矩形
        proRadius = ConvertUtils.dp2px(5);
        shadowPaint.setShadowLayer(proRadius, 0, 0, Color.parseColor("#99FC3F33"));

        bgRect = new RectF();
        proRect = new RectF();
    }

    public ShadowProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);

        bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        proPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        bgPaint.setColor(Color.parseColor("#1AFF5347"));
        progressHeight = ConvertUtils.dp2px(4);
        //设置圆角矩形
        proRadius = ConvertUtils.dp2px(5);
        shadowPaint.setShadowLayer(proRadius, 0, 0, Color.parseColor("#99FC3F33"));

        bgRect = new RectF();
        proRect = new RectF();
    }

    public ShadowProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        proPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        bgPaint.setColor(Color.parseColor("#1AFF5347"));
        progressHeight = ConvertUtils.dp2px(4);
        //设置圆角矩形
        proRadius = ConvertUtils.dp2px(5);
        shadowPaint.setShadowLayer(proRadius, 0, 0, Color.parseColor("#99FC3F33"));

        bgRect = new RectF();
        proRect = new RectF();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float proHeight = progressHeight;

        float width = getMeasuredWidth();
        float height = getMeasuredHeight();

        float padding = ConvertUtils.dp2px(3);
        // Centers the bar vertically: in a 60px tall view with a 12px bar, top is 24 and bottom
        // 36.
        float top = (height / 2) - proHeight / 2;
        float right = width - padding;
        float bottom = (height / 2) + proHeight / 2;

        bgRect.left = padding;
        bgRect.top = top;
        bgRect.right = right;
        bgRect.bottom = bottom;
        //绘制圆角矩形底部
        canvas.drawRoundRect(bgRect, proRadius, proRadius, bgPaint);

        // Maps progress onto the span from padding to right: with width 200 and padding 9, right
        // is 191, so 0.5 gives 182*0.5+9 = 100 and 1 gives 191; at 0 the bar has zero width, and
        // values above 1 reach past the track.
        float curRight = (right - padding) * curProgress + padding;
        proRect.left = padding;
        proRect.top = top;
        proRect.right = curRight;
        proRect.bottom = bottom;
        //绘制当前进度显示
        LinearGradient linearGradient = new LinearGradient(padding, getHeight() / 2.0F, curRight, getHeight() / 2.0F,
                Color.parseColor("#FFBA34"), Color.parseColor("#FF3333"), Shader.TileMode.CLAMP);

        proPaint.setShader(linearGradient);
        proPaint.setShadowLayer(padding, 0, 0, Color.parseColor("#99FC3F33"));
        canvas.drawRoundRect(proRect, proRadius, proRadius, proPaint);
    }

    /**
     * Calls invalidate, so it belongs on the UI thread.
     */
    public void setCurProgress(float curProgress) {
        this.curProgress = curProgress;
        invalidate();
    }
}
