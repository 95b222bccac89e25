/*
 * Binds the two view fields of CoursePlanListForMineActivity, the indicator and the view pager, by
 * looking up their ids in the given root view, after the superclass binding has run. The
 * one-argument constructor uses the window's decor view as that root. unbind clears both fields
 * and then the superclass's.
 */
package com.taltalio.module_course.page;

import android.view.View;

import butterknife.internal.Utils;

import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.viewpager.SViewPager;
import com.taltalio.commonsdk.base.CommonTitleActivity_ViewBinding;
import com.taltalio.module_course.R;

public class CoursePlanListForMineActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
    private CoursePlanListForMineActivity target;

    public CoursePlanListForMineActivity_ViewBinding(CoursePlanListForMineActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CoursePlanListForMineActivity_ViewBinding(CoursePlanListForMineActivity target, View source) {
        super(target, source);

        this.target = target;

        target.ivIndicator = Utils.findRequiredViewAsType(source, R.id.iv_indicator, "field 'ivIndicator'", FixedIndicatorView.class);
        target.ivViewpager = Utils.findRequiredViewAsType(source, R.id.iv_viewpager, "field 'ivViewpager'", SViewPager.class);
    }

    @Override
    public void unbind() {
        CoursePlanListForMineActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is nulled before the fields, so a second unbind reaches the check above and
        // throws instead of running again.
        this.target = null;

        target.ivIndicator = null;
        target.ivViewpager = null;

        super.unbind();
    }
}
