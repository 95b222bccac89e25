/*
 * Shows one course's detail page. When the page starts, it requests the course detail using the
 * course id and source that CourseManager holds. A successful response fills the header texts, the
 * counts and the bottom button, then measures the collapsing app bar after layout and builds the
 * two-tab pager. The app bar's scroll offset fades the title bar in and the white back button out,
 * and moves the cover at half speed. Dragging the pull-to-refresh header stretches and scales the
 * cover. The bottom button either joins the course or opens study, depending on a status kept in
 * CourseManager, and a class-picker sheet slides up and down through one toggle method.
 */
package com.taltalio.module_course.page;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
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
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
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
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.DrawableBar;
import com.shizhefei.view.viewpager.SViewPager;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQCommonCourse;
import com.taltalio.commonsdk.api.response.ETRPCourseWtJoinCourse;
import com.taltalio.commonsdk.base.BaseActivity;
import com.taltalio.commonsdk.cusView.BottomDialogContainer;
import com.taltalio.commonsdk.cusView.DGJGradientTextView;
import com.taltalio.commonsdk.cusView.RoundTextView;
import com.taltalio.commonsdk.cusView.rvItemDecoration.GridSpacingItemDecoration;
import com.taltalio.commonsdk.entity.ETClass;
import com.taltalio.commonsdk.entity.ETCommonIndicatorFragment;
import com.taltalio.commonsdk.entity.ETErrorHandlingInfo;
import com.taltalio.commonsdk.entity.ETWtCourse;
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
import com.taltalio.module_course.page.fragment.CourseWtCatalogFragment;
import com.taltalio.module_course.page.fragment.CourseWtIntroductionFragment;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/course/CourseWtDetailActivity")
public class CourseWtDetailActivity extends BaseActivity {
    private static final String TAG = "CourseDetailActivity";

    @BindView(R2.id.iv_refresh)
    SmartRefreshLayout ivRefresh;
    @BindView(3280)
    AppBarLayout appbar;
    @BindView(R2.id.iv_collapsing_toolbar_layout)
    CollapsingToolbarLayout ivCollapsingToolbarLayout;
    @BindView(3462)
    ClassicsHeader header;
    @BindView(R2.id.iv_course_cover_container)
    ConstraintLayout ivCourseCoverContainer;
    @BindView(R2.id.iv_course_cover)
    ImageView ivCourseCover;
    @BindView(R2.id.iv_course_cover2)
    ImageView ivCourseCover2;
    @BindView(R2.id.iv_page_container)
    ConstraintLayout ivPageContainer;

    @BindView(R2.id.iv_title_background)
    View ivTitleBackground;
    @BindView(R2.id.iv_title_back_button_white)
    ImageView ivTitleBackButtonWhite;
    @BindView(R2.id.iv_title_back_button_black)
    ImageView ivTitleBackButtonBlack;
    @BindView(R2.id.iv_title)
    TextView ivTitle;
    @BindView(R2.id.iv_title_container)
    FrameLayout ivTitleContainer;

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

    @BindView(R2.id.iv_indicator)
    ScrollIndicatorView ivIndicator;
    @BindView(R2.id.iv_viewpager)
    SViewPager ivViewpager;
    @BindView(R2.id.iv_course_cover_mask)
    View ivCourseCoverMask;

    @BindView(R2.id.iv_bottom_button)
    DGJGradientTextView ivBottomButton;

    @BindView(R2.id.iv_select_class_scroll)
    NestedScrollView ivSelectClassScroll;
    @BindView(R2.id.iv_select_class_title_container)
    RelativeLayout ivSelectClassTitleContainer;
    @BindView(R2.id.iv_select_class_list)
    RecyclerView ivSelectClassList;
    @BindView(R2.id.iv_select_class_close_button)
    ImageView ivSelectClassCloseButton;
    @BindView(R2.id.iv_select_class_container)
    BottomDialogContainer ivSelectClassContainer;
    @BindView(R2.id.iv_select_class_container2)
    LinearLayout ivSelectClassContainer2;
    @BindView(R2.id.iv_tran_baffle)
    View ivTranBaffle;
    @BindView(3341)
    CoordinatorLayout coordinator;

