/*
 * Shows course search results as a paged vertical list, plugged into the search-list flow of its
 * base class. The base class gets the adapter and list setup from the first two overrides and
 * calls networkLoadCourseList to fetch a page. Each request sends the shared pageNum and
 * searchContent with a fixed page size of 20. A success hands the page to setSearchListData; a
 * failure adjusts pageNum and ends the refresh or load-more animation.
 */
package com.taltalio.module_course.page;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.adapter.CourseWtListAdapter;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQCommonCourse;
import com.taltalio.commonsdk.api.response.ETRPPagination;
import com.taltalio.commonsdk.base.BaseSearchResultActivity;
import com.taltalio.commonsdk.cusView.rvItemDecoration.DividerSpacingItemDecoration;
import com.taltalio.commonsdk.entity.ETErrorHandlingInfo;
import com.taltalio.commonsdk.entity.ETWtCourse;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.module_course.R;

import java.util.ArrayList;

@Route(path = "/course/CourseSearchResultActivity")
public class CourseSearchResultActivity extends BaseSearchResultActivity<ETWtCourse> {

    @Override
    protected BaseQuickAdapter<ETWtCourse, BaseViewHolder> getSearchListAdapter() {
        // Created once and cached, so every call returns the same adapter instance that the base
        // class binds to the list.
        if (courseWtListAdapter == null) {
            courseWtListAdapter = new CourseWtListAdapter(R.layout.item_wt_course_2);
        }
        return courseWtListAdapter;
    }

    @Override
    protected void setupSearchList(RecyclerView searchRecycleView) {
        searchRecycleView.setLayoutManager(new LinearLayoutManager(this));
        DividerSpacingItemDecoration divider = new DividerSpacingItemDecoration(
                (int) ResUtils.parseDimen(R.dimen.dp_20),
                LinearLayoutManager.VERTICAL,
                (int) ResUtils.parseDimen(R.dimen.dp_15),
                true);
        searchRecycleView.addItemDecoration(divider);
        // Nested scrolling is off, and the fixed-size flag tells the RecyclerView that changes to
        // the adapter contents do not change its own dimensions.
        searchRecycleView.setNestedScrollingEnabled(false);
        searchRecycleView.setHasFixedSize(true);
    }

    @Override
    protected void networkLoadCourseList(boolean isRefresh, boolean isDialog) {
        ETRQCommonCourse request = new ETRQCommonCourse();
        request.pageNum = pageNum;
        request.pageSize = 20;
        request.courseName = searchContent;
        // A loading dialog is passed only when isDialog is true; null runs the request without
        // one.
        Api.g(ApiService.getApiTeaching().loadFindCourseList(HttpRequestUtils.body(request))
                , CourseSearchResultActivity.this
                , isDialog ? getLoadingDialog() : null
                , new OnNetWorkResponse<ETRPPagination<ETWtCourse>>() {
                    @Override
                    public void onSuccess(ETRPPagination<ETWtCourse> data) {
                        // A missing data field is replaced by an empty list, so the base class
                        // always receives a non-null list.
                        setSearchListData(isRefresh, EmptyUtils.isNotNull(data.data) ? data.data : new ArrayList<>());
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        // If the caller advanced pageNum for this load-more, lowering it by one
                        // lets a later load-more ask for the same page again; for example, a
                        // failed page 3 leaves pageNum at 2.
                        if (!isRefresh) {
                            pageNum--;
                            finishLoadMore(false);
                        } else {
                            // A failed refresh puts pageNum back to 1 and shows the error state;
                            // this path passes 2 to loadFail, while onError passes 0.
                            pageNum = 1;
                            finishRefresh();
                            errorHandling.loadFail(new ETErrorHandlingInfo(code, msg), 2);
                        }
                    }

                    @Override
                    public void onError(Throwable e, int code, String msg) {
                        if (!isRefresh) {
                            pageNum--;
                            finishLoadMore(false);
                        } else {
                            pageNum = 1;
                            finishRefresh();
                            errorHandling.loadFail(new ETErrorHandlingInfo(code, msg), 0);
                        }
                    }
                });
    }

    private CourseWtListAdapter courseWtListAdapter;
}
