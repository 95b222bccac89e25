/*
 * Shows a titled screen listing the user's own training plans in five tabs, each page a
 * CoursePlanListForMineFragment built with an integer argument. onInit builds the tab list and
 * joins the indicator, the swipeable pager and the adapter through IndicatorViewPager. That setup
 * depends on ivIndicator and ivViewpager having been bound from the layout before onInit.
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
import com.taltalio.module_course.page.fragment.CoursePlanListForMineFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的培训计划列表
 */
@Route(path = "/course/CoursePlanListForMineActivity")
public class CoursePlanListForMineActivity extends CommonTitleActivity {
    /**
     * R2 IDs are used because a library module's R fields are not constants usable in annotations.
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
        setTitle("我的培训计划列表");
        // ivTitleSplitLine is an inherited field, shown here under the title.
        ivTitleSplitLine.setVisibility(View.VISIBLE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_plan_list_for_mine;
    }

    @Override
    protected void onInit() {

        setupIndicatorViewPager();
    }

    private void setupIndicatorViewPager() {

        List<ETCommonIndicatorFragment> list = new ArrayList<>();

        // The fragment argument is not always the tab index. The first three tabs pass 0, 1 and 2,
        // but the fourth tab passes 4 and the fifth passes 3. So reordering the tabs must keep
        // each label with its own value.
        list.add(new ETCommonIndicatorFragment("全部", new CoursePlanListForMineFragment(0)));
        list.add(new ETCommonIndicatorFragment("进行中", new CoursePlanListForMineFragment(1)));
        list.add(new ETCommonIndicatorFragment("已完成", new CoursePlanListForMineFragment(2)));
        list.add(new ETCommonIndicatorFragment("未开始", new CoursePlanListForMineFragment(4)));
        list.add(new ETCommonIndicatorFragment("已结束", new CoursePlanListForMineFragment(3)));

        DrawableBar drawableBar = new DrawableBar(this, R.drawable.ic_table_indicator_red);
        ivIndicator.setScrollBar(drawableBar);

        ivViewpager.setCanScroll(true);
        // With five tabs the limit is 5, above the 4 other pages, so all fragments stay alive as
        // the user switches tabs.
        ivViewpager.setOffscreenPageLimit(list.size());

        indicatorPagerAdapter = new CourseDetailTableListAdapter(this, getSupportFragmentManager(), list);

        // Tab text and images are recolored during transitions using two colors read from
        // resources.
        ivIndicator.setOnTransitionListener(new OnTransitionTextImgListener().setColor(ResUtils.parseColor(R.color.colorFC3F33), ResUtils.parseColor(R.color.color888888)));
        indicatorViewPager = new IndicatorViewPager(ivIndicator, ivViewpager);
        // The adapter supplies the five pages built from list. Tab order on screen follows the
        // order they were added above.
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
