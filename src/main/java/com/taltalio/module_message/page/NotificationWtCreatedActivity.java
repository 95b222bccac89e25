/*
 * Screen for writing a notice: either a new one, or the ETSendNotice injected under "notice_info",
 * which it edits and sends again. onInit builds the recipient chip list, fills the form from any
 * injected notice and fetches the notice categories; a category id is later found by matching
 * names. Recipients live in the ResultTarget singleton, which the target-picking page edits. A
 * NotificationWtRebackValueEv rebuilds the summary and chips from it, and long-pressing a chip
 * removes that recipient from both. The bottom button validates the form, copies it and the
 * recipients into an ETSendNotice and posts it to one of two endpoints, finishing on success.
 */
package com.taltalio.module_message.page;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.base.CommonTitleActivity;
import com.taltalio.commonsdk.cusView.DGJGradientTextView;
import com.taltalio.commonsdk.cusView.rvItemDecoration.DGJHistoryItemDecoration;
import com.taltalio.commonsdk.dialog.DialogHint;
import com.taltalio.commonsdk.dialog.SelectYNBottomModuleDialog;
import com.taltalio.commonsdk.dialog.TimePickerDialog;
import com.taltalio.commonsdk.entity.ETNotificationWtType;
import com.taltalio.commonsdk.entity.ETSendNotice;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.manager.CourseManager;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.other.FlowLayoutManager;
import com.taltalio.commonsdk.util.DateUtil;
import com.taltalio.commonsdk.util.EditTextUtils;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.commonsdk.util.ToastUtils;
import com.taltalio.module_message.R;
import com.taltalio.module_message.R2;
import com.taltalio.module_message.adapter.NotificationWtCreateResultAdapter;
import com.taltalio.module_message.bean.ResultTarget;
import com.taltalio.module_message.bean.SelectClass;
import com.taltalio.module_message.event.NotificationWtCotentEv;
import com.taltalio.module_message.event.NotificationWtEditContent;
import com.taltalio.module_message.event.NotificationWtRebackValueEv;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/message/NotificationWtCreatedActivity")
public class NotificationWtCreatedActivity extends CommonTitleActivity {
    @BindView(R2.id.iv_title_back_button)
    ImageView titleBack;
    @BindView(R2.id.iv_create_homework_edit)
    EditText ivCreateHomeworkEdit;
    @BindView(R2.id.iv_create_homework_count)
    TextView ivCreateHomeworkCount;
    @BindView(R2.id.iv_send_type_txt)
    TextView ivSendTypeTxt;
    @BindView(R2.id.iv_send_type_select)
    LinearLayout ivSendTypeSelect;
    @BindView(R2.id.iv_select_send_time_txt)
    TextView ivSelectSendTimeTxt;
    @BindView(R2.id.iv_send_time_container)
    LinearLayout ivSendTimeContainer;
    @BindView(R2.id.iv_send_content_txt)
    TextView ivSendContentTxt;
    @BindView(R2.id.iv_send_content_container)
    LinearLayout ivSendContentContainer;
    @BindView(R2.id.iv_send_target_txt)
    TextView ivSendTargetTxt;
    @BindView(R2.id.iv_send_target_content)
    TextView ivSendTargetContent;
    @BindView(R2.id.iv_send_target_container)
    LinearLayout ivSendTargetContainer;
    @BindView(R2.id.iv_bottom_button)
    DGJGradientTextView ivBottomButton;
    @BindView(R2.id.iv_notification_show_hide_result_img)
    ImageView showHideResultImg;
    @BindView(R2.id.iv_notification_show_hide_result_container)
    LinearLayout showHideResultContainer;
    @BindView(R2.id.iv_search_history_list)
    RecyclerView ivSearchHistoryList;
    @BindView(R2.id.ic_notification_title)
    ImageView icNotificationTitle;
    @BindView(R2.id.iv_notification_wt_kaoshi)
    LinearLayout ivNotificationWtKaoshi;
    @BindView(R2.id.iv_notification_wt_zuoye)
    LinearLayout ivNotificationWtZuoye;
    @BindView(R2.id.iv_notification_wt_xuexi)
    LinearLayout ivNotificationWtXuexi;
    @BindView(R2.id.iv_notification_wt_kaike)
    LinearLayout ivNotificationWtKaike;
    /**
     * Created lazily by getSearchHistoryListAdapter; go through that method so the list and the
     * event handler share one instance.
     */
    private NotificationWtCreateResultAdapter notificationWtCreateResultAdapter;

