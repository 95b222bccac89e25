/*
 * Lets the user write notification text, shows a running count against 200, can fill the text from
 * a template list, and posts the trimmed result over EventBus before closing. A sticky
 * NotificationWtEditContent event can prefill the editor, and it is consumed once when the
 * activity registers. Templates are requested when the screen initialises. loadSuccess and
 * clickTag link that request to the template button: a tap before a successful load retries the
 * request, and the picker then opens from its success callback. The back and save buttons both
 * treat empty trimmed text, or text equal to the prompt string, as nothing entered.
 */
package com.taltalio.module_message.page;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.immersionbar.ImmersionBar;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.base.BaseActivity;
import com.taltalio.commonsdk.dialog.DialogHint;
import com.taltalio.commonsdk.dialog.SelectNotificationWtTemplateDialog;
import com.taltalio.commonsdk.entity.ETNotificationWtTemplate;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.commonsdk.util.ToastUtils;
import com.taltalio.module_message.R;
import com.taltalio.module_message.R2;
import com.taltalio.module_message.event.NotificationWtCotentEv;
import com.taltalio.module_message.event.NotificationWtEditContent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @describe 编辑文字通知栏入口
 */
@Route(path = "/message/NotificationWtCreateContentEditActivity")
public class NotificationWtCreateContentEditActivity extends BaseActivity{
    @BindView(R2.id.iv_title_back_button)
    ImageView ivTitleBackButton;//返回键
    @BindView(R2.id.iv_title)
    TextView ivTitle;// 标题
    @BindView(R2.id.iv_title_more_button)
    TextView ivTitleMoreButton;//保存按钮
    @BindView(R2.id.iv_title_container)
    RelativeLayout ivTitleContainer;
    @BindView(R2.id.iv_create_homework_edit)
    EditText ivCreateHomeworkEdit;//编辑框
    @BindView(R2.id.iv_create_homework_count)
    TextView ivCreateHomeworkCount;//字数统计
    @BindView(R2.id.edit_container)
    ConstraintLayout editContainer;
    @BindView(R2.id.iv_edit_content_sel_moban)
    LinearLayout ivEditContentSelMoban;//选择模板
    @BindView(R2.id.container)
    RelativeLayout Container;

    /**
     * Set only by the template request callbacks; while it is false, a template tap starts a new
     * request instead of opening the picker.
     */
    private boolean loadSuccess = false;
    /**
     * Never changed in the shown code, so every template request passes the non-dismissing loading
     * dialog.
     */
    private boolean isShowLoading = true;
    /**
     * Set by a template tap made before a successful load and never cleared, so from then on every
     * successful load opens the picker and every failed one shows a retry toast.
     */
    private boolean clickTag = false;

