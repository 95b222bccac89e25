/*
 * Shows one announcement handed in through the intent: avatar, title, publisher, creation time, an
 * attachment notice, and an HTML body in a web view. notificationDetail and position are
 * package-visible so that the router injector can set them from intent extras. If no notification
 * arrived, start() shows nothing and sends nothing. Otherwise it reports the notice as read to the
 * server and posts NotifiReadEv with the list position, so the list screen updates that row
 * without reloading.
 */
package com.taltalio.module_message.page;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQCommonCourse;
import com.taltalio.commonsdk.api.response.ETRPNotification;
import com.taltalio.commonsdk.base.CommonTitleActivity;
import com.taltalio.commonsdk.cusView.RoundedImageView;
import com.taltalio.commonsdk.image.ImageManager;
import com.taltalio.commonsdk.manager.CourseManager;
import com.taltalio.commonsdk.manager.UserManager;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.util.DGJUrlUtils;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.HTMLUtils;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.web.WebViewHTMLNoTouch;
import com.taltalio.module_message.R;
import com.taltalio.module_message.R2;
import com.taltalio.module_message.entity.NotifiReadEv;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/message/CoursePlanStudyAnnouncementDetailActivity")
public class CoursePlanStudyAnnouncementDetailActivity extends CommonTitleActivity {

    /**
     * Filled from the "course_study_announcement_detail" extra; it may be null, which start()
     * checks for.
     */
    ETRPNotification notificationDetail;

    /**
     * Filled from the position extra; it stays 0 when that extra is missing.
     */
    int position;

    @BindView(R2.id.notification_title)
    TextView notificationTitle;
    @BindView(R2.id.notification_owner)
    TextView notificationOwner;
    @BindView(R2.id.notification_create_time)
    TextView notificationCreateTime;
    @BindView(R2.id.resource_tip)
    TextView resourceTip;
    @BindView(R2.id.iv_split_line)
    View ivSplitLine;
    @BindView(R2.id.iv_web_view)
    WebViewHTMLNoTouch ivWebView;
    @BindView(R2.id.iv_create_avatar)
    RoundedImageView ivCreateAvatar;

    @Override
    protected void setupTitle() {
        setTitle("公告详情");

        ivTitleSplitLine.setVisibility(View.VISIBLE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notification_detail;
    }

    @Override
    protected void onInit() {

    }

    @Override
    protected void onListener() {

    }

    @Override
    protected void start() {
        if (EmptyUtils.isNotNull(notificationDetail)) {
            ImageManager.getInstance().displayImageDefaultHeader(this, DGJUrlUtils.parseHeaderImageUrl(notificationDetail.portraitId), ivCreateAvatar);
            notificationTitle.setText(EmptyUtils.ifNullOrEmpty(notificationDetail.noticeName));
            notificationOwner.setText("发布人：" + EmptyUtils.ifNullOrEmpty(notificationDetail.createUserName));
            notificationCreateTime.setText(EmptyUtils.ifNullOrEmpty(notificationDetail.createTime));

            // The text is always built, but it is only visible when there are attachments. With 2
            // attachments the count appears and the tip is shown; with 0 the tip is hidden.
            resourceTip.setText("该公告包含" + notificationDetail.noticeEnclosureNum + "个附件，如需下载请前往Web端");

            resourceTip.setVisibility(notificationDetail.noticeEnclosureNum > 0 ? View.VISIBLE : View.GONE);
            // Uses the same condition as the tip, so the divider appears only together with it.
            ivSplitLine.setVisibility(notificationDetail.noticeEnclosureNum > 0 ? View.VISIBLE : View.GONE);

            // Null or empty content leaves the web view blank.
            loadHTML(notificationDetail.noticeContent);

            // The read request ignores every callback, so a failure is silent. The event below is
            // posted right away, whatever the request's outcome.
            networkSetNotificationAlread(notificationDetail.noticeId);
            EventBus.getDefault().post(new NotifiReadEv(position));
        }
    }

    private String wrapBodyHtml(String text) {
        return "<meta charset='UTF-8'><meta name='viewport' content='width=0px, initial-scale=1'/><body width=50px style='word-wrap:break-word;font-family:Arial'>" + text + "</body>";
    }
    private void loadHTML(String text) {
        if (EmptyUtils.isNotNullAndEmpty(text)) {
            // The content passes through HTMLUtils.parseText and is loaded with a fixed base URL,
            // so relative references in it resolve against that base.
            ivWebView.loadDataWithBaseURL("https://portal.example/", HTMLUtils.parseText(text), "text/html", "utf-8", null);
        }
    }
    
    /******************************************** Network ********************************************/
    private void
    networkSetNotificationAlread(String noticeId) {
        // Unlike the list request, this body has no paging fields, only the class, notice and user
        // ids.
        ETRQCommonCourse etrqSetNotificationAlread = new ETRQCommonCourse();
        etrqSetNotificationAlread.classId = CourseManager.getInstance().getCurrentClassId();
        etrqSetNotificationAlread.noticeId = noticeId;
        etrqSetNotificationAlread.userId = UserManager.getInstance().getCurrentUserId();
        Api.request(ApiService.getApiTraining()
                .setNotificationAlread(HttpRequestUtils.body(etrqSetNotificationAlread)), this, null, new OnNetWorkResponse<Object>() {
            @Override
            public void onSuccess(Object o) {

            }

            @Override
            public void onFail(int code, String msg) {

            }

            @Override
            public void onError(Throwable throwable, int code, String msg) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
