/*
 * Shows a course's study home screen: the course and class name, a grid of ten function shortcuts,
 * an HTML course description in a collapsible area, and a bottom study button styled by course
 * status. start fills the grid and requests the course detail, and loadLogic then fills the header
 * and button. After the top area is laid out, loadLogic works out how much screen height is left
 * for the description and loads the HTML. When the WebView finishes loading, its height is passed
 * to the expand layout, whose callback shows or hides the expand/collapse control. Each later
 * resume re-requests the detail but only refreshes the bottom button.
 */
package com.taltalio.module_study;

import android.util.Log;
import android.view.View;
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
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQCommonCourse;
import com.taltalio.commonsdk.base.CommonTitleActivity;
import com.taltalio.commonsdk.cusView.DGJGradientTextView;
import com.taltalio.commonsdk.cusView.UMExpandLayout;
import com.taltalio.commonsdk.cusView.rvItemDecoration.GridSpacingItemDecoration;
import com.taltalio.commonsdk.entity.ETFunction;
import com.taltalio.commonsdk.entity.ETInterestCourse;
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
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * @describe:通识教育学习主界面
 **/
@Route(path = "/study/CourseStudyDetailActivity")
public class CourseInterestStudyHomeActivity extends CommonTitleActivity {

    /**
     * Height limit for the description area: the expand layout's callback compares its current
     * height against it to decide whether the expand control is needed, and it stays 0 until
     * loadLogic computes it.
     */
    private int courseIntroductionMaxHeight = 0;

    /**
     * True until the first onResume, so the resume that follows start does not repeat the detail
     * request start has already made.
     */
    private boolean isFirstLoad = true;
    private CourseStudyDetailFunctionListAdapter functionListAdapter;

    @BindView(R2.id.iv_current_study_class_hint)
    TextView ivCurrentStudyClassHint;
    @BindView(R2.id.iv_current_study_class)
    TextView ivCurrentStudyClass;
    @BindView(R2.id.iv_course_function_list)
    RecyclerView ivCourseFunctionList;

    @BindView(R2.id.iv_top_container)
    ConstraintLayout ivTopContainer;
    @BindView(R2.id.iv_web_view)
    WebViewHTMLNoTouch ivWebView;
    @BindView(R2.id.iv_expand_layout)
    UMExpandLayout ivExpandLayout;
    @BindView(R2.id.iv_scroll)
    NestedScrollView ivScroll;
    @BindView(R2.id.iv_load_more_button)
    TextView ivLoadMoreButton;
    @BindView(R2.id.iv_load_more_button_container)
    LinearLayout ivLoadMoreButtonContainer;
    @BindView(R2.id.iv_bottom_button)
    DGJGradientTextView ivBottomButton;

