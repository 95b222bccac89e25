/*
 * Screen for writing a homework as a list of questions, each with a name, score, pictures and
 * attachments, then either saving it to the library or saving it and going on to push it. ARouter
 * fills the homework info, name and page type, and start() seeds the list with one blank question
 * for a new homework or with the stored questions when editing. Per-question scores live in
 * totalScoreMap keyed by question id, and each change to it is followed by updateTotalScore, which
 * refreshes the label and the homework info's total. Adding pictures passes through a permission
 * check, the picture picker and per-file OSS uploads, and clickQuestionForAddPicture carries the
 * target row between those steps. Both save buttons validate first, send the adapter's rows to the
 * save API, then open the list or the push setup page and close.
 */
package com.taltalio.module_wt.page;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQPushHomework;
import com.taltalio.commonsdk.api.request.ETRQSaveHomework;
import com.taltalio.commonsdk.api.response.ETRPHomeworkInfo;
import com.taltalio.commonsdk.base.CommonTitleActivity;
import com.taltalio.commonsdk.consts.CommonConstant;
import com.taltalio.commonsdk.consts.EventCodeConstant;
import com.taltalio.commonsdk.cusView.DGJGradientTextView;
import com.taltalio.commonsdk.entity.ETEvent;
import com.taltalio.commonsdk.entity.ETResources;
import com.taltalio.commonsdk.entity.ETWtQuestion;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.listener.OnPreventQuickItemChildClickListener;
import com.taltalio.commonsdk.manager.CourseManager;
import com.taltalio.commonsdk.manager.OssManager;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.util.DGJCommonUtils;
import com.taltalio.commonsdk.util.DGJUrlUtils;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.HomeworkUtils;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.util.ToastUtils;
import com.taltalio.module_wt.R;
import com.taltalio.module_wt.R2;
import com.taltalio.module_wt.adapter.WtHwQuestionListByEditAdapter;
import com.taltalio.module_wt.listener.OnHomeworkAnnexListener;
import com.taltalio.module_wt.listener.OnInputDeFenListener;
import com.taltalio.module_wt.listener.OnNewHomeworkAddPictureListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 布置作业
 */
@Route(path = "/wt/WtHwEditActivity")
public class WtHwEditActivity extends CommonTitleActivity implements EasyPermissions.PermissionCallbacks {

    /**
     * Bound by WtHwEditActivity_ViewBinding; shows one row per question plus a footer for adding
     * rows.
     */
    @BindView(R2.id.iv_question_list)
    RecyclerView ivQuestionList;
    /**
     * Total score label, hidden while the sum is zero.
     */
    @BindView(R2.id.iv_homework_total_score)
    TextView ivHomeworkTotalScore;
    @BindView(R2.id.iv_save_homework_library_button)
    TextView ivSaveHomeworkLibraryButton;
    @BindView(R2.id.iv_save_push_homework_button)
    DGJGradientTextView ivSavePushHomeworkButton;
    @BindView(R2.id.iv_bottom_container)
    RelativeLayout ivBottomContainer;

    /**
     * Action codes passed to networkSaveHomework; they choose where the page goes after a
     * successful save.
     */
    public static final int ACTION_SAVE_HOMEWORK = 0;
    public static final int ACTION_SAVE_PUSH_HOMEWORK = 1;
    /**
     * 作业信息
     */
    @Autowired(name = "course_wt_homework_info")
    ETRPHomeworkInfo homeworkInfo;
    /**
     * 作业名称
     */
    @Autowired(name = "homework_name")
    String homeworkName;
    /**
     * Keeps EDIT_HOMEWORK_PAGE_TYPE_NEW when the Intent carries no page type, so start() begins
     * with one blank question.
     */
    @Autowired(name = "wt_homework_type")
    int pageType = CommonConstant.EDIT_HOMEWORK_PAGE_TYPE_NEW;



    /**
     * Created in onInit and filled by start(), so onInit has to run first; after setList the
     * adapter's data is what the rest of the page reads.
     */
    private List<ETWtQuestion> questions;

    private WtHwQuestionListByEditAdapter questionListAdapter;


    private final int PR_CAMERA = 204;

