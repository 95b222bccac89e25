/*
 * Shows a paged list of courses for one category id passed in the fragment arguments, with
 * pull-to-refresh and pull-up load-more. onInit reads the id and builds the error container and
 * the list, and start triggers the first load. The refresh layout's listener drives every later
 * load. Every load goes through one network call that sends the shared pageNum, and a success is
 * routed into setCourseListData. That method replaces or appends adapter data and switches between
 * the list and the error or empty state. A failed load-more rolls pageNum back, so the next pull
 * asks for the same page again.
 */
package com.taltalio.module_study;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.taltalio.commonsdk.adapter.ZykCourseListAdapter;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQZyk;
import com.taltalio.commonsdk.api.response.ETRPPagination;
import com.taltalio.commonsdk.base.BaseLazyFragment;
import com.taltalio.commonsdk.cusView.rvItemDecoration.DGJReduceItemDecoration;
import com.taltalio.commonsdk.entity.ETErrorHandlingInfo;
import com.taltalio.commonsdk.entity.ETWtCourse;
import com.taltalio.commonsdk.entity.ETZykCourse;
import com.taltalio.commonsdk.errorhandling.ErrorHandling;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.commonsdk.manager.UserManager;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.other.OnCommonErrorHandlingCallback;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.util.ResUtils;

import java.util.ArrayList;
import java.util.List;

public class ZykJPCourseCategoryListFragment extends BaseLazyFragment {

    private static final String TAG = "CourseInterestCategoryListFragment";

    /**
     * Argument key for the category id, which is sent to the server as specialId.
     */
    public static final String MARK_LABEL_ID = "labelId";

    private ErrorHandling<ETErrorHandlingInfo> errorHandling;

    @BindView(R2.id.iv_interest_course_list)
    RecyclerView ivInterestCourseList;
    @BindView(R2.id.iv_refresh)
    SmartRefreshLayout ivRefresh;
    @BindView(R2.id.iv_content_container)
    RelativeLayout ivContentContainer;
    @BindView(R2.id.iv_shadow_line)
    View ivShadowLine;

    @BindView(R2.id.iv_total_course_number)
    TextView ivTotalCourseNumber;
    @BindView(R2.id.iv_total_course_number_container)
    LinearLayout ivTotalCourseNumberContainer;

    private ZykCourseListAdapter courseListAdapter;

    /**
     * Stays empty when the fragment has no arguments; if arguments exist but lack the key,
     * Bundle.getString leaves this null.
     */
    private String labelId = "";

