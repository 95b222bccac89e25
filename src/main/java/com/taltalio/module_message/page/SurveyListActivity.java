/*
 * Shows a pull-to-refresh list of surveys and opens a fill-in dialog from each row's detail
 * button. start() and the empty-state callback go through loadPageForFirst, pull-down goes through
 * loadPage, and pull-up goes through loadPageForLoadMore. All three set or advance pageNum and
 * then call networkLoadSurveyList, which passes refresh results to setSurveyListData. That method
 * closes the refresh, toggles load-more, fills the adapter and switches loadingErrorHandling
 * between the content and its empty view. The adapter and the dialog are each created on first use
 * and reused afterwards.
 */
package com.taltalio.module_message.page;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.taltalio.commonsdk.base.CommonTitleActivity;
import com.taltalio.commonsdk.cusView.rvItemDecoration.DGJReduceItemDecoration;
import com.taltalio.commonsdk.dialog.SurveyFillInDialog;
import com.taltalio.commonsdk.entity.ETErrorHandlingInfo;
import com.taltalio.commonsdk.entity.ETSurvey;
import com.taltalio.commonsdk.errorhandling.ErrorHandling;
import com.taltalio.commonsdk.listener.OnPreventQuickItemChildClickListener;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.commonsdk.other.OnCommonErrorHandlingCallback;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.module_message.R;
import com.taltalio.module_message.R2;
import com.taltalio.module_message.adapter.SurveyListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 问卷列表页
 */
@Route(path = "/message/SurveyListActivity")
public class SurveyListActivity extends CommonTitleActivity {

    @BindView(R2.id.iv_list) RecyclerView ivList;
    @BindView(R2.id.iv_refresh) SmartRefreshLayout ivRefresh;
    @BindView(R2.id.iv_page_container) LinearLayout ivPageContainer;