    /**
     * The list shown in the picker; each successful request replaces it as a whole, and the new
     * value may be null.
     */
    private List<ETNotificationWtTemplate> dataList;//模板数据

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notification_wt_content_edit;
    }

    @Override
    protected void onInit() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .navigationBarColor(com.taltalio.commonsdk.R.color.colorWhite)
                .transparentStatusBar()
                .titleBar(ivTitleContainer)
                .init();

        // Requested up front so that a later tap on the template button can open the picker
        // without waiting.
        networkGetMobanList();
    }

    @Override
    protected void onListener() {
        ivTitleBackButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Trims before comparing, so whitespace-only text, or text equal to the prompt
                // string, leaves at once without asking.
                if(ivCreateHomeworkEdit.getText().toString().trim().length()>0 && !ivCreateHomeworkEdit.getText().toString().trim().equals("请输入通知内容")){
                    new DialogHint()
                            .setMsg("您输入的内容尚未保存 确定要返回吗？")
                            .setConfirmTxColor(ResUtils.parseColor(R.color.colorFC3F33))
                            .setOnButtonClickListener(new DialogHint.OnButtonClickListener() {
                                // Cancel leaves the activity open and keeps its text.
                                @Override
                                public void onCancel(DialogHint dialog) {

                                }

                                @Override
                                public void onConfirm(DialogHint dialog) {
                                    finish();
                                }
                            }).show(getSupportFragmentManager(), "清除缓存提示");
                }else {
                    finish();
                }
            }
        });
        ivCreateHomeworkEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {//输入之前的内容
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {//输入过程中
            }

            @Override
            public void afterTextChanged(Editable s) {//输入完成 之后
                // Runs after every edit, including setText from a template or a sticky event, so
                // the save button colour always follows the current text.
                if(s.length()>0 && !s.toString().equals("请输入通知内容")){
                    ivTitleMoreButton.setBackgroundResource(R.drawable.ic_notification_wt_fc3f33_60);
                }else {
                    ivTitleMoreButton.setBackgroundResource(R.drawable.ic_notification_wt_e0e0e0_60);
                }
                // Counts untrimmed characters and sets no cap here: three spaces show "3/200" and
                // the red button, yet save still rejects them because it trims.
                ivCreateHomeworkCount.setText(s.length()+"/200");
            }
        });

        ivEditContentSelMoban.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Before a successful load, the tap only sets clickTag and retries; onSuccess then
                // opens the picker, or a toast appears on failure.
                if(!loadSuccess){
                    clickTag = true;
                    networkGetMobanList();
                    return;
                }
                // dataList can be null after a success that returned null, so an empty list is
                // passed in that case.
                setListData(EmptyUtils.isNotNull(dataList)? dataList : new ArrayList<>());
            }
        });
        ivTitleMoreButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Uses the same emptiness rule as the back button; the posted event carries the
                // trimmed text, so leading and trailing spaces are dropped.
                if(ivCreateHomeworkEdit.getText().toString().trim().length()>0 && !ivCreateHomeworkEdit.getText().toString().trim().equals("请输入通知内容")){
                    EventBus.getDefault().post(new NotificationWtCotentEv(ivCreateHomeworkEdit.getText().toString().trim()));
                    finish();
                }else {
                    ToastUtils.show("您还未输入任何内容");
                }
            }
        });
    }

    /**
     * Opens the template picker over the given list; choosing a template writes its content into
     * the editor, and asks first when the editor already holds text.
     */
    private void setListData(List<ETNotificationWtTemplate> list){
        SelectNotificationWtTemplateDialog selectNotificationWtTemplateDialog = new SelectNotificationWtTemplateDialog(this, list);
        selectNotificationWtTemplateDialog.setOnHintClickListener(new SelectNotificationWtTemplateDialog.OnHintClickListener() {
            @Override
            public void onConfirmButton(Context context, String content) {
                 // Checks the untrimmed length, so even a single space brings up the overwrite
                 // warning.
                 if(ivCreateHomeworkEdit.getText().length()== 0){
                    ivCreateHomeworkEdit.setText(content);
                    ivCreateHomeworkEdit.setSelection(content.length());//将光标移至文字末尾
                    selectNotificationWtTemplateDialog.dismiss();
                }else{
                    new DialogHint()
                            .setMsg("选择模板将清空您输入的内容， 确定添加吗？")
                            .setConfirmTxColor(ResUtils.parseColor(R.color.colorFC3F33))
                            .setOnButtonClickListener(new DialogHint.OnButtonClickListener() {
                                // Cancelling the warning keeps both the template picker and the
                                // current text.
                                @Override
                                public void onCancel(DialogHint dialog) {

                                }

                                @Override
                                public void onConfirm(DialogHint dialog) {
                                    // Replaces the text rather than appending to it, as the
                                    // warning says; the picker closes only after this
                                    // confirmation.
                                    ivCreateHomeworkEdit.setText(content);
                                    ivCreateHomeworkEdit.setSelection(content.length());//将光标移至文字末尾
                                    selectNotificationWtTemplateDialog.dismiss();
                                }
                            }).show(getSupportFragmentManager(), "清除缓存提示");
                }
            }
        }).show(getSupportFragmentManager(), "选择模板");
    }

    @Override
    protected void start() {
        // Seeds dataList with four references to one entry; a successful template request replaces
        // the whole list.
        dataList = new ArrayList<>();
        ETNotificationWtTemplate etNotificationWtTemplate = new ETNotificationWtTemplate();
        etNotificationWtTemplate.content = "山外没概念噶wing啊王哥in";
        dataList.add(etNotificationWtTemplate);
        dataList.add(etNotificationWtTemplate);
        dataList.add(etNotificationWtTemplate);
        dataList.add(etNotificationWtTemplate);

    }

    /**
     * Sends the template request with a loading dialog. Success stores the list and sets
     * loadSuccess; failure and error both clear it. Only when clickTag is set does either outcome
     * open the picker or show a toast.
     */
    private void networkGetMobanList(){
        Api.request(ApiService.getApiTeaching().getMobanList(), this, isShowLoading? getLoadingNoDismissDialog() : null, new OnNetWorkResponse<List<ETNotificationWtTemplate>>() {
            @Override
            public void onSuccess(List<ETNotificationWtTemplate> templates) {
                // Stored as received, even when null; the code that reads it guards with
                // EmptyUtils.isNotNull.
                dataList = templates;
                loadSuccess = true;
                if(clickTag){
                    setListData(EmptyUtils.isNotNull(dataList)? dataList : new ArrayList<>());
                }
            }

            @Override
            public void onFail(int failCode, String failMsg) {
                loadSuccess = false;
                if(clickTag){
                    ToastUtils.show("网络请求错误请再次点击请求");
                }
            }

            @Override
            public void onError(Throwable e, int errorCode, String errorMsg) {
                loadSuccess = false;
                if(clickTag){
                    ToastUtils.show("网络请求错误请再次点击请求");
                }
            }
        });
    }

    /**
     * 接收传入的待编辑文字（粘性事件）
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onGetMessage(NotificationWtEditContent data) {
        // setText also fires afterTextChanged, which updates the counter and the save button;
        // data.content must be non-null for the length call below.
        ivCreateHomeworkEdit.setText(data.content);
        ivCreateHomeworkEdit.setSelection(data.content.length());//将光标移至文字末尾
        // Removing the sticky event stops the same text from being applied again when this or
        // another subscriber registers later.
        EventBus.getDefault().removeStickyEvent(data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering delivers any pending sticky NotificationWtEditContent at once on the main
        // thread, so the views must already be bound when super.onCreate returns.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so that no further event reaches this destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
