/*
 * Shows the detail page of one interest course: it fetches the course for the current course and
 * user ids, fills a collapsing header with its stats, builds four tabbed fragments, and drives a
 * bottom button whose label and tap action follow the enrollment status.
 * setBottomButtonStyleByEnrollStatus writes that status into the shared CourseManager, and
 * bottomButtonClickLogic reads it back from there, so the button only acts after a status has been
 * applied. A bottom sheet of enrollable classes slides in and out by animation. Its height is
 * measured when class data arrives, and that height sets both how far the sheet travels and
 * whether it fills the screen. Header parallax, fade and pull-to-zoom effects are computed from
 * the app bar offset and the refresh header drag, and course data can also arrive through an
 * EventBus event.
 */
package com.taltalio.module_course.page;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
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
import com.taltalio.commonsdk.consts.EventCodeConstant;
import com.taltalio.commonsdk.cusView.BottomDialogContainer;
import com.taltalio.commonsdk.cusView.DGJGradientTextView;
import com.taltalio.commonsdk.cusView.RoundTextView;
import com.taltalio.commonsdk.cusView.rvItemDecoration.GridSpacingItemDecoration;
import com.taltalio.commonsdk.entity.ETClass;
import com.taltalio.commonsdk.entity.ETCommonIndicatorFragment;
import com.taltalio.commonsdk.entity.ETErrorHandlingInfo;
import com.taltalio.commonsdk.entity.ETEvent;
import com.taltalio.commonsdk.entity.ETInterestCourse;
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
import com.taltalio.module_course.page.fragment.CourseInterestAssociatedPlanFragment;
import com.taltalio.module_course.page.fragment.CourseInterestCatalogFragment;
import com.taltalio.module_course.page.fragment.CourseInterestEvaluationFragment;
import com.taltalio.module_course.page.fragment.CourseInterestIntroductionFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/course/CourseInterestDetailActivity")
public class CourseInterestDetailActivity extends BaseActivity {

    /**
     * Log tag for the measurement messages written in measureAppbarScrollRange.
     */
    private static final String TAG = "CourseDetailActivity";

    /**
     * Title bar parts: the white and black back buttons cross-fade as the header collapses, while
     * the title and its background fade in.
     */
    @BindView(R2.id.iv_title_back_button_white)
    ImageView ivTitleBackButtonWhite;
    @BindView(R2.id.iv_title_background)
    View ivTitleBackground;
    @BindView(R2.id.iv_title)
    TextView ivTitle;
    @BindView(R2.id.iv_title_container)
    FrameLayout ivTitleContainer;
    @BindView(R2.id.iv_title_back_button_black)
    ImageView ivTitleBackButtonBlack;

    @BindView(R2.id.iv_page_container)
    ConstraintLayout ivPageContainer;

    @BindView(3341)
    CoordinatorLayout coordinator;

    /**
     * Its offset drives every header effect, and its total scroll range is measured after each
     * data load.
     */
    @BindView(3280)
    AppBarLayout appbar;
    @BindView(R2.id.iv_collapsing_toolbar_layout)
    CollapsingToolbarLayout ivCollapsingToolbarLayout;

    @BindView(R2.id.iv_course_cover_container)
    ConstraintLayout ivCourseCoverContainer;
    @BindView(R2.id.iv_course_cover_mask)
    View ivCourseCoverMask;
    @BindView(R2.id.iv_course_cover)
    ImageView ivCourseCover;
    /**
     * Receives the course image in setPageData. Its height and scale, and those of the mask above
     * it, follow the refresh drag, and its translation follows the app bar offset.
     */
    @BindView(R2.id.iv_course_cover2)
    ImageView ivCourseCover2;

    @BindView(R2.id.iv_placeholder)
    View ivPlaceholder;

    @BindView(R2.id.iv_course_name)
    TextView ivCourseName;
    @BindView(R2.id.iv_course_student_number)
    RoundTextView ivCourseStudentNumber;
    @BindView(R2.id.iv_course_teacher_name)
    TextView ivCourseTeacherName;

    @BindView(R2.id.iv_course_time)
    TextView ivCourseTime;
    @BindView(R2.id.iv_video_number)
    TextView ivVideoNumber;
    @BindView(R2.id.iv_stuff_number)
    TextView ivStuffNumber;
    @BindView(R2.id.iv_work_number)
    TextView ivWorkNumber;

    /**
     * Tab pages, created in setupIndicatorViewPager once the header has been measured.
     */
    @BindView(R2.id.iv_viewpager)
    SViewPager ivViewpager;
    @BindView(R2.id.iv_indicator)
    FixedIndicatorView ivIndicator;

