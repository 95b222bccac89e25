/*
 * Shows the current course's notices as a paged list, filterable by notice type. The list reloads
 * on pull-down and each time the screen resumes, and grows page by page on pull-up. Refreshes and
 * type clicks reset pageNum to 1 and call networkGetNotificationMtList(true), while load-more
 * raises pageNum and calls it with false; setNotificationMtMainData then replaces or appends rows
 * and switches the refresh footer and the ErrorHandling page. The pageNum, typeId/typeName and
 * listRequestSeq fields carry state between these calls, so a chosen type stays in force for later
 * refreshes and load-mores. The type list is fetched separately and gets a leading entry that
 * means no filter.
 */
package com.taltalio.module_message.page;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQCommonCourse;
import com.taltalio.commonsdk.api.response.ETRPPagination;
import com.taltalio.commonsdk.base.BaseActivity;
import com.taltalio.commonsdk.cusView.rvItemDecoration.DGJReduceItemDecoration;
import com.taltalio.commonsdk.cusView.rvItemDecoration.DividerSpacingItemDecoration;
import com.taltalio.commonsdk.entity.ETErrorHandlingInfo;
import com.taltalio.commonsdk.entity.ETNoticList;
import com.taltalio.commonsdk.entity.ETNotificationWtType;
import com.taltalio.commonsdk.errorhandling.ErrorHandling;
import com.taltalio.commonsdk.errorhandling.OnErrorHandlingCallback;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.manager.CourseManager;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.module_message.R;
import com.taltalio.module_message.R2;
import com.taltalio.module_message.adapter.NotificationWtMainAdapter;
import com.taltalio.module_message.adapter.NotificationWtTypeAdapter;

import java.util.List;

/**
 * 文通发布管理首页
 *
 */
@Route(path = "/message/NotificationWtActivity")
public class NotificationWtActivity extends BaseActivity {
    @BindView(R2.id.iv_title_back_button)
    ImageView ivTitleBackButton;
    @BindView(R2.id.iv_title)
    TextView ivTitle;
    @BindView(R2.id.iv_title_notification_mt_right)
    ImageView ivTitleMoreButton;
    @BindView(R2.id.iv_title_notification_mt_right_create)
    TextView ivTitleRightCreate;
    @BindView(R2.id.iv_title_container)
    RelativeLayout ivTitleContainer;

    @BindView(R2.id.iv_type_list)
    RecyclerView ivTypeList;
    @BindView(R2.id.iv_message_list)
    RecyclerView ivMessageList;
    @BindView(R2.id.iv_refresh)
    SmartRefreshLayout ivRefresh;
    @BindView(R2.id.iv_content_container)
    LinearLayout ivContentContainer;
    @BindView(R2.id.iv_search_button)
    TextView ivSearchBtuton;

    private NotificationWtMainAdapter notificationMtMainAdapter;//文通数据
    private NotificationWtTypeAdapter notificationMtTypeAdapter;//文通分类
    private ErrorHandling<ETErrorHandlingInfo> errorHandling;