    @BindView(R2.id.iv_placeholder)
    View ivPlaceholder;

    /**
     * Built in setupIndicatorViewPager, which runs after each successful detail load, so every
     * reload replaces the adapter and its fragments.
     */
    private CourseWtDetailTableListAdapter indicatorPagerAdapter;
    private IndicatorViewPager indicatorViewPager;
    /**
     * Covers ivPageContainer with loading and error states; its retry tap calls loadPageForFirst,
     * so it must exist before the first load.
     */
    private ErrorHandling<ETErrorHandlingInfo> loadingErrorHandling;

    /**
     * Set in setupTitle; it adds to the collapsed toolbar height and to the full-screen height of
     * the class sheet.
     */
    private int statusBarHeight;
    private int titleContentHeight = 0;
    /**
     * Measured once in initParameters; measureSelectClassListContainerHeight subtracts it from
     * screenHeight.
     */
    private int bottomButtonHeight = 0;
    private int screenHeight = 0;
    /**
     * Set to 413dp in initParameters; the class sheet is never given a smaller height.
     */
    private int minSelectClassListContainerHeight = 0;
    /**
     * How far the class sheet slides upward when it opens; showEnrollmentClassList animates
     * translationY between 0 and minus this value.
     */
    private int selectClassListContainerHeight = 0;
    private int appbarHeight;
    /**
     * The app bar's total scroll range, measured after a successful load. It stays 0 until then,
     * and the alpha helpers treat any positive offset as fully scrolled rather than dividing by
     * zero.
     */
    private int appbarContentScrollHeight;
    /**
     * True while the class sheet is open; it is flipped only when an animation ends.
     */
    private boolean isShowEnrollmentClass = false;
    /**
     * Makes showEnrollmentClassList ignore calls while a slide is running, so a slide can't be
     * reversed halfway.
     */
    private boolean isEnrollmentClassAnimating = false;
    private int titleContentContainerHeight = 0;
    /**
     * Height left for content below the header; read through getErrorHandlingHeight and 0 until
     * measured.
     */
    private int errorHandlingHeight = 0;
    /**
     * Measured height of the cover container; the pull-to-refresh stretch adds to this base.
     */
    private int defHeaderBackgroundHeight = 0;

    /**
     * Course passed in by the previous page through the intent injector; setPageData reads only
     * its studyNumber from it.
     */
    ETWtCourse lastPageCourseInfo;

    /**
     * Defaults to true; when the intent sets it to false, the bottom button only shows a toast.
     */
    boolean enableJoinCourse = true;

