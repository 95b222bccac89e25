/*
 * Binds each course module as a titled row with its own vertical list of courses. On every bind,
 * the nested RecyclerView gets a new layout manager and a new ZykCourseListAdapter, plus a spacing
 * decoration only the first time. Tapping a course builds a minimal ETWtCourse from it and opens
 * the course detail through StartManager. The click listener guards against quick repeat taps. A
 * module with no course list shows an empty inner list rather than courses left over from a
 * recycled row.
 */
package com.taltalio.module_main.adapter;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.adapter.ZykCourseListAdapter;
import com.taltalio.commonsdk.cusView.rvItemDecoration.DGJReduceItemDecoration;
import com.taltalio.commonsdk.entity.ETWtCourse;
import com.taltalio.commonsdk.entity.ETZykCourse;
import com.taltalio.commonsdk.entity.ETZykModule;
import com.taltalio.commonsdk.listener.OnPreventQuickItemClickListener;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.module_main.R;

import java.util.ArrayList;

public class ZykCourseModuleListAdapter extends BaseQuickAdapter<ETZykModule, BaseViewHolder> {
    public ZykCourseModuleListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ETZykModule eTZykModule) {
        baseViewHolder.setText(R.id.iv_module_name, EmptyUtils.ifNullOrEmpty(eTZykModule.modelName));
        RecyclerView recyclerView = baseViewHolder.getView(R.id.iv_course_list);
        // The layout manager is replaced on each bind; the earlier one on a recycled row is simply
        // discarded.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Holders are recycled and decorations add up, so checking the count keeps one spacing
        // decoration instead of adding another on every bind.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new DGJReduceItemDecoration((int) ResUtils.parseDimen(R.dimen.dp_m_5), (int) ResUtils.parseDimen(R.dimen.dp_5), (int) ResUtils.parseDimen(R.dimen.dp_5)));
        }
        recyclerView.setHasFixedSize(true);
        // Nested scrolling is disabled so the course list scrolls with the outer module list.
        recyclerView.setNestedScrollingEnabled(false);

        ZykCourseListAdapter zykCourseListAdapter = new ZykCourseListAdapter(R.layout.item_zyk_course);
        zykCourseListAdapter.setOnItemClickListener(new OnPreventQuickItemClickListener() {
            @Override
            public void onNoDoubleItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
                // Only id and coverFileId are copied into the new ETWtCourse; the other values
                // passed to StartManager are fixed here.
                ETZykCourse course = zykCourseListAdapter.getItem(i);
                ETWtCourse wtCourse = new ETWtCourse();
                wtCourse.id = course.id;
                wtCourse.coverFileId = course.coverFileId;
                StartManager.actionStartCourseWtDetail(wtCourse, 1, false);
            }
        });
        recyclerView.setAdapter(zykCourseListAdapter);
        // A null course list is replaced by an empty one, so the inner list is always set and
        // never keeps a recycled row's old courses.
        zykCourseListAdapter.setList(eTZykModule.courseList == null ? new ArrayList<>() : eTZykModule.courseList);

    }
}
