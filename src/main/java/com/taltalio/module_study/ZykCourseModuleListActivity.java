/*
 * Shows the paged course list of one module, passed in as courseModule. The title button opens a
 * search limited to this module. Pull-to-refresh and load-more both go through
 * networkLoadWorkList. Its response handlers either replace the adapter's list (refresh) or append
 * to it (load more), and they drive the refresh layout and the error-handling overlay on the page
 * container. pageNum is the page counter shared by all of these paths, and failures roll it back.
 * Tapping a course opens its detail screen.
 */
package com.taltalio.module_study;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.taltalio.commonsdk.adapter.ZykCourseListAdapter;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQZyk;
import com.taltalio.commonsdk.api.response.ETRPPagination;
import com.taltalio.commonsdk.base.CommonTitleActivity;
import com.taltalio.commonsdk.consts.SearchConstant;
import com.taltalio.commonsdk.cusView.rvItemDecoration.DGJReduceItemDecoration;
import com.taltalio.commonsdk.entity.ETErrorHandlingInfo;
import com.taltalio.commonsdk.entity.ETWtCourse;
import com.taltalio.commonsdk.entity.ETZykCourse;
import com.taltalio.commonsdk.entity.ETZykModule;
import com.taltalio.commonsdk.entity.ETZykSearchCondition;
import com.taltalio.commonsdk.errorhandling.ErrorHandling;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.listener.OnPreventQuickItemClickListener;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.other.OnCommonErrorHandlingCallback;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.util.ResUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程列表（根据模块ID获取）
 */
@Route(path = "/study/ZykCourseModuleListActivity")
public class ZykCourseModuleListActivity extends CommonTitleActivity {
    @BindView(R2.id.iv_list) RecyclerView ivList;
    @BindView(R2.id.iv_refresh) SmartRefreshLayout ivRefresh;
    @BindView(R2.id.iv_page_container) RelativeLayout ivPageContainer;
    @BindView(R2.id.iv_xiegang) ImageView ivXiegang;
    @BindView(R2.id.iv_desc) TextView ivDesc;
    @BindView(R2.id.iv_desc_background) RelativeLayout ivDescBackground;
    @BindView(R2.id.iv_shadow_line) View ivShadowLine;
    @BindView(R2.id.iv_total_course_number) TextView ivTotalCourseNumber;
    @BindView(R2.id.iv_total_course_number_container) LinearLayout ivTotalCourseNumberContainer;

    /**
     * Read by the title, the description, the search button and every request, none of which
     * checks for null.
     */
    @Autowired(name = "zyk_course_module_info") ETZykModule courseModule;

    /**
     * Created lazily by getCourseListAdapter, so setupCourseList and the response handlers share
     * one instance.
     */
    private ZykCourseListAdapter courseListAdapter;
    private ErrorHandling<ETErrorHandlingInfo> loadingErrorHandling;

