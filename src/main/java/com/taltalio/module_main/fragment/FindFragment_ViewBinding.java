/*
 * Finds the title container, tab indicator, pager and search button in the root view by id and
 * assigns them to the fragment's fields, failing if any is missing or of another type. unbind
 * clears those fields and can run once only.
 */
package com.taltalio.module_main.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.viewpager.SViewPager;
import com.taltalio.module_main.R;

public class FindFragment_ViewBinding implements Unbinder {
    private FindFragment target;

    /**
     * Every lookup must succeed before the fragment uses these views in onInit or onListener.
     */
    public FindFragment_ViewBinding(FindFragment target, View source) {
        this.target = target;

        target.ivTitleContainer = Utils.findRequiredViewAsType(source, R.id.iv_title_container, "field 'ivTitleContainer'", RelativeLayout.class);
        target.ivIndicator = Utils.findRequiredViewAsType(source, R.id.iv_indicator, "field 'ivIndicator'", ScrollIndicatorView.class);
        target.ivViewpager = Utils.findRequiredViewAsType(source, R.id.iv_viewpager, "field 'ivViewpager'", SViewPager.class);
        target.ivSearchButton = Utils.findRequiredViewAsType(source, R.id.iv_search_button, "field 'ivSearchButton'", TextView.class);
    }

    @Override
    public void unbind() {
        FindFragment target = this.target;
        // A second unbind throws, because target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fragment's view fields are nulled so it no longer holds these views.
        target.ivTitleContainer = null;
        target.ivIndicator = null;
        target.ivViewpager = null;
        target.ivSearchButton = null;
    }
}
