/*
 * Builds the discover screen: a title bar, a search button and a scrolling tab indicator tied to a
 * swipeable pager with two tabs, courses then consulting. setupIndicatorViewPager creates the tab
 * fragments, styles the indicator and links it to the pager through IndicatorViewPager and the
 * inner adapter. That adapter draws each tab label with edge-aware margins and hands back the
 * fragment for each page. Tapping search opens the search screen with a shared-element transition
 * on the button.
 */
package com.taltalio.module_main.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityOptionsCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;

import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.DrawableBar;
import com.shizhefei.view.viewpager.SViewPager;
import com.taltalio.commonsdk.base.BaseLazyFragment;
import com.taltalio.commonsdk.entity.ETCommonIndicatorFragment;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.listener.OnTransitionTextImgListener;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.commonsdk.util.StatusBarUtils;
import com.taltalio.module_main.R;
import com.taltalio.module_main.R2;

import java.util.ArrayList;
import java.util.List;

public class FindFragment extends BaseLazyFragment {

    @BindView(R2.id.iv_title_container)
    RelativeLayout ivTitleContainer;
    @BindView(R2.id.iv_indicator)
    ScrollIndicatorView ivIndicator;
    @BindView(R2.id.iv_viewpager)
    SViewPager ivViewpager;
    @BindView(R2.id.iv_search_button)
    TextView ivSearchButton;

    private IndicatorViewPager indicatorViewPager;
    private FindTableListAdapter indicatorPagerAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_find;
    }

    @Override
    protected void onInit() {
        StatusBarUtils.setTitleHeight(ivTitleContainer, getActivity());
        setupIndicatorViewPager();
    }

    @Override
    protected void start() {
    }

    @Override
    protected void onListener() {
        // The button is shared under the name "iv_search", so the search screen's view needs the
        // same transition name for the shared animation.
        ivSearchButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                /**共享元素跳转*/
                ActivityOptionsCompat activityOptionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(),
                        ivSearchButton, "iv_search");
                StartManager.actionStartCourseSearch(getActivity(), activityOptionsCompat);
            }
        });
    }

    private void setupIndicatorViewPager() {
        List<ETCommonIndicatorFragment> mFindTableList = new ArrayList<>();
        // Tab order here sets page order: courses is page 0 and consulting is page 1.
        mFindTableList.add(new ETCommonIndicatorFragment("课程", new FindCourseFragment()));
        mFindTableList.add(new ETCommonIndicatorFragment("咨询", new FindMessageFragment()));
        DrawableBar drawableBar = new DrawableBar(getActivity(), R.drawable.ic_table_indicator_red);
        ivIndicator.setScrollBar(drawableBar);
        ivIndicator.setSplitAuto(false);
        ivViewpager.setCanScroll(true);
        // The offscreen limit equals the tab count, so both pages stay created while switching.
        ivViewpager.setOffscreenPageLimit(mFindTableList.size());

        // Uses the child fragment manager, so the tab fragments are owned by this fragment.
        indicatorPagerAdapter = new FindTableListAdapter(getActivity(), getChildFragmentManager(), mFindTableList);
        // Shifts tab text between colorFC3F33 and color888888 as the selection moves.
        ivIndicator.setOnTransitionListener(new OnTransitionTextImgListener()
                .setColor(ResUtils.parseColor(R.color.colorFC3F33),
                        ResUtils.parseColor(R.color.color888888)));

        indicatorViewPager = new IndicatorViewPager(ivIndicator, ivViewpager);
        indicatorViewPager.setAdapter(indicatorPagerAdapter);
    }

    /**
     * Backs the indicator with ETCommonIndicatorFragment entries: tabName labels each tab and
     * fragment fills each page.
     */
    private static class FindTableListAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
        private LayoutInflater inflater;
        private List<ETCommonIndicatorFragment> mData;

        public FindTableListAdapter(Context context, FragmentManager fragmentManager, List<ETCommonIndicatorFragment> mData) {
            super(fragmentManager);
            this.mData = mData;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return mData.size();
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            // A recycled tab view may come from another position, so text and margins are set
            // again on every call.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_table_find, container, false);
            }
            TextView t = convertView.findViewById(R.id.iv_msg);
            t.setText(mData.get(position).tabName);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) t.getLayoutParams();
            // The outer edges get dp_15 and each inner side half of dp_35, so neighbouring tabs
            // sit dp_35 apart; with two tabs only the first and last branches run.
            if (position == 0) {
                layoutParams.leftMargin = (int) ResUtils.parseDimen(R.dimen.dp_15);
                layoutParams.rightMargin = (int) ResUtils.parseDimen(R.dimen.dp_35) / 2;
            } else if (position == mData.size() - 1) {
                layoutParams.leftMargin = (int) ResUtils.parseDimen(R.dimen.dp_35) / 2;
                layoutParams.rightMargin = (int) ResUtils.parseDimen(R.dimen.dp_15);
            } else {
                layoutParams.leftMargin = (int) ResUtils.parseDimen(R.dimen.dp_35) / 2;
                layoutParams.rightMargin = (int) ResUtils.parseDimen(R.dimen.dp_35) / 2;
            }

            t.setLayoutParams(layoutParams);
            return convertView;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            // Returns the fragment instance created in setupIndicatorViewPager, not a new one.
            return mData.get(position).fragment;
        }
    }
}
