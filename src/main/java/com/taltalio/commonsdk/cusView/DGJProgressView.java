/*
 * Draws a square circular progress indicator: a background ring, an arc whose sweep follows the
 * percentage, and the whole-number percentage centered as text. At exactly 100 the circle is
 * filled and the text turns white. setPercentage stores the value and redraws. The other setters
 * only store fields, and the gradient is built in onSizeChanged, so new gradient colors show only
 * after a size change. Only the AttributeSet constructor reads colors; the other constructors
 * leave them 0, which is fully transparent.
 */
package com.taltalio.commonsdk.cusView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.blankj.utilcode.util.ConvertUtils;
import com.taltalio.commonsdk.R;

/**
 * <pre>
 *     desc   : 圆形进度条
 * </pre>
 */
public class DGJProgressView extends View {

    private Paint mPaint;
    private Paint mPaintText;

    private Rect rectText;
    private RectF rectF;

    /**
     * Expected in the range 0 to MAX (100); it is used as given, with no clamping.
     */
    private float progressPercent = 0f;
    //背景颜色
    private int bgColor;
    //进度颜色
    private int progressColor;
    //进度宽度
    private int radius;
    //是否渐变色
    private boolean isGradient;
    //渐变开始颜色
    private int startColor;
    //渐变结束颜色
    private int endColor;

    private LinearGradient gradient;

    public DGJProgressView(Context context) {
        super(context);
        init();
    }

    public DGJProgressView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.DGJProgressView);
        bgColor = typedArray.getColor(R.styleable.DGJProgressView_cp_circleBgColor, getResources().getColor(R.color.colorF3F3F3));
        progressColor = typedArray.getColor(R.styleable.DGJProgressView_cp_circleProgressColor, getResources().getColor(R.color.colorFC3F33));
        radius = typedArray.getInt(R.styleable.DGJProgressView_cp_circleRadius, WIDTH_RADIUS_RATIO);
        isGradient = typedArray.getBoolean(R.styleable.DGJProgressView_cp_circleIsGradient, false);
        startColor = typedArray.getColor(R.styleable.DGJProgressView_cp_circleStartColor, getResources().getColor(R.color.color4EDBC2));
        endColor = typedArray.getColor(R.styleable.DGJProgressView_cp_circleEndColor, getResources().getColor(R.color.color4EDFA2));
        typedArray.recycle();
        init();
    }

    /**
     * Attributes are ignored here, so bgColor, progressColor and the gradient colors stay 0 until
     * the setters are called.
     */
    public DGJProgressView(Context context, AttributeSet set, int i) {
        super(context, set, i);
        init();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Forces the height to equal the measured width, so getWidth()/2 serves as both the center
        // and the outer radius in onDraw.
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A vertical gradient: x is fixed and y runs from 0 to the height, startColor at the top
        // and endColor at the bottom.
        gradient = new LinearGradient(getWidth(), 0, getWidth(), getHeight(), startColor, endColor, Shader.TileMode.MIRROR);
        // Reused by getTextBounds in every onDraw.
        rectText = new Rect();
    }

    /**
     * 画白色圆形背景  深色背景
     * 转扇形  3.6 乘以进度
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int cicleWidth = getWidth() / 2;
        // mPaint is shared, and a previous draw may have left the gradient shader on it; clearing
        // it keeps the background ring a solid color.
        mPaint.setShader(null);
        // The ring is 12 px wide and its radius is half the width minus 6, so its outer edge meets
        // the view edge; e.g. width 100 gives center 50, radius 44, and a stroke covering 38 to 50
        // from the center.
        mPaint.setStrokeWidth(12);
        mPaint.setColor(bgColor);
        canvas.drawCircle(cicleWidth, cicleWidth, cicleWidth - 6, mPaint);
        // Built once, from the width at the first draw, with the same 6 px inset so the arc lies
        // on the background ring.
        if (rectF == null) {
            rectF = new RectF(6, 6, cicleWidth * 2 - 6, cicleWidth * 2 - 6);
        }

        if (isGradient)
            mPaint.setShader(gradient);
        else
            mPaint.setColor(progressColor);

        // Starts 5 degrees clockwise of 12 o'clock (-90 is straight up) with a sweep of 3.6
        // degrees per percent; from 5 up, 3 percent is subtracted, e.g. 50 gives (50-3)*3.6 =
        // 169.2 degrees and 100 gives 349.2.
        if (progressPercent < 5) {
            canvas.drawArc(rectF, -85, progressPercent * 3.6f, false, mPaint);
        } else {
            canvas.drawArc(rectF, -85, (progressPercent - 3) * 3.6f, false, mPaint);
        }

        // Exact float comparison: 99.99 keeps the ring look. At 100 the disk is filled with the
        // progress color or gradient, and the style is set back to STROKE because the paint is
        // shared with the next draw.
        if (progressPercent == 100) {
            mPaint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(cicleWidth, cicleWidth, cicleWidth - 6, mPaint);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaintText.setColor(Color.parseColor("#FFFFFF"));
        } else {
            mPaintText.setColor(Color.parseColor("#42D8A2"));
        }

        // The cast truncates, so 99.9 shows "99".
        String progressText = "" + (int) progressPercent;

        // Only the height from these bounds is used; the horizontal centering uses getTextWidth.
        mPaintText.getTextBounds(progressText, 0, progressText.length(), rectText);

        int textWidth = rectText.width();
        int textHeight = rectText.height();

        // x is shifted left by half the summed glyph width; the baseline sits half the text height
        // below the center, which centers the text vertically.
        canvas.drawText(progressText, cicleWidth - getTextWidth(mPaintText, progressText) / 2f, cicleWidth + textHeight / 2f, mPaintText);
    }

    //默认的进度宽度
    public static final int WIDTH_RADIUS_RATIO = 8;

    //最大的进度，不需要修改
    public static final int MAX = 100;

    private void init() {
        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        // The round caps give both arc ends rounded tips.
        mPaint.setAntiAlias(true);    //抗锯齿

        mPaintText = new Paint(Paint.ANTI_ALIAS_FLAG);
        // 10sp converted to pixels for the current display.
        mPaintText.setTextSize(ConvertUtils.sp2px(10));
        mPaintText.setColor(Color.parseColor("#42D8A2"));
    }

    /**
     * 设置进度百分比
     */
    public void setPercentage(float percentage) {
        this.progressPercent = percentage;
        invalidate();
    }

    /**
     * This setter and the ones below only store the value; call invalidate or setPercentage to see
     * the change.
     */
    public void setRadius(int radius) {
        this.radius = radius;
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    public void setProgressColor(int progressColor) {
        this.progressColor = progressColor;
    }

    public void setStartColor(int startColor) {
        this.startColor = startColor;
    }

    public void setEndColor(int endColor) {
        this.endColor = endColor;
    }

    public void setGradient(boolean gradient) {
        isGradient = gradient;
    }

    /**
     * Sums each character width rounded up, so the result can exceed the measured width; e.g.
     * widths 6.2 and 6.7 give 7 + 7 = 14. A null or empty text gives 0.
     */
    public static int getTextWidth(Paint mPaint, String text) {

        int iRet = 0;

        if (text != null && text.length() > 0) {

            int len = text.length();

            float[] widths = new float[len];

            mPaint.getTextWidths(text, widths);

            for (int j = 0; j < len; j++) {

                iRet += (int) Math.ceil(widths[j]);

            }

        }

        return iRet;

    }

}