    /**
     * Holds the most recent successful detail response.
     */
    private ETWtCourse currentPageCourseInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_wt_detail;
    }

    @Override
    protected void onInit() {
        setupTitle();
        setupErrorHandling();
        setupSelectClassList();
        initParameters();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Tapping the error view's common action reruns the whole first load.
     */
    private void setupErrorHandling() {
        loadingErrorHandling = new ErrorHandling<ETErrorHandlingInfo>();
        loadingErrorHandling.setContainerView(ivPageContainer, new OnCommonErrorHandlingCallback() {
                    @Override
                    protected void onClickCommon(ImageView iv_error_image, TextView iv_error_text) {
                        loadPageForFirst();
                    }
                });
    }

    @Override
    protected void onListener() {
        // Passes the inner scroll's Y offset to the sheet container on every scroll change.
        ivSelectClassScroll.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                ivSelectClassContainer.setChildScrollY(scrollY);
            }
        });

        ivTitleBackButtonWhite.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                finishPage();
            }
        });
        ivTitleBackButtonBlack.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                finishPage();
            }
        });

        // The container's close callback uses the same toggle as the close button; because the
        // sheet is open at that point, the toggle hides it.
        ivSelectClassContainer.setOnCusContainerCallback(new BottomDialogContainer.OnCusContainerCallback() {
            @Override
            public void close() {
                showEnrollmentClassList();
            }
        });

        // verticalOffset is 0 when the bar is fully expanded and grows more negative as it
        // collapses. The cover and its mask move at half the offset, which gives a parallax
        // effect. The title, black back button and background fade in over the full range, while
        // the white back button fades out over the first half. For example, with range 300 and
        // offset -150, the title alpha is 0.5 and the white button alpha is 0.
        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (verticalOffset != 0) {
                    int absVerticalOffset = Math.abs(verticalOffset);
                    int appbarTotalScrollRange = appBarLayout.getTotalScrollRange();
                }
                ivCourseCoverMask.setTranslationY(Math.round(0.5 * verticalOffset));
                ivCourseCover2.setTranslationY(Math.round(0.5 * verticalOffset));
                ivTitle.setAlpha(getAlphaForScroll(Math.abs(verticalOffset)));
                ivTitleBackButtonWhite.setAlpha(getAlphaForScrollWhite(Math.abs(verticalOffset)));
                ivTitleBackButtonBlack.setAlpha(getAlphaForScroll(Math.abs(verticalOffset)));
                ivTitleBackground.setAlpha(getAlphaForScroll(Math.abs(verticalOffset)));
            }
        });

        ivRefresh.setOnMultiListener(new SimpleMultiListener() {
            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {

                ViewGroup.LayoutParams layoutParams2 = ivCourseCover2.getLayoutParams();
                layoutParams2.height = defHeaderBackgroundHeight + offset / 2;
                ivCourseCover2.setLayoutParams(layoutParams2);

                ivCourseCover2.setScaleX(getScaleForScroll(offset, extendHeight));
                ivCourseCover2.setScaleY(getScaleForScroll(offset, extendHeight));

                ViewGroup.LayoutParams layoutParams1 = ivCourseCoverMask.getLayoutParams();
                layoutParams1.height = defHeaderBackgroundHeight + offset / 2;
                ivCourseCoverMask.setLayoutParams(layoutParams1);

                ivCourseCoverMask.setScaleX(getScaleForScroll(offset, extendHeight));
                ivCourseCoverMask.setScaleY(getScaleForScroll(offset, extendHeight));
            }
        });

        ivBottomButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomButtonClickLogic();
            }
        });

        // The dimming layer and the close button both toggle the open sheet shut.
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
        loadPageForFirst();
    }

    /**
     * Before a response arrives the header has no content, so the black back button is shown and
     * the white one hidden. The error container is put into state 3 here; a success replaces it
     * with loadSuccess, and a failure with state 2 or state 0.
     */
    private void loadPageForFirst() {
        ivTitleBackButtonWhite.setAlpha(0);
        ivTitleBackButtonBlack.setAlpha(1);
        loadingErrorHandling.loadFail(null, 3);

        networkCourseDetailByCourseId();
    }

    /**
     * The course is chosen from CourseManager, not from lastPageCourseInfo. On success the back
     * buttons swap, so the white one sits over the loaded cover. A null response clears the error
     * state but leaves the page unfilled.
     */
    private void networkCourseDetailByCourseId() {
        ETRQCommonCourse params = new ETRQCommonCourse();
        params.courseId = CourseManager.getInstance().getCurrentCourseId();
        params.whereJoin = CourseManager.getInstance().getCurrentCourseSource();

        Api.g(ApiService.getApiTeaching().loadCourseWtDetail(HttpRequestUtils.body(params)), this, null, new OnNetWorkResponse<ETWtCourse>() {
            @Override
            public void onSuccess(ETWtCourse response) {
                ivTitleBackButtonWhite.setAlpha(1);
                ivTitleBackButtonBlack.setAlpha(0);

                loadingErrorHandling.loadSuccess();
                if (response != null) {
                    setPageData(response);
                }
            }

            @Override
            public void onFail(int statusCode, String message) {
                loadingErrorHandling.loadFail(new ETErrorHandlingInfo(statusCode, message), 2);
            }

            @Override
            public void onError(Throwable throwable, int code, String message) {
                loadingErrorHandling.loadFail(new ETErrorHandlingInfo(code, message), 0);
            }
        });
    }

    private void finishPage() {
        finish();
    }

    /**
     * The status comes from CourseManager, which setBottomButtonStyleByEnrollStatus keeps in step
     * with the label. Status 1 joins the course, statuses 2 and 3 open study, and any other value
     * does nothing.
     */
    private void bottomButtonClickLogic() {
        if (!enableJoinCourse) {
            ToastUtils.show("暂不支持加入课程");
            return;
        }
        if (CourseManager.getInstance().getCurrentCourseStudyStatus() == 1) {
            networkJoinCourse();
        } else if (CourseManager.getInstance().getCurrentCourseStudyStatus() == 2 ||
                CourseManager.getInstance().getCurrentCourseStudyStatus() == 3) {
            StartManager.actionStartCourseWtStudy();
        }
    }

    /**
     * The status is stored first, so a click reads the same status the label shows. An
     * unrecognised status is still stored but leaves the button's look unchanged. Each case ends
     * with invalidate so the new gradient colours are drawn.
     */
    private void setBottomButtonStyleByEnrollStatus(int status) {
        CourseManager.getInstance().setCurrentCourseStudyStatus(status);
        switch (status) {
            case 1:
                ivBottomButton.setText("加入课程");
                ivBottomButton.setTextColor(ResUtils.parseColor(R.color.colorWhite));
                ivBottomButton.setIsGradient(true);
                ivBottomButton.setGradientStartColor(ResUtils.parseColor(R.color.colorFF5E54));
                ivBottomButton.setGradientEndColor(ResUtils.parseColor(R.color.colorFC3F33));
                ivBottomButton.invalidate();
                break;
            case 2:
                ivBottomButton.setText("马上学习");
                ivBottomButton.setTextColor(ResUtils.parseColor(R.color.colorWhite));
                ivBottomButton.setIsGradient(true);
                ivBottomButton.setGradientStartColor(ResUtils.parseColor(R.color.color4EDBC2));
                ivBottomButton.setGradientEndColor(ResUtils.parseColor(R.color.color4EDFA2));
                ivBottomButton.invalidate();
                break;
            case 3:
                ivBottomButton.setText("继续学习");
                ivBottomButton.setTextColor(ResUtils.parseColor(R.color.colorWhite));
                ivBottomButton.setIsGradient(true);
                ivBottomButton.setGradientStartColor(ResUtils.parseColor(R.color.color4EDBC2));
                ivBottomButton.setGradientEndColor(ResUtils.parseColor(R.color.color4EDFA2));
                ivBottomButton.invalidate();
                break;
            default:
        }
    }

    /**
     * The numbers are joined to an empty string because TextView.setText(int) would treat a bare
     * int as a string resource id. The student count comes from the previous page's course, and
     * null shows as 0. Measuring happens last, because the filled texts change the header's
     * height.
     */
    private void setPageData(ETWtCourse response) {
        currentPageCourseInfo = response;
        CourseManager.getInstance().setCurrentClassId(response.classId);

        ImageManager.getInstance().displayImageDGJ(this, ImageUrlUtils.parseImageUrl(response.coverFileId), ivCourseCover2);
        setCourseName(response.courseName);
        ivCourseTeacherName.setText("主讲教师：" + EmptyUtils.ifNullOrEmpty(response.createUserName));
        ivCourseTime.setText("" + response.sectionNumber);
        ivVideoNumber.setText("" + response.videoNumber);
        ivStuffNumber.setText("" + response.dataFileNumber);
        ivWorkNumber.setText("" + response.taskNumber);

        ivCourseStudentNumber.setText("你将和" + (lastPageCourseInfo.studyNumber == null ? 0 : lastPageCourseInfo.studyNumber) + "人一起学习");
        ivCourseStudentNumber.setVisibility(View.VISIBLE);

        setBottomButtonStyleByEnrollStatus(response.buttonStatus);

        measureAppbarScrollRange();
    }

    /**
     * Runs in a post so the header has been laid out with the new content before heights are read.
     * The cover and mask are pinned to the container height, which sets the base the pull stretch
     * adds to. The scroll range feeds the alpha helpers, and the content height is the screen
     * height minus the app bar and the bottom button. The pager is built only after these values
     * exist.
     */
    private void measureAppbarScrollRange() {
        appbar.post(new Runnable() {
            @Override
            public void run() {
                defHeaderBackgroundHeight = ivCourseCoverContainer.getMeasuredHeight();

                ConstraintLayout.LayoutParams layoutParams2 = (ConstraintLayout.LayoutParams) ivCourseCover2.getLayoutParams();
                layoutParams2.height = defHeaderBackgroundHeight;
                ivCourseCover2.setLayoutParams(layoutParams2);
                ConstraintLayout.LayoutParams layoutParams1 = (ConstraintLayout.LayoutParams) ivCourseCoverMask.getLayoutParams();
                layoutParams1.height = defHeaderBackgroundHeight;
                ivCourseCoverMask.setLayoutParams(layoutParams1);

                appbarContentScrollHeight = appbar.getTotalScrollRange();
                errorHandlingHeight = ScreenUtils.getScreenHeight() - appbar.getMeasuredHeight() - bottomButtonHeight;
                Log.d(TAG, "measureAppbarScrollRange: defHeaderBackgroundHeight改后 = " + defHeaderBackgroundHeight);
                Log.d(TAG, "measureAppbarScrollRange: appbarHeight = " + appbar.getMeasuredHeight());
                Log.d(TAG, "measureAppbarScrollRange: appbarScrollHeight = " + appbar.getTotalScrollRange());

                setupIndicatorViewPager();
            }
        });
    }

    /**
     * Another way to get errorHandlingHeight: the screen height minus the title bar, the tab strip
     * and the bottom button, each measured through SizeUtils.
     */
    private void measureViewHeight() {
        int titleContainerHeight = SizeUtils.getMeasuredHeight(ivTitleContainer);
        int indicatorHeight = SizeUtils.getMeasuredHeight(ivIndicator);
        int buttonHeight = SizeUtils.getMeasuredHeight(ivBottomButton);
        errorHandlingHeight = ScreenUtils.getScreenHeight() - titleContainerHeight - indicatorHeight - buttonHeight;
    }

    private void setCourseName(String courseName) {
        // The toolbar title falls back to "课程详情" when the name is null or empty.
        ivTitle.setText(EmptyUtils.ifNullOrEmpty(courseName, "课程详情"));
        ivCourseName.setText(EmptyUtils.ifNullOrEmpty(courseName));
    }

    /**
     * A transparent status bar lets the cover draw beneath it, with dark status and navigation
     * icons over a white navigation bar. The collapsing layout's minimum height is 44dp plus the
     * status bar, so the collapsed header keeps room for the title bar.
     */
    private void setupTitle() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .navigationBarColor(R.color.colorWhite)
                .transparentStatusBar()
                .init();
        StatusBarUtils.setTitleHeight(ivTitleContainer, this, false);
        statusBarHeight = StatusBarUtils.getStatusBarHeight(this);
        ivCollapsingToolbarLayout.setMinimumHeight((int) (ResUtils.parseDimen(R.dimen.dp_44) + statusBarHeight));
    }

    /**
     * Two tabs, the introduction and the catalogue. The offscreen limit equals the tab count, so
     * both fragments stay alive while switching. The indicator draws a red drawable bar under the
     * current tab, and the transition listener blends the tab text between the two given colours.
     */
    private void setupIndicatorViewPager() {
        List<ETCommonIndicatorFragment> indicatorDataList = new ArrayList<>();
        indicatorDataList.add(new ETCommonIndicatorFragment("课程介绍", new CourseWtIntroductionFragment()));
        indicatorDataList.add(new ETCommonIndicatorFragment("课程目录", new CourseWtCatalogFragment()));

        DrawableBar drawableBar = new DrawableBar(this, R.drawable.ic_table_indicator_red);
        ivIndicator.setScrollBar(drawableBar);
        ivIndicator.setSplitAuto(false);

        ivViewpager.setCanScroll(true);
        //设置预加载fragment数量
        ivViewpager.setOffscreenPageLimit(indicatorDataList.size());

        indicatorPagerAdapter = new CourseWtDetailTableListAdapter(this, getSupportFragmentManager(), indicatorDataList);

        ivIndicator.setOnTransitionListener(new OnTransitionTextImgListener()
                .setColor(ResUtils.parseColor(R.color.colorFC3F33), ResUtils.parseColor(R.color.color888888)));
        indicatorViewPager = new IndicatorViewPager(ivIndicator, ivViewpager);
        indicatorViewPager.setAdapter(indicatorPagerAdapter);
    }

    public int getErrorHandlingHeight() {
        return errorHandlingHeight;
    }

    public ETWtCourse getLastPageCourseInfo() {
        return lastPageCourseInfo;
    }

    /**
     * Serves the tab views and fragments from one list of name–fragment pairs.
     */
    private static class CourseWtDetailTableListAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
        private List<ETCommonIndicatorFragment> mData;
        private LayoutInflater inflater;

        public CourseWtDetailTableListAdapter(Context context, FragmentManager fragmentManager, List<ETCommonIndicatorFragment> list) {
            super(fragmentManager);
            this.mData = list;
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return mData.size();
        }

        /**
         * Reuses convertView when one is given. The first tab gets 15dp on its left and the last
         * tab 15dp on its right, while inner sides get half of 35dp, so neighbouring tabs sit 35dp
         * apart. With two tabs, position 0 is 15/17.5 and position 1 is 17.5/15.
         */
        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_table_course_wt_detail, container, false);
            }
            TextView textView = convertView.findViewById(R.id.iv_msg);
            textView.setText(mData.get(position).tabName);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) textView.getLayoutParams();
            if (position == 0) {
                layoutParams.leftMargin = (int) ResUtils.parseDimen(R.dimen.dp_15);
                layoutParams.rightMargin = (int) ResUtils.parseDimen(R.dimen.dp_35) / 2;
            } else if (position == mData.size() - 1) {
                layoutParams.leftMargin = (int) ResUtils.parseDimen(R.dimen.dp_35) / 2;
                layoutParams.rightMargin = (int) ResUtils.parseDimen(R.dimen.dp_15);
            } else {
                layoutParams.leftMargin = (int) ResUtils.parseDimen(R.dimen.dp_35) / 2;
                layoutParams.rightMargin = (int) ResUtils.parseDimen(R.dimen.dp_35) / 2;
            }
            textView.setLayoutParams(layoutParams);
            return convertView;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            // Returns the same fragment instances that were created in setupIndicatorViewPager.
            return mData.get(position).fragment;
        }
    }

    /**
     * Reads the bottom button's height by measuring it, and uses the app screen height as the
     * limit for the class sheet.
     */
    private void initParameters() {
        minSelectClassListContainerHeight = ConvertUtils.dp2px(413);
        bottomButtonHeight = SizeUtils.getMeasuredHeight(ivBottomButton);
        screenHeight = ScreenUtils.getAppScreenHeight();
    }

    private CourseDetailEnrollmentClassListAdapter enrollmentClassListAdapter;

    /**
     * Created on first use and shared by setupSelectClassList and the click handler. Tapping a
     * class that is full only shows a toast; any other tap moves the selection to that position.
     */
    private CourseDetailEnrollmentClassListAdapter getEnrollmentClassListAdapter() {
        if (enrollmentClassListAdapter == null) {
            enrollmentClassListAdapter = new CourseDetailEnrollmentClassListAdapter(R.layout.item_course_detail_select_class);
            enrollmentClassListAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    ETClass item = getEnrollmentClassListAdapter().getItem(position);
                    if (EmptyUtils.isNotNull(item) && item.isFullPeople) {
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
     * A three-column grid with spacing and no top-edge spacing. Nested scrolling is turned off, so
     * the surrounding NestedScrollView does the scrolling.
     */
    private void setupSelectClassList() {
        ivSelectClassList.setLayoutManager(new GridLayoutManager(this, 3));
        GridSpacingItemDecoration gridSpacingItemDecoration = new GridSpacingItemDecoration(3, (int) getResources().getDimension(R.dimen.dp_5), (int) getResources().getDimension(R.dimen.dp_5), (int) getResources().getDimension(R.dimen.dp_10), true, true, false);
        gridSpacingItemDecoration.setIncludeTopEdge(false);
        ivSelectClassList.addItemDecoration(gridSpacingItemDecoration);
        ivSelectClassList.setNestedScrollingEnabled(false);
        ivSelectClassList.setAdapter(getEnrollmentClassListAdapter());
    }

    /**
     * Toggles the sheet. Opening slides it from 0 to minus selectClassListContainerHeight and
     * shows the dimming layer at once; closing does the reverse and hides the layer right away.
     * The flag flips only when the 200ms slide ends, and a close also scrolls the container back
     * to the top so the next open starts there.
     */
    private void showEnrollmentClassList() {
        if (isEnrollmentClassAnimating) {
            return;
        }
        ValueAnimator valueAnimator;
        if (isShowEnrollmentClass) {
            valueAnimator = ValueAnimator.ofFloat(-selectClassListContainerHeight, 0);
        } else {
            valueAnimator = ValueAnimator.ofFloat(0, -selectClassListContainerHeight);
        }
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
        // Set just before start, so a second call arriving during the slide returns early.
        isEnrollmentClassAnimating = true;
        valueAnimator.start();
    }

    /**
     * The list is set before measuring, so the sheet height matches the new rows. With isOpen set,
     * an empty list shows a toast instead of opening the sheet.
     */
    private void setSelectClassListData(List<ETClass> response, boolean isOpen) {
        getEnrollmentClassListAdapter().setList(response);
        measureSelectClassListContainerHeight();
        if (isOpen) {
            if (response.size() > 0) {
                showEnrollmentClassList();
            } else {
                ToastUtils.show("当前课程暂无可选班级");
            }
        }
    }

    /**
     * Picks the sheet height from its measured height. For example, with a 2000px screen, a 150px
     * button, a 60px status bar and a 1239px minimum (413dp at 3x): a measured 1900 is at least
     * 1850, so the sheet goes full screen at 1910, turns white and pads its title for the status
     * bar. A measured 1000 is raised to 1239 with rounded corners. A measured 1500 keeps its own
     * height.
     */
    private void measureSelectClassListContainerHeight() {
        int selectClassHeight = SizeUtils.getMeasuredHeight(ivSelectClassContainer);
        if (selectClassHeight >= screenHeight - bottomButtonHeight) {
            ivSelectClassContainer2.setBackgroundColor(ResUtils.parseColor(R.color.colorWhite));
            StatusBarUtils.setTitleHeight(ivSelectClassTitleContainer, this);
            selectClassListContainerHeight = screenHeight - bottomButtonHeight + statusBarHeight;
            ViewGroup.LayoutParams layoutParams = ivSelectClassContainer.getLayoutParams();
            layoutParams.height = selectClassListContainerHeight;
            ivSelectClassContainer.setLayoutParams(layoutParams);
        } else if (selectClassHeight <= minSelectClassListContainerHeight) {
            ViewGroup.LayoutParams layoutParams = ivSelectClassContainer.getLayoutParams();
            layoutParams.height = minSelectClassListContainerHeight;
            ivSelectClassContainer.setLayoutParams(layoutParams);

            StatusBarUtils.setTitleHeightNoPadding(ivSelectClassTitleContainer, this);
            ivSelectClassContainer2.setBackgroundResource(R.drawable.ic_round_rectangle_white_10_t);
            selectClassListContainerHeight = minSelectClassListContainerHeight;
        } else {
            StatusBarUtils.setTitleHeightNoPadding(ivSelectClassTitleContainer, this);
            ivSelectClassContainer2.setBackgroundResource(R.drawable.ic_round_rectangle_white_10_t);
            selectClassListContainerHeight = selectClassHeight;
        }
    }

    /**
     * Rises linearly from 0 to 1 across the app bar's scroll range; for example, range 400 and
     * offset 100 give 0.25.
     */
    private float getAlphaForScroll(int offset) {
        int scrollAlphaHeight = appbarContentScrollHeight;
        if (offset <= 0) {
            return 0;
        } else if (offset >= scrollAlphaHeight) {
            return 1;
        } else {
            double scale = 1 / (double) (scrollAlphaHeight);
            return (float) (offset * scale);
        }
    }

    /**
     * Scales linearly from 1 to 1.5 as the pull goes from 0 to scrollAlphaHeight, and is capped at
     * 1.5 beyond it.
     */
    private float getScaleForScroll(int offset, int scrollAlphaHeight) {
        if (offset <= 0) {
            return 1;
        } else if (offset >= scrollAlphaHeight) {
            return 1.5f;
        } else {
            double scale = 0.5 / (double) (scrollAlphaHeight);
            return 1 + (float) (offset * scale);
        }
    }

    /**
     * Falls from 1 to 0 over half the scroll range; for example, range 400 gives a half of 200,
     * and offset 100 gives 0.5.
     */
    private float getAlphaForScrollWhite(int offset) {
        int scrollAlphaHeight = appbarContentScrollHeight / 2;
        if (offset <= 0) {
            return 1;
        } else if (offset >= scrollAlphaHeight) {
            return 0;
        } else {
            double scale = 1 / (double) (scrollAlphaHeight);
            return (float) (1 - offset * scale);
        }
    }

    /**
     * A null list becomes empty. isOpen decides whether the sheet opens and whether failures are
     * toasted, so a background refresh stays silent.
     */
    private void networkLoadEnrollmentClass(boolean isOpen) {
        ETRQCommonCourse params = new ETRQCommonCourse();
        params.courseId = CourseManager.getInstance().getCurrentCourseId();
        Api.g(ApiService.getApiTraining().loadEnrollmentClassByCourseId(HttpRequestUtils.body(params)), this, null, new OnNetWorkResponse<List<ETClass>>() {
            @Override
            public void onSuccess(List<ETClass> response) {
                setSelectClassListData(response == null ? new ArrayList<>() : response, isOpen);
            }

            @Override
            public void onFail(int statusCode, String message) {
                if (isOpen) {
                    ToastUtils.show(message);
                }
            }

            @Override
            public void onError(Throwable throwable, int code, String message) {
                if (isOpen) {
                    ToastUtils.show(message);
                }
            }
        });
    }

    /**
     * Sends the course, the class and the current user while a loading dialog shows. On success
     * the open sheet is toggled shut, the class id is stored, and a non-null returned status
     * restyles the button.
     */
    private void networkEnrollCourseClass(String classId) {
        ETRQCommonCourse params = new ETRQCommonCourse();
        params.courseId = CourseManager.getInstance().getCurrentCourseId();
        params.classId = classId;
        params.userId = UserManager.getInstance().getCurrentUserId();
        Api.g(ApiService.getApiTraining().enrollCourseClass(HttpRequestUtils.body(params)), this, getLoadingDialog(), new OnNetWorkResponse<Integer>() {
            @Override
            public void onSuccess(Integer response) {
                showEnrollmentClassList();
                CourseManager.getInstance().setCurrentClassId(classId);
                if (response != null) {
                    setBottomButtonStyleByEnrollStatus(response);
                }
            }

            @Override
            public void onFail(int statusCode, String message) {
                ToastUtils.show(message);
            }

            @Override
            public void onError(Throwable throwable, int code, String message) {
                ToastUtils.show(message);
            }
        });
    }

    /**
     * On success the returned class id is stored and the button switches to status 2, so the next
     * tap opens study instead of joining again.
     */
    private void networkJoinCourse() {
        ETRQCommonCourse params = new ETRQCommonCourse();
        params.courseId = CourseManager.getInstance().getCurrentCourseId();
        Api.g(ApiService.getApiTeaching().loadCourseWtJoinCourse(HttpRequestUtils.body(params)), this, getLoadingDialog(), new OnNetWorkResponse<ETRPCourseWtJoinCourse>() {
            @Override
            public void onSuccess(ETRPCourseWtJoinCourse response) {
                CourseManager.getInstance().setCurrentClassId(response.classId);
                setBottomButtonStyleByEnrollStatus(2);
            }

            @Override
            public void onFail(int statusCode, String message) {
                ToastUtils.show(message);
            }

            @Override
            public void onError(Throwable throwable, int code, String message) {
                ToastUtils.show(message);
            }
        });
    }
}
