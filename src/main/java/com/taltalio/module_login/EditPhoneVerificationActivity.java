/*
 * Changes the phone number bound to the current user after code verification. A code-button tap
 * checks the entered number and refuses the one already on the account. It then asks the server
 * who holds that number and, if someone does, asks the user to confirm before starting the
 * 60-second countdown and sending a type 11 code. A Next tap checks the number and code and posts
 * them with the current user id. On success the new number becomes the saved login account, the
 * stored user gets a masked copy of it and the screen closes. No countdown runs until a code has
 * been requested, so the code button starts out usable.
 */
package com.taltalio.module_login;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;

import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.RegexUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.jakewharton.rxbinding4.widget.RxTextView;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQCommonUser;
import com.taltalio.commonsdk.base.BaseActivity;
import com.taltalio.commonsdk.cusView.editText.ClearEditText;
import com.taltalio.commonsdk.dao.et.User;
import com.taltalio.commonsdk.dialog.DialogHint;
import com.taltalio.commonsdk.entity.ETTelNumBindingInfo;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.manager.ButtonStyleManager;
import com.taltalio.commonsdk.manager.SPManager;
import com.taltalio.commonsdk.manager.UserManager;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.util.EditTextUtils;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.util.PreventQuickClickUtils;
import com.taltalio.commonsdk.util.ToastUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.BiFunction;
import io.reactivex.rxjava3.functions.Consumer;

import java.util.concurrent.TimeUnit;

@Route(path = "/login/EditPhoneVerificationActivity")
public class EditPhoneVerificationActivity extends BaseActivity {

    @BindView(R2.id.iv_title_back_button)
    ImageView ivTitleBackButton;
    @BindView(R2.id.iv_title_container)
    RelativeLayout ivTitleContainer;
    @BindView(R2.id.iv_username)
    ClearEditText ivUsername;
    @BindView(R2.id.iv_verification_code)
    ClearEditText ivVerificationCode;
    @BindView(R2.id.iv_verification_code_button)
    TextView ivVerificationCodeButton;
    @BindView(R2.id.iv_verification_code_container)
    RelativeLayout ivVerificationCodeContainer;
    @BindView(R2.id.iv_next_button)
    TextView ivNextButton;
    @BindView(R2.id.iv_title)
    TextView ivTitle;

