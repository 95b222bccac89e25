/*
 * A dialog for entering a reason for returning homework, with a counter shown against 200. Its
 * view ids reuse the iv_create_homework names, so those ids must exist in the
 * dialog_return_homework layout. Confirm passes the text to the listener without dismissing, and
 * cancel dismisses and then notifies the listener. The listener setter returns this for chaining.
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

public class ReturnHomeworkDialog extends BaseDialog {
    private TextView ivCancelButton;
    private TextView ivConfirmButton;
    private TextView ivCount;
    private EditText ivEdit;
    private OnReturnHomeworkListener onReturnHomeworkListener;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_return_homework;
    }

    @Override
    protected void onInitView(View view, @Nullable Bundle savedInstanceState) {
        // These ids share their names with CreateHomeworkDialog's ids but are looked up in this
        // dialog's own inflated layout.
        ivEdit = view.findViewById(R.id.iv_create_homework_edit);
        ivCancelButton = view.findViewById(R.id.iv_create_homework_cancel_button);
        ivConfirmButton = view.findViewById(R.id.iv_create_homework_confirm_button);
        ivCount = view.findViewById(R.id.iv_create_homework_count);
        ivEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows length over 200, so 45 characters display 45/200. This code
                // shows the limit but does not enforce it.
                ivCount.setText(s.length() + "/200");
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });
        ivConfirmButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // With no listener set, confirm does nothing and the dialog stays open.
                if (getOnReturnHomeworkListener() != null) {
                    // The reason is passed even when empty; any check is left to the listener.
                    getOnReturnHomeworkListener().onConfirm(ReturnHomeworkDialog.this, EditTextUtils.getEditTextContent(ivEdit));
                }
            }
        });
        ivCancelButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Dismissing comes before onCancel, matching the other dialogs' cancel order.
                dismiss();
                if (getOnReturnHomeworkListener() != null) {
                    getOnReturnHomeworkListener().onCancel(ReturnHomeworkDialog.this);
                }
            }
        });
    }

    @Override
    protected int dialogWidth() {
        // The window is 77% of the screen width, truncated: a 1080-pixel screen gives 831.
        return (int) (getScreenWidth() * 0.77);
    }

    public OnReturnHomeworkListener getOnReturnHomeworkListener() {
        return onReturnHomeworkListener;
    }

    public ReturnHomeworkDialog setOnReturnHomeworkListener(OnReturnHomeworkListener onReturnHomeworkListener) {
        this.onReturnHomeworkListener = onReturnHomeworkListener;
        return this;
    }

    public interface OnReturnHomeworkListener {
        void onCancel(ReturnHomeworkDialog dialog);

        void onConfirm(ReturnHomeworkDialog dialog, String reason);
    }
}
