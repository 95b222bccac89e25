/*
 * Shows a paged list of messages filtered by a level picked from a title popup, and lets the user
 * mark one or all messages as read. start() shows the first-load state and requests page 1;
 * pull-to-refresh and load-more re-enter networkGetMessageCenterList, which sends pageNum and
 * messageLevel. setMessageListData then replaces or appends the adapter data, and drives the
 * refresh footer and the error overlay. ErrorHandling overlays ivContentContainer with a view
 * chosen by an int state: 3 before a fresh load, 1 for an empty result, 2 on onFail and 0 on
 * onError. Read state changes only the local items after a detail tap or a successful clear-all,
 * without reloading.
 */
package com.taltalio.module_message.page;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQCommonCourse;
import com.taltalio.commonsdk.api.response.ETRPMessageCenter;
import com.taltalio.commonsdk.api.response.ETRPPagination;
import com.taltalio.commonsdk.base.BaseActivity;
import com.taltalio.commonsdk.cusView.rvItemDecoration.DividerItemDecorationCus;
import com.taltalio.commonsdk.cusView.rvItemDecoration.DividerSpacingItemDecoration;
import com.taltalio.commonsdk.dialog.DialogHint;
import com.taltalio.commonsdk.entity.ETErrorHandlingInfo;
import com.taltalio.commonsdk.errorhandling.ErrorHandling;
import com.taltalio.commonsdk.errorhandling.OnErrorHandlingCallback;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.listener.OnPreventQuickItemChildClickListener;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.commonsdk.util.ToastUtils;
import com.taltalio.module_message.R;
import com.taltalio.module_message.R2;
import com.taltalio.module_message.adapter.MessageCenterPopWindowAdapter;
import com.taltalio.module_message.adapter.MessageListAdapter;
import com.taltalio.module_message.entity.MessageCenterPopData;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered under this ARouter path, so other modules open it by path.
 */
@Route(path = "/message/MessageCenterActivity")
public class MessageCenterActivity extends BaseActivity {
    @BindView(R2.id.iv_message_list)
    RecyclerView ivMessageList;
    @BindView(R2.id.iv_refresh)
    SmartRefreshLayout ivRefresh;
    @BindView(R2.id.iv_content_container)
    LinearLayout ivContentContainer;
    @BindView(R2.id.iv_title_back_button)
    ImageView ivTetleBackButton;
    @BindView(R2.id.iv_title)
    TextView ivTivle;
    @BindView(R2.id.iv_title_more_button)
    TextView ivTitleMoreButton;
    @BindView(R2.id.iv_title_container)
    RelativeLayout ivTitleContainer;
    @BindView(R2.id.iv_pop_background)
    View ivPopBackground;
    /**
     * Stays Java null until a popup item is picked; position 0 then sets the string "null" and
     * position 1 sets "2". The same value goes into both the list request and the clear-all
     * request.
     */
    private String messageLevel;
    /**
     * 页码
     */
    private int pageNum = 1;

    /**
     * Built once in initPop and toggled by tapping the title; its dismiss listener undoes the
     * dimming that showSelectHomePop starts.
     */
    private PopupWindow selectHomePop;
    private MessageCenterPopWindowAdapter messageCenterPopWindowAdapter;
    private MessageListAdapter messageListAdapter;

