/*
 * Shows the members of the current class as a paged list with pull-to-refresh, load-more, and a
 * header with the total student count. A refresh resets pageNum to 1 and replaces the list. A
 * load-more first increments pageNum, then either appends the page or, on failure, steps the
 * number back. Every request goes through networkLoadCoursePlanList, whose callbacks pass the page
 * to setClassMemberListData or roll back the page state. The errorHandling cover over
 * ivContentContainer reports refresh outcomes, and its click restarts the first load.
 */
package com.taltalio.module_study;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQCommonCourse;
import com.taltalio.commonsdk.api.response.ETRPPagination;
import com.taltalio.commonsdk.base.BaseLazyFragment;
import com.taltalio.commonsdk.cusView.rvItemDecoration.DividerSpacingItemDecoration;
import com.taltalio.commonsdk.entity.ETErrorHandlingInfo;
import com.taltalio.commonsdk.entity.ETWtStudent;
import com.taltalio.commonsdk.errorhandling.ErrorHandling;
import com.taltalio.commonsdk.manager.CourseManager;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.other.OnCommonErrorHandlingCallback;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.ErrorHandlingUtils;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.module_study.adapter.CourseWtStudyClassMemberListAdapter;

import java.util.ArrayList;
import java.util.List;

public class CourseWtStudyClassMemberFragment extends BaseLazyFragment {

    @BindView(R2.id.iv_class_member_number)
    TextView ivClassMemberNumber;

    @BindView(R2.id.iv_class_member_list)
    RecyclerView ivClassMemberList;

    @BindView(R2.id.iv_content_container)
    LinearLayout ivContentContainer;

    @BindView(R2.id.iv_refresh)
    SmartRefreshLayout ivRefresh;

    /**
     * Created lazily by getClassMemberListAdapter; reach it through that getter so setup and data
     * updates share one instance.
     */
    private CourseWtStudyClassMemberListAdapter courseWtStudyClassMemberListAdapter;


    /**
     * 1-based page of the request in flight; it changes before the request is sent, so the failure
     * callbacks must undo the change.
     */
    private int pageNum = 1;

