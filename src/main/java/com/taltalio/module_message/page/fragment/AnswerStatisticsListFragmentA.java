/*
 * Shows a paged list of students who have read the current notice, fetched ten at a time from the
 * teaching API, with pull-to-refresh and load-more. start and the reload buttons call
 * networkGetReadStudents directly, while the refresh-layout listeners adjust pageNum first.
 * Successful responses go to setNotificationMtReadData, and failures are handled inside the
 * request callback. pageNum and firstLoadSuccess are shared by the listeners, the request
 * callbacks and the ErrorHandling callback, which fills views by type: 3 for first load, 1 for
 * empty, 2 for a failed response and 0 for an error.
 */
package com.taltalio.module_message.page.fragment;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQNotificationWt;
import com.taltalio.commonsdk.base.BaseLazyFragment;
import com.taltalio.commonsdk.entity.ETErrorHandlingInfo;
import com.taltalio.commonsdk.entity.ETNoticeStudent;
import com.taltalio.commonsdk.errorhandling.ErrorHandling;
import com.taltalio.commonsdk.errorhandling.OnErrorHandlingCallback;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.manager.CourseManager;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.module_message.R;
import com.taltalio.module_message.R2;
import com.taltalio.module_message.adapter.AnswerListAAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 答题统计
 */
