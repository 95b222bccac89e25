/*
 * Lets a teacher search the students of one homework task by keyword and open one for correcting.
 * Pressing the keyboard's search key stores the box text as the current keyword and loads page 1.
 * Pull-to-refresh reloads page 1 and load-more fetches the next page; every load goes through
 * networkLoadStudentList, whose callbacks choose whether the adapter list is replaced or appended
 * and which empty or error state shows. Tapping a student posts the shown list as a sticky event
 * and opens the correcting screen. A correction event received while away sets a flag that causes
 * one reload on resume.
 */
package com.taltalio.module_wt.page;

import android.os.Handler;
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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQCommonCourse;
import com.taltalio.commonsdk.base.BaseActivity;
import com.taltalio.commonsdk.consts.EventCodeConstant;
import com.taltalio.commonsdk.cusView.editText.ClearEditTextSearch;
import com.taltalio.commonsdk.cusView.rvItemDecoration.DGJReduceItemDecoration;
import com.taltalio.commonsdk.entity.ETErrorHandlingInfo;
import com.taltalio.commonsdk.entity.ETEvent;
import com.taltalio.commonsdk.entity.ETEventStudent;
import com.taltalio.commonsdk.entity.ETWtHomework;
import com.taltalio.commonsdk.entity.ETWtStudent;
import com.taltalio.commonsdk.errorhandling.ErrorHandling;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.listener.OnPreventQuickItemClickListener;
import com.taltalio.commonsdk.manager.CourseManager;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.other.OnCommonErrorHandlingCallback;
import com.taltalio.commonsdk.util.EditTextUtils;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.commonsdk.util.ToastUtils;
import com.taltalio.module_wt.R;
import com.taltalio.module_wt.R2;
import com.taltalio.module_wt.adapter.WtHwStudentListAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/wt/WtHwStudentListSearchActivity")
public class WtHwStudentListSearchActivity extends BaseActivity {

    private static final String TAG = "CourseWtStudyHomeworkStudentListSearchActivity";

    /**
     * Supplies classId and id for every student request, so it must be set before any load runs.
     */
    ETWtHomework homeworkInfo;                       //作业数据

    @BindView(R2.id.iv_search)
    ClearEditTextSearch ivSearch;

    @BindView(R2.id.iv_cancel_btn)
    TextView ivCancelBtn;

    @BindView(R2.id.iv_title_container)
    RelativeLayout ivTitleContainer;

    @BindView(R2.id.iv_student_list)
    RecyclerView ivStudentList;

    @BindView(R2.id.iv_refresh)
    SmartRefreshLayout ivRefresh;
    @BindView(R2.id.iv_page_container)
    LinearLayout ivPageContainer;

    private ErrorHandling<ETErrorHandlingInfo> loadingErrorHandling;

    /**
     * One-based page of the current query: set to 1 for a refresh, raised before a load-more and
     * lowered again if that load fails.
     */
    private int pageNum;
    private WtHwStudentListAdapter studentListAdapter;

    /**
     * Last keyword actually submitted. Refresh, retry and resume reloads reuse it, so text typed
     * but not submitted does not change the query. It starts empty, so a pull-to-refresh before
     * any search sends an empty keyword.
     */
    private String currentSearchContent = "";

