/*
 * Draws a four-step progress track: a thin rounded bar with four evenly spaced small dots, a
 * gradient bar from the first dot to the current step, filled dots for the steps before it, and a
 * large marker bitmap on the current step or steps. onMeasure fixes the height to the marker
 * bitmap's height and spaces the dots across the width minus an inset on each side. onDraw maps
 * the status string to a step and redraws everything. setStatus stores the string and invalidates;
 * setMarginSpacing changes the inset used at the next measure.
 */
package com.taltalio.commonsdk.cusView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.taltalio.commonsdk.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 日程进度条
 */
public class PlanProgressView extends View {
    private static final String TAG = "PlanProgressView";
    private Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF bgRectF = new RectF();
    private int mWidth;
    private int mHeight;
    /**
     * Distance between neighbouring dots: one third of the track, from the first dot to the last.
     */
    private int spacing = 0;
    /**
     * Used as the x position of the first dot and as the inset at each end, not as a drawn radius:
     * 8 dp plus marginSpacing.
     */
    private int circleRadius;
    private float circleCenterY = 0f;
    private Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint progressCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF progressRectF = new RectF();
    /**
     * Index 0–3 of the step reached, set from status on each draw.
     */
    private int currentLastPosition = 0;
    private Context mContext;
    private Bitmap circleBitmap;
    private int circleBitmapW;
    private int circleBitmapH;
    private int unCircleRadius;
    /**
     * Recognised values are "1" to "4" and "23"; any other value draws as step 0 with the marker
     * on the first dot.
     */
    private String status = "1";
    private List<Integer> circleBitmaps = new ArrayList<>();
    /**
     * Default inset of 32 dp added to the 8 dp in onMeasure.
     */
    private int marginSpacing = ConvertUtils.dp2px(32.0f);
    private LinearGradient gradient;

    public PlanProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public PlanProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PlanProgressView(Context context) {
        super(context);
        init(context);
    }

    public void setMarginSpacing(int margin){
        marginSpacing = margin;
    }

    /**
     * 获取当前节点
     *
     * @return
     */
    public String getStatus() {
        return status;
    }

    /**
     * 更新节点
     *
     * @param status
     */
    public void setStatus(String status) {
        this.status = status;
        invalidate();
    }

