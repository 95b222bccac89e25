/*
 * Shows the user's interest courses as five swipeable tabs. onInit builds one
 * CourseInterestListForMineFragment per tab, gives each the tab's index from 0 to 4, and pairs it
 * with its label in an ETCommonIndicatorFragment. The list feeds a CourseDetailTableListAdapter,
 * and IndicatorViewPager connects that adapter to both the FixedIndicatorView and the SViewPager,
 * so tab taps and swipes stay in step. The bound views must already be set when onInit runs,
 * because the setup reads them directly.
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
import com.taltalio.module_course.page.fragment.CourseInterestListForMineFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 【我的兴趣课程 activity】
 */
@Route(path = "/course/CourseInterestListForMineActivity")
public class CourseInterestListForMineActivity extends CommonTitleActivity{

    @BindView(R2.id.iv_indicator)
    FixedIndicatorView ivIndicator;
    @BindView(R2.id.iv_viewpager)
    SViewPager ivViewpager;

    private IndicatorViewPager indicatorViewPager;

    private CourseDetailTableListAdapter indicatorPagerAdapter;

    @Override
    protected void setupTitle() {
        setTitle("我的兴趣课程");
        // The parent's title divider line is shown on this page.
        ivTitleSplitLine.setVisibility(View.VISIBLE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_interest_list_for_mine;
    }

    @Override
    protected void onInit() {
        setupIndicatorViewPager();
    }

    /**
     * The order of the entries sets both the tab order and each fragment's index argument. A new
     * tab only needs a new entry here, because the offscreen page limit follows the list size.
     */
    private void setupIndicatorViewPager(){
        List<ETCommonIndicatorFragment> indicatorFragmentList = new ArrayList<>();
        indicatorFragmentList.add(new ETCommonIndicatorFragment("全部", new CourseInterestListForMineFragment(0)));
        indicatorFragmentList.add(new ETCommonIndicatorFragment("进行中", new CourseInterestListForMineFragment(1)));
        indicatorFragmentList.add(new ETCommonIndicatorFragment("已完成", new CourseInterestListForMineFragment(2)));
        indicatorFragmentList.add(new ETCommonIndicatorFragment("未开始", new CourseInterestListForMineFragment(3)));
        indicatorFragmentList.add(new ETCommonIndicatorFragment("已结束", new CourseInterestListForMineFragment(4)));

        // The red drawable is used as the indicator's scroll bar under the tabs.
        DrawableBar drawableBar = new DrawableBar(this,  R.drawable.ic_table_indicator_red);
        ivIndicator.setScrollBar(drawableBar);
        //ViewPager是否可以滚动
        ivViewpager.setCanScroll(true);
        //ViewPager预加载的页数
        ivViewpager.setOffscreenPageLimit(indicatorFragmentList.size());
        //设置Viewpager和Indicator的adapter
        indicatorPagerAdapter = new CourseDetailTableListAdapter(this, getSupportFragmentManager(), indicatorFragmentList);
        // Tab labels are tinted with the two parsed colors as the selection moves between tabs.
        ivIndicator.setOnTransitionListener(new OnTransitionTextImgListener().setColor(ResUtils.parseColor(R.color.colorFC3F33), ResUtils.parseColor(R.color.color888888)));

        // The adapter is attached last, after the fragment list, pager settings and indicator
        // styling are in place.
        indicatorViewPager = new IndicatorViewPager(ivIndicator, ivViewpager);
        indicatorViewPager.setAdapter(indicatorPagerAdapter);

    }

    /**
     * No extra listeners are needed, because the indicator and pager handle tab changes between
     * them.
     */
    @Override
    protected void onListener() {

    }

    @Override
    protected void start() {

    }
}
