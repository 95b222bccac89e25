/*
 * Draws a square ring-shaped progress indicator. It shows a white background circle, a rounded
 * coloured arc for progress, and the percentage as centred text. onMeasure fixes mViewSize, and
 * onDraw uses it for the circle and arc. The setProgress overloads store the values and call
 * invalidate, so the percentage is recomputed on every draw.
 */
package com.taltalio.commonsdk.cusView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.blankj.utilcode.util.ConvertUtils;
import com.taltalio.commonsdk.R;

public class CircleProgressBar extends View {
    private Paint mBackgroundPaint;                    //背景圆环paint
    private Paint mProgressPaint;                      //进度圆弧paint
    private Paint textPaint;                           //字体paint

    /**
     * Set in onMeasure and read in onDraw, so drawing depends on a measure pass having run first.
     */
    private int mViewSize;                            //view size
    /**
     * 10 dp converted to pixels once in the constructor; the same width is used for both paints
     * and for insetting the arc.
     */
    private float ringWidth;                          //圆环宽度
    private int mMaxProgress = 100;                    //最大进度
    private int mProgress = 0;                         //当前进度


    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        //设置默认颜色值
        int ringColor = context.getResources().getColor(R.color.colorWhite);
        int progressColor = context.getResources().getColor(R.color.colorFFB21D_50);

        ringWidth = ConvertUtils.dp2px(10);

        //初始化背景圆弧Paint
        mBackgroundPaint = new Paint();
        mBackgroundPaint.setAntiAlias(true);
        mBackgroundPaint.setColor(ringColor);
        mBackgroundPaint.setStyle(Paint.Style.STROKE);
        mBackgroundPaint.setStrokeWidth(ringWidth);

        //初始化进度圆弧Paint
        mProgressPaint = new Paint();
        mProgressPaint.setAntiAlias(true);
        mProgressPaint.setColor(progressColor);
        mProgressPaint.setStyle(Paint.Style.STROKE);
        mProgressPaint.setStrokeWidth(ringWidth);
        // Round caps extend past the arc ends, which is why onDraw shortens the arc for middle
        // percentages.
        mProgressPaint.setStrokeCap(Paint.Cap.ROUND);

        //初始化文字paint
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        //选取宽高最大值为View的边长,并且要保持宽高一致性
        if (width > height) {
            mViewSize = width;
        } else {
            mViewSize = height;
        }
        setMeasuredDimension(mViewSize, mViewSize);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //绘制背景圆弧
        float radius = mViewSize / 2 - ringWidth / 2;
        canvas.drawCircle(mViewSize / 2, mViewSize / 2,
                radius, mBackgroundPaint);

        int sweepAngel = 0;
        int percent = 0;
        // With mMaxProgress zero or negative, both values stay 0 and the ring shows 0%.
        if (mMaxProgress > 0) {
            sweepAngel = mProgress * 360 / mMaxProgress;
            // Integer division truncates: progress 37 of 120 gives 3700 / 120 = 30, drawn as (30 -
            // 3) * 3.6 = 97.2 degrees.
            percent = mProgress * 100 / mMaxProgress;
        }

        //绘制进度条圆弧
        RectF rectF = new RectF(ringWidth / 2, ringWidth / 2,
                mViewSize - ringWidth / 2, mViewSize - ringWidth / 2);

        // The arc takes the percent of mMaxProgress at 3.6 degrees per unit. From 5 to 99 it is
        // shortened by 3 units (10.8 degrees) to leave room for the round caps. At 100 it is a
        // full circle. It starts at -85, which is 5 degrees clockwise of the top.
        if (percent < 5 || percent == 100) {
            canvas.drawArc(rectF, -85, percent * 3.6f,
                    false, mProgressPaint);
        } else {
            canvas.drawArc(rectF, -85, (percent - 3) * 3.6f,
                    false, mProgressPaint);
        }

        //绘制中间文字
        canvas.translate(getWidth() / 2, getHeight() / 2);
        textPaint.setTextSize(ConvertUtils.sp2px(12));
        textPaint.setColor(getContext().getResources().getColor(R.color.colorWhite));
        float textWidth = textPaint.measureText(percent + "%");
        // ascent is negative and descent positive, so half their absolute sum moves the baseline
        // down enough to centre the glyphs vertically.
        float baseline = Math.abs(textPaint.ascent() + textPaint.descent()) / 2;
        // Progress above the max yields more than 100: 150 of 100 prints 150%, and its
        // 529.2-degree sweep is drawn as a full circle by drawArc.
        canvas.drawText(percent + "%", -textWidth / 2, baseline, textPaint);

    }

    /**
     * 设置进度条百分比
     */
    public void setProgress(int progress, int maxProgress) {
        // maxProgress is stored unchecked; onDraw treats a value of zero or less as 0%.
        this.mProgress = progress;
        this.mMaxProgress = maxProgress;
        invalidate();
    }

    /**
     * Keeps the current max. Drawing shows the value as a percentage of that max.
     */
    public void setProgress(int progress) {
        this.mProgress = progress;
        invalidate();
    }

}
