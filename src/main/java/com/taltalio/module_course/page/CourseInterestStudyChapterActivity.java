/*
 * Shows the chapters of one interest course under a collapsing header. start shows a loading state
 * and requests the chapter detail for the current class, user and course, and onResume repeats
 * that request on every return after the first. On success, loadDataLogic fills the header and the
 * chapter list. It then measures the app bar in a posted runnable to get the scroll range and
 * header height, which the scroll and pull-down listeners use to fade the title, switch the back
 * buttons and stretch the cover image. Two ErrorHandling instances cover the whole page and the
 * list area separately.
 */
package com.taltalio.module_course.page;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener;
import com.shizhefei.view.utils.ColorGradient;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQCommonCourse;
import com.taltalio.commonsdk.base.BaseActivity;
import com.taltalio.commonsdk.cusView.CircleProgressBar;
import com.taltalio.commonsdk.cusView.rvItemDecoration.DGJReduceItemDecoration;
import com.taltalio.commonsdk.entity.ETCourseInterestChapter;
import com.taltalio.commonsdk.entity.ETErrorHandlingInfo;
import com.taltalio.commonsdk.entity.ETInterestCourse;
import com.taltalio.commonsdk.errorhandling.ErrorHandling;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.listener.OnPreventQuickItemChildClickListener;
import com.taltalio.commonsdk.manager.CourseManager;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.commonsdk.manager.UserManager;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.other.OnCommonErrorHandlingCallback;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.ErrorHandlingUtils;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.commonsdk.util.StatusBarUtils;
import com.taltalio.module_course.R;
import com.taltalio.module_course.R2;
import com.taltalio.module_course.adapter.CourseInterestChapterDetailListAdapter;

import java.util.ArrayList;

/**
 * 【兴趣课程章节学习页面】
 */
@Route(path = "/course/CourseInterestChapterDetail")
public class CourseInterestStudyChapterActivity extends BaseActivity {

    @BindView(R2.id.iv_course_cover2)
    ImageView ivCourseCover2;
    @BindView(R2.id.iv_title_background)
    View ivTitleBackground;
    @BindView(R2.id.iv_title_back_button_black)
    ImageView ivTitleBackButtonBlack;
    @BindView(R2.id.iv_title_back_button_white)
    ImageView ivTitleBackButtonWhite;
    @BindView(R2.id.iv_progress)
    CircleProgressBar ivProgress;
    @BindView(R2.id.iv_course_plan_finished_progress)
    TextView ivCoursePlanFinishedProgress;
    @BindView(R2.id.iv_course_plan_name)
    TextView ivCoursePlanName;
    @BindView(R2.id.iv_course_plan_time)
    TextView ivCoursePlanTime;
    @BindView(R2.id.iv_course_plan_mode)
    TextView ivCoursePlanMode;
    @BindView(R2.id.iv_course_plan_task_last_study)
    TextView ivCoursePlanTaskLastStudy;
    @BindView(R2.id.iv_task_list)
    RecyclerView ivTaskList;
    @BindView(R2.id.iv_coordinator)
    CoordinatorLayout ivCoordinator;
    @BindView(R2.id.iv_refresh)
    SmartRefreshLayout ivRefresh;
    @BindView(R2.id.iv_scroll)
    NestedScrollView ivScroll;
    @BindView(R2.id.iv_title_container)
    FrameLayout ivTitleContainer;
    @BindView(R2.id.iv_title)
    TextView ivTitle;
    @BindView(R2.id.iv_content_container)
    ConstraintLayout ivContentContainer;
    @BindView(R2.id.iv_appbar)
    AppBarLayout ivAppbar;
    @BindView(R2.id.header)
    ClassicsHeader header;
    @BindView(R2.id.iv_collapsing_toolbar)
    CollapsingToolbarLayout ivCollapsingToolbar;

