/*
 * Shows one homework from a list passed in through the intent, loads its details from the teaching
 * API, and lets the teacher step to the next item, delete the current one, rename it into the edit
 * page or open its settings. homeworkLibraryList, currentStudentPosition and
 * currentHomeworkLibraryInfo form a shared cursor that the next and delete handlers move before
 * requesting new details. The first load shows no dialog and reports through loadingErrorHandling
 * over the whole page; later loads show the loading dialog and report through contentErrorHandling
 * over the content area only. Each successful load refills the title, time, score and question
 * list.
 */
package com.taltalio.module_wt.page;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.luck.picture.lib.entity.LocalMedia;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQCommonCourse;
import com.taltalio.commonsdk.api.request.ETRQPushHomework;
import com.taltalio.commonsdk.api.response.ETRPHomeworkInfo;
import com.taltalio.commonsdk.base.CommonTitleActivity;
import com.taltalio.commonsdk.consts.CommonConstant;
import com.taltalio.commonsdk.consts.EventCodeConstant;
import com.taltalio.commonsdk.cusView.DGJGradientTextView;
import com.taltalio.commonsdk.cusView.RelativeLayoutRoundView;
import com.taltalio.commonsdk.cusView.rvItemDecoration.DGJReduceItemDecoration;
import com.taltalio.commonsdk.dialog.CreateHomeworkDialog;
import com.taltalio.commonsdk.entity.ETErrorHandlingInfo;
import com.taltalio.commonsdk.entity.ETEvent;
import com.taltalio.commonsdk.entity.ETEventDeleteHomework;
import com.taltalio.commonsdk.entity.ETHomeworkLibraryContainer;
import com.taltalio.commonsdk.entity.ETResources;
import com.taltalio.commonsdk.entity.ETWtHomeworkLibrary;
import com.taltalio.commonsdk.entity.ETWtQuestion;
import com.taltalio.commonsdk.errorhandling.ErrorHandling;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.other.OnCommonErrorHandlingCallback;
import com.taltalio.commonsdk.util.DGJCommonUtils;
import com.taltalio.commonsdk.util.DGJUrlUtils;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.HomeworkUtils;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.commonsdk.util.ToastUtils;
import com.taltalio.module_wt.R;
import com.taltalio.module_wt.R2;
import com.taltalio.module_wt.adapter.WtHwQuestionListByDetailAdapter;
import com.taltalio.module_wt.listener.OnHomeworkAnnexListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/wt/WtHwDetailActivity")
public class WtHwDetailActivity extends CommonTitleActivity {
    
    /**
     * Assigned directly by the ARouter injector class, so it cannot be private; setupTitle
     * dereferences it and its list without a null check.
     */
    ETHomeworkLibraryContainer homeworkLibraryContainer;
    //作业列表
    private List<ETWtHomeworkLibrary> homeworkLibraryList;
    //当前作业的位置
    private int currentStudentPosition;
    //当前选择的作业
    private ETWtHomeworkLibrary currentHomeworkLibraryInfo;
    //当前作业信息
    private ETRPHomeworkInfo currentHomeworkInfo;
    //问题列表适配器
    private WtHwQuestionListByDetailAdapter questionListAdapter;
    //提示上下文处理
    private ErrorHandling<ETErrorHandlingInfo> loadingErrorHandling;
    /**
     * Covers only ivContentContainer and is driven by the dialog-backed reload, whereas
     * loadingErrorHandling covers ivPageContainer for the first load, so their retry callbacks
     * call different loaders.
     */
    private ErrorHandling<ETErrorHandlingInfo> contentErrorHandling;