    //底部按钮
    @BindView(R2.id.iv_bottom_button)
    DGJGradientTextView ivBottomButton;

    /**
     * Overlay made visible while the class sheet opens; a tap on it toggles the sheet closed.
     */
    @BindView(R2.id.iv_tran_baffle)
    View ivTranBaffle;

    //选择班级列表
    @BindView(R2.id.iv_select_class_close_button)
    ImageView ivSelectClassCloseButton;
    @BindView(R2.id.iv_select_class_container2)
    LinearLayout ivSelectClassContainer2;
    @BindView(R2.id.iv_select_class_list)
    RecyclerView ivSelectClassList;
    @BindView(R2.id.iv_select_class_title_container)
    RelativeLayout ivSelectClassTitleContainer;
    /**
     * Sheet that is translated up by selectClassListContainerHeight to reveal the class list; its
     * close callback and the inner scroll position are wired in onListener.
     */
    @BindView(R2.id.iv_select_class_container)
    BottomDialogContainer ivSelectClassContainer;
    @BindView(R2.id.iv_select_class_scroll)
    NestedScrollView ivSelectClassScroll;

    //刷新
    @BindView(R2.id.iv_refresh)
    SmartRefreshLayout ivRefresh;
    @BindView(3462)
    ClassicsHeader header;

    //布局参数
    private int statusBarHeight;                //状态栏高度
    private int titleContentHeight = 0;         //标题高度，最大可伸缩高度
    /**
     * Total scroll range of the app bar, measured after layout; the title fade uses it whole and
     * the white back button fade uses half of it. Stays 0 until measured.
     */
    private int appbarContentScrollHeight;      //背景图片可伸缩高度
    private int appbarHeight;

    /**
     * Measured height of the cover container, the base that the refresh drag adds to; 0 until
     * measureAppbarScrollRange has run.
     */
    private int defHeaderBackgroundHeight = 0;
    /**
     * Read by initParameters during onInit, before start begins any data load; used for the sheet
     * height and for errorHandlingHeight.
     */
    private int bottomButtonHeight = 0;                 //底部按钮 高度
    private int screenHeight = 0;                       //屏幕高度
    /**
     * Floor for the sheet height: 413dp converted to pixels by initParameters.
     */
    private int minSelectClassListContainerHeight = 0;  //最小班级选择列表高度
    /**
     * Distance the sheet travels when shown or hidden. Only measureSelectClassListContainerHeight
     * assigns it, so it is 0 until class data has arrived.
     */
    private int selectClassListContainerHeight = 0;     //班级选择列表高度
    /**
     * True while the sheet is open. It is flipped only when a show or hide animation ends, so
     * during an animation it still holds the old state.
     */
    private boolean isShowEnrollmentClass = false;      //是否展示班级选择
    /**
     * Set for the length of each animation so that repeated taps are ignored instead of starting a
     * second animator.
     */
    private boolean isEnrollmentClassAnimating = false;
    private int titleContentContainerHeight = 0;        //标题容器高度

    /**
     * Loading and error view placed over the page container.
     */
    private ErrorHandling<ETErrorHandlingInfo> loadingErrorHandling;

    private ETInterestCourse interestCourseInfo;
    private CourseDetailEnrollmentClassListAdapter enrollmentClassListAdapter;  //班级列表 适配器
    private CourseDetailTableListAdapter indicatorPagerAdapter;                 //课程详情 导航适配器
    private IndicatorViewPager indicatorViewPager;

    /**
     * Screen height left for an error view below the app bar and above the bottom button, exposed
     * through getErrorHandlingHeight; 0 until measured.
     */
    private int errorHandlingHeight = 0;

    /**
     * Lets onResume skip the status refresh on the first resume, because start already loads the
     * full page.
     */
    private boolean isFirstLoad = true;

    /**
     * 设置异常显示布局
     */
    private void setupErrorHandling() {
        // A tap on the error view's retry control reruns the whole first-load path, including
        // resetting the back button alphas.
        loadingErrorHandling = new ErrorHandling<>();

        loadingErrorHandling
                .setContainerView(ivPageContainer, new OnCommonErrorHandlingCallback() {
                    @Override
                    protected void onClickCommon(ImageView imageError, TextView textError) {
                        loadPageForFirst();
                    }
                });
    }

