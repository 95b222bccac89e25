/*
 * Shows the study home screen for a course plan. start() fills a fixed ten-entry function grid,
 * then requests the plan's study detail for the current user, plan and class read from the
 * managers. loadLogic turns the reply into the title, class name, bottom button, a four-stage
 * progress bar and an HTML introduction. The introduction sits in an expand layout whose collapsed
 * height is computed after layout. Once the web view finishes loading, its height is read after
 * 200 ms and handed back to that layout, and the layout's callback decides whether the expand
 * button shows. Each resume after the first requests the detail again but refreshes only the
 * bottom button and the stored study status.
 */
package com.taltalio.module_study;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQCommonCourse;
import com.taltalio.commonsdk.base.CommonTitleActivity;
import com.taltalio.commonsdk.cusView.DGJGradientTextView;
import com.taltalio.commonsdk.cusView.PlanProgressView;
import com.taltalio.commonsdk.cusView.RoundTextView;
import com.taltalio.commonsdk.cusView.UMExpandLayout;
import com.taltalio.commonsdk.cusView.rvItemDecoration.GridSpacingItemDecoration;
import com.taltalio.commonsdk.entity.ETFunction;
import com.taltalio.commonsdk.entity.ETPlanCourse;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.listener.OnPreventQuickItemClickListener;
import com.taltalio.commonsdk.manager.CourseManager;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.commonsdk.manager.UserManager;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.HTMLUtils;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.commonsdk.util.StatusBarUtils;
import com.taltalio.commonsdk.util.ToastUtils;
import com.taltalio.commonsdk.web.WebViewHTMLNoTouch;
import com.taltalio.module_study.adapter.CourseStudyDetailFunctionListAdapter;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * Registered with the router under this path string, so callers navigate by the path rather than
 * the class name; renaming the path breaks those routes.
 */
@Route(path = "/study/CoursePlanStudyDetailActivity")
public class CoursePlanStudyHomeActivity extends CommonTitleActivity {

    /**
     * Tag for the debug logs that trace the measured heights behind the introduction's collapsed
     * size.
     */
    private static final String TAG = "CoursePlanStudyDetailActivity";

    @BindView(R2.id.iv_top_container)
    ConstraintLayout ivTopContainer;
    @BindView(R2.id.iv_course_plan_progress_container)
    ConstraintLayout ivCoursePlanProgressContainer;
    @BindView(R2.id.iv_progress)
    PlanProgressView ivProgress;
    /**
     * The four placeholder views are shifted horizontally in setupProgress to equal steps across
     * the progress bar.
     */
    @BindView(R2.id.iv_placeholder_view_1)
    View ivPlaceholderView1;
    @BindView(R2.id.iv_placeholder_view_2)
    View ivPlaceholderView2;
    @BindView(R2.id.iv_placeholder_view_3)
    View ivPlaceholderView3;
    @BindView(R2.id.iv_placeholder_view_4)
    View ivPlaceholderView4;
    /**
     * The four stage labels are recoloured by modifyProgressView, and the arrow is anchored under
     * one of them by modifyProgressDesView.
     */
    @BindView(R2.id.iv_progress_text_1)
    TextView ivProgressText1;
    @BindView(R2.id.iv_progress_text_2)
    TextView ivProgressText2;
    @BindView(R2.id.iv_progress_text_3)
    TextView ivProgressText3;
    @BindView(R2.id.iv_progress_text_4)
    TextView ivProgressText4;
    /**
     * Holds the stage values joined one per line by parsePlanProgress; it is hidden together with
     * the arrow when that text is empty.
     */
    @BindView(R2.id.iv_sign_up_time)
    RoundTextView ivSignUpTime;
    @BindView(R2.id.iv_placeholder_linear)
    View ivPlaceholderLinear;
    @BindView(R2.id.iv_placeholder_class_container)
    ConstraintLayout ivPlaceholderClassContainer;
    @BindView(R2.id.iv_current_study_class_hint)
    TextView ivCurrentStudyClassHint;
    @BindView(R2.id.iv_current_study_class)
    TextView ivCurrentStudyClass;
    @BindView(R2.id.iv_scroll)
    NestedScrollView ivScroll;
    /**
     * Clips the introduction to courseIntroductionMaxHeight until expanded; its onReAfter callback
     * decides whether the load-more button is shown.
     */
    @BindView(R2.id.iv_expand_layout)
    UMExpandLayout ivExpandLayout;
    @BindView(R2.id.iv_web_view)
    WebViewHTMLNoTouch ivWebView;
    @BindView(R2.id.iv_load_more_button_container)
    LinearLayout ivLoadMoreButtonContainer;
    /**
     * Toggles the introduction between collapsed and expanded through setContentExpand.
     */
    @BindView(R2.id.iv_load_more_button)
    TextView ivLoadMoreButton;
    @BindView(R2.id.iv_course_function_list)
    RecyclerView ivCourseFunctionList;
    /**
     * Text and colours follow the plan status in setBottomButtonStyleByEnrollStatus; taps only act
     * for status 1 or 2.
     */
    @BindView(R2.id.iv_bottom_button)
    DGJGradientTextView ivBottomButton;
    @BindView(R2.id.iv_plan_progress_arrow)
    ImageView ivPlanProgressArrow;

