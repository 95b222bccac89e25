/*
 * Shows a course document in a web view, loading a PDF viewer address built from a stored base
 * address, the chapter's file id and its URL-encoded chapter name. Reading time starts when a page
 * finishes loading. Unless the chapter's progress is already 1, a draggable "finish reading"
 * button appears 10 seconds after start, and a tap on it sets the finish flag. On destroy, if any
 * page finished loading, it posts the seconds spent and the flag on the default EventBus, then
 * destroys the web view. Back steps through web history before leaving the screen.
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

import com.blankj.utilcode.constant.TimeConstants;
import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.taltalio.commonsdk.base.CommonTitleActivity;
import com.taltalio.commonsdk.consts.EventCodeConstant;
import com.taltalio.commonsdk.cusView.DragLinearLayout;
import com.taltalio.commonsdk.entity.ETCourseStudySelectResources;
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

/**
 * @describe Office365文档学习控制器
 */
@Deprecated
public class CourseStudyDocActivityOld extends CommonTitleActivity {

    private static final String TAG = "CourseStudyDocActivity";

    /**
     * Zero means no page has finished loading yet, and onDestroy then skips reporting. Every
     * onPageFinished overwrites it, so it holds the time of the last completed page load.
     */
    private long startReadTime = 0;
    private long endReadTime = 0;

    /**
     * The injector fills this from the intent. setupTitle, onInit and start all read childCatalog
     * from it, so it must be non-null.
     */
    ETCourseStudySelectResources docInfo;

    @BindView(R2.id.iv_web_view)
    DGJWebView ivWebView;
    @BindView(R2.id.iv_finish_read_doc_button)
    DragLinearLayout ivFinishReadDocButton;
    @BindView(R2.id.iv_finish_read_doc_button_text)
    TextView ivFinishReadDocButtonText;

    /**
     * Holds 0 or 1 and is copied as-is into the progress event sent from onDestroy.
     */
    private int isFinish = 0;

    @Override
    protected void setupTitle() {
        setTitle(EmptyUtils.ifNullOrEmpty(docInfo.childCatalog.chapterName,"文档"));
        // For example, with base B, transFileId "42" and chapter name "Unit 1", the URL is B +
        // "42/Unit+1", since URL encoding turns the space into '+'. The URL is loaded only if
        // ivWebView is already bound, because loadUrl ignores a null view.
        loadUrl(SPManager.getCurrentOffice365PdfAddress()+docInfo.childCatalog.transFileId+"/"+ EncodeUtils.urlEncode(docInfo.childCatalog.chapterName));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_study_doc_old;
    }

    @Override
    protected void onInit() {
        Log.d(TAG,"onInit: "+ docInfo.childCatalog.toString());
    }

    @Override
    protected void onListener() {
        ivWebView.setWebViewClient(new WebViewClient() {

            // Returning true tells the WebView the host handled the link. Links therefore build up
            // this view's history, which onKeyDown walks back through.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //使WebView跳转链接同样在WebView中生效，主要就是重写shouldOverrideUrlLoading方法
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling on any certificate error stops the load, so such a page never reaches
                // onPageFinished and never sets startReadTime.
                handler.cancel();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Example: page A finishes at time T and a link to page B finishes at T+30 s;
                // startReadTime moves to T+30 s, so only time since the last load is counted.
                startReadTime = TimeUtils.getNowMills();
                super.onPageFinished(view, url);
            }
        });


        ivFinishReadDocButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // A release that ends a drag of the floating button must not count as a tap, so
                // the finish flag is set only when no drag took place.
                if(!ivFinishReadDocButton.isDrag()){
                    isFinish = 1;
                    ivFinishReadDocButtonText.setText("已完成阅读");
                    ivFinishReadDocButton.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected void start() {

        // chapterProgress must be a numeric string: "1" or "1.0" both compare equal to 1 and mean
        // already done, while null or non-numeric text throws here.
        if( Float.parseFloat(docInfo.childCatalog.chapterProgress) == 1){
            isFinish = 1;
            ivFinishReadDocButton.setVisibility(View.GONE);
            ivFinishReadDocButtonText.setText("已完成阅读");
        }else{
            //进入要显示的定时器
            Observable.timer(10, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                    .subscribe(new Consumer<Long>() {
                        // Runs once, 10 seconds after start, on the main thread. AutoDispose
                        // cancels it at ON_DESTROY, so it never touches views of a destroyed
                        // screen.
                        @Override
                        public void accept(Long time) throws Throwable {
                            ivFinishReadDocButton.setVisibility(View.VISIBLE);
                            ivFinishReadDocButtonText.setText("完成阅读");
                        }
                    });
        }

    }

    /**
     * 按键监听
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {//覆写返回事件，使在header标签内打开的webview也能正常响应返回事件
            if (null !=ivWebView && ivWebView.canGoBack()) {//该方法判断是否可以返回
                ivWebView.goBack();
                return true;
            }
            // Back is consumed only when the web view has history; otherwise the default behaviour
            // closes the screen.
            return super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        if (startReadTime != 0) {
            endReadTime = TimeUtils.getNowMills();
            // 获取时间间隔，秒为单位
            long thisTime = TimeUtils.getTimeSpan(endReadTime, startReadTime, TimeConstants.SEC);
            ETPushStudyProgressByDoc pushStudyProgressByDoc = new ETPushStudyProgressByDoc();
            pushStudyProgressByDoc.isFinish = isFinish;
            pushStudyProgressByDoc.studyTimeDuration = (int) thisTime;
            // Subscribers receive the PUSH_STUDY_PROGRESS_BY_DOC code with the duration and finish
            // flag. The event is posted before the web view is torn down.
            EventBus.getDefault().post(new ETEvent<>(EventCodeConstant.PUSH_STUDY_PROGRESS_BY_DOC,pushStudyProgressByDoc));
            Log.d(TAG, "onDestroy: ");

        }
        if (ivWebView != null) {
            // Released here before super.onDestroy runs; the null check covers a view that was
            // never bound.
            ivWebView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Does nothing while ivWebView is null, so a call before binding is dropped silently.
     */
    public void loadUrl(String url){
        if (ivWebView != null) {
            ivWebView.loadUrl(url);
        }
    }
}
