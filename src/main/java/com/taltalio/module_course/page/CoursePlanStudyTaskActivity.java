/*
 * Shows the study tasks of the current course plan. A collapsing header holds the plan name, task
 * count, learning mode, progress ring and last-studied task, and below it a list of tasks whose
 * continue button opens course study. onInit sets up the title bar, two error covers and the list,
 * and start() shows a cover and requests the plan detail using class, user and plan IDs from the
 * managers; each later onResume requests it again. On success loadDataLogic fills the header and
 * list, then measures the app bar after layout. Those measurements drive the parallax, zoom and
 * fade effects set in onListener and size the list's covers.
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
import com.blankj.utilcode.util.TimeUtils;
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
import com.taltalio.commonsdk.entity.ETErrorHandlingInfo;
import com.taltalio.commonsdk.entity.ETPlanCourse;
import com.taltalio.commonsdk.entity.ETPlanTask;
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
import com.taltalio.module_course.adapter.CoursePlanStudyTaskListAdapter;

import java.util.ArrayList;

/**
 * 课程计划任务
 */
@Route(path = "/course/CoursePlanTaskActivity")
public class CoursePlanStudyTaskActivity extends BaseActivity {
    @BindView(R2.id.header)
    ClassicsHeader header;
    @BindView(R2.id.iv_progress)
    CircleProgressBar ivProgress;
    @BindView(R2.id.iv_course_plan_name)
    TextView ivCoursePlanName;
    @BindView(R2.id.iv_course_plan_time)
    TextView ivCoursePlanTime;
    @BindView(R2.id.iv_course_plan_mode)
    TextView ivCoursePlanMode;
    @BindView(R2.id.iv_collapsing_toolbar)
    CollapsingToolbarLayout ivCollapsingToolbar;
    @BindView(R2.id.iv_appbar)
    AppBarLayout ivAppbar;
    @BindView(R2.id.iv_coordinator)
    CoordinatorLayout ivCoordinator;
    @BindView(R2.id.iv_refresh)
    SmartRefreshLayout ivRefresh;
    @BindView(R2.id.iv_title_background)
    View ivTitleBackground;
    @BindView(R2.id.iv_title_back_button_black)
    ImageView ivTitleBackButtonBlack;
    @BindView(R2.id.iv_title_back_button_white)
    ImageView ivTitleBackButtonWhite;
    @BindView(R2.id.iv_title)
    TextView ivTitle;
    @BindView(R2.id.iv_title_container)
    FrameLayout ivTitleContainer;
    @BindView(R2.id.iv_course_cover2)
    ImageView ivCourseCover2;
    @BindView(R2.id.iv_course_plan_finished_progress)
    TextView ivCoursePlanFinishedProgress;
    @BindView(R2.id.iv_task_list)
    RecyclerView ivTaskList;
    @BindView(R2.id.iv_scroll)
    NestedScrollView ivScroll;
    @BindView(R2.id.iv_course_plan_task_last_study)
    TextView ivCoursePlanTaskLastStudy;
    @BindView(R2.id.iv_content_container)
    ConstraintLayout ivContentContainer;

