/*
 * Screen for changing the signed-in user's name. A text watcher enables the save button only for
 * non-empty input and shows the current length over 10. Saving reads the field through
 * EditTextUtils and sends the name with the user id to the server. On success it updates the
 * stored User and closes, so the profile screen shows the new name when it resumes; on failure or
 * error the message is shown and the screen stays open.
 */
package com.taltalio.module_main;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.immersionbar.ImmersionBar;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQCommonUser;
import com.taltalio.commonsdk.base.BaseActivity;
import com.taltalio.commonsdk.dao.et.User;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.manager.UserManager;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.util.EditTextUtils;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.util.ToastUtils;

@Route(path = "/main/EditUserNameActivity")
public class EditUserNameActivity extends BaseActivity {

    @BindView(R2.id.iv_title_back_button)
    ImageView ivTitleBackButton;
    @BindView(R2.id.iv_title)
    TextView ivTitle;
    @BindView(R2.id.tv_title_save_button)
    TextView tvTitleSaveButton;
    @BindView(R2.id.iv_title_container)
    RelativeLayout ivTitleContainer;
    @BindView(R2.id.edit_username)
    EditText editUsername;
    @BindView(R2.id.edit_username_count)
    TextView editUsernameCount;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_username;
    }

    @Override
    protected void onInit() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .navigationBarColor(R.color.colorWhite)
                .transparentStatusBar()
                .titleBar(ivTitleContainer)
                .init();
    }

    @Override
    protected void start() {

    }

    @Override
    protected void onListener() {
        ivTitleBackButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                finish();
            }
        });
        // Sends whatever getFullName returns; within this class only the watcher below changes
        // whether this button is enabled.
        tvTitleSaveButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                //保存
                setUserNameNetwork(getFullName());
            }
        });
        // Runs after every edit, deletions included, to keep the save button and the counter in
        // step with the text.
        editUsername.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Save is enabled only while the text is not empty.
                if (s.toString().length() > 0) {
                    tvTitleSaveButton.setEnabled(true);
                } else {
                    tvTitleSaveButton.setEnabled(false);
                }
                // The count is the raw character length shown over a fixed 10; this listener does
                // not itself cap the input.
                editUsernameCount.setText(s.toString().length() + "/10");
            }
        });
    }


    //        获取姓名
    private String getFullName() {
        return EditTextUtils.getEditTextContent(editUsername);
    }

    //修改姓名
    private void setUserNameNetwork(final String fullName) {
        ETRQCommonUser rq = new ETRQCommonUser();
        rq.fullName = fullName;
        rq.id = UserManager.getInstance().getCurrentUserId();
        Api.g(ApiService.getApiUcenter().updateUserName(HttpRequestUtils.body(rq)), this, getLoadingDialog(), new OnNetWorkResponse<Object>() {
            @Override
            public void onSuccess(Object result) {
                ToastUtils.show("姓名修改成功");
                //修改数据库数据
                User user = UserManager.getInstance().queryUser(UserManager.getInstance().getCurrentUserId());
                // Only userName of the stored User changes. It is written back before finish, so
                // EditInformationActivity's onResume reads the new name.
                user.setUserName(fullName);
                UserManager.getInstance().updateUser(user);
                finish();
            }

            // On failure nothing stored changes and the screen stays open, so the user can edit
            // and save again.
            @Override
            public void onFail(int failCode, String failMessage) {
                ToastUtils.show(failMessage);

            }

            @Override
            public void onError(Throwable throwable, int errorCode, String errorMessage) {
                ToastUtils.show(errorMessage);
            }
        });
    }

}