    /**
     * EventBus dispatches by the ETEvent class, so every ETEvent posted while registered,
     * including the delete event this activity posts itself, arrives here on the main thread; only
     * WT_END_HOMEWORK_DETAIL closes the page and other codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEndEvent(ETEvent<Object> event) {
        if (event.code == EventCodeConstant.WT_END_HOMEWORK_DETAIL) {
            finish();
        }
    }

    @Override
    protected void onInitBefore() {
        // Registered before the base setup runs and paired with the unregister in onDestroy;
        // without that pair the bus would keep a reference to the finished activity.
        EventBus.getDefault().register(this);
        super.onInitBefore();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering after super.onDestroy means events posted during the base teardown can
        // still reach onMessageEndEvent.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void setupTitle() {
        // Initialises the cursor from the injected container; if currentSelectPosition lies
        // outside the list, get throws here.
        homeworkLibraryList = homeworkLibraryContainer.homeworkLibraryList;
        currentStudentPosition = homeworkLibraryContainer.currentSelectPosition;
        currentHomeworkLibraryInfo = homeworkLibraryList.get(currentStudentPosition);
        setTitle(EmptyUtils.ifNullOrEmpty(currentHomeworkLibraryInfo.taskName));
        //更多
        setTitleMoreButtonVisibility(true);
        // The title's more button is turned into the delete control by swapping its left drawable;
        // its click handler in onListener deletes at once, with no confirmation step.
        ivTitleMoreButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_wt_homework_delete_black, 0, 0, 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wt_hw_detail;
    }

    @Override
    protected void onInit() {
        // Both error handlers must exist before any load request, since loadPageForFirst and the
        // load callbacks call them unconditionally.
        setupErrorHandling();
        setupContentErrorHandling();
        setupQuestionList();
    }

    @Override
    protected void onListener() {
        // The button named copy opens the rename dialog, whose confirm path leads to the edit
        // page.
        ivCopyButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                showModifyHomeworkNameDialog();
            }
        });
        ivNextButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Advances only while a later item exists: with 3 items at position 2,
                // nextPosition is 3, which exceeds size - 1 = 2, so a toast is shown and nothing
                // changes. The cursor moves before the request, so if it fails the content retry
                // reloads the new item.
                int nextPosition = currentStudentPosition + 1;
                if (nextPosition <= homeworkLibraryList.size() - 1) {
                    currentStudentPosition = nextPosition;
                    currentHomeworkLibraryInfo = homeworkLibraryList.get(currentStudentPosition);
                    //请求详情
                    networkLoadHomeworkInfoByNext(currentHomeworkLibraryInfo);
                } else {
                    ToastUtils.show("最后一份作业了");
                }
            }
        });
        //删除作业
        ivTitleMoreButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Passes the position and item current at click time; the success callback uses
                // them to choose which item becomes current next.
                networkDeleteHomework(currentStudentPosition, currentHomeworkLibraryInfo);
            }
        });
        //作业设置
        ivSetupButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // currentHomeworkInfo comes from the last successful detail load; its taskId is
                // overwritten with the list item's id so the settings page gets the cursor's id,
                // and only taskId and totalScore are forwarded.
                currentHomeworkInfo.taskId = currentHomeworkLibraryInfo.id;
                ETRQPushHomework requestData = new ETRQPushHomework();
                requestData.taskId = currentHomeworkInfo.taskId;
                requestData.totalScore = currentHomeworkInfo.totalScore;
                StartManager.actionStartWtHwSetup(requestData, false);
            }
        });
    }

    /**
     * 显示 修改作业名称弹框
     */
    private void showModifyHomeworkNameDialog() {
        // Pre-fills the dialog with the loaded task name. A blank entry keeps the dialog open and
        // shows a toast; a valid one closes it, writes the name into currentHomeworkInfo in place
        // and opens the edit page in EDIT_HOMEWORK_PAGE_TYPE_EDIT mode with that object.
        new CreateHomeworkDialog()
                .setDefName(currentHomeworkInfo.taskName)
                .setOnCreateHomeworkListener(new CreateHomeworkDialog.OnCreateHomeworkListener() {
                    @Override
                    public void onConfirm(CreateHomeworkDialog dialog, String homeworkName) {
                        if (EmptyUtils.isNullOrBlank(homeworkName)) {
                            ToastUtils.show("请输入作业名称");
                            return;
                        }
                        dialog.dismiss();
                        currentHomeworkInfo.taskName = homeworkName;
                        StartManager.actionStartWtHwEdit(currentHomeworkInfo.taskName, currentHomeworkInfo, CommonConstant.EDIT_HOMEWORK_PAGE_TYPE_EDIT);
                    }

                    @Override
                    public void onCancel(CreateHomeworkDialog dialog) {

                    }
                })
                .show(getSupportFragmentManager(), "复制作业弹框");

    }

