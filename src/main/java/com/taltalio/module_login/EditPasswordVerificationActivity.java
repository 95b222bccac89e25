/*
 * Checks a verification code for the saved login account number before the user may reset the
 * password. The number shown, and the number both buttons send, comes from SPManager, not from the
 * text view. onListener first builds the shared countdown observer and then starts a 60-second
 * countdown at once, so the resend button is locked on entry. A resend restarts that countdown and
 * posts a send request with type 7. A Next tap checks the number and code, posts them with type 7
 * for verification and, on success, opens the reset-password screen and closes this one.
 */
package com.taltalio.module_login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;

import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.jakewharton.rxbinding4.widget.RxTextView;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQCommonUser;
import com.taltalio.commonsdk.base.BaseActivity;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.manager.ButtonStyleManager;
import com.taltalio.commonsdk.manager.SPManager;
import com.taltalio.commonsdk.manager.StartManager;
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

@Route(path = "/login/EditPasswordVerificationActivity")
public class EditPasswordVerificationActivity extends BaseActivity {

    @BindView(R2.id.iv_title_back_button)
    ImageView ivTitleBackButton;
    @BindView(R2.id.iv_title_container)
    RelativeLayout ivTitleContainer;
    @BindView(R2.id.iv_username)
    TextView ivUsername;
    @BindView(R2.id.iv_verification_code)
    EditText ivVerificationCode;
    @BindView(R2.id.iv_verification_code_button)
    TextView ivVerificationCodeButton;
    @BindView(R2.id.iv_verification_code_container)
    RelativeLayout ivVerificationCodeContainer;
    @BindView(R2.id.iv_next_button)
    TextView ivNextButton;
    @BindView(R2.id.iv_title)
    TextView ivTitle;

    /**
     * Countdown length in seconds. The interval emits countDownTime+1 values, so the label runs
     * from this value down to zero.
     */
    private long countDownTime = 60;
    /**
     * Single observer reused by every countdown run. It must be assigned in onListener before
     * verificationCodeStartCountDown subscribes it.
     */
    private Observer<Long> verificationCodeObserver;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_password_verification;
    }

    @Override
    protected void onListener() {
        verificationCodeObserver = new Observer<Long>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Long value) {
                // Values run from 0 to countDownTime, so value 0 shows 60 seconds and value 60
                // shows 0 seconds.
                setCountDownViewTxt(countDownTime - value + "秒后重新发送");
            }

            @Override
            public void onError(Throwable e) {
                // A timer error unlocks the button the same way completion does, so a failed timer
                // does not leave it locked.
                onCountDownComplete();
            }

            @Override
            public void onComplete() {
                onCountDownComplete();
            }
        };

        // Locks the resend button right away, after the observer above exists. No code request is
        // sent here.
        verificationCodeStartCountDown();

        PreventQuickClickUtils.setOnPreventQuickClickListener(this, ivTitleBackButton, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ivNextButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Reads the number from the saved login account rather than from the displayed
                // text.
                String username = SPManager.getCurrentLoginAccountNumber();
                String verificationCode = getVerificationCode();
                if (nextVerification(username, verificationCode)) {
                    networkVerificationCodeVerification(username, verificationCode);
                }
            }
        });
        // Keeps the Next button's style in step with both fields. combineLatest recomputes
        // whenever either text changes, and the subscription is disposed on ON_DESTROY. The click
        // handler still runs its own checks, so the style alone does not decide what is sent.
        Observable.combineLatest(
                RxTextView.textChanges(ivUsername),
                RxTextView.textChanges(ivVerificationCode),
                new BiFunction<CharSequence, CharSequence, Boolean>() {
                    @Override
                    public Boolean apply(CharSequence charSequence, CharSequence charSequence2) throws Throwable {
                        // True only when both texts are non-empty; for example, a filled number
                        // with an empty code gives false.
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
                // Resend uses the same saved account number. If the check passes, the countdown
                // restarts and the send request is posted.
                String telNum = SPManager.getCurrentLoginAccountNumber();
                if (sendVerificationCodeVerification(telNum)) {
                    sendVerificationCodeLogic(telNum);
                }
            }
        });
        // setOnClickListener makes the view clickable again; keep it blocked while the entry countdown runs.
        ivVerificationCodeButton.setClickable(false);
    }

    /**
     * Gate for the Next tap. It shows a toast and returns false on the first failed rule, checking
     * the mobile-number pattern before the code, so when both are wrong only the number message
     * appears.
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
        // Shows the saved account number. This text also feeds the combineLatest that styles the
        // Next button.
        ivUsername.setText(SPManager.getCurrentLoginAccountNumber());
    }

    private void setupTitle() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .navigationBarColor(R.color.colorWhite)
                .transparentStatusBar()
                .titleBar(ivTitleContainer)
                .init();
        ivTitle.setText("修改密码");
    }

    private void setupVerificationCode() {
        int screenWidth = ScreenUtils.getAppScreenWidth();
        int margin = (int)getResources().getDimension(R.dimen.dp_30);
        resetViewWidth(ivVerificationCodeContainer, screenWidth - margin*2);
    }

    private void resetViewWidth(View view, int width) {
        // The cast requires the view's layout params to be LinearLayout.LayoutParams, which means
        // its parent must be a LinearLayout; any other parent throws ClassCastException here.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
        params.width = width;
        view.setLayoutParams(params);
    }

    private String getVerificationCode() {
        return EditTextUtils.getEditTextContent(ivVerificationCode);
    }

    private void onCountDownComplete() {
        // Runs after the last tick: unlocks the resend button and replaces the countdown label
        // with the retry text.
        ivVerificationCodeButton.setClickable(true);
        setCountDownViewTxt("重新获取");
    }

    private void setCountDownViewTxt(String txt) {
        ivVerificationCodeButton.setText(txt);
    }

    private void sendVerificationCodeLogic(String telNum) {
        // The countdown starts before the request and keeps running whether the request succeeds
        // or fails, so repeated taps are blocked for the whole wait.
        verificationCodeStartCountDown();
        networkSendVerificationCode(telNum);
    }

    private void verificationCodeStartCountDown() {
        ivVerificationCodeButton.setClickable(false);
        // Emits 0 through countDownTime (61 values for 60), the first at once and then one per
        // second. Values are delivered on the main thread so onNext can change the view, and
        // disposal on ON_DESTROY stops updates once the activity is gone.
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
        return true;
    }

    private void networkSendVerificationCode(String telNum) {
        //请求参数
        ETRQCommonUser request = new ETRQCommonUser();
        request.telNum = telNum;
        // The verification request below also sends type 7, so both calls carry the same value.
        request.type = 7;
        // No loading dialog is passed, so the send does not block the screen. A failure only shows
        // the server's message.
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

    private void networkVerificationCodeVerification(String username, String verificationCode) {
        //请求参数
        ETRQCommonUser request = new ETRQCommonUser();
        request.telNum = username;
        request.validNum = verificationCode;
        request.type = 7;
        // This request passes the loading dialog, unlike the send request.
        Api.request(ApiService.getApiGongYong().verificationCodeVerification(HttpRequestUtils.body(request)), this, getLoadingDialog(), new OnNetWorkResponse<Object>() {
            @Override
            public void onSuccess(Object entity) {
                // On a valid code the reset-password screen opens and this activity finishes, so
                // Back from there does not return to code entry.
                StartManager.actionStartResetPassword();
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

}
