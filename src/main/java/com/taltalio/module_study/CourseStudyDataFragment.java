/*
 * Provides the study-data layout to the lazy fragment base, with its init, start and listener
 * hooks left empty.
 */
package com.taltalio.module_study;

import com.taltalio.commonsdk.base.BaseLazyFragment;

public class CourseStudyDataFragment extends BaseLazyFragment {


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_study_data;
    }

    @Override
    protected void onInit() {

    }

    @Override
    protected void start() {

    }

    @Override
    protected void onListener() {

    }
}
