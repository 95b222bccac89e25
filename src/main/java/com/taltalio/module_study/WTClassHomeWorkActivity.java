/*
 * Shows a screen with a title bar and a tabbed pager whose tabs and pages both come from one list
 * of label-and-fragment entries. onInit styles the system bars around the title container and then
 * builds the pager. onListener wires the title buttons. Both rely on the @BindView fields being
 * filled first. The nested adapter reads the shared list by position, so tab index and page index
 * always refer to the same entry.
 */
package com.taltalio.module_study;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.immersionbar.ImmersionBar;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.viewpager.SViewPager;
import com.taltalio.commonsdk.base.BaseActivity;
import com.taltalio.commonsdk.entity.ETCommonIndicatorFragment;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.listener.OnTransitionTextImgListener;
import com.taltalio.commonsdk.util.ResUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers this activity under this path string so it can be opened through ARouter navigation.
 */
@Route(path = "/study/WTClassHomeWorkActivity")
public class WTClassHomeWorkActivity extends BaseActivity {

    @BindView(R2.id.iv_title_back_button)
    ImageView ivTitleBackButton;


    @BindView(R2.id.iv_indicator)
    FixedIndicatorView ivIndicator;
    /**
     * Bound to the right-hand title button id; its click listener below does nothing.
     */
    @BindView(R2.id.iv_title_right)
    ImageView ivTitleTight;

    @BindView(R2.id.iv_title_split_line)
    View ivTitleSplitLine;
    @BindView(R2.id.iv_title_container)
    RelativeLayout ivTitleContainer;
    @BindView(R2.id.iv_viewpager)
    SViewPager ivViewpager;

    private IndicatorViewPager indicatorViewPager;
    private TableListAdapter indicatorPagerAdapter;

    /**
     * Serves tab views and page fragments from the same list, so getCount sets both the number of
     * tabs and the number of pages.
     */
    private static class TableListAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
        private List<ETCommonIndicatorFragment> mData;
        private LayoutInflater inflater;

        public TableListAdapter(Context context, FragmentManager fragmentManager, List<ETCommonIndicatorFragment> mData) {
            super(fragmentManager);
            this.mData = mData;
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return mData.size();
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            // Reuses a recycled tab view when one is offered and inflates only when it is null.
            // attachToRoot is false because the indicator adds the view itself.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_table_course_wt_study_work, container, false);
            }
            // The label is set on every call because a reused view still shows the text of the tab
            // it last displayed.
            TextView textView = convertView.findViewById(R.id.iv_msg);
            textView.setText(mData.get(position).tabName);
            return convertView;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            // Returns the fragment instance stored in the list rather than creating one, so each
            // position always maps to the same fragment object.
            return mData.get(position).fragment;
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wt_class_homework;
    }

    @Override
    protected void onInit() {
        // Requests dark status-bar text, a white navigation bar with dark icons and a transparent
        // status bar. titleBar offsets ivTitleContainer so it is not drawn under the now
        // transparent status bar.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .navigationBarColor(R.color.colorWhite)
                .transparentStatusBar()
                .titleBar(ivTitleContainer)
                .init();
        setupIndicatorViewPager();
    }

    @Override
    protected void start() {

    }

    @Override
    protected void onListener() {
        // OnPreventQuickClickListener filters out rapid repeated taps and forwards accepted clicks
        // to onNoDoubleClick, so one fast double tap cannot trigger finish twice.
        ivTitleBackButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                finish();
            }
        });
        ivTitleTight.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {

            }
        });
    }

    private void setupIndicatorViewPager() {
        List<ETCommonIndicatorFragment> list = new ArrayList<>();
        // The list has a single entry, so the indicator shows one tab and the pager one page.
        list.add(new ETCommonIndicatorFragment("作业", new WtClassHomeWorkFragment()));

        // Using the list size as the offscreen limit keeps every page alive. For example, with 1
        // entry the limit is 1, and no fragment is destroyed when the user swipes away.
        ivViewpager.setOffscreenPageLimit(list.size());
        indicatorPagerAdapter = new TableListAdapter(
                this, getSupportFragmentManager(), list);
        // The same color is passed for the selected and unselected states, so tab text does not
        // change color on selection.
        ivIndicator.setOnTransitionListener(new OnTransitionTextImgListener().setColor(ResUtils.parseColor(R.color.color333333), ResUtils.parseColor(R.color.color333333)));
        // The indicator and pager must be linked before setAdapter, which then supplies both the
        // tab views and the page fragments.
        indicatorViewPager = new IndicatorViewPager(ivIndicator, ivViewpager);
        indicatorViewPager.setAdapter(indicatorPagerAdapter);
    }
}
