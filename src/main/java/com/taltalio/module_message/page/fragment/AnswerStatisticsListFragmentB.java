package com.taltalio.module_message.page.fragment;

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
import com.taltalio.commonsdk.manager.UserManager;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.module_message.R;
import com.taltalio.module_message.R2;
import com.taltalio.module_message.adapter.AnswerListBAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Lists the students of the current notice page by page, with pull-to-refresh and load-more. The
 * content container swaps between the list and a placeholder picked by errorHandling type.
 */
public class AnswerStatisticsListFragmentB extends BaseLazyFragment {
    /**
     * init views var
     */
    @BindView(R2.id.iv_message_list)
    RecyclerView ivMessageList;
    @BindView(R2.id.iv_refresh)
    SmartRefreshLayout ivRefresh;
    @BindView(R2.id.iv_content_container)
    LinearLayout ivContentContainer;

    /**
     * 1-based page number sent with each request. A failed load-more steps it back by one, and a
     * failed refresh resets it to 1.
     */
    private int pageNum = 1;
    /**
     * Is 0 until a request succeeds, then 1. It goes back to 0 when a refresh returns no rows. The
     * reload buttons read it to choose between autoRefresh and a full first load.
     */
    private int firstLoadSuccess = 0;
    private ErrorHandling<ETErrorHandlingInfo> errorHandling;