    private static final String TAG = "CourseStudyDetailActivity";
    /**
     * Cached in onInit and read later by the posted runnable in loadLogic when it works out
     * courseIntroductionMaxHeight.
     */
    private int bottomButtonHeight;
    private int expandHeight;
    private int screenHeight;
    private int titleHeight;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_interest_study_home;
    }

    @Override
    protected void onInit() {
        // Sets up the grid and attaches the lazily created adapter; start later reuses the same
        // adapter instance to fill it.
        setupFunctionList();
        ivWebView.setHorizontalScrollBarEnabled(false);//禁用水平滚动条
        ivWebView.setVerticalScrollBarEnabled(false);//禁用垂直滚动条

        // INVISIBLE rather than GONE keeps the expand layout in the layout while it stays hidden;
        // the expand callback makes it VISIBLE once its height has been adjusted.
        ivExpandLayout.setVisibility(View.INVISIBLE);

        // These are measured once here and not refreshed later, so any change to the bottom
        // button, the expand control or the title bar after init is not reflected in the height
        // calculation.
        bottomButtonHeight = SizeUtils.getMeasuredHeight(ivBottomButton);
        expandHeight = SizeUtils.getMeasuredHeight(ivLoadMoreButtonContainer);
        titleHeight = SizeUtils.getMeasuredHeight(ivTitleContainer);
        screenHeight = ScreenUtils.getAppScreenHeight();
    }

    @Override
    protected void onListener() {
        ivBottomButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                //当前学习状态
                int studyStatus = CourseManager.getInstance().getCurrentCourseStudyStatus();
                // Only statuses 1 (start) and 2 (continue) open the study screen; status 3 (period
                // ended) or any other value makes the click do nothing.
                if(studyStatus == 1 || studyStatus == 2){
                    StartManager.actionStartCourseStudy();
                }
            }
        });
        ivLoadMoreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The argument is the current state, so an expanded area collapses and a collapsed
                // one expands.
                setContentExpand(ivExpandLayout.isExpand());
            }
        });
        ivExpandLayout.setOnUMExpandCallback(new UMExpandLayout.OnUMExpandCallback() {
            @Override
            public void onReAfter(int endStartHeight, int currentHeight) {
                // If the content is at least as tall as the limit, the expand control is shown and
                // the start height is refreshed; a shorter description fits fully, so the control
                // is removed with GONE.
                if(currentHeight >= courseIntroductionMaxHeight){
                    ivLoadMoreButtonContainer.setVisibility(View.VISIBLE);
                    ivExpandLayout.updateViewStartHeight();
                }else{
                    ivLoadMoreButtonContainer.setVisibility(View.GONE);
                }
                // Reveals the layout only after its height has been adjusted, so the user never
                // sees the unadjusted size.
                ivExpandLayout.setVisibility(View.VISIBLE);
            }
        });

        ivWebView.setOnLoadFinishCallback(new WebViewHTMLNoTouch.OnLoadFinishCallback() {
            @Override
            public void onLoadFinish() {
                // Reads the height 200 ms after the load-finish callback, on the main thread,
                // instead of at once, so the value reflects the rendered HTML.
                Observable.timer(200, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                        .flatMap(new Function<Long, ObservableSource<Integer>>() {
                            @Override
                            public ObservableSource<Integer> apply(Long aLong) throws Exception {

                                return Observable.create(new ObservableOnSubscribe<Integer>() {
                                    @Override
                                    public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                                        // Emits one value and never completes; AutoDispose ends
                                        // the subscription at ON_DESTROY.
                                        int measuredHeight = ivWebView.getHeight();
                                        Log.d(TAG, "subscribe: measuredHeight " + measuredHeight);
                                        emitter.onNext(measuredHeight);
                                    }
                                });
                            }
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(CourseInterestStudyHomeActivity.this, Lifecycle.Event.ON_DESTROY)))
                        .subscribe(new Observer<Integer>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(Integer webViewHeight) {
                                Log.d(TAG, "onNext: measuredHeight2 " + webViewHeight);
                                // Hands the rendered content height to the expand layout, which in
                                // turn fires onReAfter, where the height is compared with
                                // courseIntroductionMaxHeight.
                                ivExpandLayout.reSetViewDimensions(webViewHeight);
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
        // The function grid is static and filled at once, while the header, button and description
        // wait for the network response.
        getFunctionListAdapter().setList(loadFunctions());
        networkLoadCourseStudyDetail();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first resume directly follows start, which has already loaded the data, so only
        // later resumes (for example, after coming back from a study screen) refresh the status.
        if (isFirstLoad) {
            isFirstLoad = false;
        } else {
            networkLoadCourseStudyDetailResume();
        }
    }

    @Override
    protected void setupTitle() {
    }

    /**
     * 根据报名状态设置修改底部控件状态、显示内容
     * @param type
     */
    private void setBottomButtonStyleByEnrollStatus(int type){
        CourseManager.getInstance().setCurrentCourseStudyStatus(type);
        // Status 1 gives a red gradient "start learning" button, 2 a green gradient "continue
        // learning" button, and 3 a plain "this period has ended" label; any other value leaves
        // the previous text and style in place but is still stored.
        switch (type){
            case 1:
                //开始学习
                ivBottomButton.setText("开始学习");
                ivBottomButton.setTextColor(ResUtils.parseColor(R.color.colorWhite));
                ivBottomButton.setIsGradient(true);
                ivBottomButton.setGradientStartColor(ResUtils.parseColor(R.color.colorFF5E54));
                ivBottomButton.setGradientEndColor(ResUtils.parseColor(R.color.colorFC3F33));
                ivBottomButton.invalidate();
                break;
            case 2:
                //继续学习
                ivBottomButton.setText("继续学习");
                ivBottomButton.setTextColor(ResUtils.parseColor(R.color.colorWhite));
                ivBottomButton.setIsGradient(true);
                ivBottomButton.setGradientStartColor(ResUtils.parseColor(R.color.color4EDBC2));
                ivBottomButton.setGradientEndColor(ResUtils.parseColor(R.color.color4EDFA2));
                ivBottomButton.invalidate();
                break;
            case 3:
                //本期学习已经结束
                ivBottomButton.setText("本期学习已结束，请关注后续开班");
                ivBottomButton.setTextColor(ResUtils.parseColor(R.color.colorWhite));
                ivBottomButton.setIsGradient(false);
                ivBottomButton.invalidate();
                break;
        }
        // The button is made visible whatever the status, including unknown values.
        ivBottomButton.setVisibility(View.VISIBLE);
    }

    private void loadHTML(String html){
        // With no description, the expand layout is removed and no WebView load happens, so the
        // load-finish callback chain never runs.
        if (!EmptyUtils.isEmpty(html)) {
            ivWebView.loadDataWithBaseURL("https://c.platform.example/", HTMLUtils.parseText(html), "text/html",
                    "utf-8", null);
        } else {
            ivExpandLayout.setVisibility(View.GONE);
        }
    }

    private void setupIntroductionExpand(int courseIntroductionHeight) {
        // Stores the same value that the caller just computed and uses it as the layout's
        // collapsed start height, beginning in the collapsed state.
        courseIntroductionMaxHeight = courseIntroductionHeight;
        ivExpandLayout.setStartHeight(courseIntroductionHeight);
        ivExpandLayout.setExpand(false);
    }

    private void setupFunctionList() {
        // Five columns across the ten entries from loadFunctions give two full rows.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 5);
        ivCourseFunctionList.setLayoutManager(gridLayoutManager);
        GridSpacingItemDecoration gridSpacingItemDecoration = new GridSpacingItemDecoration(5, 0, (int) ResUtils.parseDimen(R.dimen.dp_25), (int) ResUtils
                .parseDimen(R.dimen.dp_20), true, true, false);
        ivCourseFunctionList.addItemDecoration(gridSpacingItemDecoration);
        // The grid sits in a NestedScrollView, so it scrolls with the page rather than handling
        // scrolling itself.
        ivCourseFunctionList.setNestedScrollingEnabled(false);
        ivCourseFunctionList.setHasFixedSize(true);
        ivCourseFunctionList.setAdapter(getFunctionListAdapter());
    }

    private CourseStudyDetailFunctionListAdapter getFunctionListAdapter() {
        // Creates the adapter and its click listener only once; both setupFunctionList and start
        // go through here and share one instance.
        if (functionListAdapter == null) {
            functionListAdapter = new CourseStudyDetailFunctionListAdapter();
            functionListAdapter.setOnItemClickListener(new OnPreventQuickItemClickListener() {
                @Override
                public void onNoDoubleItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    ETFunction item = functionListAdapter.getItem(position);
                    // Routes by the string id set in loadFunctions: "1" opens chapters, "2"
                    // resources and "5" surveys, and every other entry only shows an "under
                    // construction" toast.
                    if (item.id.equals("1")) {
                        StartManager.actionStartCourseInterestStudyChapter();
                    } else {
                        if (item.id.equals("5")) {
                            StartManager.actionStartSurveyList();
                        } else if (item.id.equals("2")) {
                            //课程资源
                            StartManager.actionStartCoursePlanStudyResources();
                        } else {
                            ToastUtils.show("该功能正在建设中，敬请期待…");
                        }
                    }
                }
            });
        }
        return functionListAdapter;
    }

    private void setContentExpand(boolean isExpand) {
        // Sets the button label and arrow to the action now available: "expand" with a down arrow
        // after collapsing, "collapse" with an up arrow after expanding.
        if (isExpand) {
            ivExpandLayout.collapse();
            ivLoadMoreButton.setText("展开");
            ivLoadMoreButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_bottom_home_title_red, 0);
        } else {
            ivExpandLayout.expand();
            ivLoadMoreButton.setText("收起");
            ivLoadMoreButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_top_home_title_red, 0);
        }
    }

    private List<ETFunction> loadFunctions() {
        // The ids here are the keys the item click handler matches on, so changing one means
        // changing its branch as well.
        List<ETFunction> functions = new ArrayList<>();
        functions.add(new ETFunction("1", "章节", R.drawable.ic_course_study_detail_function_zj));
        functions.add(new ETFunction("2", "资料", R.drawable.ic_course_study_detail_function_zl));
        functions.add(new ETFunction("3", "通知", R.drawable.ic_course_study_detail_function_tz));
        functions.add(new ETFunction("4", "讨论", R.drawable.ic_course_study_detail_function_tl));
        functions.add(new ETFunction("5", "调研", R.drawable.ic_course_study_detail_function_dy));
        functions.add(new ETFunction("6", "签到", R.drawable.ic_course_study_detail_function_qd));
        functions.add(new ETFunction("7", "作业", R.drawable.ic_course_study_detail_function_zy));
        functions.add(new ETFunction("8", "考试", R.drawable.ic_course_study_detail_function_ks));
        functions.add(new ETFunction("9", "反馈", R.drawable.ic_course_study_detail_function_fk));
        functions.add(new ETFunction("10", "评论", R.drawable.ic_course_study_detail_function_pl));
        return functions;
    }

    /**
     * 通识课学习首页数据展示
     */
    private  void loadLogic(final ETInterestCourse courseStudyDetailEntity){
        setTitle(EmptyUtils.ifNullOrEmpty(courseStudyDetailEntity.courseName));
        ivCurrentStudyClass.setText(EmptyUtils.ifNullOrEmpty(courseStudyDetailEntity.className));

        setBottomButtonStyleByEnrollStatus(courseStudyDetailEntity.courseStatus);
        // Posting defers the measurement until after the next layout pass, so the top container's
        // height includes the course and class text that was just set.
        ivTopContainer.post(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "run: "+ Thread.currentThread());
                int topHeight = SizeUtils.getMeasuredHeight(ivTopContainer);
                // Example: screen 2000, top 600, title 150, button 120, control 80 and status bar
                // 60 give 2000 - 600 - 150 - 120 - 80 + 60 = 1110 px for the description.
                courseIntroductionMaxHeight = screenHeight - topHeight - titleHeight
                        - bottomButtonHeight - expandHeight + StatusBarUtils.getStatusBarHeight(CourseInterestStudyHomeActivity.this);

                Log.d(TAG, "start: titleHeight = " + titleHeight);
                Log.d(TAG, "start: expandHeight = " + expandHeight);
                Log.d(TAG, "start: topHeight = " + topHeight);
                Log.d(TAG, "start: screenHeight = " + screenHeight);
                Log.d(TAG, "start: bottomButtonHeight = " + bottomButtonHeight);
                Log.d(TAG, "start: courseIntroductionMaxHeight = " + courseIntroductionMaxHeight);

                // The limit is set before the HTML loads, so it is already in place when the
                // load-finish chain reaches the expand callback.
                setupIntroductionExpand(courseIntroductionMaxHeight);
                loadHTML(courseStudyDetailEntity.courseDesc);
            }
        });
    }

    /**
     * 通识课学习首页数据
     */
    private void networkLoadCourseStudyDetail() {
        //获取课程详情
        ETRQCommonCourse requestCourseDetail = new ETRQCommonCourse();
        // The current user, course and class ids come from the singleton managers, so they must
        // already be set before this screen starts.
        requestCourseDetail.userId = UserManager.getInstance().getCurrentUserId();
        requestCourseDetail.courseId = CourseManager.getInstance().getCurrentCourseId();
        requestCourseDetail.classId = CourseManager.getInstance().getCurrentClassId();
        Api.request(ApiService.getApiTraining().loadCourseStudyDetailByCourseId(HttpRequestUtils.body(requestCourseDetail)),
                this, getLoadingDialog(), new OnNetWorkResponse<ETInterestCourse>() {
                    @Override
                    public void onSuccess(ETInterestCourse data) {
                        // Passed on without a null check, unlike the resume request below.
                        loadLogic(data);
                    }

                    @Override
                    public void onError(Throwable throwable, int code, String msg) {

                    }

                    @Override
                    public void onFail(int code, String msg) {

                    }
                });
    }

    /**
     * Sends the same request as networkLoadCourseStudyDetail but only updates the button status,
     * leaving the title, class name and description as they are.
     */
    private void networkLoadCourseStudyDetailResume() {
        ETRQCommonCourse requestCourseDetail = new ETRQCommonCourse();
        requestCourseDetail.userId = UserManager.getInstance().getCurrentUserId();
        requestCourseDetail.courseId = CourseManager.getInstance().getCurrentCourseId();
        requestCourseDetail.classId = CourseManager.getInstance().getCurrentClassId();
        Api.request(ApiService.getApiTraining().loadCourseStudyDetailByCourseId(HttpRequestUtils.body(requestCourseDetail)), this,
                getLoadingDialog(), new OnNetWorkResponse<ETInterestCourse>() {

                    @Override
                    public void onSuccess(ETInterestCourse data) {
                        // A null body is ignored, so the button keeps its last state.
                        if (data != null) {
                            setBottomButtonStyleByEnrollStatus(data.courseStatus);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable, int code, String msg) {

                    }

                    @Override
                    public void onFail(int code, String msg) {

                    }
                });
    }

}
