/*
 * Runs a home screen that fetches one combined payload for the user's current organization and
 * spreads it over a banner, a four-column function grid and several course, story and teacher
 * lists. Each setup method wires a RecyclerView to an adapter that is created on first use. The
 * set...Data methods fill those same cached adapter instances, and the item click handlers read
 * from them. Data enters only through networkPRIHome, which runs from start(), from
 * pull-to-refresh and from a tap on the error view. Its success callback fills each section and
 * hides any section whose list is null or empty; its failure callbacks hand a state to
 * errorHandling instead. Banner looping and bulletin scrolling are switched on and off by the lazy
 * start and stop callbacks.
 */
package com.taltalio.module_main.fragment;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.taltalio.commonsdk.adapter.CourseInterestListAdapter;
import com.taltalio.commonsdk.adapter.CoursePlanListAdapter;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQCommonCourse;
import com.taltalio.commonsdk.api.response.ETRPHomePRI;
import com.taltalio.commonsdk.base.BaseLazyFragment;
import com.taltalio.commonsdk.cusView.rvItemDecoration.DividerSpacingItemDecoration;
import com.taltalio.commonsdk.entity.ETBanner;
import com.taltalio.commonsdk.entity.ETErrorHandlingInfo;
import com.taltalio.commonsdk.entity.ETFunction;
import com.taltalio.commonsdk.entity.ETInterestCourse;
import com.taltalio.commonsdk.entity.ETPlanCourse;
import com.taltalio.commonsdk.entity.ETTeacher;
import com.taltalio.commonsdk.errorhandling.ErrorHandling;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.listener.OnPreventQuickItemClickListener;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.commonsdk.manager.UserManager;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.other.BannerViewHolder;
import com.taltalio.commonsdk.other.OnCommonErrorHandlingCallback;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.commonsdk.util.StatusBarUtils;
import com.taltalio.module_main.R;
import com.taltalio.module_main.R2;
import com.taltalio.module_main.adapter.MainFunctionListAdapter;
import com.taltalio.module_main.adapter.StoryListAdapter;
import com.taltalio.module_main.adapter.TeacherListAdapter;
import com.taltalio.module_main.cus.HomeMarqueeView;
import com.taltalio.module_main.entity.ETInformationBulletin;
import com.taltalio.module_main.entity.ETStory;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.bannerview.adapter.OnPageChangeListenerAdapter;
import com.zhpan.bannerview.holder.HolderCreator;

import java.util.ArrayList;
import java.util.List;

/**
 * Views are injected into the package-visible fields below by HomePRIFragment_ViewBinding, which
 * sets them back to null on unbind, so code that can run outside the bound period has to check
 * them for null.
 */
public class HomePRIFragment extends BaseLazyFragment {

    private static final String TAG = "HomePRIFragment";

    /**
     * Four-column grid of function buttons, shown only when a successful response carries at least
     * one button.
     */
    @BindView(R2.id.iv_function_list)
    RecyclerView ivFunctionList;
    //信息公告
    @BindView(R2.id.iv_information_bulletin)
    HomeMarqueeView<ETInformationBulletin> ivInformationBulletin;
    //信息公告 更多
    @BindView(R2.id.iv_information_bulletin_more_button)
    ImageView ivInformationBulletinMoreButton;
    //班级推荐精品课
    @BindView(R2.id.iv_recommend_plan_course_list)
    RecyclerView ivRecommendPlanCourseList;
    //个人兴趣课
    @BindView(R2.id.iv_interest_course_list)
    RecyclerView ivInterestCourseList;
    //好事迹
    @BindView(R2.id.iv_story_list)
    RecyclerView ivStoryList;
    //幼玩师
    @BindView(R2.id.iv_teacher_list)
    RecyclerView ivTeacherList;
    @BindView(R2.id.iv_scroll)
    NestedScrollView ivScroll;
    @BindView(R2.id.iv_refresh)
    SmartRefreshLayout ivRefresh;
    /**
     * Looping banner; it is made visible on every successful load and gets one placeholder item
     * when the response has no banners.
     */
    @BindView(R2.id.iv_banner)
    BannerViewPager<ETBanner, BannerViewHolder> ivBanner;
    //信息公告所在容器
    @BindView(R2.id.iv_information_bulletin_container)
    LinearLayout ivInformationBulletinContainer;
    //班级推荐精品课所在容器
    @BindView(R2.id.iv_recommend_plan_course_list_container)
    LinearLayout ivRecommendPlanCourseListContainer;
    //个人兴趣课所在容器
    @BindView(R2.id.iv_interest_course_list_container)
    LinearLayout ivInterestCourseListContainer;
    //好事迹所在的容器
    @BindView(R2.id.iv_story_list_container)
    LinearLayout ivStoryListContainer;
    //幼玩师所在的容器
    @BindView(R2.id.iv_teacher_list_container)
    LinearLayout ivTeacherListContainer;
    @BindView(R2.id.iv_root_container)
    LinearLayout ivRootContainer;
    //班级推荐精品课 更多
    @BindView(R2.id.iv_recommend_plan_course_list_load_more_button)
    TextView ivRecommendPlanCourseListLoadMoreButton;
    //个人兴趣课 更多
    @BindView(R2.id.iv_interest_course_list_load_more_button)
    TextView ivInterestCourseListLoadMoreButton;

