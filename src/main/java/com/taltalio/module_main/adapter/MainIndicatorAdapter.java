/*
 * Supplies IndicatorViewPager with one tab view and one fragment per ETCommonIndicatorFragment
 * entry. It also exposes per-tab lists of selected and unselected icons in list order. The tab
 * list can come from the three-argument constructor or later from setNewData, which also
 * refreshes. Every counting and lookup method reads mData, so the list must be set before the
 * adapter is attached or its icons are read.
 */
package com.taltalio.module_main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.shizhefei.view.indicator.IndicatorViewPager;
import com.taltalio.commonsdk.entity.ETCommonIndicatorFragment;
import com.taltalio.module_main.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 主Indicator的Adapter
 */
public class MainIndicatorAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
    private LayoutInflater inflater;
    private Context context;
    private boolean isShowMessageRedPoint = false;
    private List<ETCommonIndicatorFragment> mData;

    /**
     * This constructor leaves mData null; getCount, getTabIcons and getTabUnIcons would then throw
     * until setNewData is called.
     */
    public MainIndicatorAdapter(Context context, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void showMessageRedPoint() {
        isShowMessageRedPoint = true;
        notifyDataSetChanged();
    }

    public void dismissMessageRedPoint() {
        isShowMessageRedPoint = false;
        notifyDataSetChanged();
    }

    /**
     * The caller's list is kept, not copied, so changes made to it later show up after the next
     * refresh.
     */
    public void setNewData(List<ETCommonIndicatorFragment> tabData) {
        mData = tabData;
        notifyDataSetChanged();
    }

    /**
     * Builds a new list on each call with one entry per tab, in tab order, which the transition
     * listener matches to tab positions.
     */
    public List<Integer> getTabIcons() {
        List<Integer> tabIcons = new ArrayList<>();
        for (ETCommonIndicatorFragment tabDatum : mData) {
            tabIcons.add(tabDatum.tabIcon);
        }
        return tabIcons;
    }

    public List<Integer> getTabUnIcons() {
        List<Integer> tabUnIcons = new ArrayList<>();
        for (ETCommonIndicatorFragment tabDatum : mData) {
            tabUnIcons.add(tabDatum.tabUnIcon);
        }
        return tabUnIcons;
    }

    public MainIndicatorAdapter(Context context, FragmentManager fragmentManager, List<ETCommonIndicatorFragment> mData) {
        this(context, fragmentManager);
        this.mData = mData;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        // A recycled tab view is reused, so the layout is inflated only when none is offered.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_indicator_main, container, false);
        }
        TextView iv_msg = convertView.findViewById(R.id.iv_msg);
        iv_msg.setText(mData.get(position).tabName);
        // The icon is drawn above the text, and each tab starts with its tabIcon drawable.
        iv_msg.setCompoundDrawablesWithIntrinsicBounds(0, mData.get(position).tabIcon, 0, 0);
        return convertView;
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        // Returns the same stored fragment instance every time, so each page is backed by exactly
        // one fragment object.
        return mData.get(position).fragment;
    }
}