    @Override
    protected void start() {
        // The push time is shown from the list item before the detail request returns; onSuccess
        // sets it again from the same item.
        setPushTime(currentHomeworkLibraryInfo.createTime);
        loadPageForFirst();
    }

    private void loadPageForFirst() {
        // Puts the page container into ErrorHandling state 3 with no info before requesting; it
        // stays there until onSuccess calls loadSuccess or a failure reports state 2 or 0. The
        // page retry button re-enters here.
        loadingErrorHandling.loadFail(null, 3);
        networkLoadHomeworkInfo(currentHomeworkLibraryInfo);
    }

    /**
     * These fields are assigned by WtHwDetailActivity_ViewBinding, so they must stay non-private
     * and every id must exist in activity_wt_hw_detail.
     */
    @BindView(R2.id.iv_push_time)
    TextView ivPushTime;
    @BindView(R2.id.iv_total_score)
    TextView ivTotalScore;
    @BindView(R2.id.iv_top_container)
    RelativeLayoutRoundView ivTopContainer;
    @BindView(R2.id.iv_question_list)
    RecyclerView ivQuestionList;
    @BindView(R2.id.iv_copy_button)
    TextView ivCopyButton;
    @BindView(R2.id.iv_next_button)
    TextView ivNextButton;
    @BindView(R2.id.iv_setup_button)
    DGJGradientTextView ivSetupButton;
    @BindView(R2.id.iv_reviewing_container)
    LinearLayout ivReviewingContainer;
    @BindView(R2.id.iv_bottom_container)
    FrameLayout ivBottomContainer;
    @BindView(R2.id.iv_page_container)
    LinearLayout ivPageContainer;
    @BindView(R2.id.iv_content_container)
    LinearLayout ivContentContainer;

    private void setupErrorHandling() {
        loadingErrorHandling = new ErrorHandling<>();
        // Retry on the full-page error view restarts the first-load path, placeholder state
        // included.
        loadingErrorHandling.setContainerView(ivPageContainer, new OnCommonErrorHandlingCallback() {
            @Override
            protected void onClickCommon(ImageView iv, TextView tv) {
                //loading
                loadPageForFirst();
            }
        });
    }

    private void setupContentErrorHandling() {
        contentErrorHandling = new ErrorHandling<>();
        contentErrorHandling.setContainerView(ivContentContainer, new OnCommonErrorHandlingCallback() {
            @Override
            protected void onClickCommon(ImageView iv, TextView tv) {
                // Retries with whatever item the cursor holds now, which after a failed next or
                // post-delete reload is the item that failed.
                networkLoadHomeworkInfoByNext(currentHomeworkLibraryInfo);
            }
        });
    }
    
