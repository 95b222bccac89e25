/*
 * Binds CoursePlanListActivity's indicator and pager fields on top of the base title activity's
 * binding. The super constructor runs first, then the two lookups. unbind() clears these two
 * fields and then hands over to the base unbind().
 */
package com.taltalio.module_course.page;

import android.view.View;

import butterknife.internal.Utils;

import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.viewpager.SViewPager;
import com.taltalio.commonsdk.base.CommonTitleActivity_ViewBinding;
import com.taltalio.module_course.R;

public class CoursePlanListActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
    /**
     * This class keeps its own reference, separate from any the base binding holds, so its own
     * null check guards repeated unbind.
     */
    private CoursePlanListActivity target;

    public CoursePlanListActivity_ViewBinding(CoursePlanListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CoursePlanListActivity_ViewBinding(CoursePlanListActivity target, View source) {
        // Base fields are bound before this class's fields.
        super(target, source);

        this.target = target;

        target.ivIndicator = Utils.findRequiredViewAsType(source, R.id.iv_indicator, "field 'ivIndicator'", FixedIndicatorView.class);
        target.ivViewpager = Utils.findRequiredViewAsType(source, R.id.iv_viewpager, "field 'ivViewpager'", SViewPager.class);
    }

    @Override
    public void unbind() {
        CoursePlanListActivity target = this.target;
        // A repeated unbind throws before the base unbind is reached.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivIndicator = null;
        target.ivViewpager = null;

        // The base fields are cleared last, after this class's own fields.
        super.unbind();
    }
}
