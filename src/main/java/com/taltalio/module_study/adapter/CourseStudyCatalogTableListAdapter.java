/*
 * Feeds an indicator view pager with one tab per ETCommonIndicatorFragment in the list given at
 * construction, using each item's tabName as the tab label and its fragment as the page. Only the
 * list reference is kept, so the count, labels and pages follow whatever that list holds when the
 * pager asks.
 */
package com.taltalio.module_study.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.shizhefei.view.indicator.IndicatorViewPager;
import com.taltalio.commonsdk.entity.ETCommonIndicatorFragment;
import com.taltalio.module_study.R;

import java.util.List;

public class CourseStudyCatalogTableListAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

    /**
     * 装载info对象的list 数据源
     */
    private List<ETCommonIndicatorFragment> mData;

    private LayoutInflater inflater;


    public CourseStudyCatalogTableListAdapter(Context context, FragmentManager fragmentManager, List<ETCommonIndicatorFragment> data) {
        super(fragmentManager);
        this.mData = data;
        // The inflater is made once from the constructor's context and reused for every tab view.
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    /**
     * 设置Tab的标题
     */
    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        // An offered recycled tab view is reused and only its text is replaced; a new one is
        // inflated only when none is offered.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_table_course_study_catalogl, container, false);
        }
        TextView textView = convertView.findViewById(R.id.iv_msg);
        textView.setText(mData.get(position).tabName);
        return convertView;
    }


    /**
     * 设置每个Fragment显示的内容
     */
    @Override
    public Fragment getFragmentForPage(int position) {
        // Returns the fragment instance stored on the item, so repeated requests for one position
        // get the same instance.
        return mData.get(position).fragment;
    }

}