    private void setupQuestionList() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        ivQuestionList.setLayoutManager(linearLayoutManager);
        ivQuestionList.addItemDecoration(new DGJReduceItemDecoration(
                (int) ResUtils.parseDimen(R.dimen.dp_m_5),
                (int) ResUtils.parseDimen(R.dimen.dp_5),
                (int) ResUtils.parseDimen(R.dimen.dp_5)
        ));
        ivQuestionList.setAdapter(getQuestionListAdapter());
    }

    private WtHwQuestionListByDetailAdapter getQuestionListAdapter() {
        // Created once and reused; the listeners below call back through this getter, so they
        // reach the same adapter instance the list is bound to.
        if (questionListAdapter == null) {
            questionListAdapter = new WtHwQuestionListByDetailAdapter(R.layout.item_wt_hw_question_by_detail);
            //作业问题的附件 单击监听
            questionListAdapter.setOnHomeworkAnnexListener(new OnHomeworkAnnexListener() {
                @Override
                public void onClick(int parentPosition, int childPosition) {
                    ETWtQuestion etQuestion = getQuestionListAdapter().getItem(parentPosition);
                    // childPosition indexes questionAnnexList, which setQuestionListData filled
                    // with that question's non-picture files, so it counts attachments only.
                    ETResources etResources = etQuestion.questionAnnexList.get(childPosition);
                    HomeworkUtils.actionStartAnnexPreviewPage(WtHwDetailActivity.this, etResources);
                }
            });
            //图片点击监听
            questionListAdapter.setOnClickPictureListener(new WtHwQuestionListByDetailAdapter.OnClickPictureListener() {
                @Override
                public void onClickPicture(int parentPosition, int childPosition) {
                    ETWtQuestion etQuestion = getQuestionListAdapter().getItem(parentPosition);
                    List<ETResources> imageList = etQuestion.questionPictureList;
                    List<LocalMedia> pictureList = new ArrayList<>();
                    // Rebuilds the question's whole picture list so the preview can page through
                    // it, with childPosition, an index into questionPictureList, as the starting
                    // picture; with pictures A, B, C and a tap on B, the preview opens at index 1
                    // of three.
                    for (int i = 0; i < imageList.size(); i++) {
                        LocalMedia imageInfo = new LocalMedia();
                        ETResources resources = imageList.get(i);
                        imageInfo.setPath(DGJUrlUtils.parseImageUrl(resources.fileId, resources.suffix));
                        pictureList.add(imageInfo);
                    }
                    DGJCommonUtils.startPicturePreview(WtHwDetailActivity.this, childPosition, pictureList);
                }
            });
        }
        return questionListAdapter;
    }

    /**
     * 设置布置时间
     */
    private void setPushTime(String pushTime) {
        ivPushTime.setText(EmptyUtils.ifNullOrEmpty(pushTime));
    }

    /**
     * 设置作业总分
     */
    private void setTotalScore(String totalScore) {
        // A null or empty score is shown as 0.
        ivTotalScore.setText("满分 " + EmptyUtils.ifNullOrEmpty(totalScore, "0") + "分");
    }

    /**
     * 设置问题列表 数据
     */
    private void setQuestionListData(List<ETWtQuestion> list) {
        // Mutates each question in place: for file types [4, 1, 4] the question gets two pictures
        // and one attachment, each list keeping the original order. The split must come before
        // setList because the click listeners above index into these two lists.
        for (ETWtQuestion item : list) {
            List<ETResources> imageList = new ArrayList<>();
            List<ETResources> annexList = new ArrayList<>();
            for (ETResources fileInfo : item.fileInfoList) {
                //类型 4 为图片，其余为附件
                if (fileInfo.type == 4) {
                    imageList.add(fileInfo);
                } else {
                    annexList.add(fileInfo);
                }
            }
            item.questionPictureList = imageList;
            item.questionAnnexList = annexList;
        }
        getQuestionListAdapter().setList(list);
    }

    /**
     * 发送 删除作业事件
     */
    private void postDeleteHomeworkEvent(ETWtHomeworkLibrary homeworkLibraryInfo) {
        // Carries the deleted library item under WT_DELETE_HOMEWORK; as an ETEvent it also reaches
        // this activity's own subscriber, which ignores it by code.
        ETEventDeleteHomework eventDeleteHomework = new ETEventDeleteHomework();
        eventDeleteHomework.homeworkLibrary = homeworkLibraryInfo;
        ETEvent<ETEventDeleteHomework> event = new ETEvent<>(EventCodeConstant.WT_DELETE_HOMEWORK, eventDeleteHomework);
        EventBus.getDefault().post(event);
    }

    /**
     * 网络请求 根据id获取作业信息 无弹框
     */
    private void networkLoadHomeworkInfo(ETWtHomeworkLibrary homeworkLibraryInfo) {
        ETRQCommonCourse requestData = new ETRQCommonCourse();
        requestData.taskId = homeworkLibraryInfo.id;
        // Passes null where networkLoadHomeworkInfoByNext passes getLoadingDialog(), so the first
        // load shows no dialog and relies on the page-level state set in loadPageForFirst.
        Api.g(ApiService.getApiTeaching().loadHomeworkInfo(HttpRequestUtils.body(requestData)), this, null,
                new OnNetWorkResponse<ETRPHomeworkInfo>() {
                    @Override
                    public void onSuccess(ETRPHomeworkInfo data) {
                        // Replaces the shared detail that the rename and settings handlers read.
                        currentHomeworkInfo = data;
                        //loading
                        loadingErrorHandling.loadSuccess();
                        //set Up
                        setTitle(homeworkLibraryInfo.taskName);
                        setPushTime(homeworkLibraryInfo.createTime);
                        setTotalScore(data.totalScore);
                        setQuestionListData(data.questionInfoList);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        //loading
                        loadingErrorHandling.loadFail(new ETErrorHandlingInfo(code, msg), 2);
                    }

                    @Override
                    public void onError(Throwable e, int code, String msg) {
                        //loading
                        loadingErrorHandling.loadFail(new ETErrorHandlingInfo(code, msg), 0);
                    }
                });
    }

    /**
     * 网络请求 根据id获取作业信息 带有弹框
     */
    private void networkLoadHomeworkInfoByNext(ETWtHomeworkLibrary homeworkLibraryInfo) {
        ETRQCommonCourse requestData = new ETRQCommonCourse();
        requestData.taskId = homeworkLibraryInfo.id;
        // Same request as networkLoadHomeworkInfo, but with the loading dialog, and results go
        // through contentErrorHandling so a failure only changes the content area.
        Api.g(ApiService.getApiTeaching().loadHomeworkInfo(HttpRequestUtils.body(requestData)), this, getLoadingDialog(),
                new OnNetWorkResponse<ETRPHomeworkInfo>() {
                    @Override
                    public void onSuccess(ETRPHomeworkInfo data) {
                        currentHomeworkInfo = data;
                        //loading
                        contentErrorHandling.loadSuccess();
                        //set Up
                        setTitle(homeworkLibraryInfo.taskName);
                        setPushTime(homeworkLibraryInfo.createTime);
                        setTotalScore(data.totalScore);
                        setQuestionListData(data.questionInfoList);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        //loading
                        contentErrorHandling.loadFail(new ETErrorHandlingInfo(code, msg), 2);
                    }

                    @Override
                    public void onError(Throwable e, int code, String msg) {
                        //loading
                        contentErrorHandling.loadFail(new ETErrorHandlingInfo(code, msg), 0);
                    }
                });
    }

    /**
     * 网络请求 删除作业
     */
    private void networkDeleteHomework(int position, ETWtHomeworkLibrary deleteHomeworkLibraryInfo) {
        ETRQCommonCourse requestData = new ETRQCommonCourse();
        requestData.taskId = deleteHomeworkLibraryInfo.id;
        Api.g(ApiService.getApiTeaching().deleteHomework(HttpRequestUtils.body(requestData)), this, getLoadingDialog(),
                new OnNetWorkResponse<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        //删除数据
                        if (position == homeworkLibraryList.size() - 1) {
                            homeworkLibraryList.remove(position);
                            currentStudentPosition = homeworkLibraryList.size() - 1;
                        } else if (position < homeworkLibraryList.size() - 1) {
                            homeworkLibraryList.remove(position);
                            currentStudentPosition = position;
                        }
                        // Deleting the only item leaves an empty list and index 0 - 1 = -1, so the
                        // page closes after notifying.
                        if (currentStudentPosition == -1) {
                            postDeleteHomeworkEvent(currentHomeworkLibraryInfo);
                            finish();
                        } else {
                            // The event is posted before currentHomeworkLibraryInfo is reassigned,
                            // so it carries the deleted item, not its replacement.
                            postDeleteHomeworkEvent(currentHomeworkLibraryInfo);
                            currentHomeworkLibraryInfo = homeworkLibraryList.get(currentStudentPosition);
                            networkLoadHomeworkInfoByNext(currentHomeworkLibraryInfo);
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        // Failures leave the list and cursor untouched; onFail shows a fixed
                        // message while onError shows the message it receives.
                        ToastUtils.show("删除失败");
                    }

                    @Override
                    public void onError(Throwable e, int code, String msg) {
                        ToastUtils.show(msg);
                    }
                });
    }
}
