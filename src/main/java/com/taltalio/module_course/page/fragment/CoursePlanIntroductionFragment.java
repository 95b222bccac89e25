/*
 * Shows a course plan's introduction as HTML inside a collapsible panel, with covers for empty,
 * failed and erroring loads. The start hook requests the current plan's introduction. It joins the
 * non-empty sections into one HTML string and loads it into the web view, or switches
 * errorHandling to a cover. Once the page finishes loading, the web view's height is read after a
 * short delay and handed to the expand layout, whose callback decides whether the show-more button
 * appears. That button then toggles the panel between its collapsed start height and its full
 * height.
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

import com.blankj.utilcode.util.ConvertUtils;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQCommonCourse;
import com.taltalio.commonsdk.base.BaseLazyFragment;
import com.taltalio.commonsdk.cusView.UMExpandLayout;
import com.taltalio.commonsdk.entity.ETErrorHandlingInfo;
import com.taltalio.commonsdk.entity.ETPlanCourse;
import com.taltalio.commonsdk.errorhandling.ErrorHandling;
import com.taltalio.commonsdk.manager.CourseManager;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.other.OnCommonErrorHandlingCallback;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.ErrorHandlingUtils;
import com.taltalio.commonsdk.util.HTMLUtils;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.web.WebViewHTMLNoTouch;
import com.taltalio.module_course.R;
import com.taltalio.module_course.page.CoursePlanDetailActivity;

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

public class CoursePlanIntroductionFragment extends BaseLazyFragment {

    /**
     * These view fields are filled by the binding class and set back to null on unbind, so they
     * are usable only between those two calls.
     */
    @BindView(R.id.iv_web_view)
    WebViewHTMLNoTouch ivWebView;
    @BindView(R.id.iv_expand_layout)
    UMExpandLayout ivExpandLayout;
    @BindView(R.id.iv_load_more_button)
    TextView ivLoadMoreButton;
    @BindView(R.id.iv_load_more_button_container)
    LinearLayout ivLoadMoreButtonContainer;
    @BindView(R.id.iv_content_container)
    LinearLayout ivContentContainer;
    @BindView(R.id.iv_scroll)
    NestedScrollView ivScroll;

    /**
     * Swaps the content of ivContentContainer for covers registered under keys 0, 1 and 2; the
     * network callbacks call it, so it has to exist before the first request.
     */
    private ErrorHandling<ETErrorHandlingInfo> errorHandling;

    /**
     * Collapsed height of the panel in pixels, and also the threshold below which the show-more
     * button is hidden.
     */
    private int minHeight;

    private static final String TAG = "CoursePlanIntroductionFragment";

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_course_plan_introduction;
    }

    @Override
    protected void onInit() {
        // Order matters: the covers are built from ivContentContainer here, before start issues a
        // request whose callbacks use errorHandling.
        setupErrorHandling();
        setupIntroductionExpand();
    }

    @Override
    protected void onListener() {
        ivLoadMoreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the state before the tap, so an expanded panel collapses and a collapsed
                // one expands.
                setContentExpand(ivExpandLayout.isExpand());
            }
        });

        ivExpandLayout.setOnUMExpandCallback(new UMExpandLayout.OnUMExpandCallback() {
            @Override
            public void onReAfter(int value, int finalViewHeight) {
                // Content shorter than the collapsed height needs no button. With minHeight 1245
                // px, a 900 px page hides it, while a 2000 px page shows it and resets the
                // layout's start height.
                if (finalViewHeight < minHeight) {
                    ivLoadMoreButtonContainer.setVisibility(View.GONE);
                } else {
                    ivLoadMoreButtonContainer.setVisibility(View.VISIBLE);
                    ivExpandLayout.updateViewStartHeight();
                }
                // The panel was left INVISIBLE in setupIntroductionExpand, so it is revealed only
                // once this callback has run.
                ivExpandLayout.setVisibility(View.VISIBLE);
            }
        });

        ivWebView.setOnLoadFinishCallback(new WebViewHTMLNoTouch.OnLoadFinishCallback() {
            @Override
            public void onLoadFinish() {
                // The disposal scope below is tied to the fragment's view, so no measurement is
                // started once that view is gone.
                if (getView() == null) {
                    return;
                }

                // The timer emits on the main thread, and flatMap subscribes the inner source from
                // that emission, so the height is read on the main thread 200 ms after the load
                // finishes.
                Observable.timer(200, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                        .flatMap(new Function<Long, ObservableSource<Integer>>() {
                            @Override
                            public ObservableSource<Integer> apply(Long aLong) throws Exception {
                                return Observable.create(new ObservableOnSubscribe<Integer>() {
                                    @Override
                                    public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                                        // getHeight is the laid-out height in pixels; it is 0 if
                                        // the view has not been laid out yet.
                                        int measuredHeight = ivWebView.getHeight();
                                        Log.d(TAG, "subscribe: measuredHeight " + measuredHeight);
                                        // Emits a single height and then completes. The
                                        // subscription also ends when the fragment's view
                                        // reaches ON_DESTROY.
                                        emitter.onNext(measuredHeight);
                                        emitter.onComplete();
                                    }
                                });
                            }
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getViewLifecycleOwner(), Lifecycle.Event.ON_DESTROY)))
                        .subscribe(new Observer<Integer>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(Integer integer) {
                                Log.d(TAG, "onNext: measuredHeight2 " + integer);
                                ivExpandLayout.reSetViewDimensions(integer);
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
        // Loads the introduction; the same method is also the retry action of every error cover.
        networkCourseDetailByCourseId();
    }

    private void setupErrorHandling() {
        errorHandling = new ErrorHandling<>();
        errorHandling.setContainerView(ivContentContainer, new OnCommonErrorHandlingCallback() {
            @Override
            protected void onClickCommon(ImageView imageView, TextView textView) {
                // A retry from any cover repeats the whole request, reading the plan id again.
                networkCourseDetailByCourseId();
            }
        });

        resetErrorHandlingLayoutHeight();
    }

    private void resetErrorHandlingLayoutHeight() {
        // Precondition: the hosting activity must be CoursePlanDetailActivity, otherwise this cast
        // throws ClassCastException. Its value sizes the root view of each cover layout.
        int errorHandlingHeight = ((CoursePlanDetailActivity) getActivity()).getErrorHandlingHeight();

        View loadEmptyView = ErrorHandlingUtils.resetRootViewHeight(R.layout.error_handling_empty, errorHandlingHeight);
        View loadErrorView = ErrorHandlingUtils.resetRootViewHeight(R.layout.error_handling_error, errorHandlingHeight);
        View loadFailView = ErrorHandlingUtils.resetRootViewHeight(R.layout.error_handling_fail, errorHandlingHeight);

        // Keys match the type passed to loadFail: 1 for an introduction with no content, 2 from
        // onFail and 0 from onError.
        errorHandling.registerCover(1, loadEmptyView);
        errorHandling.registerCover(0, loadErrorView);
        errorHandling.registerCover(2, loadFailView);
    }

    private void loadHTML(String text) {
        // Non-empty text goes through HTMLUtils.parseText before loading; empty text hides the
        // panel and loads nothing.
        if (EmptyUtils.isNotNullAndEmpty(text)) {
            text = HTMLUtils.parseText(text);
            ivWebView.loadDataWithBaseURL("https://course.example/", text, "text/html", "utf-8", null);
        } else {
            ivExpandLayout.setVisibility(View.GONE);
        }
    }

    private void setupIntroductionExpand() {
        ivWebView.setHorizontalScrollBarEnabled(false);
        ivWebView.setVerticalScrollBarEnabled(false);
        // dp2px scales by screen density, so the pixel value differs per device. For example, 415
        // dp is 1245 px at density 3.
        minHeight = ConvertUtils.dp2px(415);
        ivExpandLayout.setVisibility(View.INVISIBLE);
        // Starts collapsed at minHeight; the panel grows only when expand is called from the
        // button.
        ivExpandLayout.setStartHeight(minHeight);
        ivExpandLayout.setExpand(false);
    }

    private void setContentExpand(boolean isExpand) {
        // True collapses the panel, false expands it, and each branch swaps the button's label and
        // arrow icon to match the new state.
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

    private void networkCourseDetailByCourseId() {
        final ETRQCommonCourse requestBean = new ETRQCommonCourse();
        // The plan id is read from the shared CourseManager at request time, so each retry uses
        // whichever plan is current then.
        requestBean.planId = CourseManager.getInstance().getCurrentPlanId();

        Api.request(ApiService.getApiTraining().loadCoursePlanIntroduction(HttpRequestUtils.body(requestBean)), this, null, new OnNetWorkResponse<ETPlanCourse>() {
            @Override
            public void onSuccess(ETPlanCourse responseBean) {
                // Sections are appended in a fixed order, each as an h3 heading followed by the
                // field wrapped in a paragraph. A null or empty field adds nothing. For example,
                // if only trainingGains is "abc", the result is that section's heading followed by
                // "<p>abc</p>". Field text is inserted as it arrives.
                StringBuilder contentTextBuffer = new StringBuilder();

                // 培训概述
                if (EmptyUtils.isNotNullAndEmpty(responseBean.trainingOverview)) {
                    String formatted = "<p>" + responseBean.trainingOverview + "</p>";
                    contentTextBuffer.append("<h3>培训概述</h3>");
                    contentTextBuffer.append(formatted);
                }

                // 适用对象
                if (EmptyUtils.isNotNullAndEmpty(responseBean.applicableObjects)) {
                    String formatted = "<p>" + responseBean.applicableObjects + "</p>";
                    contentTextBuffer.append("<h3>适用对象</h3>");
                    contentTextBuffer.append(formatted);
                }

                // 培训介绍
                if (EmptyUtils.isNotNullAndEmpty(responseBean.trainingIntroduction)) {
                    String formatted = "<p>" + responseBean.trainingIntroduction + "</p>";
                    contentTextBuffer.append("<h3>培训介绍</h3>");
                    contentTextBuffer.append(formatted);
                }

                // 培训收获
                if (EmptyUtils.isNotNullAndEmpty(responseBean.trainingGains)) {
                    String formatted = "<p>" + responseBean.trainingGains + "</p>";
                    contentTextBuffer.append("<h3>培训收获</h3>");
                    contentTextBuffer.append(formatted);
                }

                String htmlText = contentTextBuffer.toString();
                // The string is empty only when all four fields were empty; that case shows the
                // cover registered under key 1 instead of the web view.
                if (EmptyUtils.isNullOrEmpty(htmlText)) {
                    errorHandling.loadFail(new ETErrorHandlingInfo(), 1);
                } else {
                    // Success is reported to errorHandling before the HTML load starts.
                    errorHandling.loadSuccess();
                    loadHTML(htmlText);
                }
            }

            @Override
            public void onFail(int code, String message) {
                // A failed response shows the cover under key 2; a thrown error below shows the
                // one under key 0.
                errorHandling.loadFail(new ETErrorHandlingInfo(), 2);
            }

            @Override
            public void onError(Throwable e, int code, String message) {
                errorHandling.loadFail(new ETErrorHandlingInfo(), 0);
            }
        });
    }


}