    private void init(Context context) {
        mContext = context;
        bgPaint.setColor(parseColor(R.color.colorFFEEED));
        progressCirclePaint.setColor(parseColor(R.color.colorFFCB44));
        // Loaded once; its height also sets the view's measured height.
        circleBitmap = ImageUtils.getBitmap(R.drawable.ic_plan_progress_circle);
        circleBitmapW = circleBitmap.getWidth();
        circleBitmapH = circleBitmap.getHeight();
        // Radius of the small dots, 5.5 dp.
        unCircleRadius = ConvertUtils.dp2px(5.5f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mWidth = getMeasuredWidth();
        // The measured height is replaced by the marker bitmap's height, whatever height the
        // parent requested.
        mHeight = circleBitmapH;
        setMeasuredDimension(getMeasuredWidth(), mHeight);
        // Example at 3 px per dp: 24 + 96 = 120 px inset, and a 1080 px width gives spacing (1080
        // - 240) / 3 = 280, so the dots sit at 120, 400, 680 and 960.
        circleRadius = ConvertUtils.dp2px(8f)+marginSpacing;
        circleCenterY = mHeight / 2f;
        spacing = (mWidth - circleRadius * 2) / 3;
        bgRectF.left = circleRadius;
        // The background bar is 4 dp tall, centred vertically, and its corner radius of 2 dp in
        // onDraw makes the ends round.
        bgRectF.top = (mHeight / 2f - ConvertUtils.dp2px(2f));
        bgRectF.bottom = (mHeight / 2f + ConvertUtils.dp2px(2f));
        bgRectF.right = mWidth - circleRadius;
        progressRectF.left = circleRadius;
        progressRectF.top = (mHeight / 2f - ConvertUtils.dp2px(2f));
        progressRectF.bottom = (mHeight / 2f + ConvertUtils.dp2px(2f));
        // Only an initial value; onDraw sets the right edge again from the current status.
        progressRectF.right = circleRadius + currentLastPosition * spacing;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Log.d(TAG, "onDraw: "+marginSpacing);
        //底部进度条
        canvas.drawRoundRect(bgRectF,
                ConvertUtils.dp2px(4f) / 2f,
                ConvertUtils.dp2px(4f) / 2f, bgPaint);
        //底部圆点
        for (int i = 0; i < 4; i++) {
            // All four background dots are drawn at circleRadius + spacing * i, for i from 0 to 3.
            canvas.drawCircle(circleRadius + spacing * i, circleCenterY, unCircleRadius, bgPaint);
        }
        //当前进度条
        String s = status;
        // Each case sets the step and a horizontal gradient running from the first dot to the
        // current dot, so the colours always stretch over the filled length.
        switch (s) {
            // At step 0 the gradient's start and end coincide and the progress bar's left and
            // right edges are equal, so the bar has no width.
            case "1":
                currentLastPosition = 0;
                gradient = new LinearGradient(circleRadius, mHeight / 2f,
                        circleRadius + currentLastPosition * spacing, mHeight / 2f,
                        parseColor(R.color.colorFFBA34),
                        parseColor(R.color.colorFF3333),
                        Shader.TileMode.CLAMP);
                break;
            case "2":
                currentLastPosition = 1;
                gradient = new LinearGradient(circleRadius, mHeight / 2f,
                        circleRadius + currentLastPosition * spacing, mHeight / 2f,
                        parseColor(R.color.colorFFBA34),
                        parseColor(R.color.colorFF3333),
                        Shader.TileMode.CLAMP);
                break;
            case "3":
                // With three stops, the middle stop at 0.5 falls on the second dot, because the
                // bar spans from dot 0 to dot 2.
                currentLastPosition = 2;
                //渐变色处理
                int[] colors = new int[3];
                float[] positions = new float[3];
                // 设置颜色
                colors[0] = parseColor(R.color.colorFFBA34);
                colors[1] = parseColor(R.color.colorFFBB35);
                colors[2] = parseColor(R.color.colorFF4434);
                // 设置分界点位置
                positions[0] = 0;
                positions[1] = 0.5f;
                positions[2] = 1;
                gradient = new LinearGradient(circleRadius, mHeight / 2f,
                        circleRadius + currentLastPosition * spacing, mHeight / 2f,
                        colors,
                        positions,
                        Shader.TileMode.CLAMP);
                break;
            case "4":
                currentLastPosition = 3;
                gradient = new LinearGradient(circleRadius, mHeight / 2f,
                        circleRadius + currentLastPosition * spacing, mHeight / 2f,
                        parseColor(R.color.colorFFBA34),
                        parseColor(R.color.colorFF3333),
                        Shader.TileMode.CLAMP);
                break;
            // "23" fills the bar to the third dot like step 3, but with the two-colour gradient,
            // and later places markers on both the second and third dots.
            case "23":
                currentLastPosition = 2;
                gradient = new LinearGradient(circleRadius, mHeight / 2f,
                        circleRadius + currentLastPosition * spacing, mHeight / 2f,
                        parseColor(R.color.colorFFBA34),
                        parseColor(R.color.colorFF3333),
                        Shader.TileMode.CLAMP);
                break;
            default:
                // The default case leaves gradient unchanged, so the shader from the previous
                // draw, or none on the first draw, is reused for a bar of zero width.
                currentLastPosition = 0;
        }
        progressPaint.setShader(gradient);
        progressRectF.right = circleRadius + currentLastPosition * spacing;
        canvas.drawRoundRect(progressRectF,
                ConvertUtils.dp2px(4f) / 2f,
                ConvertUtils.dp2px(4f) / 2f, progressPaint);
        // Only the dots before the current step are filled; the current dot is covered by the
        // marker bitmap.
        for (int i = 0; i < currentLastPosition; i++) {
            canvas.drawCircle(circleRadius + spacing * i, circleCenterY,
                    unCircleRadius, progressCirclePaint);
        }
        //当前大的圆点
        circleBitmaps.clear();
        switch (status) {
            case "2":
                circleBitmaps.add(1);
                break;
            case "3":
                circleBitmaps.add(2);
                break;
            case "4":
                circleBitmaps.add(3);
                break;
            case "23":
                circleBitmaps.add(1);
                circleBitmaps.add(2);
                break;
            default:
                circleBitmaps.add(0);
        }
        // Each marker is centred horizontally on its dot and centred vertically, then shifted down
        // by 1 dp.
        for (int i = 0; i < circleBitmaps.size(); i++) {
            //当前大的圆点bitmap
            canvas.drawBitmap(circleBitmap,
                    circleRadius + circleBitmaps.get(i) * spacing - circleBitmapW / 2f,
                    mHeight / 2f - circleBitmapH / 2f + ConvertUtils.dp2px(1f), progressPaint);
        }

    }

    /**
     * Converts a colour resource id into a colour value for the paints.
     */
    private int parseColor(int color) {
        return ContextCompat.getColor(mContext, color);
    }
}
