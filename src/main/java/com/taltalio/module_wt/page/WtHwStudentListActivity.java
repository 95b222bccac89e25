/*
 * Shows the paged list of students for one homework task and lets the teacher open correction or
 * search screens from it. start runs the first load, pull-to-refresh reloads page 1 and pull-up
 * fetches the next page; all three go through networkLoadStudentList, whose results land in
 * setStudentListData to replace or append rows and to switch the load-more footer and the error
 * container. pageNum is the shared cursor: it is moved before each request and rolled back when a
 * load-more fails. Tapping a row posts a sticky event carrying every loaded student before opening
 * the correction screen, and a correction event received over EventBus makes the next onResume
 * reload page 1. homeworkInfo is read without a null check by the title and by every request.
 */
package com.taltalio.module_wt.page;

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
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQCommonCourse;
import com.taltalio.commonsdk.base.CommonTitleActivity;
import com.taltalio.commonsdk.consts.EventCodeConstant;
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
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.module_wt.R;
import com.taltalio.module_wt.R2;
import com.taltalio.module_wt.adapter.WtHwStudentListAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/wt/WtHwStudentListActivity")
public class WtHwStudentListActivity extends CommonTitleActivity {

    @BindView(R2.id.iv_page_container)
    LinearLayout ivPageContainer;
    @BindView(R2.id.iv_search)
    TextView ivSearch;
    @BindView(R2.id.iv_student_list)
    RecyclerView ivStudentList;
    @BindView(R2.id.iv_refresh)
    SmartRefreshLayout ivRefresh;

    /**
     * Package-private so the generated autowired injector can assign it from the intent extra.
     */
    ETWtHomework homeworkInfo;

    private WtHwStudentListAdapter studentListAdapter;
    private ErrorHandling<ETErrorHandlingInfo> loadingErrorHandling;

    /**
     * 1-based index of the most recently requested page. Each request sends it with a page size of
     * 20.
     */
    private int pageNum;

    /**
     * Set by the event handler and consumed in onResume, so a correction made elsewhere triggers
     * exactly one reload when this screen comes back.
     */
    private boolean isCorrected = false;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageCorrectHomework(ETEvent<Object> message) {
        if (message.code == EventCodeConstant.WT_ACTION_CORRECT_HOMEWORK) {
            isCorrected = true;
        }
    }

