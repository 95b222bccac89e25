/*
 * Shows a paged, pull-to-refresh list of homework for the class id that CourseManager reports as
 * current. onInit builds the error/empty overlay and the list, onListener hooks pull-to-refresh
 * and load-more, and start triggers the first load. Every load path sets the shared pageNum and
 * then calls networkLoadWorkList, whose result goes to setWorkListData to replace or extend the
 * adapter's list and end the SmartRefreshLayout animation. The first load dereferences
 * loadingErrorHandling, so setupErrorHandling must have run before start.
 */
package com.taltalio.module_study;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQCommonCourse;
import com.taltalio.commonsdk.base.BaseLazyFragment;
import com.taltalio.commonsdk.cusView.SwipeItemLayout;
import com.taltalio.commonsdk.cusView.rvItemDecoration.DGJReduceItemDecoration;
import com.taltalio.commonsdk.entity.ETErrorHandlingInfo;
import com.taltalio.commonsdk.entity.ETWTClassHomeWork;
import com.taltalio.commonsdk.errorhandling.ErrorHandling;
import com.taltalio.commonsdk.manager.CourseManager;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.other.OnCommonErrorHandlingCallback;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.module_study.adapter.WtClassHomeWorkAdapter;

import java.util.List;

/**
 * 教学端.班级主页作业列表
 */
public class WtClassHomeWorkFragment extends BaseLazyFragment {

    @BindView(R2.id.iv_work_list)//作业列表
    RecyclerView       ivWorkList;
    @BindView(R2.id.iv_refresh)
    SmartRefreshLayout ivRefresh;
    @BindView(R2.id.iv_content_container)
    LinearLayout             ivContentContainer;

    /**
     * Overlay placed in ivContentContainer that takes the state codes passed to loadFail; its
     * click handler restarts the first load.
     */
    private ErrorHandling<ETErrorHandlingInfo> loadingErrorHandling;
    private int                                workStatus = 0;
    /**
     * Page asked for next, counted from 1: refresh resets it, load more increments it before the
     * request and rolls it back on failure.
     */
    private int                                pageNum;


