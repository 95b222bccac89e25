/*
 * Draws its text with a vertical two-colour gradient. Whenever a layout pass reports a change,
 * onLayout builds a LinearGradient from the top to the bottom of the view and installs it as the
 * shader of the TextView's own paint, so ordinary text drawing uses it.
 */
package com.taltalio.commonsdk.cusView;

import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 颜色渐变渐变的文本控件
 */
public class GradientColorTextView extends AppCompatTextView {
    private LinearGradient mLinearGradient;
    private Paint mPaint;
    private int mViewWidth = 0;
    private int mViewHeight = 0;
    private Rect mTextBound = new Rect();

    public GradientColorTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The shader is rebuilt only when the bounds change, which keeps the gradient matched to
        // the current height without allocating a new one on every layout pass.
        if (changed) {
            TextPaint  paint = getPaint();
            LinearGradient linearGradient = new LinearGradient(0, 0, 0, getHeight(),
                    new int[]{0xFFFFAD4E, 0xFFFF0100},
                    new float[]{0, 1}, Shader.TileMode.CLAMP);
            paint.setShader(linearGradient);
        }
    }
}
