/*
 * Shows interest courses for one selected category, paged from the server. The categories appear
 * both as a horizontal strip and as an expandable four-column grid. start() first loads the
 * category list and fills both label adapters with it, then triggers a refresh. A refresh resets
 * pageNum to 1, and load-more bumps pageNum and appends. Both label adapters share one selected
 * position, kept in step by setCurrentSelectInterestCourseCategory. The grid adapter's selection
 * supplies each course request's categoryId, and results go through setInterestCourseListData and
 * errorHandling, which can swap the course container for a placeholder.
 */
package com.taltalio.module_course.page;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.taltalio.commonsdk.adapter.CourseInterestListAdapter;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQCommonCourse;
import com.taltalio.commonsdk.api.response.ETRPPagination;
import com.taltalio.commonsdk.base.CommonTitleActivity;
import com.taltalio.commonsdk.cusView.rvItemDecoration.DividerSpacingItemDecoration;
import com.taltalio.commonsdk.cusView.rvItemDecoration.GridSpacingItemDecoration;
import com.taltalio.commonsdk.entity.ETCourseCategory;
import com.taltalio.commonsdk.entity.ETCourseCategoryInfo;
import com.taltalio.commonsdk.entity.ETErrorHandlingInfo;
import com.taltalio.commonsdk.entity.ETInterestCourse;
import com.taltalio.commonsdk.errorhandling.ErrorHandling;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.commonsdk.manager.UserManager;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.other.CenterLinearLayoutManager;
import com.taltalio.commonsdk.other.OnCommonErrorHandlingCallback;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.module_course.R;
import com.taltalio.module_course.R2;
import com.taltalio.module_course.adapter.InterestCourseLabelHorListAdapter;
import com.taltalio.module_course.adapter.InterestCourseLabelListAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 兴趣课程列表界面
 */
@Deprecated
public class CourseInterestCategoryListActivityOld extends CommonTitleActivity {

    //region 变量

    private final String TAG = getClass().getSimpleName();

    /**
     * 课程标签
     */
    @BindView(R2.id.iv_course_label_container)
    LinearLayout ivCourseLabelContainer;

    /**
     * Four-column grid of category labels, shown inside ivCourseLabelContainer only while the
     * panel is expanded.
     */
    @BindView(R2.id.iv_course_label_list)
    RecyclerView ivCourseLabelList;

    /**
     * Horizontal strip of the same category labels; it shares its selected position with the grid.
     */
    @BindView(R2.id.iv_course_label_list_hor)
    RecyclerView ivCourseLabelListHor;

    /**
     * 课程列表
     */
    @BindView(R2.id.iv_course_list_container)
    LinearLayout ivCourseListContainer;

    /**
     * Paged course list for the selected category; items are replaced on refresh and appended on
     * load-more.
     */
    @BindView(R2.id.iv_interest_course_list)
    RecyclerView ivInterestCourseList;

    /**
     * Arrow icon whose rotation reflects isExpand.
     */
    @BindView(R2.id.iv_load_more_button)
    ImageView ivLoadMoreButton;

    /**
     * Tapping this container toggles the category grid panel.
     */
    @BindView(R2.id.iv_load_more_button_container)
    LinearLayout ivLoadMoreButtonContainer;

    /**
     * Refresh layout whose refresh and load-more callbacks drive all course page requests.
     */
    @BindView(R2.id.iv_refresh)
    SmartRefreshLayout ivRefresh;

    /**
     * Shown and hidden together with the category grid panel.
     */
    @BindView(R2.id.iv_tran_baffle)
    View ivTranBaffle;

    /**
     * 错误处理
     */
    private ErrorHandling<ETErrorHandlingInfo> errorHandling;

    //region 课程列表

    private CourseInterestListAdapter interestCourseListAdapter;

    //endregion

    //region 课程标签

    /**
     * 是否展开课程标签
     */
    private boolean isExpand = false;

    /**
     * Grid adapter; its current selection is the source of the categoryId sent in course requests.
     */
    private InterestCourseLabelListAdapter interestCourseLabelListAdapter;

    /**
     * Strip adapter; its selection is kept equal to the grid adapter's.
     */
    private InterestCourseLabelHorListAdapter interestCourseLabelHorListAdapter;

    //endregion

    /**
     * 当前页数
     */
    private int pageNum = 1;

    //endregion

    @Override
    protected void setupTitle() {
        setTitle("兴趣课程");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_interest_course_list;
    }

    @Override
    protected void onInit() {
        // Error handling is set up before the lists, and each setup method gets its adapter
        // through a lazy getter, so later calls reuse the same adapter instances.
        setupErrorHandling();
        setupCourseLabelHorList();
        setupCourseLabelList();
        setupInterestCourseList();
    }

