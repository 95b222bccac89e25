// Stand-in for LSwitch (com.liys.lswitch, not served by any registry here): only the members this app calls.
package com.liys.lswitch;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

/**
 * Draws a rounded track and a round thumb. The animator value is the gap between the thumb and
 * the right end of the track: 0 when on, the free track length when off.
 */
public class LSwitch extends BaseSwitch {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LSwitch(Context context) {
        this(context, null);
    }

    public LSwitch(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LSwitch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected float getAnimatorValueOn() {
        return 0;
    }

    @Override
    protected float getAnimatorValueOff() {
        return getWidth() - getHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float height = getHeight();
        paint.setColor(isChecked() ? 0xFF3D7EFF : 0xFFDDDDDD);
        canvas.drawRoundRect(0, 0, getWidth(), height, height / 2, height / 2, paint);
        float right = getWidth() - getAnimatorValue();
        paint.setColor(0xFFFFFFFF);
        canvas.drawCircle(right - height / 2, height / 2, height / 2 * 0.85f, paint);
    }
}
