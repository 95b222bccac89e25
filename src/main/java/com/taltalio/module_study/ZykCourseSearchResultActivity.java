/*
 * Shows a paginated list of course search results from one of two backend queries, chosen by
 * searchSource. The queries are scoped by the id in searchCondition, and both values arrive as
 * routing extras. It fills in the hooks of BaseSearchResultActivity: layout, list setup, a lazily
 * built adapter, and the loader networkLoadCourseList. Both loaders read pageNum and searchContent
 * from the base class. On success they hand results to setSearchListData. On failure they move
 * pageNum back and close the refresh or load-more state. Tapping a result opens a course detail
 * screen for that course.
 */
package com.taltalio.module_study;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.adapter.ZykCourseListAdapter;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQZyk;
import com.taltalio.commonsdk.api.response.ETRPPagination;
import com.taltalio.commonsdk.base.BaseSearchResultActivity;
import com.taltalio.commonsdk.consts.SearchConstant;
import com.taltalio.commonsdk.cusView.rvItemDecoration.DGJReduceItemDecoration;
import com.taltalio.commonsdk.entity.ETErrorHandlingInfo;
import com.taltalio.commonsdk.entity.ETWtCourse;
import com.taltalio.commonsdk.entity.ETZykCourse;
import com.taltalio.commonsdk.entity.ETZykSearchCondition;
import com.taltalio.commonsdk.listener.OnPreventQuickItemClickListener;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.commonsdk.manager.UserManager;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.util.ResUtils;

import java.util.ArrayList;

@Route(path = "/study/ZykCourseSearchResultActivity")
public class ZykCourseSearchResultActivity extends BaseSearchResultActivity<ETZykCourse> {

    @BindView(R2.id.iv_shadow_line)
    View ivShadowLine;

    /**
     * Keeps 2 unless the intent supplies "zyk_search_source". networkLoadCourseList compares it
     * against the two SearchConstant sources.
     */
    @Autowired(name = "zyk_search_source")
    int searchSource = 2;

    /**
     * Both loaders read searchCondition.id without a null check. Any launch whose source selects a
     * loader must therefore supply "zyk_search_condition".
     */
    @Autowired(name = "zyk_search_condition")
    ETZykSearchCondition searchCondition;