    /**
     * Applies course data posted with the INTEREST_COURSE_DETAIL code on the main thread; events
     * of the same type with other codes are ignored. The full setPageData path runs, so the header
     * is remeasured and the tab pager is built again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ETEvent<ETInterestCourse> event) {
        if (event.code == EventCodeConstant.INTEREST_COURSE_DETAIL) {
            setPageData(event.data);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_interest_detail;
    }

    @Override
    protected void onInit() {
        // Registered here and unregistered in onDestroy, so events reach the page for its whole
        // lifetime. Order below matters: setupTitle sets statusBarHeight, which the sheet sizing
        // needs later, and initParameters reads the bottom button height.
        EventBus.getDefault().register(this);
        //设置标题内容 = 状态栏高度 + dp_44(原标题内容高度)
        setupTitle();
        //设置异常显示布局
        setupErrorHandling();
        //设置选择班级列表
        setupSelectClassList();
        //初始化参数
        initParameters();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onListener() {
        // Forwards the inner scroll position to the sheet container through setChildScrollY.
        ivSelectClassScroll.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                ivSelectClassContainer.setChildScrollY(scrollY);
            }
        });
        //返回按钮
        ivTitleBackButtonWhite.setOnClickListener(new OnPreventQuickClickListener() {
            // Both back buttons finish the page; their alphas move in opposite directions as the
            // header collapses.
            @Override
            public void onNoDoubleClick(View view) {
                finishPage();
            }
        });
        //返回按钮
        ivTitleBackButtonBlack.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                finishPage();
            }
        });
        //选择班级列表
        ivSelectClassContainer.setOnCusContainerCallback(new BottomDialogContainer.OnCusContainerCallback() {
            // showEnrollmentClassList is a toggle, so this callback, the overlay tap and the close
            // button hide the sheet only when isShowEnrollmentClass is true.
            @Override
            public void close() {
                showEnrollmentClassList();
            }
        });
        //折叠布局
        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
                if (offset != 0) {
                    Math.abs(offset);
                    appBarLayout.getTotalScrollRange();
                }
                //头部渐变透明联动
                ivCourseCoverMask.setTranslationY(Math.round(offset * 0.5));
                ivCourseCover2.setTranslationY(Math.round(offset * 0.5));
                // The title, black back button and title background fade in over the full scroll
                // range, while the white back button fades out over half of it. With a range of
                // 400, offset -100 gives 0.25 and 0.5, and at -200 the white button is fully
                // hidden.
                ivTitle.setAlpha(getAlphaForScroll(Math.abs(offset)));
                ivTitleBackButtonWhite.setAlpha(getAlphaForScrollWhite(Math.abs(offset)));
                ivTitleBackButtonBlack.setAlpha(getAlphaForScroll(Math.abs(offset)));
                ivTitleBackground.setAlpha(getAlphaForScroll(Math.abs(offset)));
            }
        });
        //刷新
        ivRefresh.setOnMultiListener(new SimpleMultiListener() {
            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {
                //设置封面背景缩放
                ViewGroup.LayoutParams layoutParams = ivCourseCover2.getLayoutParams();
                // offset is the pull distance; the cover and mask grow by half of it, so a base of
                // 600 and a pull of 120 give a height of 660. Before measurement the base is 0,
                // and the height is only half the pull.
                layoutParams.height = defHeaderBackgroundHeight + (offset / 2);
                ivCourseCover2.setLayoutParams(layoutParams);

                //缩放比例
                float scale = getScaleForScroll(offset, maxDragHeight);
                // Scale grows linearly from 1 to 1.5 over maxDragHeight: a pull of 100 out of 400
                // gives 1.125. The mask gets the same scale so it stays aligned with the image.
                ivCourseCover2.setScaleX(scale);
                ivCourseCover2.setScaleY(scale);

                ViewGroup.LayoutParams layoutParams2 = ivCourseCoverMask.getLayoutParams();
                layoutParams2.height = defHeaderBackgroundHeight + (offset / 2);
                ivCourseCoverMask.setLayoutParams(layoutParams2);

                ivCourseCoverMask.setScaleX(scale);
                ivCourseCoverMask.setScaleY(scale);
            }
        });
        //底部按钮
        ivBottomButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Action depends on the stored study status; see bottomButtonClickLogic.
                bottomButtonClickLogic();
            }
        });
        //透明蒙层
        ivTranBaffle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showEnrollmentClassList();
            }
        });
        //关闭按钮
        ivSelectClassCloseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showEnrollmentClassList();
            }
        });
    }

    /**
     * Two requests start together. The class list loads silently, with no sheet and no toasts, so
     * a later button tap can open the sheet at once; the page load shows the loading state.
     */
    @Override
    protected void start() {
        //查询班级信息
        networkLoadEnrollmentClass(false);
        //加载页面
        loadPageForFirst();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On every resume after the first, only the enrollment status is fetched again to restyle
        // the button; the rest of the page is left as it is.
        if (isFirstLoad) {
            isFirstLoad = false;
        } else {
            //加载页面
            networkInterestCourseDetailByCategoryIdResume();
        }
    }

