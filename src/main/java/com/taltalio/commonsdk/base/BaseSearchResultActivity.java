/*
 * Provides a search-results screen that subclasses finish by supplying list setup, the list
 * adapter and the network request for one page of results. onInit styles the status bar, builds
 * the error-handling view and attaches the adapter. onListener wires cancel, pull-to-refresh,
 * load-more and the keyboard search action, and start shows the current query and loads the first
 * page. Every load goes through networkLoadCourseList with pageNum either reset to 1 or
 * incremented. setSearchListData applies a loaded page to the count text, the adapter, the refresh
 * footer and the empty or error view.
 */
package com.taltalio.commonsdk.base;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.taltalio.commonsdk.R;
import com.taltalio.commonsdk.R2;
import com.taltalio.commonsdk.consts.EventCodeConstant;
import com.taltalio.commonsdk.cusView.editText.ClearEditTextSearch;
import com.taltalio.commonsdk.dao.et.SearchHistory;
import com.taltalio.commonsdk.entity.ETErrorHandlingInfo;
import com.taltalio.commonsdk.entity.ETEvent;
import com.taltalio.commonsdk.errorhandling.ErrorHandling;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.other.OnCommonErrorHandlingCallback;
import com.taltalio.commonsdk.util.EditTextUtils;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.commonsdk.util.ToastUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 搜索结果的基础Activity
 */
public abstract class BaseSearchResultActivity<T> extends BaseActivity {

    /**
     * Passed to ImmersionBar.titleBar so the title row sits below the transparent status bar.
     */
    @BindView(R2.id.iv_title_container)
    RelativeLayout              ivTitleContainer;
    @BindView(R2.id.iv_search_result_container)
    Group                       ivSearchResultContainer;
    @BindView(R2.id.iv_search)
    ClearEditTextSearch         ivSearch;
    @BindView(R2.id.iv_cancel_btn)
    TextView                    ivCancelBtn;
    @BindView(R2.id.iv_search_result_hint)
    TextView                    ivSearchResultHint;
    @BindView(R2.id.iv_search_result_text)
    TextView                    ivSearchResultText;
    @BindView(R2.id.iv_search_result_list)
    RecyclerView                ivSearchResultList;
    @BindView(R2.id.iv_content_container)
    RelativeLayout              ivContentContainer;
    /**
     * Created in setupErrorHandling; loadPageForFirst and setSearchListData dereference it, so it
     * must exist before any load.
     */
    protected ErrorHandling<ETErrorHandlingInfo> errorHandling;
    @BindView(R2.id.iv_refresh)
    SmartRefreshLayout ivRefresh;