    private WtClassHomeWorkAdapter wtClassHomeWorkAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_class_homework;
    }

    @Override
    protected void onInit() {
        setupErrorHandling();
        setupWorkList();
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

    @Override
    protected void start() {
        loadPageForFirst();
    }


    private void loadPageForFirst() {
        pageNum = 1;
        // Only the first load puts the overlay into state 3 before the request; a pull refresh
        // through loadPage skips this step.
        loadingErrorHandling.loadFail(null, 3);
        networkLoadWorkList(true);
    }

    private void loadPage() {
        pageNum = 1;
        networkLoadWorkList(true);
    }

    private void loadPageForLoadMore() {
        // Example: with pages 1 and 2 shown, this makes pageNum 3; if that request fails it drops
        // back to 2, so the next load more asks for page 3 again.
        pageNum++;
        networkLoadWorkList(false);
    }

    private void setupErrorHandling() {
        loadingErrorHandling = new ErrorHandling<>();
        loadingErrorHandling.setContainerView(ivContentContainer, new OnCommonErrorHandlingCallback() {
            @Override
            protected void onClickCommon(ImageView handleImage, TextView handleDesc) {
               // Retry from the overlay goes back to page 1 through the same path as the first
               // load.
               loadPageForFirst();
            }

            @Override
            protected String onEmptyHint() {
                return "暂无作业";
            }
        });
    }

    private void setupWorkList() {
        ivWorkList.setLayoutManager(new LinearLayoutManager(getActivity()));
        ivWorkList.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(getActivity()));
        ivWorkList.addItemDecoration(new DGJReduceItemDecoration((int) ResUtils.parseDimen(R.dimen.dp_m_5), 0, (int) ResUtils.parseDimen(R.dimen.dp_5)));
        ivWorkList.setHasFixedSize(true);
        ivWorkList.setAdapter(getWorkListAdapter());
    }

    /**
     * Created once and reused, so setList and addData in setWorkListData act on the adapter
     * attached in setupWorkList.
     */
    private WtClassHomeWorkAdapter getWorkListAdapter() {
        if (wtClassHomeWorkAdapter == null) {
            wtClassHomeWorkAdapter = new WtClassHomeWorkAdapter(R.layout.item_wt_class_work);
        }
        return wtClassHomeWorkAdapter;
    }

    /**
     * Each request asks for 10 items of page pageNum for the current class; isRefresh decides
     * whether the result replaces or extends the list and how a failure is reported.
     */
    private void networkLoadWorkList(final boolean isRefresh) {
        ETRQCommonCourse rqCourseWorkHistory = new ETRQCommonCourse();
        rqCourseWorkHistory.pageNum = pageNum;
        rqCourseWorkHistory.pageSize = 10;
        rqCourseWorkHistory.classId = CourseManager.getInstance().getCurrentClassId();
        Api.g(ApiService.getApiTeaching().getTaskListByClass(HttpRequestUtils.body(rqCourseWorkHistory)), this,
                null, new OnNetWorkResponse<List<ETWTClassHomeWork>>() {
                    @Override
                    public void onSuccess(List<ETWTClassHomeWork> data) {
                        setWorkListData(isRefresh, data);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        // A failed load more undoes the page increment and ends the footer with a
                        // false result, keeping the rows already shown.
                        if (!isRefresh) {
                            pageNum--;
                            finishLoadMore(false);
                        } else {
                            // A failed refresh resets to page 1, disables load more so no later
                            // page is requested after page 1 failed, and passes code and message
                            // to the overlay.
                            pageNum = 1;
                            ivRefresh.setEnableLoadMore(false);
                            loadingErrorHandling.loadFail(new ETErrorHandlingInfo(code, msg), 2);
                            finishRefresh();
                        }
                    }

                    @Override
                    public void onError(Throwable ex, int code, String msg) {
                        // Handled like onFail; only the state code given to the overlay differs (0
                        // instead of 2).
                        if (!isRefresh) {
                            pageNum--;
                            finishLoadMore(false);
                        } else {
                            pageNum = 1;
                            ivRefresh.setEnableLoadMore(false);
                            loadingErrorHandling.loadFail(new ETErrorHandlingInfo(code, msg), 0);
                            finishRefresh();
                        }
                    }
                });

    }

    /**
     * Four cases: an empty refresh clears the list, disables load more and shows the overlay's
     * empty state; a non-empty refresh replaces the list and re-enables load more, which an
     * earlier empty or failed refresh may have turned off; an empty load more marks the end of
     * data; a non-empty load more appends.
     */
    private void setWorkListData(boolean isRefresh,List<ETWTClassHomeWork> data) {
        if (data.size() == 0) {
            if (isRefresh) {
                finishRefresh();
                ivRefresh.setEnableLoadMore(false);
                getWorkListAdapter().setList(data);
                loadingErrorHandling.loadFail(new ETErrorHandlingInfo(), 1);
            } else {
                finishLoadMoreWithNoMoreData();
            }
        } else {
            if (isRefresh) {
                finishRefresh();
                ivRefresh.setEnableLoadMore(true);
                getWorkListAdapter().setList(data);
                loadingErrorHandling.loadSuccess();
            } else {
                finishLoadMore();
                getWorkListAdapter().addData(data);
            }
        }
    }

    private void finishRefresh() {
        ivRefresh.finishRefresh();
    }

    private void finishLoadMore() {
        ivRefresh.finishLoadMore();
    }

    /**
     * Called only from the failure callbacks, passing false as the load-more result.
     */
    private void finishLoadMore(boolean result) {
        ivRefresh.finishLoadMore(result);
    }

    private void finishLoadMoreWithNoMoreData() {
        ivRefresh.finishLoadMoreWithNoMoreData();
    }
}