    private boolean isCorrected = false;
    /**
     * Runs on the main thread. It only records that a correction happened, and onResume does the
     * reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageCorrectHomework(ETEvent<Object> event) {
        if (event.code == EventCodeConstant.WT_ACTION_CORRECT_HOMEWORK) {//只要有批改就处理返回刷新
            isCorrected = true;
        }
    }


    @Override
    protected void onInitBefore() {
        // The matching unregister is in onDestroy, so the bus does not keep delivering to a closed
        // screen.
        EventBus.getDefault().register(this);
        super.onInitBefore();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wt_hw_student_list_search;
    }

    @Override
    protected void onInit() {
        // titleBar pads the title container so it is not drawn under the transparent status bar.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .navigationBarColor(R.color.colorWhite)
                .transparentStatusBar()
                .titleBar(ivTitleContainer)
                .init();
        setupErrorHandling();
        setupStudentList();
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
                // Quiet reload of page 1: the results stay visible with no full-page loading
                // state.
                loadPage();
            }
        });
        ivCancelBtn.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // The keyboard is hidden before finishing so it does not stay open after the
                // screen closes.
                KeyboardUtils.hideSoftInput(ivSearch);
                finish();
            }
        });
        ivSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the search action is handled. A blank box shows a toast and leaves the
                // previous keyword and results untouched.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {//搜索按钮
                    KeyboardUtils.hideSoftInput(ivSearch);
                    String content = getSearchContent();
                    if (EmptyUtils.isNotNullAndBlank(content)) {
                        currentSearchContent = content;
                        loadPageForFirst();//刷新数据
                    } else {
                        ToastUtils.show("搜索内容不能为空");
                    }

                }
                // Returning false leaves the editor's default handling of the action in place.
                return false;
            }
        });
    }

    @Override
    protected void start() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ivSearch.requestFocus();
                KeyboardUtils.showSoftInput(ivSearch);
            }
        }, 500);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before reloading, so any number of corrections made while away, for
        // example three, lead to a single reload.
        if (isCorrected) {
            isCorrected = false;
            loadPage();
        }
    }

    /**
     * Unlike loadPage, this first switches the container to its loading state (mode 3). A new
     * search and the retry button use it.
     */
    private void loadPageForFirst() {
        pageNum = 1;
        loadingErrorHandling.loadFail(null, 3);
        networkLoadStudentList(true);
    }

    private void loadPage() {
        pageNum = 1;
        networkLoadStudentList(true);
    }

    /**
     * The increment comes before the request; the failure callbacks undo it so the same page is
     * asked for again next time.
     */
    private void loadPageForLoadMore() {
        pageNum++;
        networkLoadStudentList(false);
    }

    private String getSearchContent() {
        return EditTextUtils.getEditTextContent(ivSearch);
    }

    private void setupErrorHandling() {
        loadingErrorHandling = new ErrorHandling<>();
        // Retry reruns the first-page load with the current keyword.
        loadingErrorHandling.setContainerView(ivPageContainer, new OnCommonErrorHandlingCallback() {
            @Override
            protected void onClickCommon(ImageView ivNoNetwork, TextView tvNextStep) {
                loadPageForFirst();
            }

            @Override
            protected String onEmptyHint() {
                return "暂无学生";
            }
        });
    }

    private void setupStudentList() {
        //数据
        ivStudentList.setLayoutManager(new LinearLayoutManager(this));
        ivStudentList.addItemDecoration((new DGJReduceItemDecoration((int) ResUtils.parseDimen(R.dimen.dp_m_5), (int) ResUtils.parseDimen(R.dimen.dp_5), (int) ResUtils.parseDimen(R.dimen.dp_5))));
        ivStudentList.setHasFixedSize(true);
        ivStudentList.setAdapter(getStudentListAdapter());
    }

    private WtHwStudentListAdapter getStudentListAdapter() {
        // The adapter is created once. setupStudentList and setStudentListData both reach it
        // through here, so they share the same instance and click listener.
        if (studentListAdapter == null) {
            studentListAdapter = new WtHwStudentListAdapter(R.layout.item_wt_hw_student_list);
            studentListAdapter.setOnItemClickListener(new OnPreventQuickItemClickListener() {
                @Override
                public void onNoDoubleItemClick(BaseQuickAdapter<?, ?> adapter, View view, int currentSelectPosition) {
                    ETEventStudent eventStudent = new ETEventStudent();
                    eventStudent.studentList = studentListAdapter.getData();
                    eventStudent.currentSelectPosition = currentSelectPosition;
                    ETEvent<ETEventStudent> sendEvent = new ETEvent<>(EventCodeConstant.COURSE_WT_STUDY_HOMEWORK_STUDENT_LIST, eventStudent);
                    // The event is sticky, so the correcting screen started on the next line still
                    // receives the list and the tapped position after it registers.
                    EventBus.getDefault().postSticky(sendEvent);

                    StartManager.actionStartWtHwCorrect(homeworkInfo);
                }
            });
        }
        return studentListAdapter;
    }

