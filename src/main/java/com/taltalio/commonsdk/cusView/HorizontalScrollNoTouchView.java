/*
 * A HorizontalScrollView subclass with the three standard view constructors. performClick is
 * overridden only to call the parent version, so its scrolling and click handling are those of
 * HorizontalScrollView.
 */
package com.taltalio.commonsdk.cusView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

public class HorizontalScrollNoTouchView extends HorizontalScrollView {
    public HorizontalScrollNoTouchView(Context context) {
        super(context);

    }

    public HorizontalScrollNoTouchView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public HorizontalScrollNoTouchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