    //页面开始加载
    private void loadPageForFirst() {
        // Shows the black back button and hides the white one while loading; onSuccess swaps them,
        // and later app bar offsets override both.
        ivTitleBackButtonWhite.setAlpha(0f);
        ivTitleBackButtonBlack.setAlpha(1f);

        // Called with no error info and the value 3 before each request; the callbacks below then
        // call loadSuccess, or loadFail with 2 or 0.
        loadingErrorHandling.loadFail(null, 3);
        //加载页面数据
        networkInterestCourseDetailByCategoryId();
    }

    //查询课程信息
    private void networkInterestCourseDetailByCategoryId() {
        // Course and user ids are read from the shared managers, not from the launching intent.
        ETRQCommonCourse requestData = new ETRQCommonCourse();
        requestData.courseId = CourseManager.getInstance().getCurrentCourseId();
        requestData.userId = UserManager.getInstance().getCurrentUserId();

        Api.g(ApiService.getApiTraining().loadInterestCourseDetailByCourseId(
                HttpRequestUtils.body(requestData)), this, null, new OnNetWorkResponse<ETInterestCourse>() {
            @Override
            public void onSuccess(ETInterestCourse courseInfo) {
                ivTitleBackButtonWhite.setAlpha(1f);
                ivTitleBackButtonBlack.setAlpha(0f);
                loadingErrorHandling.loadSuccess();
                // A null body still counts as success: the error view is cleared, but no data is
                // filled in.
                if (courseInfo != null) {
                    setPageData(courseInfo);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                // Business failures pass 2 and transport errors pass 0, each with the server code
                // and message.
                loadingErrorHandling.loadFail(new ETErrorHandlingInfo(code, msg), 2);
            }

            @Override
            public void onError(Throwable e, int code, String msg) {
                loadingErrorHandling.loadFail(new ETErrorHandlingInfo(code, msg), 0);
            }
        });
    }

    //查询课程信息
    private void networkInterestCourseDetailByCategoryIdResume() {
        // Same request as the first load, but only the enrollment status is used. Both failure
        // callbacks are empty, so the current button stays as it is.
        ETRQCommonCourse requestData = new ETRQCommonCourse();
        requestData.courseId = CourseManager.getInstance().getCurrentCourseId();
        requestData.userId = UserManager.getInstance().getCurrentUserId();

        Api.g(ApiService.getApiTraining().loadInterestCourseDetailByCourseId(
                HttpRequestUtils.body(requestData)), this, null, new OnNetWorkResponse<ETInterestCourse>() {
            @Override
            public void onSuccess(ETInterestCourse courseInfo) {
                if (courseInfo != null) {
                    setBottomButtonStyleByEnrollStatus(courseInfo.enrollStatus);
                }
            }

            @Override
            public void onError(Throwable e, int code, String msg) {

            }

            @Override
            public void onFail(int code, String msg) {

            }
        });
    }

    private void finishPage() {
        finish();
    }

    //底部按钮逻辑
    private void bottomButtonClickLogic() {
        // Status 1 (enroll now): with the sheet open, a tap enrolls in the selected class, or does
        // nothing if none is selected. With the sheet closed, the tap opens it if classes are
        // cached, or reloads them and opens it if any arrive. Statuses 3 and 4 start studying; any
        // other status does nothing.
        if (CourseManager.getInstance().getCurrentCourseStudyStatus() == 1) {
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
        } else if (CourseManager.getInstance().getCurrentCourseStudyStatus() == 3) {
            StartManager.actionStartCourseStudy();
        } else if (CourseManager.getInstance().getCurrentCourseStudyStatus() == 4) {
            StartManager.actionStartCourseStudy();
        }
    }

    /**
     * 设置底部按钮状态
     */
    private void setBottomButtonStyleByEnrollStatus(int enrollStatus) {
        // Stores the status in the shared CourseManager before restyling, where
        // bottomButtonClickLogic reads it. A status outside 1 to 5 leaves the text and colours as
        // they were.
        CourseManager.getInstance().setCurrentCourseStudyStatus(enrollStatus);
        switch (enrollStatus) {
            // Statuses 1 and 3 share one gradient and differ only in text; 4 uses a different
            // gradient.
            case 1:
                ivBottomButton.setText("立即报名");
                ivBottomButton.setTextColor(ResUtils.parseColor(R.color.colorWhite));
                ivBottomButton.setIsGradient(true);
                ivBottomButton.setGradientStartColor(ResUtils.parseColor(R.color.colorFF5E54));
                ivBottomButton.setGradientEndColor(ResUtils.parseColor(R.color.colorFC3F33));
                ivBottomButton.invalidate();
                break;
            case 3:
                ivBottomButton.setText("开始学习");
                ivBottomButton.setTextColor(ResUtils.parseColor(R.color.colorWhite));
                ivBottomButton.setIsGradient(true);
                ivBottomButton.setGradientStartColor(ResUtils.parseColor(R.color.colorFF5E54));
                ivBottomButton.setGradientEndColor(ResUtils.parseColor(R.color.colorFC3F33));
                ivBottomButton.invalidate();
                break;
            case 4:
                ivBottomButton.setText("继续学习");
                ivBottomButton.setTextColor(ResUtils.parseColor(R.color.colorWhite));
                ivBottomButton.setIsGradient(true);
                ivBottomButton.setGradientStartColor(ResUtils.parseColor(R.color.color4EDBC2));
                ivBottomButton.setGradientEndColor(ResUtils.parseColor(R.color.color4EDFA2));
                ivBottomButton.invalidate();
                break;
            // Statuses 2 and 5 turn the gradient off and have no branch in bottomButtonClickLogic,
            // so tapping the button does nothing.
            case 2:
                ivBottomButton.setText("暂无可报名班级，请耐心等待");
                ivBottomButton.setTextColor(ResUtils.parseColor(R.color.colorWhite));
                ivBottomButton.setIsGradient(false);
                ivBottomButton.invalidate();
                break;
            case 5:
                ivBottomButton.setText("本期学习已结束，请关注后续开班");
                ivBottomButton.setTextColor(ResUtils.parseColor(R.color.colorWhite));
                ivBottomButton.setIsGradient(false);
                ivBottomButton.invalidate();
                break;
        }
    }

    /**
     * 设置页面数据
     */
    private void setPageData(ETInterestCourse courseInfo) {
        // Keeps the course for getInterestCourseInfo and binds its class id in the shared
        // CourseManager.
        interestCourseInfo = courseInfo;
        CourseManager.getInstance().setCurrentClassId(courseInfo.classId);

        ImageManager.getInstance().displayImageDGJ(this, ImageUrlUtils.parseImageUrl(courseInfo.courseImg), ivCourseCover2);

        setCourseName(courseInfo.courseName);

        ivCourseTeacherName.setText("主讲教师：" + EmptyUtils.ifNullOrEmpty(courseInfo.courseLecturerName));

        // Concatenating with an empty string turns each count into text, whatever its numeric
        // type.
        ivCourseTime.setText("" + courseInfo.classHourNum);
        ivVideoNumber.setText("" + courseInfo.videoNum);
        ivStuffNumber.setText("" + courseInfo.resourceNum);
        ivWorkNumber.setText("" + courseInfo.homeWorkNum);
        // The student count badge is made visible only once data has arrived.
        ivCourseStudentNumber.setText("你将和" + courseInfo.studyNum + "人一起学习");
        ivCourseStudentNumber.setVisibility(View.VISIBLE);

        setBottomButtonStyleByEnrollStatus(courseInfo.enrollStatus);

        //测量布局参数
        measureAppbarScrollRange();
    }

    //测量折叠布局滚动高度
    private void measureAppbarScrollRange() {
        // Posting defers the measuring until the app bar has been laid out with the new content,
        // so the measured heights and scroll range match what is shown.
        appbar.post(new Runnable() {
            @Override
            public void run() {
                // The cover image and mask are set to the container's exact height, so the refresh
                // drag grows them from a known base.
                defHeaderBackgroundHeight = ivCourseCoverContainer.getMeasuredHeight();

                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) ivCourseCover2.getLayoutParams();
                layoutParams.height = defHeaderBackgroundHeight;
                ivCourseCover2.setLayoutParams(layoutParams);

                ConstraintLayout.LayoutParams layoutParams2 = (ConstraintLayout.LayoutParams) ivCourseCoverMask.getLayoutParams();
                layoutParams2.height = defHeaderBackgroundHeight;
                ivCourseCoverMask.setLayoutParams(layoutParams2);

                appbarContentScrollHeight = appbar.getTotalScrollRange();

                // Screen height minus the app bar and the bottom button: 2340 - 900 - 150 = 1290.
                errorHandlingHeight = ScreenUtils.getScreenHeight() - appbar.getMeasuredHeight() - bottomButtonHeight;

                Log.d(TAG, "measureAppbarScrollRange: defHeaderBackgroundHeight改后 = " + defHeaderBackgroundHeight);
                Log.d(TAG, "measureAppbarScrollRange: appbarHeight = " + appbar.getMeasuredHeight());
                Log.d(TAG, "measureAppbarScrollRange: appbarScrollHeight = " + appbar.getTotalScrollRange());

                // Runs after every measurement, so each setPageData call builds a new adapter with
                // new fragment instances.
                setupIndicatorViewPager();
            }
        });
    }

