/*
 * Shows the current course's chapter tree in a pull-to-refresh list and lets the user add, rename
 * and delete chapters and their sections. Each load requests the tree for the course id held by
 * CourseManager and hands the reply to setChapterListData. That method replaces or extends the
 * adapter's rows, toggles load-more, and drives the shared ErrorHandling into an empty state or
 * back to the list. Row buttons and the bottom dialog either open the add screen through
 * StartManager or lead through a confirm dialog to a delete request, and a successful delete
 * reloads the list. setupErrorHandling must have run before any load, because the load path and
 * its callbacks use loadingErrorHandling without a null check.
 */
package com.taltalio.module_study;

import android.content.Context;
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
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQCommonCourse;
import com.taltalio.commonsdk.base.BaseActivity;
import com.taltalio.commonsdk.cusView.rvItemDecoration.DGJReduceItemDecoration;
import com.taltalio.commonsdk.dialog.DialogHint;
import com.taltalio.commonsdk.dialog.SelectYNBottomModuleDialog;
import com.taltalio.commonsdk.entity.ETErrorHandlingInfo;
import com.taltalio.commonsdk.entity.ETWTStudyChapter;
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
import com.taltalio.module_study.adapter.WtChapterAdapter;

import java.util.List;

@Route(path = "/study/WtChapterActivity")
public class WtChapterActivity extends BaseActivity {

    @BindView(R2.id.iv_title_back_button)
    ImageView ivTitleBackButton;
    @BindView(R2.id.iv_title)
    TextView ivTitle;
    @BindView(R2.id.tv_title_more_button)
    TextView tvTitleMoreButton;
    @BindView(R2.id.iv_title_container)
    RelativeLayout ivTitleContainer;
    @BindView(R2.id.iv_chapter_list)
    RecyclerView ivChapterList;
    @BindView(R2.id.iv_refresh)
    SmartRefreshLayout ivRefresh;
    @BindView(R2.id.iv_list_container)
    LinearLayout ivListContainer;

