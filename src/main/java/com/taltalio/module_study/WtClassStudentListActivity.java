/*
 * Shows a paged list of the students in the current class, lets the teacher invite a student by
 * name and phone, and lets them remove a student after a confirmation. The class id comes from
 * CourseManager. start loads page 1, pull-to-refresh reloads page 1 and load-more asks for the
 * next page; all three go through networkLoadChapterList. setClassListData then replaces or
 * appends rows, and the ErrorHandling container switches between the list and an error or empty
 * view. pageNum is the shared cursor for every list request. Adding a student takes two requests,
 * an existence check and then the add itself, after which the list is reloaded from page 1.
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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQCommonCourse;
import com.taltalio.commonsdk.base.BaseActivity;
import com.taltalio.commonsdk.cusView.SwipeItemLayout;
import com.taltalio.commonsdk.cusView.rvItemDecoration.DGJReduceItemDecoration;
import com.taltalio.commonsdk.dialog.DialogHint;
import com.taltalio.commonsdk.dialog.InvitationStudentDialog;
import com.taltalio.commonsdk.entity.ETErrorHandlingInfo;
import com.taltalio.commonsdk.entity.ETStudentManually;
import com.taltalio.commonsdk.entity.ETWTClass;
import com.taltalio.commonsdk.errorhandling.ErrorHandling;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.listener.OnPreventQuickItemChildClickListener;
import com.taltalio.commonsdk.manager.CourseManager;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.other.OnCommonErrorHandlingCallback;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.commonsdk.util.ToastUtils;
import com.taltalio.module_study.adapter.WtClassAdapter;

@Route(path = "/study/WtClassStudentListActivity")
public class WtClassStudentListActivity extends BaseActivity {

    @BindView(R2.id.iv_title_back_button)
    ImageView ivTitleBackButton;
    @BindView(R2.id.iv_title)
    TextView ivTitle;
    @BindView(R2.id.iv_title_right)
    ImageView ivTitleRight;
    @BindView(R2.id.iv_title_right_add)
    ImageView ivTitleRightAdd;
    @BindView(R2.id.iv_title_container)
    RelativeLayout ivTitleContainer;
    @BindView(R2.id.iv_student_list)
    RecyclerView ivStudentList;
    @BindView(R2.id.iv_refresh)
    SmartRefreshLayout ivRefresh;
    @BindView(R2.id.iv_list_container)
    LinearLayout ivListContainer;

    /**
     * Built lazily with its click setup; use getWtClassAdapter rather than the field so that setup
     * is never skipped.
     */
    private WtClassAdapter wtClassAdapter;
    /**
     * Switches ivListContainer between the list and the error or empty views; it must be created
     * by setupErrorHandling before any load, because every load path calls loadFail or loadSuccess
     * on it.
     */
    private ErrorHandling<ETErrorHandlingInfo> loadingErrorHandling;
    /**
     * 1-based number of the last requested page, shared by the first load, refresh and load-more
     * paths.
     */
    private int pageNum;
    /**
     * Holds the most recent invitation dialog so addStudentsManually can close it after a
     * successful add; each call to showInvitationStudentDialog replaces it.
     */
    private InvitationStudentDialog dialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wt_class_student_list;
    }

    @Override
    protected void onInit() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .navigationBarColor(R.color.colorWhite)
                .transparentStatusBar()
                .titleBar(ivTitleContainer)
                .init();

        setClassNoticeList();
        // Creates loadingErrorHandling, which loadPageForFirst dereferences immediately, so it has
        // to exist before the first load.
        setupErrorHandling();
    }

    @Override
    protected void onListener() {
        ivTitleBackButton.setOnClickListener(new OnPreventQuickClickListener() {

            @Override
            public void onNoDoubleClick(View v) {
                finish();
            }
        });

        ivTitleRight.setOnClickListener(new OnPreventQuickClickListener() {

            @Override
            public void onNoDoubleClick(View v) {
                // The right title icon only shows a notice toast and triggers nothing else.
                ToastUtils.show("该功能正在建设中，敬请期待...");
            }
        });

        ivTitleRightAdd.setOnClickListener(new OnPreventQuickClickListener() {

            @Override
            public void onNoDoubleClick(View v) {
                showInvitationStudentDialog();
            }
        });

        // Pull-down reloads page 1 with the list replaced; pull-up fetches the following page and
        // appends it.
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

    /* 第一次值 */
    private void loadPageForFirst() {
        pageNum = 1;

        // Puts the container into state 3 before the request; the response later replaces that
        // state through loadSuccess or another loadFail. The error view's retry also comes back
        // through here.
        loadingErrorHandling.loadFail(null, 3);
        networkLoadChapterList(true);
    }

    /* 值刷新 */
    private void loadPage() {
        pageNum = 1;
        networkLoadChapterList(true);
    }

    /* 值加载更多 */
    private void loadPageForLoadMore() {
        // Advanced before the request; both failure handlers step it back, so a retry asks for the
        // same page. Example: 2 becomes 3, the request fails, and it returns to 2.
        pageNum++;
        networkLoadChapterList(false);
    }

    /* 错误提示设置 */
    private void setupErrorHandling() {
        loadingErrorHandling = new ErrorHandling<>();
        // Tapping the common control of an error view restarts loading from page 1.
        loadingErrorHandling.setContainerView(ivListContainer, new OnCommonErrorHandlingCallback() {
            @Override
            protected void onClickCommon(ImageView ivImage, TextView ivText) {
                loadPageForFirst();
            }

            @Override
            public void onFail(View view, int errorType, ETErrorHandlingInfo errorHandlingInfo) {
                super.onFail(view, errorType, errorHandlingInfo);

                // Type 9 is the state setClassListData sets for an empty first page; that view may
                // hold an iv_add_student button, which opens the invitation dialog. The null check
                // covers layouts that lack the button.
                if (errorType == 9) {
                    ImageView ivAddStudent = view.findViewById(com.taltalio.commonsdk.R.id.iv_add_student);
                    if (EmptyUtils.isNotNull(ivAddStudent)) {
                        ivAddStudent.setOnClickListener(new OnPreventQuickClickListener() {

                            @Override
                            public void onNoDoubleClick(View v) {
                                showInvitationStudentDialog();
                            }
                        });
                    }
                }
            }
        });
    }

    /* 学生列表设置 */
    private void setClassNoticeList() {
        ivStudentList.setLayoutManager(new LinearLayoutManager(this));
        // Lets SwipeItemLayout rows receive swipe gestures inside this list.
        ivStudentList.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(this));
        ivStudentList.addItemDecoration(new DGJReduceItemDecoration(
                (int) ResUtils.parseDimen(R.dimen.dp_m_5),
                (int) ResUtils.parseDimen(R.dimen.dp_5),
                (int) ResUtils.parseDimen(R.dimen.dp_5)));
        // Tells RecyclerView that adapter changes never resize the RecyclerView itself, which
        // spares it a full layout pass on each change.
        ivStudentList.setHasFixedSize(true);
        ivStudentList.setAdapter(getWtClassAdapter());
    }

    /* 网络加载学生列表 */
    private void networkLoadChapterList(boolean isRefresh) {

        ETRQCommonCourse body = new ETRQCommonCourse();
        body.pageNum = pageNum;
        // Ten rows per page; the server pages by pageNum and pageSize.
        body.pageSize = 10;
        body.classId = CourseManager.getInstance().getCurrentClassId();

        Api.request(ApiService.getApiTeaching().getClassStudentsPage(HttpRequestUtils.body(body)), this, null, new OnNetWorkResponse<ETWTClass>() {

            @Override
            public void onSuccess(ETWTClass result) {
                setClassListData(isRefresh, result);
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                // A failed load-more keeps the rows already shown and the current view state; it
                // only rolls pageNum back and marks the footer as failed.
                if (!isRefresh) {
                    pageNum--;
                    finishLoadMore(false);
                    return;
                }

                // A failed refresh resets to page 1 and disables load-more, so no paging happens
                // past a failed list. It shows error state 2 and stops the refresh animation.
                pageNum = 1;

                ivRefresh.setEnableLoadMore(false);
                loadingErrorHandling.loadFail(new ETErrorHandlingInfo(errCode, errMsg), 2);
                finishRefresh();
            }

            @Override
            public void onError(Throwable e, int errCode, String errMsg) {
                if (!isRefresh) {
                    pageNum--;
                    finishLoadMore(false);
                    return;
                }

                pageNum = 1;

                ivRefresh.setEnableLoadMore(false);
                // Same handling as onFail, except the container gets state 0.
                loadingErrorHandling.loadFail(new ETErrorHandlingInfo(errCode, errMsg), 0);
                finishRefresh();
            }
        });
    }

    private WtClassAdapter getWtClassAdapter() {
        if (wtClassAdapter == null) {
            wtClassAdapter = new WtClassAdapter(R.layout.item_wt_class, this);
            // Registers the delete button as a child click target. The listener reads the tapped
            // row's userId and asks for confirmation before any request is sent.
            wtClassAdapter.addChildClickViewIds(R.id.iv_chapter_delete_button);
            wtClassAdapter.setOnItemChildClickListener(new OnPreventQuickItemChildClickListener() {

                @Override
                public void onNoDoubleItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    if (view.getId() == R.id.iv_chapter_delete_button) {
                        delectStudent(wtClassAdapter.getItem(position).getUserId());
                    }
                }
            });
            wtClassAdapter.setShow(false);
        }

        return wtClassAdapter;
    }

    private void setClassListData(boolean isRefresh, ETWTClass etwtClass) {
        // Four cases. Example with 23 students at 10 per page: pages 1 to 3 return 10, 10 and 3
        // rows and are appended, and a page 4 request returns 0 rows, so the footer reports no
        // more data. A refresh that returns 0 rows clears the list, disables load-more and shows
        // state 9.
        if (etwtClass.getData().size() == 0) {
            if (isRefresh) {
                finishRefresh();
                ivRefresh.setEnableLoadMore(false);
                // Setting the empty list drops rows left from an earlier load before the empty
                // view is shown.
                getWtClassAdapter().setList(etwtClass.getData());

                loadingErrorHandling.loadFail(new ETErrorHandlingInfo(), 9);
            } else {
                finishLoadMoreWithNoMoreData();
            }
        } else {
            if (isRefresh) {
                finishRefresh();
                // Load-more is re-enabled here because an earlier empty result or failed refresh
                // turns it off.
                ivRefresh.setEnableLoadMore(true);

                getWtClassAdapter().setList(etwtClass.getData());
                loadingErrorHandling.loadSuccess();
            } else {
                finishLoadMore();
                getWtClassAdapter().addData(etwtClass.getData());
            }
        }
    }

    public void showInvitationStudentDialog() {
        // A new dialog on every call. The dialog stays open after confirm until the add succeeds;
        // a failure only shows a toast.
        dialog = new InvitationStudentDialog();
        dialog.setOnInvitationStudentListener(new InvitationStudentDialog.OnInvitationStudentListener() {

            @Override
            public void onConfirm(InvitationStudentDialog invitationStudentDialog, String studentName, String studentPhone) {
                addStudentsManuallyExist(studentPhone, studentName);
            }

            @Override
            public void onCancel(InvitationStudentDialog invitationStudentDialog) {
                invitationStudentDialog.dismiss();
            }
        });
        dialog.show(getSupportFragmentManager(), "创建邀请学生");
    }

    /**
     * Shows a confirmation first; only the confirm button sends removeStudent for this userId.
     */
    private void delectStudent(String userId) {
        new DialogHint()
                .setMsg("你确定要移除该学生吗？?")
                .setOnButtonClickListener(new DialogHint.OnButtonClickListener() {

                    @Override
                    public void onCancel(DialogHint dialogLocation) {
                        dialogLocation.dismiss();
                    }

                    @Override
                    public void onConfirm(DialogHint dialogLocation) {
                        removeStudent(userId);
                    }
                }).show(getSupportFragmentManager(), "移除该学生确认");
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

    /**
     * First request: checks whether the phone or job number with this name exists, before anything
     * is added.
     */
    private void addStudentsManuallyExist(String mobile, String studentName) {
        ETRQCommonCourse body = new ETRQCommonCourse();
        body.classId = CourseManager.getInstance().getCurrentClassId();
        body.courseId = CourseManager.getInstance().getCurrentCourseId();
        body.fullName = studentName;
        body.jobOrTelNum = mobile;

        Api.request(ApiService.getApiTeaching().addStudentsManuallyExist(HttpRequestUtils.body(body)), this, null, new OnNetWorkResponse<ETStudentManually>() {

            @Override
            public void onSuccess(ETStudentManually result) {
                // Adds only when the user exists in the user center (1) and is not yet in the
                // class. In every other case it shows toasts: one when the user is unknown (0) and
                // one when they are already in the class (1). Both toasts can appear for a single
                // response.
                if (result.getClassExist() != 1 && result.getUserCenterExist() == 1) {
                    addStudentsManually(mobile, studentName);
                } else {
                    if (result.getUserCenterExist() == 0) {
                        ToastUtils.show("未找到该用户");
                    }

                    if (result.getClassExist() == 1) {
                        ToastUtils.show("您已经添加过该学生了");
                    }

                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                ToastUtils.show(errMsg);
            }

            @Override
            public void onError(Throwable e, int errCode, String errMsg) {
                ToastUtils.show(errMsg);
            }
        });
    }

    /**
     * Second request: adds the student to the current class and course, using the same fields as
     * the existence check.
     */
    private void addStudentsManually(String mobile, String studentName) {
        ETRQCommonCourse body = new ETRQCommonCourse();
        body.classId = CourseManager.getInstance().getCurrentClassId();
        body.courseId = CourseManager.getInstance().getCurrentCourseId();
        body.fullName = studentName;
        body.jobOrTelNum = mobile;
        Api.request(ApiService.getApiTeaching().addStudentsManually(HttpRequestUtils.body(body)), this, null, new OnNetWorkResponse<Object>() {

            @Override
            public void onSuccess(Object result) {
                ToastUtils.show("添加成功");
                dialog.dismiss();
                // Reloads page 1 so the new student appears in the server's order; rows from later
                // pages are dropped until the user pages again.
                loadPage();
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                ToastUtils.show(errMsg);
            }

            @Override
            public void onError(Throwable e, int errCode, String errMsg) {
                ToastUtils.show(errMsg);
            }
        });
    }

    /**
     * On success it updates the list locally instead of reloading, so pageNum and the pages
     * already loaded stay as they are.
     */
    private void removeStudent(String userId) {
        ETRQCommonCourse body = new ETRQCommonCourse();
        body.classId = CourseManager.getInstance().getCurrentClassId();
        body.userId = userId;
        Api.request(ApiService.getApiTeaching().removeStudent(HttpRequestUtils.body(body)), this, null, new OnNetWorkResponse<Object>() {

            @Override
            public void onSuccess(Object result) {
                ToastUtils.show("删除成功");
                if (dialog != null) {
                    dialog.dismiss();
                }
                // Removes only the first row whose userId matches. The break stops iteration right
                // after the list is changed, so the loop never keeps iterating a list it has just
                // modified.
                for (ETWTClass.DataDTO item : getWtClassAdapter().getData()) {
                    if (userId.equals(item.getUserId())) {
                        getWtClassAdapter().remove(item);
                        break;
                    }
                }
                getWtClassAdapter().notifyDataSetChanged();
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                ToastUtils.show(errMsg);
            }

            @Override
            public void onError(Throwable e, int errCode, String errMsg) {
                ToastUtils.show(errMsg);
            }
        });
    }
}
