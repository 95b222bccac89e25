/*
 * Shows the current course's introduction as HTML in a web view inside a collapsible layout.
 * start() fetches the course detail and joins up to four optional text sections into one HTML
 * string. An empty result shows the empty cover; otherwise the HTML is loaded into ivWebView. When
 * the page finishes loading, the web view's height is read after a delay and passed to
 * ivExpandLayout. When ivExpandLayout then reports its expected height through onReAfter, the
 * expand button appears if that height reaches minHeight. The button switches the layout between
 * collapsed and expanded.
 */
package com.taltalio.module_course.page.fragment;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.Lifecycle;

import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import butterknife.BindView;

import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQCommonCourse;
import com.taltalio.commonsdk.base.BaseLazyFragment;
import com.taltalio.commonsdk.cusView.UMExpandLayout;
import com.taltalio.commonsdk.entity.ETErrorHandlingInfo;
import com.taltalio.commonsdk.entity.ETWtCourse;
import com.taltalio.commonsdk.errorhandling.ErrorHandling;
import com.taltalio.commonsdk.manager.CourseManager;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.other.OnCommonErrorHandlingCallback;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.ErrorHandlingUtils;
import com.taltalio.commonsdk.util.HTMLUtils;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.commonsdk.web.WebViewHTMLNoTouch;
import com.taltalio.module_course.R;
import com.taltalio.module_course.R2;
import com.taltalio.module_course.page.CourseWtDetailActivity;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class CourseWtIntroductionFragment extends BaseLazyFragment {

    private static final String TAG = "CourseIntroductionFragment";

    private ErrorHandling<ETErrorHandlingInfo> errorHandling;
    /**
     * The collapsed height of ivExpandLayout, and also the cutoff that decides whether the expand
     * button is shown; set in setupIntroductionExpand.
     */
    private int minHeight;

    @BindView(R2.id.iv_web_view)
    WebViewHTMLNoTouch ivWebView;
    @BindView(R2.id.iv_expand_layout)
    UMExpandLayout ivExpandLayout;
    @BindView(R2.id.iv_load_more_button)
    TextView ivLoadMoreButton;
    @BindView(R2.id.iv_load_more_button_container)
    LinearLayout ivLoadMoreButtonContainer;
    @BindView(R2.id.iv_scroll)
    NestedScrollView ivScroll;
    @BindView(R2.id.iv_content_container)
    LinearLayout ivContentContainer;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_course_wt_introduction;
    }

    @Override
    protected void onInit() {
        setupErrorHandling();
        setupIntroductionExpand();
    }

    @Override
    protected void onListener() {
        ivLoadMoreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the current state, so an expanded layout collapses and a collapsed one
                // expands.
                setContentExpand(ivExpandLayout.isExpand());
            }
        });
        ivExpandLayout.setOnUMExpandCallback(new UMExpandLayout.OnUMExpandCallback() {
            @Override
            public void onReAfter(int parentWidth, int expectH) {
                // Content at least as tall as minHeight gets the button, and the layout's start
                // height is refreshed; shorter content shows in full with no button.
                if (expectH >= minHeight) {
                    ivLoadMoreButtonContainer.setVisibility(View.VISIBLE);
                    ivExpandLayout.updateViewStartHeight();
                } else {
                    ivLoadMoreButtonContainer.setVisibility(View.GONE);
                }
                // The layout stays INVISIBLE from setupIntroductionExpand until this first report,
                // so an unsized layout is never shown.
                ivExpandLayout.setVisibility(View.VISIBLE);
            }
        });
        ivWebView.setOnLoadFinishCallback(new WebViewHTMLNoTouch.OnLoadFinishCallback() {

            @Override
            public void onLoadFinish() {
                // The load callback can arrive after the fragment's view is gone. The lifecycle
                // scope below needs the view, and the subscription is disposed at its ON_DESTROY.
                if (getView() == null) {
                    return;
                }
                //延时200毫秒执行，获取ivWebView其最新高度
                Observable.timer(200, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).
                        flatMap(new Function<Long, ObservableSource<Integer>>() {
                            @Override
                            public ObservableSource<Integer> apply(Long aLong) throws Exception {
                                return Observable.create(new ObservableOnSubscribe<Integer>() {
                                    @Override
                                    public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                                        // Runs after the 200 ms timer, on the main-thread
                                        // scheduler the timer was given, and emits a single height
                                        // before completing.
                                        int measuredHeight = ivWebView.getHeight();
                                        Log.d(TAG, "subscribe: measuredHeight " + measuredHeight);
                                        emitter.onNext(measuredHeight);
                                        emitter.onComplete();
                                    }
                                });
                            }
                        }).subscribeOn(Schedulers.io()) // 在子线程中订阅，延时后在主线程读取高度
                        .observeOn(AndroidSchedulers.mainThread()) // 响应结果执行在主线程中
                        .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getViewLifecycleOwner(), Lifecycle.Event.ON_DESTROY)))
                        .subscribe(new Observer<Integer>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(Integer measuredHeight) {
                                Log.d(TAG, "onNext: measuredHeight2 " + measuredHeight);
                                //设置显示高度
                                ivExpandLayout.reSetViewDimensions(measuredHeight);

                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onComplete() {

                            }
                        });
            }
        });
    }

    @Override
    protected void start() {
        networkCourseDetailByCourseId();
    }

    private void setupErrorHandling() {
        errorHandling = new ErrorHandling<>();
        errorHandling.setContainerView(ivContentContainer, new OnCommonErrorHandlingCallback() {
            @Override
            protected void onClickCommon(ImageView ivImageAvatar, TextView ivHint) {
                networkCourseDetailByCourseId();
            }
        });
        // Unlike the catalog page, no first-load cover is registered here, so only codes 1, 0 and
        // 2 have covers.
        resetErrorHandlingLayoutHeight();
    }

    private void resetErrorHandlingLayoutHeight() {
        // The host activity must be a CourseWtDetailActivity or this cast throws.
        int errorHandlingHeight = ((CourseWtDetailActivity) getActivity()).getErrorHandlingHeight();
        View emptyView = ErrorHandlingUtils.resetRootViewHeight(R.layout.error_handling_empty, errorHandlingHeight);
        View errorView = ErrorHandlingUtils.resetRootViewHeight(R.layout.error_handling_error, errorHandlingHeight);
        View failView = ErrorHandlingUtils.resetRootViewHeight(R.layout.error_handling_fail, errorHandlingHeight);

        // 1：空数据，0：错误，2：失败
        errorHandling.registerCover(1, emptyView);
        errorHandling.registerCover(0, errorView);
        errorHandling.registerCover(2, failView);
    }


    private void networkCourseDetailByCourseId() {
        ETRQCommonCourse request=new ETRQCommonCourse();
        request.courseId=CourseManager.getInstance().getCurrentCourseId();
        // whereJoin carries the course source value, which the catalog page uses instead to choose
        // between two endpoints.
        request.whereJoin=CourseManager.getInstance().getCurrentCourseSource();

        Api.request(ApiService.getApiTeaching().loadCourseWtDetail(HttpRequestUtils.body(request)),
                this, null, new OnNetWorkResponse<ETWtCourse>() {
                    @Override
                    public void onSuccess(ETWtCourse data) {
                        String html;
                        // Each non-empty field adds an h3 heading followed by its text in a
                        // paragraph, in a fixed order. If only summary and harvest are set, the
                        // result is two heading and paragraph pairs.
                        StringBuilder stringBuilder = new StringBuilder();
                        if (EmptyUtils.isNotNullAndEmpty(data.introduction)) {//课程简介
                            String partHtml = "<p>" + data.introduction + "</p>";
                            stringBuilder.append("<h3>课程简介</h3>").append(partHtml);
                        }
                        if (EmptyUtils.isNotNullAndEmpty(data.summary)) {//课程概述
                            String partHtml = "<p>" + data.summary + "</p>";
                            stringBuilder.append("<h3>课程概述</h3>").append(partHtml);
                        }
                        if (EmptyUtils.isNotNullAndEmpty(data.harvest)) {//课程目标
                            String partHtml = "<p>" + data.harvest + "</p>";
                            stringBuilder.append("<h3>课程目标</h3>").append(partHtml);
                        }
                        if (EmptyUtils.isNotNullAndEmpty(data.applyCrowd)) {//适应人群
                            String partHtml = "<p>" + data.applyCrowd + "</p>";
                            stringBuilder.append("<h3>适应人群</h3>").append(partHtml);
                        }
                        html = stringBuilder.toString();

                        // The HTML is empty only when all four fields are null or empty, and that
                        // case shows the empty cover (1).
                        if (EmptyUtils.isNullOrEmpty(html)) {
                            errorHandling.loadFail(new ETErrorHandlingInfo(), 1);
                        } else {
                            errorHandling.loadSuccess();
                            loadHTML(html);
                        }
                    }

                    @Override
                    public void onFail(int code, String message) {
                        errorHandling.loadFail(new ETErrorHandlingInfo(), 2);
                    }

                    @Override
                    public void onError(Throwable throwable, int code, String message) {
                        errorHandling.loadFail(new ETErrorHandlingInfo(), 0);
                    }
                });
    }

    private void loadHTML(String html) {
        if (EmptyUtils.isNotNullAndEmpty(html)) {
            // The markup passes through HTMLUtils.parseText before it is loaded as UTF-8
            // text/html.
            ivWebView.loadDataWithBaseURL("", HTMLUtils.parseText(html), "text/html", "utf-8", null);
        } else {
            ivExpandLayout.setVisibility(View.GONE);
        }
    }

    private void setupIntroductionExpand() {
        ivWebView.setHorizontalScrollBarEnabled(false);
        ivWebView.setVerticalScrollBarEnabled(false);
        // For example, if the activity reports a height of 600 px and dp_50 resolves to 150 px,
        // minHeight is 450 px.
        minHeight = (int) (((CourseWtDetailActivity) getActivity()).getErrorHandlingHeight() - ResUtils.parseDimen(R.dimen.dp_50));
        // INVISIBLE rather than GONE, so the layout keeps its place until onReAfter makes it
        // visible.
        ivExpandLayout.setVisibility(View.INVISIBLE);
        ivExpandLayout.setStartHeight(minHeight);
        // Starts collapsed, so the first tap on the button expands the layout.
        ivExpandLayout.setExpand(false);
    }

    private void setContentExpand(boolean isExpand) {
        // The button label and arrow are set to the action that the next tap will perform.
        if (isExpand) {
            ivExpandLayout.collapse();
            ivLoadMoreButton.setText("展开");
            ivLoadMoreButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_course_detail_expand_bottom, 0);
        } else {
            ivExpandLayout.expand();
            ivLoadMoreButton.setText("收起");
            ivLoadMoreButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_course_detail_expand_top, 0);
        }
    }

}
