/*
 * Finds the six views annotated in WtHwContainerActivity and assigns them to its fields, then
 * nulls them again in unbind. The one-argument constructor searches from the window's decor view,
 * so the content view must already be set. unbind works once; a second call throws
 * IllegalStateException.
 */
package com.taltalio.module_wt.page;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.viewpager.SViewPager;
import com.taltalio.module_wt.R;

public class WtHwContainerActivity_ViewBinding implements Unbinder {
    private WtHwContainerActivity target;

    public WtHwContainerActivity_ViewBinding(WtHwContainerActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public WtHwContainerActivity_ViewBinding(WtHwContainerActivity target, View source) {
        this.target = target;

        // Throws if the id is absent or the view has another type. The quoted text names the field
        // in that error.
        target.ivTitleBackButton = Utils.findRequiredViewAsType(source, R.id.iv_title_back_button, "field 'ivTitleBackButton'", ImageView.class);
        target.ivIndicator = Utils.findRequiredViewAsType(source, R.id.iv_indicator, "field 'ivIndicator'", FixedIndicatorView.class);
        target.ivTitleMoreButton = Utils.findRequiredViewAsType(source, R.id.iv_title_more_button, "field 'ivTitleMoreButton'", TextView.class);
        // The split line is declared as a plain View, so only its presence is checked.
        target.ivTitleSplitLine = Utils.findRequiredView(source, R.id.iv_title_split_line, "field 'ivTitleSplitLine'");
        target.ivTitleContainer = Utils.findRequiredViewAsType(source, R.id.iv_title_container, "field 'ivTitleContainer'", RelativeLayout.class);
        target.ivViewpager = Utils.findRequiredViewAsType(source, R.id.iv_viewpager, "field 'ivViewpager'", SViewPager.class);
    }

    @Override
    public void unbind() {
        WtHwContainerActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first is what makes a repeated unbind fail at the null check above.
        this.target = null;

        target.ivTitleBackButton = null;
        target.ivIndicator = null;
        target.ivTitleMoreButton = null;
        target.ivTitleSplitLine = null;
        target.ivTitleContainer = null;
        target.ivViewpager = null;
    }
}
