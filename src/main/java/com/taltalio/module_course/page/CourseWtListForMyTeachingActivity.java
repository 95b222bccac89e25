/*
 * Shows a paged list of the courses returned by loadCourseWtListForMine, 20 per page, titled 我教的课,
 * with pull-to-refresh, load-more and an error-handling cover over the page container. start runs
 * loadPageForFirst, which shows cover 3 and then requests page 1. Pull-to-refresh calls loadPage
 * and load-more calls loadPageForLoadMore, and both end in networkLoadCourseList. Its callback
 * hands the page to setCourseListData, which replaces or appends the adapter data and switches the
 * cover and load-more state. pageNum is the shared page cursor: refresh resets it to 1, load-more
 * advances it before the request, and a failed load-more rolls it back.
 */
package com.taltalio.module_course.page;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.taltalio.commonsdk.adapter.CourseWtListAdapter;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQCommonCourse;
import com.taltalio.commonsdk.api.response.ETRPPagination;
import com.taltalio.commonsdk.base.CommonTitleActivity;
import com.taltalio.commonsdk.cusView.rvItemDecoration.DGJReduceItemDecoration;
import com.taltalio.commonsdk.entity.ETErrorHandlingInfo;
import com.taltalio.commonsdk.entity.ETWtCourse;
import com.taltalio.commonsdk.errorhandling.ErrorHandling;
import com.taltalio.commonsdk.listener.OnPreventQuickItemChildClickListener;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.other.OnCommonErrorHandlingCallback;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.module_course.R;
import com.taltalio.module_course.R2;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 我教的课列表
 */
@Route(path = "/course/CourseWtListForMyTeachingActivity")
public class CourseWtListForMyTeachingActivity extends CommonTitleActivity {

    /**
     * Page number sent by the next request, starting at 1; it always holds the last page
     * requested, so a failed load-more must step it back.
     */
    private int pageNum = 1;

    @BindView(R2.id.iv_refresh)
    SmartRefreshLayout ivRefresh;
    @BindView(R2.id.iv_list)
    RecyclerView ivCourseList;
    @BindView(R2.id.iv_page_container)
    LinearLayout ivPageContainer;

    /**
     * Created in setupErrorHandling during onInit; loadPageForFirst uses it, so it must exist
     * before start runs.
     */
    private ErrorHandling<ETErrorHandlingInfo> errorHandling;

    @Override
    protected int getLayoutId()
    {
        return R.layout.list_common;
    }

    @Override
    protected void onInit()
    {
        ivPageContainer.setBackgroundColor(ResUtils.parseColor(R.color.colorWhite));

        setupCourseList();
        setupErrorHandling();
    }

