/*
 * Lists courses in a two-column grid inside a pull-to-refresh layout, fetching pages of 20 from
 * the teaching API. onInit builds the error view and the list, start runs the first load, and
 * onListener wires refresh to reload page 1 and load-more to fetch the next page. pageNum is the
 * state the load paths share: refresh sets it to 1, and load-more raises it before the request and
 * lowers it again on failure. setCourseListData turns each result into list, footer and error-view
 * changes.
 */
package com.taltalio.module_main.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.taltalio.commonsdk.adapter.CourseWtListAdapter;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQCommonCourse;
import com.taltalio.commonsdk.api.response.ETRPPagination;
import com.taltalio.commonsdk.base.BaseLazyFragment;
import com.taltalio.commonsdk.cusView.rvItemDecoration.GridSpacingItemDecoration;
import com.taltalio.commonsdk.entity.ETErrorHandlingInfo;
import com.taltalio.commonsdk.entity.ETWtCourse;
import com.taltalio.commonsdk.errorhandling.ErrorHandling;
import com.taltalio.commonsdk.listener.OnPreventQuickItemClickListener;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.other.OnCommonErrorHandlingCallback;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.module_main.R;
import com.taltalio.module_main.R2;

import java.util.ArrayList;
import java.util.List;

public class FindCourseFragment extends BaseLazyFragment {

    @BindView(R2.id.iv_course_list)
    RecyclerView ivCourseList;
    @BindView(R2.id.iv_refresh)
    SmartRefreshLayout ivRefresh;
    @BindView(R2.id.iv_content_container)
    LinearLayout ivContentContainer;

    private CourseWtListAdapter courseWtListAdapter;
    private ErrorHandling<ETErrorHandlingInfo> errorHandling;

    /**
     * Page for the request being made; starts at 1.
     */
    private int pageNum = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_find_course;
    }

    @Override
    protected void onInit() {
        setupErrorHandling();
        setupCourseList();
    }

    @Override
    protected void start() {
        loadPageForFirst();
    }

    @Override
    protected void onListener() {
        ivRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadPageForLoadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadPage();
            }
        });
    }

    private void loadPageForFirst() {
        // Puts the error container into state 3 before the request is sent.
        errorHandling.loadFail(null, 3);
        loadPage();
    }

    private void loadPage() {
        // A refresh always restarts at page 1 and later replaces the list.
        pageNum = 1;
        networkLoadCourseList(true);
    }

    private void loadPageForLoadMore() {
        // Raised before the request and lowered by the failure callbacks: page 2 becomes 3, and if
        // that request fails it returns to 2, so the next load-more asks for 3 again.
        pageNum++;
        networkLoadCourseList(false);
    }

    private void setupErrorHandling() {
        errorHandling = new ErrorHandling<>();
        errorHandling.setContainerView(ivContentContainer, new OnCommonErrorHandlingCallback() {
            @Override
            protected void onClickCommon(ImageView errorHandlingIcon, TextView errorHandlingText) {
                // Tapping the error view repeats the whole first load, including state 3.
                loadPageForFirst();
            }
        });
    }

    private void setCourseListData(boolean isRefresh, List<ETWtCourse> courseList) {
        if (courseList.size() == 0) {
            if (isRefresh) {
                finishRefresh();
                // An empty refresh turns load-more off, empties the adapter and shows the
                // no-courses message with code 1.
                ivRefresh.setEnableLoadMore(false);
                getCourseWtListAdapter().setList(courseList);
                errorHandling.loadFail(new ETErrorHandlingInfo("暂无课程"), 1);
            } else {
                // An empty later page marks the end, so the footer stops offering more.
                finishLoadMoreWithNoMoreData();
            }
        } else {
            if (isRefresh) {
                finishRefresh();
                // Turned back on here because an earlier empty refresh may have disabled it.
                ivRefresh.setEnableLoadMore(true);
                getCourseWtListAdapter().setList(courseList);
                errorHandling.loadSuccess();
            } else {
                finishLoadMore();
                // Later pages are appended after the items already shown.
                getCourseWtListAdapter().addData(courseList);
            }
        }
    }

    private void setupCourseList() {
        ivCourseList.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        // Grid size does not depend on the adapter contents.
        ivCourseList.setHasFixedSize(true);
        GridSpacingItemDecoration decoration = new GridSpacingItemDecoration(2,
                (int) getResources().getDimension(R.dimen.dp_15),
                (int) getResources().getDimension(R.dimen.dp_15),
                true);

        ivCourseList.addItemDecoration(decoration);
        ivCourseList.setAdapter(getCourseWtListAdapter());
    }

    private CourseWtListAdapter getCourseWtListAdapter() {
        // Created once on first use; setupCourseList and the click callback share this instance.
        if (courseWtListAdapter == null) {
            courseWtListAdapter = new CourseWtListAdapter(R.layout.item_wt_course);
            courseWtListAdapter.setOnItemClickListener(new OnPreventQuickItemClickListener() {
                @Override
                public void onNoDoubleItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    // Looks the item up at click time, so it uses the adapter's current data.
                    StartManager.actionStartCourseWtDetail(getCourseWtListAdapter().getItem(position), 1);
                }
            });
        }
        return courseWtListAdapter;
    }

    private void finishRefresh() {
        ivRefresh.finishRefresh();
    }

    private void finishLoadMore() {
        ivRefresh.finishLoadMore();
    }

    /**
     * Passing false marks the load-more in the footer as failed.
     */
    private void finishLoadMore(boolean result) {
        ivRefresh.finishLoadMore(result);
    }

    private void finishLoadMoreWithNoMoreData() {
        ivRefresh.finishLoadMoreWithNoMoreData();
    }

    private void networkLoadCourseList(boolean isRefresh) {
        final ETRQCommonCourse requestBody = new ETRQCommonCourse();
        requestBody.pageNum = pageNum;
        // Sends 20 items per page and an empty course name.
        requestBody.pageSize = 20;
        requestBody.courseName = "";

        Api.g(ApiService.getApiTeaching().loadFindCourseList(HttpRequestUtils.body(requestBody)),
                this, null, new OnNetWorkResponse<ETRPPagination<ETWtCourse>>() {
                    @Override
                    public void onSuccess(ETRPPagination<ETWtCourse> data) {
                        // A null data field is treated as an empty page, so setCourseListData
                        // never calls size on null.
                        setCourseListData(isRefresh, EmptyUtils.isNotNull(data.data) ? data.data : new ArrayList<ETWtCourse>());
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        // A failed load-more undoes the page increment and keeps the items shown;
                        // a failed refresh resets to page 1 and shows the error with code 2.
                        if (!isRefresh) {
                            pageNum = pageNum - 1;
                            finishLoadMore(false);
                        } else {
                            pageNum = 1;
                            finishRefresh();
                            errorHandling.loadFail(new ETErrorHandlingInfo(errCode, errMsg), 2);
                        }
                    }

                    @Override
                    public void onError(Throwable e, int errCode, String errMsg) {
                        // Same handling as onFail, except that the error view gets code 0.
                        if (!isRefresh) {
                            pageNum = pageNum - 1;
                            finishLoadMore(false);
                        } else {
                            pageNum = 1;
                            finishRefresh();
                            errorHandling.loadFail(new ETErrorHandlingInfo(errCode, errMsg), 0);
                        }
                    }
                });
    }
}
