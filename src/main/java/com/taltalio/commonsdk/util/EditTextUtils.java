/*
 * Reads trimmed text from an EditText and switches whether it can be edited and focused.
 */
package com.taltalio.commonsdk.util;

import android.widget.EditText;

/**
 * 输入框工具
 */
public class EditTextUtils {

    /**
     * The text with leading and trailing spaces removed.
     */
    public static String getEditTextContent(EditText editText) {
        return editText.getText().toString().trim();
    }

    public static void setEditTextEnable(EditText editText) {
        // All three flags are restored, because setEnabled alone would leave the field unfocusable
        // after setEditTextUnable.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.setEnabled(true);
    }

    public static void setEditTextUnable(EditText editText) {
        // Focus is dropped first, so the field does not keep focus after focusability is turned
        // off.
        editText.clearFocus();
        editText.setFocusable(false);
        editText.setFocusableInTouchMode(false);
        editText.setEnabled(false);
    }
}
