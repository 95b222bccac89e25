/*
 * Shows the signed-in user's study summary: avatar and name, four study statistics, a hint about
 * whether they studied today, a two-column grid of plans and a list of interest courses. onInit
 * prepares the views and adapters, onListener wires pull-to-refresh, the scroll-driven title fade
 * and the two "more" links, and start() runs the first load. Every load goes through
 * networkGetUserData. On success it fills the views from the response and from UserManager. Its
 * boolean decides whether a failure puts up a whole-page cover or only ends the pull-to-refresh.
 * Two ErrorHandling instances share the work: one covers only the content container when both
 * lists come back empty, and the other covers the whole fragment view during and after the first
 * load.
 */
package com.taltalio.module_study;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener;
import com.taltalio.commonsdk.adapter.CourseInterestListAdapter;
import com.taltalio.commonsdk.adapter.CoursePlanListAdapter;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQCommonCourse;
import com.taltalio.commonsdk.api.response.ETRPCourseStudyCenter;
import com.taltalio.commonsdk.base.BaseLazyFragment;
import com.taltalio.commonsdk.cusView.RoundShadowCardView;
import com.taltalio.commonsdk.cusView.RoundedImageView;
import com.taltalio.commonsdk.cusView.rvItemDecoration.DividerSpacingItemDecoration;
import com.taltalio.commonsdk.entity.ETErrorHandlingInfo;
import com.taltalio.commonsdk.errorhandling.ErrorHandling;
import com.taltalio.commonsdk.image.ImageManager;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.listener.OnPreventQuickItemClickListener;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.commonsdk.manager.UserManager;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.other.OnCommonErrorHandlingCallback;
import com.taltalio.commonsdk.util.DGJUrlUtils;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.ErrorHandlingUtils;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.commonsdk.util.StatusBarUtils;

/**
 * The ARouter path lets other modules create this fragment by path string instead of by class
 * reference.
 */
@Route(path = "/study/StudyCenterFragment")
public class StudyCenterFragment extends BaseLazyFragment {
    private static final String TAG = "StudyCenterFragment";

    @BindView(R2.id.iv_refresh)
    SmartRefreshLayout ivRefresh;
    @BindView(R2.id.header)
    ClassicsHeader header;
    @BindView(R2.id.iv_scroll)
    NestedScrollView ivScroll;
    @BindView(R2.id.iv_header_container)
    ConstraintLayout ivHeaderContainer;

    @BindView(R2.id.iv_title_container)
    ConstraintLayout ivTitleContainer;
    @BindView(R2.id.iv_user_avatar)
    RoundedImageView ivUserAvatar;
    @BindView(R2.id.iv_user_name)
    TextView ivUserName;
    @BindView(R2.id.iv_user_avatar2)
    RoundedImageView ivUserAvatar2;
    @BindView(R2.id.iv_user_name2)
    TextView ivUserName2;
    @BindView(R2.id.iv_statistics_container)
    RoundShadowCardView ivStatisticsContainer;
    @BindView(R2.id.iv_total_study_time)
    TextView ivTotalStudyTime;
    @BindView(R2.id.iv_study_days)
    TextView ivStudyDays;
    @BindView(R2.id.iv_study_course)
    TextView ivStudyCourse;
    @BindView(R2.id.iv_finish_course)
    TextView ivFinishCourse;

    @BindView(R2.id.iv_content_container)
    ConstraintLayout ivContentContainer;
    @BindView(R2.id.iv_placeholder_view)
    View ivPlaceholderView;
    @BindView(R2.id.iv_placeholder_linear)
    View ivPlaceholderLinear;
    @BindView(R2.id.iv_title_split_line)
    View ivTitleSplitLine;
    @BindView(R2.id.iv_study_hint)
    TextView ivStudyHint;
    @BindView(R2.id.iv_study_hint2)
    TextView ivStudyHint2;
    @BindView(R2.id.iv_plan_more)
    TextView ivPlanMore;
    @BindView(R2.id.iv_training_plan_list)
    RecyclerView ivTrainingPlanList;
    @BindView(R2.id.iv_training_plan_container)
    LinearLayout ivTrainingPlanContainer;
    @BindView(R2.id.iv_course_more)
    TextView ivCourseMore;
    @BindView(R2.id.iv_interest_course_list)
    RecyclerView ivInterestCourseList;
    @BindView(R2.id.iv_interest_course_container)
    LinearLayout ivInterestCourseContainer;
    @BindView(R2.id.iv_header_background)
    View ivHeaderBackground;
    @BindView(R2.id.iv_header_background2)
    ImageView ivHeaderBackground2;