    @Override
    protected void onListener()
    {
        // One listener serves both gestures: pulling down restarts from page 1, and pulling up
        // asks for the next page.
        ivRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener()
        {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout)
            {
                loadPageForLoadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout)
            {
                loadPage();
            }
        });
    }

    @Override
    protected void start()
    {
        loadPageForFirst();
    }

    @Override
    protected void setupTitle()
    {
        setTitle("我教的课");
    }

    private void loadPageForFirst()
    {
        // Shows cover code 3 with no info before the request, and it stays until setCourseListData
        // or a failure callback replaces it; a tap on the cover also comes back here.
        errorHandling.loadFail(null, 3);

        loadPage();
    }

    private void loadPage()
    {
        // Refresh always restarts paging; e.g. after pages 1 to 3 are shown, pageNum goes from 3
        // back to 1 and the reply replaces the whole list.
        pageNum = 1;

        networkLoadCourseList(true);
    }

    private void loadPageForLoadMore()
    {
        // Advanced before the request so networkLoadCourseList sends the new number; e.g. 1
        // becomes 2, and if the request fails the callback sets it back to 1, so the next pull
        // retries page 2.
        pageNum += 1;

        networkLoadCourseList(false);
    }

    /**
     * 设置错误提示
     */
    private void setupErrorHandling()
    {
        errorHandling = new ErrorHandling<>();

        // A retry from the cover takes the same path as the first load, so cover 3 is shown again
        // before the new request.
        errorHandling.setContainerView(ivPageContainer, new OnCommonErrorHandlingCallback() {
            @Override
            protected void onClickCommon(ImageView emptyCover, TextView errorHandlingContent)
            {
                loadPageForFirst();
            }

            @Override
            protected void onEmptyLayout(ImageView emptyCover, TextView errorHandlingContent, ETErrorHandlingInfo errorHandlingInfo)
            {
                emptyCover.setImageDrawable(ResUtils.parseDrawable(R.drawable.ic_fail_course_empty));
            }

            @Override
            protected String onEmptyHint()
            {
                return "您还没有创建的课程";
            }
        });
    }

    /**
     * Four cases by emptiness and origin: an empty refresh clears the adapter, disables load-more
     * and shows cover 1; an empty load-more only marks that there is no more data; a non-empty
     * refresh replaces the data, re-enables load-more and removes the cover; a non-empty load-more
     * appends. list must not be null, so networkLoadCourseList passes an empty list in place of a
     * null page.
     */
    private void setCourseListData(boolean isRefresh, List<ETWtCourse> list)
    {
        if (list.size() == 0)
        {
            if (isRefresh)
            {
                finishRefresh();
                // Load-more is turned off so that an empty first page cannot lead to a request for
                // page 2; the next non-empty refresh turns it back on.
                ivRefresh.setEnableLoadMore(false);

                // Passing the empty list clears any rows left over from an earlier refresh.
                getCourseWtListAdapter().setList(list);

                errorHandling.loadFail(new ETErrorHandlingInfo("暂无课程"), 1);
            }
            else
            {
                finishLoadMoreWithNoMoreData();
            }
        }
        else
        {
            if (isRefresh)
            {
                finishRefresh();
                ivRefresh.setEnableLoadMore(true);

                getCourseWtListAdapter().setList(list);

                errorHandling.loadSuccess();
            }
            else
            {
                finishLoadMore();

                getCourseWtListAdapter().addData(list);
            }
        }
    }

    private void setupCourseList()
    {
        ivCourseList.setLayoutManager(new LinearLayoutManager(this));

        DGJReduceItemDecoration dgjReduceItemDecoration = new DGJReduceItemDecoration((int) ResUtils.parseDimen(com.taltalio.commonsdk.R.dimen.dp_m_5),
                (int) ResUtils.parseDimen(com.taltalio.commonsdk.R.dimen.dp_5), (int) ResUtils.parseDimen(com.taltalio.commonsdk.R.dimen.dp_5));

        ivCourseList.addItemDecoration(dgjReduceItemDecoration);
        ivCourseList.setHasFixedSize(true);

        ivCourseList.setAdapter(getCourseWtListAdapter());
    }

    private CourseWtListAdapter courseWtListAdapter;

    /**
     * Builds the adapter on the first call and returns the same instance afterwards, so the click
     * listener is attached once and setCourseListData changes the adapter that the RecyclerView
     * shows.
     */
    private CourseWtListAdapter getCourseWtListAdapter()
    {
        if (courseWtListAdapter == null)
        {
            courseWtListAdapter = new CourseWtListAdapter(R.layout.item_wt_course_3);

            // Only this child view is registered, so the child-click listener reacts to the
            // enter-course button and not to other views in the row.
            courseWtListAdapter.addChildClickViewIds(R.id.iv_enter_course_button);

            courseWtListAdapter.setOnItemChildClickListener(new OnPreventQuickItemChildClickListener()
            {
                @Override
                public void onNoDoubleItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position)
                {
                    ETWtCourse course = getCourseWtListAdapter().getItem(position);

                    // With a null item the click does nothing, so the course fields below are
                    // never read from null.
                    if (course == null)
                    {
                        return;
                    }

                    // 进入课程主页
                    if (view.getId() == R.id.iv_enter_course_button)
                    {
                        // Starts the course home with the id, name and cover file id of the
                        // clicked row.
                        StartManager.actionStartCourseWtStudyHome(course.id, course.courseName, course.coverFileId);
                    }
                }
            });
        }

        return courseWtListAdapter;
    }

    private void finishRefresh()
    {
        ivRefresh.finishRefresh();
    }

    private void finishLoadMore()
    {
        ivRefresh.finishLoadMore();
    }

    /**
     * The failure callbacks call this with false to end the load-more state as unsuccessful.
     */
    private void finishLoadMore(boolean success)
    {
        ivRefresh.finishLoadMore(success);
    }

    private void finishLoadMoreWithNoMoreData()
    {
        ivRefresh.finishLoadMoreWithNoMoreData();
    }

    /**
     * 网络请求：加载课程列表
     */
    private void networkLoadCourseList(final boolean isRefresh)
    {
        // Each request sends pageNum and a fixed page size of 20; loadPage or loadPageForLoadMore
        // must set pageNum first.
        ETRQCommonCourse request = new ETRQCommonCourse();

        request.pageNum = pageNum;
        request.pageSize = 20;

        // isRefresh is final so that the anonymous callback can read it and send the reply to the
        // replace or the append branch once it arrives.
        Api.request(ApiService.getApiTeaching().loadCourseWtListForMine(HttpRequestUtils.body(request)), this, null, new OnNetWorkResponse<ETRPPagination<ETWtCourse>>() {
            @Override
            public void onSuccess(ETRPPagination<ETWtCourse> result)
            {
                // A null data field is replaced with an empty list, so a missing page is handled
                // like an empty one.
                setCourseListData(isRefresh, EmptyUtils.isNotNull(result.data) ? result.data : new ArrayList<>());
            }

            @Override
            public void onFail(int errorCode, String errorMessage)
            {
                // A failed load-more rolls pageNum back one step and keeps the rows already shown;
                // a failed refresh resets pageNum to 1, ends the refresh and shows cover code 2
                // with the server's code and message.
                if (!isRefresh)
                {
                    pageNum -= 1;
                    finishLoadMore(false);
                }
                else
                {
                    pageNum = 1;
                    finishRefresh();
                    errorHandling.loadFail(new ETErrorHandlingInfo(errorCode, errorMessage), 2);
                }
            }

            @Override
            public void onError(Throwable e, int errorCode, String errorMessage)
            {
                // Handled the same way as onFail, except that a failed refresh shows cover code 0
                // instead of 2.
                if (!isRefresh)
                {
                    pageNum -= 1;
                    finishLoadMore(false);
                }
                else
                {
                    pageNum = 1;
                    finishRefresh();
                    errorHandling.loadFail(new ETErrorHandlingInfo(errorCode, errorMessage), 0);
                }
            }
        });
    }
}
