/*
 * Serves as the base search screen: a search box, a cancel button and a flow-laid list of past
 * queries for one source, given by getSource(). A keyboard search or a tap on a history item calls
 * the subclass's actionOnClickSearchButton. Keyboard searches are also posted as COURSE_SEARCH
 * events on EventBus. This activity receives those events itself in onMessageEvent, where it
 * stores the query and reloads the list. Clearing history, after a confirmation dialog, removes
 * only the current source's records.
 */
package com.taltalio.commonsdk.base;

import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.core.app.ActivityOptionsCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.taltalio.commonsdk.R;
import com.taltalio.commonsdk.R2;
import com.taltalio.commonsdk.adapter.SearchHistoryListAdapter;
import com.taltalio.commonsdk.consts.EventCodeConstant;
import com.taltalio.commonsdk.cusView.rvItemDecoration.DGJHistoryItemDecoration;
import com.taltalio.commonsdk.dao.et.SearchHistory;
import com.taltalio.commonsdk.dialog.DialogHint;
import com.taltalio.commonsdk.entity.ETEvent;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.listener.OnPreventQuickItemClickListener;
import com.taltalio.commonsdk.manager.SearchHistoryManager;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.commonsdk.other.FlowLayoutManager;
import com.taltalio.commonsdk.util.EditTextUtils;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.commonsdk.util.ToastUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * ---------------------------------------------------------------------------------------------
 * <br>Description: 搜索界面基类
 * ---------------------------------------------------------------------------------------------
 */
public abstract class BaseSearchActivity extends BaseActivity {

    private static final String TAG = "CourseSearchActivity";

    /**
     * Filled by BaseSearchActivity_ViewBinding during BaseActivity.onCreate. The fields are
     * package-private so the binding class can assign them.
     */
    @BindView(R2.id.iv_search)
    EditText ivSearch;
    @BindView(R2.id.iv_cancel_btn)
    TextView ivCancelBtn;
    @BindView(R2.id.iv_title_container)
    RelativeLayout ivTitleContainer;
    @BindView(R2.id.iv_search_history_hint)
    TextView ivSearchHistoryHint;
    @BindView(R2.id.iv_search_history_delete_button)
    TextView ivSearchHistoryDeleteButton;
    @BindView(R2.id.iv_search_history_list)
    RecyclerView ivSearchHistoryList;
    @BindView(R2.id.iv_search_history_container)
    Group ivSearchHistoryContainer;

