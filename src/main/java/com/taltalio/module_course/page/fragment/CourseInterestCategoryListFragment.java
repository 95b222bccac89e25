/*
 * Shows the interest courses of one category, whose id arrives in the fragment arguments, as a
 * paged list with pull-to-refresh and load-more. start requests state 3 from the error handling
 * and then refreshes. A refresh resets pageNum to 1 and a load-more increments it, and each
 * request asks for 20 courses of that category for the current user. A refresh replaces the list
 * and a load-more appends to it; on a failed request a load-more rolls pageNum back and a refresh
 * resets it to 1. Tapping a course opens its detail page.
 */
package com.taltalio.module_course.page.fragment;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.taltalio.commonsdk.adapter.CourseInterestListAdapter;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQCommonCourse;
import com.taltalio.commonsdk.api.response.ETRPPagination;
import com.taltalio.commonsdk.base.BaseLazyFragment;
import com.taltalio.commonsdk.cusView.rvItemDecoration.DividerSpacingItemDecoration;
import com.taltalio.commonsdk.entity.ETErrorHandlingInfo;
import com.taltalio.commonsdk.entity.ETInterestCourse;
import com.taltalio.commonsdk.errorhandling.ErrorHandling;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.commonsdk.manager.UserManager;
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
 * 兴趣课程某类别的课程列表
 */

public class CourseInterestCategoryListFragment extends BaseLazyFragment {

    private static final String TAG = "CourseInterestCategoryListFragment";

    /**
     * Argument key under which the caller stores the category id read in onInit.
     */
    public static final String MARK_LABEL_ID = "labelId";

    @BindView(R2.id.iv_interest_course_list)
    RecyclerView ivInterestCourseList;
    @BindView(R2.id.iv_refresh)
    SmartRefreshLayout ivRefresh;
    @BindView(R2.id.iv_content_container)
    LinearLayout ivContentContainer;

    /**
     * Created lazily by getInterestCourseListAdapter, which also attaches the item click listener.
     */
    private CourseInterestListAdapter interestCourseListAdapter;

    /**
     * 类别id
     */
    private String labelId = "";

