/*
 * Shows one message fetched by id. start reads the "messageId" intent extra and sends it in a
 * request body; on success setData fills the title, sender, time, HTML body and attachment list.
 * The attachment RecyclerView is set up in onInit with a lazily created adapter, so setData and
 * the click handler both use that one instance. Tapping an attachment's preview view opens a
 * document or picture viewer, depending on its annexType. Request failures and errors show the
 * returned message as a toast.
 */
package com.taltalio.module_message.page;

import android.view.View;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQCommonCourse;
import com.taltalio.commonsdk.api.response.ETRPMessageDetail;
import com.taltalio.commonsdk.base.CommonTitleActivity;
import com.taltalio.commonsdk.cusView.rvItemDecoration.DividerSpacingItemDecoration;
import com.taltalio.commonsdk.entity.ETResources;
import com.taltalio.commonsdk.entity.ETResourcesPlayer;
import com.taltalio.commonsdk.listener.OnPreventQuickItemChildClickListener;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.util.DGJUrlUtils;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.HTMLUtils;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.util.ImageUrlUtils;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.commonsdk.util.ToastUtils;
import com.taltalio.commonsdk.web.WebViewHTMLNoTouch;
import com.taltalio.module_message.R;
import com.taltalio.module_message.R2;
import com.taltalio.module_message.adapter.MessageDetailAdapter;

@Route(path = "/message/MessageDetailActivity")
public class MessageDetailActivity extends CommonTitleActivity {

    //region ButterKnife绑定UI

    @BindView(R2.id.iv_web_view)
    WebViewHTMLNoTouch ivWebView;
    @BindView(R2.id.list)
    RecyclerView       list;
    @BindView(R2.id.nestScroll)
    NestedScrollView   nestScroll;
    @BindView(R2.id.notification_create_time)
    TextView notificationCreateTime;
    @BindView(R2.id.notification_title)
    TextView notificationTitle;
    @BindView(R2.id.notification_owner)
    TextView notificationOwner;

    //endregion

    /**
     * 列表的Adapter
     */
    private MessageDetailAdapter messageDetailAdapter;

    @Override
    protected void setupTitle() {
        setTitle("消息详情");
        // ivTitleSplitLine is an inherited field; making it visible shows the divider under the
        // title bar.
        ivTitleSplitLine.setVisibility(View.VISIBLE);
    }

    //返回布局文件
    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_detail;
    }

    @Override
    protected void onInit() {
        // Only configures the list; the adapter it attaches is the same instance setData later
        // fills.
        setResourceList();
    }

    @Override
    protected void start() {
        // With no extra, no request is sent and every view keeps its layout defaults.
        if (getIntent().getStringExtra("messageId") != null){
            networkGetMessageDetail(getIntent().getStringExtra("messageId"));
        }
    }

    @Override
    protected void onListener() {

    }

    /**
     * Each field gets its text through EmptyUtils, so null values from the response are not passed
     * straight to setText.
     */
    private void setData(ETRPMessageDetail messageDetail){
        notificationTitle.setText(EmptyUtils.ifNullOrBlank(messageDetail.messageTitle));
        notificationOwner.setText("发布人："+EmptyUtils.ifNullOrEmpty(messageDetail.messageSenderName));
        notificationCreateTime.setText(EmptyUtils.ifNullOrEmpty(messageDetail.createTime));
        // The body is rendered as HTML in the web view, not as plain text.
        loadHTML(messageDetail.messageContent);
        // setList replaces any attachments already shown with those of this message.
        getResourceListAdapter().setList(messageDetail.appMessageDetailAnnexes);
    }

    private void loadHTML(String content) {
        // A null or empty body leaves the web view as it was.
        if (EmptyUtils.isNotNullAndEmpty(content)) {
            // A null base URL means the page loads under "about:blank", so relative links in the
            // content have no host to resolve against.
            ivWebView.loadDataWithBaseURL(
                    null,
                    HTMLUtils.parseText(content),
                    "text/html",
                    "utf-8",
                    null);
        }
    }

    private void setResourceList() {

        list.setLayoutManager(new LinearLayoutManager(this));
        list.addItemDecoration(new DividerSpacingItemDecoration(
          (int) ResUtils.parseDimen(R.dimen.dp_5),
          1,
          (int) ResUtils.parseDimen(R.dimen.dp_10),
          true));
        // Nested scrolling is turned off so the list scrolls with the outer NestedScrollView
        // instead of on its own.
        list.setNestedScrollingEnabled(false);

        list.setAdapter(getResourceListAdapter());
    }

    /**
     * 获取资源适配器
     */
    private MessageDetailAdapter getResourceListAdapter() {

        // Created only once, so the child click id and listener are registered a single time no
        // matter how often this getter is called.
        if (messageDetailAdapter == null) {
            messageDetailAdapter = new MessageDetailAdapter(R.layout.item_message_detail_resource);

            // BaseQuickAdapter reports child clicks only for registered ids, so only this preview
            // view triggers the listener below.
            messageDetailAdapter.addChildClickViewIds(R.id.iv_message_resource_pre);
            messageDetailAdapter.setOnItemChildClickListener(new OnPreventQuickItemChildClickListener() {
                @Override
                public void onNoDoubleItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    if (view.getId() == R.id.iv_message_resource_pre) {
                        // position indexes the adapter's current data, the list last passed to
                        // setList.
                        ETResources resources = getResourceListAdapter().getData().get(position);
                        // Only annexType 1 and 4 open a viewer; any other value is ignored.
                        switch (resources.annexType){
                            case 1:
                                ETResourcesPlayer resourcesPlayer = new ETResourcesPlayer();
                                resourcesPlayer.resourcesId = resources.fileId;
                                resourcesPlayer.resourcesName = resources.annexName;
                                // The document URL is built from both the file id and the
                                // attachment name.
                                resourcesPlayer.resourcesUrl = DGJUrlUtils.parseDocUrl(resources.fileId,resources.annexName);
                                StartManager.actionStartResourcesPlayerDoc(resourcesPlayer);
                                break;
                            case 4:
                                // The tapped view becomes a shared element named "share_photo",
                                // which the picture screen must use as its transition name for the
                                // animation to run.
                                ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(MessageDetailActivity.this, view, "share_photo");
                                StartManager.actionStartResourcesPlayerPicture(MessageDetailActivity.this, options ,ImageUrlUtils.parseImageUrlForRes(getResourceListAdapter().getData().get(position).fileId));
                                break;
                        }
                    }
                }
            });
        }

        return messageDetailAdapter;
    }

    /**
     * 访问网络请求
     */
    private void networkGetMessageDetail(String messageId) {

        ETRQCommonCourse rpMessageDetail = new ETRQCommonCourse();
        rpMessageDetail.messageId = messageId;
        Api.g(ApiService.getApiGongYong().getMessageDetail(HttpRequestUtils.body(rpMessageDetail)), this, null, new OnNetWorkResponse<ETRPMessageDetail>() {
            @Override
            public void onSuccess(ETRPMessageDetail result) {
                setData(result);
            }

            @Override
            public void onFail(int code, String msg) {
                // Failures and errors are handled the same way: only the message is shown, and the
                // page stays empty.
                ToastUtils.show(msg);
            }

            @Override
            public void onError(Throwable e, int code, String msg) {
                ToastUtils.show(msg);
            }
        });

    }
}
