/*
 * A ClearEditText that adds nothing: each of its constructors passes its arguments straight to the
 * matching parent constructor.
 */
package com.taltalio.commonsdk.cusView.editText;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 搜索框,带清除按钮
 */
public class ClearEditTextSearch extends ClearEditText {

    public ClearEditTextSearch(Context context) {
        super(context);
    }

    public ClearEditTextSearch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClearEditTextSearch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
