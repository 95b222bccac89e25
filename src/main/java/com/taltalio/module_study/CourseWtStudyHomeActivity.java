/*
 * Shows a teaching course's home screen: a five-column grid of fixed function entries above a
 * paged, pull-to-refresh list of classes for the course held in CourseManager. start() fills the
 * grid and requests page 1 with a loading dialog, while pull-to-refresh and the add-class-success
 * event reload page 1 without one, and load-more fetches the next page. Every class-list request
 * goes through networkLoadClassList, whose callbacks feed setClassListData or setLoadFailView, and
 * these switch the container between the list and the ErrorHandling views. The shared pageNum
 * field holds the page last requested and is rolled back when a request fails. Deleting a class
 * asks for confirmation, removes the row once the server accepts, and shows the empty view when no
 * rows remain.
 */
package com.taltalio.module_study;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.taltalio.commonsdk.adapter.CourseWtClassListAdapter;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQCommonCourse;
import com.taltalio.commonsdk.api.response.ETRPPagination;
import com.taltalio.commonsdk.base.CommonTitleActivity;
import com.taltalio.commonsdk.consts.ErrorHandlingConstant;
import com.taltalio.commonsdk.consts.EventCodeConstant;
import com.taltalio.commonsdk.cusView.DGJClassSwipeItemLayout;
import com.taltalio.commonsdk.cusView.RoundTextView;
import com.taltalio.commonsdk.cusView.rvItemDecoration.DGJReduceItemDecoration;
import com.taltalio.commonsdk.cusView.rvItemDecoration.GridSpacingItemDecoration;
import com.taltalio.commonsdk.dialog.DialogHint;
import com.taltalio.commonsdk.entity.ETClass;
import com.taltalio.commonsdk.entity.ETErrorHandlingInfo;
import com.taltalio.commonsdk.entity.ETEvent;
import com.taltalio.commonsdk.entity.ETFunction;
import com.taltalio.commonsdk.errorhandling.ErrorHandling;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.listener.OnPreventQuickItemChildClickListener;
import com.taltalio.commonsdk.listener.OnPreventQuickItemClickListener;
import com.taltalio.commonsdk.manager.CourseManager;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.other.OnCommonErrorHandlingCallback;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.commonsdk.util.ToastUtils;
import com.taltalio.module_study.adapter.CourseStudyDetailFunctionListAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registered with ARouter under this path, so other screens open it by path rather than by class
 * reference.
 */
@Route(path = "/study/CourseWtStudyHomeActivity")
public class CourseWtStudyHomeActivity extends CommonTitleActivity {
    /**
     * Bound by ButterKnife through the generated _ViewBinding class; this grid is filled once in
     * start() from loadFunctions.
     */
    @BindView(R2.id.iv_course_function_list)
    RecyclerView ivCourseFunctionList;
    /**
     * Hidden with INVISIBLE whenever setLoadFailView runs, and made visible again only by a
     * non-empty refresh in setClassListData.
     */
    @BindView(R2.id.iv_add_class_button)
    TextView ivAddClassButton;
    @BindView(R2.id.iv_course_class_list)
    RecyclerView ivCourseClassList;
    @BindView(R2.id.iv_scroll)
    NestedScrollView ivScroll;
    /**
     * ErrorHandling draws its failure views inside this container, so the function grid above
     * stays visible when the class list fails or is empty.
     */
    @BindView(R2.id.iv_class_list_container)
    LinearLayout ivClassListContainer;
    /**
     * Refresh reloads page 1 and replaces the list, while load-more asks for the next page and
     * appends it.
     */
    @BindView(R2.id.iv_refresh)
    SmartRefreshLayout ivRefresh;
    /**
     * Wired to the same add-class action as ivAddClassButton.
     */
    @BindView(R2.id.iv_add_class_button_2)
    RoundTextView ivAddClassButton2;

    /**
     * Both adapters are created lazily by their getters, so setup code and click listeners share a
     * single instance.
     */
    private CourseStudyDetailFunctionListAdapter functionListAdapter;
    private CourseWtClassListAdapter courseWtClassListAdapter;
    /**
     * Created in onInit and used by setLoadFailView and by the non-empty refresh path of
     * setClassListData.
     */
    private ErrorHandling<ETErrorHandlingInfo> errorHandling;

//----------------------------------------------------------------------------------------------------------------------------

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(ETEvent<String> event) {
        // Event 115 reloads the class list
        switch (event.code) {
            case EventCodeConstant.WT_COURSE_ADD_CLASS_SUCCESS:
                loadPage(false);
                break;
        }
    }

