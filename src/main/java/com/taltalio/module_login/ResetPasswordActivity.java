/*
 * Lets the stored login account set a new password: two fields must both be non-empty before the
 * confirm button is styled as active. A tap on the button validates both entries and checks that
 * they match before sending the request. The request carries the account number read from
 * SPManager and a lower-cased hex MD5 digest of the new password, not the plain text. On success
 * the user goes back into the login flow and this screen finishes. Any server error message is
 * shown as a toast.
 */
package com.taltalio.module_login;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;

import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.jakewharton.rxbinding4.widget.RxTextView;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQCommonUser;
import com.taltalio.commonsdk.base.CommonTitleActivity;
import com.taltalio.commonsdk.cusView.editText.ClearEditText;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.manager.ButtonStyleManager;
import com.taltalio.commonsdk.manager.SPManager;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.util.EditTextUtils;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.util.PreventQuickClickUtils;
import com.taltalio.commonsdk.util.ToastUtils;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.BiFunction;
import io.reactivex.rxjava3.functions.Consumer;

@Route(path = "/login/ResetPasswordActivity")
public class ResetPasswordActivity extends CommonTitleActivity {

    @BindView(R2.id.iv_password_new)
    ClearEditText ivPasswordNew;
    @BindView(R2.id.iv_password_confirm)
    ClearEditText ivPasswordConfirm;
    @BindView(R2.id.iv_confirm_button)
    TextView ivConfirmButton;

    @Override
    protected void setupTitle() {
        setTitle("重置密码");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reset_password;
    }

    @Override
    protected void onInit() {

    }

    @Override
    protected void onListener() {
        // The inherited title bar's back button only finishes this screen; nothing typed is kept.
        PreventQuickClickUtils.setOnPreventQuickClickListener(this, ivTitleBackButton, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Both fields are read fresh on each tap, so the values validated and the value sent are
        // the same snapshot.
        ivConfirmButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                String passwordNew = getPasswordNew();
                String passwordConfirm = getPasswordConfirm();
                if (confirmVerification(passwordNew, passwordConfirm)) {
                    networkResetPassword(passwordNew);
                }
            }
        });
        // combineLatest emits once both streams have emitted, then on every change to either
        // field; RxTextView.textChanges emits the current text on subscribe, so the style is set
        // right away. The result is true only when both are non-empty, e.g. "abc" and "" gives
        // false. The flag only restyles the button; the click handler does not read it, so a tap
        // on an empty form still fails in confirmVerification. AutoDispose drops the subscription
        // at ON_DESTROY.
        Observable.combineLatest(
                RxTextView.textChanges(ivPasswordNew),
                RxTextView.textChanges(ivPasswordConfirm), new BiFunction<CharSequence, CharSequence, Boolean>() {
                    @Override
                    public Boolean apply(CharSequence passwordNew, CharSequence passwordConfirm) throws Throwable {
                        if (passwordNew.length() > 0 && passwordConfirm.length() > 0) {
                            return true;
                        } else {
                            return false;
                        }
                    }
                }).to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean isClick) throws Throwable {
                        ButtonStyleManager.updateButtonStyle(ivConfirmButton, isClick);
                    }
                });
    }

    @Override
    protected void start() {

    }

    /**
     * Checks stop at the first failure, so only one toast appears. Each entry needs a digit, must
     * not be all digits, all letters or all symbols, and asks for 8 to 16 characters with no
     * whitespace or CJK ideographs. For example, "abc12345" passes, "12345678" fails as all
     * digits, and "abcdefgh" fails with no digit. Equality is tested last, so a mismatch is
     * reported only when both entries pass on their own.
     */
    private boolean confirmVerification(String passwordNew, String passwordConfirm) {
        // 密码
        if (!RegexUtils.isMatch("^(?=.*\\d)(?!^[0-9]+$)(?!^[A-z]+$)(?!^[^A-z0-9]+$)^[^\\s\\u4e00-\\u9fa5]{8,16}", passwordNew)) {
            ToastUtils.show("密码需为8-20位数字、字母");
            return false;
        } else if (!RegexUtils.isMatch("^^(?=.*\\d)(?!^[0-9]+$)(?!^[A-z]+$)(?!^[^A-z0-9]+$)^[^\\s\\u4e00-\\u9fa5]{8,16}", passwordConfirm)) {
            ToastUtils.show("密码需为8-20位数字、字母");
            return false;
        } else if (!passwordNew.equals(passwordConfirm)) {
            ToastUtils.show("两次密码输入不一致，请重\n新输入");
            return false;
        }
        return true;
    }

    private String getPasswordNew() {
        return EditTextUtils.getEditTextContent(ivPasswordNew);
    }

    private String getPasswordConfirm() {
        return EditTextUtils.getEditTextContent(ivPasswordConfirm);
    }

    /**
     * The account comes from SPManager, not from this form, so it must already be stored. On
     * success the login flow is started through the splash route and this activity finishes;
     * onError and onFail only toast the message and leave the form as entered.
     */
    private void networkResetPassword(String password) {
        ETRQCommonUser param = new ETRQCommonUser();
        param.mobile = SPManager.getCurrentLoginAccountNumber();
        param.password = EncryptUtils.encryptMD5ToString(password).toLowerCase();
        Api.g(
                ApiService.getApiUcenter().resetPassword(HttpRequestUtils.body(param)),
                this, getLoadingDialog(), new OnNetWorkResponse<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        ToastUtils.show("密码修改成功");
                        StartManager.actionStartLoginBySplash();
                        finish();
                    }

                    @Override
                    public void onError(Throwable e, int code, String msg) {
                        ToastUtils.show(msg);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        ToastUtils.show(msg);
                    }
                });
    }
}
