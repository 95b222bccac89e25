// Stand-in for shizhefei ViewPagerIndicator (not served by any registry here): only the members this app calls.
package com.shizhefei.view.indicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import com.shizhefei.view.indicator.slidebar.ScrollBar;

/**
 * A FixedIndicatorView whose tabs wrap their content, in a horizontal scroller that brings the
 * selected tab to the middle. With split auto, tabs that fit are stretched to fill the width.
 */
public class ScrollIndicatorView extends HorizontalScrollView implements Indicator {
    private final FixedIndicatorView fixedIndicatorView;

    public ScrollIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        fixedIndicatorView = new FixedIndicatorView(context, null);
        fixedIndicatorView.tabWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
        addView(fixedIndicatorView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setSplitAuto(true);
    }

    public void setSplitAuto(boolean splitAuto) {
        setFillViewport(splitAuto);
        fixedIndicatorView.tabWeight = splitAuto ? 1 : 0;
        fixedIndicatorView.updateTabs();
    }

    @Override
    public void setAdapter(IndicatorAdapter adapter) {
        fixedIndicatorView.setAdapter(adapter);
    }

    @Override
    public void setOnItemSelectListener(OnItemSelectedListener onItemSelectedListener) {
        fixedIndicatorView.setOnItemSelectListener(onItemSelectedListener);
    }

    @Override
    public void setCurrentItem(int item) {
        fixedIndicatorView.setCurrentItem(item);
        if (item < fixedIndicatorView.getChildCount()) {
            View tab = fixedIndicatorView.getChildAt(item);
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
    }

    public void setOnTransitionListener(OnTransitionListener onTransitionListener) {
        fixedIndicatorView.setOnTransitionListener(onTransitionListener);
    }

    public void setScrollBar(ScrollBar scrollBar) {
        fixedIndicatorView.setScrollBar(scrollBar);
    }
}