    //当前第几页
    private int pageNum = 1;
    private boolean isFirstLoad = true;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_zyk_jp_course_category_list;
    }

    @Override
    protected void onInit() {
        if (getArguments() != null) {
            labelId = getArguments().getString(MARK_LABEL_ID);
        }
        Log.d(TAG, "onInit: labelId = " + labelId);

        // Both setup steps run before start(), and every load path uses errorHandling.
        setupErrorHandling();
        setupInterestCourseList();
    }

    @Override
    protected void onListener() {
        // Pull-up requests the next page and pull-down reloads from page 1.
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


    private void load() {
        // Puts the error container into state 3 before requesting page 1; the error view's retry
        // click also comes back through here.
        errorHandling.loadFail(null, 3);
        loadRefresh();
    }

    private void loadLoadMore() {
        // Incremented before the request; on failure it is decremented again. For example, after
        // page 2 a load-more asks for 3, and a failure drops it back to 2.
        pageNum++;

        networkInterestCourseListByCategoryId(false);
    }

    private void loadRefresh() {
        // Resetting to 1 makes the response replace the list rather than append to it.
        pageNum = 1;
        networkInterestCourseListByCategoryId(true);
    }


    private void setupErrorHandling() {
        errorHandling = new ErrorHandling<>();

        errorHandling.setContainerView(ivContentContainer, new OnCommonErrorHandlingCallback() {

            @Override
            protected String onEmptyHint() {
                return "当前分类没有课程";
            }

            @Override
            protected void onClickCommon(ImageView imageView, TextView textView) {
                load();
            }
        });
    }

    private void setupInterestCourseList() {
        ivInterestCourseList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // The shadow line shows only while the list is being dragged or settling, and
                // hides once it is idle.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    ivShadowLine.setVisibility(View.INVISIBLE);
                } else {
                    ivShadowLine.setVisibility(View.VISIBLE);
                }
            }
        });
        final int screen = ScreenUtils.getScreenHeight();
        // 在可见区域前后各多布局一个屏幕高度
        LinearLayoutManager manager = new LinearLayoutManager(getActivity()) {
            @Override
            protected void calculateExtraLayoutSpace(RecyclerView.State state, int[] extraLayoutSpace) {
                extraLayoutSpace[0] = screen;
                extraLayoutSpace[1] = screen;
            }
        };

        ivInterestCourseList.setLayoutManager(manager);
        ivInterestCourseList.addItemDecoration(new DGJReduceItemDecoration((int) ResUtils.parseDimen(R.dimen.dp_m_5), 0, (int) ResUtils.parseDimen(R.dimen.dp_5)));

        ivInterestCourseList.setHasFixedSize(true);
        // Keeps up to 30 off-screen item views ready for reuse without rebinding.
        ivInterestCourseList.setItemViewCacheSize(30);
        ivInterestCourseList.setDrawingCacheEnabled(true);
        ivInterestCourseList.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        ivInterestCourseList.setAdapter(getCourseListAdapter());
    }

    private ZykCourseListAdapter getCourseListAdapter() {
        // Created lazily on first use, and the same instance is reused by every later setList and
        // addData call.
        if (courseListAdapter == null) {
            courseListAdapter = new ZykCourseListAdapter(R.layout.item_zyk_course);
            courseListAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int position) {
                    // Only the id and the cover file id are copied into the course object handed
                    // to the detail screen.
                    ETZykCourse course = courseListAdapter.getItem(position);

                    ETWtCourse wtCourse = new ETWtCourse();
                    wtCourse.id = course.id;
                    wtCourse.coverFileId = course.coverFileId;

                    StartManager.actionStartCourseWtDetail(wtCourse, 1, false);
                }
            });
        }
        return courseListAdapter;
    }

    private void setCourseListData(boolean isRefresh, List<ETZykCourse> data) {

        // data is never null here, because the caller substitutes an empty list for null.
        if (data.size() == 0) {
            if (isRefresh) {
                finishRefresh();
                // An empty first page clears the list, turns off load-more and puts the error
                // container into state 1.
                ivRefresh.setEnableLoadMore(false);
                getCourseListAdapter().setList(data);
                errorHandling.loadFail(new ETErrorHandlingInfo(), 1);
            } else {
                // An empty later page marks the end of the data; pageNum keeps that empty page's
                // number.
                finishLoadMoreWithNoMoreData();
            }
        } else {
            if (isRefresh) {
                finishRefresh();
                // Turns load-more back on, since an earlier empty refresh may have turned it off.
                ivRefresh.setEnableLoadMore(true);
                getCourseListAdapter().setList(data);
                errorHandling.loadSuccess();
            } else {
                finishLoadMore();
                getCourseListAdapter().addData(data);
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
     * Passing false tells the layout that the load-more attempt failed.
     */
    private void finishLoadMore(boolean isSuccess) {
        ivRefresh.finishLoadMore(isSuccess);
    }

    private void finishLoadMoreWithNoMoreData() {
        ivRefresh.finishLoadMoreWithNoMoreData();
    }


    private void networkInterestCourseListByCategoryId(boolean isRefresh) {
        ETRQZyk rq = new ETRQZyk();
        rq.pageNum = pageNum;
        // Each request asks for 20 items of the current organization, with an empty search value.
        rq.pageSize = 20;
        rq.organizationId = UserManager.getInstance().getCurrentOrganizationId();
        rq.searchValue = "";
        rq.specialId = labelId;

        Api.g(ApiService.getApiSchoolSpace().loadCourseListBySpecialId(HttpRequestUtils.body(rq)), this, null, new OnNetWorkResponse<ETRPPagination<ETZykCourse>>() {
            @Override
            public void onSuccess(ETRPPagination<ETZykCourse> pagination) {
                // The total comes from every successful response, including load-more pages.
                ivTotalCourseNumber.setText("共" + pagination.total + "门课程");

                // A null data list is handled the same as an empty page.
                setCourseListData(isRefresh, EmptyUtils.isNotNull(pagination.data) ? pagination.data : new ArrayList<>());
            }

            @Override
            public void onFail(int code, String message) {
                // A failed load-more undoes its page increment. A failed refresh resets to page 1
                // and puts the error container into state 2.
                if (!isRefresh) {
                    pageNum--;

                    finishLoadMore(false);
                } else {
                    pageNum = 1;
                    errorHandling.loadFail(new ETErrorHandlingInfo(code, message), 2);
                    finishRefresh();
                }
            }

            @Override
            public void onError(Throwable e, int errorCode, String message) {
                // The same split as onFail, except that a refresh error puts the error container
                // into state 0.
                if (!isRefresh) {
                    pageNum--;

                    finishLoadMore(false);
                } else {
                    pageNum = 1;
                    errorHandling.loadFail(new ETErrorHandlingInfo(errorCode, message), 0);
                    finishRefresh();
                }
            }
        });
    }

}
