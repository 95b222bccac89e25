/*
 * Displays a course document as a PDF, measures how long it was read and whether the reader marked
 * it finished, and reports both when the screen is destroyed. start() builds the document URL and
 * runs ParseDocTask. The task's callbacks drive the loading dialog, start the reading clock and
 * decide whether the finish button appears. The callbacks and the button set isFinish and
 * startReadTime, and onDestroy reads them to build the progress event posted on EventBus.
 */
package com.taltalio.module_study;

import android.content.DialogInterface;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;

import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.constant.TimeConstants;
import com.blankj.utilcode.util.TimeUtils;
import com.taltalio.commonsdk.base.CommonTitleActivity;
import com.taltalio.commonsdk.consts.EventCodeConstant;
import com.taltalio.commonsdk.cusView.DGJPdfView;
import com.taltalio.commonsdk.cusView.DragLinearLayout;
import com.taltalio.commonsdk.entity.ETCourseWtStudySelectResources;
import com.taltalio.commonsdk.entity.ETEvent;
import com.taltalio.commonsdk.entity.ETPushStudyProgressByDoc;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.util.DGJUrlUtils;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.ToastUtils;
import com.taltalio.module_study.async.ParseDocTask;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/study/CourseWtStudyDocActivity")
public class CourseWtStudyDocActivity extends CommonTitleActivity implements ParseDocTask.OnParseDocListener {

    private static final String TAG = "CourseStudyDocActivityNew";

    @BindView(R2.id.iv_pdf)
    DGJPdfView ivPdf;

    @BindView(R2.id.iv_finish_read_doc_button_text)
    TextView ivFinishReadDocButtonText;

    @BindView(R2.id.iv_finish_read_doc_button)
    DragLinearLayout ivFinishReadDocButton;


    @Autowired(name = "course_wt_study_doc")
    ETCourseWtStudySelectResources docInfo;

    /**
     * Stays 0 until the PDF finishes loading; while it is 0, onDestroy reports nothing.
     */
    private long startReadTime = 0;

    /**
     * Kept so onDestroy can cancel a load that is still running.
     */
    private ParseDocTask parseDocTask;

    private long endReadTime = 0;

    /**
     * Either 0 or 1, sent as the finish flag. It becomes 1 from the button, or when the prior
     * progress is already complete.
     */
    private int isFinish = 0;

    @Override
    protected void setupTitle() {
        setTitle(EmptyUtils.ifNullOrEmpty(docInfo.childCatalog.chapterName, "文档"));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_study_doc;
    }

    @Override
    protected void onInit() {

    }

    @Override
    protected void onListener() {

        getLoadingNoDismissDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                // Only the first back press (repeat count 0) closes both the dialog and the
                // screen, so the user can leave while the document is still loading.
                if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getRepeatCount() == 0) { //按下后退键退出
                    dismissLoadingNoDismiss();
                    finish();
                    return true;
                } else {
                    return false;
                }
            }
        });

        ivFinishReadDocButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // A click that ends a drag of the movable button is ignored, so moving the button
                // does not mark the document as read.
                if (!ivFinishReadDocButton.isDrag()) {
                    isFinish = 1;
                    ivFinishReadDocButtonText.setText("已完成阅读");
                    ivFinishReadDocButton.setVisibility(View.GONE);
                }
            }
        });
    }


    @Override
    protected void start() {
        // The document URL is derived from the chapter's file id and name.
        String docUrl = DGJUrlUtils.parseDocUrl(docInfo.childCatalog.fileId, docInfo.childCatalog.chapterName);
        loadPdf(docUrl);
    }

    @Override
    protected void onDestroy() {
        // Progress is sent only when the prior progress is known, is not yet complete, and the
        // document finished loading; a document that never loaded sends nothing.
        if (docInfo.childCatalog.studyProgress != null && docInfo.childCatalog.studyProgress != 1.0f && startReadTime != 0) {
            endReadTime = TimeUtils.getNowMills();
            // A unit of TimeConstants.SEC gives whole seconds: a start of 10000 ms and an end of
            // 75500 ms give 65.
            long timeSpan = TimeUtils.getTimeSpan(endReadTime, startReadTime, TimeConstants.SEC);
            ETPushStudyProgressByDoc isFinishVideo = new ETPushStudyProgressByDoc();
            isFinishVideo.isFinish = isFinish;
            // Narrowed to whole seconds as an int for the event.
            isFinishVideo.studyTimeDuration = (int) timeSpan;
            EventBus.getDefault().post(new ETEvent<>(EventCodeConstant.PUSH_WT_STUDY_PROGRESS_BY_DOC, isFinishVideo));
        }
        if (parseDocTask != null) {
            // Cancels a load that may still be running once the screen goes away.
            parseDocTask.cancel(true);
            parseDocTask = null;
        }
        super.onDestroy();

    }

    private void loadPdf(String url) {
        Log.d(TAG, "loadPdf: url = " + url);
        parseDocTask = new ParseDocTask(this, url, null, this);
        parseDocTask.execute();
    }

    @Override
    public void onStartLoad() {
        showLoadingNoDismiss();
    }

    @Override
    public void onLoadComplete(int totalPages) {
        // Reading time is counted from when the PDF is ready, not from when the screen opened.
        startReadTime = TimeUtils.getNowMills();
        dismissLoadingNoDismiss();
        // With null progress neither branch runs: the button keeps its layout state, and onDestroy
        // sends nothing.
        if (docInfo.childCatalog.studyProgress != null) {
            if (docInfo.childCatalog.studyProgress == 1.0f) {
                isFinish = 1;
                ivFinishReadDocButton.setVisibility(View.GONE);
                ivFinishReadDocButtonText.setText("已完成阅读");
            } else {
                // For an unfinished document the finish button appears only after 10 seconds. The
                // result is delivered on the main thread for the view updates, and AutoDispose
                // drops the timer at ON_DESTROY so it never touches a destroyed screen.
                Observable.timer(10, TimeUnit.SECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                        .subscribe(new Consumer<Long>() {
                            @Override
                            public void accept(Long aLong) throws Throwable {
                                ivFinishReadDocButton.setVisibility(View.VISIBLE);
                                ivFinishReadDocButtonText.setText("完成阅读");
                            }
                        });
            }
        }
    }

    @Override
    public void onError(Throwable t) {
        // startReadTime stays 0 on failure, so onDestroy reports no progress.
        dismissLoadingNoDismiss();
        ToastUtils.show("文档加载错误");
    }

    @Override
    public void onPageChange(int currentPage, int totalPages) {

    }
}