    /**
     * Score per question id; only entries here count toward totalScore, so a row with no typed or
     * stored score adds nothing.
     */
    private Map<String, Float> totalScoreMap = new HashMap<>();
    private float totalScore = 0;
    /**
     * Index of the first row that failed validation, or -1 when the last check passed.
     */
    private int verificationFailedPosition = -1;
    /**
     * Row that asked for pictures; the picker result comes back in onActivityResult without a row
     * index, so this value is read there and in permissionsRequestAfter.
     */
    private int clickQuestionForAddPicture = -1;


    @Override
    protected void setupTitle() {
        // Also writes the name, defaulting to 作业 when null or empty, into the homework info, which
        // is created here if the Intent had none.
        getHomeworkInfo().taskName = EmptyUtils.ifNullOrEmpty(homeworkName, "作业");
        setTitle(getHomeworkInfo().taskName);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wt_hw_edit;
    }

    @Override
    protected void onInit() {
        questions = new ArrayList<>();

        setupQuestionList();
    }

    @Override
    protected void onListener() {
        ivSaveHomeworkLibraryButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // On failure, turning on error hints and redrawing every row marks the empty
                // fields, and the list scrolls to the first bad row.
                if(saveHomeworkVerification()) {
                    networkSaveHomework(ACTION_SAVE_HOMEWORK);
                } else {
                    questionListAdapter.setEnableErrorHint(true);
                    questionListAdapter.notifyDataSetChanged();
                    ivQuestionList.smoothScrollToPosition(verificationFailedPosition);
                }
            }
        });
        ivSavePushHomeworkButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // Same check as the library button; only the step after the save differs.
                if(saveHomeworkVerification()) {
                    networkSaveHomework(ACTION_SAVE_PUSH_HOMEWORK);
                } else {
                    questionListAdapter.setEnableErrorHint(true);
                    questionListAdapter.notifyDataSetChanged();
                    ivQuestionList.smoothScrollToPosition(verificationFailedPosition);
                }
            }
        });
    }



    /**
     * 网络保存作业
     */
    private void networkSaveHomework(int action) {
        ETRQSaveHomework etrqSaveHomework = new ETRQSaveHomework();
        // The task id is sent empty and the total as text, e.g. a total of 10 gives 10.0.
        etrqSaveHomework.taskId = "";
        etrqSaveHomework.taskName = EmptyUtils.ifNullOrEmpty(homeworkName, "作业");
        etrqSaveHomework.fullMarks = "" + totalScore;
        etrqSaveHomework.courseId = CourseManager.getInstance().getCurrentCourseId();

        List<ETWtQuestion> taskQuestionList = new ArrayList<>();
        // Copies each adapter row into a fresh question so only these fields are sent; reading the
        // adapter picks up rows added or deleted on screen.
        for (int i = 0; i < getQuestionListAdapter().getData().size(); i++) {
            ETWtQuestion etQuestion = getQuestionListAdapter().getItem(i);

            ETWtQuestion newQuestion = new ETWtQuestion();
            newQuestion.questionDesc = etQuestion.questionDesc;
            // Indexes are renumbered from 1 in current order, so after a deletion the rows close
            // up, e.g. former rows 1 and 3 become 1 and 2.
            newQuestion.questionIndex = (i + 1);
            newQuestion.questionName = etQuestion.questionName;
            newQuestion.questionScore = etQuestion.questionScore;

            // Pictures come before attachments in one list; both lists must be non-null because
            // addAll throws on null, which newQuestion ensures for new rows.
            List<ETResources> fileInfoList = new ArrayList<>();
            fileInfoList.addAll(etQuestion.questionPictureList);
            fileInfoList.addAll(etQuestion.questionAnnexList);
            newQuestion.fileInfoList = fileInfoList;

            taskQuestionList.add(newQuestion);
        }
        etrqSaveHomework.taskQuestionList = taskQuestionList;

        // The loading dialog stays up during the call; on failure or error only a toast shows and
        // the page stays open for another try.
        Api.g(ApiService.getApiTeaching().saveHomework(HttpRequestUtils.body(etrqSaveHomework)), this, getLoadingNoDismissDialog(), new OnNetWorkResponse<String>() {
            @Override
            public void onSuccess(String taskId) {
                if(action == ACTION_SAVE_HOMEWORK) {
                    ToastUtils.show("保存成功");
                    // Posted on EventBus so other screens can react to the save before this page
                    // closes.
                    ETEvent<Object> etEvent = new ETEvent<>(EventCodeConstant.WT_SAVE_HOMEWORK, null);
                    EventBus.getDefault().post(etEvent);
                    // 跳转到作业列表
                    StartManager.actionStartWtHw();
                    finish();
                } else if(action == ACTION_SAVE_PUSH_HOMEWORK) {
                    ToastUtils.show("保存成功");
                    ETEvent<Object> etEvent = new ETEvent<>(EventCodeConstant.WT_SAVE_HOMEWORK, null);
                    EventBus.getDefault().post(etEvent);

                    // The push path also posts the end-detail event, then keeps the returned id in
                    // the homework info so the push request can carry it.
                    ETEvent<Object> etEvent1 = new ETEvent<>(EventCodeConstant.WT_END_HOMEWORK_DETAIL, null);
                    EventBus.getDefault().post(etEvent1);

                    getHomeworkInfo().taskId = taskId;

                    // 跳转到作业设置页面
                    ETRQPushHomework etrqPushHomework = new ETRQPushHomework();
                    etrqPushHomework.taskId = getHomeworkInfo().taskId;
                    // This is the text updateTotalScore last wrote into the homework info.
                    etrqPushHomework.totalScore = getHomeworkInfo().totalScore;
                    StartManager.actionStartWtHwSetup(etrqPushHomework,false);
                    finish();
                }
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                ToastUtils.show(errorMsg);
            }

            @Override
            public void onError(Throwable t, int errorCode, String errorMsg) {
                ToastUtils.show(errorMsg);
            }
        });
    }



    @Override
    protected void start() {
        // Edit mode seeds totalScoreMap from each stored score, with an empty score counting 0,
        // e.g. scores 5 and empty give {id1=5, id2=0} and a total of 5.0; Float.parseFloat throws
        // NumberFormatException on a non-numeric score.
        if(pageType == CommonConstant.EDIT_HOMEWORK_PAGE_TYPE_NEW) {
            questions.add(newQuestion());
        } else if(pageType == CommonConstant.EDIT_HOMEWORK_PAGE_TYPE_EDIT) {
            if(getHomeworkInfo() != null) {
                for (ETWtQuestion question : homeworkInfo.questionInfoList) {
                    totalScoreMap.put(question.id, EmptyUtils.isNullOrEmpty(question.questionScore) ? 0 : Float.parseFloat(question.questionScore));
                    questions.add(question);
                }
            } else {
                questions.add(newQuestion());
            }
        }

        // The rows and the total are shown only after the map is filled, so the label matches the
        // seeded scores.
        getQuestionListAdapter().setList(questions);
        updateTotalScore();
    }

    /**
     * Creates an empty homework info on first use, so callers never get null.
     */
    private ETRPHomeworkInfo getHomeworkInfo() {
        if(homeworkInfo == null) {
            homeworkInfo = new ETRPHomeworkInfo();
        }
        return homeworkInfo;
    }

    /**
     * 保存作业验证
     */
    private boolean saveHomeworkVerification() {
        // Reset first so a stale index from an earlier failed check is not reused.
        verificationFailedPosition = -1;

        for (int i = 0; i < questionListAdapter.getData().size(); i++) {
            // Stops at the first row with a blank score or name, e.g. row 0 valid and row 1
            // missing its name gives position 1.
            if(EmptyUtils.isNullOrBlank(questionListAdapter.getData().get(i).questionScore) ||
                    EmptyUtils.isNullOrBlank(questionListAdapter.getData().get(i).questionName)) {
                verificationFailedPosition = i;
                return false;
            }
        }
        return true;
    }


    private void setupQuestionList() {
        ivQuestionList.setLayoutManager(new LinearLayoutManager(this));
        ((SimpleItemAnimator)ivQuestionList.getItemAnimator()).setSupportsChangeAnimations(false);
        ivQuestionList.setAdapter(getQuestionListAdapter());
    }

    /**
     * Builds the adapter once and wires all its callbacks, so later calls return the same
     * instance.
     */
    private WtHwQuestionListByEditAdapter getQuestionListAdapter() {
        if(questionListAdapter == null) {
            questionListAdapter = new WtHwQuestionListByEditAdapter(R.layout.item_wt_hw_question_by_edit);

            questionListAdapter.setOnHomeworkAnnexListener(new OnHomeworkAnnexListener() {
                @Override
                public void onDelete(int questionPosition, int position) {
                    // Removes the attachment from the row's list and redraws only that row.
                    getQuestionListAdapter().getData().get(questionPosition).questionAnnexList.remove(position);
                    getQuestionListAdapter().notifyItemChanged(questionPosition);
                }

                @Override
                public void onClick(int questionPosition, int position) {
                    ETResources pb = getQuestionListAdapter().getItem(questionPosition).questionAnnexList.get(position);
                    HomeworkUtils.actionStartAnnexPreviewPage(WtHwEditActivity.this, pb);
                }
            });

            questionListAdapter.setOnNewHomeworkAddPictureListener(new OnNewHomeworkAddPictureListener() {
                @Override
                public void onClickAdd(int position) {
                    // A row that already holds 9 pictures is refused before any permission prompt.
                    if(getQuestionListAdapter().getItem(position).questionPictureList.size() >= 9) {
                        ToastUtils.show("最多上传9张图片");
                        return;
                    }
                    // Saved before the permission flow because the picker result arrives later
                    // without a row index.
                    clickQuestionForAddPicture = position;
                    permissionsRequest();
                }

                @Override
                public void onClickPicture(int questionPosition, int position) {
                    List<ETResources> pictures = getQuestionListAdapter().getItem(questionPosition).questionPictureList;

                    List<LocalMedia> pictureList = new ArrayList<>();
                    for (int i = 0; i < pictures.size(); i++) {
                        LocalMedia media = new LocalMedia();
                        ETResources channelResource = pictures.get(i);
                        // Stored pictures hold only a file id and suffix, so each becomes a URL
                        // for the preview, which opens at the tapped picture.
                        String previewUrl = DGJUrlUtils.parseImageUrl(channelResource.fileId, channelResource.suffix);
                        media.setPath(previewUrl);
                        pictureList.add(media);
                    }
                    DGJCommonUtils.startPicturePreview(WtHwEditActivity.this, position, pictureList);
                }
            });

            questionListAdapter.setOnInputDeFenListener(new OnInputDeFenListener() {
                @Override
                public void onInputDeFen(float score, int position) {
                    String questionId = questionListAdapter.getData().get(position).id;
                    // Skips the total refresh when the typed score equals the stored one, e.g.
                    // entering 5 again on a row already at 5.
                    if(totalScoreMap.containsKey(questionId)) {
                        float defen = totalScoreMap.get(questionId);
                        if(defen == score) {
                            return;
                        }
                    }
                    totalScoreMap.put(questionId, score);
                    updateTotalScore();
                }
            });

            questionListAdapter.addChildClickViewIds(R.id.iv_question_delete_button);
            questionListAdapter.setOnItemChildClickListener(new OnPreventQuickItemChildClickListener() {
                @Override
                public void onNoDoubleItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    if(view.getId() == R.id.iv_question_delete_button) {
                        // The score entry is removed before the row, so the new total no longer
                        // counts it.
                        String questionId = questionListAdapter.getData().get(position).id;
                        totalScoreMap.remove(questionId);
                        questionListAdapter.removeAt(position);
                        updateTotalScore();
                    }
                }
            });


            // Tapping the footer appends a blank question, which carries no score until one is
            // typed.
            View footerView = LayoutInflater.from(this).inflate(R.layout.item_wt_hw_question_footer_by_edit, null);
            footerView.setOnClickListener(new OnPreventQuickClickListener() {
                @Override
                public void onNoDoubleClick(View view) {
                    getQuestionListAdapter().addData(newQuestion());
                }
            });
            questionListAdapter.addFooterView(footerView);
        }
        return questionListAdapter;
    }

    private ETWtQuestion newQuestion() {
        ETWtQuestion newQuestion = new ETWtQuestion();
        // The random id keys this row in totalScoreMap; the empty lists let the picture limit and
        // the save merge work without null checks.
        newQuestion.id = UUID.randomUUID().toString();
        newQuestion.questionAnnexList = new ArrayList<>();
        newQuestion.questionPictureList = new ArrayList<>();

        return newQuestion;
    }


    private void updateTotalScore() {
        float temp = 0;
        // Sums every entry, e.g. {a=3.5, b=2} gives 5.5, which is also written as text into the
        // homework info for the push request.
        for (Float value : totalScoreMap.values()) {
            temp += value;
        }
        totalScore = temp;

        // A zero total hides the label instead of showing zero points.
        if(totalScore == 0) {
            ivHomeworkTotalScore.setVisibility(View.GONE);
        } else {
            ivHomeworkTotalScore.setVisibility(View.VISIBLE);
        }

        getHomeworkInfo().totalScore = "" + totalScore;
        ivHomeworkTotalScore.setText("目前作业的总分是" + totalScore + "分哦 ~");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 从权限设置界面返回
        if (requestCode == 16061) {
            // Checks again after the user returns from settings; this opens the picker if the
            // permissions are now granted, or asks again.
            permissionsRequest();
        }

        // 选择的相册图片
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                //图片选择结果回调
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);

                // A one-element array lets the anonymous callbacks change the counter, since
                // captured locals must be effectively final.
                int[] readyUpLoadPicSize = new int[1];
                readyUpLoadPicSize[0] = 0;
                for (int i = 0; i < selectList.size(); i++) {
                    // Each selected file uploads on its own, and success and failure both bump the
                    // counter, so the row redraws once after the last callback, e.g. 3 picked with
                    // 1 failed still redraws after the third, showing two new pictures.
                    OssManager.getInstance().upLoad(selectList.get(i), "zjyd-space-front-geren/", new OssManager.OnPhotoIdListener() {
                        @Override
                        public void returnPhotoId(String string) {
                        }

                        @Override
                        public void returnPhotoId(String string, LocalMedia localMedia) {
                            readyUpLoadPicSize[0]++;
                            String fileName = localMedia.getFileName();
                            ETResources etFile = new ETResources();
                            etFile.fileId = string;
                            etFile.fileName = fileName;
                            etFile.size = "" + localMedia.getSize();
                            // The suffix is the text after the last dot, e.g. a.b.jpg gives jpg; a
                            // name without a dot keeps the whole name.
                            etFile.suffix = fileName.substring(fileName.lastIndexOf(".") + 1);
                            etFile.type = 4;
                            // Each picture joins the row's list as its upload ends, but the row is
                            // redrawn only once all uploads have reported.
                            getQuestionListAdapter().getItem(clickQuestionForAddPicture).questionPictureList.add(etFile);
                            if(readyUpLoadPicSize[0] == selectList.size()) {
                                // The redraw is posted to the UI thread, where adapter
                                // notifications must run.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        getQuestionListAdapter().notifyItemChanged(clickQuestionForAddPicture);
                                    }
                                });
                            }
                        }

                        @Override
                        public void upLoadFail() {
                            readyUpLoadPicSize[0]++;
                            if(readyUpLoadPicSize[0] == selectList.size()) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        getQuestionListAdapter().notifyItemChanged(clickQuestionForAddPicture);
                                    }
                                });
                            }
                        }
                    });
                }
            }
        }
    }



    /**
     * EasyPermissions calls this again once every permission under PR_CAMERA is granted, so the
     * grant path needs no code in onPermissionsGranted.
     */
    @AfterPermissionGranted(PR_CAMERA)
    private void permissionsRequest() {
        String[] perms = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            // Have permission, do the thing!
            permissionsRequestAfter();
        } else {
            // Ask for the permissions
            EasyPermissions.requestPermissions(this, "相册需要存储,相机权限", PR_CAMERA, perms);
        }
    }

    private void permissionsRequestAfter() {
        // 打开相册选择
        int maxPictureNumber = 9 - (null == getQuestionListAdapter().getItem(clickQuestionForAddPicture).questionPictureList ?
                0 : getQuestionListAdapter().getItem(clickQuestionForAddPicture).questionPictureList.size());
        DGJCommonUtils.startPictureLibraryPreview(WtHwEditActivity.this, maxPictureNumber);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwarding to EasyPermissions dispatches the result to the granted and denied callbacks
        // and to the annotated method.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Forward results to EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Left empty because the annotated permissionsRequest handles a full grant.
     */
    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // A permanently denied permission can only be changed in system settings, so a dialog
        // offers to go there, and coming back lands in onActivityResult; otherwise the request is
        // asked again.
        if (EasyPermissions.somePermissionPermanentlyDenied(WtHwEditActivity.this, perms)) {
            new AppSettingsDialog.Builder(WtHwEditActivity.this).setTitle("跳转权限设置界面").setRationale(
                    "相册需要存储,相机权限").setNegativeButton("取消").setPositiveButton("确定").build().show();
        } else {
            permissionsRequest();
        }
    }
}
