/*
 * Shows a course document in a web view, loaded from an address built from the intent's docInfo,
 * and records reading progress. Each time a page finishes loading, it stamps the start time and,
 * unless progress is already 1, shows a draggable finish-reading button after 10 seconds; tapping
 * it (not dragging it) sets isFinish to 1 and hides it. On destroy, if the document was unfinished
 * and a page had loaded, the reading span in seconds and isFinish are posted on EventBus. The back
 * key steps back through web history before leaving.
 */
package com.taltalio.module_study;

import android.net.http.SslError;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;

import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.constant.TimeConstants;
import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.taltalio.commonsdk.base.CommonTitleActivity;
import com.taltalio.commonsdk.consts.EventCodeConstant;
import com.taltalio.commonsdk.cusView.DragLinearLayout;
import com.taltalio.commonsdk.entity.ETCourseWtStudySelectResources;
import com.taltalio.commonsdk.entity.ETEvent;
import com.taltalio.commonsdk.entity.ETPushStudyProgressByDoc;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.manager.SPManager;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.web.DGJWebView;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/study/CourseWtStudyHTMLActivity")
public class CourseWtStudyHTMLActivity extends CommonTitleActivity {
    private final static String TAG = "CourseStudyDocActivity";
    /**
     * Filled from the intent before setupTitle, onInit and start read it; each of these
     * dereferences childCatalog directly.
     */
    @Autowired(name = "course_wt_study_doc")
    ETCourseWtStudySelectResources docInfo;

    @BindView(R2.id.iv_web_view)
    DGJWebView ivWebView;
    @BindView(R2.id.iv_finish_read_doc_button)
    DragLinearLayout ivFinishReadDocButton;
    @BindView(R2.id.iv_finish_read_doc_button_text)
    TextView ivFinishReadDocButtonText;

    /**
     * startReadTime stays 0 until a page finishes loading, and onDestroy reports nothing while it
     * is 0.
     */
    private long startReadTime = 0L, endReadTime = 0L; //开始时间
    /**
     * 0 or 1; set to 1 by already complete progress or by a tap on the finish button, then sent as
     * the progress flag on destroy.
     */
    private int isFinish = 0;  //是否完成进度

    @Override
    protected void setupTitle() {
        // Falls back to the title "文档" when the chapter name is null or empty.
        setTitle(EmptyUtils.ifNullOrEmpty(docInfo.childCatalog.chapterName, "文档"));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_wt_study_html;
    }

    @Override
    protected void onInit() {
        Log.d(TAG, "onInit: " + docInfo.childCatalog.toString());
    }

    @Override
    protected void start() {
        // Address prefix from SPManager, then fileId, a slash and the URL-encoded chapter name, so
        // a chapter named "A B" ends in "/A+B".
        loadUrl(SPManager.getCurrentOffice365PdfAddress() + docInfo.childCatalog.fileId + "/" + EncodeUtils.urlEncode(docInfo.childCatalog.chapterName));
    }

    @Override
    protected void onListener() {
        ivWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loads every link in this same web view, and returning true tells WebView the app
                // handled the navigation itself.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel(); // 证书无效时不继续加载
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Reset on every finished page, including in-page navigations, so the reported
                // span counts from the last page load.
                startReadTime = TimeUtils.getNowMills();
                super.onPageFinished(view, url);
                // With null progress neither branch runs, and the button keeps whatever visibility
                // the layout gave it.
                if (docInfo.childCatalog.studyProgress != null) {
                    //判断完成度是否已经达到1
                    if (docInfo.childCatalog.studyProgress.floatValue() == 1) {
                        //已经完成进度
                        isFinish = 1;
                        //隐藏完成阅读按钮
                        ivFinishReadDocButton.setVisibility(View.GONE);
                        //设置完成阅读按钮文字信息
                        ivFinishReadDocButtonText.setText("已完成阅读");
                    } else {
                        //未完成进度,10秒后显示完成阅读按钮
                        Observable.timer(10, TimeUnit.SECONDS)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .to(AutoDispose.autoDisposable(
                                        AndroidLifecycleScopeProvider.from(CourseWtStudyHTMLActivity.this, Lifecycle.Event.ON_DESTROY)))
                                .subscribe(new Consumer<Long>() {
                                    // Runs on the main thread after 10 seconds; AutoDispose drops
                                    // the timer at ON_DESTROY, so it never touches views after the
                                    // activity is gone.
                                    @Override
                                    public void accept(Long aLong) throws Throwable {
                                        // A tap that already marked the document finished keeps
                                        // the button hidden; each page load starts its own timer,
                                        // so this check guards each one.
                                        if (isFinish != 0) {
                                            return;
                                        }
                                        ivFinishReadDocButton.setVisibility(View.VISIBLE);
                                        //设置完成阅读按钮文字信息
                                        ivFinishReadDocButtonText.setText("完成阅读");

                                    }
                                });

                    }
                }
            }
        });


        ivFinishReadDocButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // A drag of the DragLinearLayout also raises a click, so only a non-drag tap
                // counts as finishing the document.
                if (!ivFinishReadDocButton.isDrag()) {
                    isFinish = 1;
                    //设置完成阅读按钮文字信息
                    ivFinishReadDocButtonText.setText("已完成阅读");
                    //隐藏完成阅读按钮
                    ivFinishReadDocButton.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            // Consumes the back key while the web view has history, so back steps through pages
            // before the activity closes.
            if (ivWebView != null && ivWebView.canGoBack()) {   //表示按返回键时的操作
                ivWebView.goBack();   //后退
                return true;   //已处理
            }
            return super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        if (docInfo.childCatalog.studyProgress != null) {
            // Documents already at progress 1, and visits where no page ever finished loading,
            // send no progress.
            if (docInfo.childCatalog.studyProgress.floatValue() != 1 && startReadTime != 0) {
                endReadTime = TimeUtils.getNowMills();
                // Unit TimeConstants.SEC turns the millisecond span into whole seconds, truncated: a
                // span of 95800 ms gives 95.
                long duration = TimeUtils.getTimeSpan(endReadTime, startReadTime, TimeConstants.SEC);
                //页面销毁时发送文档学习进度
                ETPushStudyProgressByDoc pushStudyProgressByDoc = new ETPushStudyProgressByDoc();
                // isFinish is 0 here unless the user tapped the finish button, so a visit of 95
                // seconds without a tap reports 0 and 95.
                pushStudyProgressByDoc.isFinish = isFinish;
                pushStudyProgressByDoc.studyTimeDuration = (int) duration;
                // Hands the progress to any EventBus subscriber for PUSH_WT_STUDY_PROGRESS_BY_DOC;
                // this activity does not send it anywhere itself.
                EventBus.getDefault().post(new ETEvent<>(EventCodeConstant.PUSH_WT_STUDY_PROGRESS_BY_DOC, pushStudyProgressByDoc));
                Log.d(TAG, "onDestroy: ");
            }
        }
        // The web view is released before super.onDestroy, and the null check covers a view that
        // was never bound.
        if (ivWebView != null) {
            ivWebView.destroy();
        }
        super.onDestroy();
    }

    public void loadUrl(String url) {
        // Does nothing when the web view is not bound yet.
        if (ivWebView != null) {
            ivWebView.loadUrl(url);
        }
    }
}
