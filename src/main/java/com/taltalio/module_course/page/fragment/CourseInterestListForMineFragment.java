/*
 * Shows a paged list of the current user's interest courses, filtered by a course status given at
 * construction, inside a pull-to-refresh layout. start() shows the status-3 cover and requests
 * page 1; pull-to-refresh and load-more gestures change pageNum and call
 * networkGetMyInterestCourseList, whose callbacks either pass the page to setCourseListData or
 * roll the counter back. Two fields hold shared state: pageNum must match the page last asked for,
 * and firstLoadSuccess decides how a reload button retries. ErrorHandling swaps the content
 * container between the list and cover views chosen by an integer status.
 */
package com.taltalio.module_course.page.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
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
import com.taltalio.commonsdk.errorhandling.OnErrorHandlingCallback;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.listener.OnPreventQuickItemClickListener;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.commonsdk.manager.UserManager;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.module_course.R;
import com.taltalio.module_course.R2;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的兴趣课程列表
 */
public class CourseInterestListForMineFragment extends BaseLazyFragment {

    //--------------------------------------------------view--------------------------------------------------

    @BindView(R2.id.iv_course_list)
    RecyclerView ivCourseList;
    @BindView(R2.id.iv_refresh)
    SmartRefreshLayout ivRefresh;
    @BindView(R2.id.iv_content_container)
    LinearLayout ivContentContainer;

    //--------------------------------------------------data--------------------------------------------------

    private CourseInterestListAdapter courseListAdapter;
    /**
     * Created in setupErrorHandling before any request, and used by start(), every network
     * callback and the reload buttons, so onInit must run before start().
     */
    private ErrorHandling<ETErrorHandlingInfo> errorHandling;
    /**
     * One-based page counter. Load-more raises it before its request and the failure callbacks
     * lower it again. A refresh resets it to 1.
     */
    private int pageNum = 1;
    /**
     * Sent as courseStatus in every request. onInit overwrites it from the arguments when they are
     * present.
     */
    private int type;
    /**
     * Set to 1 by the first successful response and back to 0 only when a refresh returns no
     * items. The reload buttons read it.
     */
    private int firstLoadSuccess = 0;//页面是否已经首次加载成功

    //--------------------------------------------------初始化--------------------------------------------------

    public CourseInterestListForMineFragment() {
        // Delegates with type 0. Because onInit reads the type back from the arguments, whatever
        // arguments the fragment holds by then take precedence over this field value.
        this(0);
    }

    public CourseInterestListForMineFragment(int type) {
        this.type = type;
        // Kept in the arguments too, so a fragment the system recreates lists the same status.
        Bundle args = new Bundle();
        args.putInt("type", type);
        setArguments(args);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_course_interest_list_for_mine;
    }

    @Override
    protected void onInit() {
        if (getArguments() != null) {
            type = getArguments().getInt("type");
        }
        // The error handling must exist before the list is set up and before start() calls
        // loadFail.
        setupErrorHandling();
        setupInterestCourseList();
    }

