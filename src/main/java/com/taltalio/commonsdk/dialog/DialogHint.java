/*
 * A hint or confirmation dialog with an optional title, a message, and either one button or two.
 * Texts, colors and button mode are stored by chained setters and read only once in onInitView, so
 * they must all be set before the view is created. onInitView sets visibility, then texts and
 * colors, and falls back to resource colors and fixed default labels when nothing was set. Both
 * buttons dismiss the dialog before notifying the listener.
 */
package com.taltalio.commonsdk.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.taltalio.commonsdk.R;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;

import java.util.Objects;

public class DialogHint extends BaseDialog {
    /**
     * Both colors stay 0 unless set, and 0 is read as "use the resource default" in onInitView.
     */
    private int cancelTxColor;
    private int confirmTxColor;
    private TextView ivCancelBtn;
    private TextView ivConfirmBtn;
    private TextView ivMsg;
    private View ivP1;
    private TextView ivTitle;
    private String msg;
    private OnButtonClickListener onButtonClickListener;
    private String title;
    /**
     * When true, only the confirm button is shown.
     */
    private boolean enableOneButton = false;
    /**
     * These default labels are repeated as fallbacks in onInitView, so setting a label to null or
     * empty still gives the same text.
     */
    private String cancelTx = "取消";
    private String confirmTx = "确定";

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_hint;
    }

    @Override
    protected void onInitView(View view, @Nullable Bundle savedInstanceState) {
        ivTitle = view.findViewById(R.id.iv_title);
        ivMsg = view.findViewById(R.id.iv_msg);
        ivCancelBtn = view.findViewById(R.id.iv_cancel_btn);
        ivConfirmBtn = view.findViewById(R.id.iv_confirm_btn);
        ivP1 = view.findViewById(R.id.iv_p1);

        // One-button mode hides the cancel button and the ivP1 view and gives confirm its own
        // background drawable. Two-button mode keeps the layout's default backgrounds.
        if (isEnableOneButton()) {
            ivCancelBtn.setVisibility(View.GONE);
            ivP1.setVisibility(View.GONE);
            ivConfirmBtn.setVisibility(View.VISIBLE);
            ivConfirmBtn.setBackground(ContextCompat.getDrawable(Objects.requireNonNull(getContext()),R.drawable.ic_rr_white_10_b));
        } else {
            ivCancelBtn.setVisibility(View.VISIBLE);
            ivP1.setVisibility(View.VISIBLE);
            ivConfirmBtn.setVisibility(View.VISIBLE);
        }

        // The title view is hidden when the title is null or empty, and shown otherwise.
        if(TextUtils.isEmpty(getTitle())){
            ivTitle.setVisibility(View.GONE);
        }else {
            ivTitle.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(getTitle())) {
            ivTitle.setText(getTitle());
        }
        // An empty message leaves whatever text the layout defines in the message view.
        if (!TextUtils.isEmpty(getMsg())) {
            ivMsg.setText(getMsg());
        }

        // Because 0 means unset, an ARGB value of 0 (fully transparent) cannot be chosen as a
        // cancel text color.
        ivCancelBtn.setTextColor(getCancelTxColor()!=0?getCancelTxColor():ContextCompat.getColor(Objects.requireNonNull(getContext()),R.color.color666666));
        if (TextUtils.isEmpty(getCancelTx())) {
            ivCancelBtn.setText("取消");
        } else {
            ivCancelBtn.setText(getCancelTx());
        }

        // Same rule as the cancel color: 0 falls back to the colorFA6400 resource.
        ivConfirmBtn.setTextColor(getConfirmTxColor()!=0?getConfirmTxColor():ContextCompat.getColor(Objects.requireNonNull(getContext()),R.color.colorFA6400));
        if (TextUtils.isEmpty(getConfirmTx())) {
            ivConfirmBtn.setText("确定");
        } else {
            ivConfirmBtn.setText(getConfirmTx());
        }
        ivCancelBtn.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                dismiss();
                if (getOnButtonClickListener() != null) {
                    getOnButtonClickListener().onCancel(DialogHint.this);
                }
            }
        });
        ivConfirmBtn.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Dismissing before the callback means onConfirm runs with the dialog already
                // closing, even in one-button mode.
                dismiss();
                if (getOnButtonClickListener() != null) {
                    getOnButtonClickListener().onConfirm(DialogHint.this);
                }
            }
        });
    }


    @Override
    protected int dialogWidth() {
        // The window is 72% of the screen width, truncated to whole pixels: a 1080-pixel screen
        // gives 777.
        return (int) (getScreenWidth() * 0.72);
    }

    /**
     * Setters return this for chaining, and take effect only if called before the dialog's view is
     * created.
     */
    public DialogHint setEnableOneButton(boolean enableOneButton) {
        this.enableOneButton = enableOneButton;
        return this;
    }

    public boolean isEnableOneButton() {
        return enableOneButton;
    }

    public OnButtonClickListener getOnButtonClickListener() {
        return onButtonClickListener;
    }

    public DialogHint setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
        return this;
    }

    public String getCancelTx() {
        return cancelTx;
    }

    public DialogHint setCancelTx(String cancelTx) {
        this.cancelTx = cancelTx;
        return this;
    }

    public String getConfirmTx() {
        return confirmTx;
    }

    public DialogHint setConfirmTx(String confirmTx) {
        this.confirmTx = confirmTx;
        return this;
    }

    public int getCancelTxColor() {
        return cancelTxColor;
    }

    public DialogHint setCancelTxColor(int cancelTxColor) {
        this.cancelTxColor = cancelTxColor;
        return this;
    }

    public int getConfirmTxColor() {
        return confirmTxColor;
    }

    public DialogHint setConfirmTxColor(int confirmTxColor) {
        this.confirmTxColor = confirmTxColor;
        return this;
    }

    public String getMsg() {
        return msg;
    }

    public DialogHint setMsg(String msg) {
        this.msg = msg;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public DialogHint setTitle(String title) {
        this.title = title;
        return this;
    }

    public interface OnButtonClickListener {
        void onCancel(DialogHint dialog);

        void onConfirm(DialogHint dialog);
    }
}
