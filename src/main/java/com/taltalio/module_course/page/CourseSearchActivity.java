/*
 * Course search screen that opens course search results for the typed word when the search button
 * is pressed, and reports SearchConstant.SOURCE_FIND as its source.
 */
package com.taltalio.module_course.page;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.taltalio.commonsdk.base.BaseSearchActivity;
import com.taltalio.commonsdk.consts.SearchConstant;

/**
 * 搜索
 */
@Route(path = "/course/CourseSearchActivity")
public class CourseSearchActivity extends BaseSearchActivity {
    @Override
    protected void actionOnClickSearchButton(String word) {
        actionStartCourseSearchResult(word);
    }

    @Override
    protected int getSource() {
        return SearchConstant.SOURCE_FIND;
    }
}