    /**
     * 1-based index of the last requested page. It is raised before a load-more request and
     * lowered again if that request fails, so the next pull-up asks for the same page.
     */
    private int pageNum;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_zyk_course_module_list;
    }

    @Override
    protected void onInit() {
        setupErrorHandling();
        setupCourseList();

        // The total-course-count header is never filled here, so it stays hidden.
        ivTotalCourseNumberContainer.setVisibility(View.GONE);
    }

    @Override
    protected void onListener() {
        ivTitleMoreButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                ETZykSearchCondition searchCondition = new ETZykSearchCondition();
                // The id and template style scope the search to this module.
                searchCondition.id = courseModule.id;
                searchCondition.modelCourseStyle = courseModule.templateStyle;
                StartManager.actionStartZykCourseSearch(SearchConstant.SOURCE_ZYK_MODULE, searchCondition);
            }
        });
        // Pulling down reloads from page 1, and pulling up fetches the next page.
        ivRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadPageForLoadMore();
            }
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadPage();
            }
        });
    }

    @Override
    protected void start() {
        setDesc(ivDesc, ivDescBackground, EmptyUtils.ifNullOrEmpty(courseModule.modelDesc));

        // This needs loadingErrorHandling, which setupErrorHandling creates in onInit.
        loadPageForFirst();
    }

    @Override
    protected void setupTitle() {
        setTitle(courseModule.modelName);
        setTitleMoreButtonVisibility(true);
        ivTitleMoreButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_search_black, 0, 0, 0);
    }

    /**
     * Used for the first load and for retries from the error views. It puts the container into
     * error-handler type 3 before requesting page 1. loadPage, which serves pull-to-refresh, skips
     * that step and leaves the current list in view.
     */
    private void loadPageForFirst() {
        pageNum = 1;
        loadingErrorHandling.loadFail(null, 3);
        networkLoadWorkList(true);
    }
    private void loadPage() {
        pageNum = 1;
        networkLoadWorkList(true);
    }
    /**
     * Example: after pages 1 and 2 have loaded, pageNum is 2. A pull-up makes it 3 and requests
     * page 3, and if that fails, onFail or onError sets it back to 2.
     */
    private void loadPageForLoadMore() {
        pageNum++;
        networkLoadWorkList(false);
    }

    private void setupErrorHandling() {
        loadingErrorHandling = new ErrorHandling<>();
        // The common retry click and a tap on the image in the type-7 view both restart through
        // loadPageForFirst.
        loadingErrorHandling.setContainerView(ivPageContainer, new OnCommonErrorHandlingCallback() {
            @Override
            protected void onClickCommon(ImageView ivImg, TextView tvContent) {
                loadPageForFirst();
            }

            @Override
            public void onFail(View inflatedView, int type, ETErrorHandlingInfo info) {
                super.onFail(inflatedView, type, info);

                // setCourseListData passes type 7 for an empty first page. That inflated view has
                // its own description views, so the module description and its background are
                // filled there as well.
                if (type == 7) {
                    RelativeLayout ivDescBackground = inflatedView.findViewById(R.id.iv_desc_background);
                    TextView ivDesc = inflatedView.findViewById(R.id.iv_desc);
                    ImageView ivImg = inflatedView.findViewById(R.id.iv_img);
                    ivImg.setOnClickListener(new OnPreventQuickClickListener() {
                        @Override
                        public void onNoDoubleClick(View v) {
                            loadPageForFirst();
                        }
                    });
                    setDesc(ivDesc, ivDescBackground, EmptyUtils.ifNullOrEmpty(courseModule.modelDesc));
                }
            }
        });
    }

    private void setupCourseList() {
        ivList.setLayoutManager(new LinearLayoutManager(this));
        DGJReduceItemDecoration divider = new DGJReduceItemDecoration(((int) ResUtils.parseDimen(R.dimen.dp_m_5)),
                ((int) ResUtils.parseDimen(R.dimen.dp_10)), ((int) ResUtils.parseDimen(R.dimen.dp_5)));
        ivList.addItemDecoration(divider);
        ivList.setHasFixedSize(true);
        ivList.setNestedScrollingEnabled(false);
        ivList.setAdapter(getCourseListAdapter());
    }
    private ZykCourseListAdapter getCourseListAdapter() {
        if (courseListAdapter == null) {
            courseListAdapter = new ZykCourseListAdapter(R.layout.item_zyk_course);
            courseListAdapter.setOnItemClickListener(new OnPreventQuickItemClickListener() {
                @Override
                public void onNoDoubleItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    // The item is taken from the adapter at the tapped position. Only its id and
                    // coverFileId are copied into the ETWtCourse sent to the detail screen.
                    ETZykCourse etZykCourse = courseListAdapter.getItem(position);

                    ETWtCourse wtCourse = new ETWtCourse();
                    wtCourse.id = etZykCourse.id;
                    wtCourse.coverFileId = etZykCourse.coverFileId;

                    StartManager.actionStartCourseWtDetail(wtCourse, 1, false);
                }
            });
        }

        return courseListAdapter;
    }

    /**
     * 网络请求，获取课程列表
     */
    private void networkLoadWorkList(final boolean isRefresh) {
        // Asks for a 20-item page at pageNum with an empty search value and a fixed style string.
        // isRefresh decides whether a success replaces or appends and how a failure is handled.
        ETRQZyk courseParams = new ETRQZyk();
        courseParams.modelCourseStyle = "SECONDCOURSESTYLE";
        courseParams.modelId = courseModule.id;
        courseParams.pageNum = pageNum;
        courseParams.pageSize = 20;
        courseParams.searchValue = "";
        Api.request(ApiService.getApiSchoolSpace().loadCourseListPaginationByModuleId(HttpRequestUtils.body(courseParams)), this, null, new OnNetWorkResponse<ETRPPagination<ETZykCourse>>() {
            @Override
            public void onSuccess(ETRPPagination<ETZykCourse> result) {
                // A null data field is treated as an empty page, so setCourseListData never
                // receives null.
                setCourseListData(isRefresh, EmptyUtils.isNotNull(result.data) ? result.data : new ArrayList<ETZykCourse>());
            }

            @Override
            public void onFail(int status, String trace) {
                // A failed load-more steps pageNum back and marks the footer as failed. A failed
                // refresh resets to page 1, turns off load-more and shows error type 2 with the
                // status and trace.
                if (!isRefresh) {
                    pageNum--;
                    finishLoadMore(false);
                } else {
                    pageNum = 1;
                    ivRefresh.setEnableLoadMore(false);
                    loadingErrorHandling.loadFail(new ETErrorHandlingInfo(status, trace), 2);
                    finishRefresh();
                }
            }

            @Override
            public void onError(Throwable ex, int failState, String failMsg) {
                // Same branching as onFail, except a failed refresh shows error type 0 with the
                // failure state and message.
                if (!isRefresh) {
                    pageNum--;
                    finishLoadMore(false);
                } else {
                    pageNum = 1;
                    ivRefresh.setEnableLoadMore(false);
                    loadingErrorHandling.loadFail(new ETErrorHandlingInfo(failState, failMsg), 0);
                    finishRefresh();
                }
            }
        });
    }

    /**
     * 设置课程列表
     * @param list 课程列表
     */
    private void setCourseListData(boolean isRefresh, List<ETZykCourse> list) {
        // There are four cases. An empty first page shows the type-7 empty state and turns off
        // load-more. An empty later page marks the footer as having no more data. A non-empty
        // first page replaces the list, turns load-more back on and clears the error state. A
        // non-empty later page is appended.
        if (list.size() == 0) {
            if (isRefresh) {
                finishRefresh();
                ivRefresh.setEnableLoadMore(false);
                // Setting the empty list removes the items of earlier pages, so no stale courses
                // remain behind the empty state.
                getCourseListAdapter().setList(list);
                loadingErrorHandling.loadFail(new ETErrorHandlingInfo(), 7);
            } else {
                finishLoadMoreWithNoMoreData();
            }
        } else {
            if (isRefresh) {
                finishRefresh();
                ivRefresh.setEnableLoadMore(true);
                getCourseListAdapter().setList(list);
                loadingErrorHandling.loadSuccess();
            } else {
                finishLoadMore();
                getCourseListAdapter().addData(list);
            }
        }
    }

    private void finishRefresh() {
        ivRefresh.finishRefresh();
    }

    private void finishLoadMore() {
        ivRefresh.finishLoadMore();
    }
    /**
     * Passing false tells the refresh layout the load failed; only the failure handlers call this
     * overload.
     */
    private void finishLoadMore(boolean isSuccess) {
        ivRefresh.finishLoadMore(isSuccess);
    }
    
    private void finishLoadMoreWithNoMoreData() {
        ivRefresh.finishLoadMoreWithNoMoreData();
    }

    private void setDesc(final TextView ivDesc, final RelativeLayout ivDescBackground, String desc) {
        ivDesc.setText(desc);
        // getLineCount is only meaningful after the text has been laid out, so the check is posted
        // to run later. Two or more lines choose background _3, and a single line chooses _1.
        ivDesc.post(new Runnable() {
            @Override
            public void run() {
                if (ivDesc.getLineCount() >= 2) {
                    ivDescBackground.setBackgroundResource(R.drawable.ic_zyk_art_background_3);
                } else {
                    ivDescBackground.setBackgroundResource(R.drawable.ic_zyk_art_background_1);
                }
            }
        });
    }
}
