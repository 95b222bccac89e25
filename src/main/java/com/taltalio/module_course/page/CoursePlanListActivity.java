/*
 * Shows a titled screen with four tabs of training-plan lists, each page a CoursePlanListFragment
 * built with its own integer argument. onInit builds the tab list and then wires the indicator,
 * the swipeable pager and an adapter together through IndicatorViewPager. This relies on
 * ivIndicator and ivViewpager having been bound from the layout before onInit runs.
 */
package com.taltalio.module_course.page;

import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.slidebar.DrawableBar;
import com.shizhefei.view.viewpager.SViewPager;
import com.taltalio.commonsdk.base.CommonTitleActivity;
import com.taltalio.commonsdk.entity.ETCommonIndicatorFragment;
import com.taltalio.commonsdk.listener.OnTransitionTextImgListener;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.module_course.R;
import com.taltalio.module_course.R2;
import com.taltalio.module_course.adapter.CourseDetailTableListAdapter;
import com.taltalio.module_course.page.fragment.CoursePlanListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Navigation reaches this screen through the route path string in the annotation. The path does
 * not follow the class name's word order, so callers must use the path exactly as written.
 */
@Route(path = "/course/PlanCourseListActivity")
public class CoursePlanListActivity extends CommonTitleActivity {
    /**
     * R2 IDs are used in the annotations because a library module's R fields are not compile-time
     * constants.
     */
    @BindView(R2.id.iv_indicator)
    FixedIndicatorView ivIndicator;
    @BindView(R2.id.iv_viewpager)
    SViewPager ivViewpager;
    private IndicatorViewPager indicatorViewPager;
    private CourseDetailTableListAdapter indicatorPagerAdapter;


    @Override
    protected void setupTitle() {
        //用于设置顶部标题
        setTitle("培训计划列表");
        // ivTitleSplitLine is an inherited field, shown here to draw a line under the title.
        ivTitleSplitLine.setVisibility(View.VISIBLE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_plan_list;
    }

    @Override
    protected void onInit() {

        setupIndicatorViewPager();
    }

    private void setupIndicatorViewPager() {

        List<ETCommonIndicatorFragment> list = new ArrayList<>();

        // Each fragment argument equals its tab position: 0 for the first tab up to 3 for the
        // last.
        list.add(new ETCommonIndicatorFragment("全部", new CoursePlanListFragment(0)));
        list.add(new ETCommonIndicatorFragment("未开始", new CoursePlanListFragment(1)));
        list.add(new ETCommonIndicatorFragment("进行中", new CoursePlanListFragment(2)));
        list.add(new ETCommonIndicatorFragment("已结束", new CoursePlanListFragment(3)));

        // The red drawable serves as the scroll bar under the selected tab.
        DrawableBar drawableBar = new DrawableBar(this, R.drawable.ic_table_indicator_red);
        ivIndicator.setScrollBar(drawableBar);

        ivViewpager.setCanScroll(true);
        // The limit is the tab count, 4, which covers the 3 pages beside any current one. So every
        // page stays alive while switching tabs and keeps its loaded list.
        ivViewpager.setOffscreenPageLimit(list.size());

        indicatorPagerAdapter = new CourseDetailTableListAdapter(this, getSupportFragmentManager(), list);

        // Two colors from resources are given to the listener that recolors tab text and images
        // during transitions.
        ivIndicator.setOnTransitionListener(new OnTransitionTextImgListener().setColor(ResUtils.parseColor(R.color.colorFC3F33), ResUtils.parseColor(R.color.color888888)));
        // IndicatorViewPager links tab selection and page swipes. The adapter set next supplies
        // the pages built from list.
        indicatorViewPager = new IndicatorViewPager(ivIndicator, ivViewpager);
        indicatorViewPager.setAdapter(indicatorPagerAdapter);
    }

    @Override
    protected void onListener() {
        //用于添加监听事件
    }

    @Override
    protected void start() {
        //用于添加自己的内部逻辑，内部存储获取等，然后进行事件响应
    }
}
