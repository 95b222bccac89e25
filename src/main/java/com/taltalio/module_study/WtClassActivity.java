/*
 * Shows one class's students as a paged list with pull-to-refresh and load-more, plus title
 * actions and shortcuts to notices, homework and the student list screen. start triggers the first
 * load. Each request sends pageNum, a page size of 10 and the current class id, and
 * setClassListData then either replaces or appends the adapter's items. pageNum, the adapter's
 * running allNum and the loadingErrorHandling state are shared by the refresh, load-more and
 * failure paths. Adding a student takes two requests: an existence check, then the add, which
 * refreshes the list on success.
 */
package com.taltalio.module_study;

import android.view.View;
import android.widget.ImageView;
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
import com.taltalio.commonsdk.cusView.rvItemDecoration.DGJReduceItemDecoration;
import com.taltalio.commonsdk.dialog.InvitationStudentDialog;
import com.taltalio.commonsdk.entity.ETErrorHandlingInfo;
import com.taltalio.commonsdk.entity.ETStudentManually;
import com.taltalio.commonsdk.entity.ETWTClass;
import com.taltalio.commonsdk.errorhandling.ErrorHandling;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.listener.OnPreventQuickItemChildClickListener;
import com.taltalio.commonsdk.manager.CourseManager;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.other.OnCommonErrorHandlingCallback;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.commonsdk.util.ToastUtils;
import com.taltalio.module_study.adapter.WtClassAdapter;

@Route(path = "/study/WtClassrActivity")
public class WtClassActivity extends BaseActivity {

    @BindView(R2.id.iv_title_back_button)
    ImageView ivTitleBackButton;
    @BindView(R2.id.iv_title)
    TextView ivTitle;
    @BindView(R2.id.iv_title_right)
    ImageView ivTitleRight;
    @BindView(R2.id.iv_title_container)
    RelativeLayout ivTitleContainer;
    @BindView(R2.id.iv_class_list)
    RecyclerView ivClassList;
    @BindView(R2.id.iv_refresh)
    SmartRefreshLayout ivRefresh;
    @BindView(R2.id.iv_list_container)
    RelativeLayout ivListContainer;
    @BindView(R2.id.wt_class_invitation_student)
    TextView ivInvitationStudent;
    @BindView(R2.id.wt_class_notice)
    TextView wtClassNotice;
    @BindView(R2.id.wt_class_homework)
    TextView wtClassHomework;
    @BindView(R2.id.wt_class_discuss)
    TextView wtClassDiscuss;
    @BindView(R2.id.wt_class_student_list)
    TextView wtClassStudentList;
    @BindView(R2.id.wt_class_management)
    TextView wtClassManagement;
    @BindView(R2.id.class_student_allnum)
    TextView studentAllNum;

    /**
     * Written by the ARouter injector from the "class_name" extra and shown as the title in
     * onInit. It is package-private because that injector assigns it directly.
     */
    String className;

    /**
     * Created lazily by getWtClassAdapter. loadPage and setClassListData also read this field
     * directly, so setClassList must have run before any load.
     */
    private WtClassAdapter wtClassAdapter;
    /**
     * One-based page index sent with each request. Load-more increments it before the call, and a
     * failed load-more rolls it back.
     */
    private int pageNum;
    /**
     * Holds the most recent invitation dialog. Each showInvitationStudentDialog call replaces it,
     * and addStudentsManually dismisses it on success.
     */
    private InvitationStudentDialog dialog;