    @Override
    protected void onInitBefore() {
        // Registration here is paired with the unregister in onDestroy, so the activity stops
        // receiving events once it is destroyed.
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
        // The title comes from whichever course is currently selected in CourseManager.
        setTitle(CourseManager.getInstance().getCurrentCourseName());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_wt_study_home;
    }

    @Override
    protected void onInit() {
        // The two lists are configured first, then error handling, which is only needed once a
        // class-list response arrives.
        setupFunctionList();
        setupCourseClassList();
        setupErrorHandling();
    }

    private void setupErrorHandling() {
        errorHandling = new ErrorHandling<>();
        errorHandling.setContainerView(ivClassListContainer, new OnCommonErrorHandlingCallback() {
            @Override
            public void onFail(View view, int layoutType, ETErrorHandlingInfo data) {
                super.onFail(view, layoutType, data);
                // 5: empty list view, which offers an "add class" button
                if (layoutType == ErrorHandlingConstant.LAYOUT_CLASS_EMPTY) {
                    ImageView ivAddClass = view.findViewById(R.id.iv_add_class);
                    ivAddClass.setOnClickListener(new OnPreventQuickClickListener() {
                        @Override
                        public void onNoDoubleClick(View v) {
                            actionStartCourseWtStudyAddClass();
                        }
                    });
                }
            }

            @Override
            protected void onClickCommon(ImageView imageView, TextView textView) {
            }
        });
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
                loadPage(false);
            }
        });
        ivAddClassButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                actionStartCourseWtStudyAddClass();
            }
        });
        ivAddClassButton2.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                actionStartCourseWtStudyAddClass();
            }
        });
    }

    @Override
    protected void start() {
        // The function grid is static and is set before the first class request, and only this
        // first load passes true to show a loading dialog.
        getFunctionListAdapter().setList(loadFunctions());
        loadPageForFirst();
    }

    private void loadPageForFirst() {
        loadPage(true);
    }

    /**
     * Page most recently requested, starting at 1. Example: after two successful load-mores it is
     * 3; if the request for page 4 fails it drops back to 3, so the next load-more asks for page 4
     * again.
     */
    private int pageNum = 1;

    private void loadPage(boolean isLoading) {
        // A reload always starts again from page 1, and the true argument makes the response
        // replace the list rather than append to it.
        pageNum = 1;
        networkLoadClassList(true, isLoading);
    }

    private void loadPageForLoadMore() {
        pageNum += 1;
        networkLoadClassList(false, false);
    }

    /**
     * The delete request is sent only on confirm, and cancel does nothing; the position recorded
     * at tap time is the one used later to find and remove the row.
     */
    private void showDeleteClassDialog(int clickPosition) {
        new DialogHint().setMsg("确定要删除该班级吗？")
                .setOnButtonClickListener(new DialogHint.OnButtonClickListener() {
                    @Override
                    public void onConfirm(DialogHint dialog) {
                        networkDeleteClass(clickPosition);
                    }

                    @Override
                    public void onCancel(DialogHint dialog) {

                    }
                }).show(getSupportFragmentManager(), "删除班级");
    }

    /**
     * Ten entries with ids "1" to "10", which makes two rows in the five-column grid. The click
     * handler in getFunctionListAdapter routes by these ids, so they must stay in step with its
     * switch.
     */
    private List<ETFunction> loadFunctions() {
        List<ETFunction> functions = new ArrayList<>();
        functions.add(new ETFunction("1", "通知", R.drawable.ic_course_study_detail_function_tz));
        functions.add(new ETFunction("2", "讨论", R.drawable.ic_course_study_detail_function_tl));
        functions.add(new ETFunction("3", "作业", R.drawable.ic_course_study_detail_function_zy));
        functions.add(new ETFunction("4", "考试", R.drawable.ic_course_study_detail_function_ks));
        functions.add(new ETFunction("5", "活动", R.drawable.ic_course_study_detail_function_hd));
        functions.add(new ETFunction("6", "备课", R.drawable.ic_course_study_detail_function_bk));
        functions.add(new ETFunction("7", "教案", R.drawable.ic_course_study_detail_function_ja));
        functions.add(new ETFunction("8", "章节", R.drawable.ic_course_study_detail_function_zj));
        functions.add(new ETFunction("9", "资料", R.drawable.ic_course_study_detail_function_zl));
        functions.add(new ETFunction("10", "数据", R.drawable.ic_course_study_detail_function_sj));
        return functions;
    }

    private void actionStartCourseWtStudyAddClass() {
        StartManager.actionStartCourseWtStudyAddClass();
    }

    private void setupCourseClassList() {
        ivCourseClassList.setLayoutManager(new LinearLayoutManager(this));
        // Adds the swipe-item touch listener from DGJClassSwipeItemLayout to the list; nested
        // scrolling is disabled on the next line, and rows are spaced by the decoration below.
        ivCourseClassList.addOnItemTouchListener(new DGJClassSwipeItemLayout.OnSwipeItemTouchListener(this));
        ivCourseClassList.setNestedScrollingEnabled(false);
        final DGJReduceItemDecoration decoration = new DGJReduceItemDecoration((int) ResUtils.parseDimen(com.taltalio.commonsdk.R.dimen.dp_m_5),
                0, (int) ResUtils.parseDimen(com.taltalio.commonsdk.R.dimen.dp_5));
        ivCourseClassList.addItemDecoration(decoration);
        ivCourseClassList.setAdapter(getCourseWtClassListAdapter());
    }

    private CourseWtClassListAdapter getCourseWtClassListAdapter() {
        if (courseWtClassListAdapter == null) {
            courseWtClassListAdapter = new CourseWtClassListAdapter(R.layout.item_wt_course_class_2);
            // The delete button id must be registered here, or the child-click listener below
            // never receives its taps.
            courseWtClassListAdapter.addChildClickViewIds(R.id.iv_class_delete_button);
            courseWtClassListAdapter.setOnItemChildClickListener(new OnPreventQuickItemChildClickListener() {
                @Override
                public void onNoDoubleItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    final int viewId = view.getId();
                    if (viewId == R.id.iv_class_delete_button) {
                        showDeleteClassDialog(position);
                    }
                }
            });
            courseWtClassListAdapter.setOnItemClickListener(new OnPreventQuickItemClickListener() {
                @Override
                public void onNoDoubleItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    final ETClass clickItem = getCourseWtClassListAdapter().getItem(position);
                    // The tapped class id is stored in CourseManager before the class screen is
                    // started, so the shared manager already points at that class when the
                    // navigation happens.
                    CourseManager.getInstance().setCurrentClassId(clickItem.id);
                    StartManager.actionStartClass(clickItem.className);
                }
            });
        }
        return courseWtClassListAdapter;
    }

    private void setupFunctionList() {
        // Five columns; with the ten entries from loadFunctions this gives two rows of five. Fixed
        // size is set because the grid's content never changes.
        ivCourseFunctionList.setLayoutManager(new GridLayoutManager(this, 5));
        final GridSpacingItemDecoration decoration = new GridSpacingItemDecoration(5, 0,
                (int) ResUtils.parseDimen(R.dimen.dp_25), (int) ResUtils.parseDimen(R.dimen.dp_20), true, true, false);
        ivCourseFunctionList.addItemDecoration(decoration);
        ivCourseFunctionList.setNestedScrollingEnabled(false);
        ivCourseFunctionList.setHasFixedSize(true);
        ivCourseFunctionList.setAdapter(getFunctionListAdapter());
    }

    private CourseStudyDetailFunctionListAdapter getFunctionListAdapter() {
        if (functionListAdapter == null) {
            functionListAdapter = new CourseStudyDetailFunctionListAdapter();
            functionListAdapter.setOnItemClickListener(new OnPreventQuickItemClickListener() {
                @Override
                public void onNoDoubleItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    final String id = getFunctionListAdapter().getItem(position).id;
                    // Only ids "1", "3" and "8" open a screen; every other id shows a toast
                    // instead.
                    switch (id) {
                        case "1":
                            StartManager.actionStartNotificationWtMainWork(true);
                            break;
                        case "3":
                            StartManager.actionStartWtHw();
                            break;
                        case "8":
                            StartManager.actionStartCourseWtChapter();
                            break;
                        default:
                            ToastUtils.show("该功能正在建设中，敬请期待…");
                            break;
                    }
                }
            });
        }
        return functionListAdapter;
    }

    // desc: 1 = empty, 2 = request failed, 3 = request error
    private void setLoadFailView(int desc) {
        // Every failure state adds a dp_30 top margin to the container and hides the add button
        // with INVISIBLE, which keeps its space. Each known desc maps to a layout type for
        // ErrorHandling, while any other value only changes the margin and the button.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ivClassListContainer.getLayoutParams();
        layoutParams.topMargin = (int) ResUtils.parseDimen(R.dimen.dp_30);
        ivClassListContainer.setLayoutParams(layoutParams);
        ivAddClassButton.setVisibility(View.INVISIBLE);
        switch (desc) {
            case 1:
                errorHandling.loadFail(null, 5);
                break;
            case 2:
                errorHandling.loadFail(null, 2);
                break;
            case 3:
                errorHandling.loadFail(null, 0);
                break;
        }
    }

    /**
     * Four cases: an empty refresh clears the list, disables load-more and shows the empty view;
     * an empty load-more marks the footer as having no more data; a non-empty refresh replaces the
     * list, re-enables load-more and restores the list view; a non-empty load-more appends the
     * rows.
     */
    private void setClassListData(boolean isRefresh, List<ETClass> rows) {
        if (rows.size() == 0) {
            if (isRefresh) {
                finishRefresh();
                ivRefresh.setEnableLoadMore(false);
                getCourseWtClassListAdapter().setList(rows);
                setLoadFailView(1);
            } else {
                finishLoadMoreWithNoMoreData();
            }
        } else {
            if (isRefresh) {
                finishRefresh();
                ivRefresh.setEnableLoadMore(true);
                getCourseWtClassListAdapter().setList(rows);
                ivAddClassButton.setVisibility(View.VISIBLE);
                errorHandling.loadSuccess();
            } else {
                finishLoadMore();
                getCourseWtClassListAdapter().addData(rows);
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
        // Ends the load-more footer with a failure flag; called when a page request fails.
        ivRefresh.finishLoadMore(isSuccess);
    }

    private void finishLoadMoreWithNoMoreData() {
        ivRefresh.finishLoadMoreWithNoMoreData();
    }

    private void networkLoadClassList(boolean isRefresh, boolean isLoading) {
        // The body carries the current course id, the shared pageNum and a fixed page size of 20;
        // isRefresh is captured so each callback knows whether to replace or append.
        final ETRQCommonCourse body = new ETRQCommonCourse();
        body.courseId = CourseManager.getInstance().getCurrentCourseId();
        body.pageNum = pageNum;
        body.pageSize = 20;
        Api.request(ApiService.getApiTeaching().loadTeachClassList(HttpRequestUtils.body(body)),
                this,
                isLoading ? getLoadingNoDismissDialog() : null,
                new OnNetWorkResponse<ETRPPagination<ETClass>>() {
                    @Override
                    public void onSuccess(ETRPPagination<ETClass> data) {
                        // Null data is treated as an empty list, so it leads to the empty view or
                        // to no-more-data, and setClassListData never receives null.
                        setClassListData(isRefresh, EmptyUtils.isNotNull(data.data) ? data.data : new ArrayList<ETClass>());
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        // A failed load-more undoes the increment so a retry asks for the same
                        // page, while a failed refresh resets to page 1 and shows the
                        // request-failed view (desc 2).
                        if (!isRefresh) {
                            pageNum -= 1;
                            finishLoadMore(false);
                        } else {
                            pageNum = 1;
                            finishRefresh();
                            setLoadFailView(2);
                        }
                    }

                    @Override
                    public void onError(Throwable e, int code, String msg) {
                        // Handled the same way as onFail, except that a failed refresh shows the
                        // request-error view (desc 3).
                        if (!isRefresh) {
                            pageNum -= 1;
                            finishLoadMore(false);
                        } else {
                            pageNum = 1;
                            finishRefresh();
                            setLoadFailView(3);
                        }
                    }
                });
    }

    private void networkDeleteClass(int clickPosition) {
        final ETRQCommonCourse body = new ETRQCommonCourse();
        // The row is looked up by the position passed in from the dialog, and on success the row
        // at that same position is removed.
        ETClass clickItem = getCourseWtClassListAdapter().getItem(clickPosition);
        body.classId = clickItem.id;
        Api.request(ApiService.getApiTeaching().courseDeleteClass(HttpRequestUtils.body(body)),
                this,
                getLoadingNoDismissDialog(),
                new OnNetWorkResponse<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        getCourseWtClassListAdapter().removeAt(clickPosition);
                        // When the last row is deleted, the empty view replaces the list and hides
                        // the add button, leaving the empty view's image as the way to add a
                        // class.
                        if (getCourseWtClassListAdapter().getData().size() == 0) {
                            setLoadFailView(1);
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        // On failure the list stays unchanged and only the server's message is
                        // shown.
                        ToastUtils.show(msg);
                    }

                    @Override
                    public void onError(Throwable e, int code, String msg) {
                        ToastUtils.show(msg);
                    }
                });
    }
}