    /**
     * Created lazily by getFunctionListAdapter; setupFunctionList and start both use that getter,
     * so they share one instance.
     */
    private CourseStudyDetailFunctionListAdapter functionListAdapter;

    /**
     * 简介 展开时的最大高度 默认为0
     */
    private int courseIntroductionMaxHeight = 0;
    /**
     * 展开按钮控件的高度
     */
    private int expandHeight;
    /**
     * 标题控件的高度
     */
    private int titleHeight;
    /**
     * 底部按钮高度
     */
    private int bottomButtonHeight;
    /**
     * 屏幕高度
     */
    private int screenHeight;

    /**
     * 是否是初次加载
     */
    private boolean isFirstLoad = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_plan_study_detail_new;
    }

    /**
     * Left empty because the title comes from the plan name, set through setTitle in loadLogic
     * once the detail arrives.
     */
    @Override
    protected void setupTitle() {

    }

    /**
     * Sets up the progress placeholders and the function grid, then caches view heights that
     * loadLogic later subtracts from the screen height.
     */
    @Override
    protected void onInit() {
        setupProgress();
        setupFunctionList();

        // Scrollbars are turned off; the introduction's visible size is governed by the expand
        // layout rather than by scrolling inside the web view.
        ivWebView.setHorizontalScrollBarEnabled(false);
        ivWebView.setVerticalScrollBarEnabled(false);
        // The expand layout stays INVISIBLE (it keeps its space but is not drawn) until the first
        // onReAfter callback shows it, so it never appears before its height is settled.
        ivExpandLayout.setVisibility(View.INVISIBLE);

        // Measured here, before the detail loads, and reused by the runnable in loadLogic to
        // compute courseIntroductionMaxHeight.
        bottomButtonHeight = SizeUtils.getMeasuredHeight(ivBottomButton);
        expandHeight = SizeUtils.getMeasuredHeight(ivLoadMoreButtonContainer);
        titleHeight = SizeUtils.getMeasuredHeight(ivTitleContainer);
        screenHeight = ScreenUtils.getAppScreenHeight();

    }

    /**
     * Wires the bottom button, the expand toggle, the expand callback and the web view load
     * callback.
     */
    @Override
    protected void onListener() {
        ivBottomButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The status is whatever setBottomButtonStyleByEnrollStatus last stored; status 3,
                // or any other value, leaves the tap with no effect.
                if (CourseManager.getInstance().getCurrentCourseStudyStatus() == 1
                        || CourseManager.getInstance().getCurrentCourseStudyStatus() == 2) {
                    StartManager.actionStartCoursePlanStudyTask();
                }

            }
        });

        ivLoadMoreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the current state: an expanded layout is collapsed and a collapsed one is
                // expanded.
                setContentExpand(ivExpandLayout.isExpand());
            }
        });

        ivExpandLayout.setOnUMExpandCallback(new UMExpandLayout.OnUMExpandCallback() {
            @Override
            public void onReAfter(int startHeight, int height) {
                // The content height is compared with the collapsed maximum. With a maximum of 900
                // and a page of 1500 the button shows; with a page of 600 it is removed.
                if (height >= courseIntroductionMaxHeight) {
                    ivLoadMoreButtonContainer.setVisibility(View.VISIBLE);
                    // The layout's start height is refreshed only when the content overflows,
                    // which is the only case where collapsing can hide anything.
                    ivExpandLayout.updateViewStartHeight();
                } else {
                    ivLoadMoreButtonContainer.setVisibility(View.GONE);
                }
                // Shown in both branches, ending the INVISIBLE state set in onInit.
                ivExpandLayout.setVisibility(View.VISIBLE);
            }
        });

        // Once the HTML finishes loading, its real height is passed to the expand layout.
        ivWebView.setOnLoadFinishCallback(new WebViewHTMLNoTouch.OnLoadFinishCallback() {
            @Override
            public void onLoadFinish() {
                // The timer emits on the main thread, so the inner create runs there as well, and
                // reading the view height happens on the UI thread even though subscribeOn names
                // io.
                Observable.timer(200, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                        .flatMap((Function<Long, ObservableSource<Integer>>) aLong -> Observable.create(
                                (ObservableOnSubscribe<Integer>) emitter -> {
                                    // Read after the 200 ms delay rather than straight at load
                                    // finish, so a layout pass can follow the load.
                                    int measuredHeight = ivWebView.getHeight();
                                    Log.d(TAG, "subscribe: measuredHeight " + measuredHeight);
                                    emitter.onNext(measuredHeight);
                                }))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .to(AutoDispose.autoDisposable(
                                AndroidLifecycleScopeProvider.from(
                                        CoursePlanStudyHomeActivity.this,
                                        Lifecycle.Event.ON_DESTROY)))
                        .subscribe(new Observer<Integer>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(Integer integer) {
                                Log.d(TAG, "onNext: measuredHeight2 " + integer);
                                // Hands the measured web view height to the expand layout as its
                                // content size.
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

    /**
     * Fills the static function grid first, then starts the network load that fills every other
     * section.
     */
    @Override
    protected void start() {
        // 加载功能列表
        getFunctionListAdapter().setList(loadFunctions());
        // 加载课程详情
        networkLoadCourseStudyDetail();
    }

    /**
     * Skips the first resume and leaves the initial load to start(); later resumes only refresh
     * the plan status.
     */
    @Override
    protected void onResume() {
        super.onResume();
        //界面初次加载时不调用
        if (isFirstLoad) {
            isFirstLoad = false;
            return;
        }

        networkLoadCourseStudyDetailResume();

    }

    /**
     * Ten fixed entries with ids "1" to "10". The click listener in getFunctionListAdapter matches
     * on these ids, and only "1" to "3" open a screen.
     */
    private List<ETFunction> loadFunctions() {
        List<ETFunction> list = new ArrayList<>();
        list.add(new ETFunction("1", "公告", R.drawable.ic_course_study_detail_function_gg));
        list.add(new ETFunction("2", "任务", R.drawable.ic_course_study_detail_function_rw));
        list.add(new ETFunction("3", "资料", R.drawable.ic_course_study_detail_function_zl));
        list.add(new ETFunction("4", "写故事", R.drawable.ic_course_study_detail_function_xgs));
        list.add(new ETFunction("5", "活动", R.drawable.ic_course_study_detail_function_hd));
        list.add(new ETFunction("6", "讨论", R.drawable.ic_course_study_detail_function_tl));
        list.add(new ETFunction("7", "作业", R.drawable.ic_course_study_detail_function_zy));
        list.add(new ETFunction("8", "考试", R.drawable.ic_course_study_detail_function_ks));
        list.add(new ETFunction("9", "签到", R.drawable.ic_course_study_detail_function_qd));
        list.add(new ETFunction("10", "证书", R.drawable.ic_course_study_detail_function_zs));
        return list;
    }

    /**
     * 请求课程学习详情
     */
    private void networkLoadCourseStudyDetail() {

        // The request body is built from the current user, plan and class held in the singleton
        // managers.
        ETRQCommonCourse body = new ETRQCommonCourse();
        body.userId = UserManager.getInstance().getCurrentUserId();
        body.planId = CourseManager.getInstance().getCurrentPlanId();
        body.classId = CourseManager.getInstance().getCurrentClassId();

        // Shows the loading dialog while the request runs; the error and fail callbacks leave the
        // screen as it is.
        Api.request(
                ApiService.getApiTraining().loadCoursePlanStudyDetail(HttpRequestUtils.body(body)),
                this,
                getLoadingDialog(),
                new OnNetWorkResponse<ETPlanCourse>() {
                    @Override
                    public void onSuccess(ETPlanCourse data) {
                        // Full refresh of the title, class, button, progress and introduction.
                        loadLogic(data);
                    }

                    @Override
                    public void onError(Throwable error, int code, String msg) {

                    }

                    @Override
                    public void onFail(int code, String msg) {

                    }
                }
        );
    }

    /**
     * 返回界面时重新请求课程学习详情
     */
    private void networkLoadCourseStudyDetailResume() {

        // Same request body as the initial load, so both calls ask for the same plan and class.
        ETRQCommonCourse body = new ETRQCommonCourse();
        body.userId = UserManager.getInstance().getCurrentUserId();
        body.planId = CourseManager.getInstance().getCurrentPlanId();
        body.classId = CourseManager.getInstance().getCurrentClassId();

        Api.request(
                ApiService.getApiTraining().loadCoursePlanStudyDetail(HttpRequestUtils.body(body)),
                this,
                getLoadingDialog(),
                new OnNetWorkResponse<ETPlanCourse>() {
                    @Override
                    public void onSuccess(ETPlanCourse data) {
                        // Only the button and the stored study status change on return; the title,
                        // progress and introduction keep what the first load set.
                        if (data != null) {
                            //界面回来底部跟随课程状态改变而改变
                            setBottomButtonStyleByEnrollStatus(data.planStatus);
                        }
                    }

                    @Override
                    public void onError(Throwable error, int code, String msg) {

                    }

                    @Override
                    public void onFail(int code, String msg) {

                    }
                }
        );
    }

    /**
     * Fills the text views and the progress first, then posts the introduction setup so the top
     * container is measured after it has taken that content.
     */
    private void loadLogic(ETPlanCourse data) {

        setTitle(EmptyUtils.ifNullOrEmpty(data.planName));

        // 设置班级号
        ivCurrentStudyClass.setText(EmptyUtils.ifNullOrEmpty(data.className));
        // 设置底部按钮状态
        setBottomButtonStyleByEnrollStatus(data.planStatus);

        // 解析进度信息
        parsePlanProgress(data.stageMap);

        // 设置课程简介
        ivTopContainer.post(new Runnable() {
            @Override
            public void run() {

                // Logs the thread name; a View.post runnable runs on the main thread.
                Log.d(TAG, "run: " + Thread.currentThread());

                // Collapsed maximum = screen − top − title − bottom button − expand button +
                // status bar. For example 2000 − 700 − 150 − 120 − 100 + 60 gives 990.
                int topHeight = SizeUtils.getMeasuredHeight(ivTopContainer);

                // 课程简介 展开时的最大高度
                courseIntroductionMaxHeight = screenHeight
                        - topHeight
                        - titleHeight
                        - bottomButtonHeight
                        - expandHeight + StatusBarUtils.getStatusBarHeight(CoursePlanStudyHomeActivity.this);

                Log.d(TAG, "start: titleHeight = " + titleHeight);
                Log.d(TAG, "start: expandHeight = " + expandHeight);
                Log.d(TAG, "start: topHeight = " + topHeight);
                Log.d(TAG, "start: screenHeight = " + screenHeight);
                Log.d(TAG, "start: bottomButtonHeight = " + bottomButtonHeight);
                Log.d(TAG, "start: courseIntroductionMaxHeight = " + courseIntroductionMaxHeight);

                // Sets the start height before loadHTML, so when the load finishes onReAfter
                // compares the page height against this new maximum.
                setupIntroductionExpand(courseIntroductionMaxHeight);

                // An empty introduction hides the expand layout instead of loading a page.
                loadHTML(data.trainingIntroduction);

            }
        });
    }

    /**
     * 设置进度规划信息
     */
    private void parsePlanProgress(Map<String, String> stageMap) {

        // Joins every key in the map's iteration order into one status string. For example, keys
        // "2" and "3" give "23", and an empty map gives "", which falls to the default cases
        // below.
        StringBuilder key = new StringBuilder();
        key.append("");
        Set<String> ks = stageMap.keySet();
        for (String data : ks) {
            key.append(data);
        }

        int index = 0;
        StringBuilder value = new StringBuilder();
        value.append("");
        Collection<String> strings = stageMap.values();
        // Values are joined with a newline between entries and none after the last. For example,
        // {"2":"A","3":"B"} gives "A\nB".
        for (String data : strings) {
            //逐条换行
            value.append(data);
            // Uses the map's size, so the last value iterated gets no trailing newline.
            if (index != stageMap.size() - 1) {
                value.append("\n");
            }
            index++;
        }

        String progressDesStr = value.toString();
        String progressStatusStr = key.toString();

        // 设置进度文字
        modifyProgressDesView(progressStatusStr, progressDesStr);

        // 设置进度条
        modifyProgressView(progressStatusStr);
    }

    /**
     * 修改进度条样式
     */
    private void modifyProgressView(String progressStatusStr) {
        // The progress view receives the same combined key string that picks the label colours
        // below.
        ivProgress.setStatus(progressStatusStr);
        // The current stage is drawn in the highlight colour and the others in grey. "23"
        // highlights labels 2 and 3, and any other string behaves like "1".
        switch (progressStatusStr) {
            case "1":
                ivProgressText1.setTextColor(ResUtils.parseColor(R.color.colorFC3F33));
                ivProgressText2.setTextColor(ResUtils.parseColor(R.color.color888888));
                ivProgressText3.setTextColor(ResUtils.parseColor(R.color.color888888));
                ivProgressText4.setTextColor(ResUtils.parseColor(R.color.color888888));
                break;
            case "2":
                ivProgressText1.setTextColor(ResUtils.parseColor(R.color.color888888));
                ivProgressText2.setTextColor(ResUtils.parseColor(R.color.colorFC3F33));
                ivProgressText3.setTextColor(ResUtils.parseColor(R.color.color888888));
                ivProgressText4.setTextColor(ResUtils.parseColor(R.color.color888888));
                break;
            case "23":
                ivProgressText1.setTextColor(ResUtils.parseColor(R.color.color888888));
                ivProgressText2.setTextColor(ResUtils.parseColor(R.color.colorFC3F33));
                ivProgressText3.setTextColor(ResUtils.parseColor(R.color.colorFC3F33));
                ivProgressText4.setTextColor(ResUtils.parseColor(R.color.color888888));
                break;
            case "3":
                ivProgressText1.setTextColor(ResUtils.parseColor(R.color.color888888));
                ivProgressText2.setTextColor(ResUtils.parseColor(R.color.color888888));
                ivProgressText3.setTextColor(ResUtils.parseColor(R.color.colorFC3F33));
                ivProgressText4.setTextColor(ResUtils.parseColor(R.color.color888888));
                break;

            case "4":
                ivProgressText1.setTextColor(ResUtils.parseColor(R.color.color888888));
                ivProgressText2.setTextColor(ResUtils.parseColor(R.color.color888888));
                ivProgressText3.setTextColor(ResUtils.parseColor(R.color.color888888));
                ivProgressText4.setTextColor(ResUtils.parseColor(R.color.colorFC3F33));
                break;
            default:
                ivProgressText1.setTextColor(ResUtils.parseColor(R.color.colorFC3F33));
                ivProgressText2.setTextColor(ResUtils.parseColor(R.color.color888888));
                ivProgressText3.setTextColor(ResUtils.parseColor(R.color.color888888));
                ivProgressText4.setTextColor(ResUtils.parseColor(R.color.color888888));
                break;
        }
    }

    /**
     * 更改进度条底部描述样式
     */
    private void modifyProgressDesView(String planStatusStr, String progressDesStr) {
        // The joined stage text is shown under the bar; it and the arrow are removed when that
        // text is empty.
        ivSignUpTime.setText(progressDesStr);
        if (EmptyUtils.isNotNullAndEmpty(progressDesStr)) {
            ivSignUpTime.setVisibility(View.VISIBLE);
            ivPlanProgressArrow.setVisibility(View.VISIBLE);
        } else {
            ivSignUpTime.setVisibility(View.GONE);
            ivPlanProgressArrow.setVisibility(View.GONE);
        }
        // Constraining both sides of the arrow to one label centres the arrow under that label.
        ConstraintLayout.LayoutParams arrowLayoutParams = (ConstraintLayout.LayoutParams) ivPlanProgressArrow.getLayoutParams();

        // "23" anchors under label 3, the same as "3"; unknown strings anchor under label 1.
        switch (planStatusStr) {

            case "1":
                arrowLayoutParams.leftToLeft = R.id.iv_progress_text_1;
                arrowLayoutParams.rightToRight = R.id.iv_progress_text_1;
                ivPlanProgressArrow.setLayoutParams(arrowLayoutParams);
                break;

            case "2":
                arrowLayoutParams.leftToLeft = R.id.iv_progress_text_2;
                arrowLayoutParams.rightToRight = R.id.iv_progress_text_2;
                ivPlanProgressArrow.setLayoutParams(arrowLayoutParams);
                break;

            case "23":
                arrowLayoutParams.leftToLeft = R.id.iv_progress_text_3;
                arrowLayoutParams.rightToRight = R.id.iv_progress_text_3;
                ivPlanProgressArrow.setLayoutParams(arrowLayoutParams);
                break;

            case "3":
                arrowLayoutParams.leftToLeft = R.id.iv_progress_text_3;
                arrowLayoutParams.rightToRight = R.id.iv_progress_text_3;
                ivPlanProgressArrow.setLayoutParams(arrowLayoutParams);
                break;

            case "4":
                arrowLayoutParams.leftToLeft = R.id.iv_progress_text_4;
                arrowLayoutParams.rightToRight = R.id.iv_progress_text_4;
                ivPlanProgressArrow.setLayoutParams(arrowLayoutParams);
                break;

            default:
                arrowLayoutParams.leftToLeft = R.id.iv_progress_text_1;
                arrowLayoutParams.rightToRight = R.id.iv_progress_text_1;
                ivPlanProgressArrow.setLayoutParams(arrowLayoutParams);
                break;

        }
    }

    /**
     * With density 3, start = 144 px, itemMargin = 24 px and spacing = 168 px. On a 1080 px screen
     * with dp_15 = 45 px, the step is (1080 − 90 − 336) / 3 = 218, so the four left margins are
     * 168, 386, 604 and 822.
     */
    private void setupProgress() {
        int start = ConvertUtils.dp2px(48);
        // The progress view gets the same 48 dp margin that the placeholder offsets start from.
        ivProgress.setMarginSpacing(start);
        int itemMargin = ConvertUtils.dp2px(8);
        int spacing = start + itemMargin;
        // The width between the first and last placeholder is divided into three equal steps,
        // truncated to int.
        int totalMargin = (int) ((ScreenUtils.getAppScreenWidth() - (ResUtils.parseDimen(R.dimen.dp_15) * 2)
                - (spacing * 2)) / 3.0F);

        // Each pass i sets placeholder i+1 to spacing + i × step.
        for (int i = 0; i < 4; i++) {
            switch (i) {
                case 0:
                    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) ivPlaceholderView1.getLayoutParams();
                    layoutParams.leftMargin = (i *
                            totalMargin
                    ) + spacing;
                    ivPlaceholderView1.setLayoutParams(layoutParams);
                    break;
                case 1:
                    layoutParams = (ConstraintLayout.LayoutParams) ivPlaceholderView2.getLayoutParams();
                    layoutParams.leftMargin = (i *
                            totalMargin
                    ) + spacing;
                    ivPlaceholderView2.setLayoutParams(layoutParams);
                    break;
                case 2:
                    layoutParams = (ConstraintLayout.LayoutParams) ivPlaceholderView3.getLayoutParams();
                    layoutParams.leftMargin = (i *
                            totalMargin
                    ) + spacing;
                    ivPlaceholderView3.setLayoutParams(layoutParams);
                    break;
                case 3:
                    layoutParams = (ConstraintLayout.LayoutParams) ivPlaceholderView4.getLayoutParams();
                    layoutParams.leftMargin = (i *
                            totalMargin
                    ) + spacing;
                    ivPlaceholderView4.setLayoutParams(layoutParams);
                    break;
            }
        }
    }

    /**
     * Loads the HTML after HTMLUtils.parseText with a fixed base URL, against which relative
     * references in the page resolve.
     */
    private void loadHTML(String html) {
        if (!EmptyUtils.isEmpty(html)) {
            ivWebView.loadDataWithBaseURL("https://c.courses.example/", HTMLUtils.parseText(html), "text/html", "utf-8", null);
        } else {
            ivExpandLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Stores the maximum for the onReAfter comparison, uses it as the collapsed start height and
     * puts the layout in its collapsed state.
     */
    private void setupIntroductionExpand(int courseIntroductionMaxHeight) {
        this.courseIntroductionMaxHeight = courseIntroductionMaxHeight;
        ivExpandLayout.setStartHeight(courseIntroductionMaxHeight);
        ivExpandLayout.setExpand(false);
    }

    /**
     * Built once; the item listener reads the clicked entry's id from this same adapter.
     */
    private CourseStudyDetailFunctionListAdapter getFunctionListAdapter() {
        if (functionListAdapter == null) {
            functionListAdapter = new CourseStudyDetailFunctionListAdapter();
            functionListAdapter.setOnItemClickListener(new OnPreventQuickItemClickListener() {
                @Override
                public void onNoDoubleItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    // Id "2" opens tasks, "1" announcements and "3" resources; every other id only
                    // shows a toast.
                    String id = functionListAdapter.getItem(position).id;
                    if (id.equals("2")) {
                        // 任务
                        StartManager.actionStartCoursePlanStudyTask();
                    } else if (id.equals("1")) {
                        // 公告
                        StartManager.actionStartCoursePlanStudyAnnouncement();
                    } else if (id.equals("3")) {
                        // 资料
                        StartManager.actionStartCoursePlanStudyResources();
                    } else {
                        ToastUtils.show("该功能正在建设中，敬请期待…");
                    }
                }
            });
        }

        return functionListAdapter;
    }

    private void setupFunctionList() {
        // Five columns, so the ten entries from loadFunctions form two rows.
        ivCourseFunctionList.setLayoutManager(new GridLayoutManager(this, 5));
        GridSpacingItemDecoration decoration = new GridSpacingItemDecoration(5, 0,
                (int) ResUtils.parseDimen(R.dimen.dp_25), (int) ResUtils.parseDimen(R.dimen.dp_20),
                true, true, false);
        ivCourseFunctionList.addItemDecoration(decoration);
        // The grid does not take part in nested scrolling, and a fixed size is declared because
        // the entry set never changes after start().
        ivCourseFunctionList.setNestedScrollingEnabled(false);
        ivCourseFunctionList.setHasFixedSize(true);

        ivCourseFunctionList.setAdapter(getFunctionListAdapter());
    }

    /**
     * 切换展开/收起
     */
    private void setContentExpand(boolean isExpand) {
        // The argument is the state before the tap. The button label and its arrow drawable are
        // switched to match the new state.
        if (isExpand) {
            ivExpandLayout.collapse();
            ivLoadMoreButton.setText("\u5c55\u5f00");
            ivLoadMoreButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_course_detail_expand_bottom, 0);
        } else {
            ivExpandLayout.expand();
            ivLoadMoreButton.setText("\u6536\u8d77");
            ivLoadMoreButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_course_detail_expand_top, 0);
        }
    }

    /**
     * 根据计划状态设置底部按钮样式
     */
    private void setBottomButtonStyleByEnrollStatus(int enrollStatus) {
        // Stored before styling because the bottom button's click handler reads this value. A
        // status other than 1, 2 or 3 keeps the previous text and style.
        CourseManager.getInstance().setCurrentCourseStudyStatus(enrollStatus);
        switch (enrollStatus) {
            case 1:
                ivBottomButton.setText("开始学习");
                ivBottomButton.setTextColor(ResUtils.parseColor(R.color.colorWhite));
                ivBottomButton.setIsGradient(true);
                ivBottomButton.setGradientStartColor(ResUtils.parseColor(R.color.colorFF5E54));
                ivBottomButton.setGradientEndColor(ResUtils.parseColor(R.color.colorFC3F33));
                // invalidate forces a redraw so the new gradient colours are drawn.
                ivBottomButton.invalidate();
                break;
            case 2:
                ivBottomButton.setText("继续学习");
                ivBottomButton.setTextColor(ResUtils.parseColor(R.color.colorWhite));
                ivBottomButton.setIsGradient(true);
                ivBottomButton.setGradientStartColor(ResUtils.parseColor(R.color.color4EDBC2));
                ivBottomButton.setGradientEndColor(ResUtils.parseColor(R.color.color4EDFA2));
                ivBottomButton.invalidate();
                break;
            case 3:
                ivBottomButton.setText("本计划已结束，请关注后续开班");
                ivBottomButton.setTextColor(ResUtils.parseColor(R.color.colorWhite));
                ivBottomButton.setIsGradient(false);
                ivBottomButton.invalidate();
                break;
        }
        // Made visible for every status, including ones that no case styles.
        ivBottomButton.setVisibility(View.VISIBLE);
    }

}