    /**
     * Alternative estimate: screen height minus the title bar, tab indicator and bottom button
     * heights.
     */
    private void measureViewHeight() {
        int titleContainerHeight = SizeUtils.getMeasuredHeight(ivTitleContainer);
        int indicatorHeight = SizeUtils.getMeasuredHeight(ivIndicator);
        int bottomBtnHeight = SizeUtils.getMeasuredHeight(ivBottomButton);

        errorHandlingHeight = ScreenUtils.getScreenHeight()
                - titleContainerHeight - indicatorHeight - bottomBtnHeight;
    }

    /**
     * 设置课程名
     */
    private void setCourseName(String courseName) {
        // The title bar falls back to "课程详情" (course details) when the name is null or empty; the
        // header name uses the one-argument fallback.
        ivTitle.setText(EmptyUtils.ifNullOrEmpty(courseName, "课程详情"));
        ivCourseName.setText(EmptyUtils.ifNullOrEmpty(courseName));
    }

    //设置标题
    private void setupTitle() {
        // A transparent status bar with dark icons lets the header image run behind the status
        // bar.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .navigationBarColor(R.color.colorWhite)
                .transparentStatusBar()
                .init();

        // The collapsing layout stops at 44dp plus the status bar height, which matches the title
        // bar height described in onInit.
        StatusBarUtils.setTitleHeight(ivTitleContainer, this, false);
        // Also used by measureSelectClassListContainerHeight when the sheet fills the screen.
        statusBarHeight = StatusBarUtils.getStatusBarHeight(this);

        ivCollapsingToolbarLayout.setMinimumHeight((int) (ResUtils.parseDimen(R.dimen.dp_44) + statusBarHeight));
    }

