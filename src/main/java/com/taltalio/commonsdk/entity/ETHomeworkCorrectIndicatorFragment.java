/*
 * Pairs a page fragment with whether that page is already reviewed; the constructor stores the
 * fragment in the inherited fragment field.
 */
package com.taltalio.commonsdk.entity;

import androidx.fragment.app.Fragment;

/**
 * 作业批改的页签，记录该页是否已批阅
 */
public class ETHomeworkCorrectIndicatorFragment extends ETCommonIndicatorFragment {

    public boolean isReview;

    public ETHomeworkCorrectIndicatorFragment(Fragment fragment, boolean isReview) {
        this.fragment = fragment;
        this.isReview = isReview;
    }
}