    private static final String TAG = "CoursePlanTaskActivity";
    /**
     * Built in setupTitle as 100 steps from white to #333333; the collapse listener picks a step
     * from the collapsed fraction, so it must exist before the app bar first reports an offset.
     */
    private ColorGradient gradient;
    /**
     * Full measured height of the app bar, set after each successful load; it is 0 until then, so
     * an early pull sizes the cover from the pull offset alone.
     */
    private int defHeaderBackgroundHeight = 0;//默认头部高度
    /**
     * App bar total scroll range, read after each load; it is the distance over which the title
     * background and black back button fade in.
     */
    private int appbarContentScrollHeight = 0;//头部内容的滚动高度
    /**
     * Lets onResume skip its reload the first time, since start() makes the first request through
     * showLoadPage.
     */
    private boolean isFirstLoad = true;
    private ErrorHandling<ETErrorHandlingInfo> errorHandling;//异常加载
    /**
     * Cover for the list area only (ivScroll); its covers are registered by
     * resetErrorHandlingLayoutHeight after the header has been measured.
     */
    private ErrorHandling<ETErrorHandlingInfo> listErrorHandling;//异常加载
    private CoursePlanStudyTaskListAdapter taskListAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_plan_task;
    }

    @Override
    protected void onInit() {
        // Order matters: setupErrorHandling must run before start(), because showLoadPage uses
        // errorHandling straight away.
        setupTitle();
        setupErrorHandling();
        setupPlanTaskList();
    }

    @Override
    protected void onListener() {
        // Both back buttons close the screen; only their alpha differs, so whichever one is
        // visible takes the tap.
        ivTitleBackButtonWhite.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                finish();
            }
        });
        ivTitleBackButtonBlack.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                finish();
            }
        });

        // While the refresh header is pulled down, the cover grows by half the pull offset and
        // zooms in. Example: with a default height of 600 and an offset of 80, the height becomes
        // 640.
        ivRefresh.setOnMultiListener(new SimpleMultiListener() {
            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {
                ViewGroup.LayoutParams lp = ivCourseCover2.getLayoutParams();
                lp.height = defHeaderBackgroundHeight + offset / 2;
                ivCourseCover2.setLayoutParams(lp);
                ivCourseCover2.setScaleX(getScaleForScroll(offset, extendHeight));
                ivCourseCover2.setScaleY(getScaleForScroll(offset, extendHeight));
            }
        });
        ivAppbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {// 折叠监听
                // count is the collapsed fraction, 0 to 1. AppBarLayout reports offsets from 0
                // down to minus the total scroll range, so the absolute value is used. Example: an
                // offset of -150 on a 300 range gives 0.5, which is gradient step 50.
                float count;
                if (verticalOffset == 0) {
                    count = (float) verticalOffset / appBarLayout.getTotalScrollRange();
                } else {
                    count = (float) Math.abs(verticalOffset) / appBarLayout.getTotalScrollRange();
                }
                // The cover moves up half as far as the bar does, giving a parallax effect.
                ivCourseCover2.setTranslationY(Math.round(verticalOffset * 0.5));
                ivTitle.setTextColor(gradient.getColor((int) (count * 100)));
                //对透明度重新设置，使其向上滚动时alpha值增加
                ivTitleBackButtonWhite.setAlpha(getAlphaForScrollWhite(Math.abs(verticalOffset)));
                // The black back button and the title background fade in across the full scroll
                // range, while the white button has already faded out by the halfway point.
                ivTitleBackButtonBlack.setAlpha(getAlphaForScroll(Math.abs(verticalOffset)));
                ivTitleBackground.setAlpha(getAlphaForScroll(Math.abs(verticalOffset)));
            }
        });
    }

    @Override
    protected void start() {
        showLoadPage();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first resume is skipped because start() has already requested the data; every later
        // resume reloads the detail without showing the loading cover again.
        if (isFirstLoad) {
            isFirstLoad = false;
        } else {
            //加载页面
            networkLoadCoursePlanTaskDetail();
        }
    }

    /**
     * 布置标题
     */
    protected void setupTitle() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .navigationBarColor(R.color.colorWhite)
                .transparentStatusBar()
                .init();

        // Step 0 is white and step 100 is #333333, so the title turns dark as the header
        // collapses.
        gradient = new ColorGradient(ResUtils.parseColor(R.color.colorWhite), ResUtils.parseColor(R.color.color333333), 100);//从左到右依次为：起始颜色，终点颜色，渐变个数
        StatusBarUtils.setTitleHeight(ivTitleContainer, this, false);
        // The collapsing toolbar stops collapsing at 44dp + 15dp + status bar height, so the title
        // bar area stays visible.
        ivCollapsingToolbar.setMinimumHeight((int) (ResUtils.parseDimen(R.dimen.dp_44) + ResUtils.parseDimen(R.dimen.dp_15) + StatusBarUtils.getStatusBarHeight(this)));
    }

    private void setupErrorHandling() {
        errorHandling = new ErrorHandling<>();
        // The whole-content cover reloads the page when tapped.
        errorHandling.setContainerView(ivContentContainer, new OnCommonErrorHandlingCallback() {
            @Override
            protected void onClickCommon(ImageView ivCoverImg, TextView ivCoverText) {
                showLoadPage();
            }
        });
        listErrorHandling = new ErrorHandling<>();
        // Tapping the list cover does nothing; its empty state shows a plain-text hint instead of
        // the default one.
        listErrorHandling.setContainerView(ivScroll, new OnCommonErrorHandlingCallback() {
            @Override
            protected void onClickCommon(ImageView ivCoverImg, TextView ivCoverText) {

            }

            @Override
            protected String onEmptyHint() {
                return "暂无计划任务";
            }
        });
    }

    //根据头部设置异常显示的高度
    private void resetErrorHandlingLayoutHeight() {
        // Sizes each list cover to the screen height minus the header height. Example: a 2000px
        // screen with a 600px header gives 1400px covers.
        int errorLayoutParentHeight = ScreenUtils.getAppScreenHeight() - defHeaderBackgroundHeight;
        View emptyView = ErrorHandlingUtils.resetRootViewHeight(R.layout.error_handling_empty, errorLayoutParentHeight);
        View errorView = ErrorHandlingUtils.resetRootViewHeight(R.layout.error_handling_error, errorLayoutParentHeight);
        View failView = ErrorHandlingUtils.resetRootViewHeight(R.layout.error_handling_fail, errorLayoutParentHeight);

        // Codes used here: 1 is the empty layout, 0 is the error layout and 2 is the fail layout.
        // loadDataLogic uses code 1 for an empty list.
        listErrorHandling.registerCover(1, emptyView);
        listErrorHandling.registerCover(0, errorView);
        listErrorHandling.registerCover(2, failView);
    }

    private void setupPlanTaskList() {
        ivTaskList.setLayoutManager(new LinearLayoutManager(this));
        // The list does no nested scrolling of its own; the surrounding ivScroll does the
        // scrolling.
        ivTaskList.setNestedScrollingEnabled(false);
        DGJReduceItemDecoration recycledViewDecoration = new DGJReduceItemDecoration();
        ivTaskList.addItemDecoration(recycledViewDecoration);
        ivTaskList.setAdapter(getTaskListAdapter());
    }

    private CoursePlanStudyTaskListAdapter getTaskListAdapter() {
        // The adapter is created once and reused; both setupPlanTaskList and loadDataLogic go
        // through this method.
        if (taskListAdapter == null) {
            taskListAdapter = new CoursePlanStudyTaskListAdapter();
            taskListAdapter.addChildClickViewIds(R.id.iv_course_plan_task_continue_study_button);
            taskListAdapter.setOnItemChildClickListener(new OnPreventQuickItemChildClickListener() {
                @Override
                public void onNoDoubleItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    if (view.getId() == R.id.iv_course_plan_task_continue_study_button) {
                        // Starts course study for the tapped item's objectId, with an empty string
                        // as the second argument.
                        StartManager.actionStartCourseStudy(taskListAdapter.getItem(position).objectId, "");
                    }
                }
            });
        }
        return taskListAdapter;
    }

    /**
     * 随着滑动的进行透明度0-1的改变
     *
     * @param offset 位移距离
     * @return 透明度
     */
    private float getAlphaForScroll(int offset) {
        // Returns 0 at rest and 1 once fully collapsed, rising in a straight line between the two.
        // Example: distance 300 and offset 150 give 0.5. While distance is still 0, any positive
        // offset returns 1, so no division by zero happens.
        int distance = appbarContentScrollHeight;
        if (offset <= 0) {
            return 0;
        } else if (offset >= distance) {
            return 1f;
        } else {
            return (float) (offset * (1.0 / distance));
        }
    }

    /**
     * 随着滑动的进行透明度1-0的改变
     *
     * @param offset 位移距离
     * @return 透明度
     */
    private float getAlphaForScrollWhite(int offset) {
        // The white button fades over half the scroll range. Example: a range of 300 gives a
        // distance of 150, so an offset of 75 returns 0.5, and any offset of 150 or more returns
        // 0.
        int distance = appbarContentScrollHeight / 2;
        if (offset <= 0) {
            return 1f;
        } else if (offset >= distance) {
            return 0;
        } else {
            return (float) (1f - offset * (1.0 / distance));
        }
    }

    private void modifyTitleStyleByIsLoading(boolean isLoading) {
        // While loading, the header image has no content, so the black back button shows and the
        // title is hidden. Once loaded, the white button sits over the cover and the title is
        // shown.
        if (isLoading) {
            ivTitleBackButtonBlack.setAlpha(1f);
            ivTitleBackButtonWhite.setAlpha(0f);
            ivTitle.setVisibility(View.INVISIBLE);
        } else {
            ivTitleBackButtonBlack.setAlpha(0f);
            ivTitleBackButtonWhite.setAlpha(1f);
            ivTitle.setVisibility(View.VISIBLE);
        }
    }

    //加载页面
    private void showLoadPage() {
        modifyTitleStyleByIsLoading(true);
        // Covers the content container with code 3 until the request's callback either clears it
        // or swaps in a failure code.
        errorHandling.loadFail(null, 3);
        networkLoadCoursePlanTaskDetail();
    }

    //网络加载页面数据
    private void networkLoadCoursePlanTaskDetail() {
        // The request carries the current class, user and plan IDs from the course and user
        // managers.
        ETRQCommonCourse requestInfo = new ETRQCommonCourse();
        requestInfo.classId = CourseManager.getInstance().getCurrentClassId();
        requestInfo.userId = UserManager.getInstance().getCurrentUserId();
        requestInfo.planId = CourseManager.getInstance().getCurrentPlanId();

        Api.request(ApiService.getApiTraining().loadCoursePlanTaskDetail(HttpRequestUtils.body(requestInfo)), this, null, new OnNetWorkResponse<ETPlanCourse>() {
            @Override
            public void onSuccess(ETPlanCourse data) {
                // A success clears the cover even when data is null; in that case the header and
                // list keep whatever they already showed.
                modifyTitleStyleByIsLoading(false);
                errorHandling.loadSuccess();
                if (data != null) {
                    loadDataLogic(data);
                }
            }

            @Override
            public void onFail(int resultCode, String resultMessage) {
                // A failure result shows cover code 2, and a thrown error shows cover code 0. Both
                // replace the content container, including on reloads from onResume.
                errorHandling.loadFail(null, 2);
            }

            @Override
            public void onError(Throwable error, int errorCode, String msg) {
                errorHandling.loadFail(null, 0);
            }
        });
    }

    private void loadDataLogic(ETPlanCourse data) {
        // The plan counts as finished once planEndTime, parsed as "yyyy-MM-dd HH:mm", is at or
        // before now; that picks the finished header background.
        boolean hasPlanIsFinished = TimeUtils.string2Millis(data.planEndTime, "yyyy-MM-dd HH:mm") - TimeUtils.getNowMills() <= 0;
        if (hasPlanIsFinished) {
            ivCourseCover2.setImageResource(R.drawable.ic_course_plan_task_header_finish_background);
        } else {
            ivCourseCover2.setImageResource(R.drawable.ic_course_plan_task_header_background);
        }

        // planProgress is a fraction given as text, scaled to a whole percent with truncation.
        // Example: "0.5" gives 50 and "0.999" gives 99.
        int percent = (int) (Float.parseFloat(data.planProgress) * 100);
        ivProgress.setProgress(percent);
        ivCoursePlanName.setText(EmptyUtils.ifNullOrEmpty(data.planName));
        ivCoursePlanTime.setText("共" + data.planTaskNum + "节");
        // Only values 0 and 1 set a mode label; any other value leaves the label's previous text.
        if (data.learningModel == 0) {
            ivCoursePlanMode.setText("当前模式：解锁模式");
        } else if (data.learningModel == 1) {
            ivCoursePlanMode.setText("当前模式：自由模式");
        }
        ivCoursePlanTaskLastStudy.setText("上次学习：" + EmptyUtils.ifNullOrEmpty(data.lastStudyTaskName));
        // The last-studied line is hidden when there is no task name.
        ivCoursePlanTaskLastStudy.setVisibility(EmptyUtils.isNullOrEmpty(data.lastStudyTaskName) ? View.GONE : View.VISIBLE);

        //添加提示item 开课时间
        ETPlanTask headerItem = new ETPlanTask();
        // A status of -1 marks the start-time row that goes at the top of the list.
        headerItem.taskStatus = -1;
        headerItem.taskName = "培训开始时间：" + EmptyUtils.ifNullOrEmpty(data.planStartTime);
        // The start-time row is added only to a non-empty list, so an empty plan stays empty and
        // later gets the empty cover. The insert changes data.planTaskList in place.
        if (EmptyUtils.isNotNull(data.planTaskList) && data.planTaskList.size() > 0) {
            data.planTaskList.add(0, headerItem);
        }

        getTaskListAdapter().setList(EmptyUtils.isNull(data.planTaskList) ? new ArrayList<>() : data.planTaskList);
        // Runs after layout so that the app bar's scroll range and measured height include the
        // newly set text and list.
        ivAppbar.post(new Runnable() {
            @Override
            public void run() {
                appbarContentScrollHeight = ivAppbar.getTotalScrollRange();//头部内容的滚动高度
                int appbarHeight = ivAppbar.getMeasuredHeight();//头部的整体高度
                ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) ivCourseCover2.getLayoutParams();
                lp.height = appbarHeight;
                // The measured height becomes the cover's resting height for pull-to-zoom and the
                // base for sizing the list covers. That is why resetErrorHandlingLayoutHeight runs
                // only after it is set.
                defHeaderBackgroundHeight = appbarHeight;

                ivCourseCover2.setLayoutParams(lp);
                resetErrorHandlingLayoutHeight();
                // A null or empty task list shows the empty cover, code 1; otherwise the list
                // cover is cleared.
                if (!EmptyUtils.isNotNull(data.planTaskList) || data.planTaskList.size() <= 0) {
                    listErrorHandling.loadFail(null, 1);
                } else {
                    listErrorHandling.loadSuccess();
                }
            }
        });
    }

    /**
     * 随着滑动的进行放大倍数的改变
     *
     * @param offset   位移距离
     * @param distance 刷新头部高度
     * @return 放大倍数
     */
    private float getScaleForScroll(int offset, int distance) {
        // The zoom goes from 1 at rest to 1.5 at the full extend height. Example: a distance of
        // 200 and an offset of 100 give 1.25. A distance of 0 with a positive offset returns 1.5,
        // with no division.
        if (offset <= 0) {
            return 1f;
        } else if (offset >= distance) {
            return 1.5f;
        } else {
            return 1f + (float) (offset * (0.5 / distance));
        }
    }
}
