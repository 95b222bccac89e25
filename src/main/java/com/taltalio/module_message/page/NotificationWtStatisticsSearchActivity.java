/*
 * Searches the current notice's read and unread students by name. Pressing the keyboard's search
 * action stores non-blank text in searchContent and sends it, with CourseManager's notice id, to
 * the search endpoint. Results go to a single lazily created adapter along with the search text.
 * ErrorHandling switches the content container between the list, an empty view and failure views,
 * and its retry click repeats the request with the stored searchContent.
 */
package com.taltalio.module_message.page;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.KeyboardUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQNotificationWt;
import com.taltalio.commonsdk.base.BaseActivity;
import com.taltalio.commonsdk.cusView.editText.ClearEditTextSearch;
import com.taltalio.commonsdk.entity.ETErrorHandlingInfo;
import com.taltalio.commonsdk.entity.ETNoticeStudent;
import com.taltalio.commonsdk.errorhandling.ErrorHandling;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.manager.CourseManager;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.other.OnCommonErrorHandlingCallback;
import com.taltalio.commonsdk.util.EditTextUtils;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.commonsdk.util.ToastUtils;
import com.taltalio.module_message.R;
import com.taltalio.module_message.R2;
import com.taltalio.module_message.adapter.AnswerListBAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Searches the read and unread students of the current notice (CourseManager's notice id) by
 * name. Unread rows say "未读" and the matched part of each name is red.
 */
@Route(path = "/message/NotificationWtStatisticsSearchActivity")
public class NotificationWtStatisticsSearchActivity extends BaseActivity {
    @BindView(R2.id.iv_title_container)
    RelativeLayout ivTitleContainer;
    @BindView(R2.id.iv_search)
    ClearEditTextSearch ivSearch;
    @BindView(R2.id.iv_cancel_btn)
    TextView ivCancelBtn;
    @BindView(R2.id.iv_content_container)
    LinearLayout ivContentContainer;
    @BindView(R2.id.iv_message_list)
    RecyclerView ivMessageList;

    private ErrorHandling<ETErrorHandlingInfo> errorHandling;
    private AnswerListBAdapter answerListAdapter;
    /**
     * The last submitted query. It is null until the first search, and both retries and the
     * adapter reuse it.
     */
    String searchContent;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notification_wt_statistics_search;
    }

    @Override
    protected void onInit() {
        // Dark status-bar and navigation icons over a white navigation bar. titleBar makes room in
        // ivTitleContainer for the transparent status bar.
        ImmersionBar.with(this).statusBarDarkFont(true).navigationBarDarkIcon(true)
                .navigationBarColor(R.color.colorWhite).transparentStatusBar().titleBar(ivTitleContainer).init();

        setupErrorHandling();
        setupAnswerList();

        ivSearch.setHint("请输入学生姓名");
    }

    @Override
    protected void onListener() {
        ivSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is handled; other editor actions fall through untouched.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtils.hideSoftInput(ivSearch);
                    String content = EditTextUtils.getEditTextContent(ivSearch);
                    // Input that fails the not-blank check leaves the previous searchContent
                    // unchanged and only shows a toast.
                    if (EmptyUtils.isNotNullAndBlank(content)) {
                        searchContent = content;
                        // A search the user starts shows a loading dialog; a retry from the error
                        // view does not.
                        loadPage(true);
                    } else {
                        ToastUtils.show("搜索内容不能为空");
                    }
                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // of the key still runs.
                return false;
            }
        });

        ivCancelBtn.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void start() {

    }

    private void loadPage(boolean isShowLoadingDialog) {
        networkSearchReadUnreadList(isShowLoadingDialog);
    }

    /**
     * Retrying from the error view shows the first-load view and repeats the last search.
     */
    private void loadPageForFirst() {
        // Codes this class passes to loadFail: 0 from onError, 1 for no rows, 2 from onFail, and 3
        // before a retry.
        errorHandling.loadFail(null, 3);
        loadPage(false);
    }

    private void setupAnswerList() {
        ivMessageList.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        // requireNonNull makes a missing drawable fail right here with NullPointerException.
        dividerItemDecoration.setDrawable(Objects.requireNonNull(ContextCompat.getDrawable(this, R.drawable.ic_split_line_gray)));
        ivMessageList.addItemDecoration(dividerItemDecoration);
        ivMessageList.setAdapter(getAnswerListAdapter());
    }

    /**
     * Creates the adapter on first use. setupAnswerList and setSearchData both get it through this
     * method, so they share one instance.
     */
    private AnswerListBAdapter getAnswerListAdapter() {
        if (answerListAdapter == null) {
            answerListAdapter = new AnswerListBAdapter(R.layout.item_answer_quickly_read_list, this);
        }
        return answerListAdapter;
    }

    // 搜索当前通知的已读/未读学生
    private void networkSearchReadUnreadList(boolean isShowLoadingDialog) {
        ETRQNotificationWt body = new ETRQNotificationWt();
        // The notice id comes from CourseManager's shared state, so the search targets whichever
        // notice is recorded there when the request is built.
        body.noticeId = CourseManager.getInstance().getNoticeId();
        body.fieldVal = searchContent;
        Api.request(ApiService.getApiTeaching().searchReadUnreadList(HttpRequestUtils.body(body)),
                this, isShowLoadingDialog ? getLoadingDialog() : null, new OnNetWorkResponse<List<ETNoticeStudent>>() {
                    @Override
                    public void onSuccess(List<ETNoticeStudent> list) {
                        // A null body becomes an empty list. setSearchData then shows the
                        // no-students state instead of throwing on list.size().
                        setSearchData(EmptyUtils.isNotNull(list) ? list : new ArrayList<>());
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        // A failed response and a thrown error are reported with different codes
                        // (2 and 0), so each can get its own view.
                        errorHandling.loadFail(new ETErrorHandlingInfo(code, msg), 2);
                    }

                    @Override
                    public void onError(Throwable e, int code, String msg) {
                        errorHandling.loadFail(new ETErrorHandlingInfo(code, msg), 0);
                    }
                });
    }

    /**
     * The search text goes to the adapter together with the rows it found.
     */
    private void setSearchData(List<ETNoticeStudent> list) {
        getAnswerListAdapter().setSearchContent(searchContent);
        getAnswerListAdapter().setList(list);
        // Zero rows leads to the empty state with code 1. For example, a name nobody has returns
        // [], and because setList ran first, the old rows are cleared as well.
        if (list.size() == 0) {
            errorHandling.loadFail(new ETErrorHandlingInfo("暂无学生"), 1);
        } else {
            errorHandling.loadSuccess();
        }
    }

    private void setupErrorHandling() {
        errorHandling = new ErrorHandling<>();
        // Every retry click on the error views goes through loadPageForFirst. The empty layout
        // swaps in the search-empty image.
        errorHandling.setContainerView(ivContentContainer, new OnCommonErrorHandlingCallback() {
            @Override
            protected void onClickCommon(ImageView iv, TextView tv) {
                loadPageForFirst();
            }

            @Override
            protected void onEmptyLayout(ImageView iv, TextView tv, ETErrorHandlingInfo errorInfo) {
                iv.setImageDrawable(ResUtils.parseDrawable(R.drawable.ic_fail_search_empty));
            }

            @Override
            protected String onEmptyHint() {
                return "抱歉，没有找到您心仪的信息";
            }
        });
    }
}