    /**
     * Created lazily; always reach it through getSearchHistoryListAdapter().
     */
    private SearchHistoryListAdapter searchHistoryListAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_search;
    }

    @Override
    protected void onInit() {
        // Registration here and unregistration in onDestroy limit event delivery to this
        // activity's life. A subclass that overrides onInit without calling super never receives
        // onMessageEvent.
        EventBus.getDefault().register(this);
        initImmersionBar();
        setupSearchHistory();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onListener() {
        ivSearchHistoryDeleteButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                showDeleteHistoryDialog();
            }
        });
        ivCancelBtn.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Hides the keyboard, then leaves through onBackPressed.
                KeyboardUtils.hideSoftInput(ivSearch);
                onBackPressed();
            }
        });
        ivSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Other IME actions are ignored. The listener returns false in every case, so the
                // editor's default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtils.hideSoftInput(ivSearch);
                    String searchContent = getSearchContent();
                    // When the text fails EmptyUtils.isNotNullAndBlank, only a toast appears:
                    // nothing is stored or searched.
                    if (EmptyUtils.isNotNullAndBlank(searchContent)) {
                        SearchHistory searchHistory = new SearchHistory();
                        searchHistory.setName(searchContent);
                        searchHistory.setSource(getSource());
                        // The query is not stored directly. The event carries it, with this
                        // screen's source already set, to onMessageEvent, which stores and
                        // reloads.
                        EventBus.getDefault().post(new ETEvent<>(EventCodeConstant.COURSE_SEARCH, searchHistory));
                        actionOnClickSearchButton(searchContent);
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
        setSearchHistoryData();
        // new Handler() binds to the calling thread's looper, here the main thread. The focus and
        // keyboard request therefore run on the UI thread about 500 ms after start.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ivSearch.requestFocus();
                KeyboardUtils.showSoftInput(ivSearch);
            }
        }, 500);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ETEvent<SearchHistory> eventBusData) {
        // Runs on the main thread because of ThreadMode.MAIN, so the list can be updated directly;
        // event codes other than COURSE_SEARCH are ignored.
        switch (eventBusData.code) {
            case EventCodeConstant.COURSE_SEARCH:
                // a query typed on the results page comes without a source (0): it is this screen's
                if (eventBusData.data.getSource() == 0) {
                    eventBusData.data.setSource(getSource());
                }
                // Stores the query first, then reloads the whole list for this source so the new
                // entry appears.
                insertSearchHistory(eventBusData.data);
                setSearchHistoryData();
                break;
            default:
                break;
        }
    }

    /**
     * 输入法里【搜索按钮】的点击事件回调
     */
    protected abstract void actionOnClickSearchButton(String content);

    /**
     * 跳转到 课程搜索结果 界面
     */
    protected void actionStartCourseSearchResult(String name) {
        // A shared-element transition from ivSearch under the name "iv_search"; the results
        // screen's view needs the same transition name to animate. overridePendingTransition(0, 0)
        // turns off the default window animation.
        StartManager.actionStartCourseSearchResult(this, ActivityOptionsCompat.makeSceneTransitionAnimation(this, ivSearch, "iv_search"), name);
        overridePendingTransition(0, 0);
    }

    /**
     * 显示删除搜索记录对话框
     */
    private void showDeleteHistoryDialog() {
        new DialogHint()
                .setMsg("确定要清除全部历史搜索吗？")
                .setOnButtonClickListener(new DialogHint.OnButtonClickListener() {
                    @Override
                    public void onConfirm(DialogHint dialogFragment) {
                        // Deletes only records for the current getSource() value, then reloads the
                        // now empty list.
                        SearchHistoryManager.getInstance().deleteAllForSource(getSource());
                        setSearchHistoryData();
                    }

                    @Override
                    public void onCancel(DialogHint dialogFragment) {

                    }
                })
                .show(getSupportFragmentManager(), "删除历史弹框");
    }

    /**
     * 初始化 沉浸式状态栏
     */
    private void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)//状态栏字体是深色
                .navigationBarDarkIcon(true)//导航栏图标是深色
                .navigationBarColor(R.color.colorWhite)
                .transparentStatusBar()
                .titleBar(ivTitleContainer)
                .init();
    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * 设置 搜索历史
     */
    private void setupSearchHistory() {
        // Half of dp_15, cut to an int. Example: if dp_15 resolves to 45 px, the value is 22, used
        // for both the vertical padding and the item spacing.
        int dp6 = (int) (ResUtils.parseDimen(R.dimen.dp_15) / 2);
        ivSearchHistoryList.setPadding(0, dp6, 0, dp6);
        ivSearchHistoryList.addItemDecoration(new DGJHistoryItemDecoration(dp6));
        ivSearchHistoryList.setLayoutManager(new FlowLayoutManager());
        // Tells RecyclerView that changes to the items do not change the list's own size.
        ivSearchHistoryList.setHasFixedSize(true);
        ivSearchHistoryList.setAdapter(getSearchHistoryListAdapter());
    }

    /**
     * 设置 搜索历史 数据
     */
    private void setSearchHistoryData(List<SearchHistory> historys) {
        getSearchHistoryListAdapter().setList(historys);
        if (historys.size() > 0) {
            ivSearchHistoryContainer.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE hides the history block but keeps its layout space, unlike GONE.
            ivSearchHistoryContainer.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 设置 搜索历史 数据
     */
    private void setSearchHistoryData() {
        setSearchHistoryData(querySearchHistory());
    }

    /**
     * 输入框的内容
     */
    private String getSearchContent() {
        return EditTextUtils.getEditTextContent(ivSearch);
    }

    private SearchHistoryListAdapter getSearchHistoryListAdapter() {
        if (searchHistoryListAdapter == null) {
            searchHistoryListAdapter = new SearchHistoryListAdapter(R.layout.item_search_history);
            searchHistoryListAdapter.setOnItemClickListener(new OnPreventQuickItemClickListener() {
                @Override
                public void onNoDoubleItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    KeyboardUtils.hideSoftInput(ivSearch);
                    // Searches the tapped entry's name. This path posts no COURSE_SEARCH event
                    // itself, so tapping does not re-insert the entry.
                    actionOnClickSearchButton(getSearchHistoryListAdapter().getItem(position).getName());
                }
            });
        }
        return searchHistoryListAdapter;
    }


    /**
     * 插入 搜索记录
     */
    protected void insertSearchHistory(SearchHistory searchHistory) {
        // onMessageEvent stores through this overridable method, so a subclass can change where
        // history is written.
        SearchHistoryManager.getInstance().insert(searchHistory);
    }

    /**
     * 查询 搜索记录
     */
    protected List<SearchHistory> querySearchHistory() {
        // Every list reload reads through this method, filtered by the current source.
        return SearchHistoryManager.getInstance().queryHistory(getSource());
    }

    /**
     * 获取标识源
     */
    protected abstract int getSource();
}
