/*
 * An image view that cuts a puzzle-shaped piece out of the picture it shows. It draws a dark gap
 * where the piece came from, and draws the piece on the same row at a horizontal offset set from
 * outside. createCaptcha must run after layout and with a drawable set. The caller then feeds drag
 * positions through setCurrentSwipeValue, bounded by getMaxSwipeValue, and calls matchCaptcha on
 * release, which reports success or failure through the callback; resetCaptcha moves the piece
 * back to the left edge.
 */
package com.taltalio.commonsdk.dialog.captchalib;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.blankj.utilcode.util.ConvertUtils;

import java.util.Random;

/**
 * 滑块验证码:从图片中随机位置抠出拼图块,拖动拼图块到缺口处完成验证
 */
public class SwipeCaptchaView extends AppCompatImageView {
    private final Random mRandom = new Random();
    private final Paint mShadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Horizontal distance in pixels under which the piece counts as placed, e.g. 16 px on a
     * density-2 screen.
     */
    private final int mTolerance = ConvertUtils.dp2px(8);
    private Bitmap mPiece;
    private Path mPiecePath;
    private int mPieceSize;
    private int mTargetX;
    private int mTargetY;
    private int mSwipeValue;
    private OnCaptchaMatchCallback onCaptchaMatchCallback;

    {
        mShadowPaint.setColor(Color.argb(160, 0, 0, 0));
    }

    public SwipeCaptchaView(Context context) {
        super(context);
    }

    public SwipeCaptchaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeCaptchaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnCaptchaMatchCallback(OnCaptchaMatchCallback onCaptchaMatchCallback) {
        this.onCaptchaMatchCallback = onCaptchaMatchCallback;
    }

    /**
     * 在随机位置生成缺口,并从当前显示的图片中抠出拼图块
     */
    public void createCaptcha() {
        Drawable drawable = getDrawable();
        int width = getWidth();
        int height = getHeight();
        // Returns without change before layout (when the size is 0) or when the smaller side is
        // under 4 px; an earlier piece, if any, stays.
        if (drawable == null || Math.min(width, height) / 4 == 0) {
            return;
        }
        // E.g. a 400×200 view gives a piece size of 50 and a bump radius of 8.
        mPieceSize = Math.min(width, height) / 4;
        int radius = mPieceSize / 6;
        // 缺口不贴左边,保证需要拖动
        mTargetX = mPieceSize + mRandom.nextInt(Math.max(1, width - 2 * mPieceSize));
        mTargetY = mRandom.nextInt(Math.max(1, height - mPieceSize));

        // 方块加上凸出的半圆
        mPiecePath = new Path();
        // The shape fits the piece square: for size 50 the body spans x 0..42 and y 8..50, the top
        // bump centred at (21, 8) reaches y 0, and the right bump centred at (42, 29) reaches x
        // 50.
        mPiecePath.addRect(0, radius, mPieceSize - radius, mPieceSize, Path.Direction.CW);
        mPiecePath.addCircle((mPieceSize - radius) / 2f, radius, radius, Path.Direction.CW);
        mPiecePath.addCircle(mPieceSize - radius, (mPieceSize + radius) / 2f, radius, Path.Direction.CW);

        // 按图片在View中的显示效果取图
        Bitmap shown = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas shownCanvas = new Canvas(shown);
        shownCanvas.translate(getPaddingLeft(), getPaddingTop());
        // Applying padding and the image matrix reproduces the picture as scaled on screen, so the
        // cut piece matches what the user sees at the gap.
        shownCanvas.concat(getImageMatrix());
        drawable.draw(shownCanvas);

        mPiece = Bitmap.createBitmap(mPieceSize, mPieceSize, Bitmap.Config.ARGB_8888);
        Canvas pieceCanvas = new Canvas(mPiece);
        pieceCanvas.clipPath(mPiecePath);
        // Shifting by the gap position puts that region at the piece's origin, and the clip keeps
        // only the puzzle shape.
        pieceCanvas.drawBitmap(shown, -mTargetX, -mTargetY, null);
        shown.recycle();
        resetCaptcha();
    }

    public void resetCaptcha() {
        mSwipeValue = 0;
        invalidate();
    }

    public int getMaxSwipeValue() {
        // Before createCaptcha the piece size is 0, so this returns the full width.
        return getWidth() - mPieceSize;
    }

    public void setCurrentSwipeValue(int value) {
        mSwipeValue = value;
        invalidate();
    }

    /**
     * 拼图块与缺口的水平距离在容差内则验证成功
     */
    public void matchCaptcha() {
        if (onCaptchaMatchCallback == null || mPiece == null) {
            return;
        }
        // The comparison is strict: with a 16 px tolerance and the gap at 120, swipe values
        // 105..135 succeed.
        if (Math.abs(mSwipeValue - mTargetX) < mTolerance) {
            onCaptchaMatchCallback.matchSuccess(this);
        } else {
            onCaptchaMatchCallback.matchFailed(this);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mPiece == null) {
            return;
        }
        canvas.save();
        canvas.translate(mTargetX, mTargetY);
        canvas.drawPath(mPiecePath, mShadowPaint);
        canvas.restore();
        // The piece shares the gap's y, so only its x changes with the swipe value.
        canvas.drawBitmap(mPiece, mSwipeValue, mTargetY, null);
    }

    public interface OnCaptchaMatchCallback {
        void matchSuccess(SwipeCaptchaView swipeCaptchaView);

        void matchFailed(SwipeCaptchaView swipeCaptchaView);
    }
}
