/*
 * Binds the views of CourseInterestCategoryListActivityOld with ButterKnife's Utils. The
 * constructor looks up each required view by id in the source view, casts it where a type is
 * given, and stores it in the activity's package-visible fields. unbind nulls those same fields.
 * The one-argument constructor uses the window's decor view as the source, and the superclass
 * binds its own views first.
 */
package com.taltalio.module_course.page;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.taltalio.commonsdk.base.CommonTitleActivity_ViewBinding;
import com.taltalio.module_course.R;

public class CourseInterestCategoryListActivityOld_ViewBinding extends CommonTitleActivity_ViewBinding {
    /**
     * Kept only until unbind; null marks the bindings as cleared.
     */
    private CourseInterestCategoryListActivityOld target;

    public CourseInterestCategoryListActivityOld_ViewBinding(CourseInterestCategoryListActivityOld target) {
        this(target, target.getWindow().getDecorView());
    }

    public CourseInterestCategoryListActivityOld_ViewBinding(CourseInterestCategoryListActivityOld target, View source) {
        super(target, source);

        this.target = target;

        // The required lookups throw if an id is missing or has the wrong view type, and the
        // quoted field name goes into that message.
        target.ivCourseLabelListHor = Utils.findRequiredViewAsType(source, R.id.iv_course_label_list_hor, "field 'ivCourseLabelListHor'", RecyclerView.class);
        target.ivTranBaffle = Utils.findRequiredView(source, R.id.iv_tran_baffle, "field 'ivTranBaffle'");
        target.ivCourseLabelList = Utils.findRequiredViewAsType(source, R.id.iv_course_label_list, "field 'ivCourseLabelList'", RecyclerView.class);
        target.ivCourseLabelContainer = Utils.findRequiredViewAsType(source, R.id.iv_course_label_container, "field 'ivCourseLabelContainer'", LinearLayout.class);
        target.ivLoadMoreButton = Utils.findRequiredViewAsType(source, R.id.iv_load_more_button, "field 'ivLoadMoreButton'", ImageView.class);
        target.ivLoadMoreButtonContainer = Utils.findRequiredViewAsType(source, R.id.iv_load_more_button_container, "field 'ivLoadMoreButtonContainer'", LinearLayout.class);
        target.ivInterestCourseList = Utils.findRequiredViewAsType(source, R.id.iv_interest_course_list, "field 'ivInterestCourseList'", RecyclerView.class);
        target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.iv_refresh, "field 'ivRefresh'", SmartRefreshLayout.class);
        target.ivCourseListContainer = Utils.findRequiredViewAsType(source, R.id.iv_course_list_container, "field 'ivCourseListContainer'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        CourseInterestCategoryListActivityOld target = this.target;
        // A second unbind call fails fast instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivCourseLabelListHor = null;
        target.ivTranBaffle = null;
        target.ivCourseLabelList = null;
        target.ivCourseLabelContainer = null;
        target.ivLoadMoreButton = null;
        target.ivLoadMoreButtonContainer = null;
        target.ivInterestCourseList = null;
        target.ivRefresh = null;
        target.ivCourseListContainer = null;

        // This class's fields are cleared before the superclass releases its own.
        super.unbind();
    }
}
