/*
 * Shows a paged, pull-to-refresh list of announcements for the current class, plan and user, taken
 * from CourseManager and UserManager. start() and the error view's retry both run
 * loadPageForFirst, which calls loadFail with code 3 on the container and then fetches page 1.
 * Pull-to-refresh also fetches page 1, and load-more increments pageNum before it fetches. Every
 * response goes through setNotificationListData, which replaces or appends adapter rows and turns
 * load-more on or off. Tapping a row opens the detail screen with that row's position, and the
 * NotifiReadEv the detail screen posts comes back over EventBus to set that row's isRead flag.
 */
package com.taltalio.module_message.page;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQCommonCourse;
import com.taltalio.commonsdk.api.response.ETRPNotification;
import com.taltalio.commonsdk.api.response.ETRPPagination;
import com.taltalio.commonsdk.base.CommonTitleActivity;
import com.taltalio.commonsdk.cusView.rvItemDecoration.DividerSpacingItemDecoration;
import com.taltalio.commonsdk.entity.ETErrorHandlingInfo;
import com.taltalio.commonsdk.errorhandling.ErrorHandling;
import com.taltalio.commonsdk.manager.CourseManager;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.commonsdk.manager.UserManager;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.other.OnCommonErrorHandlingCallback;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.module_message.R;
import com.taltalio.module_message.R2;
import com.taltalio.module_message.adapter.NotificationListAdapter;
import com.taltalio.module_message.entity.NotifiReadEv;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Router path under which other modules can open this screen through ARouter without a
 * compile-time reference to the class.
 */
@Route(path = "/message/CoursePlanStudyAnnouncementActivity")
public class CoursePlanStudyAnnouncementActivity extends CommonTitleActivity {

    @BindView(R2.id.iv_notification_list)
    RecyclerView ivNotificationList;
    @BindView(R2.id.iv_refresh)
    SmartRefreshLayout ivRefresh;
    /**
     * Created lazily by getNotificationListAdapter, so read it through that getter rather than the
     * field, which can still be null.
     */
    private NotificationListAdapter notificationListAdapter;
    /**
     * One-based index of the last page requested. Load-more bumps it before sending and the
     * failure handlers roll it back, so it stays in step with the rows shown. For example, with
     * pages 1 and 2 loaded it is 2; load-more sets it to 3; if that request fails it goes back to
     * 2, and the next load-more asks for page 3 again.
     */
    private int pageNum = 1;
    @BindView(R2.id.iv_content_container)
    LinearLayout ivContentContainer;
    /**
     * Set up in setupErrorHandling. loadPageForFirst and all the response handlers call it, so it
     * must exist before the first request is sent.
     */
    private ErrorHandling<ETErrorHandlingInfo> errorHandling;

