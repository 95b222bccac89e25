/*
 * Shows the current user's plan courses for one plan status in a pull-to-refresh list that loads
 * ten items per page. start() shows the first-load status view and requests page 1. A pull-down
 * refresh resets pageNum to 1, and a load-more increments it, before each calls
 * networkGetMyPlanCourseList, which undoes the change if the request fails. Each successful
 * response goes to setPlanCourseListData, which replaces or appends adapter rows and switches
 * between the list and the ErrorHandling status views. firstLoadSuccess becomes 1 on any
 * successful response and 0 when a refresh comes back empty; the reload buttons use it to pick how
 * to retry.
 */
package com.taltalio.module_course.page.fragment;

import android.os.Bundle;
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
import com.taltalio.commonsdk.api.response.ETRPPagination;
import com.taltalio.commonsdk.base.BaseLazyFragment;
import com.taltalio.commonsdk.cusView.rvItemDecoration.DividerSpacingItemDecoration;
import com.taltalio.commonsdk.entity.ETErrorHandlingInfo;
import com.taltalio.commonsdk.entity.ETPlanCourse;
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
import com.taltalio.module_course.adapter.MyPlanCourseListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述: 我的计划课程列表，按计划状态筛选
 */
public class CoursePlanListForMineFragment extends BaseLazyFragment {

    /**
     * These view fields are filled by ButterKnife from the layout, so they are null before binding
     * and after unbinding.
     */
    @BindView(R2.id.iv_plan_course_list)
    RecyclerView ivPlanCourseList;
    @BindView(R2.id.iv_refresh)
    SmartRefreshLayout ivRefresh;
    @BindView(R2.id.iv_content_container)
    LinearLayout ivContentContainer;

    private ErrorHandling<ETErrorHandlingInfo> errorHandling;
    /**
     * The value is sent as planStatus in every request; it is set by the constructor and read back
     * from the arguments in onInit.
     */
    private int type;
    private MyPlanCourseListAdapter myPlanCourseListAdapter;

    /**
     * This is the 1-based number of the last page requested. For example, a first load followed by
     * two load-mores leaves it at 3, and a failed load-more brings it back to 2.
     */
    private int pageNum = 1;

    /**
     * It is 0 until a response succeeds and goes back to 0 after an empty refresh; the reload
     * buttons check it for 1.
     */
    private int firstLoadSuccess = 0;

    /**
     * The system uses the no-argument constructor when it recreates the fragment, so type must
     * come from the arguments.
     */
    public CoursePlanListForMineFragment() {
    }

    public CoursePlanListForMineFragment(int type) {
        this.type = type;
        // Kept in the arguments too, so a fragment the system recreates lists the same status.
        Bundle args = new Bundle();
        args.putInt("type", type);
        setArguments(args);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_course_plan_list_for_mine;
    }

    @Override
    protected void onInit() {
        // Without arguments, type stays at its default of 0.
        if (getArguments() != null) {
            type = getArguments().getInt("type");
        }
        // errorHandling must exist before start() calls loadFail on it.
        setupErrorHandling();
        setupMyPlanCourseList();
    }

