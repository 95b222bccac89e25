/*
 * Shows one notification's details, fetched by the id from the launching intent, and lets the user
 * delete it, send it, or open it for editing. Each resume issues two requests: one fills the text
 * views and the read and unread counts, the other caches an editable copy in etSendNotice. The
 * edit button depends on that cached copy: it does nothing until the second request has succeeded,
 * and before opening the editor it rebuilds the shared ResultTarget selection list from the
 * notice's recipient classes and users. Delete and send post the id and close the screen on
 * success; every failure only shows the server message in a toast.
 */
package com.taltalio.module_message.page;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.immersionbar.ImmersionBar;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQCommonCourse;
import com.taltalio.commonsdk.api.request.ETRQNotificationWt;
import com.taltalio.commonsdk.base.BaseActivity;
import com.taltalio.commonsdk.dialog.DialogHint;
import com.taltalio.commonsdk.entity.ETNoticeDetails;
import com.taltalio.commonsdk.entity.ETSendNotice;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.manager.CourseManager;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.util.DateUtil;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.util.ToastUtils;
import com.taltalio.module_message.R;
import com.taltalio.module_message.R2;
import com.taltalio.module_message.bean.ResultTarget;
import com.taltalio.module_message.bean.SelectClass;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@Route(path = "/message/NotificationWtDetailActivity")
public class NotificationWtDetailActivity extends BaseActivity {
    /**
     * Filled by the router injector before use; every request on this screen sends this id.
     */
    @Autowired(name = "notice_Id")
    String noticeId;
    @Autowired(name = "type_name")
    String typeName;
    /**
     * Shown as received in the recipients view; the server response does not replace it.
     */
    @Autowired(name = "notice_recipients")
    String noticeRecipients;
    @Autowired(name = "notice_publish_state")
    String publishState;
    /**
     * Copied into the editable notice, replacing the publish time the server returned.
     */
    @Autowired(name = "notice_publish_time")
    String publishTime;
    @BindView(R2.id.iv_title_container)
    RelativeLayout ivTitleContainer;
    @BindView(R2.id.iv_title_back_button)
    ImageView ivTitleBackButton;
    @BindView(R2.id.iv_title_more_button)
    ImageView ivTitleMoreButton;
    @BindView(R2.id.notification_detail_title)
    TextView detailTitle;
    @BindView(R2.id.notification_detail_type)
    TextView detailType;
    @BindView(R2.id.notification_detail_content)
    TextView detailContent;
    @BindView(R2.id.notification_detail_time)
    TextView detailTime;
    @BindView(R2.id.notification_detail_recipients)
    TextView detailRecipients;
    @BindView(R2.id.notification_detail_unread)
    TextView detailUnread;
    @BindView(R2.id.notification_detail_send)
    TextView detailSend;
    @BindView(R2.id.notification_detail_edit)
    TextView detailEdit;
    @BindView(R2.id.notification_detail_bottom)
    LinearLayout detailBottom;
    @BindView(R2.id.notification_detail_line)
    View detailLine;

