/*
 * Searches the current course's notifications by a typed keyword and shows the matching results in
 * a paged list with load-more. Pressing the keyboard search key stores non-blank text in
 * searchContent and calls loadPage, which resets pageNum to 1 and requests the first page.
 * Load-more increments pageNum and requests the next page. Each response goes to
 * setupNotificationWtSearchList(boolean, List), which replaces or appends adapter rows, turns
 * load-more on or off and updates errorHandling. setupErrorHandling must run before any request,
 * because every first-page result and failure calls errorHandling.
 */
package com.taltalio.module_message.page;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.KeyboardUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQCommonCourse;
import com.taltalio.commonsdk.api.response.ETRPPagination;
import com.taltalio.commonsdk.base.BaseActivity;
import com.taltalio.commonsdk.cusView.editText.ClearEditTextSearch;
import com.taltalio.commonsdk.cusView.rvItemDecoration.DividerSpacingItemDecoration;
import com.taltalio.commonsdk.entity.ETErrorHandlingInfo;
import com.taltalio.commonsdk.entity.ETNoticList;
import com.taltalio.commonsdk.errorhandling.ErrorHandling;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.manager.CourseManager;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.other.OnCommonErrorHandlingCallback;
import com.taltalio.commonsdk.util.EditTextUtils;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.commonsdk.util.ToastUtils;
import com.taltalio.module_message.R;
import com.taltalio.module_message.R2;
import com.taltalio.module_message.adapter.NotificationWtMainAdapter;

import java.util.List;

@Route(path = "/message/NotificationWtSearchActicity")
public class NotificationWtSearchActicity extends BaseActivity {

