/*
 * Image view that clips its drawing to a rectangle with 6dp rounded corners covering the whole
 * view. The path is rebuilt on each draw from the current width and height, so it follows size
 * changes. The canvas state is saved before the clip and restored after the parent draws, so the
 * clip does not reach anything drawn afterwards.
 */
package com.taltalio.commonsdk.cusView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.blankj.utilcode.util.ConvertUtils;

/**
 * 圆角图片,绘制时裁成固定半径的圆角
 */
public class RoundedImageView extends AppCompatImageView {
    private final float mRadius = ConvertUtils.dp2px(6);
    private final Path mPath = new Path();
    private final RectF mRect = new RectF();

    public RoundedImageView(Context context) {
        super(context);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mRect.set(0, 0, getWidth(), getHeight());
        mPath.reset();
        mPath.addRoundRect(mRect, mRadius, mRadius, Path.Direction.CW);
        int save = canvas.save();
        canvas.clipPath(mPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
