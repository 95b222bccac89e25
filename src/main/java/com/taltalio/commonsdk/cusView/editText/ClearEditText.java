/*
 * Edit text that shows a clear icon as its right-side compound drawable only while it holds text,
 * and empties itself when a touch is released over the icon's area. Every text change refreshes
 * the icon; the left, top and bottom drawables are kept as set.
 */
package com.taltalio.commonsdk.cusView.editText;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ConvertUtils;

/**
 * 带清除按钮的输入框,有内容时右侧显示清除图标,点击清空
 */
public class ClearEditText extends AppCompatEditText {
    private Drawable mClearDrawable;

    public ClearEditText(Context context) {
        super(context);
        init();
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // The icon is given 20dp bounds here because setCompoundDrawables uses a drawable's bounds
        // rather than its intrinsic size.
        mClearDrawable = ContextCompat.getDrawable(getContext(), android.R.drawable.ic_menu_close_clear_cancel);
        int size = ConvertUtils.dp2px(20);
        mClearDrawable.setBounds(0, 0, size, size);
        updateClearIcon();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        updateClearIcon();
    }

    private void updateClearIcon() {
        // 父类构造时也会回调onTextChanged,此时图标还未创建
        if (mClearDrawable == null) {
            return;
        }
        Drawable[] drawables = getCompoundDrawables();
        // Any right drawable set earlier is replaced here, whether the icon is shown or not.
        setCompoundDrawables(drawables[0], drawables[1], length() > 0 ? mClearDrawable : null, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Drawable end = getCompoundDrawables()[2];
        if (end != null && event.getAction() == MotionEvent.ACTION_UP
                && event.getX() >= getWidth() - getPaddingRight() - end.getBounds().width()) {
            // Clearing fires onTextChanged, which hides the icon again; the event is still passed
            // to the parent afterwards.
            setText("");
        }
        return super.onTouchEvent(event);
    }
}