    /**
     * 错误处理
     */
    private ErrorHandling<ETErrorHandlingInfo> errorHandling;
    /**
     * 当前页号
     */
    private int pageNum = 1;
    private boolean isFirstLoad = true;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_course_interest_category_list;
    }

    @Override
    protected void onInit() {
        // Without arguments labelId keeps its initial ""; with arguments but no such key,
        // getString returns null.
        if (getArguments() != null) {
            labelId = getArguments().getString(MARK_LABEL_ID);
        }
        Log.d(TAG, "onInit: labelId = " + labelId);
        setupErrorHandling();
        setupInterestCourseList();
    }

    @Override
    protected void onListener() {
        // Pull-down maps to loadRefresh and pull-up maps to loadLoadMore.
        ivRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadLoadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadRefresh();
            }
        });
    }

    @Override
    protected void start() {
        load();
    }

    /**
     * Initial and retry entry point: sets error-handling state 3, then loads page 1.
     */
    private void load() {
        errorHandling.loadFail(null, 3);
        loadRefresh();
    }

    /**
     * The page number is advanced before the request; the failure callbacks undo it. Example: on
     * page 2, load-more asks for page 3, and a failure puts pageNum back to 2.
     */
    private void loadLoadMore() {
        pageNum++;

        networkInterestCourseListByCategoryId(false);
    }

    /**
     * A refresh always starts from page 1, whatever page load-more has reached.
     */
    private void loadRefresh() {
        pageNum = 1;

        networkInterestCourseListByCategoryId(true);
    }

    private void setupErrorHandling() {
        errorHandling = new ErrorHandling<>();

        // Retry on a cover reruns load, which starts again from page 1.
        errorHandling.setContainerView(ivContentContainer, new OnCommonErrorHandlingCallback() {

            @Override
            protected void onClickCommon(ImageView ivTip, TextView tvRetry) {
                load();
            }
        });
    }


    private void setupInterestCourseList() {
        int screen = ScreenUtils.getScreenHeight();
        // Both entries of extraLayoutSpace are set to the screen height, so about one extra screen
        // of rows is laid out beyond the visible area at each end.
        LinearLayoutManager llm = new LinearLayoutManager(getActivity()) {
            @Override
            protected void calculateExtraLayoutSpace(@NonNull RecyclerView.State state, int[] extraLayoutSpace) {
                //0代表RecyclerView测量时水平方向上向额外的layout空间,1代表垂直方向
                extraLayoutSpace[0] = screen;
                extraLayoutSpace[1] = screen;
            }
        };

        ivInterestCourseList.setLayoutManager(llm);
        ivInterestCourseList.addItemDecoration(new DividerSpacingItemDecoration((int) ResUtils.parseDimen(R.dimen.dp_5),
                1, 0, false));
        // Declares that content changes do not change the RecyclerView's own size.
        ivInterestCourseList.setHasFixedSize(true);
        // Keeps up to 30 off-screen item views cached for reuse without rebinding.
        ivInterestCourseList.setItemViewCacheSize(30);
        ivInterestCourseList.setDrawingCacheEnabled(true);
        ivInterestCourseList.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        ivInterestCourseList.setAdapter(getInterestCourseListAdapter());
    }

    /**
     * Creates the adapter only once; the item click listener and the scroll listener (which only
     * calls super) are added at that first creation.
     */
    private CourseInterestListAdapter getInterestCourseListAdapter() {
        if (interestCourseListAdapter == null) {
            interestCourseListAdapter = new CourseInterestListAdapter(R.layout.item_interest_course);
            interestCourseListAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    // Opens the detail page with the tapped course's id and image.
                    StartManager.actionStartCourseInterestDetail(getInterestCourseListAdapter().getItem(position).courseId,
                            getInterestCourseListAdapter().getItem(position).courseImg);
                }
            });

            ivInterestCourseList.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }
            });
        }
        return interestCourseListAdapter;
    }

    /**
     * Four cases: refresh with items replaces the list, turns load-more on and shows content;
     * refresh with none clears the list, turns load-more off and shows the empty cover; load-more
     * with items appends; load-more with none marks no more data.
     */
    private void setInterestCourseListData(boolean isRefresh, List<ETInterestCourse> items) {
        if (items.size() == 0) {
            if (isRefresh) {
                finishRefresh();
                ivRefresh.setEnableLoadMore(false);
                getInterestCourseListAdapter().setList(items);
                // The list is emptied first, so rows from an earlier refresh are not left behind
                // the empty cover.
                errorHandling.loadFail(new ETErrorHandlingInfo("暂无课程"), 1);
            } else {
                // pageNum is not rolled back here. Example: if page 3 comes back empty, pageNum
                // stays 3.
                finishLoadMoreWithNoMoreData();
            }
        } else {
            if (isRefresh) {
                finishRefresh();
                ivRefresh.setEnableLoadMore(true);
                getInterestCourseListAdapter().setList(items);
                errorHandling.loadSuccess();
            } else {
                finishLoadMore();
                getInterestCourseListAdapter().addData(items);
            }
        }
    }

    private void autoRefresh() {
        ivRefresh.autoRefresh();
    }

    private void finishRefresh() {
        ivRefresh.finishRefresh();
    }

    private void finishLoadMore() {
        ivRefresh.finishLoadMore();
    }

    /**
     * Variant taking a success flag; the failure paths pass false.
     */
    private void finishLoadMore(boolean isSuccess) {
        ivRefresh.finishLoadMore(isSuccess);
    }

    private void finishLoadMoreWithNoMoreData() {
        ivRefresh.finishLoadMoreWithNoMoreData();
    }

    /**
     * 由某个类别id 加载某类别的课程列表
     */
    private void networkInterestCourseListByCategoryId(final boolean isRefresh) {
        ETRQCommonCourse rq = new ETRQCommonCourse();
        rq.pageNum = pageNum;
        // The page size is fixed at 20, and pageNum selects which page is returned.
        rq.pageSize = 20;
        rq.categoryId = labelId;
        rq.userId = UserManager.getInstance().getCurrentUserId();

        Api.g(ApiService.getApiTraining().loadInterestCourseListByCategoryId(HttpRequestUtils.body(rq)),
                CourseInterestCategoryListFragment.this, null, new OnNetWorkResponse<ETRPPagination<ETInterestCourse>>() {
                    @Override
                    public void onSuccess(ETRPPagination<ETInterestCourse> pagination) {

                        // Null page data is treated as an empty page, so it follows the no-items
                        // branch.
                        List<ETInterestCourse> realData = EmptyUtils.isNotNull(pagination.data) ? pagination.data : new ArrayList<>();

                        setInterestCourseListData(isRefresh, realData);
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        // A failed load-more undoes its increment and closes the footer as
                        // unsuccessful. A failed refresh resets to page 1 and selects state 2;
                        // onError below does the same with state 0.
                        if (!isRefresh) {
                            pageNum--;
                            finishLoadMore(false);
                        } else {
                            pageNum = 1;
                            finishRefresh();
                            errorHandling.loadFail(new ETErrorHandlingInfo(errorCode, errorMsg), 2);
                        }
                    }

                    @Override
                    public void onError(Throwable e, int errorCode, String errorMsg) {
                        if (!isRefresh) {
                            pageNum--;
                            finishLoadMore(false);
                        } else {
                            pageNum = 1;
                            finishRefresh();
                            errorHandling.loadFail(new ETErrorHandlingInfo(errorCode, errorMsg), 0);
                        }
                    }
                });
    }

}
