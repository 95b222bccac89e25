/*
 * Shows the plans associated with the current course inside a CourseInterestDetailActivity, ten
 * per page, with error covers sized to a height the activity supplies. onInit builds the covers
 * and the list, and turns off both refresh and load-more. start then runs loadPageForFirst, which
 * shows cover 3 and requests page 1 for the course id held by CourseManager.
 * networkLoadCoursePlanList passes each reply to setPlanCourseListData, which replaces or appends
 * the adapter data and re-enables the two gestures only after a non-empty first page. pageNum is
 * the shared page cursor: the load-more listener advances it, and a failed load-more rolls it
 * back.
 */
package com.taltalio.module_course.page.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.taltalio.commonsdk.adapter.CoursePlanListAdapter;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQCommonCourse;
import com.taltalio.commonsdk.api.response.ETRPPagination;
import com.taltalio.commonsdk.base.BaseLazyFragment;
import com.taltalio.commonsdk.cusView.rvItemDecoration.DividerSpacingItemDecoration;
import com.taltalio.commonsdk.entity.ETErrorHandlingInfo;
import com.taltalio.commonsdk.entity.ETPlanCourse;
import com.taltalio.commonsdk.errorhandling.ErrorHandling;
import com.taltalio.commonsdk.manager.CourseManager;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.other.OnCommonErrorHandlingCallback;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.ErrorHandlingUtils;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.module_course.R;
import com.taltalio.module_course.R2;
import com.taltalio.module_course.page.CourseInterestDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class CourseInterestAssociatedPlanFragment extends BaseLazyFragment {
    @BindView(R2.id.iv_plan_list)
    RecyclerView ivPlanList;
    @BindView(R2.id.iv_refresh)
    SmartRefreshLayout ivRefresh;
    @BindView(R2.id.iv_content_container)
    LinearLayout ivContentContainer;

    private ErrorHandling<ETErrorHandlingInfo> errorHandling;

    /**
     * Page number sent by the next request, starting at 1; it holds the last page requested.
     */
    private int pageNum = 1;

    @Override
    protected int getLayoutId()
    {
        return R.layout.fragment_course_interest_associated_plan;
    }

    @Override
    protected void onInit()
    {
        setupErrorHandling();

        setupPlanList();

        setupRefresh();
    }

    @Override
    protected void onListener()
    {
        // The page is advanced before the request so the new number is sent; a failure in the
        // callback steps it back, e.g. 2 returns to 1 and the next pull retries page 2.
        ivRefresh.setOnLoadMoreListener(new OnLoadMoreListener()
        {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout)
            {
                pageNum += 1;

                networkLoadCoursePlanList(false);
            }
        });

        // Pull-to-refresh reloads from page 1 without showing the cover first.
        ivRefresh.setOnRefreshListener(new OnRefreshListener()
        {
            @Override
            public void onRefresh(RefreshLayout refreshLayout)
            {
                loadPage();
            }
        });
    }

    @Override
    protected void start()
    {
        loadPageForFirst();
    }

    private void setupRefresh()
    {
        // Both gestures stay off until setPlanCourseListData receives a non-empty first page, so
        // refresh and paging become possible only once a list is shown.
        ivRefresh.setEnableRefresh(false);
        ivRefresh.setEnableLoadMore(false);
    }

    private void loadPageForFirst()
    {
        // Covers the content with code 3, which resetErrorHandlingLayoutHeight registers to the
        // first_load_success_view layout, until a reply arrives; a tap on any cover also comes
        // back here.
        errorHandling.loadFail(null, 3);

        loadPage();
    }

    private void loadPage()
    {
        // Refresh restarts paging from the first page, and its reply replaces the list.
        pageNum = 1;

        networkLoadCoursePlanList(true);
    }

    private void setupPlanList()
    {
        ivPlanList.setLayoutManager(new LinearLayoutManager(getActivity()));

        ivPlanList.addItemDecoration(new DividerSpacingItemDecoration((int) ResUtils.parseDimen(R.dimen.dp_5), 1, 0, false));

        ivPlanList.setNestedScrollingEnabled(false);

        ivPlanList.setAdapter(getPlanCourseListAdapter());
    }

    private CoursePlanListAdapter planCourseListAdapter;

    /**
     * Creates the adapter once and reuses it, so the item-click listener is attached once and list
     * updates go to the adapter that the RecyclerView shows.
     */
    private CoursePlanListAdapter getPlanCourseListAdapter()
    {
        if (planCourseListAdapter == null)
        {
            planCourseListAdapter = new CoursePlanListAdapter(R.layout.item_plan_course);

            planCourseListAdapter.setOnItemClickListener(new OnItemClickListener()
            {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position)
                {
                    // Opens the plan detail with the plan id and image of the clicked row.
                    StartManager.actionStartCoursePlanDetail(getPlanCourseListAdapter().getItem(position).planId, getPlanCourseListAdapter().getItem(position).planImg);
                }
            });
        }

        return planCourseListAdapter;
    }


    /**
     * 设置错误提示
     */
    private void setupErrorHandling()
    {
        errorHandling = new ErrorHandling<>();

        // A tap on any cover retries through loadPageForFirst; this is the only way to reload
        // after an empty or failed first page, because those cases switch refresh and load-more
        // off.
        errorHandling.setContainerView(ivContentContainer, new OnCommonErrorHandlingCallback() {
            @Override
            protected void onClickCommon(ImageView emptyCover, TextView errorHandlingContent)
            {
                loadPageForFirst();
            }

            @Override
            protected String onEmptyHint()
            {
                return "暂无计划";
            }
        });

        // Runs after the ErrorHandling instance is created, since it registers covers on it.
        resetErrorHandlingLayoutHeight();
    }

    private void resetErrorHandlingLayoutHeight()
    {
        // The cast needs the fragment to be attached to a CourseInterestDetailActivity; any other
        // host throws ClassCastException, and a null activity leads to a NullPointerException on
        // the call.
        int height = ((CourseInterestDetailActivity) getActivity()).getErrorHandlingHeight();
        // Each cover layout gets a root view whose height is set to the activity's value, so every
        // state takes the same height.
        View errorHandlingEmpty = ErrorHandlingUtils.resetRootViewHeight(R.layout.error_handling_empty, height);
        View errorHandlingError = ErrorHandlingUtils.resetRootViewHeight(R.layout.error_handling_error, height);
        View errorHandlingLoadFail = ErrorHandlingUtils.resetRootViewHeight(R.layout.error_handling_fail, height);
        View errorHandlingLoading = ErrorHandlingUtils.resetRootViewHeight(R.layout.first_load_success_view, height);

        // The codes match their uses in this class: 1 for an empty first page, 0 for onError, 2
        // for onFail and 3 before the first request.
        errorHandling.registerCover(1, errorHandlingEmpty);
        errorHandling.registerCover(0, errorHandlingError);
        errorHandling.registerCover(2, errorHandlingLoadFail);
        errorHandling.registerCover(3, errorHandlingLoading);
    }

    /**
     * An empty first page clears the adapter, disables both gestures and shows cover 1; an empty
     * later page marks that there is no more data; a non-empty first page replaces the data,
     * enables both gestures and removes the cover; a non-empty later page is appended. list must
     * not be null.
     */
    private void setPlanCourseListData(boolean isRefresh, List<ETPlanCourse> list)
    {
        if (list.size() == 0)
        {
            if (isRefresh)
            {
                finishRefresh();
                ivRefresh.setEnableRefresh(false);
                ivRefresh.setEnableLoadMore(false);

                getPlanCourseListAdapter().setList(list);

                errorHandling.loadFail(new ETErrorHandlingInfo("暂无课程"), 1);
            }
            else
            {
                finishLoadMoreWithNoMoreData();
            }
        }
        else
        {
            if (isRefresh)
            {
                finishRefresh();
                ivRefresh.setEnableRefresh(true);
                ivRefresh.setEnableLoadMore(true);

                getPlanCourseListAdapter().setList(list);

                errorHandling.loadSuccess();
            }
            else
            {
                finishLoadMore();

                getPlanCourseListAdapter().addData(list);
            }
        }
    }

    /**
     * 网络请求：加载计划列表
     */
    private void networkLoadCoursePlanList(final boolean isRefresh)
    {
        // Each request carries the current course id from the CourseManager singleton, pageNum and
        // a page size of 10.
        ETRQCommonCourse request = new ETRQCommonCourse();

        request.courseId = CourseManager.getInstance().getCurrentCourseId();
        request.pageNum = pageNum;
        request.pageSize = 10;


        // The callback captures isRefresh to choose the replace or the append branch once the
        // reply returns.
        Api.request(ApiService.getApiTraining().loadCourseInterestAssociatedPlanList(HttpRequestUtils.body(request)), this, null, new OnNetWorkResponse<ETRPPagination<ETPlanCourse>>() {
            @Override
            public void onSuccess(ETRPPagination<ETPlanCourse> result)
            {
                // A null data field becomes an empty list, so it goes through the empty-page
                // branch.
                setPlanCourseListData(isRefresh, EmptyUtils.isNotNull(result.data) ? result.data : new ArrayList<>());
            }

            @Override
            public void onFail(int errorCode, String errorMessage)
            {
                // A failed load-more steps pageNum back and keeps the rows already shown; a failed
                // first page resets pageNum to 1, turns both gestures off and shows cover 2 with
                // the server's code and message, which leaves a tap on the cover as the only way
                // to retry.
                if (!isRefresh)
                {
                    pageNum -= 1;
                    finishLoadMore(false);
                }
                else
                {
                    pageNum = 1;

                    ivRefresh.setEnableRefresh(false);
                    ivRefresh.setEnableLoadMore(false);

                    errorHandling.loadFail(new ETErrorHandlingInfo(errorCode, errorMessage), 2);
                    finishRefresh();
                }
            }

            @Override
            public void onError(Throwable e, int errorCode, String errorMessage)
            {
                // Handled the same way as onFail, except that a failed first page shows cover 0.
                if (!isRefresh)
                {
                    pageNum -= 1;
                    finishLoadMore(false);
                }
                else
                {
                    pageNum = 1;
                    ivRefresh.setEnableRefresh(false);
                    ivRefresh.setEnableLoadMore(false);

                    errorHandling.loadFail(new ETErrorHandlingInfo(errorCode, errorMessage), 0);
                    finishRefresh();
                }
            }
        });
    }

    private void finishRefresh()
    {
        ivRefresh.finishRefresh();
    }

    private void finishLoadMore()
    {
        ivRefresh.finishLoadMore();
    }

    private void finishLoadMore(boolean success)
    {
        ivRefresh.finishLoadMore(success);
    }

    private void finishLoadMoreWithNoMoreData()
    {
        ivRefresh.finishLoadMoreWithNoMoreData();
    }
}