    @Override
    protected void setupTitle() {
        setTitle("新建通知");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notification_wt_created;
    }

    @Override
    protected void onInit() {
        // Runs first so the adapter is attached before showData pushes recipients into it.
        setupSearchHistory();
        showData();
        // The request is asynchronous. Until it succeeds, typeList stays null and getTypeId
        // returns an empty id.
        networkGetNotificationTypeList();
    }

    /**
     * Does nothing for a new notice, whose etSendNotice is null. The form then keeps its layout
     * defaults and the default typeName.
     */
    private void showData(){
        if (etSendNotice != null){
            ivCreateHomeworkEdit.setText(EmptyUtils.ifNullOrEmpty(etSendNotice.getNoticeTitle()));
            ivSendContentTxt.setText(EmptyUtils.ifNullOrEmpty(etSendNotice.getContent()));

            // A known category name sets typeName and highlights its tile. An unknown name falls
            // to the default case, leaving typeName at "考试通知" and the tiles as laid out.
            switch (etSendNotice.getTypeName()) {
                case "考试通知":
                    typeName = "考试通知";
                    setViewGone(R.id.iv_notification_wt_kaoshi, ivNotificationWtKaoshi, ivNotificationWtZuoye, ivNotificationWtXuexi, ivNotificationWtKaike);
                    break;
                case "作业通知":
                    typeName = "作业通知";
                    setViewGone(R.id.iv_notification_wt_zuoye, ivNotificationWtKaoshi, ivNotificationWtZuoye, ivNotificationWtXuexi, ivNotificationWtKaike);
                    break;
                case "学习通知":
                    typeName = "学习通知";
                    setViewGone(R.id.iv_notification_wt_xuexi, ivNotificationWtKaoshi, ivNotificationWtZuoye, ivNotificationWtXuexi, ivNotificationWtKaike);
                    break;
                case "开课通知":
                    typeName = "开课通知";
                    setViewGone(R.id.iv_notification_wt_kaike, ivNotificationWtKaoshi, ivNotificationWtZuoye, ivNotificationWtXuexi, ivNotificationWtKaike);
                    break;
                default:
                break;
            }

            // Publish state "2" puts the form in scheduled mode and shows the time row with the
            // stored publish time.
            if ("2".endsWith(etSendNotice.getPublishState())){
                ivSendTypeTxt.setText("定时发送");
                ivSendTimeContainer.setVisibility(View.VISIBLE);
                ivSelectSendTimeTxt.setText(etSendNotice.getPublishTime());
            } else {
                ivSendTypeTxt.setText("立即发送");
                ivSendTimeContainer.setVisibility(View.GONE);
            }

            // Called directly rather than through EventBus, with an empty event, because the
            // handler reads only ResultTarget. The recipients shown are therefore whatever
            // ResultTarget already holds.
            onGetMessage(new NotificationWtRebackValueEv());// 收件人选置页面

        }
    }