    /**
     * Shows the load state over ivRootContainer; it is created in setupErrorHandling and used by
     * loadRefresh and every network callback.
     */
    private ErrorHandling<ETErrorHandlingInfo> errorHandling;
    //首页功能列表
    private MainFunctionListAdapter mainFunctionListAdapter;
    //推荐班级课程
    private CoursePlanListAdapter recommendPlanCourseListAdapter;
    //好事迹
    private StoryListAdapter storyListAdapter;
    //幼玩师
    private TeacherListAdapter teacherListAdapter;
    //个人兴趣课
    private CourseInterestListAdapter interestCourseListAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_pri;
    }

    /**
     * Pairs with onFragmentStopLazy, so the marquee scrolls and the banner loops only between
     * these two callbacks; both views are null-checked because the binding clears them on unbind.
     */
    @Override
    protected void onFragmentStartLazy() {
        super.onFragmentStartLazy();
        setInformationBulletinScrollEnable(true);
        if (ivBanner != null) {
            ivBanner.startLoop();
        }
    }

    @Override
    protected void onFragmentStopLazy() {
        super.onFragmentStopLazy();
        setInformationBulletinScrollEnable(false);
        if (ivBanner != null) {
            ivBanner.stopLoop();
        }
    }

    /**
     * setupErrorHandling has to run before any loadRefresh call, since loadRefresh uses
     * errorHandling without a null check.
     */
    @Override
    protected void onInit() {
        StatusBarUtils.setMarginTopLinear(ivRootContainer, getActivity());
        setupErrorHandling();
        setupFunctionList();
        setupRecommendPlanCourseList();
        setupInterestCourseList();
        setupStoryList();
        setupTeacherList();
        setupRefresh();
        setupBanner();
    }

    /**
     * This refresh listener and the one in setupRefresh both call networkPRIHome, so whichever
     * listener the refresh layout keeps, a pull reloads the whole page.
     */
    @Override
    protected void onListener() {
        ivRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                networkPRIHome();
            }
        });
        // The two "more" buttons open the same list screens that function buttons of type 2 and 1
        // open.
        ivInterestCourseListLoadMoreButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                StartManager.actionStartCourseInterestCategoryList();
            }
        });
        ivRecommendPlanCourseListLoadMoreButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                StartManager.actionStartCoursePlanList();
            }
        });
    }

    /**
     * The first load goes through loadRefresh so that errorHandling is put into its pre-request
     * state before the request is sent.
     */
    @Override
    protected void start() {
        loadRefresh();
    }

    private void autoRefresh() {
        ivRefresh.autoRefresh();
    }

    private void setupErrorHandling() {
        errorHandling = new ErrorHandling<ETErrorHandlingInfo>();
        // A tap on the error view retries through loadRefresh, the same path as the first load.
        errorHandling.setContainerView(ivRootContainer, new OnCommonErrorHandlingCallback() {
            @Override
            protected void onClickCommon(ImageView ivEmpty, TextView tvText) {
                loadRefresh();
            }
        });
    }

    private void loadRefresh() {
        // Sets state 3 with no info before the request; the callbacks later replace it with
        // loadSuccess or with loadFail states 2 or 0, whose meaning is defined inside
        // ErrorHandling.
        errorHandling.loadFail(null, 3);
        networkPRIHome();
    }

    private void setInformationBulletinListData(List<ETInformationBulletin> data) {
        if (ivInformationBulletin != null) {
            ivInformationBulletin.startWithList(data);
        }
    }

    /**
     * Each set...Data method replaces the whole list of the cached adapter that the setup methods
     * attached, so after a refresh only the newest response is shown.
     */
    private void setRecommendPlanCourseListData(List<ETPlanCourse> data) {
        getRecommendPlanCourseListAdapter().setList(data);
    }

    private void setInterestCourseListData(List<ETInterestCourse> data) {
        getInterestCourseListAdapter().setList(data);
    }

    private void setStoryListData(List<ETStory> data) {
        getStoryListAdapter().setList(data);
    }

    private void setTeacherListData(List<ETTeacher> data) {
        getTeacherListAdapter().setList(data);
    }

    private void setBannerListData(List<ETBanner> bannerList) {
        // An empty list gets one placeholder entry so the pager still has a page to create; the
        // response's own list is changed in place. For example, 0 banners give 1 page and 3
        // banners give 3 pages.
        if (bannerList.size() == 0) {
            bannerList.add(new ETBanner(""));
        }
        ivBanner.create(bannerList);
    }

    private void setupFunctionList() {
        // Four spans per row, so 6 function buttons fill one row of 4 and a second row of 2.
        ivFunctionList.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        // Nested scrolling is turned off here and on the other lists, so no list runs nested
        // scrolling of its own inside the page.
        ivFunctionList.setNestedScrollingEnabled(false);
        ivFunctionList.setAdapter(getMainFunctionListAdapter());
    }

    private void setupRecommendPlanCourseList() {
        ivRecommendPlanCourseList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Items are spaced by the dp_5 dimension; the interest and story lists use the same
        // decoration.
        ivRecommendPlanCourseList.addItemDecoration(new DividerSpacingItemDecoration((int) ResUtils.parseDimen(R.dimen.dp_5), 1, 0, false));
        ivRecommendPlanCourseList.setNestedScrollingEnabled(false);
        ivRecommendPlanCourseList.setAdapter(getRecommendPlanCourseListAdapter());
    }

    private void setupInterestCourseList() {
        ivInterestCourseList.setLayoutManager(new LinearLayoutManager(getActivity()));
        ivInterestCourseList.addItemDecoration(new DividerSpacingItemDecoration((int) ResUtils.parseDimen(R.dimen.dp_5), 1, 0, false));
        ivInterestCourseList.setNestedScrollingEnabled(false);
        ivInterestCourseList.setAdapter(getInterestCourseListAdapter());
    }

    private void setupStoryList() {
        ivStoryList.setLayoutManager(new LinearLayoutManager(getActivity()));
        ivStoryList.addItemDecoration(new DividerSpacingItemDecoration((int) ResUtils.parseDimen(R.dimen.dp_5), 1, 0, false));
        ivStoryList.setNestedScrollingEnabled(false);
        ivStoryList.setAdapter(getStoryListAdapter());
    }

    private void setupTeacherList() {
        // The teacher list scrolls horizontally and, unlike the vertical lists, has no spacing
        // decoration.
        ivTeacherList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        ivTeacherList.setNestedScrollingEnabled(false);
        ivTeacherList.setAdapter(getTeacherListAdapter());
    }

    private void setupRefresh() {
        // Refresh runs the same request as the listener in onListener.
        ivRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                networkPRIHome();
            }
        });
    }

    private void setupBanner() {
        // Setters are chained because each returns the pager. Corner radius comes from dp_10 and
        // the indicator sits dp_20 from the bottom. The two indicator colors differ only in alpha:
        // 0x99 (153 of 255, about 60%) against fully opaque white.
        ivBanner
                .setAutoPlay(true)
                .setCanLoop(true)
                .setRoundCorner((int) getResources().getDimension(R.dimen.dp_10))
                .setPageTransformerStyle(0)
                .setScrollDuration(1300)
                .setIndicatorMargin(0, 0, 0, (int) getResources().getDimension(R.dimen.dp_20))
                .setIndicatorSliderGap((int) getResources().getDimension(R.dimen.dp_5))
                .setIndicatorSliderColor(Color.parseColor("#99FFFFFF"), Color.parseColor("#FFFFFF"))
                .setIndicatorSlideMode(3)
                .setIndicatorSliderRadius((int) getResources().getDimension(R.dimen.dp_3))
                .setOnPageChangeListener(new OnPageChangeListenerAdapter() {

                    @Override
                    public void onPageSelected(int position) {
                        super.onPageSelected(position);
                    }

                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                        super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                        super.onPageScrollStateChanged(state);
                    }
                })
                .setHolderCreator(new HolderCreator<BannerViewHolder>() {
                    @Override
                    public BannerViewHolder createViewHolder() {
                        // A new BannerViewHolder is built each time the pager asks for one, using
                        // the host activity as its context.
                        BannerViewHolder bannerViewHolder = new BannerViewHolder(getActivity());
                        bannerViewHolder.setOnSubViewClickListener(new BannerViewHolder.OnSubViewClickListener() {
                            @Override
                            public void onViewClick(View subView, int position) {

                            }
                        });
                        return bannerViewHolder;
                    }
                });
    }

    /**
     * Each get...Adapter method creates its adapter on the first call and returns the same
     * instance after that, so setup, data loading and click handling all work on one adapter per
     * list.
     */
    private TeacherListAdapter getTeacherListAdapter() {
        if (teacherListAdapter == null) {
            teacherListAdapter = new TeacherListAdapter(R.layout.item_teacher);
        }
        return teacherListAdapter;
    }

    private StoryListAdapter getStoryListAdapter() {
        if (storyListAdapter == null) {
            storyListAdapter = new StoryListAdapter(R.layout.item_story);
            storyListAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                }
            });
        }
        return storyListAdapter;
    }

    private MainFunctionListAdapter getMainFunctionListAdapter() {
        if (mainFunctionListAdapter == null) {
            mainFunctionListAdapter = new MainFunctionListAdapter();
            mainFunctionListAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    // The item is read again through the getter. A null item is ignored, button
                    // type 2 opens the interest course categories, type 1 opens the plan course
                    // list, and any other type does nothing.
                    ETFunction function = getMainFunctionListAdapter().getItem(position);
                    if (EmptyUtils.isNull(function)) {
                        return;
                    }
                    //按钮类型 1、班级推荐精品课 2、个人兴趣课
                    if (function.buttonType == 2) {
                        StartManager.actionStartCourseInterestCategoryList();
                    } else if (function.buttonType == 1) {
                        StartManager.actionStartCoursePlanList();
                    }
                }
            });
        }
        return mainFunctionListAdapter;
    }

    private CoursePlanListAdapter getRecommendPlanCourseListAdapter() {
        if (recommendPlanCourseListAdapter == null) {
            recommendPlanCourseListAdapter = new CoursePlanListAdapter(R.layout.item_plan_course);
            recommendPlanCourseListAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    // Opens the plan detail screen with the planId and planImg of the item at the
                    // clicked position.
                    StartManager.actionStartCoursePlanDetail(getRecommendPlanCourseListAdapter().getItem(position).planId, getRecommendPlanCourseListAdapter().getItem(position).planImg);
                }
            });
        }
        return recommendPlanCourseListAdapter;
    }

    private CourseInterestListAdapter getInterestCourseListAdapter() {
        if (interestCourseListAdapter == null) {
            interestCourseListAdapter = new CourseInterestListAdapter(R.layout.item_interest_course);
            // Interest course clicks go through OnPreventQuickItemClickListener with
            // onNoDoubleItemClick as the callback, while plan course clicks use the plain
            // OnItemClickListener.
            interestCourseListAdapter.setOnItemClickListener(new OnPreventQuickItemClickListener() {
                @Override
                public void onNoDoubleItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    // Passes the courseId and courseImg of the clicked course to the detail
                    // screen.
                    StartManager.actionStartCourseInterestDetail(getInterestCourseListAdapter().getItem(position).courseId, getInterestCourseListAdapter().getItem(position).courseImg);

                }
            });
        }
        return interestCourseListAdapter;
    }


    private void setInformationBulletinScrollEnable(boolean isScrollEnable) {
        // Null-checked because the lazy start and stop callbacks call this method, and unbind sets
        // the marquee to null.
        if (ivInformationBulletin != null) {
            ivInformationBulletin.setScrollEnable(isScrollEnable);
        }
    }

    private void setFunctionListData(List<ETFunction> data) {
        getMainFunctionListAdapter().setList(data);
    }

    private void finishRefresh() {
        ivRefresh.finishRefresh();
    }

    private void finishLoadMoreWithNoMoreData() {
        // Ends any load-more and puts the layout into its no-more-data state; every successful
        // response calls this, so the page never loads further pages.
        ivRefresh.finishLoadMoreWithNoMoreData();
    }

    /**
     * Sends one training-home request scoped to the current organization id; the three callbacks
     * below are the only places where finishRefresh is called.
     */
    private void networkPRIHome() {
        ETRQCommonCourse request = new ETRQCommonCourse();
        request.enterpriseId = UserManager.getInstance().getCurrentOrganizationId();
        Api.request(ApiService.getApiTraining().trainingHome(HttpRequestUtils.body(request)), this,
                null, new OnNetWorkResponse<ETRPHomePRI>() {
                    @Override
                    public void onSuccess(ETRPHomePRI data) {
                        // Stopping the refresh comes first, before any section is filled.
                        finishRefresh();
                        finishLoadMoreWithNoMoreData();

                        errorHandling.loadSuccess();

                        // 设置轮播图数据
                        setBannerListData(data.bannerVoList);
                        // The banner is shown on every success, even when only the placeholder
                        // item is in it.
                        if (ivBanner.getVisibility() != View.VISIBLE) {
                            ivBanner.setVisibility(View.VISIBLE);
                        }

                        // 首页功能列表
                        if (EmptyUtils.isNotNull(data.buttonDtoList) && data.buttonDtoList.size() > 0) {
                            setFunctionListData(data.buttonDtoList);
                            if (ivFunctionList.getVisibility() != View.VISIBLE) {
                                ivFunctionList.setVisibility(View.VISIBLE);
                            }
                        } else {
                            ivFunctionList.setVisibility(View.GONE);
                        }

                        // 信息公告
                        ivInformationBulletinContainer.setVisibility(View.GONE);

                        // 班级推荐精品课程
                        if (EmptyUtils.isNotNull(data.appPlanListVoList) && data.appPlanListVoList.size() > 0) {
                            setRecommendPlanCourseListData(data.appPlanListVoList);
                            if (ivRecommendPlanCourseListContainer.getVisibility() != View.VISIBLE) {
                                ivRecommendPlanCourseListContainer.setVisibility(View.VISIBLE);
                            }
                        } else {
                            ivRecommendPlanCourseListContainer.setVisibility(View.GONE);
                        }

                        // 个人兴趣课
                        if (EmptyUtils.isNotNull(data.appPortalCourseListVoList) && data.appPortalCourseListVoList.size() > 0) {
                            setInterestCourseListData(data.appPortalCourseListVoList);
                            if (ivInterestCourseListContainer.getVisibility() != View.VISIBLE) {
                                ivInterestCourseListContainer.setVisibility(View.VISIBLE);
                            }
                        } else {
                            ivInterestCourseListContainer.setVisibility(View.GONE);
                        }

                        //临时好事迹数据
                        ArrayList<ETStory> storyArrayList = new ArrayList<>();
                        int tmpStoryCount = 3;
                        for (int i = 0; i < tmpStoryCount; i++) {
                            storyArrayList.add(new ETStory());
                        }
                        setStoryListData(storyArrayList);
                        ivStoryListContainer.setVisibility(View.GONE);

                        // 幼玩师
                        if (EmptyUtils.isNotNull(data.teacherTeamVoList) && data.teacherTeamVoList.size() > 0) {
                            setTeacherListData(data.teacherTeamVoList);
                            if (ivTeacherListContainer.getVisibility() != View.VISIBLE) {
                                ivTeacherListContainer.setVisibility(View.VISIBLE);
                            }
                        } else {
                            ivTeacherListContainer.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        finishRefresh();
                        // onFail gets an error code and message and onError gets a throwable, and
                        // they differ here only in the state number passed. Neither touches the
                        // sections, so data from an earlier success stays in the adapters, and
                        // neither ends load-more.
                        errorHandling.loadFail(new ETErrorHandlingInfo(), 2);
                    }

                    @Override
                    public void onError(Throwable throwable, int exceptionCode, String exceptionMsg) {
                        finishRefresh();
                        errorHandling.loadFail(new ETErrorHandlingInfo(), 0);
                    }
                });
    }

}
