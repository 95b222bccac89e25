/*
 * Lists the courses the current user is studying, fetched in pages of 20 with pull-to-refresh and
 * load-more. start and the error view's retry both go through loadPageForFirst, which sets the
 * error container to state 3 and then loads page 1. A refresh resets pageNum to 1, and a load-more
 * increments it before networkLoadCourseList runs. Successful results go to setCourseListData,
 * which replaces or appends items; the failure callbacks undo the paging step.
 */
package com.taltalio.module_course.page;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.taltalio.commonsdk.adapter.CourseWtListAdapter;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQCommonCourse;
import com.taltalio.commonsdk.api.response.ETRPPagination;
import com.taltalio.commonsdk.base.CommonTitleActivity;
import com.taltalio.commonsdk.cusView.rvItemDecoration.DGJReduceItemDecoration;
import com.taltalio.commonsdk.entity.ETErrorHandlingInfo;
import com.taltalio.commonsdk.entity.ETWtCourse;
import com.taltalio.commonsdk.errorhandling.ErrorHandling;
import com.taltalio.commonsdk.listener.OnPreventQuickItemClickListener;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.other.OnCommonErrorHandlingCallback;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.module_course.R;
import com.taltalio.module_course.R2;

import java.util.ArrayList;
import java.util.List;

/**
 * 简化的课程列表-我学习的课程
 */
@Route(path = "/course/CourseWtListForMyStudy")
public class CourseWtListForMyStudyActivity extends CommonTitleActivity {
    @BindView(R2.id.iv_list)
    RecyclerView ivCourseList;
    @BindView(R2.id.iv_refresh)
    SmartRefreshLayout ivRefresh;
    @BindView(R2.id.iv_page_container)
    LinearLayout ivPageContainer;

    /**
     * One-based page index sent with each request; refresh sets it to 1, load-more adds one, and a
     * failed load-more takes that one back.
     */
    private int pageNum = 1;


    @Override
    protected int getLayoutId() {
        return R.layout.list_common;
    }

    @Override
    protected void onInit() {
        ivPageContainer.setBackgroundColor(ResUtils.parseColor(R.color.colorWhite));
        setupCourseList();
        setupErrorHandling();
    }

