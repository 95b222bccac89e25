/*
 * Lazily loaded fragment that only supplies its layout; its init, listener and start hooks do
 * nothing.
 */
package com.taltalio.module_study;

import com.taltalio.commonsdk.base.BaseLazyFragment;

public class CourseWtStudyWorkLibraryFragment extends BaseLazyFragment {


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_course_wt_study_work_library;
    }

    @Override
    protected void onInit() {

    }

    @Override
    protected void onListener() {

    }

    @Override
    protected void start() {

    }
}
