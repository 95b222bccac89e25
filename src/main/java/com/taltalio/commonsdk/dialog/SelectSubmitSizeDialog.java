/*
 * Bottom sheet that offers submission size options. Each of the four option rows dismisses the
 * dialog and reports an int through onConfirm. ivNoSetupButton and ivTip1Button both report 1,
 * ivTip2Button reports 2 and ivTip3Button reports 3. The cancel row only dismisses. The listener
 * is optional and checked before each call.
 */
package com.taltalio.commonsdk.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;

import com.taltalio.commonsdk.R;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;

/**
 * 作业提交大小dialog
 */

public class SelectSubmitSizeDialog extends BaseDialog {
    private RelativeLayout ivNoSetupButton;
    private RelativeLayout ivTip1Button;
    private RelativeLayout ivTip2Button;
    private RelativeLayout ivTip3Button;
    private RelativeLayout ivCancelButton;
    /**
     * May stay null; every option handler checks it before calling.
     */
    private OnSelectSubmitSizeDialogListener onSelectSubmitSizeDialogListener;

    public OnSelectSubmitSizeDialogListener getOnSelectSubmitSizeDialogListener() {
        return onSelectSubmitSizeDialogListener;
    }

    /**
     * Returns this so it can be chained when building the dialog.
     */
    public SelectSubmitSizeDialog setOnSelectSubmitSizeDialogListener(OnSelectSubmitSizeDialogListener onSelectSubmitSizeDialogListener) {
        this.onSelectSubmitSizeDialogListener = onSelectSubmitSizeDialogListener;
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_select_submit_size;
    }

    @Override
    protected int getDialogStyle() {
        return R.style.DialogStyleBottom;
    }

    @Override
    protected void onInitView(View inflaterView, Bundle savedInstanceState) {
        ivNoSetupButton = inflaterView.findViewById(R.id.iv_no_setup_button);
        ivTip1Button = inflaterView.findViewById(R.id.iv_tip1_button);
        ivTip2Button = inflaterView.findViewById(R.id.iv_tip2_button);
        ivTip3Button = inflaterView.findViewById(R.id.iv_tip3_button);
        ivCancelButton = inflaterView.findViewById(R.id.iv_cancel_button);
        // Each option handler dismisses before notifying, so the dialog is gone by the time
        // onConfirm runs.
        ivNoSetupButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                dismiss();
                if (getOnSelectSubmitSizeDialogListener() != null) {
                    // Reports the same value as ivTip1Button, so a listener gets 1 from either
                    // row.
                    getOnSelectSubmitSizeDialogListener().onConfirm(1);
                }
            }
        });
        ivTip1Button.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                dismiss();
                if (getOnSelectSubmitSizeDialogListener() != null) {
                    getOnSelectSubmitSizeDialogListener().onConfirm(1);
                }
            }
        });
        ivTip2Button.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                dismiss();
                if (getOnSelectSubmitSizeDialogListener() != null) {
                    // The second option row maps to 2.
                    getOnSelectSubmitSizeDialogListener().onConfirm(2);
                }
            }
        });
        ivTip3Button.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                dismiss();
                if (getOnSelectSubmitSizeDialogListener() != null) {
                    // The third option row maps to 3.
                    getOnSelectSubmitSizeDialogListener().onConfirm(3);
                }
            }
        });

        // Cancel dismisses without calling the listener, so callers get no event for it.
        ivCancelButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    protected int dialogGravity() {
        return Gravity.BOTTOM;
    }

    /**
     * size is 1, 2 or 3 when this dialog sends it.
     */
    public interface OnSelectSubmitSizeDialogListener {

        void onConfirm(int size);

    }
}
