/*
 * Connects HomePRIFragment's annotated fields to its layout. The constructor looks up each view by
 * id in source and stores it in the fragment, cast to the field's type; unbind later sets every
 * one of those fields back to null. The two must be called in that order, and unbind at most once,
 * because a second call throws IllegalStateException. After unbind, fragment code has to check its
 * views for null.
 */
package com.taltalio.module_main.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.taltalio.module_main.R;
import com.taltalio.module_main.cus.HomeMarqueeView;
import com.zhpan.bannerview.BannerViewPager;

public class HomePRIFragment_ViewBinding implements Unbinder {
    /**
     * The fragment whose fields are filled; it is set to null on unbind, which is how a repeated
     * unbind is detected.
     */
    private HomePRIFragment target;

    /**
     * ButterKnife's findRequiredViewAsType throws, naming the field given in the string, when an
     * id is missing from source or its view has another type, so a layout that lacks any of these
     * eighteen ids fails at bind time.
     */
    public HomePRIFragment_ViewBinding(HomePRIFragment target, View source) {
        this.target = target;

        target.ivFunctionList = Utils.findRequiredViewAsType(source, R.id.iv_function_list, "field 'ivFunctionList'", RecyclerView.class);
        target.ivInformationBulletin = Utils.findRequiredViewAsType(source, R.id.iv_information_bulletin, "field 'ivInformationBulletin'", HomeMarqueeView.class);
        target.ivInformationBulletinMoreButton = Utils.findRequiredViewAsType(source, R.id.iv_information_bulletin_more_button, "field 'ivInformationBulletinMoreButton'", ImageView.class);
        target.ivRecommendPlanCourseList = Utils.findRequiredViewAsType(source, R.id.iv_recommend_plan_course_list, "field 'ivRecommendPlanCourseList'", RecyclerView.class);
        target.ivInterestCourseList = Utils.findRequiredViewAsType(source, R.id.iv_interest_course_list, "field 'ivInterestCourseList'", RecyclerView.class);
        target.ivStoryList = Utils.findRequiredViewAsType(source, R.id.iv_story_list, "field 'ivStoryList'", RecyclerView.class);
        target.ivTeacherList = Utils.findRequiredViewAsType(source, R.id.iv_teacher_list, "field 'ivTeacherList'", RecyclerView.class);
        target.ivScroll = Utils.findRequiredViewAsType(source, R.id.iv_scroll, "field 'ivScroll'", NestedScrollView.class);
        target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.iv_refresh, "field 'ivRefresh'", SmartRefreshLayout.class);
        // BannerViewPager.class is the raw class, so the field's generic parameters are not
        // checked here.
        target.ivBanner = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'ivBanner'", BannerViewPager.class);
        target.ivInformationBulletinContainer = Utils.findRequiredViewAsType(source, R.id.iv_information_bulletin_container, "field 'ivInformationBulletinContainer'", LinearLayout.class);
        target.ivRecommendPlanCourseListContainer = Utils.findRequiredViewAsType(source, R.id.iv_recommend_plan_course_list_container, "field 'ivRecommendPlanCourseListContainer'", LinearLayout.class);
        target.ivInterestCourseListContainer = Utils.findRequiredViewAsType(source, R.id.iv_interest_course_list_container, "field 'ivInterestCourseListContainer'", LinearLayout.class);
        target.ivStoryListContainer = Utils.findRequiredViewAsType(source, R.id.iv_story_list_container, "field 'ivStoryListContainer'", LinearLayout.class);
        target.ivTeacherListContainer = Utils.findRequiredViewAsType(source, R.id.iv_teacher_list_container, "field 'ivTeacherListContainer'", LinearLayout.class);
        target.ivRootContainer = Utils.findRequiredViewAsType(source, R.id.iv_root_container, "field 'ivRootContainer'", LinearLayout.class);
        target.ivRecommendPlanCourseListLoadMoreButton = Utils.findRequiredViewAsType(source, R.id.iv_recommend_plan_course_list_load_more_button, "field 'ivRecommendPlanCourseListLoadMoreButton'", TextView.class);
        target.ivInterestCourseListLoadMoreButton = Utils.findRequiredViewAsType(source, R.id.iv_interest_course_list_load_more_button, "field 'ivInterestCourseListLoadMoreButton'", TextView.class);
    }

    @Override
    public void unbind() {
        // Copies target to a local and clears the field before nulling the views, so the guard
        // trips on any later call.
        HomePRIFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is cleared here; a new bound field needs a line in
        // both places.
        target.ivFunctionList = null;
        target.ivInformationBulletin = null;
        target.ivInformationBulletinMoreButton = null;
        target.ivRecommendPlanCourseList = null;
        target.ivInterestCourseList = null;
        target.ivStoryList = null;
        target.ivTeacherList = null;
        target.ivScroll = null;
        target.ivRefresh = null;
        target.ivBanner = null;
        target.ivInformationBulletinContainer = null;
        target.ivRecommendPlanCourseListContainer = null;
        target.ivInterestCourseListContainer = null;
        target.ivStoryListContainer = null;
        target.ivTeacherListContainer = null;
        target.ivRootContainer = null;
        target.ivRecommendPlanCourseListLoadMoreButton = null;
        target.ivInterestCourseListLoadMoreButton = null;
    }
}