    /**
     * Kept as strings for the statistics screen; both stay null until the details request
     * succeeds, so a tap before then passes nulls.
     */
    private String unReadNum,readNum;
    /**
     * Null until noticeDetailsEdit succeeds and replaced on each resume; the edit button reads it.
     */
    private ETSendNotice etSendNotice;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notification_wt_detail;
    }

    @Override
    protected void onInit() {
        // The status bar is made transparent and the title container is given to titleBar so it
        // sits below the status bar.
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
        ivTitleBackButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                finish();
            }
        });
        ivTitleMoreButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                delectNoticeDialog();
            }
        });

        detailUnread.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                StartManager.actionStartNotificationStatistics(readNum, unReadNum);
            }
        });

        detailSend.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                appNoticeSend();
            }
        });

        detailEdit.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
               if (etSendNotice == null) {
                   return;
               }
               // When judgeTime returns true the edit is refused with a hint dialog; otherwise the
               // recipient selection is rebuilt first, so the editor starts from this notice's
               // recipients.
               if(DateUtil.judgeTime(etSendNotice.getPublishTime())){
                   noticEditDialog();
               }else {
                   setNoticeUser();
                   StartManager.actionStartNotificationWtEdit(etSendNotice);
               }
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both requests run on every resume, so coming back from the editor refreshes the view and
        // the cached copy; their callbacks can arrive in either order.
        networkNoticeDetails(noticeId);
        noticeDetailsEdit();
    }

    @Override
    protected void start() {

    }

    //通知详情
    private void networkNoticeDetails(String noticeId) {
        ETRQNotificationWt etrqNotificationWt = new ETRQNotificationWt();
        etrqNotificationWt.noticeId = noticeId;
        Api.request(ApiService.getApiTeaching().noticeDetails(HttpRequestUtils.body(etrqNotificationWt)), this, null,
                new OnNetWorkResponse<ETNoticeDetails>() {
                    @Override
                    public void onSuccess(ETNoticeDetails item) {
                        setViewData(item);
                        // Counts become strings by concatenation, for example 3 becomes "3".
                        unReadNum = item.getUnReadNum() + "";
                        readNum = item.getReadNum() + "";
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        ToastUtils.show(msg);
                    }

                    @Override
                    public void onError(Throwable e, int code, String msg) {
                        ToastUtils.show(msg);
                    }
                });

    }

    private void setViewData(ETNoticeDetails item) {
        detailTitle.setText(item.getNoticeTitle());
        detailType.setText(typeName);
        detailContent.setText(item.getContent());
        detailTime.setText(item.getPublishTime());
        detailRecipients.setText(noticeRecipients);
        judgeView(item);
    }

    private void judgeView(ETNoticeDetails item) {
        // Any state ending in "1", such as "1" or "11", hides the divider and the bottom bar and
        // clears the read label. Otherwise the label is read over unread: 3 read and 5 unread
        // gives "已读:3/5人".
        if (item.getPublishState().endsWith("1")) {
            detailUnread.setText("");
            detailLine.setVisibility(View.GONE);
            detailBottom.setVisibility(View.GONE);
        } else {
            detailRecipients.setText(noticeRecipients);
            detailLine.setVisibility(View.VISIBLE);
            detailBottom.setVisibility(View.VISIBLE);
            detailUnread.setText("已读:" + item.getReadNum() + "/" + item.getUnReadNum() + "人");
        }
    }

    /**
     * 获取接收者的名字与id
     */
    private void setNoticeUser() {
        // The list that ResultTarget holds is cleared first, so it holds only this notice's
        // recipients.
        List<SelectClass> selectClassList = ResultTarget.getInstance().getSelectClassList();
        selectClassList.clear();
        // Whole classes enter with isSelect true; each individual user then adds an entry for
        // their own class with isSelect false.
        for (int i = 0; i < etSendNotice.getUserClassList().size(); i++) {
            SelectClass selectClass = new SelectClass();
            selectClass.isSelect = true;
            selectClass.className = etSendNotice.getUserClassList().get(i).getClassName();
            selectClass.selectClassId = etSendNotice.getUserClassList().get(i).getId();
            selectClassList.add(selectClass);
        }
        for (int i = 0; i < etSendNotice.getUserList().size(); i++) {
            SelectClass selectClass = new SelectClass();
            selectClass.isSelect = false;
            selectClass.className = etSendNotice.getUserList().get(i).getClassName();
            selectClass.selectClassId = etSendNotice.getUserList().get(i).getClassId();
            selectClassList.add(selectClass);
        }
        // The first occurrence stays, in its original order. Two entries count as duplicates
        // when their selectClassId is the same.
        Set set = new HashSet();
        // Because class entries are added before user entries, a class that appears in both lists
        // keeps isSelect true. Example: class A whole, two users in A and one in B gives A(true),
        // A(false), A(false), B(false), which reduces to A(true), B(false).
        List newList = new ArrayList();
        for (Object item: selectClassList) {
            if(set.add(((SelectClass) item).selectClassId)){
                newList.add(item);
            }
        }
        selectClassList.clear();
        selectClassList.addAll(newList);
        // After deduplication each class id appears once, so in the example A gets its two users
        // and B gets one; a whole-selected class also gets any users listed for it.
        for (int m = 0; m < selectClassList.size(); m++) {
            for (int n = 0; n < etSendNotice.getUserList().size(); n++) {
                // A user is added to the one entry whose selectClassId equals the user's classId.
                if (etSendNotice.getUserList().get(n).getClassId().equals(selectClassList.get(m).selectClassId)) {
                    SelectClass.SelectStudent selectStudent = new SelectClass.SelectStudent();
                    selectStudent.studentId = etSendNotice.getUserList().get(n).getUserId();
                    selectStudent.studentName = etSendNotice.getUserList().get(n).getUserName();
                    selectStudent.studentPhone = etSendNotice.getUserList().get(n).getTelNum();
                    selectClassList.get(m).selectStudentIdList.add(selectStudent);
                }
            }
        }
    }

    //删除通知
    private void delectNoticeDialog() {
        // Confirm starts the delete without dismissing the dialog; on success the activity
        // finishes. Cancel only dismisses.
        new DialogHint().setMsg("您确定要删除该通知吗？").setOnButtonClickListener(new DialogHint.OnButtonClickListener() {
            @Override
            public void onCancel(DialogHint dialog) {
                dialog.dismiss();
            }

            @Override
            public void onConfirm(DialogHint dialog) {
                networkDelNotice();
            }
        }).show(getSupportFragmentManager(), "删除通知");
    }

    //修改
    private void noticEditDialog() {
        // With one button enabled, either callback simply closes the hint; nothing is edited.
        new DialogHint().setMsg("当前时间距离发送时间小于5分钟\n不可修改").setEnableOneButton(true).setOnButtonClickListener(new DialogHint.OnButtonClickListener() {
            @Override
            public void onCancel(DialogHint dialog) {
                dialog.dismiss();
            }

            @Override
            public void onConfirm(DialogHint dialog) {
                dialog.dismiss();
            }
        }).show(getSupportFragmentManager(), "修改通知");
    }

    public void networkDelNotice() {
        ETRQCommonCourse rqTeaching = new ETRQCommonCourse();
        rqTeaching.noticeId = noticeId;
        // The delete is sent as isDelete "1" together with the id; on failure the screen stays
        // open and shows the message.
        rqTeaching.isDelete = "1";
        Api.request(ApiService.getApiTeaching().noticeDelete(HttpRequestUtils.body(rqTeaching)), this, null,
                new OnNetWorkResponse<Object>() {
                    @Override
                    public void onSuccess(Object item) {
                        ToastUtils.show("删除成功");
                        finish();
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        ToastUtils.show(msg);
                    }

                    @Override
                    public void onError(Throwable e, int code, String msg) {
                        ToastUtils.show(msg);
                    }
                });
    }

    //获取编辑用的通知数据，发布状态设为2
    public void noticeDetailsEdit() {
        ETRQCommonCourse rqTeaching = new ETRQCommonCourse();
        rqTeaching.noticeId = noticeId;
        Api.request(ApiService.getApiTeaching().noticeDetailsEdit(HttpRequestUtils.body(rqTeaching)), this, null,
                new OnNetWorkResponse<ETSendNotice>() {
                    @Override
                    public void onSuccess(ETSendNotice item) {
                        etSendNotice = item;
                        // The course id comes from the currently selected course and the publish
                        // time from the intent extra, replacing the server's values before the
                        // copy is handed to the editor.
                        etSendNotice.setCourseId(CourseManager.getInstance().getCurrentCourseId());
                        etSendNotice.setPublishState("2");
                        etSendNotice.setPublishTime(publishTime);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        ToastUtils.show(msg);
                    }

                    @Override
                    public void onError(Throwable e, int code, String msg) {
                        ToastUtils.show(msg);
                    }
                });
    }

    public void appNoticeSend() {
        ETRQCommonCourse rqTeaching = new ETRQCommonCourse();
        rqTeaching.noticeId = noticeId;
        // Only the id is posted; on success a toast is shown and the screen closes, and the
        // returned item is not read.
        Api.request(ApiService.getApiTeaching().updateState(HttpRequestUtils.body(rqTeaching)), this, null,
                new OnNetWorkResponse<ETSendNotice>() {
                    @Override
                    public void onSuccess(ETSendNotice item) {
                        ToastUtils.show("发送成功");
                       finish();
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        ToastUtils.show(msg);
                    }

                    @Override
                    public void onError(Throwable e, int code, String msg) {
                        ToastUtils.show(msg);
                    }
                });
    }

}
