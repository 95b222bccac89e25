/*
 * Shows a rounded card with a start button and a cancel button. Each button dismisses the dialog
 * and then calls the matching OnClickButtonListener method if a listener is set. The size comes
 * from the dialogWidth and dialogHeight overrides: 77% of the screen width and a fixed dp_310
 * height.
 */
package com.taltalio.commonsdk.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.taltalio.commonsdk.R;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.util.ResUtils;
import com.zhpan.bannerview.provider.ViewStyleSetter;

public class SurveyFillInDialog extends BaseDialog {

    private OnClickButtonListener onClickButtonListener;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_survey_fill_in;
    }

    @Override
    protected void onInitView(View view, Bundle savedInstanceState) {
        // Rounds the corners of the whole root view with a dp_10 radius.
        ViewStyleSetter setter = new ViewStyleSetter(view);
        setter.setRoundRect(getResources().getDimension(R.dimen.dp_10));
        TextView ivSurveyFillInStartButton = view.findViewById(R.id.iv_survey_fill_in_start_button);
        TextView ivSurveyFillInCancelButton = view.findViewById(R.id.iv_survey_fill_in_cancel_button);
        ivSurveyFillInStartButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                dismiss();
                if (getOnClickButtonListener() != null) {
                    getOnClickButtonListener().onStartAnswer();
                }
            }
        });
        ivSurveyFillInCancelButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                dismiss();
                if (getOnClickButtonListener() != null) {
                    getOnClickButtonListener().onCancelAnswer();
                }
            }
        });
    }

    @Override
    protected int dialogWidth() {
        // Truncated to int: a 1080 px screen gives 831.6, so 831 px.
        return (int) (getScreenWidth() * 0.77);
    }

    @Override
    protected int dialogHeight() {
        // Fixed height from a dimension resource, truncated to whole pixels.
        return (int) ResUtils.parseDimen(R.dimen.dp_310);
    }

    public OnClickButtonListener getOnClickButtonListener() {
        return onClickButtonListener;
    }

    /**
     * Not chainable; set it before the buttons are tapped, or a tap only closes the dialog.
     */
    public void setOnClickButtonListener(OnClickButtonListener onClickButtonListener) {
        this.onClickButtonListener = onClickButtonListener;
    }

    public interface OnClickButtonListener {
        void onStartAnswer();

        void onCancelAnswer();
    }
}