    @Override
    protected void onListener() {
        ivRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before the request so that the body carries the next page;
                // onFail and onError undo this if the load fails.
                pageNum++;
                networkGetMyInterestCourseList(type, false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh always restarts at page 1, and its result replaces the adapter's
                // contents rather than appending to them.
                pageNum = 1;
                networkGetMyInterestCourseList(type, true);
            }
        });
    }

    @Override
    protected void start() {
        // Shows the status-3 cover, whose callback branch wires the first_load views, while the
        // first page is fetched.
        errorHandling.loadFail(new ETErrorHandlingInfo(), 3);
        networkGetMyInterestCourseList(type, true);
    }

    //--------------------------------------------------业务处理--------------------------------------------------

    private void setupInterestCourseList() {
        //layout
        ivCourseList.setLayoutManager(new LinearLayoutManager(getActivity()));
        ivCourseList.addItemDecoration(new DividerSpacingItemDecoration((int) ResUtils.parseDimen(R.dimen.dp_5), 1, (int) ResUtils.parseDimen(R.dimen.dp_10), true));
        ivCourseList.setHasFixedSize(true);
        ivCourseList.setNestedScrollingEnabled(false);
        // The adapter comes from the lazy getter, so this list and the click handler share one
        // instance.
        ivCourseList.setAdapter(getInterestCourseListAdapter());
    }

    private CourseInterestListAdapter getInterestCourseListAdapter() {
        // The adapter is built once; every later call returns the same instance with its
        // item-click listener already attached.
        if (courseListAdapter == null) {
            courseListAdapter = new CourseInterestListAdapter(R.layout.item_interest_course_2);
            courseListAdapter.setOnItemClickListener(new OnPreventQuickItemClickListener() {
                // Reads the tapped item at the given position and passes its classId, courseId and
                // courseImg to StartManager.
                @Override
                public void onNoDoubleItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    //跳转
                    StartManager.actionStartCourseInterestStudyHome(getInterestCourseListAdapter().getItem(position).classId, getInterestCourseListAdapter().getItem(position).courseId, getInterestCourseListAdapter().getItem(position).courseImg);
                }
            });
        }
        return courseListAdapter;
    }

    /**
     * Four cases are handled. An empty refresh clears the list, disables load-more and shows the
     * status-1 cover. An empty load-more shows the no-more-data footer. A refresh with items
     * replaces the list and shows the content. A load-more with items appends. For example, if
     * page 1 returns 10 items and page 2 returns none, the list keeps 10 items and pageNum stays
     * at 2.
     */
    private void setCourseListData(boolean isRefresh, List<ETInterestCourse> list) {
        if (list.size() == 0) {
            if (isRefresh) {
                // Resetting the flag makes a later reload-button tap issue a direct request
                // instead of calling autoRefresh.
                firstLoadSuccess = 0;
                finishRefresh();
                // With nothing on page 1, load-more is turned off so no page-2 request can be
                // made.
                ivRefresh.setEnableLoadMore(false);
                getInterestCourseListAdapter().setList(list);
                errorHandling.loadFail(new ETErrorHandlingInfo("暂无课程"), 1);
            } else {
                // pageNum is left advanced here, because the no-more-data footer stops further
                // load-more gestures.
                finishLoadMoreWithNoMoreData();
            }
        } else {
            if (isRefresh) {
                finishRefresh();
                // Turned back on because an earlier empty or failed refresh may have disabled it.
                ivRefresh.setEnableLoadMore(true);
                getInterestCourseListAdapter().setList(list);
                errorHandling.loadSuccess();
            } else {
                finishLoadMore();
                // Appends to the items already shown, so pages accumulate in the order they were
                // requested.
                getInterestCourseListAdapter().addData(list);
            }
        }
    }

    //--------------------------------------------------网络请求--------------------------------------------------

    /**
     * 列表
     */
    private void networkGetMyInterestCourseList(int type, boolean isRefresh) {
        //请求体
        ETRQCommonCourse body = new ETRQCommonCourse();
        // Example: after a refresh followed by two load-more gestures, the body sends pageNum 3
        // with the fixed pageSize of 10.
        body.courseStatus = type;
        body.pageNum = pageNum;
        body.pageSize = 10;
        body.userId = UserManager.getInstance().getCurrentUserId();

        Api.request(ApiService.getApiTraining().getMyInterestCourseList(HttpRequestUtils.body(body)), this, null, new OnNetWorkResponse<ETRPPagination<ETInterestCourse>>() {
            @Override
            public void onSuccess(ETRPPagination<ETInterestCourse> response) {
                // Only the first success changes the flag; later successes leave it at 1.
                if (firstLoadSuccess == 0) {
                    firstLoadSuccess = 1;
                }

                // A null data field becomes an empty list, so it takes the same empty-page path as
                // a page with no items.
                setCourseListData(isRefresh, EmptyUtils.isNotNull(response.data) ? response.data : new ArrayList<>());
            }

            @Override
            public void onFail(int status, String msg) {
                // For a failed load-more, the page counter is stepped back so the next gesture
                // asks for the same page again, and finishLoadMore(false) ends the footer as
                // failed.
                if (!isRefresh) {
                    pageNum--;
                    finishLoadMore(false);
                } else {
                    // For a failed refresh, the counter is reset, load-more is disabled and the
                    // status-2 cover with its reload button is shown.
                    pageNum = 1;
                    ivRefresh.setEnableLoadMore(false);
                    errorHandling.loadFail(new ETErrorHandlingInfo(status, msg), 2);
                    finishRefresh();
                }
            }

            @Override
            public void onError(Throwable e, int status, String msg) {
                if (!isRefresh) {
                    pageNum--;
                    finishLoadMore(false);
                } else {
                    pageNum = 1;
                    ivRefresh.setEnableLoadMore(false);
                    // Handled like onFail, except that the status-0 cover is shown.
                    errorHandling.loadFail(new ETErrorHandlingInfo(status, msg), 0);
                    finishRefresh();
                }
            }
        });
    }

    //--------------------------------------------------刷新相关--------------------------------------------------

    private void autoRefresh() {
        // Starts the layout's refresh animation, which calls the onRefresh listener and so
        // requests page 1.
        ivRefresh.autoRefresh();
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

    //--------------------------------------------------加载动画--------------------------------------------------

    private void setupErrorHandling() {
        errorHandling = new ErrorHandling<>();
        // The callback receives the cover view for each status and wires that cover's widgets each
        // time it is shown.
        errorHandling.setContainerView(ivContentContainer, new OnErrorHandlingCallback<ETErrorHandlingInfo>() {
            @Override
            public void onFail(View view, int status, ETErrorHandlingInfo object) {
                // Status 1 is the empty-result cover; its image and text are set here.
                if (status == 1) {
                    ImageView ivImg = view.findViewById(R.id.iv_img);
                    TextView ivMsg = view.findViewById(R.id.iv_msg);
                    ivImg.setImageResource(R.drawable.load_empty);
                    ivMsg.setText("课程列表为空");

                    ivImg.setOnClickListener(new OnPreventQuickClickListener() {
                        @Override
                        public void onNoDoubleClick(View view) {

                        }
                    });
                } else if (status == 2) {
                    ImageView ivImg = view.findViewById(R.id.iv_img);
                    TextView ivMsg = view.findViewById(R.id.iv_msg);
                    ImageView ivButton = view.findViewById(R.id.iv_reload_button);
                    // If a page has ever loaded, the retry goes through autoRefresh so the refresh
                    // animation plays. Otherwise it repeats start()'s sequence of showing the
                    // status-3 cover and requesting page 1.
                    ivButton.setOnClickListener(new OnPreventQuickClickListener() {
                        @Override
                        public void onNoDoubleClick(View view) {
                            if (firstLoadSuccess == 1) {
                                autoRefresh();
                            } else {
                                errorHandling.loadFail(new ETErrorHandlingInfo(), 3);
                                networkGetMyInterestCourseList(type, true);
                            }
                        }
                    });
                } else if (status == 0) {
                    ImageView ivImg = view.findViewById(R.id.iv_img);
                    TextView ivMsg = view.findViewById(R.id.iv_msg);
                    ImageView ivButton = view.findViewById(R.id.iv_reload_button);
                    // Same retry rule as the status-2 cover, applied to the button on the status-0
                    // cover.
                    ivButton.setOnClickListener(new OnPreventQuickClickListener() {
                        @Override
                        public void onNoDoubleClick(View view) {
                            if (firstLoadSuccess == 1) {
                                autoRefresh();
                            } else {
                                errorHandling.loadFail(new ETErrorHandlingInfo(), 3);
                                networkGetMyInterestCourseList(type, true);
                            }
                        }
                    });
                } else if (status == 3) {
                    // Status 3 uses first_load view ids instead of the iv_img and iv_msg ids used
                    // by the other covers.
                    ImageView ivImg = view.findViewById(R.id.first_load_img);
                    TextView ivMsg = view.findViewById(R.id.first_load_txt);

                    ivImg.setOnClickListener(new OnPreventQuickClickListener() {
                        @Override
                        public void onNoDoubleClick(View view) {

                        }
                    });
                }
            }
        });
    }
}