    /**
     * 加载错误控制类 自定义展示无数据视图内容
     */
    private ErrorHandling<ETErrorHandlingInfo> errorHandling;
    /**
     * 标识首次加载是否成功 0 默认 1 加载成功
     */
    private int firstLoadSuccess = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_center;
    }

    private void updateTitle(String title) {
        ivTivle.setText(title);
    }

    /**
     * setupErrorHandling must run first, because start() and the popup's item click both call
     * errorHandling.loadFail before any network reply.
     */
    @Override
    protected void onInit() {
        setupErrorHandling();
        setupMessageList();
        initPop();
        // titleBar(ivTitleContainer) offsets the title bar below the transparent status bar, and
        // dark fonts keep status and navigation icons visible on the white background.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .navigationBarColor(com.taltalio.commonsdk.R.color.colorWhite)
                .transparentStatusBar()
                .titleBar(ivTitleContainer)
                .init();
    }

    @Override
    protected void onListener() {
        // Both paths share pageNum: refresh resets it to 1 and replaces the list, while load-more
        // moves it one page ahead and appends.
        ivRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incremented before the request; onFail and onError decrement it, so a failed
                // page 3 leaves pageNum at 2 and the next load-more asks for 3 again.
                pageNum++;
                networkGetMessageCenterList(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum = 1;
                networkGetMessageCenterList(true);
            }
        });
        // Clear-all runs only after the user confirms in the hint dialog; cancel does nothing.
        ivTitleMoreButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                new DialogHint().setMsg("确定清除消息的所有未读吗？").setOnButtonClickListener(new DialogHint.OnButtonClickListener() {
                    @Override
                    public void onConfirm(DialogHint dialogHint) {
                        networkMessageClearAll();
                    }

                    @Override
                    public void onCancel(DialogHint dialogHint) {

                    }
                }).show(getSupportFragmentManager(), "清除未读消息");
            }
        });
        ivTetleBackButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                finish();
            }
        });
        ivTivle.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                showSelectHomePop();
            }
        });
    }

    /**
     * Shows loading state 3 over the content, then loads page 1 with messageLevel still null.
     */
    @Override
    protected void start() {
        errorHandling.loadFail(new ETErrorHandlingInfo(), 3);
        networkGetMessageCenterList(true);
    }

    /**
     * Inflates the popup layout and wires its list before the PopupWindow exists, so the adapter
     * and data are ready at the first tap.
     */
    private void initPop() {
        View view = LayoutInflater.from(this).inflate(R.layout.pop_select_message, null);
        setupSelectHomePop(view);
        // On the first call the field is null, so the window is created with full width, wrapped
        // height and focus.
        if (selectHomePop == null) {
            selectHomePop = new PopupWindow(this);
            selectHomePop.setContentView(view);
            selectHomePop.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
            selectHomePop.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
            selectHomePop.setFocusable(true);
        }
        // Set outside the null check, so it runs on every call.
        selectHomePop.setBackgroundDrawable(new BitmapDrawable());
        // Hides the dim overlay view and restores full window alpha whichever way the popup
        // closes: a tap on the title, an item click or a tap on the popup's own container.
        selectHomePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ivPopBackground.setVisibility(View.GONE);
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                getWindow().setAttributes(lp);
            }
        });
    }

    /**
     * A tap on the popup's container closes it; the list uses a custom divider drawable and the
     * shared lazily built adapter.
     */
    private void setupSelectHomePop(View view) {
        RecyclerView recyclerView = view.findViewById(R.id.iv_home_list);
        ConstraintLayout contentContainer = view.findViewById(R.id.iv_pop_container);
        contentContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSelectHomePop();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecorationCus itemDecorationCus = new DividerItemDecorationCus((Context) this, 1);
        itemDecorationCus.setDrawable(ResUtils.parseDrawable(R.drawable.ic_split_message_pop));
        recyclerView.addItemDecoration(itemDecorationCus);
        recyclerView.setAdapter(getSelectHomeListAdapter());
        // The getter returns the same instance passed to setAdapter, so this fills the list that
        // is shown.
        getSelectHomeListAdapter().setList(getPopData());
    }

    /**
     * Two entries; the click handler maps index 0 and 1 to messageLevel, so keep this order in
     * step with that mapping.
     */
    private List<MessageCenterPopData> getPopData() {
        List<MessageCenterPopData> list = new ArrayList<>();
        list.add(new MessageCenterPopData("消息中心", 1));
        list.add(new MessageCenterPopData("紧急消息", 0));
        return list;
    }

    /**
     * Built lazily and cached in messageCenterPopWindowAdapter, so later calls in this class reuse
     * one adapter and one click listener.
     */
    private MessageCenterPopWindowAdapter getSelectHomeListAdapter() {
        if (messageCenterPopWindowAdapter == null) {
            messageCenterPopWindowAdapter = new MessageCenterPopWindowAdapter(R.layout.item_message_center_pop);
            messageCenterPopWindowAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    getSelectHomeListAdapter().setCurrentSelectItem(position);
                    MessageCenterPopData messageCenterPopData = getSelectHomeListAdapter().getData().get(position);
                    updateTitle(messageCenterPopData.name);
                    hideSelectHomePop();
                    // Any other position leaves messageLevel unchanged.
                    if (position==0) {
                        messageLevel ="null";
                    }else if (position==1){
                        messageLevel="2";
                    }
                    // Switching level starts over: first-load flag cleared, page reset to 1, state
                    // 3 shown and page 1 fetched with the new level.
                    firstLoadSuccess=0;
                    pageNum=1;
                        errorHandling.loadFail(new ETErrorHandlingInfo(), 3);
                        networkGetMessageCenterList(true);

                }
            });
        }
        return messageCenterPopWindowAdapter;
    }

    /**
     * Toggles: a second tap on the title dismisses the popup, which fires the dismiss listener
     * that hides ivPopBackground again.
     */
    private void showSelectHomePop() {
        if (selectHomePop.isShowing()) {
            selectHomePop.dismiss();
        } else {
            ivPopBackground.setVisibility(View.VISIBLE);
            selectHomePop.showAsDropDown(ivTitleContainer, 0, 0);
        }
    }

    private void hideSelectHomePop() {
        if (selectHomePop.isShowing()) {
            selectHomePop.dismiss();
        }
    }

    /**
     * Nested scrolling is off so the list scrolls inside the SmartRefreshLayout rather than
     * through it.
     */
    private void setupMessageList() {
        ivMessageList.setLayoutManager(new LinearLayoutManager(this));
        ivMessageList.addItemDecoration(new DividerSpacingItemDecoration((int) ResUtils.parseDimen(R.dimen.dp_5), OrientationHelper.VERTICAL, (int) ResUtils.parseDimen(R.dimen.dp_10), true));
        ivMessageList.setNestedScrollingEnabled(false);
        ivMessageList.setAdapter(getMessageListAdapter());
    }

    /**
     * Only see_more taps are handled as child clicks, guarded against quick repeat taps.
     */
    private MessageListAdapter getMessageListAdapter() {
        if (messageListAdapter == null) {
            messageListAdapter = new MessageListAdapter(R.layout.item_message_center);
            messageListAdapter.addChildClickViewIds(R.id.see_more);
            messageListAdapter.setOnItemChildClickListener(new OnPreventQuickItemChildClickListener() {
                @Override
                public void onNoDoubleItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    if (view.getId() == R.id.see_more) {
                        // Marks the item read locally before opening the detail page, so the list
                        // shows the change on return without a reload.
                        setOneMessageBeRead(position);
                        ETRPMessageCenter data = (ETRPMessageCenter) adapter.getData().get(position);
                        // The position goes along with messageId so the detail page can refer back
                        // to this row.
                        ARouter.getInstance().build("/message/MessageDetailActivity").withString("messageId", data.id).withInt("position", position).navigation();
                    }
                }
            });
        }
        return messageListAdapter;
    }

    /**
     * Four cases: an empty refresh clears the list, turns off load-more and shows state 1; an
     * empty load-more shows the no-more-data footer; a non-empty refresh replaces the list and
     * hides the overlay; a non-empty load-more appends.
     */
    private void setMessageListData(boolean isRefresh, List<ETRPMessageCenter> list) {
        if (list.size() == 0) {
            if (isRefresh) {
                // An empty refresh counts as not loaded, so a later reload button tap fetches
                // directly instead of calling autoRefresh.
                firstLoadSuccess = 0;
                finishRefresh();
                ivRefresh.setEnableLoadMore(false);
                getMessageListAdapter().setList(list);
                errorHandling.loadFail(new ETErrorHandlingInfo("暂无课程"), 1);
            } else {
                finishLoadMoreWithNoMoreData();
            }
        } else {
            if (isRefresh) {
                finishRefresh();
                ivRefresh.setEnableLoadMore(true);
                getMessageListAdapter().setList(list);
                errorHandling.loadSuccess();
            } else {
                finishLoadMore();
                // A short final page, say 4 of 10 items, is still appended as usual; paging ends
                // only when the next request returns an empty list.
                getMessageListAdapter().addData(list);
            }
        }
    }

    /**
     * isRefresh decides how the reply is merged and how a failure is undone; pageNum and
     * messageLevel are read from fields at call time.
     */
    private void networkGetMessageCenterList(boolean isRefresh) {
        ETRQCommonCourse case_ = new ETRQCommonCourse();
        case_.pageNum = pageNum;
        // Fixed page size of 10, so page n covers items 10(n-1)+1 to 10n.
        case_.pageSize = 10;
        case_.messageLevel=messageLevel;
        Api.g(ApiService.getApiGongYong().getMessageCenterList(HttpRequestUtils.body(case_)), this, null, new OnNetWorkResponse<ETRPPagination<ETRPMessageCenter>>() {
            @Override
            public void onSuccess(ETRPPagination<ETRPMessageCenter> response) {
                // Set on any success, even an empty one; setMessageListData then clears it for an
                // empty refresh.
                if (firstLoadSuccess == 0) {
                    firstLoadSuccess = 1;
                }
                // A null data field is turned into an empty list, so it is handled like a page
                // with no items.
                List<ETRPMessageCenter> list = EmptyUtils.isNotNull(response.data) ? response.data : new ArrayList<>();
                setMessageListData(isRefresh, list);
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                // A failed load-more keeps the items already shown and only rolls the page back.
                if (!isRefresh) {
                    pageNum--;
                    finishLoadMore(false);
                } else {
                    // A failed refresh resets paging, turns off load-more and covers the list with
                    // state 2, which has a reload button.
                    pageNum = 1;
                    ivRefresh.setEnableLoadMore(false);
                    errorHandling.loadFail(new ETErrorHandlingInfo(errorCode, errorMsg), 2);
                    finishRefresh();
                }
            }

            @Override
            public void onError(Throwable e, int errorCode, String errorMsg) {
                if (!isRefresh) {
                    pageNum--;
                    finishLoadMore(false);
                } else {
                    pageNum = 1;
                    ivRefresh.setEnableLoadMore(false);
                    // Same handling as onFail but with state 0, so the overlay can show a
                    // different view for a thrown error.
                    errorHandling.loadFail(new ETErrorHandlingInfo(errorCode, errorMsg), 0);
                    finishRefresh();
                }
            }
        });
    }
    /**
     * Shows the loading dialog while the request runs; on success only local items are marked
     * read, and on failure the server message is shown as a toast.
     */
    private void networkMessageClearAll() {
        ETRQCommonCourse case_ = new ETRQCommonCourse();
        case_.messageLevel=messageLevel;
        Api.g(ApiService.getApiGongYong().setMessageAllClean(HttpRequestUtils.body(case_)), this, getLoadingDialog(), new OnNetWorkResponse<Object>() {
            @Override
            public void onSuccess(Object response) {
                allMessageBeRead();
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                ToastUtils.show(errorMsg);
            }

            @Override
            public void onError(Throwable e, int errorCode, String errorMsg) {
                ToastUtils.show(errorMsg);
            }
        });
    }

    /**
     * Starts the refresh animation, which in turn calls onRefresh and so resets pageNum to 1.
     */
    private void autoRefresh() {
        ivRefresh.autoRefresh();
    }

    private void finishRefresh() {
        ivRefresh.finishRefresh();
    }

    private void finishLoadMore() {
        ivRefresh.finishLoadMore();
    }

    /**
     * Passing false marks the load-more footer as failed rather than finished.
     */
    private void finishLoadMore(boolean success) {
        ivRefresh.finishLoadMore(success);
    }

    private void finishLoadMoreWithNoMoreData() {
        ivRefresh.finishLoadMoreWithNoMoreData();
    }

    /**
     * Customises each overlay state after ErrorHandling inflates it inside ivContentContainer.
     */
    private void setupErrorHandling() {
        errorHandling = new ErrorHandling<>();
        errorHandling.setContainerView(ivContentContainer, new OnErrorHandlingCallback<ETErrorHandlingInfo>() {
            @Override
            public void onFail(View parent, int loadState, ETErrorHandlingInfo data) {
                // Empty state: fixed image and text, and a click handler that does nothing.
                if (loadState == 1) {
                    ImageView iv_img = parent.findViewById(com.taltalio.commonsdk.R.id.iv_img);
                    TextView iv_msg = parent.findViewById(com.taltalio.commonsdk.R.id.iv_msg);
                    iv_img.setImageResource(R.drawable.load_empty);
                    iv_msg.setText("我有一肚子话还没对你说");
                    iv_img.setOnClickListener(new OnPreventQuickClickListener() {
                        @Override
                        public void onNoDoubleClick(View v) {
                        }
                    });
                } else if (loadState == 2) {
                    ImageView iv_img = parent.findViewById(com.taltalio.commonsdk.R.id.iv_img);
                    TextView iv_msg = parent.findViewById(com.taltalio.commonsdk.R.id.iv_msg);
                    ImageView iv_reload_button = parent.findViewById(com.taltalio.commonsdk.R.id.iv_reload_button);
                    iv_reload_button.setOnClickListener(new OnPreventQuickClickListener() {
                        @Override
                        public void onNoDoubleClick(View v) {
                        // After any success the reload goes through autoRefresh, so the refresh
                        // header animates; before one, it shows state 3 and fetches page 1
                        // directly.
                        if (firstLoadSuccess == 1) {
                                autoRefresh();
                            } else {
                                errorHandling.loadFail(new ETErrorHandlingInfo(), 3);
                                networkGetMessageCenterList(true);
                            }
                        }
                    });
                } else if (loadState == 0) {
                    ImageView iv_img = parent.findViewById(com.taltalio.commonsdk.R.id.iv_img);
                    TextView iv_msg = parent.findViewById(com.taltalio.commonsdk.R.id.iv_msg);
                    ImageView iv_reload_button = parent.findViewById(com.taltalio.commonsdk.R.id.iv_reload_button);
                    iv_reload_button.setOnClickListener(new OnPreventQuickClickListener() {
                        @Override
                        public void onNoDoubleClick(View v) {
                            // Same reload rule as state 2.
                            if (firstLoadSuccess == 1) {
                                autoRefresh();
                            } else {
                                errorHandling.loadFail(new ETErrorHandlingInfo(), 3);
                                networkGetMessageCenterList(true);
                            }
                        }
                    });
                } else if (loadState == 3) {
                    // First-load state: a tap on the image does nothing.
                    ImageView first_load_img = parent.findViewById(com.taltalio.commonsdk.R.id.first_load_img);
                    TextView first_load_txt = parent.findViewById(com.taltalio.commonsdk.R.id.first_load_txt);
                    first_load_img.setOnClickListener(new OnPreventQuickClickListener() {
                        @Override
                        public void onNoDoubleClick(View v) {

                        }
                    });
                }
            }
        });
    }

    /**
     * 单个设置已读
     *
     * @param position
     */
    public void setOneMessageBeRead(int position) {
        if (getMessageListAdapter().getData().size() > position) {
            getMessageListAdapter().getData().get(position).messageStatus = 1;
            getMessageListAdapter().notifyItemChanged(position);
        }
    }

    /**
     * 批量设置已读
     */
    public void allMessageBeRead() {
        // Only items with status 0 are set to 1; other status values are left as they are. The
        // whole list is then redrawn once.
        for (int i = 0; i < getMessageListAdapter().getData().size(); i++) {
            if (getMessageListAdapter().getData().get(i).messageStatus==0) {
                getMessageListAdapter().getData().get(i).messageStatus = 1;
            }
        }
        getMessageListAdapter().notifyDataSetChanged();
    }
}