    //失败页
    private ErrorHandling<ETErrorHandlingInfo> loadingErrorHandling;
    /**
     * Created lazily by getWtChapterAdapter, which setChapterList calls in onInit.
     * setChapterListData also reads this field directly, so the adapter must exist before any
     * reply arrives.
     */
    private WtChapterAdapter wtChapterAdapter;
    /**
     * Set to 1 before every refresh, raised by one for a load-more, and lowered again when that
     * load-more fails, so a failed page is retried on the next attempt.
     */
    private int pageNum;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wt_chapter;
    }

    @Override
    protected void onInit() {

        //设置状态栏
        ImmersionBar.with(this)
                .statusBarDarkFont(true)  //状态栏字体是黑色
                .navigationBarDarkIcon(true) //导航栏图标是黑色
                .navigationBarColor(R.color.colorWhite)
                .transparentStatusBar()
                .titleBar(ivTitleContainer)
                .init();

        // Building the list here creates the adapter, so later code may read the wtChapterAdapter
        // field directly.
        setChapterList();

        //创建异常页面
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

        tvTitleMoreButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Placeholder: the more button only shows a toast.
                ToastUtils.show("该功能正在建设中，敬请期待...");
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

        // Reloads page one on every resume, so returning from the add or rename screen shows the
        // change. Unlike loadPageForFirst, it does not call loadFail(null, 3) first.
        loadPage();
    }

    /**
     * 设置页面异常和空页面的回调
     */
    private void setupErrorHandling() {
        loadingErrorHandling = new ErrorHandling<>();
        loadingErrorHandling.setContainerView(ivListContainer, new OnCommonErrorHandlingCallback() {
            // The error view's common button retries with a full first load, including the state-3
            // call.
            @Override
            protected void onClickCommon(ImageView iv_icon, TextView tv_tips) {
                //重试
                loadPageForFirst();
            }

            @Override
            public void onFail(View errorView, int type, ETErrorHandlingInfo info) {
                // Type 8 is the state setChapterListData passes when a refresh returns an empty
                // list, and only in that state is the add-chapter button below wired.
                super.onFail(errorView, type, info);

                //空页面的实际点击事件
                if (type == 8) {
                    ImageView iv_add_chapter = errorView.findViewById(com.taltalio.commonsdk.R.id.iv_add_chapter);
                    // findViewById returns null when the shown view lacks this id, so the listener
                    // is attached only when the button exists.
                    if (EmptyUtils.isNotNull(iv_add_chapter)) {
                        iv_add_chapter.setOnClickListener(new OnPreventQuickClickListener() {
                            @Override
                            public void onNoDoubleClick(View v) {
                                // Opens the add screen for a new top-level chapter, the same call
                                // the row's add button makes.
                                StartManager.actionStartChapterAdd(true, "", "","");
                            }
                        });
                    }

                }
            }
        });
    }

    /**
     * 加载页面的数据,第一次
     */
    private void loadPageForFirst() {
        // Starts over from page one and puts the error handler in state 3 with no info before the
        // request goes out. It is used by start() and by the retry button.
        pageNum = 1;
        loadingErrorHandling.loadFail(null, 3);
        networkLoadChapterList(true);
    }

    /**
     * 重新加载页面的数据
     */
    private void loadPage() {
        // The same refresh as loadPageForFirst without the state-3 call; used on resume and after
        // a delete.
        pageNum = 1;
        networkLoadChapterList(true);
    }


    /**
     * 加载页面的数据（上拉加载）
     */
    private void loadPageForLoadMore() {
        // Advances the page before requesting; networkLoadChapterList undoes this if the load-more
        // fails.
        pageNum++;
        //请求章节列表接口
        networkLoadChapterList(false);
    }

    /**
     * 设置列表
     */
    private void setChapterList() {
        ivChapterList.setLayoutManager(new LinearLayoutManager(this));
        ivChapterList.addItemDecoration(new DGJReduceItemDecoration((int) ResUtils.parseDimen(R.dimen.dp_m_5), (int) ResUtils.parseDimen(R.dimen.dp_5), (int) ResUtils.parseDimen(R.dimen.dp_5)));
        ivChapterList.setHasFixedSize(true);
        ivChapterList.setAdapter(getWtChapterAdapter());
    }

    /**
     * 网络请求章节列表
     */
    private void networkLoadChapterList(final boolean isRefresh) {

        //请求对象
        ETRQCommonCourse etrqCommonCourse = new ETRQCommonCourse();
        // Only the current course id is sent, so each call asks for that course's whole chapter
        // tree.
        etrqCommonCourse.courseId = CourseManager.getInstance().getCurrentCourseId();

        Api.request(ApiService.getApiTeaching().loadChapterTreeList(HttpRequestUtils.body(etrqCommonCourse)),
                this, null, new OnNetWorkResponse<List<ETWTStudyChapter>>() {
                    @Override
                    public void onSuccess(List<ETWTStudyChapter> etList) {
                        // The reply is passed on with isRefresh set to true, so setChapterListData
                        // replaces the rows with the returned tree.
                        setChapterListData(true, etList);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        // A failed load-more steps pageNum back one page and ends the footer with
                        // a failure result; the rows already shown are kept.
                        if (!isRefresh) {
                            pageNum--;
                            finishLoadMore(false);
                        } else {
                            // A failed refresh resets to page one, disables load-more, shows the
                            // error view in state 2 with the server code and message, and stops
                            // the refresh indicator.
                            pageNum = 1;
                            ivRefresh.setEnableLoadMore(false);
                            loadingErrorHandling.loadFail(new ETErrorHandlingInfo(code, msg), 2);
                            finishRefresh();
                        }
                    }

                    @Override
                    public void onError(Throwable e, int code, String msg) {
                        // Handled like onFail, except that this path receives a Throwable and a
                        // failed refresh passes state 0 instead of 2.
                        if (!isRefresh) {
                            pageNum--;
                            finishLoadMore(false);
                        } else {
                            pageNum = 1;
                            ivRefresh.setEnableLoadMore(false);
                            loadingErrorHandling.loadFail(new ETErrorHandlingInfo(code, msg), 0);
                            finishRefresh();
                        }
                    }
                });

    }

    private WtChapterAdapter getWtChapterAdapter() {

        // Built once and cached, so the click listeners below are attached only once, however many
        // callers ask for the adapter.
        if (wtChapterAdapter == null) {
            wtChapterAdapter = new WtChapterAdapter(R.layout.item_chapter_main, R.layout.item_chapter_branch, this);
            //添加item中子类控件的监听事件
            wtChapterAdapter.addChildClickViewIds(R.id.iv_more_button);
            wtChapterAdapter.addChildClickViewIds(R.id.item_chapter_add);
            wtChapterAdapter.addChildClickViewIds(R.id.item_chapter_branch_add);
            wtChapterAdapter.setOnItemChildClickListener(new OnPreventQuickItemChildClickListener() {
                @Override
                public void onNoDoubleItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    int viewId = view.getId();
                    if (viewId == R.id.iv_more_button) {
                        // The row's chapter supplies the id and name that the edit/delete dialog
                        // acts on.
                        ETWTStudyChapter etWTStudyChapter = wtChapterAdapter.getItem(position);
                        //展示底部弹窗
                        showBottomDialog(etWTStudyChapter.getChapterId(), etWTStudyChapter.getChapterName());
                    } else if (viewId == R.id.item_chapter_add) {
                        //跳转到新增章节
                        StartManager.actionStartChapterAdd(true, "", "","");
                    } else if (viewId == R.id.item_chapter_branch_add) {
                        // The tapped row's chapter id is passed as the second argument, with false
                        // as the first, to add a section under that chapter.
                        ETWTStudyChapter etWTStudyChapter1 = wtChapterAdapter.getItem(position);
                        //跳转到新增分支
                        StartManager.actionStartChapterAdd(false, etWTStudyChapter1.getChapterId(), "","");
                    }
                }
            });

            //列表的可选项
            wtChapterAdapter.setOnItemChildListener(new WtChapterAdapter.OnItemChildListener() {
                // Row-level edit opens the add screen with the chapter id and current name, the
                // same call the bottom dialog's edit option makes.
                @Override
                public void onItemChildEditListener(String chapterId, String chapterName) {
                    //编辑修改标题
                    //跳转到新增标题
                    StartManager.actionStartChapterAdd(true, "", chapterId,chapterName);
                }

                // Row-level delete confirms with the section wording; the bottom dialog uses the
                // chapter wording for the same request.
                @Override
                public void onItemChildDelListener(String chapterId, String chapterName) {
                    //删除
                    delectStudent("您确定要删除该节吗？", chapterId, chapterName);
                }
            });
        }
        return wtChapterAdapter;
    }

    /**
     * 设置列表数据
     */
    private void setChapterListData(final boolean isRefresh, List<ETWTStudyChapter> etList) {
        // etList must not be null, since size() is called on it unchecked. An empty refresh stops
        // the indicator, disables load-more, clears the rows and shows state 8. An empty load-more
        // only marks the footer as having no more data.
        if (etList.size() == 0) {
            if (isRefresh) {
                finishRefresh();
                ivRefresh.setEnableLoadMore(false);
                //清空设置空页面
                getWtChapterAdapter().setList(etList);
                loadingErrorHandling.loadFail(new ETErrorHandlingInfo(), 8);
            } else {
                finishLoadMoreWithNoMoreData();
            }
            return;
        }

        // Gives the adapter the size of this reply, for example 6 for a six-item list. The field
        // is read directly here, so this relies on the adapter already existing.
        wtChapterAdapter.setAllNum(etList.size());

        if (isRefresh) {
            finishRefresh();
            // A non-empty refresh turns load-more back on, which an earlier failed or empty
            // refresh may have switched off. It then replaces the rows and restores the list
            // through loadSuccess.
            ivRefresh.setEnableLoadMore(true);
            getWtChapterAdapter().setList(etList);
            loadingErrorHandling.loadSuccess();
        } else {
            finishLoadMore();
            // A load-more appends the reply after the existing rows instead of replacing them.
            getWtChapterAdapter().addData(etList);
        }
    }

    private void finishRefresh() {
        ivRefresh.finishRefresh();
    }

    private void finishLoadMore() {
        ivRefresh.finishLoadMore();
    }

    private void finishLoadMore(boolean isSuccess) {
        // The boolean tells the footer whether the load succeeded, so a failure shows as failed
        // rather than finished.
        ivRefresh.finishLoadMore(isSuccess);
    }

    private void finishLoadMoreWithNoMoreData() {
        // Puts the footer into its no-more-data state.
        ivRefresh.finishLoadMoreWithNoMoreData();
    }

    /**
     * 展示底部弹窗
     */
    private void showBottomDialog(final String chapterId, final String chapterName) {
        // Three text options share one listener, which receives the text of the tapped option.
        SelectYNBottomModuleDialog dialog = new SelectYNBottomModuleDialog(this);
        dialog.setTip1Txt("编辑");
        dialog.setTip1Color(getResources().getColor(R.color.color333333));
        dialog.setTip2Txt("删除");
        dialog.setTip2Color(getResources().getColor(R.color.color333333));
        dialog.setTip3Txt("取消");
        dialog.setTip3Color(getResources().getColor(R.color.color333333));
        dialog.setOnHintClickListener(new SelectYNBottomModuleDialog.OnHintClickListener() {
            @Override
            public void onConfirmButton(Context context, String btnText) {
                // Matching is done on the tapped text's ending, so the cancel option matches
                // neither branch and the listener does nothing for it.
                if (btnText.endsWith("编辑")) {
                    //跳转到编辑
                    StartManager.actionStartChapterAdd(true, "", chapterId, chapterName);
                } else if (btnText.endsWith("删除")) {
                    //删除章
                    delectStudent("您确定要删除该章吗？", chapterId, chapterName);
                }
            }
        }).show(getSupportFragmentManager(), "章节操作弹出框");
    }

    /**
     * 删除章节的确认提示
     *
     * @param msg 提示信息
     */
    private void delectStudent(String msg, String chapterId, String chapterName) {
        // Cancel only dismisses the dialog; confirm sends the delete request with the chapter id
        // and name.
        new DialogHint().setMsg(msg)
                .setOnButtonClickListener(new DialogHint.OnButtonClickListener() {
                    @Override
                    public void onCancel(DialogHint dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onConfirm(DialogHint dialog) {
                        chapterDel(chapterId, chapterName);
                    }
                }).show(getSupportFragmentManager(), "移除章节确认");
    }

    /**
     * 删除章或节
     */
    private void chapterDel(String chapterId, final String chapterName) {

        ETRQCommonCourse etrqCommonCourse = new ETRQCommonCourse();
        // Only chapterId is sent, so the same request deletes a chapter or a section.
        etrqCommonCourse.chapterId = chapterId;

        Api.request(ApiService.getApiTeaching().loadChapterDel(HttpRequestUtils.body(etrqCommonCourse)),
                this, null, new OnNetWorkResponse<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        // On success, the deleted name appears in the toast and the list reloads
                        // from page one. On failure, only the server message is shown and the list
                        // is left as it was.
                        ToastUtils.show(chapterName + "删除成功");
                        loadPage();
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        ToastUtils.show(msg);
                    }

                    @Override
                    public void onError(Throwable e, int code, String msg) {
                        ToastUtils.show(msg);
                    }
                });

    }
}