    private static final String TAG = "CoursePlanTaskActivity";
    //顶部的背景的初始高度
    private int defHeaderBackgroundHeight = 0;
    //顶部滑动布局的可滑动距离
    private int appbarContentScrollHeight = 0;
    /**
     * Built in setupTitle with 100 steps from white to the 333333 color; the app bar listener
     * picks a step from the collapse percentage.
     */
    private ColorGradient gradient;
    /**
     * Covers the whole content container and shows the state of the page request.
     */
    private ErrorHandling<ETErrorHandlingInfo> errorHandling;
    /**
     * Covers only the scroll area that holds the chapter list; its covers are registered again at
     * a computed height once the header has been measured.
     */
    private ErrorHandling<ETErrorHandlingInfo> listErrorHandling;
    /**
     * Stays true until the first onResume, so the first load started from start is not requested
     * twice.
     */
    private boolean isFirstLoad = true;
    /**
     * Created lazily by getChapterDetailListAdapter and reused on every later call.
     */
    private CourseInterestChapterDetailListAdapter chapterDetailListAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_interest_study_chapter;
    }

    @Override
    protected void onInit() {
        // setupErrorHandling must run before any showLoadPage call, because showLoadPage uses
        // errorHandling straight away.
        setupTitle();
        setupErrorHandling();
        setupPlanTaskList();
    }

    @Override
    protected void onListener() {
        ivRefresh.setOnMultiListener(new SimpleMultiListener() {
            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {
                ViewGroup.LayoutParams layoutParams = ivCourseCover2.getLayoutParams();
                // The cover grows by half the pull distance: with a resting height of 600 and an
                // offset of 100 it becomes 650. Before the first successful load the resting
                // height is still 0.
                layoutParams.height = defHeaderBackgroundHeight + offset / 2;
                ivCourseCover2.setLayoutParams(layoutParams);
                // Both axes get the same factor, so the image keeps its proportions while it is
                // pulled.
                ivCourseCover2.setScaleX(getScaleForScroll(offset, maxDragHeight));
                ivCourseCover2.setScaleY(getScaleForScroll(offset, maxDragHeight));
            }
        });

        ivAppbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (verticalOffset == 0) {
                    //完全展开
                }else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                    //完全折叠
                }
                // The app bar offset is 0 when expanded and negative while collapsing, so its
                // absolute value divided by the range runs from 0 to 1. For example, 150 of 600
                // gives 0.25 and gradient step 25.
                float percentage = (float) Math.abs(verticalOffset) / appBarLayout.getTotalScrollRange();
                // The cover moves at half the app bar's offset, which gives a parallax effect
                // against the content.
                ivCourseCover2.setTranslationY(Math.round(verticalOffset * 0.5));
                ivTitle.setTextColor(gradient.getColor((int) (percentage * 100)));
                // The white button fades out over the first half of the range, while the black
                // button and the title background fade in over the whole range.
                ivTitleBackButtonWhite.setAlpha(getAlphaForScrollWhite(Math.abs(verticalOffset)));
                ivTitleBackButtonBlack.setAlpha(getAlphaForScroll(Math.abs(verticalOffset)));
                ivTitleBackground.setAlpha(getAlphaForScroll(Math.abs(verticalOffset)));
            }
        });

        ivTitleBackButtonBlack.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                finishPage();
            }
        });

        ivTitleBackButtonWhite.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                finishPage();
            }
        });
    }

    private void finishPage(){
        finish();
    }

    @Override
    protected void start() {
        // Every first load goes through showLoadPage, so the loading cover and the title style are
        // set before the request starts.
        showLoadPage();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //首次进入由start()加载，之后返回页面时刷新章节详情
        if (isFirstLoad) {
            isFirstLoad = false;
        }else{
            networkLoadCourseChapterDetail();
        }
    }

    /**
     * 【设置标题信息】
     */
    protected void setupTitle() {
        //  初始化状态栏信息 / 初始化title信息
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .navigationBarColor(R.color.colorWhite)
                .transparentStatusBar()
                .init();
        // The 100 steps match the index of percentage times 100 used in the offset listener.
        gradient = new ColorGradient(ResUtils.parseColor(R.color.colorWhite), ResUtils.parseColor(R.color.color333333), 100);

        StatusBarUtils.setTitleHeight(ivTitleContainer, this, false);
        // The collapsed toolbar keeps a minimum height of 44dp plus 15dp plus the status bar
        // height, so collapsing stops at that height.
        final int titleHeight = (int) (ResUtils.parseDimen(R.dimen.dp_44) + ResUtils.parseDimen(R.dimen.dp_15) + StatusBarUtils.getStatusBarHeight(this));
        ivCollapsingToolbar.setMinimumHeight(titleHeight);
    }

    /**
     * 【配置异常处理】
     */
    private void setupErrorHandling() {
        errorHandling = new ErrorHandling<>();
        // Tapping a page cover restarts the full load through showLoadPage.
        errorHandling.setContainerView(ivContentContainer, new OnCommonErrorHandlingCallback() {
            @Override
            protected void onClickCommon(ImageView imageView, TextView textView) {
                //点击异常承载图展示的时候，刷新界面
                showLoadPage();
            }
        });

        listErrorHandling = new ErrorHandling<>();
        // List covers ignore taps; only the empty hint text is customized.
        listErrorHandling.setContainerView(ivScroll, new OnCommonErrorHandlingCallback() {
            @Override
            protected void onClickCommon(ImageView imageView, TextView textView) {}

            @Override
            protected String onEmptyHint() {
                return "暂无章节";
            }
        });
    }

    private void resetErrorHandlingLayoutHeight() {
        // Each cover fills the screen below the header: a 2000px screen and a 600px header give
        // covers 1400 tall. This needs defHeaderBackgroundHeight to be set first.
        int viewHeight = ScreenUtils.getAppScreenHeight() - defHeaderBackgroundHeight;
        //得到三个新的错误页面
        View emptyCover = ErrorHandlingUtils.resetRootViewHeight(R.layout.error_handling_empty, viewHeight);
        View errorCover = ErrorHandlingUtils.resetRootViewHeight(R.layout.error_handling_error, viewHeight);
        View failCover = ErrorHandlingUtils.resetRootViewHeight(R.layout.error_handling_fail, viewHeight);
        //重新注册覆盖页面
        listErrorHandling.registerCover(1, emptyCover);
        listErrorHandling.registerCover(0, errorCover);
        listErrorHandling.registerCover(2, failCover);
    }

    /**
     * 【配置章节目录列表】
     */
    private void setupPlanTaskList() {
        ivTaskList.setLayoutManager(new LinearLayoutManager(this));
        // With nested scrolling off, the enclosing NestedScrollView and the app bar handle
        // scrolling instead of the list.
        ivTaskList.setNestedScrollingEnabled(false);

        DGJReduceItemDecoration decor = new DGJReduceItemDecoration();
        ivTaskList.addItemDecoration(decor);

        ivTaskList.setAdapter(getChapterDetailListAdapter());
    }

    private CourseInterestChapterDetailListAdapter getChapterDetailListAdapter() {
        if (chapterDetailListAdapter == null) {
            chapterDetailListAdapter = new CourseInterestChapterDetailListAdapter();
            // Only the continue-study button is registered for child clicks, and the id check in
            // the listener still guards against any other view.
            chapterDetailListAdapter.addChildClickViewIds(R.id.iv_course_plan_task_continue_study_button);
            chapterDetailListAdapter.setOnItemChildClickListener(new OnPreventQuickItemChildClickListener() {
                @Override
                public void onNoDoubleItemChildClick(BaseQuickAdapter<?, ?> parent, View view, int position) {
                    if (view.getId() == R.id.iv_course_plan_task_continue_study_button) {
                        // The item is read through the adapter at click time, so it comes from the
                        // list set by the latest load.
                        ETCourseInterestChapter item = getChapterDetailListAdapter().getItem(position);
                        //跳转到课程学习页面
                        StartManager.actionStartCourseStudy(item.chapterId);
                    }
                }
            });
        }
        return chapterDetailListAdapter;
    }

    /**
     * 根据滚动距离获取透明度
     *
     * @param dist 滚动的视距移动的高度 从0 到 appbarContentScrollHeight 的值
     * @return 透明度
     */
    private float getAlphaForScroll(int dist) {
        int target = appbarContentScrollHeight;
        // With a range of 600, a distance of 150 gives 0.25, and 600 or more gives 1. While the
        // range is still 0, before the first measurement, any positive distance returns 1 without
        // dividing by zero.
        if (dist <= 0) return 0f;
        if (dist >= target) return 1f;
        return (float) (dist * (1 / (double) target));
    }

    /**
     * 根据滚动距离获取透明度
     *
     * @param dist 滚动的视距移动的高度 从0 到 appbarContentScrollHeight 的值
     * @return 透明度
     */
    private float getAlphaForScrollWhite(int dist) {
        // The white button uses half the range: with a range of 600 the target is 300, so a
        // distance of 150 gives 0.5 and 300 or more gives 0. While the range is 0, any positive
        // distance gives 0.
        int target = appbarContentScrollHeight / 2;
        if (dist <= 0) return 1f;
        if (dist >= target) return 0f;
        return (float) (1 - (dist * (1 / (double) target)));
    }

    private void modifyTitleStyleByIsLoading(boolean isLoading) {
        // During loading the black back button shows and the title is hidden. After a successful
        // load the white button and the title show, until scrolling changes the alphas.
        if (isLoading) {
            ivTitleBackButtonBlack.setAlpha(1f);
            ivTitleBackButtonWhite.setAlpha(0f);
            ivTitle.setVisibility(View.INVISIBLE);
        }else{
            ivTitleBackButtonBlack.setAlpha(0f);
            ivTitleBackButtonWhite.setAlpha(1f);
            ivTitle.setVisibility(View.VISIBLE);
        }
    }

    private void showLoadPage(){
        //加载页面
        modifyTitleStyleByIsLoading(true);
        // Code 3 is passed to the page handler before the request starts, and each response
        // callback then replaces that state.
        errorHandling.loadFail(null, 3);
        networkLoadCourseChapterDetail();
    }

    /**
     * 网络请求
     */
    private void networkLoadCourseChapterDetail() {
        ETRQCommonCourse requestBody = new ETRQCommonCourse();
        // The class, user and course are read from the managers on each call, so reloads from
        // onResume use whatever values they hold at that time.
        requestBody.classId = CourseManager.getInstance().getCurrentClassId();
        requestBody.userId = UserManager.getInstance().getCurrentUserId();
        requestBody.courseId = CourseManager.getInstance().getCurrentCourseId();
        Api.request(ApiService.getApiTraining().loadCourseInterestChapterDetail(HttpRequestUtils.body(requestBody)), this, null, new OnNetWorkResponse<ETInterestCourse>() {
            @Override
            public void onSuccess(ETInterestCourse data) {
                // A success response clears the page cover even when data is null; in that case
                // nothing else is updated.
                modifyTitleStyleByIsLoading(false);
                errorHandling.loadSuccess();
                if (data != null) {
                    loadDataLogic(data);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                // Fail and error responses show the page covers with codes 2 and 0, and leave the
                // header and the list as they were.
                errorHandling.loadFail(null, 2);
            }

            @Override
            public void onError(Throwable e, int code, String msg) {
                errorHandling.loadFail(null, 0);
            }
        });
    }

    /**
     * 处理数据逻辑
     * @param interestCourse 兴趣课程数据
     */
    private void loadDataLogic(ETInterestCourse interestCourse) {
        //判断是否学完课程
        if (CourseManager.getInstance().getCurrentCourseStudyStatus() == 3) {
            //如果是学完课程
            ivCourseCover2.setImageResource(R.drawable.ic_course_plan_task_header_finish_background);
        }else{
            ivCourseCover2.setImageResource(R.drawable.ic_course_interest_chapter_detail_header_background);
        }
        // The progress value is scaled by 100 and truncated by the cast, so "0.456" gives 45.
        int percent =(int)( Float.parseFloat(interestCourse.courseProgress) * 100);
        ivProgress.setProgress(percent);

        ivCoursePlanName.setText(EmptyUtils.ifNullOrEmpty(interestCourse.courseName));
        ivCoursePlanTime.setText("共"+interestCourse.classHourNum+"课时");
        ivCoursePlanMode.setText("上次学习：" + EmptyUtils.ifNullOrEmpty(interestCourse.lastStudyChapterName));
        //设置任务列表
        getChapterDetailListAdapter().setList(!EmptyUtils.isNull(interestCourse.courseChapterList) ? interestCourse.courseChapterList : new ArrayList<>());

        // This runs after the next layout pass, when the app bar's measured height and scroll
        // range reflect the new content. Reading them directly here could give outdated sizes.
        ivAppbar.post(new Runnable() {
            @Override
            public void run() {
                //得到可滑动距离
                appbarContentScrollHeight = ivAppbar.getTotalScrollRange();

                int appbarLayoutHeight = ivAppbar.getMeasuredHeight();
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) ivCourseCover2.getLayoutParams();
                layoutParams.height = appbarLayoutHeight;
                //让顶部背景跟appbar一样高
                defHeaderBackgroundHeight = appbarLayoutHeight;
                ivCourseCover2.setLayoutParams(layoutParams);

                // The covers are rebuilt only now, after the resting height is set, so their
                // height uses the measured header.
                resetErrorHandlingLayoutHeight();
                // A null or empty chapter list shows the empty cover with the hint set in
                // setupErrorHandling; otherwise the list cover is cleared.
                if (!EmptyUtils.isNotNull(interestCourse.courseChapterList) || interestCourse.courseChapterList.size() <= 0){
                    listErrorHandling.loadFail(null, 1);
                }else{
                    listErrorHandling.loadSuccess();
                }
            }
        });
    }

    /**
     * 根据滚动距离获取 Scale 尺寸
     *
     * @param dist 下拉的视距移动的高度 从0 到 maxdragHeight 的值
     * @param maxdragHeight 最大拖动高度
     * @return 缩放比例
     */
    private float getScaleForScroll(int dist, int maxdragHeight) {
        final float target = 1.5f;
        final float start = 1.0f;
        // The scale grows linearly from 1.0 to 1.5: with a maximum drag of 400, a pull of 200
        // gives 1.25, and 400 or more stays at 1.5.
        if (dist <= 0) return start;
        if (dist >= maxdragHeight) return target;
        return start + (float) (dist * ((target - start) / (double) maxdragHeight));
    }
}
