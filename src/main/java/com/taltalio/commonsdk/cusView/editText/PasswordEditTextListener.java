/*
 * PasswordEditText that adds nothing: each constructor passes its arguments unchanged to the
 * parent, so hiding, showing and the icon toggle all come from PasswordEditText.
 */
package com.taltalio.commonsdk.cusView.editText;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 登录页的密码输入框,点击右侧图标切换明文/密文
 */
public class PasswordEditTextListener extends PasswordEditText {

    public PasswordEditTextListener(Context context) {
        super(context);
    }

    public PasswordEditTextListener(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PasswordEditTextListener(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
