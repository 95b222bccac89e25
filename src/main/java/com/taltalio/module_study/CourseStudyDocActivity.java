/*
 * Displays one catalog resource as a PDF and reports reading progress when the screen closes.
 * start() builds the document URL from the routed docInfo and runs ParseDocTask, whose listener
 * callbacks drive the loading dialog and, on success, record the start time. An unfinished chapter
 * shows a "finish reading" button after 10 seconds, and tapping it marks the chapter finished.
 * onDestroy posts the finish flag and elapsed seconds as a PUSH_STUDY_PROGRESS_BY_DOC event unless
 * progress was already 1 or the document never loaded, then cancels the parse task.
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
import com.taltalio.commonsdk.entity.ETCourseStudySelectResources;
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

/**
 * 课程学习Doc预览界面
 */
@Route(path = "/study/CourseStudyDocActivity")
public class CourseStudyDocActivity extends CommonTitleActivity implements ParseDocTask.OnParseDocListener {

    private static final String TAG = "CourseStudyDocActivityNew";

    /**
     * Injected from the launching intent's "course_study_doc" extra. setupTitle, start and
     * onDestroy all read docInfo.childCatalog, so the extra must be present.
     */
    @Autowired(name = "course_study_doc")
    ETCourseStudySelectResources docInfo;
    @BindView(R2.id.iv_pdf)
    DGJPdfView ivPdf;
    @BindView(R2.id.iv_finish_read_doc_button)
    DragLinearLayout ivFinishReadDocButton;
    @BindView(R2.id.iv_finish_read_doc_button_text)
    TextView ivFinishReadDocButtonText;

    /**
     * 开始阅读时间
     */
    private long startReadTime = 0;

    /**
     * Kept so onDestroy can cancel a parse that is still running.
     */
    private ParseDocTask parseDocTask;
    /**
     * 结束阅读时间
     */
    private long endReadTime = 0;
    /**
     * 是否完成了当前阅读
     * 0:没有完成
     * 1:完成了
     */
    private int isFinish = 0;

    @Override
    protected void setupTitle() {
        // Falls back to the title "文档" when the chapter name is null or empty.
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
        // Back on the loading dialog that cannot be dismissed closes both the dialog and the
        // screen. Checking repeatCount == 0 reacts only to the first event of a held key.
        getLoadingNoDismissDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    dismissLoadingNoDismiss();
                    finish();
                    return true;
                }
                return false;
            }
        });

        ivFinishReadDocButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // A release that ends a drag of the floating button is not treated as a tap.
                if (ivFinishReadDocButton.isDrag()) {
                    return;
                }
                // The finish flag is reported only in onDestroy. Hiding the button stops a second
                // tap.
                isFinish = 1;
                ivFinishReadDocButtonText.setText("已完成阅读");
                ivFinishReadDocButton.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void start() {
        loadPdf(DGJUrlUtils.parseDocUrl(docInfo.childCatalog.transFileId, docInfo.childCatalog.chapterName));
    }

    @Override
    protected void onDestroy() {
        // chapterProgress must parse as a float. Reporting happens only when the chapter isn't
        // already at 1 and loading finished, which sets startReadTime. For example, a load
        // completing 90 seconds before destroy reports studyTimeDuration 90.
        if (Float.parseFloat(docInfo.childCatalog.chapterProgress) != 1 && startReadTime != 0) {
            endReadTime = TimeUtils.getNowMills();
            long studyDuring = TimeUtils.getTimeSpan(endReadTime, startReadTime, TimeConstants.SEC);
            ETPushStudyProgressByDoc info = new ETPushStudyProgressByDoc();
            info.isFinish = isFinish;
            info.studyTimeDuration = (int) studyDuring;
            EventBus.getDefault().post(new ETEvent<>(EventCodeConstant.PUSH_STUDY_PROGRESS_BY_DOC, info));
        }
        // Cancelling with interruption stops a parse still running when the screen goes away.
        if (parseDocTask != null) {
            parseDocTask.cancel(true);
            parseDocTask = null;
        }
        super.onDestroy();
    }

/********************************************************************************************************************************
 * PDF相关
 ********************************************************************************************************************************/
    private void loadPdf(String url) {
        Log.d(TAG, "loadPdf: url = " + url);
        parseDocTask = new ParseDocTask(CourseStudyDocActivity.this, url, null, this);
        parseDocTask.execute();
    }

    @Override
    public void onStartLoad() {
        showLoadingNoDismiss();
    }

    @Override
    public void onLoadComplete(int pageNumbers) {
        // Reading time counts from a successful load, not from opening the screen.
        startReadTime = TimeUtils.getNowMills();
        dismissLoadingNoDismiss();
        // An already-completed chapter keeps the button hidden and is marked finished, although
        // onDestroy skips reporting for it.
        if (Float.parseFloat(docInfo.childCatalog.chapterProgress) == 1) {
            isFinish = 1;
            ivFinishReadDocButton.setVisibility(View.GONE);
            ivFinishReadDocButtonText.setText("已完成阅读");
        } else {
            // The 10-second timer is disposed at ON_DESTROY, so the button is never shown on a
            // destroyed screen.
            Observable.timer(10, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(CourseStudyDocActivity.this, Lifecycle.Event.ON_DESTROY)))
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Throwable {
                            ivFinishReadDocButton.setVisibility(View.VISIBLE);
                            ivFinishReadDocButtonText.setText("完成阅读");
                        }
                    });
        }
    }

    @Override
    public void onError(Throwable error) {
        // A failed load leaves startReadTime at 0, so onDestroy posts no progress for this visit.
        dismissLoadingNoDismiss();
        ToastUtils.show("文档加载错误");
    }

    @Override
    public void onPageChange(int page, int pageCount) {

    }
}