    @Override
    protected void onListener() {
        // A refresh always restarts at page 1, while load-more increments pageNum before
        // requesting; the request's failure callbacks undo that increment so the next attempt asks
        // for the same page.
        ivRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                pageNum += 1;
                networkInterestCourseListByCategoryId(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum = 1;
                networkInterestCourseListByCategoryId(true);
            }
        });

        ivLoadMoreButtonContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips between expanded and collapsed; the arrow rotation, the grid
                // panel and the baffle view all follow the new isExpand value.
                isExpand = !isExpand;

                modifyLoadMoreButtonViewByExpand();

                if (isExpand) {
                    ivCourseLabelContainer.setVisibility(View.VISIBLE);

                    ivTranBaffle.setVisibility(View.VISIBLE);
                } else {
                    ivCourseLabelContainer.setVisibility(View.GONE);

                    ivTranBaffle.setVisibility(View.GONE);
                }

                // Scrolls the strip to the shared selected position, so a category picked in the
                // grid is in view on the strip.
                ivCourseLabelListHor.smoothScrollToPosition(getCourseLabelHorListAdapter().getCurrentSelectPosition());
            }
        });
    }

    @Override
    protected void start() {
        // Categories must load first: every branch of networkInterestCourseLabelList fills the
        // adapters and only then calls autoRefresh, because the course request reads the selected
        // category's id.
        networkInterestCourseLabelList();
    }

    //region 兴趣课程分页列表

    private void setupErrorHandling() {
        errorHandling = new ErrorHandling<>();

        // The course list container is the area replaced by the placeholder; its button starts a
        // new refresh, and OnPreventQuickClickListener filters rapid repeat taps.
        errorHandling.setContainerView(ivCourseListContainer, new OnCommonErrorHandlingCallback() {
            @Override
            protected void onClickCommon(ImageView ivPageContianerButton, TextView ivPageContainerButton) {
                ivPageContianerButton.setOnClickListener(new OnPreventQuickClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        autoRefresh();
                    }
                });
            }
        });
    }

    //region 课程标签

    private void setupCourseLabelList() {
        // Four columns; the same count is passed to the spacing decoration so its spacing lines up
        // with the grid.
        ivCourseLabelList.setLayoutManager(new GridLayoutManager(this, 4));

        GridSpacingItemDecoration gridSpacingItemDecoration = new GridSpacingItemDecoration(4, (int) getResources().getDimension(R.dimen.dp_5), (int) getResources().getDimension(R.dimen.dp_5), false);
        ivCourseLabelList.addItemDecoration(gridSpacingItemDecoration);
        ((SimpleItemAnimator) Objects.requireNonNull(ivCourseLabelList.getItemAnimator())).setSupportsChangeAnimations(false);

        ivCourseLabelList.setAdapter(getCourseLabelListAdapter());
    }

    private InterestCourseLabelListAdapter getCourseLabelListAdapter() {
        // Created once and shared by setup and click code; a tap selects that category in both
        // adapters and reloads page 1.
        if (interestCourseLabelListAdapter == null) {
            interestCourseLabelListAdapter = new InterestCourseLabelListAdapter(R.layout.item_interest_course_label);
            interestCourseLabelListAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    setCurrentSelectInterestCourseCategory(position);
                    autoRefresh();
                }
            });
        }

        return interestCourseLabelListAdapter;
    }

    private void setCurrentSelectInterestCourseCategory(int position) {
        // Both adapters hold the same list (see setCourseCategoryListData), so one position names
        // the same category in each.
        getCourseLabelHorListAdapter().setCurrentSelectPosition(position);
        getCourseLabelListAdapter().setCurrentSelectPosition(position);
    }

    //endregion

    private void setupInterestCourseList() {
        ivInterestCourseList.setLayoutManager(new LinearLayoutManager(this));
        ivInterestCourseList.addItemDecoration(new DividerSpacingItemDecoration((int) ResUtils.parseDimen(R.dimen.dp_5), 1, 0, false));
        ivInterestCourseList.setNestedScrollingEnabled(false);
        // setHasFixedSize tells RecyclerView that adapter changes do not change the list view's
        // own size, so it can skip a full relayout on updates.
        ivInterestCourseList.setHasFixedSize(true);
        ivInterestCourseList.setAdapter(getInterestCourseListAdapter());
    }

    private CourseInterestListAdapter getInterestCourseListAdapter() {
        if (interestCourseListAdapter == null) {
            interestCourseListAdapter = new CourseInterestListAdapter(R.layout.item_interest_course);
            interestCourseListAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    // The item at the tapped position supplies both the course id and the image
                    // passed to the detail screen.
                    StartManager.actionStartCourseInterestDetail(getInterestCourseListAdapter().getItem(position).courseId, getInterestCourseListAdapter().getItem(position).courseImg);
                }
            });
        }

        return interestCourseListAdapter;
    }

    //endregion

    //region 课程标签横向列表

    private void setupCourseLabelHorList() {
        // Uses CenterLinearLayoutManager laid out horizontally; the strip's smoothScrollToPosition
        // calls come from its own clicks and from the expand button.
        ivCourseLabelListHor.setLayoutManager(new CenterLinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        DividerSpacingItemDecoration dividerSpacingItemDecoration = new DividerSpacingItemDecoration((int) ResUtils.parseDimen(R.dimen.dp_20), 0, 0, false);
        ivCourseLabelListHor.addItemDecoration(dividerSpacingItemDecoration);
        ivCourseLabelListHor.setAdapter(getCourseLabelHorListAdapter());
    }

    private InterestCourseLabelHorListAdapter getCourseLabelHorListAdapter() {
        if (interestCourseLabelHorListAdapter == null) {
            interestCourseLabelHorListAdapter = new InterestCourseLabelHorListAdapter(R.layout.item_interset_course_label_hor);
            interestCourseLabelHorListAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    // Scrolls first so the tapped label comes into view, then syncs the selection
                    // into both adapters and reloads.
                    ivCourseLabelListHor.smoothScrollToPosition(position);

                    setCurrentSelectInterestCourseCategory(position);
                    autoRefresh();
                }
            });
        }

        return interestCourseLabelHorListAdapter;
    }

    //endregion

    /**
     * 根据收否展开加载更多试图
     */
    private void modifyLoadMoreButtonViewByExpand() {
        // The arrow turns 45° when expanded and returns to 0° when collapsed.
        if (isExpand) {
            ivLoadMoreButton.setRotation(45f);
        } else {
            ivLoadMoreButton.setRotation(0f);
        }
    }

    /**
     * 设置感兴趣课程分页数据
     *
     * @param isRefresh 是否为刷新
     * @param records   数据
     */
    private void setInterestCourseListData(boolean isRefresh, List<ETInterestCourse> records) {
        // There are four cases. An empty refresh clears the list, disables load-more and shows the
        // '暂无课程' placeholder, and an empty load-more marks no more data. A non-empty refresh
        // replaces the list and re-enables load-more, and a non-empty load-more appends. Only the
        // non-empty cases call loadSuccess.
        if (records.size() == 0) {
            if (isRefresh) {
                finishRefresh();
                ivRefresh.setEnableLoadMore(false);

                // Setting the empty list removes the previous category's courses from behind the
                // placeholder.
                getInterestCourseListAdapter().setList(records);
                errorHandling.loadFail(new ETErrorHandlingInfo("暂无课程"), 1);
            } else {
                finishLoadMoreWithNoMoreData();
            }
        } else {
            if (isRefresh) {
                finishRefresh();
                // Re-enabled here because an earlier empty refresh may have turned load-more off.
                ivRefresh.setEnableLoadMore(true);

                getInterestCourseListAdapter().setList(records);
            } else {
                finishLoadMore();
                getInterestCourseListAdapter().addData(records);
            }
            errorHandling.loadSuccess();
        }
    }

    private void finishRefresh() {
        ivRefresh.finishRefresh();
    }

    private void finishLoadMore() {
        ivRefresh.finishLoadMore();
    }

    /**
     * Passing false ends load-more as failed; only the request's failure paths use this overload.
     */
    private void finishLoadMore(boolean success) {
        ivRefresh.finishLoadMore(success);
    }

    private void finishLoadMoreWithNoMoreData() {
        ivRefresh.finishLoadMoreWithNoMoreData();
    }

    //region 网络请求

    /**
     * 获取兴趣课程列表（分页）
     */
    private void networkInterestCourseListByCategoryId(boolean isRefresh) {
        // A new request object is built for each call and captured by the callbacks, so
        // isOtherCategory compares against the category this request was sent for.
        ETRQCommonCourse requestModel = new ETRQCommonCourse();
        requestModel.pageNum = pageNum;
        // Twenty items per page; pageNum is the 1-based page held in the field.
        requestModel.pageSize = 20;
        requestModel.categoryId = getCourseLabelListAdapter().getCurrentSelectItem().id;
        requestModel.userId = UserManager.getInstance().getCurrentUserId();

        Api.request(ApiService.getApiTraining().loadInterestCourseListByCategoryId(HttpRequestUtils.body(requestModel)), this, null, new OnNetWorkResponse<ETRPPagination<ETInterestCourse>>() {
            @Override
            public void onSuccess(ETRPPagination<ETInterestCourse> response) {
                // If another category was picked while this refresh was in flight, its result is
                // dropped, and the refresh started by that pick loads the new category. Load-more
                // results are not checked this way.
                if (isRefresh && isOtherCategory(requestModel)) {
                    return;
                }
                // A null data field becomes an empty list, which setInterestCourseListData treats
                // as an empty page.
                setInterestCourseListData(isRefresh, EmptyUtils.isNotNull(response.data) ? response.data : new ArrayList<>());
            }

            @Override
            public void onFail(int code, String msg) {
                // Example: pageNum is 3, load-more makes it 4, and the request fails. It goes back
                // to 3, so the next load-more asks for page 4 again.
                if (!isRefresh) {
                    pageNum -= 1;
                    finishLoadMore(false);
                } else {
                    // A failed refresh for a category that is no longer selected is ignored,
                    // leaving the newer refresh to finish the UI.
                    if (isOtherCategory(requestModel)) {
                        return;
                    }
                    // A failed refresh resets to page 1 and shows the placeholder with the
                    // server's code and message.
                    pageNum = 1;
                    finishRefresh();
                    errorHandling.loadFail(new ETErrorHandlingInfo(code, msg), 2);
                }
            }

            @Override
            public void onError(Throwable e, int code, String msg) {
                if (!isRefresh) {
                    pageNum -= 1;
                    finishLoadMore(false);
                } else {
                    // Same stale-category check as in onFail.
                    if (isOtherCategory(requestModel)) {
                        return;
                    }
                    pageNum = 1;
                    finishRefresh();
                    // Same as the onFail refresh branch, except for the value given as the last
                    // loadFail argument.
                    errorHandling.loadFail(new ETErrorHandlingInfo(code, msg), 0);
                }
            }
        });
    }

    /**
     * 获取兴趣课程标签列表
     */
    private void networkInterestCourseLabelList() {
        ETRQCommonCourse requestModel = new ETRQCommonCourse();
        // This request carries the current user id in the id field, while the course request uses
        // userId.
        requestModel.id = UserManager.getInstance().getCurrentUserId();

        Api.request(ApiService.getApiTraining().interestCourseCategoryList(HttpRequestUtils.body(requestModel)), this, null, new OnNetWorkResponse<List<ETCourseCategoryInfo>>() {
            @Override
            public void onSuccess(List<ETCourseCategoryInfo> data) {
                // Each server category is copied, in order, into an ETCourseCategory holding its
                // name and id.
                List<ETCourseCategory> dataList = new ArrayList<>();
                for (int i = 0; i < data.size(); i++) {
                    ETCourseCategory courseCategory = new ETCourseCategory(data.get(i).categoryName, data.get(i).id);
                    dataList.add(courseCategory);
                }
                setCourseCategoryListData(dataList);

                autoRefresh();
            }

            @Override
            public void onFail(int code, String msg) {
                List<ETCourseCategory> dataList = new ArrayList<>();
                // On failure a single fallback category '全部' is installed, so both label lists
                // have an item and the course request has a selection to read.
                dataList.add(new ETCourseCategory("全部", ""));
                setCourseCategoryListData(dataList);

                autoRefresh();
            }

            @Override
            public void onError(Throwable e, int code, String msg) {
                List<ETCourseCategory> dataList = new ArrayList<>();
                // Same fallback as onFail.
                dataList.add(new ETCourseCategory("全部", ""));
                setCourseCategoryListData(dataList);

                autoRefresh();
            }
        });
    }

    //endregion

    //region BaseAction

    private void autoRefresh() {
        // This shows the refresh header and fires onRefresh on the listener set in onListener.
        // While a refresh is already running, page 1 is requested again directly.
        if (ivRefresh.isRefreshing()) {
            pageNum = 1;
            networkInterestCourseListByCategoryId(true);
        } else {
            ivRefresh.autoRefresh();
        }
    }

    private boolean isOtherCategory(ETRQCommonCourse requestModel) {
        // Objects.equals also handles a null categoryId on either side; true means the selection
        // has changed since the request was built.
        return !Objects.equals(requestModel.categoryId, getCourseLabelListAdapter().getCurrentSelectItem().id);
    }

    //endregion

    //region 数据处理

    private void setCourseCategoryListData(List<ETCourseCategory> dataList) {
        // The same list instance goes to both adapters, keeping positions aligned for the shared
        // selection.
        getCourseLabelHorListAdapter().setList(dataList);
        getCourseLabelListAdapter().setList(dataList);
    }

    //endregion
}
