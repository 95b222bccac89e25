/*
 * Second step of password recovery. It takes the phone number that the verification screen passes
 * in as an Intent extra and lets the user type a new password twice. After a local check, it posts
 * the number and an MD5 digest of the password to the reset endpoint. The confirm button's style
 * tracks whether both fields are non-empty, through a combined text-change stream that lives until
 * ON_DESTROY. On success the screen closes, and on failure it only shows the server message.
 */
package com.taltalio.module_login;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;

import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import butterknife.BindView;

import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.jakewharton.rxbinding4.widget.RxTextView;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQCommonUser;
import com.taltalio.commonsdk.base.CommonTitleActivity;
import com.taltalio.commonsdk.cusView.editText.PasswordEditText;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.manager.ButtonStyleManager;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.util.EditTextUtils;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.util.PreventQuickClickUtils;
import com.taltalio.commonsdk.util.ToastUtils;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.BiFunction;
import io.reactivex.rxjava3.functions.Consumer;

public class ForgetPasswordResetActivity extends CommonTitleActivity {
    @BindView(R2.id.iv_password)
    PasswordEditText ivPassword;
    @BindView(R2.id.iv_password_split_line)
    View ivPasswordSplitLine;
    @BindView(R2.id.iv_password_again)
    PasswordEditText ivPasswordAgain;
    @BindView(R2.id.iv_password_again_split_line)
    View ivPasswordAgainSplitLine;
    @BindView(R2.id.iv_confirm_button)
    TextView ivConfirmButton;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_password_reset;
    }

    /**
     * Puts the phone number under the "userName" extra, which getUserName reads back, so the two
     * keys must stay identical. It then finishes the calling activity, so pressing back from the
     * reset screen does not return to it.
     */
    public static void actionStart(Activity activity,String userName) {
        Intent intent = new Intent(activity, ForgetPasswordResetActivity.class);
        intent.putExtra("userName",userName);
        activity.startActivity(intent);
        activity.finish();
    }

    private String getUserName() {
        // getStringExtra gives null when the extra is absent, for example if the screen is opened
        // by an Intent not built by actionStart, and that null would then be sent as the mobile
        // field.
        return getIntent().getStringExtra("userName");
    }

    @Override
    protected void onListener() {
        // ivTitleBackButton is inherited from CommonTitleActivity rather than declared in this
        // class.
        PreventQuickClickUtils.setOnPreventQuickClickListener(this, ivTitleBackButton, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ivConfirmButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The click handler validates on its own rather than relying on the button style,
                // and nothing is sent unless confirmVerification returns true.
                String userName = getUserName();
                String password = getPassword();
                String passwordAgain = getPasswordAgain();
                boolean valid = confirmVerification(password,passwordAgain);
                if (valid){
                    networkResetPassword(userName,password);
                }

            }
        });
        // combineLatest emits only after both fields have reported text. RxTextView.textChanges
        // reports the current text on subscribe, so the style is set at once and again on each
        // edit of either field. AutoDispose ends the subscription at ON_DESTROY.
        Observable.combineLatest(RxTextView.textChanges(ivPassword), RxTextView.textChanges(ivPasswordAgain),
                new BiFunction<CharSequence, CharSequence, Boolean>() {
                    @Override
                    public Boolean apply(CharSequence s, CharSequence s2) throws Throwable {
                        boolean enable;
                        // Only non-emptiness matters for the style; format and equality are left
                        // to confirmVerification.
                        if (s.length() > 0 && s2.length() > 0) {
                            enable = true;
                        } else {
                            enable = false;
                        }
                        return enable;
                    }
                }).to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean isEnable) throws Throwable {
                        ButtonStyleManager.updateButtonStyle(ivConfirmButton,isEnable);
                    }
                });
    }

    /**
     * Checks in order and stops at the first failure, showing exactly one toast: empty, then
     * format, then mismatch. An empty second field therefore only surfaces as a mismatch, after
     * the first entry has passed the format check.
     */
    private boolean confirmVerification(String password,String passwordAgain){
        boolean bool = true;
        if (EmptyUtils.isNullOrEmpty(password)){
            ToastUtils.show("请输入密码");
            bool = false;
        }else if (!RegexUtils.isMatch("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{8,20}$",password)){
            ToastUtils.show("密码需为8-20位数字、字母");
            bool = false;
        }else if (!password.equals(passwordAgain)){
            ToastUtils.show("两次密码输入不一致，请重\n新输入");
            bool = false;
        }
        return bool;
    }
    private String getPassword(){
        return EditTextUtils.getEditTextContent(ivPassword);
    }
    private String getPasswordAgain(){
        return EditTextUtils.getEditTextContent(ivPasswordAgain);
    }

    private void networkResetPassword(String username,String password){
        ETRQCommonUser etrqCommonUser = new ETRQCommonUser();
        etrqCommonUser.mobile = username;
        // The library's encryptMD5ToString returns uppercase hex, so lowercasing sends a
        // 32-character lowercase digest; only the digest, not the typed text, goes into the
        // request.
        etrqCommonUser.password = EncryptUtils.encryptMD5ToString(password).toLowerCase();
        Api.request(ApiService.getApiUcenter().resetPassword(HttpRequestUtils.body(etrqCommonUser)), this, getLoadingDialog(), new OnNetWorkResponse<Object>() {
            @Override
            public void onSuccess(Object data) {
                ToastUtils.show("密码修改成功");
                // The verification screen was already finished by actionStart, so closing here
                // skips past it.
                finish();

            }

            @Override
            public void onFail(int status, String msg) {
                ToastUtils.show(msg);
            }

            @Override
            public void onError(Throwable throwable, int status, String msg) {
                ToastUtils.show(msg);
            }
        });
    }

    @Override
    protected void onInit() {

    }

    @Override
    protected void setupTitle() {
        setTitle("找回密码");
    }

    @Override
    protected void start() {

    }
}
