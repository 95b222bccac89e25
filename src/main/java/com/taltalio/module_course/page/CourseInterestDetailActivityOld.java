/*
 * Shows a course detail screen with a collapsing header holding the cover and counts, four tabbed
 * fragments, and a bottom button whose label and click action follow the enrollment status. Course
 * data arrives through an EventBus event, which fills the header and stores the status in
 * CourseManager, and the button click reads it back from there. For status 1 the click opens a
 * bottom sheet of classes loaded by a network call, which start() also makes silently in advance;
 * a second click with a class selected sends the enrollment request, and the status it returns
 * restyles the button. The sheet slides by translation over a measured distance, while an appbar
 * offset listener fades the toolbar background and swaps the title and back icon as the header
 * collapses.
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

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.gyf.immersionbar.ImmersionBar;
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
import com.taltalio.commonsdk.entity.ETEvent;
import com.taltalio.commonsdk.entity.ETInterestCourse;
import com.taltalio.commonsdk.image.ImageManager;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.listener.OnTransitionTextImgListener;
import com.taltalio.commonsdk.manager.CourseManager;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.commonsdk.manager.UserManager;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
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

@Deprecated
public class CourseInterestDetailActivityOld extends BaseActivity {

    private final static String TAG = "CourseDetailActivity";

    @BindView(R2.id.coordinator) CoordinatorLayout coordinator;
    @BindView(R2.id.appbar) AppBarLayout appbar;
    @BindView(R2.id.iv_collapsing_toolbar_layout) CollapsingToolbarLayout ivCollapsingToolbarLayout;
    @BindView(R2.id.iv_title_back_button) ImageView ivTitleBackButton;
    @BindView(R2.id.iv_title) TextView ivTitle;
    @BindView(R2.id.iv_title_content_background) View ivTitleContentBackground;
    @BindView(R2.id.iv_title_content_container) FrameLayout ivTitleContentContainer;
    @BindView(R2.id.iv_title_content_container2) RelativeLayout ivTitleContentContainer2;
    @BindView(R2.id.iv_title_container) Toolbar ivTitleContainer;
    @BindView(R2.id.iv_placeholder) View ivPlaceholder;
    @BindView(R2.id.iv_course_cover_container) ConstraintLayout ivCourseCoverContainer;
    @BindView(R2.id.iv_course_cover) ImageView ivCourseCover;
    @BindView(R2.id.iv_course_name) TextView ivCourseName;
    @BindView(R2.id.iv_course_teacher_name) TextView ivCourseTeacherName;
    @BindView(R2.id.iv_course_time) TextView ivCourseTime;
    @BindView(R2.id.iv_course_student_number) RoundTextView ivCourseStudentNumber;
    @BindView(R2.id.iv_video_number) TextView ivVideoNumber;
    @BindView(R2.id.iv_stuff_number) TextView ivStuffNumber;
    @BindView(R2.id.iv_work_number) TextView ivWorkNumber;
    @BindView(R2.id.iv_indicator) FixedIndicatorView ivIndicator;
    @BindView(R2.id.iv_viewpager) SViewPager ivViewpager;
    @BindView(R2.id.iv_bottom_button) DGJGradientTextView ivBottomButton;
    @BindView(R2.id.iv_select_class_list) RecyclerView ivSelectClassList;
    @BindView(R2.id.iv_tran_baffle) View ivTranBaffle;
    @BindView(R2.id.iv_select_class_container) BottomDialogContainer ivSelectClassContainer;
    @BindView(R2.id.iv_select_class_container2) LinearLayout ivSelectClassContainer2;
    @BindView(R2.id.iv_select_class_title_container) RelativeLayout ivSelectClassTitleContainer;
    @BindView(R2.id.iv_select_class_close_button) ImageView ivSelectClassCloseButton;
    @BindView(R2.id.iv_select_class_scroll) NestedScrollView ivSelectClassScroll;

    /**
     * Zero until the runnable posted by measureViewHeight has run, and it is the divisor that
     * getAlphaForScroll scales offsets against.
     */
    private int titleContentHeight = 0;  //toolbar滑动范围
    /**
     * Set in initParameters and subtracted from screenHeight both for errorHandlingHeight and for
     * the space the class sheet may fill.
     */
    private int bottomButtonHeight = 0;
    private int screenHeight = 0;
    /**
     * Lower bound for the sheet height, 413 dp converted to pixels in initParameters; shorter
     * class lists are stretched up to it.
     */
    private int minSelectClassListContainerHeight = 0;
    /**
     * Distance in pixels that the sheet slides, rewritten by measureSelectClassListContainerHeight
     * each time the class list is replaced; an animation before the first list arrives moves over
     * zero.
     */
    private int selectClassListContainerHeight = 0;
    private int appbarHeight;
    private int statusBarHeight;
    private boolean isShowEnrollmentClass = false; //是否显示选班列表
    private boolean isEnrollmentClassAnimating = false;
    private int titleContentContainerHeight = 0; //toolbar展开显示时的高度
    private int errorHandlingHeight = 0;  //错误页面显示的高度


    //events
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ETEvent<ETInterestCourse> event) {
        // Events of the same type with other codes are ignored, and the MAIN thread mode lets
        // setPageData update views directly.
        if (event.code == EventCodeConstant.INTEREST_COURSE_DETAIL) {
            setPageData(event.data);
        }
    }

    /**
     * Writes the class id and, through the button styling, the enrollment status into
     * CourseManager, where the click logic and the enrollment request read them later, then fills
     * the header views.
     */
    private void setPageData(ETInterestCourse interestCourse) {
        //global data
        CourseManager.getInstance().setCurrentClassId(interestCourse.classId);

        //course info
        ImageManager.getInstance().displayImageDGJ(this, ImageUrlUtils.parseImageUrl(interestCourse.courseImg), ivCourseCover);
        setCourseName(interestCourse.courseName);
        ivCourseTeacherName.setText("主讲教师：" + EmptyUtils.ifNullOrEmpty(interestCourse.courseLecturerName));
        // Counts are joined onto an empty string because TextView.setText(int) would treat a bare
        // int as a string resource id.
        ivCourseTime.setText("" + interestCourse.classHourNum);
        ivVideoNumber.setText("" + interestCourse.videoNum);
        ivStuffNumber.setText("" + interestCourse.resourceNum);
        ivWorkNumber.setText("" + interestCourse.homeWorkNum);
        ivCourseStudentNumber.setText("你将和" + interestCourse.studyNum + "人一起学习");
        // The student count view is shown only once page data has arrived.
        ivCourseStudentNumber.setVisibility(View.VISIBLE);

        //enroll status
        setBottomButtonStyleByEnrollStatus(interestCourse.enrollStatus);
    }

    /**
     * Posting defers the reads until after layout, when the appbar has a measured height and
     * scroll range. It depends on screenHeight, bottomButtonHeight and statusBarHeight already
     * being set, which initParameters does before calling it. Example: screen 2000, appbar 600,
     * button 150, status bar 60 gives errorHandlingHeight 2000 - 600 - 150 + 60 = 1310.
     */
    private void measureViewHeight() {
        ivCollapsingToolbarLayout.post(new Runnable() {
            @Override
            public void run() {
                appbarHeight = appbar.getMeasuredHeight();
                titleContentHeight = appbar.getTotalScrollRange();  //toolbar滑动范围

                errorHandlingHeight = screenHeight - appbarHeight - bottomButtonHeight + statusBarHeight;

                Log.d(TAG, "measureViewHeight: appbarHeight = " + appbarHeight);
                Log.d(TAG, "measureViewHeight: appbarScrollHeight = " + appbar.getTotalScrollRange());
                Log.d(TAG, "measureViewHeight: errorHandlingHeight = " + errorHandlingHeight);
            }
        });
    }

    @Override protected int getLayoutId() {
        return R.layout.activity_course_detail_old;
    }

    @Override protected void onInit() {
        // Registering first lets the page data event reach onMessageEvent; setupTitle runs before
        // initParameters, so the title container is measured after setTitleHeight has sized it.
        EventBus.getDefault().register(this);
        setupTitle();
        initParameters();
        setupIndicatorViewPager();
        setupSelectClassList();
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onInit so the destroyed activity stops receiving events.
        EventBus.getDefault().unregister(this);
    }

    @Override protected void onListener() {
        ivSelectClassScroll.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Passes the inner scroll offset to the sheet container on every scroll change.
                ivSelectClassContainer.setChildScrollY(scrollY);
            }
        });

        ivTitleBackButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override public void onNoDoubleClick(View v) {
                finish();
            }
        });

        // The container's close callback and the baffle and close-button handlers below all call
        // the same toggle.
        ivSelectClassContainer.setOnCusContainerCallback(new BottomDialogContainer.OnCusContainerCallback() {
            @Override public void close() {
                showEnrollmentClassList();
            }
        });

        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            // verticalOffset is 0 with the header fully expanded and reaches minus the total
            // scroll range when collapsed. Between those two points the title and back icon keep
            // whatever was last set, while the background alpha follows every offset.
            @Override public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                Log.d(TAG, "onOffsetChanged: " + verticalOffset);
                if (verticalOffset == 0) {
                    ivTitle.setVisibility(View.INVISIBLE);
                    ivTitleBackButton.setImageDrawable(ResUtils.parseDrawable(R.drawable.ic_back_white));
                } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                    ivTitle.setVisibility(View.VISIBLE);
                    ivTitleBackButton.setImageDrawable(ResUtils.parseDrawable(R.drawable.ic_back_black));
                }
                ivTitleContentBackground.setAlpha(getAlphaForScroll(Math.abs(verticalOffset)));
            }
        });

        ivBottomButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                bottomButtonClickLogic();
            }
        });

        // The baffle is made visible when the sheet starts opening, so a tap on it toggles the
        // sheet closed.
        ivTranBaffle.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                showEnrollmentClassList();
            }
        });

        ivSelectClassCloseButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                showEnrollmentClassList();
            }
        });
    }

    /**
     * For status 1 with the sheet open, it enrolls in the selected class, or does nothing if none
     * is selected. With the sheet closed, it opens the cached list, or loads the list and opens it
     * on success when none is cached. Statuses 3 and 4 start course study, and any other status
     * makes the click a no-op.
     */
    private void bottomButtonClickLogic() {
        if (CourseManager.getInstance().getCurrentCourseStudyStatus() == 1) {
            if (isShowEnrollmentClass) {
                if (EmptyUtils.isNotNull(getEnrollmentClassListAdapter().getSelectClass())) {
                    networkEnrollCourseClass(getEnrollmentClassListAdapter().getSelectClass().classId);
                }
            } else {
                // An empty adapter means the prefetch from start() has not filled it, failed or
                // got no classes, so the list is fetched again with the open flag set.
                if (getEnrollmentClassListAdapter().getData().size() > 0) {
                    showEnrollmentClassList();
                } else {
                    networkLoadEnrollmentClass(true);
                }
            }
        } else if (CourseManager.getInstance().getCurrentCourseStudyStatus() == 3 || CourseManager.getInstance().getCurrentCourseStudyStatus() == 4) {
            StartManager.actionStartCourseStudy();
        }
    }

    /**
     * The status is stored before the switch, so an unhandled value keeps the old look through the
     * default branch but still changes what a click does.
     */
    private void setBottomButtonStyleByEnrollStatus(int enrollStatus) {
        CourseManager.getInstance().setCurrentCourseStudyStatus(enrollStatus);
        switch (enrollStatus) {
            case 1: //未报名
                ivBottomButton.setText("立即报名");
                ivBottomButton.setTextColor(ResUtils.parseColor(R.color.colorWhite));
                ivBottomButton.setIsGradient(true);
                ivBottomButton.setGradientStartColor(ResUtils.parseColor(R.color.colorFF5E54));
                ivBottomButton.setGradientEndColor(ResUtils.parseColor(R.color.colorFC3F33));
                // invalidate requests a redraw with the new text and gradient settings.
                ivBottomButton.invalidate();
                break;
            case 2: //无可报名班级
                // Statuses 2 and 5 turn the gradient off, and bottomButtonClickLogic gives them no
                // action.
                ivBottomButton.setText("暂无可报名班级，请耐心等待");
                ivBottomButton.setTextColor(ResUtils.parseColor(R.color.colorWhite));
                ivBottomButton.setIsGradient(false);
                ivBottomButton.invalidate();
                break;
            case 3: //未学习
                ivBottomButton.setText("开始学习");
                ivBottomButton.setTextColor(ResUtils.parseColor(R.color.colorWhite));
                ivBottomButton.setIsGradient(true);
                ivBottomButton.setGradientStartColor(ResUtils.parseColor(R.color.colorFF5E54));
                ivBottomButton.setGradientEndColor(ResUtils.parseColor(R.color.colorFC3F33));
                ivBottomButton.invalidate();
                break;
            case 4: //学习中
                ivBottomButton.setText("继续学习");
                ivBottomButton.setTextColor(ResUtils.parseColor(R.color.colorWhite));
                ivBottomButton.setIsGradient(true);
                ivBottomButton.setGradientStartColor(ResUtils.parseColor(R.color.color4EDBC2));
                ivBottomButton.setGradientEndColor(ResUtils.parseColor(R.color.color4EDFA2));
                ivBottomButton.invalidate();
                break;
            case 5: //已结束
                ivBottomButton.setText("本期学习已结束，请关注后续开班");
                ivBottomButton.setTextColor(ResUtils.parseColor(R.color.colorWhite));
                ivBottomButton.setIsGradient(false);
                ivBottomButton.invalidate();
                break;
            default:
                break;
        }
    }

    @Override
    protected void start() {
        // Prefetches the classes without opening the sheet, and its failures show no message, so a
        // later button press can open the list at once.
        networkLoadEnrollmentClass(false);
    }

    private void setCourseName(String courseName) {
        ivCourseName.setText(EmptyUtils.ifNullOrEmpty(courseName));
    }

    private void setupTitle() {
        // Makes the status bar transparent so the header can sit behind it; the StatusBarUtils
        // calls then fit the title views around the status bar.
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .navigationBarDarkIcon(true)
            .navigationBarColor(R.color.colorWhite)
            .transparentStatusBar()
            .init();

        StatusBarUtils.setTopMarginFrame(ivTitleContentContainer2, this);
        StatusBarUtils.setTitleHeight(ivTitleContentContainer, this, false);
        StatusBarUtils.setTitleHeight(ivTitleContainer, this, false);
    }

    //indicator

    private IndicatorViewPager indicatorViewPager;
    private CourseDetailTableListAdapter indicatorPagerAdapter;

    private void setupIndicatorViewPager() {
        // The order of this list is both the tab order and the page order of the view pager.
        List<ETCommonIndicatorFragment> indicatorList = new ArrayList<>();
        indicatorList.add(new ETCommonIndicatorFragment("课程介绍", new CourseInterestIntroductionFragment()));
        indicatorList.add(new ETCommonIndicatorFragment("课程大纲", new CourseInterestCatalogFragment()));
        indicatorList.add(new ETCommonIndicatorFragment("课程评价", new CourseInterestEvaluationFragment()));
        indicatorList.add(new ETCommonIndicatorFragment("关联计划", new CourseInterestAssociatedPlanFragment()));

        DrawableBar bar = new DrawableBar(this, R.drawable.ic_table_indicator_red);
        ivIndicator.setScrollBar(bar);

        ivViewpager.setCanScroll(true);
        // An offscreen limit equal to the page count keeps all four fragments alive while
        // switching tabs.
        ivViewpager.setOffscreenPageLimit(indicatorList.size());
        indicatorPagerAdapter = new CourseDetailTableListAdapter(this, getSupportFragmentManager(), indicatorList);
        ivIndicator.setOnTransitionListener(new OnTransitionTextImgListener()
            .setColor(ResUtils.parseColor(R.color.colorFC3F33), ResUtils.parseColor(R.color.color888888)));
        indicatorViewPager = new IndicatorViewPager(ivIndicator, ivViewpager);
        indicatorViewPager.setAdapter(indicatorPagerAdapter);
    }

    /**
     * Returns 0 until the runnable posted by measureViewHeight has run.
     */
    public int getErrorHandlingHeight() {
        return errorHandlingHeight;
    }

    /**
     * The values set here are read by the runnable that measureViewHeight posts, so the call to it
     * must stay last. The title background starts fully transparent to match an expanded header.
     */
    private void initParameters() {
        // At a density of 3, 413 dp is 1239 px.
        minSelectClassListContainerHeight = ConvertUtils.dp2px(413);
        bottomButtonHeight = SizeUtils.getMeasuredHeight(ivBottomButton);
        screenHeight = ScreenUtils.getAppScreenHeight();
        ivTitleContentBackground.setAlpha(0);
        statusBarHeight = StatusBarUtils.getStatusBarHeight(this);
        titleContentContainerHeight = SizeUtils.getMeasuredHeight(ivTitleContentContainer);
        measureViewHeight();
    }

    //SelectClassListView

    private CourseDetailEnrollmentClassListAdapter enrollmentClassListAdapter;

    /**
     * Created on first use so the button logic and the list view share one adapter. The click
     * handler refuses full classes with a toast and otherwise marks the tapped position, which the
     * button logic reads back through getSelectClass.
     */
    private CourseDetailEnrollmentClassListAdapter getEnrollmentClassListAdapter() {
        if (enrollmentClassListAdapter == null) {
            enrollmentClassListAdapter = new CourseDetailEnrollmentClassListAdapter(R.layout.item_course_detail_select_class);
            enrollmentClassListAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    ETClass etClass = getEnrollmentClassListAdapter().getItem(position);
                    // A null item skips the full check and falls through to being selected.
                    if (EmptyUtils.isNotNull(etClass) && etClass.isFullPeople) {
                        ToastUtils.show("该班级已满员，请选择其他班级");
                    } else {
                        getEnrollmentClassListAdapter().setCurrentSelectPosition(position);
                    }
                }
            });
        }
        return enrollmentClassListAdapter;
    }

    private void setupSelectClassList() {
        // A three-column grid, matching the span count given to the spacing decoration.
        ivSelectClassList.setLayoutManager(new GridLayoutManager(this, 3));
        GridSpacingItemDecoration spacingItemDecoration = new GridSpacingItemDecoration(3,
            (int) getResources().getDimension(R.dimen.dp_5), (int) getResources().getDimension(R.dimen.dp_5),
            (int) getResources().getDimension(R.dimen.dp_10), true, true, false);
        spacingItemDecoration.setIncludeTopEdge(false);
        ivSelectClassList.addItemDecoration(spacingItemDecoration);
        // Nested scrolling is off, so the surrounding NestedScrollView does the scrolling and
        // reports it to the container.
        ivSelectClassList.setNestedScrollingEnabled(false);
        ivSelectClassList.setAdapter(getEnrollmentClassListAdapter());
    }

    private void showEnrollmentClassList() {
        // The open flag flips only in onAnimationEnd, so during the 200 ms slide it still holds
        // the old state. The baffle changes at the start. A second call in that window is ignored.
        if (isEnrollmentClassAnimating) {
            return;
        }
        // Opening animates from 0 to minus the slide distance, moving the sheet up by that much,
        // and closing animates back to 0. Example: a distance of 1239 lifts the sheet 1239 px.
        ValueAnimator valueAnimator = isShowEnrollmentClass ? ValueAnimator.ofFloat(-selectClassListContainerHeight, 0) : ValueAnimator.ofFloat(0, -selectClassListContainerHeight);
        ivTranBaffle.setVisibility(isShowEnrollmentClass ? View.GONE : View.VISIBLE);
        valueAnimator.setDuration(200);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) (animation.getAnimatedValue());
                ivSelectClassContainer.setTranslationY(value);
            }
        });
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override public void onAnimationStart(Animator animation) {
            }

            @Override public void onAnimationEnd(Animator animation) {
                if (isShowEnrollmentClass) {
                    // After a close, the container scrolls back to its top, so the next open
                    // starts at the first rows.
                    ivSelectClassContainer.scrollTo(0, 0);
                }
                isShowEnrollmentClass = !isShowEnrollmentClass;
                isEnrollmentClassAnimating = false;
            }

            @Override public void onAnimationCancel(Animator animation) {
            }

            @Override public void onAnimationRepeat(Animator animation) {
            }
        });
        isEnrollmentClassAnimating = true;
        valueAnimator.start();
    }

    /**
     * The sheet is remeasured before it may open, so the slide distance matches the new content.
     */
    private void setSelectClassListData(List<ETClass> classList, boolean openEnrollmentClassList) {
        getEnrollmentClassListAdapter().setList(classList);
        measureSelectClassListContainerHeight();
        if (openEnrollmentClassList) {
            showEnrollmentClassList();
        }
    }

    /**
     * The local variable holds the measured height, and the field of the same name receives the
     * final slide distance. Example with screen 2000, button 150 and status bar 60: a measured
     * 1900 reaches the 1850 of free space, so the sheet becomes 1850 + 60 = 1910 with a plain
     * white background. A measured 1000 under a minimum of 1239 is raised to 1239 with rounded
     * corners. A measured 1500 is kept, and its layout height is left alone.
     */
    private void measureSelectClassListContainerHeight() {
        int selectClassListContainerHeight = SizeUtils.getMeasuredHeight(ivSelectClassContainer);
        int spaceHeight = screenHeight - bottomButtonHeight;
        if (selectClassListContainerHeight >= spaceHeight) {
            ivSelectClassContainer2.setBackgroundColor(ResUtils.parseColor(R.color.colorWhite));
            StatusBarUtils.setTitleHeight(ivSelectClassTitleContainer, this);
            this.selectClassListContainerHeight = screenHeight - bottomButtonHeight + StatusBarUtils.getStatusBarHeight(this);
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
            StatusBarUtils.setTitleHeightNoPadding(ivSelectClassTitleContainer, this);
            ivSelectClassContainer2.setBackgroundResource(R.drawable.ic_round_rectangle_white_10_t);
            this.selectClassListContainerHeight = selectClassListContainerHeight;
        }
    }

    /**
     * Maps the collapse offset linearly onto 0..1 across titleContentHeight and clamps both ends;
     * for example, a range of 300 and an offset of 150 give 0.5. A range of 0 never reaches the
     * division, because any positive offset takes the second branch first.
     */
    private float getAlphaForScroll(int scrollY) {
        int height = titleContentHeight; // toolbar滑动范围
        if (scrollY <= 0) {
            return 0f;
        } else if (scrollY >= height) {
            return 1f;
        } else {
            return (float) (scrollY * (1.0 / height));
        }
    }

    //network start

    private void networkLoadEnrollmentClass(boolean isShowEnrollmentClassList) {
        // No loading dialog is passed, so the background prefetch shows nothing, and failure
        // messages appear only when the user asked to open the list.
        ETRQCommonCourse rq = new ETRQCommonCourse();
        rq.courseId = CourseManager.getInstance().getCurrentCourseId();
        Api.request(ApiService.getApiTraining().loadEnrollmentClassByCourseId(HttpRequestUtils.body(rq)), this, null, new OnNetWorkResponse<List<ETClass>>() {
            @Override public void onSuccess(List<ETClass> data) {
                // The list is stored even when empty, and with the flag set the sheet still opens.
                setSelectClassListData(data, isShowEnrollmentClassList);
            }

            @Override public void onFail(int code, String message) {
                if (isShowEnrollmentClassList) {
                    ToastUtils.show(message);
                }
            }

            @Override public void onError(Throwable e, int code, String message) {
                if (isShowEnrollmentClassList) {
                    ToastUtils.show(message);
                }
            }
        });
    }

    /**
     * Only reached while the sheet is open, so the showEnrollmentClassList call on success closes
     * it. The returned status then restyles the button. Failures leave the sheet open and show
     * the message.
     */
    private void networkEnrollCourseClass(String classId) {
        ETRQCommonCourse rq = new ETRQCommonCourse();
        rq.courseId = CourseManager.getInstance().getCurrentCourseId();
        rq.classId = classId;
        // The course and user ids come from the shared managers rather than from the page data.
        rq.userId = UserManager.getInstance().getCurrentUserId();
        // Unlike the class-list request, this one passes the loading dialog, so progress shows
        // while enrolling.
        Api.request(ApiService.getApiTraining().enrollCourseClass(HttpRequestUtils.body(rq)), this, getLoadingDialog(), new OnNetWorkResponse<Integer>() {
            @Override public void onSuccess(Integer data) {
                showEnrollmentClassList();
                // A null status closes the sheet but leaves the button style and the stored status
                // unchanged.
                if (data != null) {
                    setBottomButtonStyleByEnrollStatus(data);
                }
            }

            @Override public void onFail(int code, String message) {
                ToastUtils.show(message);
            }

            @Override public void onError(Throwable e, int code, String message) {
                ToastUtils.show(message);
            }
        });
    }

    //network end
}
