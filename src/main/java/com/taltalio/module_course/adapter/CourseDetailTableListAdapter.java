/*
 * Feeds an indicator view pager from a list of entries, each pairing a tab name with a fragment.
 * The tab count, tab labels and pages all come from the same list, so tab i always shows the name
 * and fragment of entry i.
 */
package com.taltalio.module_course.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.shizhefei.view.indicator.IndicatorViewPager;
import com.taltalio.commonsdk.entity.ETCommonIndicatorFragment;
import com.taltalio.module_course.R;

import java.util.List;

/**
 * table列表
 */
public class CourseDetailTableListAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
    private LayoutInflater inflater;
    /**
     * The list is kept by reference, so changes to the caller's list change the count and pages
     * the pager sees.
     */
    private List<ETCommonIndicatorFragment> mData;

    public CourseDetailTableListAdapter(Context context, FragmentManager fm, List<ETCommonIndicatorFragment> data) {
        super(fm);
        mData = data;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        // A recycled tab view is reused with only its text reset. A new one is inflated only when
        // none is passed in.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_table_course_detail, container, false);
        }
        TextView ivMsg = convertView.findViewById(R.id.iv_msg);
        ivMsg.setText(mData.get(position).tabName);
        return convertView;
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        // Returns the fragment instance stored in the entry, so the same object is handed out each
        // time for a given position.
        return mData.get(position).fragment;
    }
}