    @Override
    protected void onListener() {
        ivRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page number is raised before the request because networkGetMyPlanCourseList
                // reads the field directly.
                pageNum = pageNum + 1;
                networkGetMyPlanCourseList(type, false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum = 1;
                networkGetMyPlanCourseList(type, true);
            }
        });
    }

    @Override
    protected void start() {
        // Status 3 is the first-load view in the switch below, and it shows until the first
        // response arrives.
        errorHandling.loadFail(new ETErrorHandlingInfo(), 3);
        networkGetMyPlanCourseList(type, true);
    }

    private void setupMyPlanCourseList(){
        ivPlanCourseList.setLayoutManager(new LinearLayoutManager(getActivity()));
        ivPlanCourseList.addItemDecoration(new DividerSpacingItemDecoration(
                (int) ResUtils.parseDimen(R.dimen.dp_5),
                1,
                (int) ResUtils.parseDimen(R.dimen.dp_10),
                true));
        ivPlanCourseList.setNestedScrollingEnabled(false);
        ivPlanCourseList.setAdapter(getMyPlanCourseListAdapter());
    }

    private MyPlanCourseListAdapter getMyPlanCourseListAdapter(){
        // The adapter is created only once. The click handler looks the clicked item up again
        // through this getter, so it always sees the adapter's current data.
        if (myPlanCourseListAdapter == null){
            myPlanCourseListAdapter = new MyPlanCourseListAdapter(R.layout.item_plan_course_3);
            myPlanCourseListAdapter.setOnItemClickListener(new OnPreventQuickItemClickListener() {
                @Override
                public void onNoDoubleItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    // 跳转到计划课程学习主页
                    StartManager.actionStartCoursePlanStudyHome(getMyPlanCourseListAdapter().getItem(position).classId, getMyPlanCourseListAdapter().getItem(position).planId, getMyPlanCourseListAdapter().getItem(position).planImg);
                }
            });
        }
        return myPlanCourseListAdapter;
    }


    private void setPlanCourseListData(boolean isRefresh, List<ETPlanCourse> list){
        // For example, if page 1 returns 10 items and page 2 returns 3, load-more stays enabled;
        // only an empty page 3 marks that there is no more data. An empty refresh instead shows
        // the empty view and turns load-more off.
        if (list.size() == 0){
            if (isRefresh){
                firstLoadSuccess = 0;
                finishRefresh();
                ivRefresh.setEnableLoadMore(false);
                // Setting the empty list clears rows left over from an earlier refresh.
                getMyPlanCourseListAdapter().setList(list);
                errorHandling.loadFail(new ETErrorHandlingInfo("暂无课程"), 1);
            }else {
                finishLoadMoreWithNoMoreData();
            }
        }else {
            if (isRefresh){
                finishRefresh();
                ivRefresh.setEnableLoadMore(true);
                // A non-empty refresh replaces all rows and turns load-more back on, since a
                // previous empty refresh or failure may have turned it off.
                getMyPlanCourseListAdapter().setList(list);
                errorHandling.loadSuccess();
            }else {
                finishLoadMore();
                getMyPlanCourseListAdapter().addData(list);
            }
        }
    }

    /**
     * Callers must set pageNum before calling, because it is copied into the request here;
     * isRefresh is captured by the callbacks to choose the refresh or load-more handling.
     */
    private void networkGetMyPlanCourseList(int planStatus, boolean isRefresh){
        ETRQCommonCourse rq = new ETRQCommonCourse();
        rq.planStatus = planStatus;
        rq.pageNum = pageNum;
        rq.pageSize = 10;
        rq.userId = UserManager.getInstance().getCurrentUserId();
        Api.request(ApiService.getApiTraining().getMyPlanListData(HttpRequestUtils.body(rq)), this, null, new OnNetWorkResponse<ETRPPagination<ETPlanCourse>>() {
            @Override
            public void onSuccess(ETRPPagination<ETPlanCourse> pagination) {
                firstLoadSuccess = 1;
                // Null data is turned into an empty list, so it takes the same empty-page path.
                setPlanCourseListData(isRefresh, EmptyUtils.isNotNull(pagination.data) ? pagination.data : new ArrayList<>());
            }

            @Override
            public void onFail(int errCode, String error) {
                // A failed load-more undoes the increment, so the next load-more asks for the same
                // page again; finishLoadMore(false) reports the failure to the refresh layout.
                if (!isRefresh){
                    pageNum = pageNum - 1;
                    finishLoadMore(false);
                }else {
                    // A failed refresh resets paging, turns off load-more, and shows status view 2
                    // here or status view 0 in onError.
                    pageNum = 1;
                    ivRefresh.setEnableLoadMore(false);
                    errorHandling.loadFail(new ETErrorHandlingInfo(errCode, error), 2);
                    finishRefresh();
                }
            }

            @Override
            public void onError(Throwable e, int errCode, String errorMsg) {
                if (!isRefresh){
                    pageNum = pageNum - 1;
                    finishLoadMore(false);
                }else {
                    pageNum = 1;
                    ivRefresh.setEnableLoadMore(false);
                    errorHandling.loadFail(new ETErrorHandlingInfo(errCode, errorMsg), 0);
                    finishRefresh();
                }
            }
        });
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

    private void finishLoadMore(boolean success) {
        ivRefresh.finishLoadMore(success);
    }

    private void finishLoadMoreWithNoMoreData() {
        ivRefresh.finishLoadMoreWithNoMoreData();
    }

    private void setupErrorHandling(){
        // 设置加载异常处理
        errorHandling = new ErrorHandling<>();
        // The callback receives the status view for each pageStatus and attaches its click
        // handlers there.
        errorHandling.setContainerView(ivContentContainer, new OnErrorHandlingCallback<ETErrorHandlingInfo>() {

            @Override
            public void onFail(View errorHandlingView, int pageStatus, ETErrorHandlingInfo errorHandlingBean) {
                switch (pageStatus) {
                    case 1:
                        // 空视图
                        ImageView emptyImg = errorHandlingView.findViewById(com.taltalio.commonsdk.R.id.iv_img);
                        TextView emptyMsg = errorHandlingView.findViewById(com.taltalio.commonsdk.R.id.iv_msg);
                        emptyImg.setImageResource(R.drawable.load_empty);
                        emptyMsg.setText("课程列表为空");
                        // The listener is empty, so taps on the empty image do nothing.
                        emptyImg.setOnClickListener(new OnPreventQuickClickListener() {
                            @Override
                            public void onNoDoubleClick(View v) {

                            }
                        });
                        break;
                    case 2:
                        // 通用加载失败
                        ImageView errImg = errorHandlingView.findViewById(com.taltalio.commonsdk.R.id.iv_img);
                        TextView errMsg = errorHandlingView.findViewById(com.taltalio.commonsdk.R.id.iv_msg);
                        ImageView errReloadBtn = errorHandlingView.findViewById(com.taltalio.commonsdk.R.id.iv_reload_button);
                        errReloadBtn.setOnClickListener(new OnPreventQuickClickListener() {
                            @Override
                            public void onNoDoubleClick(View v) {
                                // After an earlier success, autoRefresh lets the refresh layout
                                // call onRefresh. Otherwise the first-load view is shown again and
                                // page 1 is requested directly, the same steps start() takes.
                                if (firstLoadSuccess == 1){
                                    autoRefresh();
                                }else {
                                    errorHandling.loadFail(new ETErrorHandlingInfo(), 3);
                                    networkGetMyPlanCourseList(type, true);
                                }
                            }
                        });
                        break;
                    case 0:
                        // 请求异常
                        ImageView netErrImg = errorHandlingView.findViewById(com.taltalio.commonsdk.R.id.iv_img);
                        TextView netErrMsg = errorHandlingView.findViewById(com.taltalio.commonsdk.R.id.iv_msg);
                        ImageView netErrReloadBtn = errorHandlingView.findViewById(com.taltalio.commonsdk.R.id.iv_reload_button);
                        netErrReloadBtn.setOnClickListener(new OnPreventQuickClickListener() {
                            @Override
                            public void onNoDoubleClick(View v) {
                                // The retry logic matches the general-failure view: refresh
                                // through the layout after a past success, otherwise repeat the
                                // first-load sequence.
                                if (firstLoadSuccess == 1){
                                    autoRefresh();
                                }else {
                                    errorHandling.loadFail(new ETErrorHandlingInfo(), 3);
                                    networkGetMyPlanCourseList(type, true);
                                }
                            }
                        });
                        break;
                    case 3:
                        // 第一次加载时的视图
                        ImageView firstLoadImg = errorHandlingView.findViewById(com.taltalio.commonsdk.R.id.first_load_img);
                        TextView firstLoadTxt = errorHandlingView.findViewById(com.taltalio.commonsdk.R.id.first_load_txt);
                        // The listener is empty, so taps on the loading image do nothing.
                        firstLoadImg.setOnClickListener(new OnPreventQuickClickListener() {
                            @Override
                            public void onNoDoubleClick(View v) {

                            }
                        });
                        break;
                    default:
                        break;
                }
            }


        });
    }
}
