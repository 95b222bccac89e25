/*
 * Change-password screen: the user enters the current password, a new one and its confirmation.
 * The confirm button's style is active only while all three fields are non-empty, a state
 * recomputed from live text changes until the activity is destroyed. On tap, the three values must
 * pass a pattern check and an equality check. Only then are the old and new passwords sent with
 * the current user id, and success sends the user to login and closes this screen. The
 * forgot-password link instead asks for confirmation in a dialog, requests a verification code for
 * the stored account number and moves on to the code-entry screen.
 */
package com.taltalio.module_login;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;

import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.RegexUtils;
import com.jakewharton.rxbinding4.widget.RxTextView;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQCommonUser;
import com.taltalio.commonsdk.base.CommonTitleActivity;
import com.taltalio.commonsdk.cusView.editText.ClearEditText;
import com.taltalio.commonsdk.dialog.DialogHint;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.manager.ButtonStyleManager;
import com.taltalio.commonsdk.manager.SPManager;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.commonsdk.manager.UserManager;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.util.EditTextUtils;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.util.PreventQuickClickUtils;
import com.taltalio.commonsdk.util.ToastUtils;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function3;

@Route(path = "/login/EditPasswordResetActivity")
public class EditPasswordResetActivity extends CommonTitleActivity {

    @BindView(R2.id.iv_password)
    ClearEditText ivPassword;
    @BindView(R2.id.iv_password_new)
    ClearEditText ivPasswordNew;
    @BindView(R2.id.iv_password_confirm)
    ClearEditText ivPasswordConfirm;
    @BindView(R2.id.iv_forget_password)
    TextView forgetPassword;
    @BindView(R2.id.iv_confirm_button)
    TextView ivConfirmButton;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_password_reset;
    }

    @Override
    protected void onInit() {}

    @Override
    protected void onListener() {
        // The title back button only closes the screen; PreventQuickClickUtils wraps the listener.
        PreventQuickClickUtils.setOnPreventQuickClickListener(this, ivTitleBackButton, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ivConfirmButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                String password = getPassword();
                String passwordNew = getPasswordNew();
                String passwordConfirm = getPasswordConfirm();
                // The network call runs only after every check passes; each failed check has
                // already shown its toast.
                if (confirmVerification(password,passwordNew,passwordConfirm)){
                    networkResetPassword(password,passwordNew,passwordConfirm);
                }
            }
        });
        forgetPassword.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                sendCode();
            }
        });
        // combineLatest emits only once every field has produced a value. RxTextView.textChanges
        // emits the current text on subscribe, so the button style is set at once and then again
        // after each edit in any field.
        Observable.combineLatest(
                RxTextView.textChanges(ivPassword),
                RxTextView.textChanges(ivPasswordNew),
                RxTextView.textChanges(ivPasswordConfirm),
                new Function3<CharSequence, CharSequence, CharSequence, Boolean>() {
                    @Override
                    public Boolean apply(CharSequence s1, CharSequence s2, CharSequence s3) throws Throwable {
                        // Only emptiness is checked here; content rules are left to
                        // confirmVerification on tap. Example: fields "abc", "" and "x" give
                        // false.
                        if (s1.length() > 0 && s2.length() > 0 && s3.length() > 0) {
                            return true;
                        } else {
                            return false;
                        }
                    }
                }
        ).to(AutoDispose.<Boolean>autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean b) throws Throwable {
                        ButtonStyleManager.updateButtonStyle(ivConfirmButton, b);
                    }
                });
    }

    private boolean confirmVerification(String password, String passwordNew, String passwordConfirm) {
        if (!RegexUtils.isMatch("^(?=.*\\d)(?!^[0-9]+$)(?!^[A-z]+$)(?!^[^A-z0-9]+$)^[^\\s\\u4e00-\\u9fa5]{8,16}", password)) {
            ToastUtils.show("密码需为8-20位数字、字母");
            return false;
        }
        if (!RegexUtils.isMatch("^(?=.*\\d)(?!^[0-9]+$)(?!^[A-z]+$)(?!^[^A-z0-9]+$)^[^\\s\\u4e00-\\u9fa5]{8,16}", passwordNew)) {
            ToastUtils.show("密码需为8-20位数字、字母");
            return false;
        }
        if (!RegexUtils.isMatch("^^(?=.*\\d)(?!^[0-9]+$)(?!^[A-z]+$)(?!^[^A-z0-9]+$)^[^\\s\\u4e00-\\u9fa5]{8,16}", passwordConfirm)) {
            ToastUtils.show("密码需为8-20位数字、字母");
            return false;
        }
        // Compared only after all three values pass the pattern, so this toast shows only for
        // well-formed but differing entries.
        if (!passwordNew.equals(passwordConfirm)){
            ToastUtils.show("两次密码输入不一致，请重\n新输入");
            return false;
        }
        return true;
    }

    @Override
    protected void start() {}

    /* ---------------------------------------- 基础配置 ---------------------------------------- */

    @Override
    protected void setupTitle() {
        setTitle("修改密码");
    }


    /* ---------------------------------------- 数据获取 ---------------------------------------- */

    private String getPassword() {
        return EditTextUtils.getEditTextContent(ivPassword);
    }

    private String getPasswordNew() {
        return EditTextUtils.getEditTextContent(ivPasswordNew);
    }

    private String getPasswordConfirm() {
        return EditTextUtils.getEditTextContent(ivPasswordConfirm);
    }

    /* ---------------------------------------- 功能按钮响应 ---------------------------------------- */

    private void sendCode() {
        // Cancel only dismisses the dialog; confirm starts the verification code request.
        new DialogHint()
                .setMsg("即将发送验证码到"+ UserManager.getInstance().getCurrentTelnum()+"？")
                .setOnButtonClickListener(new DialogHint.OnButtonClickListener() {
                    @Override
                    public void onCancel(DialogHint dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onConfirm(DialogHint dialog) {
                       networkSendVerificationCode();
                    }
                })
                .show(getSupportFragmentManager(), "发送验证码确认");
    }


    /* ---------------------------------------- 网络请求 ---------------------------------------- */
    private void networkSendVerificationCode() {
        ETRQCommonUser requestBean = new ETRQCommonUser();
        // The code is requested for the account number stored in SPManager.
        requestBean.telNum = SPManager.getCurrentLoginAccountNumber();
        requestBean.type = 7;
        // No loading dialog is passed here, unlike the password reset request.
        Api.request(
                ApiService.getApiGongYong().sendVerificationCode(HttpRequestUtils.body(requestBean)),
                this,
                null,
                new OnNetWorkResponse<Object>() {
                    @Override
                    public void onSuccess(Object response) {
                        ToastUtils.show("验证码已发送");
                        // On success this screen is replaced by the code-entry screen. On failure
                        // the server message is shown and the user stays here.
                        StartManager.actionStartEditPasswordVerification();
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
                }
        );

    }
    private void networkResetPassword(String password, String passwordNew, String passwordConfirm) {
        ETRQCommonUser requestBean = new ETRQCommonUser();
        requestBean.newPassword = passwordNew;
        requestBean.oldPassword = password;
        // The request carries the current and new passwords plus the id of the logged-in user from
        // UserManager.
        requestBean.userId = UserManager.getInstance().getCurrentUserId();
        Api.request(
                ApiService.getApiUcenter().updatePasswordForApp(HttpRequestUtils.body(requestBean)),
                this,
                getLoadingDialog(),
                new OnNetWorkResponse<Object>() {
                    @Override
                    public void onSuccess(Object response) {
                        ToastUtils.show("密码修改成功");
                        // After a successful change the app goes to login through the splash route
                        // and closes this screen.
                        StartManager.actionStartLoginBySplash();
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
                }
        );
    }
}