    /**
     * Page index read by networkLoadCourseList. Refresh and search reset it to 1, and each
     * load-more adds one first, so after two load-mores it is 3.
     */
    protected int     pageNum = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_search_result;
    }

    @Override
    protected void onInit() {
        ImmersionBar.with(this).statusBarDarkFont(true)
                .navigationBarDarkIcon(true).navigationBarColor(R.color.colorWhite)
                .transparentStatusBar().titleBar(ivTitleContainer)
                .init();

        // Error handling is set up before the list, so the retry and empty callbacks exist before
        // any result arrives.
        setupErrorHandling();

        setupSearchList();
    }

    @Override
    protected void onListener() {
        // Cancel closes the screen; finish is overridden below to drop the exit animation.
        ivCancelBtn.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                finish();
            }
        });

        // Pull-down refresh restarts from page 1 without counting as a new search, and load-more
        // asks for the next page.
        ivRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadPageForLoadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadPage(false);
            }
        });

        ivSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard search action is handled; returning false leaves the event
                // unconsumed.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtils.hideSoftInput(ivSearch);

                    String searchContent = getSearchContent();
                    // Blank input leaves searchContent and the current list untouched and only
                    // shows a toast.
                    if (EmptyUtils.isNotNullAndBlank(searchContent)) {
                        // The qualified name is needed because the local variable shadows the
                        // field.
                        BaseSearchResultActivity.this.searchContent = searchContent;

                        SearchHistory searchHistory = new SearchHistory();
                        searchHistory.setName(searchContent);
                        // Posts the query on the default EventBus as a COURSE_SEARCH event
                        // carrying a SearchHistory, before the new request starts.
                        EventBus.getDefault().post(new ETEvent<>(EventCodeConstant.COURSE_SEARCH, searchHistory));

                        loadPage(true);
                    } else {
                        ToastUtils.show("搜索内容不能为空");
                    }
                }
                return false;
            }
        });
    }

    @Override
    protected void start() {
        // Shows the injected query in the search box before the first request.
        ivSearch.setText(BaseSearchResultActivity.this.searchContent);

        loadPageForFirst();
    }

    /*一些加载方法*/

    /**
     * 加载第一页数据
     */
    private void loadPageForFirst() {
        // Calls loadFail with no info before requesting; the retry click on the error view also
        // takes this path.
        errorHandling.loadFail(null, 3);
        loadPage(false);
    }

    /**
     * 加载数据
     *
     * @param isSearch 本次加载是否是搜索
     */
    private void loadPage(boolean isSearch) {
        // Any refresh or search drops the paging position and reloads from page 1.
        pageNum = 1;
        networkLoadCourseList(true, isSearch);
    }

    /**
     * 加载更多数据
     */
    private void loadPageForLoadMore() {
        // pageNum is advanced before the request, so networkLoadCourseList reads the new page
        // number.
        pageNum++;
        networkLoadCourseList(false, false);
    }

    /*错误处理相关*/

    protected void setupErrorHandling() {
        // The retry click reloads the first page, and the empty state uses the search-empty
        // drawable and its own hint text.
        errorHandling = new ErrorHandling<>();
        //和加载失败的点击事件绑定
        errorHandling.setContainerView(ivContentContainer, new OnCommonErrorHandlingCallback() {
            /**
             * 点击
             * @param img
             * @param text
             */
            @Override
            protected void onClickCommon(ImageView img, TextView text) {
                loadPageForFirst();
            }

            /**
             * 空布局
             * @param img
             * @param text
             * @param errorBean
             */
            @Override
            protected void onEmptyLayout(ImageView img, TextView text, ETErrorHandlingInfo errorBean) {
                img.setImageDrawable(ResUtils.parseDrawable(R.drawable.ic_fail_search_empty));
            }

            /**
             * 空布局文字
             * @return
             */
            @Override
            protected String onEmptyHint() {
                return "抱歉，没有找到您心仪的信息";
            }
        });
    }

    /**
     * 统一处理搜索结果列表
     *
     * @param isRefresh 是否是刷新
     * @param list      数据列表
     */
    protected void setSearchListData(boolean isRefresh, List<T> list) {
        // list must not be null. The count text shows the total number of loaded items, load-more
        // pages included.
        setSearchResultSize(isRefresh ? list.size() : getSearchListAdapter().getData().size() + list.size());

        // The count above reads the adapter size before addData runs, which is why it comes first:
        // 20 items shown plus a page of 10 reports 30.
        if (list.size() == 0) {
            // An empty first page clears the list, disables load-more and shows the empty view. An
            // empty later page only marks the footer as having no more data.
            if (isRefresh) {
                finishRefresh();
                ivRefresh.setEnableLoadMore(false);
                getSearchListAdapter().setList(list);
                errorHandling.loadFail(new ETErrorHandlingInfo("暂无课程"),
                        1);
            } else {
                finishLoadMoreWithNoMoreData();
            }
        } else {
            if (isRefresh) {
                finishRefresh();
                // A non-empty refresh re-enables load-more, which an earlier empty result may have
                // turned off.
                ivRefresh.setEnableLoadMore(true);
                getSearchListAdapter().setList(list);
                errorHandling.loadSuccess();
            } else {
                finishLoadMore();
                getSearchListAdapter().addData(list);
            }
        }
    }

    /**
     * 初始化搜索列表
     */
    protected void setupSearchList() {
        // Subclass setup runs before the adapter is attached. setSearchListData also calls
        // getSearchListAdapter, so updates reach the list only if it returns this attached
        // instance.
        setupSearchList(ivSearchResultList);
        ivSearchResultList.setAdapter(getSearchListAdapter());
    }

    /**
     * 初始化搜索列表
     *
     * @param courseList 课程列表
     */
    protected abstract void setupSearchList(RecyclerView courseList);

    /**
     * 获取搜索列表的Adapter
     *
     * @return Adapter
     */
    protected abstract BaseQuickAdapter<T, BaseViewHolder> getSearchListAdapter();

    /*一些网络请求方法*/

    /**
     * 获取搜索结果的课程列表
     *
     * @param isRefresh 本次是否是刷新
     * @param isSearch  本次是否是搜索
     */
    protected abstract void networkLoadCourseList(final boolean isRefresh, final boolean isSearch);

    /**
     * 获取搜索内容
     *
     * @return 搜索内容
     */
    protected String getSearchContent() {
        return EditTextUtils.getEditTextContent(ivSearch);
    }

    /**
     * 刷新结束
     */
    protected void finishRefresh() {
        ivRefresh.finishRefresh();
    }

    /**
     * 加载更多完成
     */
    protected void finishLoadMore() {
        ivRefresh.finishLoadMore();
    }

    /**
     * Lets a subclass tell the refresh layout whether a load-more succeeded; nothing in this class
     * calls it.
     */
    protected void finishLoadMore(boolean success) {
        ivRefresh.finishLoadMore(success);
    }

    protected void finishLoadMoreWithNoMoreData() {
        ivRefresh.finishLoadMoreWithNoMoreData();
    }

    /**
     * Current query: filled from the intent extra by the injector and replaced by each non-blank
     * keyboard search.
     */
    protected String searchContent;

    @Override
    public void finish() {
        super.finish();

        // Passing 0 for both animation resources disables the exit transition.
        overridePendingTransition(0, 0);
    }

    /**
     * The text is built by concatenation, so size 30 gives 共找到30个相关内容.
     */
    public void setSearchResultSize(int size) {
        ivSearchResultText.setText("共找到" + size + "个相关内容");
    }
}