    private void networkLoadStudentList(boolean isRefresh) {
        ETRQCommonCourse requestBody = new ETRQCommonCourse();
        requestBody.pageNum = pageNum;
        // The page size is fixed at 20. A short page does not end load-more; only an empty page
        // does. With 45 students, pages of 20, 20 and 5 load, and the empty page 4 marks the end.
        requestBody.pageSize = 20;
        requestBody.classId = homeworkInfo.classId;
        requestBody.courseId = CourseManager.getInstance().getCurrentCourseId();
        requestBody.keyword = currentSearchContent;
        requestBody.taskId = homeworkInfo.id;

        Api.request(ApiService.getApiTeaching().loadStudentListByHomework(HttpRequestUtils.body(requestBody)), this, null, new OnNetWorkResponse<List<ETWtStudent>>() {
            @Override
            public void onSuccess(List<ETWtStudent> response) {
                // A null response is turned into an empty list, so setStudentListData handles it
                // as "no students".
                setStudentListData(isRefresh, !EmptyUtils.isNotNull(response) ? new ArrayList<ETWtStudent>() : response);
            }

            @Override
            public void onFail(int code, String message) {
                // A failed load-more keeps the rows already shown and rolls the page back. If page
                // 3 fails, pageNum returns to 2, so the next load-more asks for page 3 again.
                if (!isRefresh) {
                    pageNum--;
                    finishLoadMore(false);
                } else {
                    // A failed refresh disables load-more and shows the failure state (mode 2).
                    // onError does the same but shows mode 0.
                    pageNum = 1;
                    ivRefresh.setEnableLoadMore(false);
                    loadingErrorHandling.loadFail(new ETErrorHandlingInfo(code, message), 2);
                    finishRefresh();
                }
            }

            @Override
            public void onError(Throwable throwable, int code, String message) {
                if (!isRefresh) {
                    pageNum--;
                    finishLoadMore(false);
                } else {
                    pageNum = 1;
                    ivRefresh.setEnableLoadMore(false);
                    loadingErrorHandling.loadFail(new ETErrorHandlingInfo(code, message), 0);
                    finishRefresh();
                }
            }
        });
    }

    private void setStudentListData(boolean isRefresh, List<ETWtStudent> list) {
        // An empty first page clears the list, turns load-more off and shows the empty state (mode
        // 1), whose hint comes from onEmptyHint. An empty later page only marks that there is no
        // more data.
        if (list.size() == 0) {
            if (isRefresh) {
                finishRefresh();
                ivRefresh.setEnableLoadMore(false);
                getStudentListAdapter().setList(list);
                loadingErrorHandling.loadFail(new ETErrorHandlingInfo(), 1);
            } else {
                finishLoadMoreWithNoMoreData();
            }
        } else {
            // The no-more-data mark is cleared here, so load-more works again after an earlier
            // query had reached its end.
            if (isRefresh) {
                finishRefresh();
                ivRefresh.setEnableLoadMore(true);
                ivRefresh.setNoMoreData(false);
                getStudentListAdapter().setList(list);
                loadingErrorHandling.loadSuccess();
            } else {
                finishLoadMore();
                // Later pages are appended after the rows already shown.
                getStudentListAdapter().addData(list);
            }
        }
    }

    private void finishRefresh() {
        ivRefresh.finishRefresh();
    }

    private void finishLoadMore() {
        ivRefresh.finishLoadMore();
    }

    /**
     * Passing false tells the layout that the load-more attempt failed, not that the data has run
     * out.
     */
    private void finishLoadMore(boolean success) {
        ivRefresh.finishLoadMore(success);
    }

    private void finishLoadMoreWithNoMoreData() {
        ivRefresh.finishLoadMoreWithNoMoreData();
    }
}
