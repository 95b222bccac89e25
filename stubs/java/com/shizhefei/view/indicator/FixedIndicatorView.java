// Stand-in for shizhefei ViewPagerIndicator (not served by any registry here): only the members this app calls.
package com.shizhefei.view.indicator;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.shizhefei.view.indicator.slidebar.DrawableBar;
import com.shizhefei.view.indicator.slidebar.ScrollBar;

import java.util.ArrayList;
import java.util.List;

/**
 * Tabs side by side in equal widths. The scroll bar is drawn at the bottom, under the selected tab.
 */
public class FixedIndicatorView extends LinearLayout implements Indicator {
    // ScrollIndicatorView lets the tabs wrap their content instead.
    int tabWidth = 0;
    float tabWeight = 1;
    private IndicatorAdapter adapter;
    private OnItemSelectedListener onItemSelectedListener;
    private OnTransitionListener onTransitionListener;
    private ScrollBar scrollBar;
    private int currentItem = 0;

    private final DataSetObserver dataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            updateTabs();
        }
    };

    private final OnClickListener onTabClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            int preSelect = currentItem;
            int select = indexOfChild(v);
            setCurrentItem(select);
            if (onItemSelectedListener != null) {
                onItemSelectedListener.onItemSelected(v, select, preSelect);
            }
        }
    };

    public FixedIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    @Override
    public void setAdapter(IndicatorAdapter adapter) {
        this.adapter = adapter;
        adapter.registDataSetObserver(dataSetObserver);
        updateTabs();
    }

    @Override
    public void setOnItemSelectListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    @Override
    public void setCurrentItem(int item) {
        currentItem = item;
        updateTransitions();
        invalidate();
    }

    public void setOnTransitionListener(OnTransitionListener onTransitionListener) {
        this.onTransitionListener = onTransitionListener;
        updateTransitions();
    }

    public void setScrollBar(ScrollBar scrollBar) {
        this.scrollBar = scrollBar;
        invalidate();
    }

    /**
     * Asks the adapter for every tab again, handing back the old view at that position for reuse.
     */
    void updateTabs() {
        if (adapter == null) {
            return;
        }
        List<View> oldTabs = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            oldTabs.add(getChildAt(i));
        }
        removeAllViews();
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            View convertView = i < oldTabs.size() ? oldTabs.get(i) : null;
            View tab = adapter.getView(i, convertView, this);
            tab.setLayoutParams(new LayoutParams(tabWidth, LayoutParams.MATCH_PARENT, tabWeight));
            tab.setOnClickListener(onTabClickListener);
            addView(tab);
        }
        updateTransitions();
    }

    private void updateTransitions() {
        if (onTransitionListener == null) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            onTransitionListener.onTransition(getChildAt(i), i, i == currentItem ? 1 : 0);
        }
    }

    /**
     * Only a DrawableBar is drawn here, always at the bottom and straight under the selected tab
     * with no slide between tabs, whereas the library's indicator also draws other ScrollBar
     * kinds, honours the bar's gravity and moves the bar with the page scroll.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (scrollBar instanceof DrawableBar && currentItem < getChildCount()) {
            View tab = getChildAt(currentItem);
            Drawable drawable = ((DrawableBar) scrollBar).getDrawable();
            int width = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : tab.getWidth();
            int height = Math.max(drawable.getIntrinsicHeight(), 0);
            int left = tab.getLeft() + (tab.getWidth() - width) / 2;
            drawable.setBounds(left, getHeight() - height, left + width, getHeight());
            drawable.draw(canvas);
        }
    }
}
