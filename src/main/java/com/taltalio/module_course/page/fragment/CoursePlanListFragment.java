/*
 * Shows a paged list of course plans for one plan status, with pull-to-refresh, load-more and a
 * cover view for loading, empty and failed states. onInit restores the status from the arguments,
 * builds the error cover and sets up the RecyclerView. start then shows the status 3 cover and
 * asks for page 1. Each request goes through networkGetPlanCourseList, and its callbacks send
 * results to setPlanCourseListData, which replaces or appends rows. The callbacks share pageNum
 * and firstLoadSuccess with the refresh listener and the cover's reload buttons. start needs the
 * errorHandling that onInit creates.
 */
package com.taltalio.module_course.page.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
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

public class CoursePlanListFragment extends BaseLazyFragment {

    @BindView(R2.id.iv_plan_course_list)
    RecyclerView ivPlanCourseList;
    @BindView(R2.id.iv_refresh)
    SmartRefreshLayout ivRefresh;
    @BindView(R2.id.iv_content_container)
    LinearLayout ivContentContainer;


    /**
     * Plan status sent as planStatus in every request; it is also kept in the arguments under the
     * key "type".
     */
    private int type;
    /**
     * One-based page of the latest request. Load-more raises it before asking, and a failed
     * load-more lowers it again, so the same page is asked for on the next try.
     */
    private int pageNum = 1;
    /**
     * Becomes 1 once any request succeeds, and goes back to 0 when a refresh returns no rows. The
     * reload buttons read it to choose between autoRefresh and a manual first load.
     */
    private int firstLoadSuccess = 0;
    /**
     * Screen height in pixels, used as extra layout space above and below the list.
     */
    private int screen = 0;



    private ErrorHandling<ETErrorHandlingInfo> errorHandling;
    private CoursePlanListAdapter planCourseListAdapter;

    /**
     * Needed when the system recreates the fragment; type then comes only from the arguments in
     * onInit.
     */
    public CoursePlanListFragment() {
    }

    public CoursePlanListFragment(int type) {
        this.type = type;
        // Kept in the arguments too, so a fragment the system recreates lists the same status.
        Bundle args = new Bundle();
        args.putInt("type", type);
        setArguments(args);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_course_plan_list;
    }

    @Override
    protected void onInit() {
        // Reading the arguments again here gives a recreated fragment the same status that the
        // one-argument constructor stored.
        if (getArguments() != null) {
            type = getArguments().getInt("type");
        }
        setupErrorHandling();
        setupPlanCourseList();
    }

    @Override
    protected void start() {
        // Shows the status 3 cover while the first page loads; that cover uses the first_load
        // views instead of iv_img and iv_msg.
        errorHandling.loadFail(new ETErrorHandlingInfo(),3);
        networkGetPlanCourseList(type,true);
    }