    private AnswerListBAdapter answerListAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_answer_statistics_list;
    }

    @Override
    protected void start() {
        // Shows placeholder type 3 before the request so the container has a first-load view while
        // it runs. This relies on onInit having already created errorHandling.
        errorHandling.loadFail(new ETErrorHandlingInfo(), 3);
        networkGetReadStudents(true);
    }

    /**
     * 学生查询消息接口：未读
     * @param isRefresh true，刷新，false，加载
     */
    private void networkGetReadStudents(boolean isRefresh) {
        ETRQNotificationWt request = new ETRQNotificationWt();
        request.pageNum = pageNum;
        // Fixed page size of 10 rows.
        request.pageSize = 10;
        request.noticeId = CourseManager.getInstance().getNoticeId();
        request.userId  = UserManager.getInstance().getCurrentUserId();
        // readStatus 0 together with the unread endpoint means this lists students who have not
        // read the notice.
        request.readStatus = 0;
        Api.requestTeaching(ApiService.getApiTeaching().getAppGetUnreadStudent(HttpRequestUtils.body(request)), this, null, new OnNetWorkResponse<List<ETNoticeStudent>>() {
            @Override
            public void onSuccess(List<ETNoticeStudent> data) {
                if (firstLoadSuccess == 0) {
                    firstLoadSuccess = 1;
                }
                // A null result is treated as an empty list, so a missing page and an empty page
                // follow the same path.
                setNotificationMtReadData(isRefresh, EmptyUtils.isNotNull(data) ? data : new ArrayList<>());
            }

            @Override
            public void onFail(int code, String message) {
                // A failed load-more keeps the rows already shown and only reports failure to the
                // layout. A failed refresh returns to page 1, turns off load-more and shows
                // placeholder 2.
                if (!isRefresh) {
                    --pageNum;
                    finishLoadMore(false);
                }else {
                    pageNum = 1;
                    ivRefresh.setEnableLoadMore(false);
                    errorHandling.loadFail(new ETErrorHandlingInfo(code, message), 2);
                    finishRefresh();
                }
            }

            @Override
            public void onError(Throwable e, int code, String message) {
                if (!isRefresh) {
                    --pageNum;
                    finishLoadMore(false);
                }else {
                    pageNum = 1;
                    ivRefresh.setEnableLoadMore(false);
                    // onError uses placeholder 0 where onFail uses 2. Both get the same reload
                    // button.
                    errorHandling.loadFail(new ETErrorHandlingInfo(code, message), 0);
                    finishRefresh();
                }
            }
        });
    }
    /**
     * A refresh replaces the list and a load-more appends to it. An empty refresh clears the rows,
     * turns off load-more and shows placeholder 1. An empty load-more only marks the end of the
     * data.
     */
    private void setNotificationMtReadData(boolean isRefresh, List<ETNoticeStudent> data) {
        if (data.size() == 0) {
            if (isRefresh) {
                // With the flag reset, the next reload does a full first load instead of
                // autoRefresh.
                firstLoadSuccess = 0;
                finishRefresh();
                ivRefresh.setEnableLoadMore(false);
                // Setting the empty list removes rows left from an earlier refresh behind the
                // placeholder.
                getAnswerListAdapter().setList(data);
                errorHandling.loadFail(new ETErrorHandlingInfo("暂无课程"), 1);
            }else {
                finishLoadMoreWithNoMoreData();
            }
        }else {
            if (isRefresh) {
                finishRefresh();
                ivRefresh.setEnableLoadMore(true);
                getAnswerListAdapter().setList(data);
                errorHandling.loadSuccess();
            }else {
                finishLoadMore();
                getAnswerListAdapter().addData(data);
            }
        }
    }

    @Override
    protected void onInit() {
        setupErrorHandling();
        setupAnswerList();
    }

    /**
     * 设置列表
     */
    private void setupAnswerList() {
        ivMessageList.setLayoutManager(new LinearLayoutManager(getActivity()));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        // requireNonNull makes setup throw at once if the divider drawable does not resolve.
        dividerItemDecoration.setDrawable(Objects.requireNonNull(ContextCompat.getDrawable(getActivity(), R.drawable.ic_split_line_gray)));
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
                pageNum = pageNum+1;
                networkGetReadStudents(false);
            }
        });
    }

    /**
     * Created lazily, so the list setup and the result handlers share one adapter.
     */
    private AnswerListBAdapter getAnswerListAdapter() {
        if (answerListAdapter == null) {
            answerListAdapter = new AnswerListBAdapter(R.layout.item_answer_quickly_read_list, getActivity());
        }
        return answerListAdapter;
    }

    @Override
    protected void onListener() {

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
    private void finishLoadMore(boolean b) {
        ivRefresh.finishLoadMore(b);
    }
    private void finishLoadMoreWithNoMoreData() {
        ivRefresh.finishLoadMoreWithNoMoreData();
    }

    /**
     * Fills in the placeholder view for each type. Type 1 is an empty result, 2 is onFail, 0 is
     * onError and 3 is the first load. Types 2 and 0 both wire the reload button.
     */
    private void setupErrorHandling() {
        errorHandling = new ErrorHandling<>();
        errorHandling.setContainerView(ivContentContainer, new OnErrorHandlingCallback<ETErrorHandlingInfo>() {
            @Override
            public void onFail(View addView, int errorHandlingType, ETErrorHandlingInfo data) {
                if (errorHandlingType == 1) {
                    ImageView imgImg = addView.findViewById(com.taltalio.commonsdk.R.id.iv_img);
                    TextView txtMsg = addView.findViewById(com.taltalio.commonsdk.R.id.iv_msg);
                    imgImg.setImageResource(R.drawable.load_empty);
                    txtMsg.setText("我有一肚子话还没对你说");
                    imgImg.setOnClickListener(new OnPreventQuickClickListener() {
                        @Override
                        public void onNoDoubleClick(View v) {

                        }
                    });

                }else if (errorHandlingType == 2) {
                    ImageView imgImg = addView.findViewById(com.taltalio.commonsdk.R.id.iv_img);
                    TextView txtMsg = addView.findViewById(com.taltalio.commonsdk.R.id.iv_msg);
                    ImageView imgReload = addView.findViewById(com.taltalio.commonsdk.R.id.iv_reload_button);
                    imgReload.setOnClickListener(new OnPreventQuickClickListener() {
                        @Override
                        public void onNoDoubleClick(View v) {
                            // After an earlier success, reload goes through the refresh layout's
                            // autoRefresh. Otherwise it shows placeholder 3 again and requests as
                            // a refresh.
                            if (firstLoadSuccess == 1) {
                                autoRefresh();
                            }else {
                                errorHandling.loadFail(new ETErrorHandlingInfo(), 3);
                                networkGetReadStudents(true);
                            }
                        }
                    });
                }else if (errorHandlingType == 0) {
                    ImageView imgImg = addView.findViewById(com.taltalio.commonsdk.R.id.iv_img);
                    TextView txtMsg = addView.findViewById(com.taltalio.commonsdk.R.id.iv_msg);
                    ImageView imgReload = addView.findViewById(com.taltalio.commonsdk.R.id.iv_reload_button);
                    imgReload.setOnClickListener(new OnPreventQuickClickListener() {
                        @Override
                        public void onNoDoubleClick(View v) {
                            if (firstLoadSuccess == 1) {
                                autoRefresh();
                            }else {
                                errorHandling.loadFail(new ETErrorHandlingInfo(), 3);
                                networkGetReadStudents(true);
                            }
                        }
                    });
                }else if (errorHandlingType == 3){
                    ImageView imgProErrorHandlingProImg = addView.findViewById(com.taltalio.commonsdk.R.id.first_load_img);
                    TextView txtProErrorHandlingProTxt = addView.findViewById(com.taltalio.commonsdk.R.id.first_load_txt);
                    imgProErrorHandlingProImg.setOnClickListener(new OnPreventQuickClickListener() {
                        @Override
                        public void onNoDoubleClick(View v) {

                        }
                    });
                }
            }
        });
    }
}