    /**
     * Built in setupErrorHandling; loadPageForFirst uses it, so it must exist before start() runs.
     */
    private ErrorHandling<ETErrorHandlingInfo> errorHandling;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_course_wt_study_class_member;
    }

    @Override
    protected void onInit() {
        setupErrorHandling();
        setupPlanList();
        setupRefresh();
    }

    @Override
    protected void onListener() {
        ivRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page number is incremented before requesting. From page 2 this asks for page
                // 3; if that fails, the callback sets it back to 2, so the next attempt asks for
                // page 3 again.
                pageNum++;
                networkLoadCoursePlanList(false);
            }
        });

        ivRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Unlike loadPageForFirst, this skips the loadFail(null, 3) call and simply
                // restarts from page 1.
                loadPage();
            }
        });
    }

    @Override
    protected void start() {
        loadPageForFirst();
    }

    private void loadPageForFirst() {
        // Sets the cover to kind 3 before the first request; the cover's retry click also comes
        // through here.
        errorHandling.loadFail(null, 3);
        loadPage();
    }

    private void loadPage() {
        // Passing true makes the result replace the list instead of being appended to it.
        pageNum = 1;
        networkLoadCoursePlanList(true);
    }

    private void setupPlanList() {
        ivClassMemberList.setLayoutManager(new LinearLayoutManager(getActivity()));
        ivClassMemberList.addItemDecoration(new DividerSpacingItemDecoration((int) ResUtils.parseDimen(R.dimen.dp_15), 1, (int) ResUtils.parseDimen(R.dimen.dp_5), true));
        ivClassMemberList.setNestedScrollingEnabled(false);
        ivClassMemberList.setAdapter(getClassMemberListAdapter());
    }

    private CourseWtStudyClassMemberListAdapter getClassMemberListAdapter() {
        if (courseWtStudyClassMemberListAdapter == null) {
            courseWtStudyClassMemberListAdapter = new CourseWtStudyClassMemberListAdapter(R.layout.item_course_wt_class_member);
        }
        return courseWtStudyClassMemberListAdapter;
    }

    private void setupErrorHandling() {
        errorHandling = new ErrorHandling<>();
        errorHandling.setContainerView(ivContentContainer, new OnCommonErrorHandlingCallback() {
            @Override
            protected void onClickCommon(ImageView operateImage, TextView operateText) {
                loadPageForFirst();
            }

            @Override
            protected String onEmptyHint() {
                return "暂无班级成员";
            }
        });
    }

    private void resetErrorHandlingLayoutHeight() {
        int minHeight = ((CourseWtStudyActivity) getActivity()).getMinContentContainerHeight();

        View emptyView = ErrorHandlingUtils.resetRootViewHeight(R.layout.error_handling_empty, minHeight);
        View errorView = ErrorHandlingUtils.resetRootViewHeight(R.layout.error_handling_error, minHeight);
        View failView = ErrorHandlingUtils.resetRootViewHeight(R.layout.error_handling_fail, minHeight);
        View successView = ErrorHandlingUtils.resetRootViewHeight(R.layout.first_load_success_view, minHeight);

        errorHandling.registerCover(1, emptyView);
        errorHandling.registerCover(0, errorView);
        errorHandling.registerCover(2, failView);
        errorHandling.registerCover(3, successView);
    }


    /**
     * Applies one page of results. isRefresh chooses between replacing and appending. An empty
     * page shows the empty state on a refresh, or ends load-more otherwise.
     */
    private void setClassMemberListData(boolean isRefresh, List<ETWtStudent> classMemberList) {
        if (classMemberList.size() == 0) {
            if (isRefresh) {
                finishRefresh();
                // An empty first page disables both gestures, so only the cover's click can start
                // a new load.
                ivRefresh.setEnableRefresh(false);
                ivRefresh.setEnableLoadMore(false);
                // Setting the empty list clears rows left from an earlier refresh.
                getClassMemberListAdapter().setList(classMemberList);
                errorHandling.loadFail(null, 1);
            } else {
                // An empty later page means the previous page was the last, so the layout stops
                // offering load-more.
                finishLoadMoreWithNoMoreData();
            }
        } else {

            if (isRefresh) {
                finishRefresh();
                // Turns the gestures back on after an earlier empty or failed refresh disabled
                // them.
                ivRefresh.setEnableRefresh(true);
                ivRefresh.setEnableLoadMore(true);
                getClassMemberListAdapter().setList(classMemberList);
                errorHandling.loadSuccess();
            } else {
                finishLoadMore();
                getClassMemberListAdapter().addData(classMemberList);
            }

        }

    }

    /**
     * Requests page pageNum, with 10 rows per page, for the class that CourseManager reports as
     * current. The callbacks capture isRefresh to decide how results and failures are handled.
     */
    private void networkLoadCoursePlanList(boolean isRefresh) {
        ETRQCommonCourse request = new ETRQCommonCourse();
        request.classId = CourseManager.getInstance().getCurrentClassId();
        request.pageNum = pageNum;
        request.pageSize = 10;
        Api.request(ApiService.getApiTeaching().loadCourseWtStudentsByClassId(HttpRequestUtils.body(request)), CourseWtStudyClassMemberFragment.this, null, new OnNetWorkResponse<ETRPPagination<ETWtStudent>>() {
            @Override
            public void onSuccess(ETRPPagination<ETWtStudent> result) {
                // The header uses result.total, the count across all pages, not the number of rows
                // loaded so far.
                ivClassMemberNumber.setText("学生（" + result.total + "人）");
                // A null data field becomes an empty list, which is handled as an empty page.
                setClassMemberListData(isRefresh, EmptyUtils.isNotNull(result.data) ? result.data : new ArrayList<>());
            }

            @Override
            public void onFail(int code, String msg) {
                if (!isRefresh) {
                    // A failed load-more undoes the increment from onLoadMore and ends the load as
                    // unsuccessful. The rows already shown stay in place.
                    pageNum--;
                    finishLoadMore(false);
                } else {
                    // A failed refresh disables both gestures and shows cover kind 2; a retry goes
                    // through the cover.
                    pageNum = 1;
                    ivRefresh.setEnableRefresh(false);
                    ivRefresh.setEnableLoadMore(false);
                    errorHandling.loadFail(new ETErrorHandlingInfo(code, msg), 2);
                    finishRefresh();
                }
            }


            @Override
            public void onError(Throwable e, int code, String msg) {
                // Same rollback as onFail; only the kind passed to loadFail differs (0 here).
                if (!isRefresh) {
                    pageNum--;
                    finishLoadMore(false);
                } else {
                    pageNum = 1;
                    ivRefresh.setEnableRefresh(false);
                    ivRefresh.setEnableLoadMore(false);
                    errorHandling.loadFail(new ETErrorHandlingInfo(code, msg), 0);
                    finishRefresh();
                }
            }
        });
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

    private void setupRefresh() {
    }
}