    private void setupIndicatorViewPager() {
        // Four tabs: introduction, outline, reviews and associated plans, in that order.
        List<ETCommonIndicatorFragment> tabList = new ArrayList<>();
        tabList.add(new ETCommonIndicatorFragment("课程介绍", new CourseInterestIntroductionFragment()));
        tabList.add(new ETCommonIndicatorFragment("课程大纲", new CourseInterestCatalogFragment()));
        tabList.add(new ETCommonIndicatorFragment("课程评价", new CourseInterestEvaluationFragment()));
        tabList.add(new ETCommonIndicatorFragment("关联计划", new CourseInterestAssociatedPlanFragment()));

        DrawableBar drawableBar = new DrawableBar(this, R.drawable.ic_table_indicator_red);
        ivIndicator.setScrollBar(drawableBar);
        ivViewpager.setCanScroll(true);
        // The off-screen limit equals the tab count, so all four fragments stay alive once
        // created.
        ivViewpager.setOffscreenPageLimit(tabList.size());
        indicatorPagerAdapter = new CourseDetailTableListAdapter(this, getSupportFragmentManager(), tabList);

        // The selected tab text uses colorFC3F33 and unselected tabs use color888888.
        ivIndicator.setOnTransitionListener(new OnTransitionTextImgListener()
                .setColor(ResUtils.parseColor(R.color.colorFC3F33), ResUtils.parseColor(R.color.color888888)));

        indicatorViewPager = new IndicatorViewPager(ivIndicator, ivViewpager);
        indicatorViewPager.setAdapter(indicatorPagerAdapter);
    }

    /**
     * 获取页面报错高度
     */
    public int getErrorHandlingHeight() {
        // 0 until the header or view heights have been measured.
        return errorHandlingHeight;
    }

    /**
     * 获取课程信息
     */
    public ETInterestCourse getInterestCourseInfo() {
        // Null until the first course data arrives through the request or the event.
        return interestCourseInfo;
    }

    private void initParameters() {
        // 413dp in pixels: 1239 px at a density of 3.
        minSelectClassListContainerHeight = ConvertUtils.dp2px(413);
        bottomButtonHeight = SizeUtils.getMeasuredHeight(ivBottomButton);
        screenHeight = ScreenUtils.getAppScreenHeight();
    }

