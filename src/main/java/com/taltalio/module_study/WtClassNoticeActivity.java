/*
 * Shows the class notice list under a custom title bar with pull-to-refresh and load more. onInit
 * styles the system bars and sets up the list, onListener wires the two title buttons and the
 * refresh layout, and start runs the first load. A refresh builds 20 notices in memory and hands
 * them to setClassListData, which replaces or appends adapter content and ends the refresh
 * animation. A load more ends at once with no more data.
 */
package com.taltalio.module_study;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.taltalio.commonsdk.base.BaseActivity;
import com.taltalio.commonsdk.cusView.rvItemDecoration.DGJReduceItemDecoration;
import com.taltalio.commonsdk.entity.ETErrorHandlingInfo;
import com.taltalio.commonsdk.entity.ETWTClassNotice;
import com.taltalio.commonsdk.errorhandling.ErrorHandling;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.commonsdk.util.ToastUtils;
import com.taltalio.module_study.adapter.WtClassNoticeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 班级公告列表
 */
@Route(path = "/study/WtClassrNoticeActivity")
public class WtClassNoticeActivity extends BaseActivity {

    @BindView(R2.id.iv_title_back_button)//返回按钮
    ImageView      ivTitleBackButton;
    @BindView(R2.id.iv_title)//标题
    TextView       ivTitle;
    @BindView(R2.id.iv_title_right)
    ImageView      ivTitleRight;
    @BindView(R2.id.iv_title_container)//标题栏容器
    RelativeLayout ivTitleContainer;
    @BindView(R2.id.iv_notice_list)//公告列表
    RecyclerView       ivNoticeList;
    @BindView(R2.id.iv_refresh)//刷新容器
    SmartRefreshLayout ivRefresh;

    @BindView(R2.id.iv_list_container)
    LinearLayout ivListContainer;


    private int                                pageNum;
    private WtClassNoticeAdapter               wtClassNoticeAdapter;
    private ErrorHandling<ETErrorHandlingInfo> loadingErrorHandling;//加载状态提示View

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wt_class_notice;
    }

    @Override
    protected void onInit() {
        // Dark status bar text and dark navigation icons over a white navigation bar; titleBar
        // keeps the title container clear of the transparent status bar.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .navigationBarColor(R.color.colorWhite)
                .transparentStatusBar()
                .titleBar(ivTitleContainer)
                .init();

        setClassNoticeList();
    }

    @Override
    protected void onListener() {
        ivTitleBackButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Back closes this activity.
                finish();
            }
        });
        ivTitleRight.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The right title button only shows a toast and opens nothing.
                ToastUtils.show("该功能正在建设中，敬请期待...");
            }
        });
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
     * First load and pull refresh both start at page 1 and take the same path.
     */
    private void loadPageForFirst() {
        pageNum = 1;
        networkLoadChapterList(true);
    }

    private void loadPage() {
        pageNum = 1;
        networkLoadChapterList(true);
    }

    private void loadPageForLoadMore() {
        pageNum++;
        networkLoadChapterList(false);
    }

    private void setClassNoticeList() {
        ivNoticeList.setLayoutManager(new LinearLayoutManager(this));
        ivNoticeList.addItemDecoration(new DGJReduceItemDecoration((int) ResUtils.parseDimen(R.dimen.dp_m_5), (int) ResUtils.parseDimen(R.dimen.dp_5), (int) ResUtils.parseDimen(R.dimen.dp_5)));
        ivNoticeList.setHasFixedSize(true);
        // The adapter is created lazily by getWtClassNoticAdapter and reused by setClassListData,
        // so both act on the one attached here.
        ivNoticeList.setAdapter(getWtClassNoticAdapter());
    }

    /**
     * A refresh builds 20 ETWTClassNotice items with the index 0 to 19 appended to title, content
     * and time, each with allNum 20, and shows them as a new list; a load more adds no rows, so
     * the list stays at those 20 until the next refresh.
     */
    private void networkLoadChapterList(final boolean isRefresh) {
        if (isRefresh) {
            List<ETWTClassNotice> wtClassNotices=new ArrayList<>();
            for(int i=0;i<20;i++){
                ETWTClassNotice wtClassNotice=new ETWTClassNotice();
                wtClassNotice.setNoticeTitle("2021年新一年计划学习目标"+i);
                wtClassNotice.setNoticeContent("视觉传达1班；信息经济学1班；产品设计1班；金..."+i);
                wtClassNotice.setNoticeTime("2020-12-31 12:20"+i);
                wtClassNotice.setAllNum(20);
                wtClassNotices.add(wtClassNotice);
            }

            setClassListData(true, wtClassNotices);

        } else {
            finishLoadMoreWithNoMoreData();
        }
    }

    private WtClassNoticeAdapter getWtClassNoticAdapter() {
        if (wtClassNoticeAdapter == null) {
            wtClassNoticeAdapter=new WtClassNoticeAdapter(R.layout.item_wt_class_notice);
        }
        return wtClassNoticeAdapter;
    }


    /**
     * An empty refresh clears the list and disables load more, a non-empty refresh replaces it and
     * re-enables load more, an empty load more marks the end, and a non-empty load more appends.
     * With 20 in-memory rows a refresh always takes the non-empty branch.
     */
    private void setClassListData(boolean isRefresh, List<ETWTClassNotice> data) {
        if (data.size() == 0) {
            if (isRefresh) {
                finishRefresh();
                ivRefresh.setEnableLoadMore(false);
                getWtClassNoticAdapter().setList(data);
            } else {
                finishLoadMoreWithNoMoreData();
            }
        } else {
            if (isRefresh) {
                finishRefresh();
                ivRefresh.setEnableLoadMore(true);
                getWtClassNoticAdapter().setList(data);
            } else {
                finishLoadMore();
                getWtClassNoticAdapter().addData(data);
            }
        }
    }

    private void finishRefresh() {
        ivRefresh.finishRefresh();
    }

    private void finishLoadMore() {
        ivRefresh.finishLoadMore();
    }

    private void finishLoadMore(boolean result) {
        ivRefresh.finishLoadMore(result);
    }

    /**
     * Ends the footer and flags that no further pages exist.
     */
    private void finishLoadMoreWithNoMoreData() {
        ivRefresh.finishLoadMoreWithNoMoreData();
    }


}
