/*
 * Shows a fixed completion screen with a hint image, hint texts and an end button that closes the
 * activity. onInit gives the button a rounded diagonal gradient built from the colors field, and
 * onListener wires the close action. start loads nothing.
 */
package com.taltalio.module_message.page;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.taltalio.commonsdk.base.CommonTitleActivity;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.module_message.R;
import com.taltalio.module_message.R2;

/**
 * 问卷填写完成页
 */
@Route(path = "/message/SurveyResultActivity")
public class SurveyResultActivity extends CommonTitleActivity {

    @BindView(R2.id.iv_survey_result_hint_image) ImageView ivSurveyResultHintImage;
    @BindView(R2.id.iv_survey_result_hint_text) TextView ivSurveyResultHintText;
    @BindView(R2.id.iv_survey_result_hint_text2) TextView ivSurveyResultHintText2;
    @BindView(R2.id.iv_survey_result_end_button) TextView ivSurveyResultEndButton;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_survey_result;
    }

    @Override
    protected void setupTitle() {
        setTitle("问卷调查");
    }

    @Override
    protected void onInit() {
        // The dp_26 radius rounds all four corners of the rectangle. TL_BR runs the gradient from
        // colors[0] at the top-left to colors[1] at the bottom-right.
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColors(colors);
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setCornerRadius(ResUtils.parseDimen(R.dimen.dp_26));
        gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        gradientDrawable.setOrientation(GradientDrawable.Orientation.TL_BR);
        ivSurveyResultEndButton.setBackground(gradientDrawable);
    }

    @Override
    protected void onListener() {
        ivSurveyResultEndButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void start() {

    }

    /**
     * Filled when the activity object is constructed, before any lifecycle callback, so it is
     * ready when onInit reads it. Its two entries make a two-stop gradient.
     */
    int[] colors = {ResUtils.parseColor(R.color.colorFF5E54), ResUtils.parseColor(R.color.colorFC3F33)};
}