    /**
     * Countdown length in seconds. The interval emits countDownTime+1 ticks, so the label counts
     * from this value down to zero.
     */
    private long countDownTime = 60;
    /**
     * One observer reused by every countdown. It is created in onListener, which must run before
     * any tap can start a countdown.
     */
    private Observer<Long> verificationCodeObserver;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_phone_verification;
    }

    @Override
    protected void onListener() {
        verificationCodeObserver = new Observer<Long>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Long value) {
                // Value 0 shows 60 seconds left and value 60 shows 0.
                setCountDownViewTxt(countDownTime - value + "秒后重新发送");
            }

            @Override
            public void onError(Throwable e) {
                // A timer error unlocks the button just as completion does.
                onCountDownComplete();
            }

            @Override
            public void onComplete() {
                onCountDownComplete();
            }
        };

        //返回上一级
        PreventQuickClickUtils.setOnPreventQuickClickListener(this, ivTitleBackButton, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ivNextButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The number and the code both come from the edit fields, so they reflect what the
                // user entered rather than the saved account.
                String username = getUserName();
                String verificationCode = getVerificationCode();
                if (nextVerification(username, verificationCode)) {
                    setPhoneNetwork(username, verificationCode);
                }
            }
        });
        // The Next button's style follows whether both fields have text. combineLatest recomputes
        // on each change to either field and is disposed on ON_DESTROY, while the click handler
        // still validates on its own.
        Observable.combineLatest(
                RxTextView.textChanges(ivUsername),
                RxTextView.textChanges(ivVerificationCode),
                new BiFunction<CharSequence, CharSequence, Boolean>() {
                    @Override
                    public Boolean apply(CharSequence charSequence, CharSequence charSequence2) throws Throwable {
                        if (charSequence.length() > 0 && charSequence2.length() > 0) {
                            return true;
                        }
                        return false;
                    }
                }).to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Throwable {
                        ButtonStyleManager.updateButtonStyle(ivNextButton, aBoolean);
                    }
                });
        ivVerificationCodeButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The send path runs local checks, then the binding query, then possibly a confirm
                // dialog, and only then the countdown plus the code request.
                String username = getUserName();
                if (sendVerificationCodeVerification(username)) {
                    phoneVerificationNetwork(username);
                }
            }
        });
    }

    /**
     * Stops at the first failed rule with a toast: the number pattern first, then a non-empty
     * code.
     */
    private boolean nextVerification(String username, String verificationCode) {
        if (!RegexUtils.isMobileSimple(username)) {
            ToastUtils.show("请输入正确的手机号");
            return false;
        }
        if (EmptyUtils.isNullOrEmpty(verificationCode)) {
            ToastUtils.show("请输入验证码");
            return false;
        }
        return true;
    }

    @Override
    protected void start() {

    }

    @Override
    protected void onInit() {
        //生命周期：初始化
        //控件：初始化
        setupTitle();
    }

    private void setupTitle() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .navigationBarColor(R.color.colorWhite)
                .transparentStatusBar()
                .titleBar(ivTitleContainer)
                .init();
        ivTitle.setText("修改手机号");
    }

    private String getUserName() {
        return EditTextUtils.getEditTextContent(ivUsername);
    }

    private String getVerificationCode() {
        return EditTextUtils.getEditTextContent(ivVerificationCode);
    }

    private void onCountDownComplete() {
        ivVerificationCodeButton.setClickable(true);
        // After the last tick, the button is unlocked and the label goes back to its request text.
        setCountDownViewTxt("获取验证码");
    }

    private void setCountDownViewTxt(String txt) {
        ivVerificationCodeButton.setText(txt);
    }

    private void sendVerificationCodeLogic(String telNum) {
        // The countdown starts before the request and is not stopped if the request fails, so the
        // button stays locked for the full time either way.
        verificationCodeStartCountDown();
        networkSendVerificationCode(telNum);
    }

    private void verificationCodeStartCountDown() {
        ivVerificationCodeButton.setClickable(false);
        // Emits 0 to countDownTime inclusive, the first at once and then one each second. Values
        // are observed on the main thread so the label can be updated, and the subscription is
        // disposed on ON_DESTROY.
        Observable.intervalRange(0, countDownTime+1, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(verificationCodeObserver);
    }

    private boolean sendVerificationCodeVerification(String telNum) {
        if (!RegexUtils.isMobileSimple(telNum)) {
            ToastUtils.show("请输入正确的手机号");
            return false;
        }
        // Rejects the number when the saved login account ends with it; for example, saved
        // 13812345678 and entered 13812345678 gives the already-bound toast.
        if (SPManager.getCurrentLoginAccountNumber().endsWith(telNum)) {
            ToastUtils.show("您现在已经绑定该手机号");
            return false;
        }
        return true;
    }

    private void networkSendVerificationCode(String telNum) {
        //请求参数
        ETRQCommonUser request = new ETRQCommonUser();
        request.telNum = telNum;
        request.type = 11;
        // The loading dialog is null, so no dialog shows while sending. Apart from the success
        // toast, only failures give feedback.
        Api.request(ApiService.getApiGongYong().sendVerificationCode(HttpRequestUtils.body(request)), this, null, new OnNetWorkResponse<Object>() {
            @Override
            public void onSuccess(Object entity) {
                ToastUtils.show("验证码已发送");
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                ToastUtils.show(errMsg);
            }

            @Override
            public void onError(Throwable e, int errCode, String errMsg) {
                ToastUtils.show(errMsg);
            }
        });
    }

    private void phoneVerificationNetwork(String username) {
        //请求参数
        ETRQCommonUser request = new ETRQCommonUser();
        request.telNum = username;
        // The query sends the current user id along with the entered number.
        request.userId = UserManager.getInstance().getCurrentUserId();
        Api.request(ApiService.getApiUcenter().queryTelNumBindingInfo(HttpRequestUtils.body(request)), this, null, new OnNetWorkResponse<ETTelNumBindingInfo>() {
            @Override
            public void onSuccess(ETTelNumBindingInfo entity) {
                // The warning prefers the holder's full name and falls back to the held number if
                // the name is empty; if both are empty the code is sent with no dialog. Either
                // warning returns early, so in that case the code is sent only after the user
                // confirms.
                if (!TextUtils.isEmpty(entity.getFullName())) {
                    sendCode("该手机号已被" + entity.getFullName() + "绑定，如果继续，原账户将自动解绑，是否继续？", username);
                    return;
                }
                if (!TextUtils.isEmpty(entity.getTelNum())) {
                    sendCode("该手机号已被" + entity.getTelNum() + "绑定，如果继续，原账户将自动解绑，是否继续？", username);
                    return;
                }
                sendVerificationCodeLogic(username);
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                ToastUtils.show(errMsg);
            }

            @Override
            public void onError(Throwable e, int errCode, String errMsg) {
                ToastUtils.show(errMsg);
            }
        });
    }

    /**
     * Binds the entered number to the current user using the code. No loading dialog is shown.
     */
    private void setPhoneNetwork(String username, String verificationCode) {
        //请求参数
        ETRQCommonUser request = new ETRQCommonUser();
        request.telNum = username;
        request.userId = UserManager.getInstance().getCurrentUserId();
        request.validNum = verificationCode;
        Api.request(ApiService.getApiUcenter().updateTelNumForApp(HttpRequestUtils.body(request)), this, null, new OnNetWorkResponse<Object>() {
            @Override
            public void onSuccess(Object entity) {
                ToastUtils.show("绑定成功");
                // The new number replaces the saved login account number, which the duplicate
                // check in sendVerificationCodeVerification reads on later visits.
                SPManager.setCurrentLoginAccountNumber(username);
                User user = UserManager.getInstance().queryUser(UserManager.getInstance().getCurrentUserId());
                // The stored phone is masked, keeping the first three and last four digits; for
                // example, 13812345678 becomes 138****5678. substring(7, 11) needs at least 11
                // characters, and the number passed the mobile-pattern check before the request.
                user.setTelNum(username.substring(0, 3)+"****"+username.substring(7, 11));
                UserManager.getInstance().updateUser(user);
                finish();
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                ToastUtils.show(errMsg);
            }

            @Override
            public void onError(Throwable e, int errCode, String errMsg) {
                ToastUtils.show(errMsg);
            }
        });
    }

    /**
     * Shows a confirm dialog with the warning text. Confirm starts the countdown and sends the
     * code; Cancel only dismisses it and nothing is sent.
     */
    private void sendCode(String sMsg, String username) {
        new DialogHint()
                .setMsg(sMsg)
                .setOnButtonClickListener(new DialogHint.OnButtonClickListener() {
                    @Override
                    public void onCancel(DialogHint dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onConfirm(DialogHint dialog) {
                        sendVerificationCodeLogic(username);
                    }
                })
                .show(getSupportFragmentManager(), "发送验证码确认");
    }
    
}
