/*
 * A dialog that collects a student's name and phone number, with a counter shown against 10 for
 * the name. Confirm checks that both fields are non-empty, showing a toast and stopping at the
 * first empty one. When both are filled, it passes the values to the listener without dismissing.
 * Cancel dismisses and then notifies the listener.
 */
package com.taltalio.commonsdk.dialog;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.taltalio.commonsdk.R;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.util.EditTextUtils;
import com.taltalio.commonsdk.util.ToastUtils;

public class InvitationStudentDialog extends BaseDialog {
    private EditText edStudentName;
    private EditText edStudentPhone;
    private TextView ivCancelButton;
    private TextView ivConfirmButton;
    private TextView ivCount;
    private OnInvitationStudentListener onInvitationStudentListener;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_invitation_student;
    }

    @Override
    protected void onInitView(View view, @Nullable Bundle savedInstanceState) {
        edStudentName = view.findViewById(R.id.invitation_student_name_edit);
        edStudentPhone = view.findViewById(R.id.invitation_student_phone_edit);
        ivCancelButton = view.findViewById(R.id.invitation_student_cancel_button);
        ivConfirmButton = view.findViewById(R.id.invitation_student_confirm_button);
        ivCount = view.findViewById(R.id.invitation_student_name_count);
        edStudentName.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // This counter tracks only the name field, so 3 typed characters display 3/10.
                // This code does not enforce the limit.
                ivCount.setText(s.length() + "/10");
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
                // The name is checked before the phone, so when both are empty only the name toast
                // appears.
                if(TextUtils.isEmpty(EditTextUtils.getEditTextContent(edStudentName))){
                    ToastUtils.show("请填写学生姓名");
                    return;
                }
                // Only emptiness is checked here; the phone text is passed on unchanged in format.
                if(TextUtils.isEmpty(EditTextUtils.getEditTextContent(edStudentPhone))){
                    ToastUtils.show("请填写学生手机号");
                    return;
                }
                // Confirm leaves the dialog open, so the listener must dismiss it after a
                // successful invitation.
                if (getOnInvitationStudentListener() != null) {
                    getOnInvitationStudentListener().onConfirm(InvitationStudentDialog.this, EditTextUtils.getEditTextContent(edStudentName),EditTextUtils.getEditTextContent(edStudentPhone));
                }
            }
        });
        ivCancelButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The dialog is dismissed before onCancel is called.
                dismiss();
                if (getOnInvitationStudentListener() != null) {
                    getOnInvitationStudentListener().onCancel(InvitationStudentDialog.this);
                }
            }
        });
    }

    @Override
    protected int dialogWidth() {
        // The window is 77% of the screen width, truncated: a 1080-pixel screen gives 831.
        return (int) (getScreenWidth() * 0.77);
    }

    public OnInvitationStudentListener getOnInvitationStudentListener() {
        return onInvitationStudentListener;
    }

    /**
     * Unlike the sibling dialogs, this setter returns void and cannot be chained.
     */
    public void setOnInvitationStudentListener(OnInvitationStudentListener onInvitationStudentListener) {
        this.onInvitationStudentListener = onInvitationStudentListener;
    }

    public interface OnInvitationStudentListener {
        void onCancel(InvitationStudentDialog dialog);

        void onConfirm(InvitationStudentDialog dialog, String name,String phone);
    }
}