    @BindView(R2.id.iv_search)
    ClearEditTextSearch ivSearch;
    @BindView(R2.id.iv_title_container)
    RelativeLayout ivTitleContainer;
    @BindView(R2.id.iv_message_list)
    RecyclerView ivMessageList;
    @BindView(R2.id.iv_refresh)
    SmartRefreshLayout ivRefresh;
    @BindView(R2.id.iv_content_container)
    LinearLayout ivContentContainer;
    @BindView(R2.id.iv_cancel_btn)
    TextView cancle;
    private NotificationWtMainAdapter notificationWtMainAdapter;
    /**
     * Holds the keyword from the last accepted search and is null before the first one. Every
     * request sends it, including load-more and retry, so later pages match the first page's query
     * even if the box text has changed since.
     */
    String searchContent;
    private ErrorHandling<ETErrorHandlingInfo> errorHandling;
    /**
     * One-based index of the last requested page; load-more raises it before the request and a
     * failed load-more lowers it again.
     */
    private int pageNum = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notification_wt_search;
    }

    @Override
    protected void start() {

    }

    @Override
    protected void onInit() {

        // 沉浸式状态栏
        ImmersionBar.with(this)
                    .statusBarDarkFont(true)
                    .navigationBarDarkIcon(true)
                    .navigationBarColor(R.color.colorWhite)
                    .transparentStatusBar()
                    .titleBar(ivTitleContainer)
                    .init();

        // 错误处理
        setupErrorHandling();

        setupNotificationWtSearchList();

        ivSearch.setHint("请输入通知信息");
    }

    @Override
    protected void onListener() {
        cancle.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                finish();
            }
        });
        ivRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Raised before the request so the call asks for the next page. For example, with
                // page 1 shown, load-more asks for page 2; if that fails, pageNum drops back to 1
                // and the next load-more asks for page 2 again.
                pageNum++;
                networkLoadNotificationWtList(false, false);
            }
        });
        // Setting the listener turns load-more on; it stays off until a first page has rows.
        ivRefresh.setEnableLoadMore(false);
        ivSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Only the IME search action starts a query and other editor actions are ignored;
                // returning false leaves the editor's default handling in place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtils.hideSoftInput(ivSearch);
                    String search = getSearchContent();
                    // Blank input keeps the previous searchContent and shows a toast instead of
                    // sending a request.
                    if (EmptyUtils.isNotNullAndBlank(search)) {
                        searchContent = search;
                        // Passes true so a loading dialog is shown for searches the user starts.
                        loadPage(true);
                    } else {
                        ToastUtils.show("搜索内容不能为空");
                    }
                }
                return false;
            }
        });
    }


    /**
     * Retry path from the error view: it calls loadFail with type 3 first, then reloads page 1
     * without a dialog using the stored searchContent.
     */
    private void loadPageForFirst() {
        errorHandling.loadFail(null, 3);
        loadPage(false);
    }

    private String getSearchContent() {
        return EditTextUtils.getEditTextContent(ivSearch);
    }

    /**
     * Resetting to page 1 makes a new search replace the list rather than append to it.
     */
    private void loadPage(boolean showDialog) {
        pageNum = 1;
        networkLoadNotificationWtList(true, showDialog);
    }


    private void setupNotificationWtSearchList() {

        ivMessageList.setLayoutManager(new LinearLayoutManager(this));
        ivMessageList.addItemDecoration(new DividerSpacingItemDecoration((int) ResUtils.parseDimen(R.dimen.dp_20), 1,
                                                                         (int) ResUtils.parseDimen(R.dimen.dp_15), true));
        ivMessageList.setNestedScrollingEnabled(false);
        ivMessageList.setHasFixedSize(true);

        ivMessageList.setAdapter(getNotificationWtSearchListAdapter());
    }


    /**
     * Creates the adapter lazily and only once, so the list setup and every later result use the
     * same instance.
     */
    private NotificationWtMainAdapter getNotificationWtSearchListAdapter() {

        if (notificationWtMainAdapter == null) {
            notificationWtMainAdapter = new NotificationWtMainAdapter(R.layout.item_notification_main_list, this);
        }

        return notificationWtMainAdapter;
    }

    /**
     * Handles one response page in four cases. A first page with rows replaces the list and
     * enables load-more. A first page with no rows clears the list and shows the empty state. A
     * later page with rows is appended. A later page with no rows ends load-more with no more
     * data.
     */
    private void setupNotificationWtSearchList(boolean isFirst, List<ETNoticList> list) {

        // The keyword is set before rows change so that newly bound rows use the current search
        // tag.
        getNotificationWtSearchListAdapter().setSearchTag(searchContent);

        if (list.size() == 0) {
            if (isFirst) {
                //      第一页请求且数据为0，结束刷新,禁用加载
                finishRefresh();
                // Disabling load-more on an empty first page stops a scroll from requesting page 2
                // of an empty result.
                ivRefresh.setEnableLoadMore(false);
                getNotificationWtSearchListAdapter().setList(list);
                errorHandling.loadFail(new ETErrorHandlingInfo("暂无课程"), 1);
            } else {
                //    没有更多数据
                finishLoadMoreWithNoMoreData();
            }
        } else {
            if (isFirst) {
                // 第一页请求，结束刷新，设置数据，显示列表
                finishRefresh();
                // Load-more stays enabled after this; a later empty page ends it with the
                // no-more-data state instead of disabling it.
                ivRefresh.setEnableLoadMore(true);
                getNotificationWtSearchListAdapter().setList(list);
                errorHandling.loadSuccess();
            } else {
                // 加载更多，结束加载更多，添加数据
                finishLoadMore();
                getNotificationWtSearchListAdapter().addData(list);
            }
        }
    }

    /**
     * isFirst chooses between replacing and appending and decides how failures are reported;
     * showDialog decides whether getLoadingDialog() or null is passed to Api.request.
     */
    private void networkLoadNotificationWtList(final boolean isFirst, boolean showDialog) {
        ETRQCommonCourse ETRQCommonCourse = new ETRQCommonCourse();
        ETRQCommonCourse.pageNum = pageNum;
        // The page size is fixed at 20 rows per request.
        ETRQCommonCourse.pageSize = 20;
        ETRQCommonCourse.content = searchContent;
        // The course id is read when each request is built, so each page is fetched for whatever
        // course is current at that moment.
        ETRQCommonCourse.courseId = CourseManager.getInstance().getCurrentCourseId();

        Api.request(ApiService.getApiTeaching().getNotificationMtMainList(HttpRequestUtils.body(ETRQCommonCourse)),
                    this, showDialog ? getLoadingDialog() : null,
                    new OnNetWorkResponse<ETRPPagination<ETNoticList>>() {

                        @Override
                        public void onSuccess(ETRPPagination<ETNoticList> homeworkNoticeListResp) {
                            setupNotificationWtSearchList(isFirst, homeworkNoticeListResp.data);
                        }

                        @Override
                        public void onFail(int status, String msg) {
                            // A failed load-more rolls pageNum back and calls
                            // finishLoadMore(false) to mark the load as failed, while the rows
                            // already shown stay in place.
                            if (!isFirst) {
                                // 加载更多，回滚页码，结束加载更多
                                pageNum--;
                                finishLoadMore(false);
                            } else {
                                //第一页请求失败，确认错误默认显示类型
                                pageNum = 1;
                                // A failed first page sets pageNum to 1 and shows the error view
                                // through loadFail with type 2 and the server status; onError does
                                // the same with type 0 and errorCode.
                                errorHandling.loadFail(new ETErrorHandlingInfo(status, msg), 2);
                            }
                        }

                        @Override
                        public void onError(Throwable e, int errorCode, String msg) {
                            if (!isFirst) {
                                // 加载更多，回滚页码，结束加载更多
                                pageNum--;
                                finishLoadMore(false);
                            } else {
                                //第一页请求失败，确认错误默认显示类型
                                pageNum = 1;
                                errorHandling.loadFail(new ETErrorHandlingInfo(errorCode, msg), 0);
                            }
                        }
                    });
    }


    private void setupErrorHandling() {
        errorHandling = new ErrorHandling<>();
        // Error and empty views are placed in ivContentContainer. Tapping the common action
        // retries through loadPageForFirst, and the empty state uses the search-empty drawable
        // with the hint text below.
        errorHandling.setContainerView(ivContentContainer, new OnCommonErrorHandlingCallback() {
            @Override
            protected void onClickCommon(ImageView iv, TextView tv) {
                loadPageForFirst();
            }

            @Override
            protected void onEmptyLayout(ImageView iv, TextView tv, ETErrorHandlingInfo errorInfo) {
                iv.setImageDrawable(ResUtils.parseDrawable(R.drawable.ic_fail_search_empty));
            }

            @Override
            protected String onEmptyHint() {
                return "抱歉，没有找到您心仪的信息";
            }
        });
    }

    /**
     * 结束刷新
     */
    private void finishRefresh() {
        ivRefresh.finishRefresh();
    }

    /**
     * 结束加载更多
     */
    private void finishLoadMore() {
        ivRefresh.finishLoadMore();
    }

    /**
     * 结束加载更多
     */
    private void finishLoadMore(boolean success) {
        // Passing false tells the refresh layout that the load did not succeed.
        ivRefresh.finishLoadMore(success);
    }

    /**
     * 结束加载更多并显示没有更多数据了
     */
    private void finishLoadMoreWithNoMoreData() {
        ivRefresh.finishLoadMoreWithNoMoreData();
    }
}