    @Override
    protected void setupTitle() {
        setTitle("我的公告");

        ivTitleSplitLine.setVisibility(View.VISIBLE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notification;
    }

    @Override
    protected void onInit() {
        setupErrorHandling();
        setupNotificationList();
    }

    @Override
    protected void onListener() {
        // One listener covers both gestures: refresh restarts from page 1 and replaces the rows,
        // while load-more asks for the next page and appends to them.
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

    /**
     * Used for the first load and for retry from the error view. Unlike a pull refresh, it first
     * calls loadFail with code 3 on the container and then requests page 1 in refresh mode.
     */
    private void loadPageForFirst() {
        errorHandling.loadFail(new ETErrorHandlingInfo(), 3);
        pageNum = 1;
        networkGetNotificationList(true);
    }

    private void loadPage() {
        pageNum = 1;
        networkGetNotificationList(true);
    }

    /**
     * Increments before the request so that the call asks for the next page; onFail and onError
     * subtract one again if the request fails.
     */
    private void loadPageForLoadMore() {
        pageNum++;
        networkGetNotificationList(false);
    }

    /**
     * @Description: 设置公告列表
     */
    private void setupNotificationList() {
        ivNotificationList.setLayoutManager(new LinearLayoutManager(this));
        ivNotificationList.addItemDecoration(new DividerSpacingItemDecoration((int) ResUtils.parseDimen(R.dimen.dp_5), 1, (int) ResUtils.parseDimen(R.dimen.dp_10), true));
        ivNotificationList.setNestedScrollingEnabled(false);
        ivNotificationList.setAdapter(getNotificationListAdapter());
    }

    private NotificationListAdapter getNotificationListAdapter() {
        // The adapter and its click listener are created only once, however many times the getter
        // is called.
        if (notificationListAdapter == null) {
            notificationListAdapter = new NotificationListAdapter(R.layout.item_notification);
            notificationListAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    // Passes the tapped row and its adapter position. The detail screen sends that
                    // position back in NotifiReadEv, so the position only stays valid while the
                    // list is not reloaded in between.
                    StartManager.actionStartCoursePlanStudyAnnouncementDetail((ETRPNotification) adapter.getData().get(position), position);
                }
            });
        }
        return notificationListAdapter;
    }

    /**
     * Four cases. An empty refresh clears the rows, disables load-more and calls loadFail with
     * code 1. An empty load-more reports that there is no more data. A non-empty refresh replaces
     * the rows, re-enables load-more and calls loadSuccess. A non-empty load-more appends. A short
     * page does not end paging; only an empty page does. For example, with 25 items, page 1
     * returns 20, page 2 returns 5, and page 3 returns 0, which ends paging.
     */
    private void setNotificationListData(boolean isRefresh, List<ETRPNotification> list) {
        // The list is never null here because onSuccess substitutes an empty ArrayList.
        if (list.size() == 0) {
            if (isRefresh) {
                finishRefresh();
                ivRefresh.setEnableLoadMore(false);
                // Setting the empty list removes rows left over from an earlier successful load.
                getNotificationListAdapter().setList(list);
                errorHandling.loadFail(new ETErrorHandlingInfo(), 1);
            } else {
                finishLoadMoreWithNoMoreData();
            }
        } else {
            if (isRefresh) {
                finishRefresh();
                // Turns load-more back on after an earlier empty or failed refresh switched it
                // off.
                ivRefresh.setEnableLoadMore(true);
                getNotificationListAdapter().setList(list);
                errorHandling.loadSuccess();
            } else {
                finishLoadMore();
                getNotificationListAdapter().addData(list);
            }
        }
    }

    /******************************************** Network ********************************************/
    private void networkGetNotificationList(boolean isRefresh) {
        // The request body carries the current pageNum, a fixed page size of 20, and the current
        // class, plan and user ids.
        ETRQCommonCourse etrqCommonCourse = new ETRQCommonCourse();
        etrqCommonCourse.pageNum = pageNum;
        etrqCommonCourse.pageSize = 20;
        etrqCommonCourse.classId = CourseManager.getInstance().getCurrentClassId();
        etrqCommonCourse.planId = CourseManager.getInstance().getCurrentPlanId();
        etrqCommonCourse.userId = UserManager.getInstance().getCurrentUserId();
        Api.request(ApiService.getApiTraining()
                .getNotificationList(HttpRequestUtils.body(etrqCommonCourse)), this, null, new OnNetWorkResponse<ETRPPagination<ETRPNotification>>() {
            @Override
            public void onSuccess(ETRPPagination<ETRPNotification> etrpPagination) {
                // Null data is treated as an empty page, so it is handled as "no rows" instead of
                // failing in setNotificationListData.
                setNotificationListData(isRefresh, (EmptyUtils.isNotNull(etrpPagination.data) ? etrpPagination.data : new ArrayList<>()));
            }

            @Override
            public void onFail(int code, String msg) {
                // A failed load-more rolls back pageNum and reports the load-more as failed,
                // keeping the rows already shown. A failed refresh resets to page 1, disables
                // load-more, and hands the code and message to loadFail with code 2.
                if (!isRefresh) {
                    pageNum -= 1;
                    finishLoadMore(false);
                } else {
                    pageNum = 1;
                    ivRefresh.setEnableLoadMore(false);
                    errorHandling.loadFail(new ETErrorHandlingInfo(code, msg), 2);
                    finishRefresh();
                }
            }

            @Override
            public void onError(Throwable throwable, int code, String msg) {
                // Same handling as onFail, except that the refresh branch passes code 0 to
                // loadFail.
                if (!isRefresh) {
                    pageNum -= 1;
                    finishLoadMore(false);
                } else {
                    pageNum = 1;
                    ivRefresh.setEnableLoadMore(false);
                    errorHandling.loadFail(new ETErrorHandlingInfo(code, msg), 0);
                    finishRefresh();
                }
            }
        });
    }

    /******************************************** RefreshLayout ********************************************/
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
     * Reports the load-more to the layout as failed rather than finished successfully.
     */
    private void finishLoadMore(boolean success) {
        ivRefresh.finishLoadMore(success);
    }

    private void finishLoadMoreWithNoMoreData() {
        ivRefresh.finishLoadMoreWithNoMoreData();
    }

    /******************************************** ErrorHandling ********************************************/
    private void setupErrorHandling() {
        // Binds the error, empty and retry views to ivContentContainer. Clicking them reruns the
        // first load, and the empty state takes its hint text from onEmptyHint.
        errorHandling = new ErrorHandling<>();
        errorHandling.setContainerView(ivContentContainer, new OnCommonErrorHandlingCallback() {
            @Override
            protected void onClickCommon(ImageView ivImage, TextView tvTitle) {
                loadPageForFirst();
            }

            @Override
            protected String onEmptyHint() {
                return "暂无公告";
            }
        });
    }

    /******************************************** Event Bus ********************************************/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(NotifiReadEv event) {
        // Bounds check: a refresh between opening the detail screen and this event may have shrunk
        // the list. For example, with 3 rows an event for position 3 is ignored.
        if (getNotificationListAdapter().getData().size() > event.position) {
            // Changes the row model in place, then rebinds only that row instead of reloading the
            // list.
            getNotificationListAdapter().getData().get(event.position).isRead = 1;
            getNotificationListAdapter().notifyItemChanged(event.position);
        }
    }
    /******************************************** Lifecycle ********************************************/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registered before super.onCreate so the subscription exists before the base class's
        // creation steps run. The unregister in onDestroy matches it, so the default bus does not
        // keep a reference to a destroyed activity.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
