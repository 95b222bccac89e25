/*
 * Bottom sheet with three text rows whose text and color a caller may override before showing. The
 * setters only store values. onInitView applies each color that is non-zero and each text that is
 * not null or blank, leaving the layout's defaults otherwise. Tapping tip1 or tip2 passes the
 * activity and that row's displayed text to OnHintClickListener and then dismisses. Tapping tip3
 * only dismisses.
 */
package com.taltalio.commonsdk.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.taltalio.commonsdk.R;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.util.EmptyUtils;

/**
 * 是否确认
 */
public class SelectYNBottomModuleDialog extends BaseDialog {

    private TextView tip1;
    private TextView tip2;
    private TextView tip3;
    private String tip1Txt;
    private String tip2Txt;
    private String tip3Txt;
    /**
     * Zero means "keep the layout color", so a color value of 0 can never be applied to a row.
     */
    private int tip1Color;
    private int tip2Color;
    private int tip3Color;
    private Context context;

    private OnHintClickListener onHintClickListeners;

    public OnHintClickListener getOnHintClickListener() {
        return onHintClickListeners;
    }

    public SelectYNBottomModuleDialog setOnHintClickListener(OnHintClickListener listener) {
        this.onHintClickListeners = listener;
        return this;
    }

    public SelectYNBottomModuleDialog() {
    }

    public SelectYNBottomModuleDialog(Activity context) {
        this.context = context;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_select_notification_wt_send_type;
    }

    @Override
    protected void onInitView(View view, Bundle savedInstanceState) {
        tip1 = view.findViewById(R.id.iv_tip1);
        tip2 = view.findViewById(R.id.iv_tip2);
        tip3 = view.findViewById(R.id.iv_tip3);

        // Color and text are checked one by one, so a caller can override one without the other.
        if (getTip1Color() != 0) {
            tip1.setTextColor(getTip1Color());
        }
        // Null or blank text keeps the text from the layout.
        if (!EmptyUtils.isNullOrBlank(getTip1Txt())) {
            tip1.setText(getTip1Txt());
        }

        if (getTip2Color() != 0) {
            tip2.setTextColor(getTip2Color());
        }
        if (!EmptyUtils.isNullOrBlank(getTip2Txt())) {
            tip2.setText(getTip2Txt());
        }

        if (getTip3Color() != 0) {
            tip3.setTextColor(getTip3Color());
        }
        if (!EmptyUtils.isNullOrBlank(getTip3Txt())) {
            tip3.setText(getTip3Txt());
        }

        tip1.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Sends the text as displayed, which is either tip1Txt or the layout default. The
                // listener must be set, and it is called before dismiss.
                onHintClickListeners.onConfirmButton(getActivity(), tip1.getText().toString());
                dismiss();
            }
        });
        tip2.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Same as tip1, with the second row's displayed text.
                onHintClickListeners.onConfirmButton(getActivity(), tip2.getText().toString());
                dismiss();
            }
        });
        tip3.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The third row never reaches the listener.
                dismiss();
            }
        });
        // No gravity is set on the window here; bottom placement comes through the dialogGravity
        // override.
        Window dialogWindow = getDialog().getWindow();
        dialogWindow.setWindowAnimations(R.style.dialogWindowAnim);
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public String getTip1Txt() {
        return tip1Txt;
    }

    /**
     * Text and color setters take effect only if called before onInitView; later calls do not
     * update views already shown.
     */
    public void setTip1Txt(String tip1Txt) {
        this.tip1Txt = tip1Txt;
    }

    public String getTip2Txt() {
        return tip2Txt;
    }

    public void setTip2Txt(String tip2Txt) {
        this.tip2Txt = tip2Txt;
    }

    public String getTip3Txt() {
        return tip3Txt;
    }

    public void setTip3Txt(String tip3Txt) {
        this.tip3Txt = tip3Txt;
    }

    public int getTip1Color() {
        return tip1Color;
    }

    public void setTip1Color(int tip1Color) {
        this.tip1Color = tip1Color;
    }

    public int getTip2Color() {
        return tip2Color;
    }

    public void setTip2Color(int tip2Color) {
        this.tip2Color = tip2Color;
    }

    public int getTip3Color() {
        return tip3Color;
    }

    public void setTip3Color(int tip3Color) {
        this.tip3Color = tip3Color;
    }

    @Override
    protected int dialogGravity() {
        return Gravity.BOTTOM;
    }

    public interface OnHintClickListener {
        void onConfirmButton(Context context, String content);
    }

}