    @Override
    protected void onListener() {
        // One listener serves both gestures: pulling down reloads from page 1, and pulling up
        // fetches the next page.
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

    @Override
    protected void start() {
        loadPageForFirst();
    }

    @Override
    protected void setupTitle() {
        setTitle("我学的课");
    }


    private void loadPageForFirst() {
        // Puts the error container into state 3 before the first request; loadPage then starts a
        // refresh-mode load of page 1.
        errorHandling.loadFail(null, 3);
        loadPage();
    }

    private void loadPage() {
        pageNum = 1;
        networkLoadCourseList(true);
    }

    private void loadPageForLoadMore() {
        // Incremented before the request so that it names the page being asked for; onFail and
        // onError undo the step if the request fails.
        pageNum++;
        networkLoadCourseList(false);
    }

    private ErrorHandling<ETErrorHandlingInfo> errorHandling;

    private void setupErrorHandling() {
        errorHandling = new ErrorHandling<>();
        errorHandling.setContainerView(ivPageContainer, new OnCommonErrorHandlingCallback() {
            @Override
            protected void onClickCommon(ImageView errorImage, TextView errorText) {
                // Tapping the error view retries the whole first load, not just the failed page.
                loadPageForFirst();
            }

            @Override
            protected void onEmptyLayout(ImageView errorImage, TextView errorText, ETErrorHandlingInfo errorHandlingInfo) {
                errorImage.setImageDrawable(ResUtils.parseDrawable(R.drawable.ic_fail_course_empty));
            }

            @Override
            protected String onEmptyHint() {
                return "您还没有学习的课程";
            }
        });
    }

    /**
     * Applies one fetched page: isRefresh chooses between replacing the list and appending to it,
     * and an empty page ends paging. For example, a refresh returning 20 items replaces the list,
     * enables load-more and shows content; a later load-more returning 0 items calls
     * finishLoadMoreWithNoMoreData and keeps the existing items.
     */
    private void setCourseListData(boolean isRefresh, List<ETWtCourse> data) {
        if (data.size() == 0) {
            if (isRefresh) {
                finishRefresh();
                // With nothing on the first page, load-more is switched off and the list is
                // cleared with the empty result before the empty state (1) is shown.
                ivRefresh.setEnableLoadMore(false);
                getCourseWtListAdapter().setList(data);
                errorHandling.loadFail(new ETErrorHandlingInfo("暂无课程"), 1);
            } else {
                finishLoadMoreWithNoMoreData();
            }
        } else {
            if (isRefresh) {
                finishRefresh();
                // Load-more is re-enabled on every non-empty refresh, since an earlier empty
                // refresh may have turned it off.
                ivRefresh.setEnableLoadMore(true);
                getCourseWtListAdapter().setList(data);
                errorHandling.loadSuccess();
            } else {
                finishLoadMore();
                // Appended pages keep earlier items; a short but non-empty page still leaves
                // load-more on, so the end is only detected by a later empty page.
                getCourseWtListAdapter().addData(data);
            }
        }
    }

    private void setupCourseList() {
        ivCourseList.setLayoutManager(new LinearLayoutManager(this));
        DGJReduceItemDecoration divider = new DGJReduceItemDecoration(
                (int) ResUtils.parseDimen(com.taltalio.commonsdk.R.dimen.dp_m_5)
                , (int) ResUtils.parseDimen(com.taltalio.commonsdk.R.dimen.dp_5)
                , (int) ResUtils.parseDimen(com.taltalio.commonsdk.R.dimen.dp_5));
        ivCourseList.addItemDecoration(divider);
        ivCourseList.setHasFixedSize(true);
        ivCourseList.setAdapter(getCourseWtListAdapter());
    }


    private CourseWtListAdapter courseWtListAdapter;

    /**
     * Created lazily and cached, with the click listener attached only once; both setupCourseList
     * and the click handler go through this getter.
     */
    private CourseWtListAdapter getCourseWtListAdapter() {
        if (courseWtListAdapter == null) {
            courseWtListAdapter = new CourseWtListAdapter(R.layout.item_wt_course_4);
            courseWtListAdapter.setOnItemClickListener(new OnPreventQuickItemClickListener() {
                @Override
                public void onNoDoubleItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    // Opens the course detail for the item at the tapped position, passing 2 as
                    // the second argument.
                    StartManager.actionStartCourseWtDetail(getCourseWtListAdapter().getItem(position), 2);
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

    private void finishLoadMore(boolean success) {
        ivRefresh.finishLoadMore(success);
    }

    private void finishLoadMoreWithNoMoreData() {
        ivRefresh.finishLoadMoreWithNoMoreData();
    }

    private void networkLoadCourseList(boolean isRefresh) {
        ETRQCommonCourse request = new ETRQCommonCourse();
        request.pageNum = pageNum;
        request.pageSize = 20;
        // No loading dialog is passed; progress shows only through the refresh layout and the
        // error container.
        Api.g(ApiService.getApiTeaching().loadCourseWtListForMyStudy(HttpRequestUtils.body(request))
                , CourseWtListForMyStudyActivity.this
                , null
                , new OnNetWorkResponse<ETRPPagination<ETWtCourse>>() {
                    @Override
                    public void onSuccess(ETRPPagination<ETWtCourse> data) {
                        // A null data field is treated as an empty page, which setCourseListData
                        // turns into the empty state or the no-more-data footer.
                        setCourseListData(isRefresh, EmptyUtils.isNotNull(data.data) ? data.data : new ArrayList<>());
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        // A failed load-more restores pageNum, e.g. 3 back to 2, so the next
                        // pull-up asks for page 3 again, and the list keeps its items.
                        if (!isRefresh) {
                            pageNum--;
                            finishLoadMore(false);
                        } else {
                            // A failed refresh resets paging and shows the failure view; onFail
                            // passes state 2 and onError passes state 0.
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

}
