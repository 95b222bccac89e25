/*
 * Shows the current course's homework library as a paged list with pull-to-refresh and load-more,
 * ten entries per request. pageNum is the shared cursor. The first load, a refresh and
 * saveHomeworkSuccessCallback reset it to 1 and replace the list. Load-more advances it and
 * appends, and a failed load-more steps it back. Deletion events from the bus remove matching rows
 * in place. Tapping a row opens the detail screen with the loaded rows and the tapped index, and
 * the empty state offers a button that opens the host activity's create dialog.
 */
package com.taltalio.module_wt.page;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQCommonCourse;
import com.taltalio.commonsdk.base.BaseLazyFragment;
import com.taltalio.commonsdk.consts.EventCodeConstant;
import com.taltalio.commonsdk.cusView.rvItemDecoration.DGJReduceItemDecoration;
import com.taltalio.commonsdk.entity.ETErrorHandlingInfo;
import com.taltalio.commonsdk.entity.ETEvent;
import com.taltalio.commonsdk.entity.ETEventDeleteHomework;
import com.taltalio.commonsdk.entity.ETHomeworkLibraryContainer;
import com.taltalio.commonsdk.entity.ETWtHomeworkLibrary;
import com.taltalio.commonsdk.errorhandling.ErrorHandling;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.listener.OnPreventQuickItemClickListener;
import com.taltalio.commonsdk.manager.CourseManager;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.other.OnCommonErrorHandlingCallback;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.module_wt.R;
import com.taltalio.module_wt.R2;
import com.taltalio.module_wt.adapter.WtHwLibraryListAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WtHwLibraryFragment extends BaseLazyFragment {

    @BindView(R2.id.iv_refresh)
    SmartRefreshLayout ivRefresh;
    @BindView(R2.id.iv_page_container)
    LinearLayout ivPageContainer;
    @BindView(R2.id.iv_homework_list)
    RecyclerView ivHomeworkList;

    private WtHwLibraryListAdapter homeworkLibraryListAdapter;

    private ErrorHandling<ETErrorHandlingInfo> loadingErrorHandling;

    /**
     * Number of the page last requested, starting at 1.
     */
    private int pageNum;

    /**
     * Code 108 carries the deleted entry; its row is removed by id (the detail screen got a copy of
     * the list through its intent). An empty list switches to state 6, the same state used for an
     * empty first page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteHomeworkMessage(ETEvent<ETEventDeleteHomework> event) {
        if (event.code == EventCodeConstant.WT_DELETE_HOMEWORK) {
            List<ETWtHomeworkLibrary> rows = getHomeworkLibraryListAdapter().getData();
            // Walks backwards so that removing a row does not shift the indices still to be
            // checked; every row with that id is removed, not just the first.
            for (int i = rows.size() - 1; i >= 0; i--) {
                if (rows.get(i).id.equals(event.data.homeworkLibrary.id)) rows.remove(i);
            }
            // The whole list is redrawn because any number of rows may have been removed.
            getHomeworkLibraryListAdapter().notifyDataSetChanged();

            if (getHomeworkLibraryListAdapter().getData().size() == 0) {
                loadingErrorHandling.loadFail(new ETErrorHandlingInfo(), 6);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_wt_hw_library;
    }

    @Override
    protected void onInit() {
        // Pairs with the unregister in onDestroyViewLazy, so the subscriber is dropped together
        // with the view.
        EventBus.getDefault().register(this);

        setupErrorHandling();
        setupHomeworkLibraryList();
    }

    @Override
    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        EventBus.getDefault().unregister(this);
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
        // State 3 is shown before the request. The first load and a retry from the error view take
        // this path; a pull refresh goes through loadPage and skips it.
        loadingErrorHandling.loadFail(null, 3);
        networkLoadHomeworkLibraryList(true);
    }

    private void loadPage() {
        pageNum = 1;
        networkLoadHomeworkLibraryList(true);
    }

    /**
     * The page is advanced before the request, and onFail or onError undo the step. Example: with
     * 3 pages loaded, a failed load-more asks for page 4 and leaves pageNum at 3, so the next
     * attempt asks for page 4 again.
     */
    private void loadPageForLoadMore() {
        pageNum += 1;
        networkLoadHomeworkLibraryList(false);
    }

    private void setupErrorHandling() {
        loadingErrorHandling = new ErrorHandling<>();
        loadingErrorHandling.setContainerView(ivPageContainer, new OnCommonErrorHandlingCallback() {
            @Override
            protected void onClickCommon(ImageView ivIcon, TextView ivMsg) {
                loadPageForFirst();
            }

            @Override
            public void onFail(View errorView, int errorCode, ETErrorHandlingInfo ei) {
                super.onFail(errorView, errorCode, ei);
                // Only the state used for an empty list gets its add button wired. The button is
                // looked up in the error view and may be absent, hence the null check.
                if (errorCode == 6) {
                    ImageView ivAddHomeworkButton = errorView.findViewById(com.taltalio.commonsdk.R.id.iv_add_homework_button);
                    if (EmptyUtils.isNotNull(ivAddHomeworkButton)) {
                        ivAddHomeworkButton.setOnClickListener(new OnPreventQuickClickListener() {
                            @Override
                            public void onNoDoubleClick(View view) {
                                // This expects the fragment to be hosted by WtHwContainerActivity;
                                // any other host makes the cast throw ClassCastException.
                                WtHwContainerActivity activity = (WtHwContainerActivity) getActivity();
                                activity.showCreateHomeworkDialog();
                            }
                        });
                    }
                }
            }
        });
    }

    private void setupHomeworkLibraryList() {
        ivHomeworkList.setLayoutManager(new LinearLayoutManager(getActivity()));
        ivHomeworkList.addItemDecoration(new DGJReduceItemDecoration((int) ResUtils.parseDimen(R.dimen.dp_m_5), (int) ResUtils.parseDimen(R.dimen.dp_5), (int) ResUtils.parseDimen(R.dimen.dp_5)));
        ivHomeworkList.setHasFixedSize(true);

        ivHomeworkList.setAdapter(getHomeworkLibraryListAdapter());
    }

    private WtHwLibraryListAdapter getHomeworkLibraryListAdapter() {
        if (homeworkLibraryListAdapter == null) {
            homeworkLibraryListAdapter = new WtHwLibraryListAdapter(R.layout.item_wt_hw_library);
            homeworkLibraryListAdapter.setOnItemClickListener(new OnPreventQuickItemClickListener() {
                @Override
                public void onNoDoubleItemClick(BaseQuickAdapter<?, ?> adapter, View view, int currentSelectPosition) {
                    ETHomeworkLibraryContainer homeworkLibraryContainer = new ETHomeworkLibraryContainer();
                    // Only rows loaded so far go to the detail screen; pages not yet fetched are
                    // not in this list.
                    homeworkLibraryContainer.homeworkLibraryList = getHomeworkLibraryListAdapter().getData();
                    homeworkLibraryContainer.currentSelectPosition = currentSelectPosition;
                    StartManager.actionStartWtHwDetail(homeworkLibraryContainer);
                }
            });
        }
        return homeworkLibraryListAdapter;
    }

    public void saveHomeworkSuccessCallback() {
        // Same steps as loadPage: page 1 replaces the current rows, and no loading state is shown
        // first.
        pageNum = 1;
        networkLoadHomeworkLibraryList(true);
    }

    private void networkLoadHomeworkLibraryList(final boolean isRefresh) {
        ETRQCommonCourse rq = new ETRQCommonCourse();
        rq.pageNum = pageNum;
        // The page size is fixed at 10. Paging stops at an empty page, not a short one: a page of
        // 4 is still appended and load-more stays on.
        rq.pageSize = 10;
        rq.courseId = CourseManager.getInstance().getCurrentCourseId();
        rq.keyword = "";
        Api.request(ApiService.getApiTeaching().loadHomeworkLibraryList(HttpRequestUtils.body(rq)),
                this,
                null,
                new OnNetWorkResponse<List<ETWtHomeworkLibrary>>() {
                    @Override
                    public void onSuccess(List<ETWtHomeworkLibrary> data) {
                        // Null data becomes an empty list so setHomeworkLibraryListData can read
                        // its size.
                        if (!EmptyUtils.isNotNull(data)) data = new ArrayList<>();
                        setHomeworkLibraryListData(isRefresh, data);
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        // A failed load-more keeps the loaded rows and only undoes the page step.
                        // A failed refresh resets to page 1, turns off load-more and covers the
                        // page with state 2.
                        if (!isRefresh) {
                            pageNum = pageNum - 1;
                            finishLoadMore(false);
                        } else {
                            pageNum = 1;
                            ivRefresh.setEnableLoadMore(false);
                            loadingErrorHandling.loadFail(new ETErrorHandlingInfo(errorCode, errorMsg), 2);
                            finishRefresh();
                        }
                    }

                    @Override
                    public void onError(Throwable errorThrowable, int errorCode, String errorMsg) {
                        // Same split as onFail, except that a failed refresh shows state 0.
                        if (!isRefresh) {
                            pageNum = pageNum - 1;
                            finishLoadMore(false);
                        } else {
                            pageNum = 1;
                            ivRefresh.setEnableLoadMore(false);
                            loadingErrorHandling.loadFail(new ETErrorHandlingInfo(errorCode, errorMsg), 0);
                            finishRefresh();
                        }
                    }
                }
        );
    }

    private void setHomeworkLibraryListData(boolean isRefresh, List<ETWtHomeworkLibrary> data) {
        if (data.size() == 0) {
            // An empty first page clears the rows and turns off load-more; an empty later page
            // keeps the rows and marks that no more data exists.
            if (isRefresh) {
                finishRefresh();
                ivRefresh.setEnableLoadMore(false);
                getHomeworkLibraryListAdapter().setList(data);
                loadingErrorHandling.loadFail(new ETErrorHandlingInfo(), 6);
            } else {
                finishLoadMoreWithNoMoreData();
            }
        } else {
            if (isRefresh) {
                finishRefresh();
                // Load-more is turned back on here because an empty or failed refresh turned it
                // off.
                ivRefresh.setEnableLoadMore(true);
                getHomeworkLibraryListAdapter().setList(data);
                loadingErrorHandling.loadSuccess();
            } else {
                finishLoadMore();
                // Appends after the existing rows, so row indices from earlier pages stay
                // unchanged.
                getHomeworkLibraryListAdapter().addData(data);
            }
        }
    }

    private void finishRefresh() {
        ivRefresh.finishRefresh();
    }

    private void finishLoadMore() {
        ivRefresh.finishLoadMore();
    }

    private void finishLoadMore(boolean isFinishLoadMore) {
        // The flag is the success result handed to the refresh layout; the callers pass false to
        // end a failed load-more.
        ivRefresh.finishLoadMore(isFinishLoadMore);
    }

    private void finishLoadMoreWithNoMoreData() {
        ivRefresh.finishLoadMoreWithNoMoreData();
    }
}