    //获取到适配器
    private CourseDetailEnrollmentClassListAdapter getEnrollmentClassListAdapter() {
        // Created lazily, so setupSelectClassList and the click logic share one adapter and its
        // selection.
        if (enrollmentClassListAdapter == null) {
            enrollmentClassListAdapter = new CourseDetailEnrollmentClassListAdapter(R.layout.item_course_detail_select_class);
            enrollmentClassListAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    ETClass selectClass = getEnrollmentClassListAdapter().getItem(position);
                    // A full class only shows a toast. Any other tap, including one on a null
                    // item, moves the selection.
                    if (EmptyUtils.isNotNull(selectClass) && selectClass.isFullPeople) {
                        ToastUtils.show("该班级已满员，请选择其他班级");
                    } else {
                        getEnrollmentClassListAdapter().setCurrentSelectPosition(position);
                    }
                }
            });
        }
        return enrollmentClassListAdapter;
    }

    //设置选择班级列表
    private void setupSelectClassList() {
        // Three-column grid. Nested scrolling is off so the outer NestedScrollView does the
        // scrolling that onListener forwards to the sheet.
        ivSelectClassList.setLayoutManager(new GridLayoutManager(this, 3));
        GridSpacingItemDecoration decoration = new GridSpacingItemDecoration(
                3, (int) getResources().getDimension(R.dimen.dp_5),
                (int) getResources().getDimension(R.dimen.dp_5),
                (int) getResources().getDimension(R.dimen.dp_10),
                true, true, false);
        decoration.setIncludeTopEdge(false);
        ivSelectClassList.addItemDecoration(decoration);
        ivSelectClassList.setNestedScrollingEnabled(false);
        ivSelectClassList.setAdapter(getEnrollmentClassListAdapter());
    }

    /**
     * 展示班级列表
     */
    private void showEnrollmentClassList() {
        // Opening animates translationY from 0 to minus the sheet height, and closing animates it
        // back, over 200 ms. If selectClassListContainerHeight is still 0, the sheet does not
        // move, but the state and overlay still flip.
        if (isEnrollmentClassAnimating) {
            return;
        }
        ValueAnimator valueAnimator;
        if (isShowEnrollmentClass) {
            valueAnimator = ValueAnimator.ofFloat(-selectClassListContainerHeight, 0f);
        } else {
            valueAnimator = ValueAnimator.ofFloat(0f, -selectClassListContainerHeight);
        }

        // Uses the state from before the flip: the overlay appears as soon as opening starts and
        // disappears as soon as closing starts.
        ivTranBaffle.setVisibility(isShowEnrollmentClass ? View.GONE : View.VISIBLE);

        valueAnimator.setDuration(200);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                ivSelectClassContainer.setTranslationY(value);
            }
        });
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // isShowEnrollmentClass still holds the pre-animation value here, so the container
                // scroll is reset only after a close.
                if (isShowEnrollmentClass) {
                    ivSelectClassContainer.scrollTo(0, 0);
                }
                isShowEnrollmentClass = !isShowEnrollmentClass;
                isEnrollmentClassAnimating = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        // Set just before start so the guard at the top blocks re-entry until onAnimationEnd
        // clears it.
        isEnrollmentClassAnimating = true;
        valueAnimator.start();
    }

    /**
     * 设置班级数据
     */
    private void setSelectClassListData(List<ETClass> list, boolean show) {
        // Measuring right after setList gives the sheet height for the new list.
        getEnrollmentClassListAdapter().setList(list);
        measureSelectClassListContainerHeight();

        if (show) {
            // With show set, an empty list only shows a toast instead of opening an empty sheet.
            if (list.size() > 0) {
                showEnrollmentClassList();
            } else {
                ToastUtils.show("当前课程暂无可选班级");
            }
        }
    }

    //设置全面屏班级列表高度
    private void measureSelectClassListContainerHeight() {
        // The local measured height picks one of three layouts. With a screen of 2000, a button of
        // 150 and a 1239 minimum: 1900 makes the sheet full height with a white background and
        // status bar padding in its title, 800 is raised to 1239 with rounded corners, and 1500 is
        // kept as it is.
        int selectClassListContainerHeight = SizeUtils.getMeasuredHeight(ivSelectClassContainer);

        if (selectClassListContainerHeight >= screenHeight - bottomButtonHeight) {
            ivSelectClassContainer2.setBackgroundColor(ResUtils.parseColor(R.color.colorWhite));
            StatusBarUtils.setTitleHeight(ivSelectClassTitleContainer, this);

            // Full-height case: screen minus bottom button plus status bar height, and the layout
            // height is set to match.
            this.selectClassListContainerHeight = screenHeight - bottomButtonHeight + statusBarHeight;
            ViewGroup.LayoutParams layoutParams = ivSelectClassContainer.getLayoutParams();
            layoutParams.height = this.selectClassListContainerHeight;
            ivSelectClassContainer.setLayoutParams(layoutParams);
        } else if (selectClassListContainerHeight <= minSelectClassListContainerHeight) {
            ViewGroup.LayoutParams layoutParams = ivSelectClassContainer.getLayoutParams();
            layoutParams.height = minSelectClassListContainerHeight;
            ivSelectClassContainer.setLayoutParams(layoutParams);
            StatusBarUtils.setTitleHeightNoPadding(ivSelectClassTitleContainer, this);
            ivSelectClassContainer2.setBackgroundResource(R.drawable.ic_round_rectangle_white_10_t);
            this.selectClassListContainerHeight = minSelectClassListContainerHeight;
        } else {
            // Middle case leaves the layout height unchanged and only records the measured value
            // as the travel distance.
            StatusBarUtils.setTitleHeightNoPadding(ivSelectClassTitleContainer, this);
            ivSelectClassContainer2.setBackgroundResource(R.drawable.ic_round_rectangle_white_10_t);
            this.selectClassListContainerHeight = selectClassListContainerHeight;
        }
    }

    //渐变透明动画
    private float getAlphaForScroll(int scrollYChange) {
        // Linear from 0 to 1 over the full range. While the range is still 0, any nonzero change
        // returns 1.
        int scrollHeight = appbarContentScrollHeight;

        if (scrollYChange <= 0) {
            return 0f;
        } else if (scrollYChange >= scrollHeight) {
            return 1f;
        } else {
            return (float) (scrollYChange * (1.0 / scrollHeight));
        }
    }

    //渐变透明动画
    private float getAlphaForScrollWhite(int scrollYChange) {
        // Linear from 1 to 0 over half the range, with integer halving: a range of 400 and a
        // change of 50 give 0.75.
        int scrollHeight = appbarContentScrollHeight / 2;

        if (scrollYChange <= 0) {
            return 1f;
        } else if (scrollYChange >= scrollHeight) {
            return 0f;
        } else {
            return (float) (1.0 - scrollYChange * (1.0 / scrollHeight));
        }
    }

    //缩放
    private float getScaleForScroll(int scrollYChange, int scrollHeight) {
        // Clamped to 1.5 at or beyond scrollHeight, so a scrollHeight of 0 hits the clamp for any
        // positive pull.
        if (scrollYChange <= 0) {
            return 1f;
        } else if (scrollYChange >= scrollHeight) {
            return 1.5f;
        } else {
            return (float) (scrollYChange * (0.5 / scrollHeight)) + 1f;
        }
    }

    //-----------------------------------网络模块

    //查询可报名班级列表
    private void networkLoadEnrollmentClass(boolean isShowList) {
        // Only the course id is sent. Failures show a toast only when the list was requested by a
        // tap, so the silent preload from start stays quiet.
        ETRQCommonCourse requestPram = new ETRQCommonCourse();
        requestPram.courseId = CourseManager.getInstance().getCurrentCourseId();

        Api.g(ApiService.getApiTraining().loadEnrollmentClassByCourseId(
                HttpRequestUtils.body(requestPram)), this, null, new OnNetWorkResponse<List<ETClass>>() {
            @Override
            public void onSuccess(List<ETClass> classList) {
                // A null list is treated as empty, so a tap-triggered load shows the "no classes"
                // toast instead of opening an empty sheet.
                if (classList == null) {
                    classList = new ArrayList<>();
                }
                setSelectClassListData(classList, isShowList);
            }

            @Override
            public void onFail(int code, String msg) {
                if (isShowList) {
                    ToastUtils.show(msg);
                }
            }

            @Override
            public void onError(Throwable e, int code, String msg) {
                if (isShowList) {
                    ToastUtils.show(msg);
                }
            }
        });
    }

    //报名班级
    private void networkEnrollCourseClass(String classId) {
        ETRQCommonCourse requestParam = new ETRQCommonCourse();
        requestParam.courseId = CourseManager.getInstance().getCurrentCourseId();
        // Course, class and user ids identify the enrollment.
        requestParam.classId = classId;
        requestParam.userId = UserManager.getInstance().getCurrentUserId();

        Api.g(ApiService.getApiTraining().enrollCourseClass(
                HttpRequestUtils.body(requestParam)), this, getLoadingDialog(), new OnNetWorkResponse<Integer>() {
            @Override
            public void onSuccess(Integer enrollStatus) {
                // Toggles the sheet, which was open when enrolling was requested. The class id is
                // then bound in CourseManager, and a non-null status restyles the button, while
                // null leaves it unchanged.
                showEnrollmentClassList();
                //绑定班级
                CourseManager.getInstance().setCurrentClassId(classId);
                if (enrollStatus != null) {
                    setBottomButtonStyleByEnrollStatus(enrollStatus);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                // Both failure paths show the server message and leave the sheet open.
                ToastUtils.show(msg);
            }

            @Override
            public void onError(Throwable e, int code, String msg) {
                ToastUtils.show(msg);
            }
        });
    }
}