    /**
     * Page the next request asks for: 1 after any refresh, raised before each load-more and
     * lowered again when that load-more fails, so a retry asks for the same page.
     */
    private int pageNum = 1;
    /**
     * Raised by every refresh request, so a load-more response started before it can be told apart.
     */
    private int listRequestSeq = 0;
    /**
     * Set to 1 by the first list response that passes the stale check, and back to 0 when a
     * refresh returns no rows; the reload buttons in setupErrorHandling read it to choose between
     * a pull-to-refresh and a full reload.
     */
    private int firstLoadSuccess = 0;//首次加载是否成功  0加载失败 1加载成功
    private boolean showSearchAndType = false;//是否显示搜索框和分类
    private int selId=-1;
    /**
     * Filter sent with every list request; both are null while the leading entry of the type list
     * is selected, and are copied from the chosen type otherwise.
     */
    private String typeId;
    private String typeName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notification_wt;
    }

    @Override
    protected void onInit() {
        setupErrorHandling();
        // titleBar makes ImmersionBar pad the title container so it sits below the transparent
        // status bar instead of under it.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .navigationBarColor(com.taltalio.commonsdk.R.color.colorWhite)
                .transparentStatusBar()
                .titleBar(ivTitleContainer)
                .init();

        // Any non-null value of this extra switches on the search box, type list and create button
        // and hides the more button; without the extra the reverse set is shown.
        if(getIntent().getStringExtra("showSearchAndType")!=null){
            showSearchAndType=true;
            ivSearchBtuton.setVisibility(View.VISIBLE);
            ivTypeList.setVisibility(View.VISIBLE);
            ivTitleRightCreate.setVisibility(View.VISIBLE);
            ivTitleMoreButton.setVisibility(View.GONE);
        }else{
            showSearchAndType=false;
            ivSearchBtuton.setVisibility(View.GONE);
            ivTypeList.setVisibility(View.GONE);
            ivTitleRightCreate.setVisibility(View.GONE);
            ivTitleMoreButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onListener() {
        ivTitleRightCreate.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                StartManager.actionStartNotificationWtCreateWork();
            }
        });
        ivTitleMoreButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
            }
        });
        ivTitleBackButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                finish();
            }
        });
        ivSearchBtuton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                StartManager.actionStartNotificationSearch();
            }
        });
        // Pull-down goes through loadPage and so restarts at page 1; pull-up goes through
        // loadPageForLoadMore.
        ivRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                //加载更多
                loadPageForLoadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                //刷新
                loadPage();
            }
        });
    }


    @Override
    protected void start() {
        // Puts up the first-load page (type 3 in setupErrorHandling) before data arrives; the
        // notice list itself is requested from onResume.
        errorHandling.loadFail(new ETErrorHandlingInfo(), 3);
        setupNotificationMtList();//初始化adapter

        networkGetNotificationTypeList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so the list reloads from page 1 with the current
        // type filter, for example after coming back from the create or detail screens.
        loadPage();//刷新页面数据
    }

    /**
     * 整个页面的刷新
     */
    private void loadPage() {
        pageNum = 1;
        networkGetNotificationMtList(true);
    }

    /**
     * 加载更多
     */
    private void loadPageForLoadMore() {
        // Raised before the request so the body asks for the next page; on failure
        // networkGetNotificationMtList lowers it again, e.g. 2 becomes 3 and falls back to 2 if
        // page 3 fails.
        pageNum++;
        networkGetNotificationMtList(false);
    }

    /**
     * 初始化列表
     */
    private void setupNotificationMtList() {

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // The type list is laid out as a single sideways-scrolling row.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        ivTypeList.setLayoutManager(linearLayoutManager);
        ivTypeList.addItemDecoration(new DividerSpacingItemDecoration(
                0,
               0,
                0,
                true));
        ivTypeList.setNestedScrollingEnabled(false);
        ivTypeList.setAdapter(getNotificationMtTypeAdapter());

        ivMessageList.setLayoutManager(new LinearLayoutManager(this));
        ivMessageList.addItemDecoration(new DGJReduceItemDecoration(
                (int) ResUtils.parseDimen(R.dimen.dp_m_5),
                (int) ResUtils.parseDimen(R.dimen.dp_5),
                (int) ResUtils.parseDimen(R.dimen.dp_5)));

        // Tells RecyclerView that adapter changes do not change the list view's own size, so it
        // can skip re-measuring itself on each update.
        ivMessageList.setHasFixedSize(true);
        ivMessageList.setAdapter(getNotificationMtMainAdapter());
    }

    private NotificationWtMainAdapter getNotificationMtMainAdapter() {
        // Created lazily, so setupNotificationMtList, the click handler and
        // setNotificationMtMainData all share one instance.
        if (notificationMtMainAdapter == null) {
            notificationMtMainAdapter = new NotificationWtMainAdapter(R.layout.item_notification_main_list,this);
            notificationMtMainAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    // The notice id is stored in CourseManager as well as passed to the detail
                    // screen; publishState becomes a string by concatenation with an empty string.
                    CourseManager.getInstance().setNoticeId(notificationMtMainAdapter.getItem(position).getNoticeId());

                    StartManager.actionStartNotificationDetail(
                            notificationMtMainAdapter.getItem(position).getNoticeId(),
                            notificationMtMainAdapter.getItem(position).getTypeName(),
                            notificationMtMainAdapter.getItem(position).getNoticeRange(),
                            notificationMtMainAdapter.getItem(position).getPublishState()+"",
                            notificationMtMainAdapter.getItem(position).getPublishTime()
                            );
                }
            });
        }
        return notificationMtMainAdapter;
    }
    private NotificationWtTypeAdapter getNotificationMtTypeAdapter() {
        if (notificationMtTypeAdapter == null) {
            notificationMtTypeAdapter = new NotificationWtTypeAdapter(R.layout.item_notification_main_type);
            notificationMtTypeAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    // Marks the tapped entry as checked and redraws all entries so the earlier
                    // check mark is cleared.
                    notificationMtTypeAdapter.setCheckPosition(position);
                    notificationMtTypeAdapter.notifyDataSetChanged();

                    // Position 0 is the entry networkGetNotificationTypeList inserts before the
                    // server's types, so choosing it clears the filter.
                    if (position!=0) {
                        typeId = notificationMtTypeAdapter.getItem(position).typeId;
                        typeName = notificationMtTypeAdapter.getItem(position).typeName;
                    }else{
                        typeId=null;
                        typeName=null;
                    }

                    // A new filter restarts from page 1 as a refresh, which also raises
                    // listRequestSeq and so invalidates any load-more still in flight.
                    pageNum = 1;
                    networkGetNotificationMtList(true);
                }
            });
        }
        return notificationMtTypeAdapter;
    }

    /**
     * Applies one page of results: on refresh the rows replace the adapter contents, on load-more
     * they are appended. An empty refresh shows the empty page (type 1), resets firstLoadSuccess
     * and turns load-more off; an empty load-more puts the footer into its no-more-data state. A
     * non-empty refresh turns load-more back on and hides the error page.
     */
    private void setNotificationMtMainData(boolean isRefresh, List<ETNoticList> list) {

        if (list.size() == 0) {
            if (isRefresh) {
                finishRefresh();
                firstLoadSuccess = 0;
                ivRefresh.setEnableLoadMore(false);
                getNotificationMtMainAdapter().setList(list);
                errorHandling.loadFail(new ETErrorHandlingInfo("暂无课程"), 1);
            } else {
                finishLoadMoreWithNoMoreData();
            }
        } else {
            if (isRefresh) {
                finishRefresh();
                ivRefresh.setEnableLoadMore(true);
                getNotificationMtMainAdapter().setList(list);
                errorHandling.loadSuccess();
            } else {
                finishLoadMore();
                getNotificationMtMainAdapter().addData(list);
            }
        }

    }

    /**
     * 获取通知列表
     */
    public void networkGetNotificationMtList(final boolean isRefresh) {
        // Only refreshes raise the sequence; a load-more keeps the current value, so it becomes
        // stale as soon as a refresh is issued after it.
        if (isRefresh) listRequestSeq++;
        final int requestSeq = listRequestSeq;
        ETRQCommonCourse body=new ETRQCommonCourse();
        body.courseId=CourseManager.getInstance().getCurrentCourseId();
        body.pageNum=pageNum;
        // Ten notices per page.
        body.pageSize=10;

        body.typeId=this.typeId;
        body.typeName=this.typeName;
        Api.request(ApiService.getApiTeaching()
                .getNotificationMtMainList(HttpRequestUtils.body(body)), this, null, new OnNetWorkResponse<ETRPPagination<ETNoticList>>() {
            @Override
            public void onSuccess(ETRPPagination<ETNoticList> rsModelETRPPagination) {
                // A load-more whose captured sequence no longer matches was overtaken by a refresh
                // (e.g. it captured 3, then a pull-down raised the counter to 4); its rows belong
                // to the old list, so only the footer animation is ended and the data is dropped.
                if (!isRefresh && requestSeq != listRequestSeq) {
                    finishLoadMore();
                    return;
                }
                if(firstLoadSuccess==0) firstLoadSuccess=1;//首次加载是否成功  0加载失败 1加载成功
                setNotificationMtMainData(isRefresh, rsModelETRPPagination.data);
            }

            @Override
            public void onFail(int code, String msg) {
                if (!isRefresh) {
                    if (requestSeq != listRequestSeq) {
                        finishLoadMore(false);
                        return;
                    }
                    // Undoes the increment from loadPageForLoadMore so the next pull-up asks for
                    // the same page; a stale request skips this because the newer refresh already
                    // reset pageNum to 1.
                    pageNum--;
                    finishLoadMore(false);
                } else {
                    // A failed refresh leaves the adapter's rows untouched, shows the failure page
                    // (type 2) and disables load-more until a later refresh succeeds.
                    pageNum = 1;
                    ivRefresh.setEnableLoadMore(false);
                    errorHandling.loadFail(new ETErrorHandlingInfo(code, msg), 2);
                    finishRefresh();
                }
            }

            @Override
            public void onError(Throwable e, int code, String msg) {
                if (!isRefresh) {
                    if (requestSeq != listRequestSeq) {
                        finishLoadMore(false);
                        return;
                    }
                    pageNum--;
                    finishLoadMore(false);
                } else {
                    // Same handling as onFail, except that a request error shows error page type 0
                    // instead of type 2.
                    pageNum = 1;

                    ivRefresh.setEnableLoadMore(false);
                    errorHandling.loadFail(new ETErrorHandlingInfo(code, msg), 0);
                    finishRefresh();
                }
            }
        });
    }

    //获取分类list
    public void networkGetNotificationTypeList() {
        Api.request(ApiService.getApiTeaching()
                .noticeTypeList(), this, null, new OnNetWorkResponse<List<ETNotificationWtType>>() {
            @Override
            public void onSuccess(List<ETNotificationWtType> types) {
                // Inserts the no-filter entry at index 0 with an empty type id; the type click
                // handler relies on this position. The failure callbacks below leave the type
                // adapter unchanged.
                types.add(0,new ETNotificationWtType("全部通知",""));
                getNotificationMtTypeAdapter().setList(types);
            }

            @Override
            public void onFail(int code, String msg) {

            }

            @Override
            public void onError(Throwable e, int code, String msg) {

            }
        });
    }


    /**
     * autoRefresh plays the pull-down animation and fires onRefresh, so it ends in loadPage with
     * the current filter.
     */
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
     * Passing false ends the load-more in the footer's failed state.
     */
    private void finishLoadMore(boolean success) {
        ivRefresh.finishLoadMore(success);
    }

    /**
     * Ends the load-more and puts the footer into its no-more-data state.
     */
    private void finishLoadMoreWithNoMoreData() {
        ivRefresh.finishLoadMoreWithNoMoreData();
    }

    /**
     * Registers ivContentContainer with ErrorHandling and a callback that fills the error page per
     * type code used in this class: 0 request error, 1 empty list, 2 failed request, 3 first load.
     */
    private void setupErrorHandling() {
        errorHandling = new ErrorHandling<>();
        errorHandling.setContainerView(ivContentContainer, new OnErrorHandlingCallback<ETErrorHandlingInfo>() {
            @Override
            public void onFail(View errorPage, int type, ETErrorHandlingInfo data) {
                ImageView imgView;
                TextView msgTextView;
                if (type == 1) {
                    imgView = errorPage.findViewById(com.taltalio.commonsdk.R.id.iv_img);
                    msgTextView = errorPage.findViewById(com.taltalio.commonsdk.R.id.iv_msg);
                    imgView.setImageResource(R.drawable.load_empty);
                    msgTextView.setText("我有一肚子话还没对你说");
                    imgView.setOnClickListener(new OnPreventQuickClickListener() {
                        @Override
                        public void onNoDoubleClick(View v) {
                        }
                    });
                } else if (type == 2) {
                    imgView = errorPage.findViewById(com.taltalio.commonsdk.R.id.iv_img);
                    msgTextView = errorPage.findViewById(com.taltalio.commonsdk.R.id.iv_msg);
                    ImageView reloadView = errorPage.findViewById(com.taltalio.commonsdk.R.id.iv_reload_button);
                    reloadView.setOnClickListener(new OnPreventQuickClickListener() {
                        @Override
                        public void onNoDoubleClick(View v) {
                            // After one successful load, a retry is a plain pull-to-refresh
                            // through the refresh layout, which keeps the rows and filter; before
                            // that, it shows the first-load page again and requests page 1
                            // directly.
                            if(firstLoadSuccess==1){
                                //加载类似于点击刷新，不影响DATA、分类
                                autoRefresh();
                            }else {
                                //重新加载类似于刚打开界面，重置DATA、分类
                                errorHandling.loadFail(new ETErrorHandlingInfo(), 3);
                                networkGetNotificationMtList(true);
                            }
                        }
                    });
                } else if (type == 0) {
                    imgView = errorPage.findViewById(com.taltalio.commonsdk.R.id.iv_img);
                    msgTextView = errorPage.findViewById(com.taltalio.commonsdk.R.id.iv_msg);
                    ImageView reloadView = errorPage.findViewById(com.taltalio.commonsdk.R.id.iv_reload_button);
                    reloadView.setOnClickListener(new OnPreventQuickClickListener() {
                        @Override
                        public void onNoDoubleClick(View v) {
                            // Same retry rule as the type 2 branch.
                            if(firstLoadSuccess==1){
                                //加载类似于点击刷新，不影响DATA、分类
                                autoRefresh();
                            }else {
                                //重新加载类似于刚打开界面，重置DATA、分类
                                errorHandling.loadFail(new ETErrorHandlingInfo(), 3);
                                networkGetNotificationMtList(true);
                            }
                        }
                    });
                } else if (type == 3) {
                    // The first-load page uses its own image and text ids rather than the ones
                    // shared by types 0 to 2.
                    imgView = errorPage.findViewById(com.taltalio.commonsdk.R.id.first_load_img);
                    msgTextView = errorPage.findViewById(com.taltalio.commonsdk.R.id.first_load_txt);
                    imgView.setOnClickListener(new OnPreventQuickClickListener() {
                        @Override
                        public void onNoDoubleClick(View v) {
                        }
                    });
                }
            }
        });
    }

}