    private ZykCourseListAdapter courseListAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_zyk_course_search_result;
    }

    @Override
    protected void setupSearchList(RecyclerView searchList) {

        // The shadow line shows only while the list is being dragged or is settling, and is hidden
        // once scrolling stops.
        searchList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (RecyclerView.SCROLL_STATE_IDLE == newState) {
                    ivShadowLine.setVisibility(View.INVISIBLE);
                } else {
                    ivShadowLine.setVisibility(View.VISIBLE);
                }
            }
        });

        // Read once here and captured by the layout manager below, so later screen changes do not
        // update it.
        int screen = ScreenUtils.getScreenHeight();

        searchList.setLayoutManager(new LinearLayoutManager(this) {
            // Lay out one extra screen height in both directions
            @Override
            protected void calculateExtraLayoutSpace(@NonNull RecyclerView.State state, int[] extraLayoutSpace) {
                // Index 0 is extra space at the start and index 1 at the end. On a 1920 px tall
                // screen, 1920 px of rows are laid out beyond each edge of the visible area.
                extraLayoutSpace[0] = screen;
                extraLayoutSpace[1] = screen;
            }

        });

        // Each dimension resource is cast to int, so fractional pixels are truncated.
        searchList.addItemDecoration(new DGJReduceItemDecoration((int) ResUtils.parseDimen(R.dimen.dp_m_5),
                (int) ResUtils.parseDimen(R.dimen.dp_5),
                (int) ResUtils.parseDimen(R.dimen.dp_5)));

        // Tells RecyclerView that adapter content changes do not resize the list itself. Up to 30
        // off-screen item views are kept for reuse without rebinding.
        searchList.setHasFixedSize(true);
        searchList.setItemViewCacheSize(30);
        searchList.setDrawingCacheEnabled(true);
        searchList.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
    }

    @Override
    protected BaseQuickAdapter<ETZykCourse, BaseViewHolder> getSearchListAdapter() {
        // Built only on the first call. Later calls return the same adapter with its single click
        // listener.
        if (null == courseListAdapter) {
            courseListAdapter = new ZykCourseListAdapter(R.layout.item_zyk_course);
            courseListAdapter.setOnItemClickListener(new OnPreventQuickItemClickListener() {
                @Override
                public void onNoDoubleItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    ETZykCourse course = courseListAdapter.getItem(position);
                    // Only id and coverFileId are copied from the tapped item into the object
                    // handed to the detail screen.
                    ETWtCourse wtCourse = new ETWtCourse();
                    wtCourse.id = course.id;
                    wtCourse.coverFileId = course.coverFileId;
                    StartManager.actionStartCourseWtDetail(wtCourse, 1, false);
                }
            });
        }
        return courseListAdapter;
    }

    @Override
    protected void networkLoadCourseList(boolean isRefresh, boolean isShowDialog) {
        // If searchSource matches neither constant, no request is sent. The list is replaced, as a
        // refresh, by an empty list.
        if (searchSource == SearchConstant.SOURCE_ZYK_JP) {
            networkLoadJP(isRefresh, isShowDialog);
        } else if (searchSource == SearchConstant.SOURCE_ZYK_MODULE) {
            networkLoadModule(isRefresh, isShowDialog);
        } else {
            setSearchListData(true, new ArrayList<>());
        }
    }

    /**
     * Requests pages of 20 courses matching searchContent, filtered by the condition id sent as
     * modelId and a fixed course style.
     */
    private void networkLoadModule(boolean isRefresh, boolean isShowDialog) {
        ETRQZyk rq = new ETRQZyk();
        rq.pageNum = pageNum;
        rq.pageSize = 20;
        rq.searchValue = searchContent;
        rq.modelId = searchCondition.id;
        rq.modelCourseStyle = "SECONDCOURSESTYLE";
        // The loading dialog is passed only when isShowDialog is true, otherwise null.
        Api.g(ApiService.getApiSchoolSpace().loadCourseListPaginationByModuleId(HttpRequestUtils.body(rq)),
                this,
                isShowDialog ? getLoadingDialog() : null,
                new OnNetWorkResponse<ETRPPagination<ETZykCourse>>() {
                    @Override
                    public void onFail(int errorCode, String message) {
                        // A failed load-more steps pageNum back by one. For example, a failed
                        // request for page 3 leaves pageNum at 2. It then ends load-more as
                        // unsuccessful.
                        if (!isRefresh) {
                            pageNum--;
                            finishLoadMore(false);
                        } else {
                            // A failed refresh resets paging to page 1 and hands the error to
                            // errorHandling before ending the refresh.
                            pageNum = 1;
                            errorHandling.loadFail(new ETErrorHandlingInfo(errorCode, message), 2);
                            finishRefresh();
                        }
                    }

                    @Override
                    public void onError(Throwable t, int code, String msg) {
                        if (!isRefresh) {
                            pageNum--;
                            finishLoadMore(false);
                        } else {
                            pageNum = 1;
                            // Same recovery as onFail, but passes 0 instead of 2 as the second
                            // argument to loadFail.
                            errorHandling.loadFail(new ETErrorHandlingInfo(code, msg), 0);
                            finishRefresh();
                        }
                    }

                    @Override
                    public void onSuccess(ETRPPagination<ETZykCourse> response) {
                        // A null data field is replaced with an empty list, so setSearchListData
                        // never receives null.
                        setSearchListData(isRefresh, EmptyUtils.isNotNull(response.data) ? response.data : new ArrayList<>());
                    }
                });
    }

    /**
     * Same paging and failure handling as networkLoadModule. The condition id goes out as
     * specialId, and the request adds the current organization id instead of a course style.
     */
    private void networkLoadJP(boolean isRefresh, boolean isShowDialog) {
        ETRQZyk rq = new ETRQZyk();
        rq.pageNum = pageNum;
        rq.pageSize = 20;
        rq.specialId = searchCondition.id;
        rq.searchValue = searchContent;
        rq.organizationId = UserManager.getInstance().getCurrentOrganizationId();

        Api.g(ApiService.getApiSchoolSpace().loadCourseListBySpecialId(HttpRequestUtils.body(rq)),
                this,
                isShowDialog ? getLoadingDialog() : null,
                new OnNetWorkResponse<ETRPPagination<ETZykCourse>>() {
                    @Override
                    public void onFail(int errorCode, String message) {
                        if (!isRefresh) {
                            pageNum--;
                            finishLoadMore(false);
                        } else {
                            pageNum = 1;
                            errorHandling.loadFail(new ETErrorHandlingInfo(errorCode, message), 2);
                            finishRefresh();
                        }
                    }

                    @Override
                    public void onError(Throwable t, int code, String msg) {
                        if (!isRefresh) {
                            pageNum--;
                            finishLoadMore(false);
                        } else {
                            pageNum = 1;
                            errorHandling.loadFail(new ETErrorHandlingInfo(code, msg), 0);
                            finishRefresh();
                        }
                    }

                    @Override
                    public void onSuccess(ETRPPagination<ETZykCourse> response) {
                        setSearchListData(isRefresh, EmptyUtils.isNotNull(response.data) ? response.data : new ArrayList<>());
                    }
                });
    }
}