    @BindView(R2.id.iv_refresh_container)
    RelativeLayout ivRefreshContainer;
    @BindView(R2.id.iv_refresh_image)
    ImageView ivRefreshImage;

    /**
     * Attached to ivContentContainer only, so the header and statistics stay visible;
     * networkGetUserData shows its key-1 cover when both lists are empty and clears it otherwise.
     */
    private ErrorHandling<ETErrorHandlingInfo> errorHandling;
    /**
     * Attached to the fragment's whole content view; it is cleared on every successful response,
     * and its retry click reruns the first-load path with the page cover.
     */
    private ErrorHandling<ETErrorHandlingInfo> loadingErrorHandling;

    /**
     * Both adapters are created lazily by their getters, which the item click listeners also call,
     * so the same instance is always returned.
     */
    private CoursePlanListAdapter planCourseListAdapter;
    private CourseInterestListAdapter interestCourseListAdapter;

    /**
     * The first onFragmentStartLazy call only clears this flag; each later call reloads without
     * the page cover, so returning to the fragment refreshes the data quietly.
     */
    private boolean isFirst = true;
    /**
     * Measured once in setupTitle and used as the base height that onHeaderMoving adds the pull
     * offset to.
     */
    private int defHeaderBackgroundHeight = 0;
    /**
     * Screen Y of the avatar, written after layout by measureUserAvatarY and used as the scroll
     * distance over which the title fades in; it stays 0 until the posted runnable runs.
     */
    private int titleContentHeight;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_study_center2;
    }

    @Override
    protected void onInit() {
        // setupTitle runs before measureUserAvatarY, so the status-bar top margin it sets on the
        // avatar is already included when the avatar position is read.
        setupTitle();
        setupRefresh();
        setupErrorHandling();
        setupTrainingPlanCourseList();
        setupInterestCourseList();

        measureUserAvatarY();
    }

    @Override
    protected void onListener() {
        ivRefresh.setOnMultiListener(new SimpleMultiListener() {
            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {
                // Stretch the header background along with the pull-down offset
                ViewGroup.LayoutParams layoutParams = ivHeaderBackground.getLayoutParams();
                // Example: with a default height of 200 px and a pull offset of 80 px the
                // background becomes 280 px tall; at offset 0 it returns to 200 px.
                layoutParams.height = defHeaderBackgroundHeight + offset ;
                ivHeaderBackground.setLayoutParams(layoutParams);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The container holding the loading GIF is shown for the duration of the refresh
                // and hidden again in onHeaderFinish.
                ivRefreshContainer.setVisibility(View.VISIBLE);
                // loadPage passes false, so success, failure and error each call finishRefresh to
                // close this refresh.
                loadPage();
            }

            @Override
            public void onHeaderFinish(RefreshHeader header, boolean success) {
                ivRefreshContainer.setVisibility(View.INVISIBLE);
            }
        });

        ivScroll.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                Log.d(TAG, "onScrollChange: " + scrollY);
                // The title bar is invisible at the top and becomes fully opaque once the scroll
                // reaches the avatar's screen Y.
                ivTitleContainer.setAlpha(getAlphaForScroll(scrollY));
                // Moving the background up by the scroll amount keeps it aligned with the scrolled
                // content, while onHeaderMoving changes only its height.
                ivHeaderBackground.setTranslationY(-scrollY);
            }
        });

        ivPlanMore.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                StartManager.actionStartCoursePlanListForMine();
            }
        });

        ivCourseMore.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                StartManager.actionStartCourseInterestListForMine();
            }
        });
    }

    @Override
    protected void start() {
        loadPageForFirst();
    }

    private void loadPageForFirst(){
        // Puts state 3 with no info over the whole page before the request is sent; a successful
        // response clears it through loadSuccess.
        loadingErrorHandling.loadFail(null, 3);
        networkGetUserData(true);
    }

    private void loadPage(){
        networkGetUserData(false);
    }

    @Override
    protected void onFragmentStartLazy() {
        super.onFragmentStartLazy();
        // On the first call only the flag changes, because start() already issues a load.
        if (isFirst){
            isFirst = false;
        }else{
            networkGetUserData(false);
        }
    }

    private void setupRefresh() {
        // The animated GIF is loaded into ivRefreshImage, which sits in the refresh container
        // shown during onRefresh.
        Glide.with(this).asGif().load(R.drawable.loading_large).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)).into(ivRefreshImage);
        // Content touches are blocked while refreshing, so the lists cannot be clicked while their
        // data is being replaced.
        ivRefresh.setDisableContentWhenRefresh(true);
    }

    private void measureUserAvatarY(){
        // Posting defers the read until the avatar has been laid out; before that,
        // getLocationOnScreen would not yet give its final position.
        ivUserAvatar.post(new Runnable() {
            @Override
            public void run() {
                int[] position = new int[2];
                ivUserAvatar.getLocationOnScreen(position);
                titleContentHeight = position[1];
                Log.d(TAG, "onListener: ivUserAvatar " + position[1]);
            }
        });
    }

    private void setupTitle() {
        defHeaderBackgroundHeight = SizeUtils.getMeasuredHeight(ivHeaderBackground);

        // The avatar and both title areas are offset by the status bar height so they are not
        // drawn under it.
        StatusBarUtils.setTopMargin(ivUserAvatar, getActivity());
        StatusBarUtils.setTitleHeight(ivTitleContainer, getActivity(), false);
        StatusBarUtils.setTitleHeight(ivRefreshContainer, getActivity());
    }

    private CoursePlanListAdapter getPlanCourseListAdapter() {
        if (planCourseListAdapter == null) {
            planCourseListAdapter = new CoursePlanListAdapter(R.layout.item_plan_course_2);
            planCourseListAdapter.setOnItemClickListener(new OnPreventQuickItemClickListener() {
                @Override
                public void onNoDoubleItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    // The item is looked up by adapter position, and its classId, planId and
                    // planImg are passed to the plan study screen.
                    StartManager.actionStartCoursePlanStudyHome(getPlanCourseListAdapter().getItem(position).classId,
                            getPlanCourseListAdapter().getItem(position).planId, getPlanCourseListAdapter().getItem(position).planImg);
                }
            });
        }
        return planCourseListAdapter;
    }

    private CourseInterestListAdapter getInterestCourseListAdapter() {
        if (interestCourseListAdapter == null) {
            interestCourseListAdapter = new CourseInterestListAdapter(R.layout.item_interest_course_3);
            interestCourseListAdapter.setOnItemClickListener(new OnPreventQuickItemClickListener() {
                @Override
                public void onNoDoubleItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    // Same pattern as the plan list, passing classId, courseId and courseImg to
                    // the interest course screen.
                    StartManager.actionStartCourseInterestStudyHome(getInterestCourseListAdapter().getItem(position).classId,
                            getInterestCourseListAdapter().getItem(position).courseId, getInterestCourseListAdapter().getItem(position).courseImg);
                }
            });
        }
        return interestCourseListAdapter;
    }

    private void setupInterestCourseList() {
        ivInterestCourseList.setLayoutManager(new LinearLayoutManager(getActivity()));
        DividerSpacingItemDecoration divider = new DividerSpacingItemDecoration((int) ResUtils.parseDimen(R.dimen.dp_5),
                1, (int) ResUtils.parseDimen(R.dimen.dp_10), true);
        divider.setIncludeEdgeTL(false);
        divider.setIncludeEdgeBR(true);
        ivInterestCourseList.addItemDecoration(divider);

        // With nested scrolling disabled, the outer NestedScrollView handles all scrolling, so the
        // scroll listener and title fade see every movement.
        ivInterestCourseList.setNestedScrollingEnabled(false);
        ivInterestCourseList.setHasFixedSize(true);
        ivInterestCourseList.setAdapter(getInterestCourseListAdapter());
    }

    private void setupTrainingPlanCourseList() {
        // The plan list is a two-column grid, while the interest list is a single vertical column
        // with a divider.
        ivTrainingPlanList.setLayoutManager(new GridLayoutManager(getActivity(), 2));

        ivTrainingPlanList.setNestedScrollingEnabled(false);
        ivTrainingPlanList.setHasFixedSize(true);
        ivTrainingPlanList.setAdapter(getPlanCourseListAdapter());
    }

    /**
     * Example: with titleContentHeight 300, scrollY 150 gives 150 × (1/300) = 0.5. If
     * titleContentHeight is still 0, any positive scroll returns 1 and the division branch is
     * never reached.
     */
    private float getAlphaForScroll(int scrollY){
        int alphaHeight = titleContentHeight;
        if (scrollY <= 0) { // 滚动到顶部
            return 0f;
        } else if (scrollY >= alphaHeight) { // 滚动到一定程度
            return 1f;
        } else { // 渐变区间
            double p = (1.0 / alphaHeight);
            return (float) (scrollY * p);
        }
    }

    private void networkGetUserData(boolean isShowErrorHandlingView) {
        ETRQCommonCourse request = new ETRQCommonCourse();
        // The request carries only the current user's id; the avatar and name shown on success
        // also come from UserManager, not from the response.
        request.id = UserManager.getInstance().getCurrentUserId();
        Api.request(ApiService.getApiTraining().getStudyUserData(HttpRequestUtils.body(request)),
                this, null, new OnNetWorkResponse<ETRPCourseStudyCenter>() {
                    @Override
                    public void onSuccess(ETRPCourseStudyCenter response) {
                        // Cleared on every success, so a later refresh also removes any cover left
                        // by a failed first load.
                        loadingErrorHandling.loadSuccess();
                        // Only loads started by a pull or a return to the fragment finish the
                        // refresh; the first load has no refresh in progress.
                        if (!isShowErrorHandlingView){
                            ivRefresh.finishRefresh();
                        }
                        ImageManager.getInstance().displayImageDefaultHeader(getActivity(),
                                DGJUrlUtils.parseHeaderImageUrl(UserManager.getInstance().getCurrentUserAvatar()),
                                ivUserAvatar);
                        ImageManager.getInstance().displayImageDefaultHeader(getActivity(),
                                DGJUrlUtils.parseHeaderImageUrl(UserManager.getInstance().getCurrentUserAvatar()),
                                ivUserAvatar2);
                        ivUserName.setText(UserManager.getInstance().getCurrentUserName());
                        ivUserName2.setText(UserManager.getInstance().getCurrentUserName());

                        ivTotalStudyTime.setText(response.totalStudyTime);
                        // The suffixes are Chinese units: "天" for days and "门" as the counter for
                        // courses.
                        ivStudyDays.setText(response.studyDayNum + "天");
                        ivStudyCourse.setText(response.studyCourseNum + "门");
                        ivFinishCourse.setText(response.finishCourseNum + "门");

                        // A value of 0 shows "haven't started studying today, go study!"; any
                        // other value shows "studied today, keep it up tomorrow!".
                        if (response.isTodayStudy == 0) {
                            ivStudyHint.setText("今天还没开始学习，快去学习吧!");
                            ivStudyHint2.setText("今天还没开始学习，快去学习吧!");
                        } else {
                            ivStudyHint.setText("今天已学习，明天继续努力呀!");
                            ivStudyHint2.setText("今天已学习，明天继续努力呀!");
                        }

                        // Counts how many of the two lists are null or empty; only when both are
                        // empty is the content area covered.
                        int errorCount = 0;
                        if (EmptyUtils.isNotNull(response.studentPlanVoList) && response.studentPlanVoList.size() != 0) {
                            ivTrainingPlanContainer.setVisibility(View.VISIBLE);
                            // If the plan list comes back empty, its section is hidden and the
                            // adapter keeps its previous items.
                            getPlanCourseListAdapter().setList(response.studentPlanVoList);
                        } else {
                            ++errorCount;
                            ivTrainingPlanContainer.setVisibility(View.GONE);
                        }

                        if (EmptyUtils.isNotNull(response.studentCourseVoList) && response.studentCourseVoList.size() != 0) {
                            ivInterestCourseContainer.setVisibility(View.VISIBLE);
                            getInterestCourseListAdapter().setList(response.studentCourseVoList);
                        } else {
                            ++errorCount;
                            ivInterestCourseContainer.setVisibility(View.GONE);
                        }

                        // Example: plans empty (count 1) and courses empty (count 2) shows the
                        // empty cover with its "no study data yet" hint; one non-empty list clears
                        // that cover.
                        if (errorCount == 2) {
                            errorHandling.loadFail(new ETErrorHandlingInfo(), 1);
                        } else {
                            errorHandling.loadSuccess();
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        // On the first load the failure becomes a key-2 page cover whose retry
                        // repeats the first load; on other loads only the refresh ends and the
                        // previously shown data stays.
                        if (isShowErrorHandlingView){
                            loadingErrorHandling.loadFail(new ETErrorHandlingInfo(code, msg), 2);
                        }else {
                            ivRefresh.finishRefresh();
                        }
                    }

                    @Override
                    public void onError(Throwable e, int code, String msg) {
                        // Same split as onFail, but the first-load cover uses key 0.
                        if (isShowErrorHandlingView){
                            loadingErrorHandling.loadFail(new ETErrorHandlingInfo(code, msg), 0);
                        }else {
                            ivRefresh.finishRefresh();
                        }
                    }
                });
    }

    private void setupErrorHandling() {
        // The covers are sized to the space below the header: app screen height minus the header
        // container and the status bar, for example 2000 − 600 − 60 = 1340 px.
        int measuredHeight = SizeUtils.getMeasuredHeight(ivHeaderContainer);
        int appScreenHeight = ScreenUtils.getAppScreenHeight() - measuredHeight - StatusBarUtils.getStatusBarHeight(getActivity());
        errorHandling = new ErrorHandling<>();
        errorHandling.setContainerView(ivContentContainer, new OnCommonErrorHandlingCallback() {
            @Override
            protected void onClickCommon(ImageView imageView, TextView textView) {
                // Retrying from a content-area cover reloads without the page cover.
                loadPage();
            }

            @Override
            protected String onEmptyHint() {
                // Hint for the empty cover, meaning "no study data yet".
                return "暂无学习数据";
            }
        });
        // Each cover layout's root height is set to the computed height, so the cover fills the
        // visible area under the header.
        View emptyView = ErrorHandlingUtils.resetRootViewHeight(R.layout.error_handling_empty, appScreenHeight);
        View errorView = ErrorHandlingUtils.resetRootViewHeight(R.layout.error_handling_error, appScreenHeight);
        View failView = ErrorHandlingUtils.resetRootViewHeight(R.layout.error_handling_fail, appScreenHeight);
        // Key 1 maps to the empty layout, 0 to the error layout and 2 to the fail layout;
        // networkGetUserData uses key 1 for this handler.
        errorHandling.registerCover(1, emptyView);
        errorHandling.registerCover(0, errorView);
        errorHandling.registerCover(2, failView);

        loadingErrorHandling = new ErrorHandling<>();
        // The fragment's root content view is cast to ViewGroup so the handler can place its
        // covers over the entire page.
        loadingErrorHandling.setContainerView((ViewGroup) getContentView(), new OnCommonErrorHandlingCallback() {
            @Override
            protected void onClickCommon(ImageView imageView, TextView textView) {
                loadPageForFirst();
            }
        });
    }

}