    @Override
    protected void onInitBefore() {
        // Paired with the unregister in onDestroy so the activity stops receiving events once it
        // is destroyed.
        EventBus.getDefault().register(this);
        super.onInitBefore();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void setupTitle() {
        // ifNullOrEmpty guards only taskName; homeworkInfo itself must already be set.
        setTitle(EmptyUtils.ifNullOrEmpty(homeworkInfo.taskName));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wt_hw_student_list;
    }

    @Override
    protected void onInit() {
        // loadingErrorHandling is created here and used by every load path, so a load that ran
        // before this would hit a null field.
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
                loadPage();
            }
        });
        ivSearch.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Search opens a separate screen for the same homework instead of filtering this
                // list.
                StartManager.actionStartWtHwStudentListSearch(homeworkInfo);
            }
        });
    }

    @Override
    protected void start() {
        loadPageForFirst();
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (isCorrected) {
            // The flag is cleared before reloading, so later resumes do nothing until another
            // correction event arrives.
            isCorrected = false;
            loadPage();
        }
    }

    /**
     * Differs from loadPage only by putting the error container into its state 3 before the
     * request. The retry click in the error container also comes here.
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

    private void loadPageForLoadMore() {
        // Example: after pages 1 and 2 have loaded, pageNum is 2 and this request asks for page 3.
        // If it fails, onFail or onError sets pageNum back to 2.
        pageNum++;
        networkLoadStudentList(false);
    }

    private void setupErrorHandling() {
        loadingErrorHandling = new ErrorHandling<>();
        loadingErrorHandling.setContainerView(ivPageContainer, new OnCommonErrorHandlingCallback() {

            @Override
            protected void onClickCommon(ImageView ivHint, TextView tvHint) {
                // Retry from the error view restarts from page 1 with the same pre-request state
                // as the first load.
                loadPageForFirst();
            }

            @Override
            protected String onEmptyHint() {
                return "暂无学生";
            }
        });
    }

    private void setupStudentList() {
        ivStudentList.setLayoutManager(new LinearLayoutManager(this));
        ivStudentList.addItemDecoration(new DGJReduceItemDecoration((int) ResUtils.parseDimen(R.dimen.dp_m_5),
                (int) ResUtils.parseDimen(R.dimen.dp_5), (int) ResUtils.parseDimen(R.dimen.dp_5)));
        ivStudentList.setHasFixedSize(true);
        ivStudentList.setAdapter(getStudentListAdapter());
    }

    /**
     * Creates the adapter lazily, once. The click handler and setStudentListData both reach it
     * through this getter.
     */
    private WtHwStudentListAdapter getStudentListAdapter() {
        if (studentListAdapter == null) {
            studentListAdapter = new WtHwStudentListAdapter(R.layout.item_wt_hw_student_list);
            studentListAdapter.setOnItemClickListener(new OnPreventQuickItemClickListener() {
                @Override
                public void onNoDoubleItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    ETEventStudent event = new ETEventStudent();
                    // getData holds every row loaded so far across all pages, and position indexes
                    // into that combined list.
                    event.studentList = studentListAdapter.getData();
                    event.currentSelectPosition = position;

                    ETEvent<ETEventStudent> sendEvent = new ETEvent<>(EventCodeConstant.COURSE_WT_STUDY_HOMEWORK_STUDENT_LIST, event);

                    // Posted sticky before the correction screen starts, so the event stays
                    // available to subscribers that register later.
                    EventBus.getDefault().postSticky(sendEvent);

                    StartManager.actionStartWtHwCorrect(homeworkInfo);
                }
            });
        }
        return studentListAdapter;
    }

    /**
     * isRefresh chooses replace-versus-append on success and decides how a failure is handled. The
     * keyword is always empty here. Class and task come from homeworkInfo, and the course comes
     * from CourseManager.
     */
    private void networkLoadStudentList(final boolean isRefresh) {
        ETRQCommonCourse requestEntity = new ETRQCommonCourse();
        requestEntity.pageNum = pageNum;
        requestEntity.pageSize = 20;
        requestEntity.classId = homeworkInfo.classId;
        requestEntity.courseId = CourseManager.getInstance().getCurrentCourseId();
        requestEntity.keyword = "";
        requestEntity.taskId = homeworkInfo.id;

        Api.g(ApiService.getApiTeaching().loadStudentListByHomework(HttpRequestUtils.body(requestEntity)), this, null, new OnNetWorkResponse<List<ETWtStudent>>() {
            @Override
            public void onSuccess(List<ETWtStudent> data) {
                // A null response becomes an empty list, so setStudentListData can call size
                // without a null check.
                setStudentListData(isRefresh, !EmptyUtils.isNotNull(data) ? new ArrayList<ETWtStudent>() : data);
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                // A failed load-more keeps the rows already shown. It undoes the page increment
                // and ends the footer as unsuccessful.
                if (!isRefresh) {
                    pageNum--;
                    finishLoadMore(false);
                    return;
                }
                // A failed refresh resets the cursor, blocks load-more and shows the error
                // container in state 2; onError does the same with state 0.
                pageNum = 1;
                ivRefresh.setEnableLoadMore(false);
                loadingErrorHandling.loadFail(new ETErrorHandlingInfo(errorCode, errorMsg), 2);
                finishRefresh();
            }

            @Override
            public void onError(Throwable e, int errorCode, String errorMsg) {
                if (!isRefresh) {
                    pageNum--;
                    finishLoadMore(false);
                    return;
                }
                pageNum = 1;
                ivRefresh.setEnableLoadMore(false);
                loadingErrorHandling.loadFail(new ETErrorHandlingInfo(errorCode, errorMsg), 0);
                finishRefresh();
            }
        });
    }

    private void setStudentListData(boolean isRefresh, List<ETWtStudent> list) {
        // Four cases. An empty refresh clears the rows, disables load-more and shows the empty
        // hint through state 1. An empty load-more shows the no-more-data footer. A non-empty
        // refresh replaces the rows and turns load-more back on. A non-empty load-more appends. A
        // short page, such as 7 rows, does not stop paging; only a following empty page does.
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
            if (isRefresh) {
                finishRefresh();
                ivRefresh.setEnableLoadMore(true);
                getStudentListAdapter().setList(list);
                // Clears any no-more-data flag left by an earlier empty page, so pull-up works
                // again after a refresh.
                ivRefresh.setNoMoreData(false);
                loadingErrorHandling.loadSuccess();
            } else {
                finishLoadMore();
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

    private void finishLoadMore(boolean isSuccess) {
        // Passing false ends the load-more animation as a failure.
        ivRefresh.finishLoadMore(isSuccess);
    }

    private void finishLoadMoreWithNoMoreData() {
        ivRefresh.finishLoadMoreWithNoMoreData();
    }
}
