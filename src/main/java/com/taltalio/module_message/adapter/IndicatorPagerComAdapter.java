/*
 * Feeds IndicatorViewPager from a list of IndicatorComBean, where each bean gives a tab's name,
 * its total and its page fragment. `getCount`, `getViewForTab` and `getFragmentForPage` all index
 * that same list, so position n of the tab and of the page come from one bean. `setNewData` swaps
 * the list and notifies the pager. `setEnableNumber` changes only the label format and does not
 * notify.
 */
package com.taltalio.module_message.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.shizhefei.view.indicator.IndicatorViewPager;
import com.taltalio.module_message.R;
import com.taltalio.module_message.bean.IndicatorComBean;

import java.util.List;

/**
 * {@code IndicatorViewPager} pager adapter whose tabs show the page name with an optional "(count)" label.
 */
public class IndicatorPagerComAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * The caller's list is kept as given, and `getData` hands back that same reference.
     */
    private List<IndicatorComBean> mData;
    private boolean enableNumber = true;

    public List<IndicatorComBean> getData() {
        return mData;
    }

    public void setNewData(List<IndicatorComBean> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }

    /**
     * No notify happens here, so the new format shows only when tabs are bound again, for example
     * after `setNewData`.
     */
    public void setEnableNumber(boolean enableNumber) {
        this.enableNumber = enableNumber;
    }

    public IndicatorPagerComAdapter(Context context, FragmentManager fragmentManager, List<IndicatorComBean> data) {
        this(context, fragmentManager);
        this.mData = data;
    }

    /**
     * `mData` stays null with this constructor, so `setNewData` must run before the pager calls
     * `getCount`, or that call throws NullPointerException.
     */
    public IndicatorPagerComAdapter(Context context, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        // A recycled tab view is reused; `item_tab_common` is inflated only when there is none.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_tab_common, container, false);
        }
        TextView textView = convertView.findViewById(R.id.iv_msg);
        if (enableNumber) {
            // For example, name "Read" with total 3 gives "Read(3)".
            textView.setText(mData.get(position).name + "(" + mData.get(position).total + ")");
        } else {
            textView.setText(mData.get(position).name);
        }
        return convertView;
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        // The pager receives the fragment instance stored in the bean; no new fragment is created
        // here.
        return mData.get(position).fragment;
    }
}
