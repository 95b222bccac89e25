/*
 * Edit text that hides its text as a password by default and switches between hidden and plain
 * text when a touch is released over an eye icon at its right edge. The icon's opacity shows the
 * current state, and mPasswordVisible keeps it between touches.
 */
package com.taltalio.commonsdk.cusView.editText;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ConvertUtils;

/**
 * 密码输入框,点击右侧图标切换明文/密文
 */
public class PasswordEditText extends AppCompatEditText {
    private Drawable mEyeDrawable;
    private boolean mPasswordVisible = false;

    public PasswordEditText(Context context) {
        super(context);
        init();
    }

    public PasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PasswordEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // mutate gives this view its own drawable state, so the alpha change does not show on
        // other users of the same system icon.
        mEyeDrawable = ContextCompat.getDrawable(getContext(), android.R.drawable.ic_menu_view).mutate();
        int size = ConvertUtils.dp2px(20);
        mEyeDrawable.setBounds(0, 0, size, size);
        Drawable[] drawables = getCompoundDrawables();
        // The eye icon replaces any right drawable set from attributes.
        setCompoundDrawables(drawables[0], drawables[1], mEyeDrawable, drawables[3]);
        showPassword(false);
    }

    private void showPassword(boolean visible) {
        mPasswordVisible = visible;
        setTransformationMethod(visible ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
        // 明文时图标不透明,密文时半透明
        mEyeDrawable.setAlpha(visible ? 255 : 128);
        // Puts the cursor back at the end after the transformation change.
        setSelection(length());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP
                && event.getX() >= getWidth() - getPaddingRight() - mEyeDrawable.getBounds().width()) {
            showPassword(!mPasswordVisible);
        }
        return super.onTouchEvent(event);
    }
}
