/*
 * Search entry for courses: it reports its source to the base class, and on search it opens the
 * result screen with the typed title, that source and the received condition.
 */
package com.taltalio.module_study;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.taltalio.commonsdk.base.BaseSearchActivity;
import com.taltalio.commonsdk.entity.ETZykSearchCondition;
import com.taltalio.commonsdk.manager.StartManager;

@Route(path = "/study/ZykCourseSearchActivity")
public class ZykCourseSearchActivity extends BaseSearchActivity {
    @Autowired(name = "zyk_search_condition") ETZykSearchCondition searchCondition;

    /**
     * Stays 2 when the intent lacks "zyk_search_source", because the injector reads this field's
     * value as the fallback.
     */
    @Autowired(name = "zyk_search_source") int searchSource = 2;

    @Override
    protected int getSource() {
        return searchSource;
    }

    @Override
    protected void actionOnClickSearchButton(String title) {
        StartManager.actionStartZykCourseSearchResult(title, getSource(), searchCondition);
        // Zero for both animations switches to the result screen without a transition.
        overridePendingTransition(0, 0);
    }
}
