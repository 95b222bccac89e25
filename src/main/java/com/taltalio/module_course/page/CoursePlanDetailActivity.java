/*
 * Shows the detail screen of one study plan: a collapsing header with cover, name, labels, stage
 * progress and key figures, three tabbed fragments, a bottom action button, and a slide-up panel
 * for choosing a class to enroll in. start() preloads the class list silently and loads the plan
 * detail behind a loading/error view. A successful detail load flows through loadLogic, which
 * fills the views, builds the tabs and calls setBottomButtonStyleByEnrollStatus. That method
 * stores the status in CourseManager, and bottomButtonClickLogic reads it back to decide between
 * opening the panel, enrolling in the chosen class or starting study. The enrollment deadline
 * drives a one-second countdown that switches the page to status 8 once it passes, and the contact
 * button goes through the CALL_PHONE permission before dialing the plan leader.
 */
package com.taltalio.module_course.page;

import android.Manifest;
import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.constant.TimeConstants;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.slidebar.DrawableBar;
import com.shizhefei.view.viewpager.SViewPager;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQCommonCourse;
import com.taltalio.commonsdk.base.BaseActivity;
import com.taltalio.commonsdk.cusView.BottomDialogContainer;
import com.taltalio.commonsdk.cusView.DGJGradientTextView;
import com.taltalio.commonsdk.cusView.PlanProgressView;
import com.taltalio.commonsdk.cusView.RoundTextView;
import com.taltalio.commonsdk.cusView.rvItemDecoration.DividerSpacingItemDecoration;
import com.taltalio.commonsdk.cusView.rvItemDecoration.GridSpacingItemDecoration;
import com.taltalio.commonsdk.dialog.DialogHint;
import com.taltalio.commonsdk.entity.ETClass;
import com.taltalio.commonsdk.entity.ETCommonIndicatorFragment;
import com.taltalio.commonsdk.entity.ETCourseLabel;
import com.taltalio.commonsdk.entity.ETErrorHandlingInfo;
import com.taltalio.commonsdk.entity.ETPlanCourse;
import com.taltalio.commonsdk.errorhandling.ErrorHandling;
import com.taltalio.commonsdk.image.ImageManager;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.listener.OnTransitionTextImgListener;
import com.taltalio.commonsdk.manager.CourseManager;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.commonsdk.manager.UserManager;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.other.OnCommonErrorHandlingCallback;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.util.ImageUrlUtils;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.commonsdk.util.StatusBarUtils;
import com.taltalio.commonsdk.util.ToastUtils;
import com.taltalio.module_course.R;
import com.taltalio.module_course.R2;
import com.taltalio.module_course.adapter.CourseDetailEnrollmentClassListAdapter;
import com.taltalio.module_course.adapter.CourseDetailTableListAdapter;
import com.taltalio.module_course.adapter.CoursePlanDetailLabelListAdapter;
import com.taltalio.module_course.page.fragment.CoursePlanCatalogFragment;
import com.taltalio.module_course.page.fragment.CoursePlanIntroductionFragment;
import com.taltalio.module_course.page.fragment.CoursePlanTeacherFragment;

import org.jetbrains.annotations.NotNull;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Reached through the router path given here; implementing EasyPermissions.PermissionCallbacks
 * lets the runtime phone-permission result come back into onPermissionsGranted and
 * onPermissionsDenied.
 */
@Route(path = "/course/PlanCourseDetailActivity")
public class CoursePlanDetailActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {
    private static final String TAG = "PlanCourseDetailActivity";
    /**
     * The views below are bound by ButterKnife from the layout returned by getLayoutId; their ids
     * come from R2 because annotation values inside a library module must be constants.
     */
    @BindView(R2.id.iv_refresh)
    SmartRefreshLayout ivRefresh;
    @BindView(R2.id.header)
    ClassicsHeader header;
    @BindView(R2.id.iv_page_container)
    ConstraintLayout ivPageContainer;
    @BindView(R2.id.iv_course_cover2)
    ImageView ivCourseCover2;
    @BindView(R2.id.iv_coordinator)
    CoordinatorLayout ivCoordinator;
    @BindView(R2.id.iv_viewpager)
    SViewPager ivViewpager;
    @BindView(R2.id.iv_indicator)
    FixedIndicatorView ivIndicator;
    @BindView(R2.id.iv_course_cover)
    ImageView ivCourseCover;
    @BindView(R2.id.iv_course_name)
    TextView ivCourseName;
    @BindView(R2.id.iv_remainder_sign_up_time)
    TextView ivRemainderSignUpTime;
    @BindView(R2.id.iv_sign_up_time)
    RoundTextView ivSignUpTime;
    @BindView(R2.id.iv_training_time)
    TextView ivTrainingTime;
    @BindView(R2.id.iv_course_label_list)
    RecyclerView ivCourseLabelList;
    @BindView(R2.id.iv_course_student_number)
    TextView ivCourseStudentNumber;
    @BindView(R2.id.iv_course_teacher_name)
    TextView ivCourseTeacherName;
    @BindView(R2.id.iv_course_function_container)
    LinearLayout ivCourseFunctionContainer;
    @BindView(R2.id.iv_select_class_container)
    BottomDialogContainer ivSelectClassContainer;
    @BindView(R2.id.iv_select_class_list)
    RecyclerView ivSelectClassList;
    @BindView(R2.id.iv_select_class_close_button)
    ImageView ivSelectClassCloseButton;
    @BindView(R2.id.iv_select_class_container2)
    LinearLayout ivSelectClassContainer2;
    @BindView(R2.id.iv_select_class_scroll)
    NestedScrollView ivSelectClassScroll;
    @BindView(R2.id.iv_bottom_button)
    DGJGradientTextView ivBottomButton;
    @BindView(R2.id.iv_title_container)
    FrameLayout ivTitleContainer;
    @BindView(R2.id.iv_title_back_button_white)
    ImageView ivTitleBackButtonWhite;
    @BindView(R2.id.iv_title)
    TextView ivTitle;
    @BindView(R2.id.iv_title_back_button_black)
    ImageView ivTitleBackButtonBlack;
    @BindView(R2.id.iv_title_background)
    View ivTitleBackground;
    @BindView(R2.id.iv_contact_button)
    TextView ivContactButton;
    @BindView(R2.id.iv_function_rw)
    TextView ivFunctionRw;
    @BindView(R2.id.iv_function_xxms)
    TextView ivFunctionXxms;
    @BindView(R2.id.iv_function_zlsl)
    TextView ivFunctionZlsl;
    @BindView(R2.id.iv_function_jhzt)
    TextView ivFunctionJhzt;
    @BindView(R2.id.iv_tran_baffle)
    View ivTranBaffle;
    @BindView(R2.id.iv_select_class_title_container)
    RelativeLayout ivSelectClassTitleContainer;
    @BindView(R2.id.iv_plan_progress_arrow)
    ImageView ivPlanProgressArrow;
    @BindView(R2.id.iv_progress_text_1)
    TextView ivProgressText1;
    @BindView(R2.id.iv_progress_text_2)
    TextView ivProgressText2;
    @BindView(R2.id.iv_progress_text_3)
    TextView ivProgressText3;
    @BindView(R2.id.iv_progress_text_4)
    TextView ivProgressText4;
    @BindView(R2.id.iv_placeholder_view_1)
    View ivPlaceholderView1;
    @BindView(R2.id.iv_placeholder_view_2)
    View ivPlaceholderView2;
    @BindView(R2.id.iv_placeholder_view_3)
    View ivPlaceholderView3;
    @BindView(R2.id.iv_progress)
    PlanProgressView ivProgress;
    @BindView(R2.id.iv_split_line)
    View ivSplitLine;
    @BindView(R2.id.iv_placeholder_view_4)
    View ivPlaceholderView4;
    @BindView(R2.id.iv_appbar)
    AppBarLayout ivAppbar;
    @BindView(R2.id.iv_collapsing_toolbar)
    CollapsingToolbarLayout ivCollapsingToolbar;