    /**
     * Error and state view over ivListContainer. The codes passed to loadFail are 3 before a first
     * load, 2 on fail, 0 on error and 9 on an empty first page; they select what it shows.
     */
    private ErrorHandling<ETErrorHandlingInfo> loadingErrorHandling;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wt_class;
    }


    @Override
    protected void onInit() {
        ImmersionBar.with(this).statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .navigationBarColor(R.color.colorWhite)
                .transparentStatusBar()
                .titleBar(ivTitleContainer)
                .init();

        // Creates the adapter that later loads reach through the wtClassAdapter field.
        setClassList();
        ivTitle.setText(className);

        // Must be set before any load, because loadPageForFirst calls loadFail on this object
        // straight away.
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
                // The right title icon only shows a toast saying the feature is under
                // construction.
                ToastUtils.show("该功能正在建设中，敬请期待...");
            }
        });

        ivInvitationStudent.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                showInvitationStudentDialog();
            }
        });

        wtClassNotice.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                StartManager.actionStartNotificationWtMainWork(false);
            }
        });
        wtClassHomework.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                StartManager.actionStartWTClassHomeWork();
            }
        });
        wtClassDiscuss.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {

            }
        });
        wtClassStudentList.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                StartManager.actionStartWTClassStudentList();
            }
        });
        wtClassManagement.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {

            }
        });

        // 设置下拉刷新
        ivRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            // Load-more asks for the next page. Pull-down goes through loadPage, which, unlike
            // loadPageForFirst, does not call loadFail(null, 3) first.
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
        // First load starts at page 1 and puts the error view into state 3 before requesting.
        loadPageForFirst();
    }

    /**
     * 设置布局数据异常处理
     */
    private void setupErrorHandling() {
        // 设置列表异常处理
        loadingErrorHandling = new ErrorHandling<ETErrorHandlingInfo>();
        loadingErrorHandling.setContainerView(ivListContainer, new OnCommonErrorHandlingCallback() {

            @Override
            protected void onClickCommon(ImageView errorView, TextView contentView) {
                // A retry click on the error view restarts from page 1.
                loadPageForFirst();
            }


            @Override
            public void onFail(View targetView, int failCode, ETErrorHandlingInfo errorInfo) {
                super.onFail(targetView, failCode, errorInfo);
                // setClassListData passes 9 for an empty first page. Only then is the add-student
                // icon looked up in the error view and wired to the invitation dialog; the null
                // check covers a layout without that icon.
                if (failCode == 9) {
                    ImageView addStudentView = targetView.findViewById(com.taltalio.commonsdk.R.id.iv_add_student);
                    if (EmptyUtils.isNotNull(addStudentView)) {
                        addStudentView.setOnClickListener(new OnPreventQuickClickListener() {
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

    /**
     * 添加学生弹窗
     */
    public void showInvitationStudentDialog() {
        // A new dialog is created on each call. The field therefore always refers to the one
        // addStudentsManually should dismiss.
        dialog = new InvitationStudentDialog();
        dialog.setOnInvitationStudentListener(new InvitationStudentDialog.OnInvitationStudentListener() {
            @Override
            public void onConfirm(InvitationStudentDialog dialog, String name, String mobile) {
                // The mobile argument goes first here. The dialog stays open while the user is
                // checked and is dismissed only once the add succeeds, so a not-found user can be
                // corrected in place.
                addStudentsManuallyExist(mobile, name);
            }

            @Override
            public void onCancel(InvitationStudentDialog dialog) {
                dialog.dismiss();
            }
        });
        dialog.show(getSupportFragmentManager(), "创建邀请学生");
    }


    /**
     * 首次加载数据
     */
    private void loadPageForFirst() {
        // The first load resets paging and shows error state 3 until the response arrives.
        pageNum = 1;
        loadingErrorHandling.loadFail(null, 3);
        networkLoadChapterList(true);
    }

    /**
     * 加载页码
     */
    private void loadPage() {
        pageNum = 1;
        // The count restarts at 0 because setClassListData adds each page's size to it. Without
        // this, a refresh after a first page of 10 would leave allNum at 20.
        wtClassAdapter.setAllNum(0);
        networkLoadChapterList(true);
    }

    /**
     * 加载页码
     */
    private void loadPageForLoadMore() {
        // Incremented before the request. onFail and onError decrement it, so a failed page is
        // asked for again next time. For example, after page 2, load-more requests 3, and a
        // failure returns pageNum to 2.
        pageNum++;
        networkLoadChapterList(false);
    }

    /**
     * 设置班级列表
     */
    private void setClassList() {
        ivClassList.setLayoutManager(new LinearLayoutManager(this));
        // The dimension resources are converted to int pixels for the item decoration.
        ivClassList.addItemDecoration(new DGJReduceItemDecoration((int) ResUtils.parseDimen(R.dimen.dp_m_5),
                (int) ResUtils.parseDimen(R.dimen.dp_5),
                (int) ResUtils.parseDimen(R.dimen.dp_5)));
        // Tells RecyclerView that its own size does not change with adapter content.
        ivClassList.setHasFixedSize(true);
        ivClassList.setAdapter(getWtClassAdapter());

    }

    /**
     * 获取列表
     *
     * @param isRefresh 是否刷新
     */
    private void networkLoadChapterList(final boolean isRefresh) {
        ETRQCommonCourse requestInfo = new ETRQCommonCourse();
        requestInfo.pageNum = pageNum;
        // The page size is fixed at 10. The class id is read from CourseManager when the request
        // is built, so it follows whichever class is current at that moment.
        requestInfo.pageSize = 10;
        requestInfo.classId = CourseManager.getInstance().getCurrentClassId();


        Api.g(ApiService.getApiTeaching().getClassStudentsPage(HttpRequestUtils.body(requestInfo)),
                this,
                null,
                new OnNetWorkResponse<ETWTClass>() {
                    @Override
                    public void onSuccess(ETWTClass data) {
                        // isRefresh is captured, so the response replaces the list or appends to
                        // it to match the request that was made.
                        setClassListData(isRefresh, data);
                    }

                    @Override
                    public void onFail(int failCode, String message) {
                        // A failed load-more only rolls back the page and ends the footer as
                        // failed. A failed refresh resets to page 1, disables load-more and shows
                        // the error view: code 2 for onFail, 0 for onError.
                        if (!isRefresh) {
                            pageNum--;
                            finishLoadMore(false);
                        } else {
                            pageNum = 1;
                            ivRefresh.setEnableLoadMore(false);
                            loadingErrorHandling.loadFail(new ETErrorHandlingInfo(failCode, message), 2);
                            finishRefresh();
                        }
                    }

                    @Override
                    public void onError(Throwable error, int failCode, String message) {
                        if (!isRefresh) {
                            pageNum--;
                            finishLoadMore(false);
                        } else {
                            pageNum = 1;
                            ivRefresh.setEnableLoadMore(false);
                            loadingErrorHandling.loadFail(new ETErrorHandlingInfo(failCode, message), 0);
                            finishRefresh();
                        }
                    }
                });
    }

    private WtClassAdapter getWtClassAdapter() {
        // Only item_class_add is registered as a child click id, so no other child view in a row
        // reaches this listener.
        if (wtClassAdapter == null) {
            wtClassAdapter = new WtClassAdapter(R.layout.item_wt_class, this);
            wtClassAdapter.addChildClickViewIds(R.id.item_class_add);
            wtClassAdapter.setOnItemChildClickListener(new OnPreventQuickItemChildClickListener() {
                @Override
                public void onNoDoubleItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    if (view.getId() == R.id.item_class_add) {
                        showInvitationStudentDialog();
                    }
                }
            });
        }

        return wtClassAdapter;
    }

    /**
     * Assumes getData() is non-null. Load-more stops only on an empty page. For example, with a
     * total of 23, pages of 10, 10 and 3 raise allNum to 10, 20 and 23. A fourth request then
     * returns empty and marks no more data.
     */
    private void setClassListData(boolean isRefresh, ETWTClass viewResponse) {
        if (viewResponse.getData().size() == 0) {
            // An empty refresh clears the rows, turns off load-more and shows error state 9, where
            // the add-student icon is wired.
            if (isRefresh) {
                finishRefresh();
                ivRefresh.setEnableLoadMore(false);
                getWtClassAdapter().setList(viewResponse.getData());
                loadingErrorHandling.loadFail(new ETErrorHandlingInfo(), 9);
            } else {
                finishLoadMoreWithNoMoreData();
            }
        } else {
            // The label shows the server's total, while allNum counts the rows loaded so far.
            studentAllNum.setText("班级学生（" + viewResponse.getTotal() + "人）");
            // Adds this page's size to the running count. loadPage zeroes it before a refresh so
            // that pages are not counted twice.
            wtClassAdapter.setAllNum(getWtClassAdapter().getAllNum() + viewResponse.getData().size());
            wtClassAdapter.notifyDataSetChanged();
            if (isRefresh) {
                finishRefresh();
                ivRefresh.setEnableLoadMore(true);
                // A refresh replaces every row and re-enables load-more, which an earlier empty or
                // failed refresh may have disabled.
                getWtClassAdapter().setList(viewResponse.getData());
                wtClassAdapter.notifyDataSetChanged();
                loadingErrorHandling.loadSuccess();
            } else {
                finishLoadMore();
                // Load-more appends after the existing rows.
                getWtClassAdapter().addData(viewResponse.getData());
            }
        }
    }

    /**
     * 结束刷新
     */
    private void finishRefresh() {
        ivRefresh.finishRefresh();
    }

    /**
     * 结束加载
     */
    private void finishLoadMore() {
        ivRefresh.finishLoadMore();
    }

    /**
     * 结束加载
     *
     * @param success 是否成功
     */
    private void finishLoadMore(boolean success) {
        // Passing false ends the load-more footer in its failed state.
        ivRefresh.finishLoadMore(success);
    }

    /**
     * 结束加载 没有更多数据
     */
    private void finishLoadMoreWithNoMoreData() {
        // Ends load-more and marks the layout as having no more data.
        ivRefresh.finishLoadMoreWithNoMoreData();
    }

    /**
     * The first step of adding a student sends the name and jobOrTelNum for the current class and
     * course. It then checks the user's existence and class membership before anything is added.
     */
    private void addStudentsManuallyExist(String mobile, String name) {
        ETRQCommonCourse requestInfo = new ETRQCommonCourse();
        requestInfo.classId = CourseManager.getInstance().getCurrentClassId();
        requestInfo.courseId = CourseManager.getInstance().getCurrentCourseId();
        requestInfo.fullName = name;
        requestInfo.jobOrTelNum = mobile;
        Api.g(ApiService.getApiTeaching().addStudentsManuallyExist(HttpRequestUtils.body(requestInfo)),
                this,
                null,
                new OnNetWorkResponse<ETStudentManually>() {
                    @Override
                    public void onSuccess(ETStudentManually data) {
                        // The add proceeds only when userCenterExist is 1 and classExist is not 1.
                        // When both are off, the user-not-found and already-added toasts can both
                        // show. A userCenterExist value other than 0 or 1 shows no toast and adds
                        // nothing.
                        if (data.getClassExist() == 1 || data.getUserCenterExist() != 1) {
                            if (data.getUserCenterExist() == 0)
                                ToastUtils.show("未找到该用户");
                            if (data.getClassExist() == 1)
                                ToastUtils.show("您已经添加过该学生了");
                        } else {
                            addStudentsManually(data.getUserId());
                        }
                    }

                    @Override
                    public void onFail(int failCode, String message) {
                        // On failure the server message is shown and the dialog stays open.
                        ToastUtils.show(message);
                    }

                    @Override
                    public void onError(Throwable error, int failCode, String message) {
                        ToastUtils.show(message);
                    }
                });
    }

    /**
     * The second step adds the user id returned by the check to the current class and course.
     */
    private void addStudentsManually(String userId) {
        ETRQCommonCourse requestInfo = new ETRQCommonCourse();
        requestInfo.classId = CourseManager.getInstance().getCurrentClassId();
        requestInfo.courseId = CourseManager.getInstance().getCurrentCourseId();
        requestInfo.userId = userId;
        Api.g(ApiService.getApiTeaching().addStudentsManually(HttpRequestUtils.body(requestInfo)),
                this,
                null,
                new OnNetWorkResponse<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        ToastUtils.show("添加成功");
                        // dialog is set here because this call chain starts from
                        // showInvitationStudentDialog. loadPage then reloads from page 1 with
                        // allNum reset, so the new student appears.
                        dialog.dismiss();
                        loadPage();
                    }

                    @Override
                    public void onFail(int failCode, String message) {
                        ToastUtils.show(message);
                    }

                    @Override
                    public void onError(Throwable error, int failCode, String message) {
                        ToastUtils.show(message);
                    }
                });
    }

}