    @Override
    protected void onListener() {
        showHideResultContainer.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Collapsing hides the list and turns the arrow down. Expanding turns the arrow up
                // but shows the list only when it has items, so with no recipients the arrow turns
                // up while the list stays hidden.
                if (ivSearchHistoryList.getVisibility() == View.VISIBLE) {
                    showHideResultImg.setImageResource(R.drawable.ic_notification_wt_create_down);
                    ivSearchHistoryList.setVisibility(View.GONE);
                } else {
                    showHideResultImg.setImageResource(R.drawable.ic_notification_wt_create_up);
                    if (getSearchHistoryListAdapter().getData().size() != 0) {
                        ivSearchHistoryList.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        ivSendTargetContainer.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The picker edits ResultTarget. The summary and chips refresh when a
                // NotificationWtRebackValueEv is delivered back to this screen.
                StartManager.actionStartNotificationWtSelectTargetWork();
            }
        });

        ivSendTypeSelect.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                new SelectYNBottomModuleDialog(NotificationWtCreatedActivity.this).setOnHintClickListener(new SelectYNBottomModuleDialog.OnHintClickListener() {
                    @Override
                    public void onConfirmButton(Context context, String content) {
                        // Dialog content is matched by suffix. Switching to scheduled only reveals
                        // the time row and keeps any earlier time text; judgeSend later rejects
                        // the untouched placeholder.
                        if (content.endsWith("立即发送")) {
                            ivSendTypeTxt.setText("立即发送");
                            ivSendTimeContainer.setVisibility(View.GONE);
                        } else if (content.endsWith("定时发送")) {
                            ivSendTypeTxt.setText("定时发送");
                            ivSendTimeContainer.setVisibility(View.VISIBLE);
                        }
                    }
                }).show(getSupportFragmentManager(),"选择发送方式");
            }
        });

        ivSelectSendTimeTxt.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                new TimePickerDialog().setOnHintClickListener(new TimePickerDialog.OnHintClickListener() {
                    @Override
                    public void onConfirmButton(String content) {

                        // Both times are formatted at minute precision, so the difference is whole
                        // minutes. A time less than 10 minutes ahead is refused. A parse failure
                        // keeps the previous text.
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                        String selectTime = sdf.format(new Date()); // 当前系统时间
                        try {

                            Date date1 = sdf.parse(content);
                            Date date2 = sdf.parse(selectTime);
                            // Example: now is 10:00:45, which formats to "10:00". Picking "10:09"
                            // gives 540000 ms, below 600000, so it is refused. Picking "10:10"
                            // gives exactly 600000 and is accepted.
                            long nms = date1.getTime() - date2.getTime();// 时间差
                            if (nms < 0) {
                                ToastUtils.show("不可以选择已经过去的时间");
                                return;
                            } else if (nms < 10*60*1000){
                                ToastUtils.show("不可以选择最近的10分钟内发送");
                                return;
                            }
                            ivSelectSendTimeTxt.setText(content);
                        } catch (ParseException e1) {
                            e1.printStackTrace();
                        }

                    }
                }).show(getSupportFragmentManager(),"选择时间线");
            }
        });

        ivSendContentContainer.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (!ivSendContentTxt.getText().equals("请输入通知内容")) {
                    // Posted as a sticky event before the edit page starts, so the page still
                    // receives the current content once it registers. Whether it is posted depends
                    // on the comparison against the placeholder text.
                    EventBus.getDefault().postSticky(new NotificationWtEditContent(ivSendContentTxt.getText().toString()));
                }
                StartManager.actionStartNotificationWtEditContentWork();
            }
        });

        ivCreateHomeworkEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length over 80, e.g. "12/80". This listener does not enforce
                // the limit.
                ivCreateHomeworkCount.setText(s.length() + "/80");
            }
        });

        // Each of the four category tiles sets typeName to its own category and highlights itself
        // through setViewGone. getTypeId turns typeName into an id when the notice is built.
        ivNotificationWtKaoshi.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                typeName = "考试通知";
                setViewGone(R.id.iv_notification_wt_kaoshi, ivNotificationWtKaoshi, ivNotificationWtZuoye, ivNotificationWtXuexi, ivNotificationWtKaike);
            }
        });

        ivNotificationWtZuoye.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                typeName = "作业通知";
                setViewGone(R.id.iv_notification_wt_zuoye, ivNotificationWtKaoshi, ivNotificationWtZuoye, ivNotificationWtXuexi, ivNotificationWtKaike);
            }
        });

        ivNotificationWtXuexi.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                typeName = "学习通知";
                setViewGone(R.id.iv_notification_wt_xuexi, ivNotificationWtKaoshi, ivNotificationWtZuoye, ivNotificationWtXuexi, ivNotificationWtKaike);
            }
        });

        ivNotificationWtKaike.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                typeName = "开课通知";
                setViewGone(R.id.iv_notification_wt_kaike, ivNotificationWtKaoshi, ivNotificationWtZuoye, ivNotificationWtXuexi, ivNotificationWtKaike);
            }
        });

        ivBottomButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
               // For an edited notice, DateUtil.judgeTime returning true only shows a dialog.
               // Both an edited and a new notice take their recipients from ResultTarget.
               if (judgeSend()){
                   // A non-null etSendNotice means the injected notice is being edited, so it goes
                   // to appNoticeSend. Otherwise a fresh notice is published.
                   if (etSendNotice != null){
                       if (DateUtil.judgeTime(etSendNotice.getPublishTime())){ // 当前时间距离发送时间小于5分钟，不可修改
                           noticEditDialog(); // 修改通知 (5分钟判定)
                       } else {
                           appNoticeSend(); // 发送通知
                       }

                   } else {
                       publishNewNotice(); // 发布通知
                   }
               }
            }
        });

        titleBack.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // onDestroy clears ResultTarget again. Clearing here as well empties it as soon as
                // the user backs out.
                finish();
                ResultTarget.getInstance().clearData();
            }
        });
    }

    /**
     * Changes only backgrounds, never visibility. The view whose id equals viewId gets the
     * selected drawable and every other view the unselected one. Example: passing the zuoye id
     * selects the second tile and unselects the other three.
     */
    private void setViewGone(int viewId, View... tagViews) {
        for (int i = 0; i < tagViews.length; i++) {
            if (tagViews[i].getId() == viewId) {
                tagViews[i].setBackgroundResource(R.drawable.ic_notification_wt_sel);
            } else {
                tagViews[i].setBackgroundResource(R.drawable.ic_notification_wt_unsel);
            }
        }
    }

    private void setupSearchHistory() {
        // Half of dp_15, truncated to int. The same value serves as the list's top and bottom
        // padding and as the item decoration spacing.
        int space = (int) (ResUtils.parseDimen(com.taltalio.commonsdk.R.dimen.dp_15) / 2f);
        ivSearchHistoryList.setPadding(0, space, 0, space);
        ivSearchHistoryList.addItemDecoration(new DGJHistoryItemDecoration(space));
        FlowLayoutManager lm = new FlowLayoutManager();
        ivSearchHistoryList.setLayoutManager(lm);
        ivSearchHistoryList.setHasFixedSize(true);
        ivSearchHistoryList.setNestedScrollingEnabled(false);
        ivSearchHistoryList.setAdapter(getSearchHistoryListAdapter());
    }

    private NotificationWtCreateResultAdapter getSearchHistoryListAdapter() {
        // Created once. A long press asks to delete the recipient at that position; returning true
        // consumes the press.
        if (notificationWtCreateResultAdapter == null) {
            notificationWtCreateResultAdapter = new NotificationWtCreateResultAdapter(R.layout.item_notification_wt_create_result);
            notificationWtCreateResultAdapter.setOnItemLongClickListener(new OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                    delectStudent(position);
                    return true;
                }
            });
        }
        return notificationWtCreateResultAdapter;
    }

    @Override
    protected void start() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(NotificationWtCotentEv notificationWtCotentEv) { // 获取完成界面回传的内容
        // Text returned from the content-editing page replaces the content shown in the form.
        ivSendContentTxt.setText(notificationWtCotentEv.content);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(NotificationWtRebackValueEv notificationWtRebackValueEv) { // 刷新已选择的收件人
        // Counts come from ResultTarget. Example: 2 classes, 3 individual students and 95 people
        // in total render as "已选择2个班 + 3个人 | 共95人".
        String selectClassTxt = ResultTarget.getInstance().calculateSelectClassNum() + "个班 + ";
        String selectStudentTxt = ResultTarget.getInstance().calculateSelectStudentNum() + "个人 | ";
        String selectTotalTxt = "共" + ResultTarget.getInstance().calculateAllNum() + "人";
        ivSendTargetContent.setText("已选择" + selectClassTxt + selectStudentTxt + selectTotalTxt);

        List<ETSendNotice.UserList> userListS = new ArrayList<>();
        List<SelectClass> arrayList = ResultTarget.getInstance().getSelectClassList();

        // First pass: wholly selected classes. These chips carry a class id and name but no user
        // id, which delectStudent relies on to tell a class from a student.
        for (int i = 0; i < arrayList.size(); i++) {
            if (arrayList.get(i).isSelect) {
                ETSendNotice.UserList userList = new ETSendNotice.UserList();
                userList.setClassName(arrayList.get(i).className);
                userList.setClassId(arrayList.get(i).selectClassId);
                userListS.add(userList);
            }
        }

        // Second pass: individually picked students of classes not wholly selected, labelled
        // "name<phone>". Class chips therefore always come before student chips.
        for (int i = 0; i < arrayList.size(); i++) {
            if (!arrayList.get(i).isSelect) {
                for (int j = 0; j < arrayList.get(i).selectStudentIdList.size(); j++) {
                    ETSendNotice.UserList userList = new ETSendNotice.UserList();
                    userList.setUserName(arrayList.get(i).selectStudentIdList.get(j).studentName + "<" + arrayList.get(i).selectStudentIdList.get(j).studentPhone + ">");
                    userList.setUserId(arrayList.get(i).selectStudentIdList.get(j).studentId);
                    userList.setClassId(arrayList.get(i).selectClassId);
                    userListS.add(userList);
                }
            }
        }

        // setList replaces the previous chips. The arrow is set to up even when the list is empty
        // and stays hidden.
        getSearchHistoryListAdapter().setList(userListS);
        showHideResultImg.setImageResource(R.drawable.ic_notification_wt_create_up);
        if (getSearchHistoryListAdapter().getData().size() != 0) {
            ivSearchHistoryList.setVisibility(View.VISIBLE);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Handlers run on the main thread, so they can update views directly. Registration must be
        // paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so the destroyed activity no longer receives events. Clearing the shared
        // ResultTarget means the next opening starts with no recipients.
        EventBus.getDefault().unregister(this);
        ResultTarget.getInstance().clearData();
    }


    private void delectStudent(final int position) {// 移除标签确认
        new DialogHint().setMsg("您确定要删除该收件人吗？").setOnButtonClickListener(new DialogHint.OnButtonClickListener() {
            @Override
            public void onCancel(DialogHint dialogHint) {
                dialogHint.dismiss();
            }

            @Override
            public void onConfirm(DialogHint dialogHint) {
                // Uses the position captured at the long press. An empty user id marks a class
                // chip, so the whole class is removed; otherwise only that student is removed from
                // that class.
                String classId = notificationWtCreateResultAdapter.getItem(position).getClassId();
                String studentId = notificationWtCreateResultAdapter.getItem(position).getUserId();
                if (TextUtils.isEmpty(studentId)) {
                    ResultTarget.getInstance().removeClass(classId);
                } else {
                    ResultTarget.getInstance().removeStudent(classId, studentId);
                }
                notificationWtCreateResultAdapter.removeAt(position);
                // Once the last chip is removed the list is hidden, while the arrow stays pointing
                // up.
                if (notificationWtCreateResultAdapter.getItemCount() == 0) {
                    ivSearchHistoryList.setVisibility(View.GONE);
                    showHideResultImg.setImageResource(R.drawable.ic_notification_wt_create_up);
                }
            }
        }).show(getSupportFragmentManager(), "移除章节确认");
    }

    private boolean judgeSend(){
        // Checks run in order and the first failure shows a toast and returns false. The title
        // must be non-empty, and the content must be neither empty nor the placeholder. A send
        // time is required only when the send type is not immediate.
        if (TextUtils.isEmpty(EditTextUtils.getEditTextContent(ivCreateHomeworkEdit))) {
            ToastUtils.show("请输入通知标题");
            return false;
        }
        if (TextUtils.isEmpty(ivSendContentTxt.getText()) || "请输入通知内容".equals(ivSendContentTxt.getText().toString())){
            ToastUtils.show("请输入通知内容");
            return false;
        }
        if (!"立即发送".endsWith(ivSendTypeTxt.getText().toString())){
            if ("请选择发送时间".endsWith(ivSelectSendTimeTxt.getText().toString())){
                ToastUtils.show("请选择发送时间");
                return false;
            }
        }
        return true;
    }

    public void publishNewNotice() { // 发布通知
        // This local variable shadows the field, so a new notice object is built and the field
        // stays null.
        ETSendNotice etSendNotice = new ETSendNotice();
        etSendNotice.setTypeId(getTypeId());
        etSendNotice.setTypeName(typeName);
        etSendNotice.setCourseId(CourseManager.getInstance().getCurrentCourseId());
        etSendNotice.setTemplateId("");
        etSendNotice.setNoticeTitle(EditTextUtils.getEditTextContent(ivCreateHomeworkEdit));
        etSendNotice.setContent(ivSendContentTxt.getText().toString());
        // Immediate sends state "1" with no publish time. Anything else sends state "2" with the
        // time text shown on screen.
        if ("立即发送".endsWith(ivSendTypeTxt.getText().toString())) {
            etSendNotice.setPublishState("1");
        } else {
            etSendNotice.setPublishState("2");
            etSendNotice.setPublishTime(ivSelectSendTimeTxt.getText().toString());
        }
        setSelectUser(etSendNotice);

        // On success it clears ResultTarget and finishes. On failure it shows the server message
        // and keeps the form as it is.
        Api.request(ApiService.getApiTeaching().publishNewNotice(HttpRequestUtils.body(etSendNotice)), this, null, new OnNetWorkResponse<ETSendNotice>() {
            @Override
            public void onSuccess(ETSendNotice model) {
                ToastUtils.show("发送成功");
                ResultTarget.getInstance().clearData();
                finish();
            }

            @Override
            public void onFail(int code, String msg) {
                ToastUtils.show(msg);

            }

            @Override
            public void onError(Throwable throwable, int code, String msg) {
                ToastUtils.show(msg);
            }
        });
    }

    /**
     * 设置选中的收件人
     */
    private void setSelectUser(ETSendNotice etSendNotice) {
        // Wholly selected classes go into the class list with id and name. For every other class,
        // each picked student goes into the user list with id, name, phone, class id and class
        // name. Unlike the chip labels, the phone number is a separate field here.
        List<SelectClass> arrayList = ResultTarget.getInstance().getSelectClassList();

        List<ETSendNotice.UserClassList> userClassLists = new ArrayList<>();
        List<ETSendNotice.UserList> userLists = new ArrayList<>();

        for (int i = 0; i < arrayList.size(); i++) {
            if (arrayList.get(i).isSelect()) {
                ETSendNotice.UserClassList userClassList = new ETSendNotice.UserClassList();
                userClassList.setId(arrayList.get(i).selectClassId);
                userClassList.setClassName(arrayList.get(i).className);
                userClassLists.add(userClassList);
            } else {
                for (int j = 0; j < arrayList.get(i).selectStudentIdList.size(); j++) {
                    ETSendNotice.UserList userList = new ETSendNotice.UserList();
                    userList.setUserId(arrayList.get(i).selectStudentIdList.get(j).studentId);
                    userList.setUserName(arrayList.get(i).selectStudentIdList.get(j).studentName);
                    userList.setTelNum(arrayList.get(i).selectStudentIdList.get(j).studentPhone);
                    userList.setClassId(arrayList.get(i).selectClassId);
                    userList.setClassName(arrayList.get(i).className);
                    userLists.add(userList);
                }
            }

        }

        // These calls replace whatever class and user lists the notice carried before.
        etSendNotice.setUserClassList(userClassLists);
        etSendNotice.setUserList(userLists);
    }

    /**
     * Null until the category request succeeds. Failure and error callbacks leave it null without
     * any message.
     */
    private List<ETNotificationWtType> typeList;

    public void networkGetNotificationTypeList() { // 获取通知分类
        Api.request(ApiService.getApiTeaching().noticeTypeList(), this, null, new OnNetWorkResponse<List<ETNotificationWtType>>() {
            @Override
            public void onSuccess(List<ETNotificationWtType> model) {
                typeList = model;
            }

            @Override
            public void onFail(int code, String msg) {

            }

            @Override
            public void onError(Throwable throwable, int code, String msg) {

            }
        });
    }

    private String getTypeId(){
        // The first entry whose name is a suffix of typeName wins. For example, "作业通知" matches an
        // entry named "作业通知". With no list or no match, the id is an empty string.
        if (typeList != null){
            for (int i = 0; i < typeList.size(); i++) {
                if (typeName.endsWith(typeList.get(i).typeName)){
                    return typeList.get(i).typeId;
                }
            }
        }
     return "";
    }

    /**
     * Used when no category is tapped and no injected notice supplies a known one.
     */
    private String typeName = "考试通知";

    public void appNoticeSend() { // 发送通知
        // Updates the injected notice in place. Any fields not set below are sent with the values
        // it already carried.
        etSendNotice.setTypeId(getTypeId());
        etSendNotice.setTypeName(typeName);
        etSendNotice.setCourseId(CourseManager.getInstance().getCurrentCourseId());
        etSendNotice.setTemplateId("");
        etSendNotice.setNoticeTitle(EditTextUtils.getEditTextContent(ivCreateHomeworkEdit));
        etSendNotice.setContent(ivSendContentTxt.getText().toString());
        if ("立即发送".endsWith(ivSendTypeTxt.getText().toString())) {
            etSendNotice.setPublishState("1");
        } else {
            etSendNotice.setPublishState("2");
            etSendNotice.setPublishTime(ivSelectSendTimeTxt.getText().toString());
        }
        setSelectUser(etSendNotice);

        // On success it only finishes. Unlike publishNewNotice, ResultTarget is cleared later, in
        // onDestroy.
        Api.request(ApiService.getApiTeaching().appNoticeSend(HttpRequestUtils.body(etSendNotice)), this, null, new OnNetWorkResponse<ETSendNotice>() {
            @Override
            public void onSuccess(ETSendNotice model) {
                ToastUtils.show("发送成功");
                finish();
            }

            @Override
            public void onFail(int code, String msg) {
                ToastUtils.show(msg);
            }

            @Override
            public void onError(Throwable throwable, int code, String msg) {
                ToastUtils.show(msg);
            }
        });
    }

    private void noticEditDialog() {// 修改通知 (5分钟判定)
        // Shows a single-button dialog. Both callbacks only dismiss it, so the notice is not sent.
        new DialogHint().setMsg("当前时间距离发送时间小于5分钟\n不可修改").setEnableOneButton(true).setOnButtonClickListener(new DialogHint.OnButtonClickListener() {
            @Override
            public void onCancel(DialogHint dialogHint) {
                dialogHint.dismiss();
            }

            @Override
            public void onConfirm(DialogHint dialogHint) {
                dialogHint.dismiss();
            }
        }).show(getSupportFragmentManager(), "修改通知");
    }

    // 由 ARouter 以 "notice_info" 注入
    ETSendNotice etSendNotice;
}
