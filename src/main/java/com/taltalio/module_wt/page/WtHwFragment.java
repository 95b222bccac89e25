/*
 * Builds a page of four tabs with ids 0 to 3. Each tab shows its own WtHwListFragment, with a
 * fixed indicator bar above a view pager that cannot be swiped. onInit calls
 * setupIndicatorViewPager, which puts the tab list into TableListAdapter. The adapter labels each
 * tab from its entry and gives each page fragment a homework_status argument equal to the entry
 * id. pushHomeworkSuccessCallback reaches back through the adapter's list to flag each tab's
 * fragment, so it needs setup to have run first.
 */
package com.taltalio.module_wt.page;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;

import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.slidebar.DrawableBar;
import com.shizhefei.view.viewpager.SViewPager;
import com.taltalio.commonsdk.base.BaseLazyFragment;
import com.taltalio.commonsdk.entity.ETCommonIndicatorFragment;
import com.taltalio.commonsdk.listener.OnTransitionTextImgListener;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.module_wt.R;
import com.taltalio.module_wt.R2;

import java.util.ArrayList;
import java.util.List;

public class WtHwFragment extends BaseLazyFragment {

    @BindView(R2.id.iv_indicator)
    FixedIndicatorView ivIndicator;
    @BindView(R2.id.iv_viewpager)
    SViewPager ivViewpager;

    private IndicatorViewPager indicatorViewPager;
    /**
     * Created in setupIndicatorViewPager and null before onInit runs; pushHomeworkSuccessCallback
     * dereferences it without a check.
     */
    private TableListAdapter indicatorPagerAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_wt_hw;
    }

    @Override
    protected void onInit() {
        setupIndicatorViewPager();
    }

    @Override
    protected void onListener() {

    }

    @Override
    protected void start() {

    }

    private void setupIndicatorViewPager() {
        List<ETCommonIndicatorFragment> tabFragmentList = new ArrayList<>();
        // The first argument is the id each page later receives as homework_status, so these four
        // entries get 0, 1, 2 and 3. Each entry owns a separate fragment instance.
        tabFragmentList.add(new ETCommonIndicatorFragment(0, "全部作业", new WtHwListFragment()));
        tabFragmentList.add(new ETCommonIndicatorFragment(1, "未开始", new WtHwListFragment()));
        tabFragmentList.add(new ETCommonIndicatorFragment(2, "进行中", new WtHwListFragment()));
        tabFragmentList.add(new ETCommonIndicatorFragment(3, "已结束", new WtHwListFragment()));

        DrawableBar drawableBar = new DrawableBar(getActivity(), R.drawable.ic_table_indicator_red);

        // Swiping between pages is turned off, so pages change only through the indicator.
        ivViewpager.setCanScroll(false);
        // The offscreen limit equals the tab count, 4 here, so every page stays alive once created
        // and switching tabs does not tear a list down.
        ivViewpager.setOffscreenPageLimit(tabFragmentList.size());
        indicatorPagerAdapter = new TableListAdapter(getActivity(), getChildFragmentManager(), tabFragmentList);

        // Tab text is drawn in the first color when selected and the second otherwise, blending
        // between them during a transition.
        ivIndicator.setOnTransitionListener(new OnTransitionTextImgListener().setColor(ResUtils.parseColor(R.color.colorFC3F33), ResUtils.parseColor(R.color.color888888)));

        // The indicator and pager are linked first, and then the adapter is attached so one
        // adapter supplies both the tab views and the pages.
        indicatorViewPager = new IndicatorViewPager(ivIndicator, ivViewpager);
        indicatorViewPager.setAdapter(indicatorPagerAdapter);
    }

    public void pushHomeworkSuccessCallback() {
        // Walks the same list the adapter holds, so every tab's fragment is flagged even if its
        // page has not been shown yet. The cast holds because setupIndicatorViewPager only stores
        // WtHwListFragment instances.
        for (int i = 0; i < indicatorPagerAdapter.getCount(); i++) {
            ((WtHwListFragment) indicatorPagerAdapter.mData.get(i).fragment).setPushSuccess(true);
        }
    }

    /*******************************
     * inside class
     ********************************/
    private static class TableListAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
        private LayoutInflater inflater;
        private List<ETCommonIndicatorFragment> mData;

        public TableListAdapter(Context context, FragmentManager fragmentManager, List<ETCommonIndicatorFragment> data) {
            super(fragmentManager);
            this.mData = data;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return mData.size();
        }

        @Override
        public View getViewForTab(int i, View view, ViewGroup viewGroup) {
            // A recycled tab view is reused as is; only a null view causes a new inflation.
            if (view == null) {
                view = inflater.inflate(R.layout.table_wt_hw_homework_child, viewGroup, false);
            }

            TextView ivMsg = view.findViewById(R.id.iv_msg);
            ivMsg.setText(mData.get(i).tabName);

            return view;
        }

        @Override
        public Fragment getFragmentForPage(int i) {
            // Returns the instance stored in the entry rather than a new one, so the fragment that
            // pushHomeworkSuccessCallback flags is the one that is displayed.
            WtHwListFragment fragment = (WtHwListFragment) mData.get(i).fragment;
            Bundle bundle = new Bundle();
            // The page's status comes from the entry id; for the tab at index 2 the bundle holds
            // homework_status = 2.
            bundle.putInt("homework_status", mData.get(i).id);
            fragment.setArguments(bundle);
            return fragment;
        }
    }
}
