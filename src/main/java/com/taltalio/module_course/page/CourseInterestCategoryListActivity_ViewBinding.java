/*
 * Binds the views of CourseInterestCategoryListActivity using the same pattern of find-and-assign
 * in the constructor and clear-on-unbind. It binds the title bar views, the horizontal label strip
 * typed as RecyclerViewIndicatorViewCus, an SViewPager, the label grid panel and its toggle
 * button. Lookups run on the given source view, or on the window decor view for the one-argument
 * constructor, after the superclass has bound its own views.
 */
package com.taltalio.module_course.page;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.shizhefei.view.viewpager.SViewPager;
import com.taltalio.commonsdk.base.CommonTitleActivity_ViewBinding;
import com.taltalio.commonsdk.cusView.RecyclerViewIndicatorViewCus;
import com.taltalio.module_course.R;

public class CourseInterestCategoryListActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
    private CourseInterestCategoryListActivity target;

    public CourseInterestCategoryListActivity_ViewBinding(CourseInterestCategoryListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CourseInterestCategoryListActivity_ViewBinding(CourseInterestCategoryListActivity target, View source) {
        super(target, source);

        this.target = target;

        // The title bar views are also assigned here into the activity's fields, after
        // super(target, source) has run.
        target.ivTitleBackButton = Utils.findRequiredViewAsType(source, R.id.iv_title_back_button, "field 'ivTitleBackButton'", ImageView.class);
        target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", TextView.class);
        target.ivTitleMoreButton = Utils.findRequiredViewAsType(source, R.id.iv_title_more_button, "field 'ivTitleMoreButton'", TextView.class);
        target.ivTitleSplitLine = Utils.findRequiredView(source, R.id.iv_title_split_line, "field 'ivTitleSplitLine'");
        target.ivTitleContainer = Utils.findRequiredViewAsType(source, R.id.iv_title_container, "field 'ivTitleContainer'", RelativeLayout.class);
        // The strip is cast to RecyclerViewIndicatorViewCus, so the layout must use that view type
        // at this id or the lookup throws.
        target.ivCourseLabelListHor = Utils.findRequiredViewAsType(source, R.id.iv_course_label_list_hor, "field 'ivCourseLabelListHor'", RecyclerViewIndicatorViewCus.class);
        // The view at iv_viewpager must be an SViewPager; like every lookup here it is required
        // and throws if absent.
        target.ivViewpager = Utils.findRequiredViewAsType(source, R.id.iv_viewpager, "field 'ivViewpager'", SViewPager.class);
        target.ivTranBaffle = Utils.findRequiredView(source, R.id.iv_tran_baffle, "field 'ivTranBaffle'");
        target.ivCourseLabelList = Utils.findRequiredViewAsType(source, R.id.iv_course_label_list, "field 'ivCourseLabelList'", RecyclerView.class);
        target.ivCourseLabelContainer = Utils.findRequiredViewAsType(source, R.id.iv_course_label_container, "field 'ivCourseLabelContainer'", LinearLayout.class);
        target.ivLoadMoreButton = Utils.findRequiredViewAsType(source, R.id.iv_load_more_button, "field 'ivLoadMoreButton'", ImageView.class);
        target.ivLoadMoreButtonContainer = Utils.findRequiredViewAsType(source, R.id.iv_load_more_button_container, "field 'ivLoadMoreButtonContainer'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        CourseInterestCategoryListActivity target = this.target;
        // A repeated unbind throws, since the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivTitleBackButton = null;
        target.ivTitle = null;
        target.ivTitleMoreButton = null;
        target.ivTitleSplitLine = null;
        target.ivTitleContainer = null;
        target.ivCourseLabelListHor = null;
        target.ivViewpager = null;
        target.ivTranBaffle = null;
        target.ivCourseLabelList = null;
        target.ivCourseLabelContainer = null;
        target.ivLoadMoreButton = null;
        target.ivLoadMoreButtonContainer = null;

        // super.unbind() runs last, after this class has dropped its references.
        super.unbind();
    }
}
