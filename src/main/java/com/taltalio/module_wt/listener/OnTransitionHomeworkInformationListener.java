/*
 * Tab transition listener that swaps a tab between its selected text view and its unselected image
 * once the transition completes. The list passed to the constructor is stored but not read by
 * onTransition.
 */
package com.taltalio.module_wt.listener;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.shizhefei.view.indicator.Indicator;
import com.taltalio.commonsdk.entity.ETHomeworkCorrectIndicatorFragment;
import com.taltalio.module_wt.R;

import java.util.List;

/**
 * @desc 切换监听
 *
 * </p>
 */

public class OnTransitionHomeworkInformationListener implements Indicator.OnTransitionListener {

    private static final String TAG = "OnTransitionHomeworkInformationListener";

    private List<ETHomeworkCorrectIndicatorFragment> mData;

    public OnTransitionHomeworkInformationListener(List<ETHomeworkCorrectIndicatorFragment> data) {
        mData = data;
    }

    @Override
    public void onTransition(View view, int position, float selectPercent) {
        // The tab layout must make iv_select a TextView and iv_unselect an ImageView, or these
        // assignments throw.
        TextView textView = view.findViewById(R.id.iv_select);
        ImageView iv_unselect = view.findViewById(R.id.iv_unselect);
        // Only the exact end points 0 and 1 change visibility, so during a partial swipe both
        // views keep whatever state they last had.
        if (selectPercent == 0.0f) {
            textView.setVisibility(View.INVISIBLE);
            iv_unselect.setVisibility(View.VISIBLE);
        } else if (selectPercent == 1.0f) {
            textView.setVisibility(View.VISIBLE);
            iv_unselect.setVisibility(View.INVISIBLE);
        }
    }
}