public class AnswerStatisticsListFragmentA extends BaseLazyFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_answer_statistics_list;
    }

    @BindView(R2.id.iv_message_list) RecyclerView ivMessageList;
    @BindView(R2.id.iv_refresh) SmartRefreshLayout ivRefresh;
    @BindView(R2.id.iv_content_container) LinearLayout ivContentContainer;

    /**
     * A 1-based page index sent with each request. Load-more raises it before asking and lowers it
     * again if that request fails.
     */
    private int pageNum = 1;
    /**
     * Either 0 or 1: it becomes 1 on the first successful response and returns to 0 when a refresh
     * comes back empty. The reload buttons use it to choose between autoRefresh and a direct
     * request.
     */
    private int firstLoadSuccess = 0;
    @Override
    protected void start() {
        // start does not reset pageNum; it relies on the initial value of 1.
        errorHandling.loadFail(new ETErrorHandlingInfo(), 3);
        networkGetReadStudents(true);
    }

    // 获取已读学生列表
    private void networkGetReadStudents(boolean isRefresh){
        ETRQNotificationWt body = new ETRQNotificationWt();
        // For example, after two load-mores pageNum is 3, so page 3 is requested with a page size
        // of 10.
        body.pageNum = pageNum;
        body.pageSize = 10;
        body.noticeId = CourseManager.getInstance().getNoticeId();
        body.readStatus = 1;  //1 已读
        Api.request(ApiService.getApiTeaching().appGetReadStudent(HttpRequestUtils.body(body))
                , this, null, new OnNetWorkResponse<List<ETNoticeStudent>>() {
                    @Override
                    public void onSuccess(List<ETNoticeStudent> entity) {
                        if(firstLoadSuccess==0){
                            firstLoadSuccess = 1;
                        }
                        // A null response is replaced by an empty list, so
                        // setNotificationMtReadData can call size() and show the empty state.
                        setNotificationMtReadData(isRefresh, !EmptyUtils.isNotNull(entity) ? new ArrayList<>() : entity);
                    }
                    @Override
                    public void onFail(int errCode, String errMsg) {
                        // A failed load-more undoes its increment, for example 3 back to 2, so the
                        // next pull-up requests page 3 again. The footer closes as failed and the
                        // rows stay.
                        if(!isRefresh){
                            pageNum = pageNum-1;
                            finishLoadMore(false);
                        }else {
                            // A failed refresh returns to page 1, disables load-more and shows the
                            // type-2 view with a reload button. onError below does the same with
                            // type 0.
                            pageNum = 1;
                            ivRefresh.setEnableLoadMore(false);
                            errorHandling.loadFail(new ETErrorHandlingInfo(errCode, errMsg), 2);
                            finishRefresh();
                        }
                    }

                    @Override
                    public void onError(Throwable e, int errCode, String errMsg) {
                        if(!isRefresh){
                            pageNum = pageNum-1;
                            finishLoadMore(false);
                        }else {
                            pageNum = 1;
                            ivRefresh.setEnableLoadMore(false);
                            errorHandling.loadFail(new ETErrorHandlingInfo(errCode, errMsg), 0);
                            finishRefresh();}
                    }
                });
    }

    private void setNotificationMtReadData(boolean isRefresh, List<ETNoticeStudent> mList){
        if(mList.size()==0){
            if(isRefresh){
                // Resetting the flag makes a later reload show type 3 and request directly instead
                // of using autoRefresh.
                firstLoadSuccess=0;
                finishRefresh();
                ivRefresh.setEnableLoadMore(false);
                getAnswerListAdapter().setList(mList);
                errorHandling.loadFail(new ETErrorHandlingInfo("暂无课程"), 1);
            }else {
                finishLoadMoreWithNoMoreData();
            }
        }else {
            if(isRefresh){
                finishRefresh();
                // Re-enables load-more that an earlier failed or empty refresh disabled.
                ivRefresh.setEnableLoadMore(true);
                getAnswerListAdapter().setList(mList);
                errorHandling.loadSuccess();
            }else {
                finishLoadMore();
                getAnswerListAdapter().addData(mList);
            }
        }
    }

    //onInit
    private ErrorHandling<ETErrorHandlingInfo> errorHandling;
    @Override
    protected void onInit() {
        // ErrorHandling is built before the list is set up, so any load can use it.
        setupErrorHandling();
        setupAnswerList();
    }

    private void setupAnswerList(){
        ivMessageList.setLayoutManager(new LinearLayoutManager(getActivity()));

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        // requireNonNull makes a missing divider drawable fail here with a NullPointerException.
        dividerItemDecoration.setDrawable( Objects.requireNonNull(ContextCompat.getDrawable(getActivity(), R.drawable.ic_split_line_gray)));
        ivMessageList.addItemDecoration(dividerItemDecoration);

        ivMessageList.setAdapter(getAnswerListAdapter());

        ivRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum = 1;
                networkGetReadStudents(true);
            }
        });
        ivRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The increment happens before the request; onFail and onError decrement it if the
                // page does not arrive.
                pageNum = pageNum+1;
                networkGetReadStudents(false);
            }
        });
    }

    private AnswerListAAdapter answerListAdapter;
    private AnswerListAAdapter getAnswerListAdapter(){
        if(answerListAdapter==null){
            answerListAdapter = new AnswerListAAdapter(R.layout.item_answer_quickly_list, getActivity());
        }
        return answerListAdapter;
    }

    //刷新+加载更多状态控制
    private void autoRefresh() {ivRefresh.autoRefresh();}
    /**
     * autoRefresh starts the layout's refresh, which calls the onRefresh listener set in
     * setupAnswerList; that listener resets pageNum and requests again.
     */
    private void finishRefresh(){ivRefresh.finishRefresh();}
    private void finishLoadMore(){ivRefresh.finishLoadMore();}
    private void finishLoadMore(boolean isSuccess){ivRefresh.finishLoadMore(isSuccess);}
    private void finishLoadMoreWithNoMoreData(){ivRefresh.finishLoadMoreWithNoMoreData();}

    // 设置缺省页
    private void setupErrorHandling(){
        errorHandling = new ErrorHandling<>();
        errorHandling.setContainerView(ivContentContainer, new OnErrorHandlingCallback<ETErrorHandlingInfo>(){
            @Override
            public void onFail(View errorView, int errorViewType, ETErrorHandlingInfo errorHandlingEntity) {
                // Type 1 is the empty state: it sets a fixed image and message, and its image
                // click does nothing.
                if(errorViewType == 1){
                    ImageView ivImg = errorView.findViewById(com.taltalio.commonsdk.R.id.iv_img);
                    TextView ivMsg = errorView.findViewById(com.taltalio.commonsdk.R.id.iv_msg);
                    ivImg.setImageResource(R.drawable.load_empty);
                    ivMsg.setText("我有一肚子话还没对你说");
                    ivImg.setOnClickListener(new OnPreventQuickClickListener() {
                        @Override
                        public void onNoDoubleClick(View v) {

                        }
                    });
                }else if(errorViewType==2){
                    ImageView ivImg = errorView.findViewById(com.taltalio.commonsdk.R.id.iv_img);
                    TextView ivMsg = errorView.findViewById(com.taltalio.commonsdk.R.id.iv_msg);
                    ImageView ivReloadButton = errorView.findViewById(com.taltalio.commonsdk.R.id.iv_reload_button);
                    ivReloadButton.setOnClickListener(new OnPreventQuickClickListener() {
                        @Override
                        public void onNoDoubleClick(View v) {
                            // After at least one success, a retry goes through autoRefresh so the
                            // refresh header drives the request. Otherwise the page returns to
                            // type 3 and requests with the current pageNum, which a failed refresh
                            // has already set to 1.
                            if(firstLoadSuccess==1){
                                autoRefresh();
                            }else{
                                errorHandling.loadFail(new ETErrorHandlingInfo(), 3);
                                networkGetReadStudents(true);
                            }
                        }
                    });
                }else if(errorViewType==0){
                    ImageView ivImg = errorView.findViewById(com.taltalio.commonsdk.R.id.iv_img);
                    TextView ivMsg = errorView.findViewById(com.taltalio.commonsdk.R.id.iv_msg);
                    ImageView ivReloadButton = errorView.findViewById(com.taltalio.commonsdk.R.id.iv_reload_button);
                    ivReloadButton.setOnClickListener(new OnPreventQuickClickListener() {
                        @Override
                        public void onNoDoubleClick(View v) {
                            // Type 0, from onError, gets the same retry choice as type 2.
                            if(firstLoadSuccess==1){
                                autoRefresh();
                            }else{
                                errorHandling.loadFail(new ETErrorHandlingInfo(), 3);
                                networkGetReadStudents(true);
                            }
                        }
                    });
                }else if (errorViewType==3){
                    // Type 3 looks up the first-load views by their own ids and changes nothing on
                    // them.
                    ImageView ivImg = errorView.findViewById(com.taltalio.commonsdk.R.id.first_load_img);
                    TextView ivMsg = errorView.findViewById(com.taltalio.commonsdk.R.id.first_load_txt);
                    ivImg.setOnClickListener(new OnPreventQuickClickListener() {
                        @Override
                        public void onNoDoubleClick(View v) {

                        }
                    });
                }
            }
        });
    }

    /**
     * The refresh and load-more listeners are attached in setupAnswerList instead.
     */
    @Override
    protected void onListener() {

    }

}