    //调研填写
    private SurveyFillInDialog surveyFillInDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_survey_list;
    }
    /**
     * Page index: loadPageForFirst and loadPage set it to 1, and each load-more raises it by one.
     */
    private int pageNum;

    @Override
    protected void setupTitle() {
        setTitle("调研列表");
    }

    @Override
    protected void onInit() {
        // setupErrorHandling must come first, because every load path calls loadingErrorHandling.
        setupErrorHandling();
        setupSurveyList();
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
                // Unlike loadPageForFirst, pull-down does not put ErrorHandling into type 3, so
                // the current rows stay visible until setSurveyListData replaces them.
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
        // Type 3 is the code the answer-statistics fragment's callback treats as its first-load
        // view. That state stays until setSurveyListData calls loadSuccess or loadFail.
        loadingErrorHandling.loadFail(null, 3);
        networkLoadSurveyList(true);
    }

    private void loadPage() {
        pageNum = 1;
        networkLoadSurveyList(true);
    }

    private void loadPageForLoadMore() {
        // For example, after a refresh pageNum is 1, so the first pull-up makes it 2.
        pageNum = pageNum+1;
        networkLoadSurveyList(false);
    }

    // 缺省页
    private ErrorHandling<ETErrorHandlingInfo> loadingErrorHandling;
    private void setupErrorHandling(){
        loadingErrorHandling = new ErrorHandling<>();
        // onEmptyHint supplies the empty-state text; onClickCommon restarts from page one,
        // including the type-3 state.
        loadingErrorHandling.setContainerView(ivPageContainer, new OnCommonErrorHandlingCallback() {
            @Override
            protected String onEmptyHint() {
                return "暂无调研问卷";
            }

            @Override
            protected void onClickCommon(ImageView ivImg, TextView ivMsg) {
                loadPageForFirst();
            }
        });
    }

    //SetupSurveyList
    private SurveyListAdapter surveyListAdapter;
    private void setupSurveyList(){
        ivList.setLayoutManager(new LinearLayoutManager(this));
        // Each dimension is truncated from float pixels to int before it reaches
        // DGJReduceItemDecoration.
        ivList.addItemDecoration(new DGJReduceItemDecoration((int) ResUtils.parseDimen(R.dimen.dp_m_5)
                , (int)ResUtils.parseDimen(R.dimen.dp_5), (int)ResUtils.parseDimen(R.dimen.dp_5)));
        ivList.setHasFixedSize(true);
        ivList.setAdapter(getSurveyListAdapter());
    }
    private SurveyListAdapter getSurveyListAdapter(){
        if(surveyListAdapter==null){
            surveyListAdapter = new SurveyListAdapter(R.layout.item_survey_list);
            // The item-child listener fires only for registered ids, so the detail button must be
            // added here for the click below to arrive.
            surveyListAdapter.addChildClickViewIds(R.id.iv_survey_see_detail_button);
            surveyListAdapter.setOnItemChildClickListener(new OnPreventQuickItemChildClickListener() {
                @Override
                public void onNoDoubleItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    // The position is not used, so every row opens the same dialog.
                    if(view.getId()==R.id.iv_survey_see_detail_button){
                        showSurveyFillInDialog();
                    }
                }
            });
        }
        return surveyListAdapter;
    }

    // 刷新时填充20条本地占位数据，加载更多时直接结束
    private void networkLoadSurveyList(boolean isRefresh){
        // A refresh always yields 20 new ETSurvey objects, so setSurveyListData takes its
        // non-empty branch: it ends the refresh, enables load-more, replaces the rows and calls
        // loadSuccess. A load-more adds nothing and ends with no-more-data.
        if(isRefresh){
            List<ETSurvey> mSurveyList = new ArrayList<>();
            for(int i=0;i<20;i++){
                ETSurvey entity = new ETSurvey();
                mSurveyList.add(entity);
            }
            setSurveyListData(true, mSurveyList);
        }else {
            finishLoadMoreWithNoMoreData();
        }

    }

    private void setSurveyListData(boolean isRefresh, List<ETSurvey> mSurveyList){
        // An empty refresh clears the rows, disables load-more and shows the type-1 empty state.
        // An empty load-more only marks the footer as having no more data.
        if(mSurveyList.size()==0){
            if(isRefresh){
                finishRefresh();
                ivRefresh.setEnableLoadMore(false);
                getSurveyListAdapter().setList(mSurveyList);
                loadingErrorHandling.loadFail(new ETErrorHandlingInfo(), 1);
            }else {
                finishLoadMoreWithNoMoreData();
            }
        }else {
            if(isRefresh){
                finishRefresh();
                // This undoes setEnableLoadMore(false) left by an earlier empty refresh.
                ivRefresh.setEnableLoadMore(true);
                getSurveyListAdapter().setList(mSurveyList);
                loadingErrorHandling.loadSuccess();
            }else {
                finishLoadMore();
                // addData appends after the existing rows, whereas setList replaces them.
                getSurveyListAdapter().addData(mSurveyList);
            }
        }
    }

    private void finishRefresh(){
        ivRefresh.finishRefresh();
    }

    private void finishLoadMore(){
        ivRefresh.finishLoadMore();
    }

    private void finishLoadMore(boolean isSuccess){
        ivRefresh.finishLoadMore(isSuccess);
    }

    private void finishLoadMoreWithNoMoreData(){
        ivRefresh.finishLoadMoreWithNoMoreData();
    }

    // 显示调研填写框
    private void showSurveyFillInDialog(){
        // The dialog and its listener are built once; each tap shows the same instance again.
        if(surveyFillInDialog==null){
            surveyFillInDialog = new SurveyFillInDialog();
            surveyFillInDialog.setOnClickButtonListener(new SurveyFillInDialog.OnClickButtonListener() {
                @Override
                public void onCancelAnswer() {

                }

                @Override
                public void onStartAnswer() {
                    // Starting to answer opens the survey result screen through StartManager;
                    // cancelling has no action here.
                    StartManager.actionStartSurveyResult();
                }
            });
        }
        surveyFillInDialog.show(getSupportFragmentManager(), "填写调研对话框");
    }
}