    private int errorHandlingHeight = 0;//加载失败页面高度
    private int defHeaderBackgroundHeight = 0;//封面的高度
    private boolean isShowEnrollmentClass = false;//是否展示选择班级列表
    /**
     * True from just before an open or close animation starts until it ends;
     * showEnrollmentClassList returns early while it is set, so a second tap cannot start a
     * competing animation or flip isShowEnrollmentClass twice.
     */
    private boolean isEnrollmentClassAnimating = false;
    private int selectClassListContainerHeight = 0;//选择班级列表容器高度
    private int bottomButtonHeight = 0;//底部按钮高度
    private int screenHeight = 0;//屏幕的高度
    private int minSelectClassListContainerHeight = 0;//选择班级列表容器的最小高度
    private final int PR_CALL_PHONE = 202;
    private CoursePlanDetailLabelListAdapter courseLabelListAdapter;//课程标签列表适配器
    private CourseDetailEnrollmentClassListAdapter enrollmentClassListAdapter;//选择班级列表适配器
    /**
     * Total scroll range of the app bar, filled in by measureAppbarScrollRange after the data is
     * laid out and 0 until then. The alpha helpers use it as the distance over which the title
     * fades in, and half of it for the white back button.
     */
    private int appbarContentScrollHeight;
    /**
     * Last plan detail delivered by the first-load request; permissionsRequestAfter reads the
     * leader phone from it and does nothing while it is still null.
     */
    private ETPlanCourse currentCoursePlanInfo = null;
    private CourseDetailTableListAdapter indicatorPagerAdapter;
    private IndicatorViewPager indicatorViewPager;
    private ErrorHandling<ETErrorHandlingInfo> loadingErrorHandling;
    private String courseRegisterEndTime;//报名截至时间
    /**
     * Lets onResume tell the first resume from later ones; only later resumes re-fetch the plan
     * detail.
     */
    private boolean isFirstLoad = true;
    /**
     * Handle of the running countdown subscription, set in onSubscribe. startSignUpTimer starts a
     * new timer only when this is null or disposed, and any status other than 2 or 6 disposes it.
     */
    private Disposable signUpTimerDisposable;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_plan_detail_new;
    }

    @Override
    protected void onInit() {

        setupErrorHandling();

        setupTitle();

        setupProgress();

        setupCourseLabelList();

        setupSelectClassList();

        // initParameters and measureViewHeight read the measured heights of the bottom button,
        // title and indicator; these values feed the class-panel sizing and
        // getErrorHandlingHeight.
        initParameters();

        measureViewHeight();

    }

    /**
     * Spreads the four placeholder views evenly across the progress row by giving each one a left
     * margin. pnMargin is the first offset (8dp + 32dp), and pn2Margin is the step: the width left
     * after four 15dp gaps and two pnMargin ends, split into three intervals. Example on a 1080px
     * screen at density 3 with dp_15 = 45px: pnMargin = 24 + 96 = 120 and pn2Margin = (1080 - 180
     * - 240) / 3 = 220, giving margins 120, 340, 560 and 780.
     */
    private void setupProgress() {
        int pnMargin = ConvertUtils.dp2px(8) + ConvertUtils.dp2px(32);
        int pn2Margin = (int) ((ScreenUtils.getAppScreenWidth() - ResUtils.parseDimen(R.dimen.dp_15) * 4 - pnMargin * 2) / 3);
        // The loop index i is also the multiplier of pn2Margin, so placeholder i + 1 is shifted i
        // steps to the right of the first one.
        for (int i = 0; i < 4; i++) {
            switch (i) {
                case 0:
                    ConstraintLayout.LayoutParams pnLp = (ConstraintLayout.LayoutParams) ivPlaceholderView1.getLayoutParams();
                    pnLp.leftMargin = i * pn2Margin + pnMargin;
                    ivPlaceholderView1.setLayoutParams(pnLp);
                    break;
                case 1:
                    ConstraintLayout.LayoutParams pnLp2 = (ConstraintLayout.LayoutParams) ivPlaceholderView2.getLayoutParams();
                    pnLp2.leftMargin = i * pn2Margin + pnMargin;
                    ivPlaceholderView2.setLayoutParams(pnLp2);
                    break;
                case 2:
                    ConstraintLayout.LayoutParams pnLp3 = (ConstraintLayout.LayoutParams) ivPlaceholderView3.getLayoutParams();
                    pnLp3.leftMargin = i * pn2Margin + pnMargin;
                    ivPlaceholderView3.setLayoutParams(pnLp3);
                    break;
                case 3:
                    ConstraintLayout.LayoutParams pLp4 = (ConstraintLayout.LayoutParams) ivPlaceholderView4.getLayoutParams();
                    pLp4.leftMargin = i * pn2Margin + pnMargin;
                    ivPlaceholderView4.setLayoutParams(pLp4);
                    break;

            }

        }
    }

    /**
     * Creates the loading/error view over ivPageContainer; loadPageForFirst and the detail request
     * then drive its state through loadFail and loadSuccess.
     */
    private void setupErrorHandling() {
        loadingErrorHandling = new ErrorHandling<>();
        // A retry tap on the error view reruns loadPageForFirst, which shows the loading state
        // again and repeats the detail request without leaving the page.
        loadingErrorHandling.setContainerView(ivPageContainer, new OnCommonErrorHandlingCallback() {
            @Override
            protected void onClickCommon(ImageView icon, TextView name) {
                loadPageForFirst();
            }
        });
    }


    @Override
    protected void onListener() {

        // A call is placed only after the CALL_PHONE check in permissionsRequest and the
        // confirmation dialog in permissionsRequestAfter.
        ivContactButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                //拨打电话
                permissionsRequest();
            }
        });


        // All three close paths, this container callback, the baffle and the close button, call
        // the same toggle, showEnrollmentClassList. It hides the panel when isShowEnrollmentClass
        // is true and ignores the call while an animation runs.
        ivSelectClassContainer.setOnCusContainerCallback(new BottomDialogContainer.OnCusContainerCallback() {
            @Override
            public void close() {
                showEnrollmentClassList();
            }
        });


        // The list inside the panel has nested scrolling disabled, so vertical scrolling happens
        // in this NestedScrollView; its current offset is passed to the BottomDialogContainer on
        // every change.
        ivSelectClassScroll.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                ivSelectClassContainer.setChildScrollY(scrollY);

            }
        });

        // verticalOffset is 0 with the app bar fully expanded and becomes more negative as it
        // collapses, down to minus the total scroll range.
        ivAppbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                Log.d(TAG, "onOffsetChanged: " + verticalOffset);

                if (verticalOffset != 0) {
                    Math.abs(verticalOffset);
                    appBarLayout.getTotalScrollRange();
                }

                // Moves the cover at half the scroll speed for a parallax effect; at offset -200
                // the cover shifts up by 100px while the content moves 200px.
                ivCourseCover2.setTranslationY(Math.round(verticalOffset * 0.5));

                // The title, black back button and title background fade in together over the
                // whole scroll range, while the white back button fades out over the first half;
                // with a range of 600 and offset -150, the first three get alpha 0.25 and the
                // white button 0.5.
                ivTitle.setAlpha(getAlphaForScroll(Math.abs(verticalOffset)));
                ivTitleBackButtonWhite.setAlpha(getAlphaForScrollWhite(Math.abs(verticalOffset)));
                ivTitleBackButtonBlack.setAlpha(getAlphaForScroll(Math.abs(verticalOffset)));
                ivTitleBackground.setAlpha(getAlphaForScroll(Math.abs(verticalOffset)));
            }
        });

        ivTitleBackButtonWhite.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                finishPage();
            }
        });

        ivTitleBackButtonBlack.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                finishPage();
            }
        });

        // Pulling the refresh header stretches and enlarges the cover instead of only revealing
        // space above it.
        ivRefresh.setOnMultiListener(new SimpleMultiListener() {

            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {// 拖动布局的百分比：percent， 偏移量：offset， 刷新的时的布局高度：headerHeight， 和拖动的最大值：maxDragHeight

                Log.d(TAG, "onHeaderMoving: offset = " + offset + " isDragging = " + isDragging + " headerHeight = " + headerHeight + " maxDragHeight = " + maxDragHeight);

                ViewGroup.LayoutParams layoutParams = ivCourseCover2.getLayoutParams();
                // Height grows by half the pull distance from the base captured in setupTitle;
                // with a base of 600px and offset 100, the cover becomes 650px tall and, if
                // maxDragHeight is 400, is scaled to 1.125 on both axes.
                layoutParams.height = defHeaderBackgroundHeight + (offset / 2);
                ivCourseCover2.setLayoutParams(layoutParams);
                ivCourseCover2.setScaleX(getScaleForScroll(offset, maxDragHeight));
                ivCourseCover2.setScaleY(getScaleForScroll(offset, maxDragHeight));

            }
        });

        // The action depends on the status last stored by setBottomButtonStyleByEnrollStatus, not
        // on the button text.
        ivBottomButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                bottomButtonClickLogic();
            }
        });

        // The baffle is made visible as the panel opens and hidden as it closes, so a tap on it
        // toggles the open panel shut.
        ivTranBaffle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEnrollmentClassList();
            }
        });

        ivSelectClassCloseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEnrollmentClassList();
            }
        });


    }

    @Override
    protected void start() {

        // Preloads the class list with isAutoShow false, so its result only fills the adapter and
        // sizes the panel, without opening it or showing toasts; bottomButtonClickLogic can then
        // open the panel without another request.
        networkLoadEnrollmentClass(false);

        // The detail load and the class-list load are independent requests; neither waits for the
        // other.
        loadPageForFirst();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first resume only clears the flag. Every later resume re-fetches the plan detail,
        // but applies only the enrollment status to the bottom button and countdown.
        if (isFirstLoad) {
            isFirstLoad = false;
        } else {
            networkLoadCoursePlanDetailResume();
        }
    }

    /**
     * Before data arrives the cover is empty, so the black back button is shown; the success
     * handler swaps in the white one over the cover.
     */
    private void loadPageForFirst() {
        //隐藏标题白色的返回键
        ivTitleBackButtonWhite.setAlpha(0);
        //显示标题黑色的返回键
        ivTitleBackButtonBlack.setAlpha(1);

        //初始状态为加载中
        loadingErrorHandling.loadFail(null, 3);

        networkLoadCoursePlanDetail();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to EasyPermissions, which then calls onPermissionsGranted or
        // onPermissionsDenied and, on a grant, re-invokes the method annotated with the matching
        // request code.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);

    }

    /**
     * 测量appbar滚动的距离主要是toolbar和cover的高度差
     */
    private void measureAppbarScrollRange() {
        // Posted so the range is read after the next layout pass, once loadLogic has filled the
        // header texts and labels that affect the app bar height. Until this runs the field keeps
        // its earlier value, 0 on first load, so any scroll gives full alpha to the fading title
        // views and zero to the white button.
        ivAppbar.post(new Runnable() {
            @Override
            public void run() {
                appbarContentScrollHeight = ivAppbar.getTotalScrollRange();
                Log.d(TAG, "appbarHeight2: " + ivAppbar.getMeasuredHeight());
                Log.d(TAG, "滚动内容高度: " + ivAppbar.getTotalScrollRange());
            }
        });
    }

    /**
     * 处理标题栏
     */
    private void setupTitle() {
        // The status bar is made transparent so the cover can draw behind it, with dark icons
        // requested for both system bars.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)//状态栏颜色根据页面背景颜色深浅来处理 可以自动修改为深色或亮色状态栏
                .navigationBarDarkIcon(true)//底部导航栏图标 可以自动修改为深色或亮色导航栏
                .navigationBarColor(R.color.colorWhite)//底部导航栏颜色
                .transparentStatusBar()//透明状态栏
                .init();


        // defHeaderBackgroundHeight is read at the end of this method, after these adjustments, so
        // the base height used while pulling to refresh matches the cover as resized here. The
        // collapsing toolbar's minimum height of status bar plus 44dp is where collapsing stops,
        // which keeps the title row visible.
        StatusBarUtils.setTitleHeight(ivCourseCover, this, false);
        StatusBarUtils.setTitleHeight(ivCourseCover2, this, false);
        StatusBarUtils.setTitleHeight(ivTitleContainer, this, false);
        //设置最小高度为状态栏高度+标题栏高度
        ivCollapsingToolbar.setMinimumHeight((int) (StatusBarUtils.getStatusBarHeight(this) + ResUtils.parseDimen(R.dimen.dp_44)));
        //计算出cover的高度
        defHeaderBackgroundHeight = SizeUtils.getMeasuredHeight(ivCourseCover2);
    }

    /**
     * 处理indicator和viewpager
     */
    private void setupIndicatorViewPager() {
        // loadLogic calls this on every successful first-load request, including retries from the
        // error view, and each call builds a new fragment list and adapter.
        List<ETCommonIndicatorFragment> list = new ArrayList<>();
        // 添加项 0
        list.add(new ETCommonIndicatorFragment("计划介绍", new CoursePlanIntroductionFragment()));
        // 添加项 1
        list.add(new ETCommonIndicatorFragment("计划大纲", new CoursePlanCatalogFragment()));
        // 添加项 2
        list.add(new ETCommonIndicatorFragment("师资展示", new CoursePlanTeacherFragment()));

        // Draws the red indicator drawable under the selected tab.
        DrawableBar drawableBar = new DrawableBar(this, R.drawable.ic_table_indicator_red);
        ivIndicator.setScrollBar(drawableBar);

        ivViewpager.setCanScroll(true);
        // The offscreen limit equals the tab count, so all three fragments stay alive while the
        // user switches tabs.
        ivViewpager.setOffscreenPageLimit(list.size());//Fragment缓存
        indicatorPagerAdapter = new CourseDetailTableListAdapter(this, getSupportFragmentManager(), list);

        // Selected tab text takes the red accent color and the other tabs the grey, the same pair
        // used for the progress stage texts.
        ivIndicator.setOnTransitionListener(new OnTransitionTextImgListener().setColor(ResUtils.parseColor(R.color.colorFC3F33), ResUtils.parseColor(R.color.color888888)));
        indicatorViewPager = new IndicatorViewPager(ivIndicator, ivViewpager);
        indicatorViewPager.setAdapter(indicatorPagerAdapter);
    }


    /**
     * 测量页面控件的大小
     */
    private void measureViewHeight() {

        // Uses locals named like the fields bottomButtonHeight and screenHeight, and writes only
        // errorHandlingHeight. It is the full screen height, not the app height used in
        // initParameters, minus the title, tab indicator, bottom button and countdown line; for
        // example 2000 - 200 - 130 - 150 - 60 = 1460px.
        int titleHeight = SizeUtils.getMeasuredHeight(ivTitleContainer);
        int indicatorHeight = SizeUtils.getMeasuredHeight(ivIndicator);
        int bottomButtonHeight = SizeUtils.getMeasuredHeight(ivBottomButton);
        int signUpTimeHeight = SizeUtils.getMeasuredHeight(ivRemainderSignUpTime);
        int screenHeight = ScreenUtils.getScreenHeight();
        errorHandlingHeight = screenHeight - titleHeight - indicatorHeight - bottomButtonHeight - signUpTimeHeight;
    }

    /**
     * 初始化参数
     */
    private void initParameters() {

        // 413dp is the smallest height the class panel gets; measureSelectClassListContainerHeight
        // raises shorter measurements to it and derives the maximum from screenHeight and
        // bottomButtonHeight read here.
        minSelectClassListContainerHeight = ConvertUtils.dp2px(413);

        bottomButtonHeight = SizeUtils.getMeasuredHeight(ivBottomButton);

        screenHeight = ScreenUtils.getAppScreenHeight();
    }

    /**
     * Maps a scroll distance linearly to 0..1 over appbarContentScrollHeight, clamping at both
     * ends; with a range of 600, distances 0, 300 and 800 give 0, 0.5 and 1.
     */
    private float getAlphaForScroll(int distance) {
        int maxDistance = appbarContentScrollHeight;
        //先计算比例
        float alpha = 0;
        if (distance <= 0) {
            alpha = 0;
        } else if (distance >= maxDistance) {
            alpha = 1;
        } else {
            double temp = distance * (1 / (double) maxDistance);
            alpha = (float) temp;
        }
        return alpha;
    }

    /**
     * Scale runs linearly from 1 with no pull to 1.5 at maxDistance and stays at 1.5 beyond it;
     * offset 200 with maxDistance 400 gives 1.25.
     */
    private float getScaleForScroll(int distance, int maxDistance) {
        //先计算比例
        float scale = 1;
        if (distance <= 0) {
            scale = 1f;
        } else if (distance >= maxDistance) {
            scale = 1.5f;
        } else {
            double temp = distance * (0.5 / (double) maxDistance);
            scale = 1f + (float) temp;
        }
        return scale;
    }

    /**
     * Inverse of getAlphaForScroll over half the range: the white button is fully opaque when the
     * bar is expanded and fully gone once it has scrolled halfway; with a range of 600, distance
     * 150 gives 1 - 150/300 = 0.5.
     */
    private float getAlphaForScrollWhite(int distance) {
        int maxDistance = appbarContentScrollHeight / 2;
        //先计算比例
        float alpha = 0;
        if (distance <= 0) {
            alpha = 1;
        } else if (distance >= maxDistance) {
            alpha = 0f;
        } else {
            double temp = distance * (1 / (double) maxDistance);
            alpha = (float) (1 - temp);
        }
        return alpha;
    }


    /**
     * Returns 0 until measureViewHeight has run in onInit.
     */
    public int getErrorHandlingHeight() {
        return errorHandlingHeight;
    }

    private void finishPage() {
        finish();
    }

    /****************************************课程标签列表处理**************************************/

    /**
     * 设置课程标签列表
     */
    private void setupCourseLabelList() {
        // Labels are laid out in a single horizontally scrolling row.
        ivCourseLabelList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        DividerSpacingItemDecoration dividerSpacingItemDecoration = new DividerSpacingItemDecoration((int) ResUtils.parseDimen(R.dimen.dp_5), 0, (int) ResUtils.parseDimen(R.dimen.dp_15), true);
        ivCourseLabelList.addItemDecoration(dividerSpacingItemDecoration);
        ivCourseLabelList.setAdapter(getCourseLabelListAdapter());
    }

    /**
     * Created lazily so setupCourseLabelList and setCourseLabelListData share one adapter
     * instance.
     */
    private CoursePlanDetailLabelListAdapter getCourseLabelListAdapter() {
        if (EmptyUtils.isNull(courseLabelListAdapter)) {
            courseLabelListAdapter = new CoursePlanDetailLabelListAdapter(R.layout.item_course_label);
        }
        return courseLabelListAdapter;
    }

    /**
     * Null or empty labels hide the row instead of showing an empty strip; in that case the
     * adapter keeps its previous items.
     */
    private void setCourseLabelListData(List<ETCourseLabel> courseLabels) {
        if (EmptyUtils.isNull(courseLabels) || courseLabels.size() == 0) {
            ivCourseLabelList.setVisibility(View.GONE);
        } else {
            ivCourseLabelList.setVisibility(View.VISIBLE);
            getCourseLabelListAdapter().setList(courseLabels);
        }
    }

    /****************************************联网加载该学习计划详情**************************************/

    private void networkLoadCoursePlanDetail() {

        // The user id and plan id are read from the UserManager and CourseManager singletons, so
        // CourseManager must already hold the plan id when this runs.
        ETRQCommonCourse rProgram = new ETRQCommonCourse();
        rProgram.userId = UserManager.getInstance().getCurrentUserId();
        rProgram.planId = CourseManager.getInstance().getCurrentPlanId();

        // Unlike the enroll request, no loading dialog is passed here; the error view, set to
        // loading by loadPageForFirst, covers the wait.
        Api.request(ApiService.getApiTraining().loadCoursePlanDetail(HttpRequestUtils.body(rProgram)), this, null, new OnNetWorkResponse<ETPlanCourse>() {
            @Override
            public void onSuccess(@Nullable ETPlanCourse data) {
                //显示标题白色的返回键
                ivTitleBackButtonWhite.setAlpha(1);
                //隐藏标题黑色的返回键
                ivTitleBackButtonBlack.setAlpha(0);

                // The page is marked loaded even when data is null; the views then keep their
                // layout defaults and no tabs are built.
                loadingErrorHandling.loadSuccess();

                if (data != null) {
                    loadLogic(data);
                }

            }

            @Override
            public void onFail(int code, @NotNull String msg) {
                // onFail and onError both hand the code and message to the error view and differ
                // only in the type code passed, and both leave the retry path to loadPageForFirst.
                loadingErrorHandling.loadFail(new ETErrorHandlingInfo(code, msg), 2);
            }

            @Override
            public void onError(Throwable e, int code, String msg) {
                loadingErrorHandling.loadFail(new ETErrorHandlingInfo(code, msg), 0);
            }
        });

    }


    /**
     * 再次进入页面更新状态
     */
    private void networkLoadCoursePlanDetailResume() {

        // Same request as networkLoadCoursePlanDetail, but failures are ignored, so a background
        // refresh never replaces a loaded page with the error view.
        ETRQCommonCourse rProgram = new ETRQCommonCourse();
        rProgram.userId = UserManager.getInstance().getCurrentUserId();
        rProgram.planId = CourseManager.getInstance().getCurrentPlanId();

        Api.request(ApiService.getApiTraining().loadCoursePlanDetail(HttpRequestUtils.body(rProgram)), this, null, new OnNetWorkResponse<ETPlanCourse>() {
            @Override
            public void onSuccess(@Nullable ETPlanCourse data) {


                // Only the enrollment status changes on resume; the names, labels, progress and
                // tabs keep their values from the first load.
                if (data != null) {
                    setBottomButtonStyleByEnrollStatus(data.enrollStatus);
                }

            }

            @Override
            public void onFail(int code, @NotNull String msg) {

            }

            @Override
            public void onError(Throwable e, int code, String msg) {
            }
        });

    }

    /** The remaining sign-up time (a duration in ms) as days, hours, minutes and seconds. */
    private static String remainder(long millis) {
        // Splits whole seconds into days, hours within the day, minutes and seconds, each padded
        // to two digits. Example: 90,061,000 ms is 90,061 s, giving 1 day, 1 hour, 1 minute and 1
        // second, rendered as 01天01小时01分01秒. Locale.ROOT keeps the digits Western whatever the
        // device locale.
        long seconds = millis / 1000;
        return String.format(Locale.ROOT, "%02d天%02d小时%02d分%02d秒", seconds / 86400, seconds / 3600 % 24, seconds / 60 % 60, seconds % 60);
    }

    /**
     * The guard keeps repeated status updates of 2 or 6, such as from loadLogic and then onResume,
     * from stacking several timers.
     */
    private void startSignUpTimer() {
        if (signUpTimerDisposable == null || signUpTimerDisposable.isDisposed()) {

            ivRemainderSignUpTime.setVisibility(View.VISIBLE);

            //判断时间距离还多久
            long signUpRemainderTime = TimeUtils.getTimeSpan(courseRegisterEndTime, TimeUtils.getNowString(), TimeUtils.getSafeDateFormat("yyyy-MM-dd HH:mm:ss"), TimeConstants.MSEC);
            // The remaining time is the end time minus now, in milliseconds, with both parsed by
            // the yyyy-MM-dd HH:mm:ss pattern, so courseRegisterEndTime must use that form; the
            // text is set once here so it shows before the first one-second tick.
            ivRemainderSignUpTime.setText(new StringBuilder().append("剩余报名时间：").append(remainder(signUpRemainderTime)));
            // Ticks every second on the io scheduler with results delivered on the main thread,
            // where the text view is updated; AutoDispose ends the subscription when the activity
            // reaches ON_DESTROY.
            Observable.interval(1, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                    .subscribe(new Observer<Long>() {
                        @Override
                        public void onSubscribe(@NotNull Disposable d) {
                            signUpTimerDisposable = d;
                        }

                        @Override
                        public void onNext(Long aLong) {
                            // Recomputed from the clock on every tick rather than decremented, so
                            // a late tick does not make the countdown drift.
                            long signUpRemainderTime = TimeUtils.getTimeSpan(courseRegisterEndTime, TimeUtils.getNowString(), TimeUtils.getSafeDateFormat("yyyy-MM-dd HH:mm:ss"), TimeConstants.MSEC);
                            ivRemainderSignUpTime.setText(new StringBuilder().append("剩余报名时间：").append(remainder(signUpRemainderTime)));

                            // Once the deadline has passed, the timer stops itself and the page
                            // switches to status 8, which also stores 8 in CourseManager so the
                            // bottom button no longer opens the class panel.
                            if (signUpRemainderTime < 0) {
                                signUpTimerDisposable.dispose();
                                //此时结束需要变更状态
                                setBottomButtonStyleByEnrollStatus(8);
                            }
                        }

                        @Override
                        public void onError(@NotNull Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }

    }

    /****************************************加载逻辑**************************************/

    private void loadLogic(ETPlanCourse data) {

        // The plan is kept for the phone dialog, and the end time for the countdown started by
        // setBottomButtonStyleByEnrollStatus further down, so both must be set before that call.
        currentCoursePlanInfo = data;

        courseRegisterEndTime = data.registerEndTime;

        //设置为当前选择的班级id
        CourseManager.getInstance().setCurrentClassId(data.classId);
        ImageManager.getInstance().displayImageDGJ(this, ImageUrlUtils.parseImageUrl(data.planImg), ivCourseCover2);
        ivCourseName.setText(EmptyUtils.ifNullOrEmpty(data.planName));
        ivTitle.setText(EmptyUtils.ifNullOrEmpty(data.planName));
        ivTrainingTime.setText(new StringBuilder().append("培训周期：").append(EmptyUtils.ifNullOrEmpty(data.planCycle)));

        ivCourseLabelList.setVisibility(EmptyUtils.isNotNull(data.labelVoList) && data.labelVoList.size() > 0 ? View.VISIBLE : View.GONE);
        setCourseLabelListData(EmptyUtils.isNull(data.labelVoList) ? new ArrayList<ETCourseLabel>() : data.labelVoList);

        ivCourseStudentNumber.setText(new StringBuilder().append("您将和").append(data.joinPlanNum).append("人一起学习"));
        ivCourseTeacherName.setText(new StringBuilder().append("负责人：").append(EmptyUtils.ifNullOrEmpty(data.planLeader)));

        // Appending "" turns the counts into strings; passing the raw int would select
        // setText(int), which treats the value as a string resource id.
        ivFunctionRw.setText(data.taskNum + "");
        // learningModel and planStatus are mapped to labels by the parse helpers at the bottom;
        // unknown codes show an empty string.
        ivFunctionXxms.setText(parsePlanStudyModel(data.learningModel));
        ivFunctionZlsl.setText(data.resourceNum + "");
        ivFunctionJhzt.setText(parsePlanStatus(data.planStatus));

        // parsePlanProgress iterates stageMap directly, so it expects a non-null map.
        parsePlanProgress(data.stageMap);

        setBottomButtonStyleByEnrollStatus(data.enrollStatus);

        setupIndicatorViewPager();

        measureAppbarScrollRange();

    }

    /**
     * 解析进度并显示
     */
    private void parsePlanProgress(Map<String, String> stageMap) {
        // Keys are concatenated into the status code and values into the description, both in the
        // map's iteration order, so the two stay aligned. Example: entries "2" → "a" and "3" → "b"
        // give status "23" and text "a\nb"; a single entry "1" → "x" gives "1" and "x". An empty
        // map gives empty strings, which fall to the default styling and hide the description.
        StringBuilder stageStatus = new StringBuilder();
        stageStatus.append("");

        for (String key : stageMap.keySet()) {
            stageStatus.append(key);
        }

        int stageStart = 0;
        StringBuilder movingStatus = new StringBuilder();
        movingStatus.append("");

        for (String value : stageMap.values()) {
            movingStatus.append(value);
            // The newline goes only between values, never after the last one.
            if (stageStart != stageMap.size() - 1) {
                movingStatus.append("\n");
            }
            stageStart++;
        }

        String statusText = movingStatus.toString();
        String status = stageStatus.toString();

        modifyProgressDesView(status, statusText);

        modifyProgressView(status);

    }

    /**
     * 修改进度的显示样式
     */
    private void modifyProgressView(String status) {

        // The progress view receives the same combined code used for the text colors below.
        ivProgress.setStatus(status);

        // Each single code highlights its own stage text in red; "23" highlights stages 2 and 3
        // together, and any other code, including the empty string, falls back to highlighting
        // stage 1.
        switch (status) {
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
            case "23":
                ivProgressText1.setTextColor(ResUtils.parseColor(R.color.color888888));
                ivProgressText2.setTextColor(ResUtils.parseColor(R.color.colorFC3F33));
                ivProgressText3.setTextColor(ResUtils.parseColor(R.color.colorFC3F33));
                ivProgressText4.setTextColor(ResUtils.parseColor(R.color.color888888));
                break;
            default:
                ivProgressText1.setTextColor(ResUtils.parseColor(R.color.colorFC3F33));
                ivProgressText2.setTextColor(ResUtils.parseColor(R.color.color888888));
                ivProgressText3.setTextColor(ResUtils.parseColor(R.color.color888888));
                ivProgressText4.setTextColor(ResUtils.parseColor(R.color.color888888));
                break;
        }

    }

    private void modifyProgressDesView(String status, String statusText) {
        // The description is always set, and empty text hides both it and the arrow.
        ivSignUpTime.setText(statusText);
        if (EmptyUtils.isNotNullAndEmpty(statusText)) {
            ivSignUpTime.setVisibility(View.VISIBLE);
            ivPlanProgressArrow.setVisibility(View.VISIBLE);
        } else {
            ivSignUpTime.setVisibility(View.GONE);
            ivPlanProgressArrow.setVisibility(View.GONE);
        }

        // The arrow is centered under the highlighted stage by constraining its left and right
        // edges to that stage's text; for "23" it points at stage 3, and unknown codes point at
        // stage 1.
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) ivPlanProgressArrow.getLayoutParams();

        switch (status) {
            case "1":
                lp.leftToLeft = R.id.iv_progress_text_1;
                lp.rightToRight = R.id.iv_progress_text_1;
                ivPlanProgressArrow.setLayoutParams(lp);
                break;
            case "2":
                lp.leftToLeft = R.id.iv_progress_text_2;
                lp.rightToRight = R.id.iv_progress_text_2;
                ivPlanProgressArrow.setLayoutParams(lp);
                break;
            case "3":
                lp.leftToLeft = R.id.iv_progress_text_3;
                lp.rightToRight = R.id.iv_progress_text_3;
                ivPlanProgressArrow.setLayoutParams(lp);
                break;
            case "4":
                lp.leftToLeft = R.id.iv_progress_text_4;
                lp.rightToRight = R.id.iv_progress_text_4;
                ivPlanProgressArrow.setLayoutParams(lp);
                break;
            case "23":
                lp.leftToLeft = R.id.iv_progress_text_3;
                lp.rightToRight = R.id.iv_progress_text_3;
                ivPlanProgressArrow.setLayoutParams(lp);
                break;
            default:
                lp.leftToLeft = R.id.iv_progress_text_1;
                lp.rightToRight = R.id.iv_progress_text_1;
                ivPlanProgressArrow.setLayoutParams(lp);
                break;
        }
    }

    /****************************************班级列表展示逻辑**************************************/


    /**
     * 设置选择班级列表
     */
    private void setupSelectClassList() {
        // A three-column grid with nested scrolling turned off, so the surrounding
        // NestedScrollView does the scrolling and can report its offset.
        ivSelectClassList.setLayoutManager(new GridLayoutManager(this, 3));
        GridSpacingItemDecoration gridSpacingItemDecoration = new GridSpacingItemDecoration(3, (int) getResources().getDimension(R.dimen.dp_5), (int) getResources().getDimension(R.dimen.dp_5), (int) getResources().getDimension(R.dimen.dp_10), true, true, false);
        gridSpacingItemDecoration.setIncludeTopEdge(false);
        ivSelectClassList.addItemDecoration(gridSpacingItemDecoration);
        ivSelectClassList.setNestedScrollingEnabled(false);
        ivSelectClassList.setAdapter(getEnrollmentClassListAdapter());
    }

    /**
     * 显示报名班级列表
     */
    private void showEnrollmentClassList() {

        // Ignored while an animation runs; see isEnrollmentClassAnimating.
        if (isEnrollmentClassAnimating) {
            return;
        }
        ValueAnimator valueAnimator = null;
        // The panel slides between translationY 0 and minus selectClassListContainerHeight, upward
        // by exactly its computed height; that height is set by
        // measureSelectClassListContainerHeight, which setSelectClassListData calls before any
        // auto-show.
        if (isShowEnrollmentClass) {
            //做动画,将其收缩到底部
            valueAnimator = ValueAnimator.ofFloat(-selectClassListContainerHeight, 0f);
        } else {
            //做动画,将其显示出来
            valueAnimator = ValueAnimator.ofFloat(0f, -selectClassListContainerHeight);
        }
        // Read while isShowEnrollmentClass still holds the old state: opening shows the baffle at
        // once, and closing removes it at once rather than after the animation.
        ivTranBaffle.setVisibility(isShowEnrollmentClass ? View.GONE : View.VISIBLE);
        valueAnimator.setDuration(200);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float currentValue = (Float) animation.getAnimatedValue();
                //设置view的y轴的偏移量
                ivSelectClassContainer.setTranslationY(currentValue);

            }
        });
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // After a close finishes, the container is scrolled back to the top so the next
                // opening starts at the first row. The flag flips only here, so
                // bottomButtonClickLogic treats the panel as closed until the open animation
                // completes.
                if (isShowEnrollmentClass) {
                    ivSelectClassContainer.scrollTo(0, 0);
                }
                isShowEnrollmentClass = !isShowEnrollmentClass;
                isEnrollmentClassAnimating = false;
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });

        isEnrollmentClassAnimating = true;
        valueAnimator.start();
    }

    /**
     * The panel is measured right after new data arrives, so the open animation uses the height of
     * the current list.
     */
    private void setSelectClassListData(List<ETClass> enrollmentClassList, boolean isAutoShow) {
        getEnrollmentClassListAdapter().setList(enrollmentClassList);

        measureSelectClassListContainerHeight();

        // With auto-show, an empty list shows a toast saying the plan has no selectable classes
        // instead of opening an empty panel.
        if (isAutoShow) {
            if (enrollmentClassList.size() > 0) {
                showEnrollmentClassList();
            } else {
                ToastUtils.show("当前计划暂无可选班级");
            }
        }
    }

    /**
     * 获取选择课程班级适配器
     */
    private CourseDetailEnrollmentClassListAdapter getEnrollmentClassListAdapter() {
        if (enrollmentClassListAdapter == null) {
            enrollmentClassListAdapter = new CourseDetailEnrollmentClassListAdapter(R.layout.item_course_detail_select_class);
            // A tap on a full class shows a toast and keeps the previous selection; any other tap,
            // including one on a null item, moves the selection to that position.
            enrollmentClassListAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NotNull BaseQuickAdapter<?, ?> adapter, @NotNull View view, int position) {
                    ETClass data = getEnrollmentClassListAdapter().getItem(position);
                    if (EmptyUtils.isNotNull(data) && data.isFullPeople) {

                        ToastUtils.show("该班级已满员，请选择其他班级");

                        return;
                    }
                    getEnrollmentClassListAdapter().setCurrentSelectPosition(position);


                }
            });
        }


        return enrollmentClassListAdapter;
    }


    /**
     * 测量报名班级列表container的高度 将container的最小高度和最大高度计算出来 保持适当的高度
     */
    private void measureSelectClassListContainerHeight() {
        // The measured content height selects one of three cases. Example with an app height of
        // 2000px, a 150px button, a minimum of 413dp = 1239px at density 3 and a 72px status bar:
        // a measurement of 800 is raised to 1239, 1500 is kept, and 1900 (at least 1850) becomes
        // 1850 + 72 = 1922.
        int selectClassContainerHeight = SizeUtils.getMeasuredHeight(ivSelectClassContainer);
        //报名班级最小高度为 413dp
        //报名班级最大高度为 屏幕的高度-按钮的高度+状态栏的高度 此时滚动支持和标题栏重合

        if (selectClassContainerHeight >= (screenHeight - bottomButtonHeight)) {
            //此时的高度是最大高度 需要将状态栏填充
            ivSelectClassContainer2.setBackgroundColor(ResUtils.parseColor(R.color.colorWhite));
            // At full height the panel is extended by the status-bar height, and its title
            // container and background switch to the full-screen variant; the other two cases use
            // the rounded background and the no-padding title variant.
            StatusBarUtils.setTitleHeight(ivSelectClassTitleContainer, this);
            selectClassListContainerHeight = (screenHeight - bottomButtonHeight) + StatusBarUtils.getStatusBarHeight(this);
            //外层的container
            ViewGroup.LayoutParams maxContLp = ivSelectClassContainer.getLayoutParams();
            maxContLp.height = selectClassListContainerHeight;
            ivSelectClassContainer.setLayoutParams(maxContLp);

        } else if (selectClassContainerHeight <= minSelectClassListContainerHeight) {
            ViewGroup.LayoutParams minContLp = ivSelectClassContainer.getLayoutParams();
            minContLp.height = minSelectClassListContainerHeight;
            ivSelectClassContainer.setLayoutParams(minContLp);
            StatusBarUtils.setTitleHeightNoPadding(ivSelectClassTitleContainer, this);
            ivSelectClassContainer2.setBackgroundResource(R.drawable.ic_round_rectangle_white_10_t);
            selectClassListContainerHeight = minSelectClassListContainerHeight;
        } else {
            //取测量的值
            StatusBarUtils.setTitleHeightNoPadding(ivSelectClassTitleContainer, this);
            ivSelectClassContainer2.setBackgroundResource(R.drawable.ic_round_rectangle_white_10_t);
            // Here the layout height is left as measured; only the animation distance takes the
            // measured value.
            selectClassListContainerHeight = selectClassContainerHeight;
        }

    }

    /**
     * 底部按钮点击逻辑
     * 需要根据当前的状态来变否点击效果
     */
    private void bottomButtonClickLogic() {
        // The status is read from CourseManager, where setBottomButtonStyleByEnrollStatus stored
        // it.
        Log.d(TAG, "bottomButtonClickLogic: = " + CourseManager.getInstance().getCurrentCourseStudyStatus());
        // For codes 2 and 6, a tap with the panel open enrolls in the selected class, and nothing
        // happens if none is selected. With the panel closed, a tap opens the preloaded list or,
        // if it is empty, fetches it with auto-show. Codes 9 and 10 start the study task, and
        // every other status makes the tap do nothing.
        if (CourseManager.getInstance().getCurrentCourseStudyStatus() == 2 || CourseManager.getInstance().getCurrentCourseStudyStatus() == 6) {//立即报名 或者 重新报名
            if (isShowEnrollmentClass) {
                if (EmptyUtils.isNotNull(getEnrollmentClassListAdapter().getSelectClass())) {
                    networkEnrollCourseClass(getEnrollmentClassListAdapter().getSelectClass().classId);
                }
            } else {
                if (getEnrollmentClassListAdapter().getData().size() > 0) {
                    showEnrollmentClassList();
                } else {
                    networkLoadEnrollmentClass(true);
                }
            }
        } else if (CourseManager.getInstance().getCurrentCourseStudyStatus() == 9 || CourseManager.getInstance().getCurrentCourseStudyStatus() == 10) {//开始学习 或者 继续学习
            // Statuses 9 and 10 launch the study task through StartManager without involving the
            // panel.
            StartManager.actionStartCoursePlanStudyTask();
        }
    }

    /**
     * 获取报名班级列表
     */
    private void networkLoadEnrollmentClass(boolean isAutoShow) {

        // The request carries only the plan id.
        ETRQCommonCourse rProgram = new ETRQCommonCourse();
        rProgram.planId = CourseManager.getInstance().getCurrentPlanId();

        Api.request(ApiService.getApiTraining().loadCoursePlanSignUpClassList(HttpRequestUtils.body(rProgram)), this, null, new OnNetWorkResponse<List<ETClass>>() {
            @Override
            public void onSuccess(@Nullable List<ETClass> data) {

                // A null body is treated as an empty list so setSelectClassListData can read its
                // size.
                setSelectClassListData(data == null ? new ArrayList<ETClass>() : data, isAutoShow);

            }

            @Override
            public void onFail(int code, @NotNull String msg) {
                // Errors are shown only for user-triggered loads; the silent preload from start()
                // fails without a message.
                if (isAutoShow) {
                    ToastUtils.show(msg);
                }
            }

            @Override
            public void onError(Throwable e, int code, String msg) {
                if (isAutoShow) {
                    ToastUtils.show(msg);
                }
            }
        });
    }


    /**
     * A loading dialog is passed here, so the wait for enrollment is visible, unlike the detail
     * requests.
     */
    private void networkEnrollCourseClass(String classId) {

        ETRQCommonCourse rProgram = new ETRQCommonCourse();
        rProgram.classId = classId;
        rProgram.userId = UserManager.getInstance().getCurrentUserId();
        rProgram.planId = CourseManager.getInstance().getCurrentPlanId();

        Api.request(ApiService.getApiTraining().loadSignUpPlanCourse(HttpRequestUtils.body(rProgram)), this, getLoadingDialog(), new OnNetWorkResponse<Integer>() {
            @Override
            public void onSuccess(@Nullable Integer data) {
                // On success the open panel is toggled closed, the chosen class becomes the
                // current one in CourseManager, and the returned status repaints the button; a
                // null status leaves the button as it was.
                showEnrollmentClassList();
                //设置为当前选择的班级id
                CourseManager.getInstance().setCurrentClassId(classId);
                //修改底部按钮的显示
                if (data != null) {
                    setBottomButtonStyleByEnrollStatus(data);
                }
            }

            @Override
            public void onFail(int code, @NotNull String msg) {
                ToastUtils.show(msg);
            }

            @Override
            public void onError(Throwable e, int code, String msg) {
                ToastUtils.show(msg);
            }
        });

    }

    /**
     * 根据课程学习状态设置底部按钮的显示
     *
     * @param courseStudyStatus 课程学习状态
     */
    private void setBottomButtonStyleByEnrollStatus(int courseStudyStatus) {
        //1 ：未开始  2：立即报名 3：已报名-等待审核 4：报名成功 5：暂无可报名班级 6：重新报名 7：审核驳回 8：停止报名 9：开始学习 10：继续学习 11：结束

        CourseManager.getInstance().setCurrentCourseStudyStatus(courseStudyStatus);

        // The status is stored first so bottomButtonClickLogic sees it. Statuses 2 and 6 run the
        // countdown, and every other status disposes it and hides the countdown text.
        if (courseStudyStatus == 6 || courseStudyStatus == 2) {
            startSignUpTimer();
        } else {
            if (signUpTimerDisposable != null) {
                signUpTimerDisposable.dispose();
            }
            ivRemainderSignUpTime.setVisibility(View.GONE);
        }
        // The enroll and study states 2, 6, 9 and 10 get a gradient, with 10 in a different color
        // pair, and the rest are flat. A code outside 1 to 11 leaves the button as it was but
        // still stops the countdown.
        switch (courseStudyStatus) {
            case 1:
                ivBottomButton.setText("暂未开始");
                ivBottomButton.setTextColor(ResUtils.parseColor(R.color.colorWhite));
                ivBottomButton.setIsGradient(false);
                // invalidate is called in each case so the changed gradient setting is redrawn.
                ivBottomButton.invalidate();
                break;
            case 2:
                ivBottomButton.setText("立即报名");
                ivBottomButton.setTextColor(ResUtils.parseColor(R.color.colorWhite));
                ivBottomButton.setIsGradient(true);
                ivBottomButton.setGradientStartColor(ResUtils.parseColor(R.color.colorFF5E54));
                ivBottomButton.setGradientEndColor(ResUtils.parseColor(R.color.colorFC3F33));
                ivBottomButton.invalidate();
                break;
            case 3:
                ivBottomButton.setText("已报名，等待审核");
                ivBottomButton.setTextColor(ResUtils.parseColor(R.color.colorWhite));
                ivBottomButton.setIsGradient(false);
                ivBottomButton.invalidate();
                break;
            case 4:
                ivBottomButton.setText("报名成功，等待开课");
                ivBottomButton.setTextColor(ResUtils.parseColor(R.color.colorWhite));
                ivBottomButton.setIsGradient(false);
                ivBottomButton.invalidate();
                break;
            case 5:
                ivBottomButton.setText("暂无可报名班级，请耐心等待");
                ivBottomButton.setTextColor(ResUtils.parseColor(R.color.colorWhite));
                ivBottomButton.setIsGradient(false);
                ivBottomButton.invalidate();
                break;
            case 6:
                ivBottomButton.setText("重新报名");
                ivBottomButton.setTextColor(ResUtils.parseColor(R.color.colorWhite));
                ivBottomButton.setIsGradient(true);
                ivBottomButton.setGradientStartColor(ResUtils.parseColor(R.color.colorFF5E54));
                ivBottomButton.setGradientEndColor(ResUtils.parseColor(R.color.colorFC3F33));
                ivBottomButton.invalidate();
                break;
            case 7:
                ivBottomButton.setText("审核驳回，无法报名");
                ivBottomButton.setTextColor(ResUtils.parseColor(R.color.colorWhite));
                ivBottomButton.setIsGradient(false);
                ivBottomButton.invalidate();
                break;
            case 8:
                ivBottomButton.setText("已停止报名，请关注后续开班");
                ivBottomButton.setTextColor(ResUtils.parseColor(R.color.colorWhite));
                ivBottomButton.setIsGradient(false);
                ivBottomButton.invalidate();
                break;
            case 9:
                ivBottomButton.setText("开始学习");
                ivBottomButton.setTextColor(ResUtils.parseColor(R.color.colorWhite));
                ivBottomButton.setIsGradient(true);
                ivBottomButton.setGradientStartColor(ResUtils.parseColor(R.color.colorFF5E54));
                ivBottomButton.setGradientEndColor(ResUtils.parseColor(R.color.colorFC3F33));
                ivBottomButton.invalidate();
                break;
            case 10:
                ivBottomButton.setText("继续学习");
                ivBottomButton.setTextColor(ResUtils.parseColor(R.color.colorWhite));
                ivBottomButton.setIsGradient(true);
                ivBottomButton.setGradientStartColor(ResUtils.parseColor(R.color.color4EDBC2));
                ivBottomButton.setGradientEndColor(ResUtils.parseColor(R.color.color4EDFA2));
                ivBottomButton.invalidate();
                break;
            case 11:
                ivBottomButton.setText("本计划已结束，请关注后续开班");
                ivBottomButton.setTextColor(ResUtils.parseColor(R.color.colorWhite));
                ivBottomButton.setIsGradient(false);
                ivBottomButton.invalidate();
                break;
        }
    }

    /**************************************拨打电话************************************************************/


    @AfterPermissionGranted(PR_CALL_PHONE)
    private void permissionsRequest() {
        // @AfterPermissionGranted makes EasyPermissions call this method again after the user
        // grants the request, and the call then takes the first branch.
        String[] perms = {Manifest.permission.CALL_PHONE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            permissionsRequestAfter();
        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this, "需要获取电话权限", PR_CALL_PHONE, perms);
        }
    }

    private void permissionsRequestAfter() {
        // Nothing happens before the plan detail has loaded.
        if (currentCoursePlanInfo == null) return;
        DialogHint dialog = new DialogHint();
        // The dialog shows the leader's phone number as its message, and confirming dials that
        // same number.
        dialog.setTitle("是否拨打电话?").setMsg(currentCoursePlanInfo.planLeaderPhone).setOnButtonClickListener(new DialogHint.OnButtonClickListener() {
            @Override
            public void onConfirm(DialogHint window) {
                // ACTION_CALL places the call directly and needs the CALL_PHONE permission checked
                // above; the dialog is the only confirmation before dialing.
                Uri dial = Uri.parse("tel:" + currentCoursePlanInfo.planLeaderPhone);
                Intent intent = new Intent(Intent.ACTION_CALL);
                intent.setData(dial);
                startActivity(intent);
            }

            @Override
            public void onCancel(DialogHint window) {
            }
        }).show(getSupportFragmentManager(), "拨号提示框");
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // Some permissions have been granted
        Log.d(TAG, "onPermissionsGranted: requestCode：" + requestCode + "perms：" + perms.toString());
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Some permissions have been denied
        Log.d(TAG, "onPermissionsDenied: requestCode：" + requestCode + " perms：" + perms.toString());

        // A permanent denial sends the user to the app settings screen; otherwise the request is
        // asked again at once, so the prompt repeats until the user grants it or denies it
        // permanently.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this)
                    .setTitle("跳转权限设置界面")
                    .setRationale("需要获取电话权限")
                    .setNegativeButton("取消")
                    .setPositiveButton("确定")
                    .build()
                    .show();
        } else {
            permissionsRequest();
        }
    }

    //解析学习计划的状态
    //状态 1未开始  2进行中 3已结束
    private String parsePlanStatus(int planStatus) {
        // Codes other than 1 to 3 return an empty string, which is shown as is.
        String output = "";
        switch (planStatus) {
            case 1:
                output = "未开始";
                break;
            case 2:
                output = "进行中";
                break;
            case 3:
                output = "已结束";
                break;
        }
        return output;
    }

    //解析学习计划的学习模式
    //学习模式 0闯关  1自由
    private String parsePlanStudyModel(int learningModel) {
        // Codes other than 0 and 1 return an empty string.
        String output = "";
        switch (learningModel) {
            case 0:
                output = "闯关";
                break;
            case 1:
                output = "自由";
                break;
        }
        return output;
    }

}
