// Stand-in for shizhefei ViewPagerIndicator (not served by any registry here): only the members this app calls.
package com.shizhefei.view.indicator.transition;

import android.view.View;
import android.widget.TextView;

import com.shizhefei.view.indicator.Indicator;
import com.shizhefei.view.utils.ColorGradient;

/**
 * Colours a TextView tab between the unselected and the selected colour.
 */
public class OnTransitionTextListener implements Indicator.OnTransitionListener {
    private ColorGradient gradient;

    public OnTransitionTextListener setColor(int selectColor, int unSelectColor) {
        gradient = new ColorGradient(unSelectColor, selectColor, 100);
        return this;
    }

    @Override
    public void onTransition(View view, int position, float selectPercent) {
        if (gradient != null) {
            ((TextView) view).setTextColor(gradient.getColor((int) (selectPercent * 100)));
        }
    }
}
