/*
 * A dialog for entering a homework name, prefilled from defName, with a live character counter
 * shown against 80. Confirm passes the field's content to the listener's onConfirm without
 * dismissing, so the listener decides whether to close the dialog. Cancel dismisses first and then
 * calls onCancel. Setters return this so the dialog can be configured in a single chain before it
 * is shown.
 */
package com.taltalio.commonsdk.dialog;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.taltalio.commonsdk.R;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.util.EditTextUtils;
import com.taltalio.commonsdk.util.EmptyUtils;

public class CreateHomeworkDialog extends BaseDialog {
    /**
     * This value is read only in onInitView, so it must be set before the view is created to
     * appear in the field.
     */
    private String defName;
    private TextView ivCancelButton;
    private TextView ivConfirmButton;
    private TextView ivCount;
    private EditText ivEdit;
    private OnCreateHomeworkListener onCreateHomeworkListener;

    public String getDefName() {
        return defName;
    }

    public CreateHomeworkDialog setDefName(String defName) {
        this.defName = defName;
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_create_homework;
    }

    @Override
    protected void onInitView(View view, @Nullable Bundle savedInstanceState) {
        ivEdit = view.findViewById(R.id.iv_create_homework_edit);
        ivCancelButton = view.findViewById(R.id.iv_create_homework_cancel_button);
        ivConfirmButton = view.findViewById(R.id.iv_create_homework_confirm_button);
        ivCount = view.findViewById(R.id.iv_create_homework_count);
        ivEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows the current length over 80, so 12 typed characters display
                // 12/80. This code displays the limit but does not enforce it.
                ivCount.setText(s.length() + "/80");
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });

        // The text is set after the watcher is attached, so the counter already reflects the
        // prefilled name when the dialog appears.
        ivEdit.setText(EmptyUtils.ifNullOrEmpty(getDefName()));

        ivConfirmButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // With no listener set, confirm does nothing and the dialog stays open.
                if (getOnCreateHomeworkListener() != null) {
                    getOnCreateHomeworkListener().onConfirm(CreateHomeworkDialog.this, EditTextUtils.getEditTextContent(ivEdit));
                }
            }
        });
        ivCancelButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The dialog is dismissed before the callback, so onCancel runs with the dialog
                // already closing.
                dismiss();
                if (getOnCreateHomeworkListener() != null) {
                    getOnCreateHomeworkListener().onCancel(CreateHomeworkDialog.this);
                }
            }
        });
    }

    @Override
    protected int dialogWidth() {
        // The window is 77% of the screen width, truncated to whole pixels: a 1080-pixel screen
        // gives 831.
        return (int) (getScreenWidth() * 0.77);
    }

    public OnCreateHomeworkListener getOnCreateHomeworkListener() {
        return onCreateHomeworkListener;
    }

    /**
     * Returns this so the listener can be chained with setDefName.
     */
    public CreateHomeworkDialog setOnCreateHomeworkListener(OnCreateHomeworkListener onCreateHomeworkListener) {
        this.onCreateHomeworkListener = onCreateHomeworkListener;
        return this;
    }

    public interface OnCreateHomeworkListener {
        void onCancel(CreateHomeworkDialog dialog);

        /**
         * name is whatever EditTextUtils.getEditTextContent returns for the field, and the dialog
         * is still showing when this is called.
         */
        void onConfirm(CreateHomeworkDialog dialog, String name);
    }
}