    @Override
    protected void onListener() {
        ivRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Raised before the request. For example, if page 3 fails, the failure callback
                // sets it back to 2, so the next load-more asks for page 3 again.
                pageNum++;
                networkGetPlanCourseList(type,false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh always starts over from the first page and replaces the list.
                pageNum = 1;
                networkGetPlanCourseList(type,true);
            }
        });
    }


    private void setupPlanCourseList(){
        screen = ScreenUtils.getScreenHeight();
        // Lays out one extra screen height of rows on each side of the viewport. On a 1920 px
        // screen, that is 1920 px above and 1920 px below.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity()) {
            @Override
            protected void calculateExtraLayoutSpace(@NonNull RecyclerView.State state, @NonNull int[] extraLayoutSpace) {
                extraLayoutSpace[0] = screen;
                extraLayoutSpace[1] = screen;
            }
        };
        ivPlanCourseList.setLayoutManager(layoutManager);
        ivPlanCourseList.addItemDecoration(new DividerSpacingItemDecoration((int)ResUtils.parseDimen(R.dimen.dp_5),1,(int)ResUtils.parseDimen(R.dimen.dp_10),true));
        ivPlanCourseList.setHasFixedSize(true);
        // Keeps up to 30 off-screen item views ready to reuse without binding them again.
        ivPlanCourseList.setItemViewCacheSize(30);
        ivPlanCourseList.setDrawingCacheEnabled(true);
        ivPlanCourseList.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        ivPlanCourseList.setAdapter(getPlanCourseListAdapter());
    }

    private CoursePlanListAdapter getPlanCourseListAdapter(){
        // Built once and reused. setupPlanCourseList, the data setters and the click handler all
        // go through this getter.
        if(planCourseListAdapter == null){
            planCourseListAdapter = new CoursePlanListAdapter(R.layout.item_plan_course);
            planCourseListAdapter.addChildClickViewIds(R.id.iv_join_plan_button);
            planCourseListAdapter.setOnItemClickListener(new OnPreventQuickItemClickListener() {
                @Override
                public void onNoDoubleItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    // Takes the clicked row's planId and planImg and passes them to StartManager
                    // to open the plan detail.
                    StartManager.actionStartCoursePlanDetail(getPlanCourseListAdapter().getItem(position).planId, getPlanCourseListAdapter().getItem(position).planImg);
                }
            });
        }
        return planCourseListAdapter;
    }

    /**
     * A refresh with no rows clears the list, turns off load-more and shows the status 1 cover. A
     * load-more with no rows only marks the footer as having no more data. A refresh with rows
     * replaces the list, turns load-more back on and hides the cover. A load-more with rows
     * appends them.
     */
    private void setPlanCourseListData(boolean isRefresh,List<ETPlanCourse> list){
        if(list.size() == 0){
            if(isRefresh){
                // Setting this back to 0 makes a later reload button take the manual first-load
                // path instead of autoRefresh.
                firstLoadSuccess = 0;
                finishRefresh();
                ivRefresh.setEnableLoadMore(false);
                getPlanCourseListAdapter().setList(list);
                // Status 1 is the key the cover callback handles by showing the empty image and
                // text.
                errorHandling.loadFail(new ETErrorHandlingInfo("暂无课程"),1);
            }else{
                finishLoadMoreWithNoMoreData();
            }
        }else{
            if(isRefresh){
                finishRefresh();
                ivRefresh.setEnableLoadMore(true);
                // setList replaces the rows, so rows from an earlier page 2 or later do not
                // survive a refresh.
                getPlanCourseListAdapter().setList(list);
                errorHandling.loadSuccess();
            }else{
                finishLoadMore();
                getPlanCourseListAdapter().addData(list);
            }
        }
    }

    //获取课程列表数据
    private void networkGetPlanCourseList(int planStatus,boolean isRefresh){
        ETRQCommonCourse data = new ETRQCommonCourse();
        data.planStatus = planStatus;
        // Sends the current pageNum with a fixed page size of 20 and the user's current
        // organization id. isRefresh is captured by the callbacks below.
        data.pageNum = pageNum;
        data.pageSize = 20;
        data.organizationId = UserManager.getInstance().getCurrentOrganizationId();
        Api.request(ApiService.getApiTraining().getPlanListData(HttpRequestUtils.body(data)), this, null,new OnNetWorkResponse<ETRPPagination<ETPlanCourse>>() {

            @Override
            public void onSuccess(@NonNull ETRPPagination<ETPlanCourse> result) {
                // Set before setPlanCourseListData, which sets it back to 0 if a refresh comes
                // back empty.
                firstLoadSuccess = 1;
                // A null data field becomes an empty list, so the size check in
                // setPlanCourseListData still works.
                setPlanCourseListData(isRefresh,EmptyUtils.isNotNull(result.data) ? result.data:new ArrayList<>());
            }

            @Override
            public void onFail(int code, String message) {
                // A failed load-more undoes the page increment and ends the footer as failed. A
                // failed refresh resets to page 1, turns off load-more and shows the status 2
                // cover with the server's code and message.
                if(!isRefresh){
                    pageNum--;
                    finishLoadMore(false);
                }else{
                    pageNum = 1;
                    ivRefresh.setEnableLoadMore(false);
                    errorHandling.loadFail(new ETErrorHandlingInfo(code,message),2);
                    finishRefresh();
                }
            }

            @Override
            public void onError(Throwable e, int code, String message) {
                if(!isRefresh){
                    pageNum--;
                    finishLoadMore(false);
                }else{
                    pageNum = 1;
                    ivRefresh.setEnableLoadMore(false);
                    // Same handling as onFail, except that a failed refresh shows the status 0
                    // cover.
                    errorHandling.loadFail(new ETErrorHandlingInfo(code,message),0);
                    finishRefresh();
                }
            }
        });
    }

    // 全功能刷新
    private void autoRefresh(){
        // Starts the layout's refresh, which runs onRefresh and so resets pageNum and reloads page
        // 1.
        ivRefresh.autoRefresh();
    }

    // 结束刷新
    private void finishRefresh(){
        ivRefresh.finishRefresh();
    }

    // 结束上拉加载
    private void finishLoadMore(){
        ivRefresh.finishLoadMore();
    }

    // 结束上拉加载
    private void finishLoadMore(boolean isSuccess){
        ivRefresh.finishLoadMore(isSuccess);
    }

    // 没有更多的数据
    private void finishLoadMoreWithNoMoreData(){
        ivRefresh.finishLoadMoreWithNoMoreData();
    }



    /**
     * Creates the cover over ivContentContainer. Its callback gets the cover view for each
     * loadFail status and wires up that cover's views.
     */
    private void setupErrorHandling(){
        errorHandling = new ErrorHandling<>();
        errorHandling.setContainerView(ivContentContainer, new OnErrorHandlingCallback<ETErrorHandlingInfo>() {
            @Override
            public void onFail(@NonNull View coverView,int status, @Nullable ETErrorHandlingInfo info) {
                if(status == 1){
                    ImageView img = coverView.findViewById(com.taltalio.commonsdk.R.id.iv_img);
                    TextView msg = coverView.findViewById(com.taltalio.commonsdk.R.id.iv_msg);
                    // Status 1 follows an empty refresh result; it sets the empty image and
                    // message text.
                    img.setImageResource(R.drawable.load_empty);
                    msg.setText("课程列表为空");
                    img.setOnClickListener(new OnPreventQuickClickListener() {
                        @Override
                        public void onNoDoubleClick(View v) {
                        }
                    });
                }else if(status ==2){
                    ImageView img = coverView.findViewById(com.taltalio.commonsdk.R.id.iv_img);
                    TextView msg = coverView.findViewById(com.taltalio.commonsdk.R.id.iv_msg);
                    ((ImageView) coverView.findViewById(com.taltalio.commonsdk.R.id.iv_reload_button)).setOnClickListener(new OnPreventQuickClickListener() {
                        @Override
                        public void onNoDoubleClick(View v) {
                            // After a success, reloading goes through autoRefresh and the refresh
                            // layout. Before any success, it shows the status 3 cover and requests
                            // page 1 directly.
                            if(firstLoadSuccess == 1){
                                autoRefresh();
                            }else{
                                errorHandling.loadFail(new ETErrorHandlingInfo(),3);
                                networkGetPlanCourseList(type,true);
                            }
                        }
                    });
                }else if(status == 0){
                    ImageView img = coverView.findViewById(com.taltalio.commonsdk.R.id.iv_img);
                    TextView msg = coverView.findViewById(com.taltalio.commonsdk.R.id.iv_msg);
                    ((ImageView) coverView.findViewById(com.taltalio.commonsdk.R.id.iv_reload_button)).setOnClickListener(new OnPreventQuickClickListener() {
                        @Override
                        public void onNoDoubleClick(View v) {
                            // Same choice as the status 2 cover; only the status that shows this
                            // cover differs.
                            if(firstLoadSuccess == 1){
                                autoRefresh();
                            }else{
                                errorHandling.loadFail(new ETErrorHandlingInfo(),3);
                                networkGetPlanCourseList(type,true);
                            }
                        }
                    });
                }else if(status == 3){
                    // Status 3 is shown from start and from the reload buttons while page 1 loads.
                    ImageView img = coverView.findViewById(com.taltalio.commonsdk.R.id.first_load_img);
                    TextView msg = coverView.findViewById(com.taltalio.commonsdk.R.id.first_load_txt);
                    img.setOnClickListener(new OnPreventQuickClickListener() {
                        @Override
                        public void onNoDoubleClick(View v) {
                        }
                    });
                }
            }
        });
    }

}
