/*
 * Runs the login screen, where a phone number is paired with either a password or an SMS code, and
 * a horizontal scroller slides between two equal-width panes to switch modes. onInit sizes the
 * panes and builds the agreement text. onListener wires the clicks and a combined text watcher
 * that enables the login button. start prefills the last account and clears stored login state.
 * The SMS path goes through an image check dialog, then a countdown and the send request, while
 * login validates input, posts the credentials and, on success, stores the user and organizations
 * locally before opening the main screen; currentLoginMode is the shared state that the click
 * handlers, the text watcher and networkLogin all read.
 */
package com.taltalio.module_login;

import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.Lifecycle;

import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.jakewharton.rxbinding4.widget.RxTextView;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQCommonUser;
import com.taltalio.commonsdk.api.response.ETRPLogin;
import com.taltalio.commonsdk.base.BaseActivity;
import com.taltalio.commonsdk.cusView.HorizontalScrollNoTouchView;
import com.taltalio.commonsdk.cusView.editText.ClearEditText;
import com.taltalio.commonsdk.cusView.editText.PasswordEditTextListener;
import com.taltalio.commonsdk.dao.et.Organization;
import com.taltalio.commonsdk.dao.et.User;
import com.taltalio.commonsdk.dialog.VifiDialog;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.manager.ActivityCollector;
import com.taltalio.commonsdk.manager.ButtonStyleManager;
import com.taltalio.commonsdk.manager.SPManager;
import com.taltalio.commonsdk.manager.StartManager;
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
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function3;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The route path lets other modules open this screen by path through ARouter instead of by class
 * reference.
 */
@Route(path = "/login/LoginActivity")
public class LoginActivity extends BaseActivity {

    private static final String TAG = "LoginActivity";

    /**
     * The two values currentLoginMode can hold; the switch button toggles between exactly these,
     * and any other value leaves the login button disabled and login clicks ignored.
     */
    public static final int LOGIN_MODE_PASSWORD = 1;
    public static final int LOGIN_MODE_SMS = 2;

    /**
     * These fields are filled by LoginActivity_ViewBinding from the R2 ids, so they stay null
     * until binding has run.
     */
    @BindView(R2.id.iv_title_container)
    RelativeLayout ivTitleContainer;
    @BindView(R2.id.iv_hint_txt)
    TextView ivHintTxt;
    @BindView(R2.id.iv_username)
    ClearEditText ivUsername;
    @BindView(R2.id.iv_username_split_line)
    View ivUsernameSplitLine;
    @BindView(R2.id.iv_password)
    PasswordEditTextListener ivPassword;
    @BindView(R2.id.iv_verification_code)
    ClearEditText ivVerificationCode;
    @BindView(R2.id.iv_verification_code_button)
    TextView ivVerificationCodeButton;
    @BindView(R2.id.iv_verification_code_container)
    LinearLayout ivVerificationCodeContainer;
    /**
     * Holds the password field and the code container side by side; it moves only from code,
     * because the touch listener set in onListener consumes every touch.
     */
    @BindView(R2.id.iv_scroll)
    HorizontalScrollNoTouchView ivScroll;
    @BindView(R2.id.iv_forget_password_button)
    TextView ivForgetPasswordButton;
    @BindView(R2.id.iv_switch_login_mode_button)
    TextView ivSwitchLoginModeButton;
    @BindView(R2.id.iv_password_split_line)
    View ivPasswordSplitLine;
    @BindView(R2.id.iv_login_button)
    TextView ivLoginButton;
    @BindView(R2.id.iv_register_button)
    TextView ivRegisterButton;
    @BindView(R2.id.iv_login_agreement_text)
    TextView ivLoginAgreementText;

    /**
     * 验证码倒计时
     */
    private Observer<Long> verificationCodeObserver;
    /**
     * Countdown length in seconds; intervalRange emits countDownTime + 1 ticks, so the label runs
     * from 60 down to 0 before the button is restored.
     */
    private long countDownTime = 60;


    /**
     * Starts in password mode, which matches the scroller's initial x of 0 where the password pane
     * is shown.
     */
    private int currentLoginMode = LOGIN_MODE_PASSWORD;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    /**
     * ImmersionBar makes the status bar transparent with dark icons and uses ivTitleContainer as
     * the title bar so the header sits below the status bar.
     */
    @Override
    protected void onInit() {
        // 状态栏
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                //导航栏颜色，不写默认为黑色
                .navigationBarColor(R.color.colorWhite)
                .transparentStatusBar()
                .titleBar(ivTitleContainer)
                .init();
        setupLoginAgreement();
        // Must run before any mode switch, because switchSMSLoginMode scrolls by the screenWidth
        // and space values stored here.
        setupPasswordAndSMS();

    }

    @Override
    protected void onListener() {

        // Built once and reused for every countdown, so it must be assigned before
        // verificationCodeStartCountDown subscribes it. The Disposable is not kept, so a countdown
        // ends only by completing, by erroring or through AutoDispose at ON_DESTROY.
        verificationCodeObserver = new Observer<Long>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Long aLong) {
                // Ticks run from 0 to 60, so the label shows 60 on the first tick and 0 on the
                // last; for example, tick 15 shows 45.
                setCountDownViewTxt((countDownTime - aLong) + "秒后重新发送");
            }

            @Override
            public void onError(Throwable e) {
                // Error and completion both restore the button, so the button does not stay
                // disabled when the timer fails.
                onCountDownComplete();
            }

            @Override
            public void onComplete() {
                onCountDownComplete();
            }
        };

        // The image check comes first; the SMS send and the countdown start only from the dialog
        // callback in networkGetVifiImg.
        ivVerificationCodeButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                String username = getUserName();
                if (sendVerificationCodeVerification(username))
                    networkGetVifiImg(username);
            }
        });
        ivSwitchLoginModeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles between the two modes; each switch method moves the scroller, relabels
                // this button and recomputes the login button state.
                if (currentLoginMode == LOGIN_MODE_PASSWORD) {
                    switchSMSLoginMode();
                } else if (currentLoginMode == LOGIN_MODE_SMS) {
                    switchPasswordLoginMode();
                }
            }
        });
        // Returning true consumes every touch, so the user cannot drag between the panes; only
        // smoothScrollTo in the switch methods moves the scroller.
        ivScroll.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });
        // Dispatches on currentLoginMode; in SMS mode the code is passed through the password
        // parameter of networkLogin.
        PreventQuickClickUtils.setOnPreventQuickClickListener(this, ivLoginButton, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String username = getUserName();
                if (currentLoginMode == LOGIN_MODE_PASSWORD) {
                    String password = getPassword();
                    //检验登录信息合法性
                    if (loginInformationVerificationForPasswordMode(username, password))
                        networkLogin(username, password);
                } else if (currentLoginMode == LOGIN_MODE_SMS) {
                    String verificationCode = getVerificationCode();
                    //检验登录信息合法性
                    if (loginInformationVerificationForSMSMode(username, verificationCode))
                        networkLogin(username, verificationCode);
                }
            }
        });
        PreventQuickClickUtils.setOnPreventQuickClickListener(this, ivForgetPasswordButton, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(LoginActivity.this, ForgetPasswordVerificationActivity.class));
            }
        });
        // combineLatest emits only after each of the three fields has emitted, and RxTextView
        // emits the current text on subscribe, so the button state is computed immediately. The
        // mode is read only when text changes, not when the mode changes, so the switch methods
        // update the button themselves. AutoDispose ends the subscription at ON_DESTROY.
        Observable.combineLatest(RxTextView.textChanges(ivUsername),
                RxTextView.textChanges(ivPassword),
                RxTextView.textChanges(ivVerificationCode),
                new Function3<CharSequence, CharSequence, CharSequence, Boolean>() {
                    @Override
                    public Boolean apply(CharSequence userName, CharSequence password, CharSequence verificationCode) throws Throwable {
                        // Password mode needs a non-empty username and password, and SMS mode
                        // needs a non-empty username and code; for example, a filled username with
                        // an empty password gives false in password mode even when a code is
                        // typed.
                        switch (currentLoginMode) {
                            case LOGIN_MODE_PASSWORD:
                                if (userName.length() > 0 && password.length() > 0)
                                    return true;
                                else
                                    return false;
                            case LOGIN_MODE_SMS:
                                if (userName.length() > 0 && verificationCode.length() > 0)
                                    return true;
                                else
                                    return false;
                            default:
                                // Any unknown mode keeps the login button disabled.
                                return false;
                        }
                    }
                })
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean b) throws Throwable {
                        //登录按钮状态更新
                        updateLoginStyle(b);
                    }
                });
        // Registration is not available, so this button only shows a notice.
        ivRegisterButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                ToastUtils.show("暂未开放注册功能，敬请期待");
            }
        });
    }

    /**
     * Opening this screen logs the user out locally: the login flag, the current user id and the
     * current organization id are cleared and stored organizations are removed, while the last
     * account number is kept to prefill the username.
     */
    @Override
    protected void start() {
        String lastLoginAccountNumber = SPManager.getLastLoginAccountNumber();
        ivUsername.setText(EmptyUtils.ifNullOrEmpty(lastLoginAccountNumber));
        SPManager.setLoginStatus(false);
        SPManager.setCurrentLoginUserId("");
        SPManager.setCurrentOrganizationId("");
        UserManager.getInstance().clearOrganization();
        ActivityCollector.EndLogin(this);

    }

    /**
     * 开始倒计时
     */
    private void verificationCodeStartCountDown() {
        // Taps stay blocked until onCountDownComplete, so a second countdown cannot start while
        // one is running.
        ivVerificationCodeButton.setClickable(false);
        // intervalRange(0, 61, 0, 1, SECONDS) emits 0 at once, then one value per second up to 60,
        // then completes; observeOn moves the label updates to the main thread.
        Observable.intervalRange(0, countDownTime + 1, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(verificationCodeObserver);
    }

    /**
     * 倒计时完成
     */
    private void onCountDownComplete() {
        // Shared end state for both completion and error of the timer.
        ivVerificationCodeButton.setClickable(true);
        setCountDownViewTxt("获取验证码");
    }

    /**
     * 设置发送验证码按钮文字
     */
    private void setCountDownViewTxt(String stringId) {
        ivVerificationCodeButton.setText(stringId);
    }

    /**
     * Called only after the image check reports status 1; the countdown starts at once, without
     * waiting for the send request's result.
     */
    private void sendVerificationCodeLogic(String username) {
        verificationCodeStartCountDown();
        networkSendVerificationCode(username);
    }

    /**
     * 初始化验证码和密码输入的动画效果
     */
    private int screenWidth;
    private int space;

    /**
     * Sizes both panes to the screen width minus two dp_30 margins; for example, a 1080 px screen
     * with a 90 px dp_30 gives 900 px panes, and switchSMSLoginMode scrolls by that same width so
     * exactly one pane shows.
     */
    private void setupPasswordAndSMS() {
        screenWidth = ScreenUtils.getAppScreenWidth();
        space = (int) getResources().getDimension(R.dimen.dp_30);
        resetViewWidth(ivPassword, screenWidth - space * 2);
        resetViewWidth(ivVerificationCodeContainer, screenWidth - space * 2);
    }

    private void switchPasswordLoginMode() {
        // Posting the scroll runs it on a later pass of the UI loop instead of inside the click
        // handler.
        ivScroll.post(new Runnable() {
            @Override
            public void run() {
                ivScroll.smoothScrollTo(0, 0);
            }
        });

        currentLoginMode = LOGIN_MODE_PASSWORD;
        ivSwitchLoginModeButton.setText("使用短信验证码登录");
        ivPassword.requestFocus();
        // The text watcher does not re-emit on a mode change, so the button state for password
        // mode is computed here from the current field contents.
        if (getUserName().length() > 0 && getPassword().length() > 0)
            updateLoginStyle(true);
        else
            updateLoginStyle(false);
    }


    private void switchSMSLoginMode() {
        ivScroll.post(new Runnable() {
            @Override
            public void run() {
                // Scrolls by exactly one pane width, so the code container replaces the password
                // field in view.
                ivScroll.smoothScrollTo(screenWidth - space * 2, 0);
            }
        });

        currentLoginMode = LOGIN_MODE_SMS;
        ivSwitchLoginModeButton.setText("使用密码登录");
        // The button state for SMS mode is computed here for the same reason as in
        // switchPasswordLoginMode.
        ivVerificationCode.requestFocus();
        if (getUserName().length() > 0 && getVerificationCode().length() > 0)
            updateLoginStyle(true);
        else
            updateLoginStyle(false);
    }

    /**
     * The four texts are laid end to end, and every offset below is derived from their lengths:
     * the prefix covers 0 to 11, the user agreement 11 to 17, the joining character 17 to 18 and
     * the privacy policy 18 to 24. Each range gets its own foreground color, and the two bracketed
     * titles also get click spans, so the offsets stay aligned if any text is edited.
     */
    public void setupLoginAgreement() {
        String prefixText = "登录表示您已阅读并同意";
        String suffixText = "和";
        String userAgreementText = "《用户协议》";
        String privacyAgreementText = "《隐私政策》";
        SpannableString spannableString = new SpannableString(prefixText + userAgreementText + suffixText + privacyAgreementText);
        ForegroundColorSpan color_prefixText = new ForegroundColorSpan(Color.parseColor("#888888"));
        spannableString.setSpan(color_prefixText, 0, prefixText.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FC3F33")), prefixText.length(), prefixText.length() + userAgreementText.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#888888")), prefixText.length() + userAgreementText.length(), prefixText.length() + userAgreementText.length() + suffixText.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FC3F33")), prefixText.length() + userAgreementText.length() + suffixText.length(), prefixText.length() + userAgreementText.length() + suffixText.length() + privacyAgreementText.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        // updateDrawState is overridden without calling super, so the default link color and
        // underline are not applied and the foreground color spans stay in effect.
        spannableString.setSpan(new ClickableSpan() {

            @Override
            public void onClick(View widget) {
                StartManager.actionStartUserAgreement();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, prefixText.length(), prefixText.length() + userAgreementText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // Covers the privacy title from offset 18 to 24, using the same offset arithmetic as the
        // color span above.
        spannableString.setSpan(new ClickableSpan() {

            @Override
            public void onClick(View widget) {
                StartManager.actionStartPrivacyPolicy();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, prefixText.length() + userAgreementText.length() + suffixText.length(), prefixText.length() + userAgreementText.length() + suffixText.length() + privacyAgreementText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is what makes ClickableSpans respond to taps; the transparent
        // highlight hides the pressed-link background.
        ivLoginAgreementText.setMovementMethod(LinkMovementMethod.getInstance());
        ivLoginAgreementText.setText(spannableString);
        ivLoginAgreementText.setHighlightColor(getResources().getColor(android.R.color.transparent));
    }


    /**
     * 重新设置控件宽度
     */
    private void resetViewWidth(View view, int width) {
        // The cast requires the view's parent to be a LinearLayout, and any other parent type
        // throws ClassCastException.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
        layoutParams.width = width;
        view.setLayoutParams(layoutParams);
    }

    private String getPassword() {
        return EditTextUtils.getEditTextContent(ivPassword);
    }

    private String getVerificationCode() {
        return EditTextUtils.getEditTextContent(ivVerificationCode);
    }

    private String getUserName() {
        return EditTextUtils.getEditTextContent(ivUsername);
    }

    private void updateLoginStyle(boolean b) {
        ButtonStyleManager.updateButtonStyle(ivLoginButton, b);
    }

    /**
     * RegexUtils.isMobileSimple checks the phone number format; the code only has to be non-empty,
     * and its length is not checked. The first failing check shows its toast and stops.
     */
    private boolean loginInformationVerificationForSMSMode(String username, String verificationCode) {
        if (!RegexUtils.isMobileSimple(username)) {
            ToastUtils.show("请输入正确的手机号");
            return false;
        } else if (EmptyUtils.isNullOrEmpty(verificationCode)) {
            ToastUtils.show("请输入验证码");
            return false;
        } else
            return true;
    }


    /**
     * 登录信息校验
     */
    private boolean loginInformationVerificationForPasswordMode(String username, String password) {
        // The password check tests length only, 8 to 20 inclusive; for example, 7 characters are
        // rejected and 20 are accepted.
        if (!RegexUtils.isMobileSimple(username)) {
            ToastUtils.show("请输入正确的手机号");
            return false;
        } else if (password.length() < 8 || password.length() > 20) {
            ToastUtils.show("密码需为8-20位数字、字母");
            return false;
        } else
            return true;
    }

    /**
     * 发送验证码信息校验
     */
    private boolean sendVerificationCodeVerification(String username) {
        // Only the phone number format is checked before the image dialog is requested.
        if (!RegexUtils.isMobileSimple(username)) {
            ToastUtils.show("请输入正确的手机号");
            return false;
        } else
            return true;
    }

    /**
     * 登录接口
     */
    private void networkLogin(String username, String password) {
        // The second argument is the password in password mode and the SMS code in SMS mode;
        // enterName is always sent empty.
        ETRQCommonUser rq_login = new ETRQCommonUser();
        rq_login.username = username;
        rq_login.enterName = "";
        if (currentLoginMode == LOGIN_MODE_PASSWORD) {
            // The password is sent as lowercase MD5 hex rather than as typed, and each mode sends
            // its own loginType constant.
            rq_login.password = EncryptUtils.encryptMD5ToString(password).toLowerCase();
            rq_login.loginType = 100008;
        } else {
            rq_login.loginType = 100007;
            rq_login.code = password;
        }
        // Passes the activity's loading dialog to Api.request, unlike the other two requests,
        // which pass null.
        Api.request(ApiService.getApiUcenter().login(HttpRequestUtils.body(rq_login)), this, getLoadingDialog(), new OnNetWorkResponse<ETRPLogin>() {
            @Override
            public void onSuccess(ETRPLogin response) {
                // The account number stored here is the one the user typed, not a value from the
                // response.
                SPManager.setLoginStatus(true);
                SPManager.setCurrentLoginAccountNumber(username);
                SPManager.setCurrentLoginUserId(response.id);
                //保存导购家注册的第多少天
                SPManager.setUserRegisterDgjDayNum(response.dayNum);

                //本地数据库中User表是否存在此用户
                User user = UserManager.getInstance().queryUser(response.id);
                // userId is the local database row id, not the server id; it comes from the
                // existing row or from insertUser's return, and it becomes each Organization's
                // uid.
                long userId;
                // An existing row is updated in place so its local id stays the same; otherwise a
                // new row is inserted.
                if (user != null) {
                    user.setUserId(response.id);
                    user.setUserName(response.fullName);
                    user.setUserToken(response.token);
                    user.setPortraitId(response.portraitId);
                    user.setTelNum(response.telNum);
                    userId = user.getId();
                    UserManager.getInstance().updateUser(user);
                } else {
                    User newUser = new User();
                    newUser.setUserId(response.id);
                    newUser.setUserName(response.fullName);
                    newUser.setUserToken(response.token);
                    newUser.setPortraitId(response.portraitId);
                    newUser.setTelNum(response.telNum);
                    userId = UserManager.getInstance().insertUser(newUser);
                }
                //组织信息
                for (ETRPLogin.OrganizationBean bean : response.organization) {
                    // Organizations are inserted on every login, and start clears them when this
                    // screen opens, so each session starts from an empty set.
                    Organization organization = new Organization();
                    organization.setOrganizationId(bean.id);
                    organization.setIsMainOrg(bean.isMainOrg);
                    organization.setEnterpriseName(bean.enterpriseName);
                    organization.setEnterpriseType(bean.enterpriseType);
                    organization.setUid(userId);
                    UserManager.getInstance().insertOrganization(organization);
                }
                // The main screen opens only after all local writes are done, and finish removes
                // the login screen from the back stack.
                StartManager.actionStartMain();
                finish();
            }

            @Override
            public void onFail(int code, String notice) {
                // Failures only show the server notice, and the user stays on this screen with the
                // input intact.
                ToastUtils.show(notice);
            }

            @Override
            public void onError(Throwable e, int code, String notice) {
                ToastUtils.show(notice);
            }
        });
    }

    /**
     * 发送验证码接口
     */
    private void networkSendVerificationCode(String telNum) {
        // Sends only the phone number and a fixed type to the shared API, with no loading dialog.
        ETRQCommonUser rq_common = new ETRQCommonUser();
        rq_common.telNum = telNum;
        rq_common.type = 6;
        Api.request(ApiService.getApiGongYong().sendVerificationCode(HttpRequestUtils.body(rq_common)), this, null, new OnNetWorkResponse<Object>() {
            @Override
            public void onSuccess(Object response) {
                ToastUtils.show("验证码已发送");
            }

            @Override
            public void onFail(int code, String notice) {
                ToastUtils.show(notice);
            }

            @Override
            public void onError(Throwable e, int code, String notice) {
                ToastUtils.show(notice);
            }
        });
    }

    private void networkGetVifiImg(String username) {
        // The response strings are handed to VifiDialog; only status 1 from the dialog goes on to
        // send the code, and every other status does nothing.
        Api.request(ApiService.getApiGongYong().getVifiImg(), this, null, new OnNetWorkResponse<List<String>>() {
            @Override
            public void onSuccess(List<String> response) {
                VifiDialog vifiDialog = new VifiDialog(response);
                vifiDialog.setOnHintClickListener(new VifiDialog.OnHintClickListener() {
                    @Override
                    public void onVifiStatusChange(DialogFragment myDialog, int status) {
                        if (status == 1) {
                            sendVerificationCodeLogic(username);
                        }
                    }
                }).show(getSupportFragmentManager(), "图验证");
            }

            @Override
            public void onFail(int code, String notice) {
                ToastUtils.show(notice);
            }

            @Override
            public void onError(Throwable e, int code, String notice) {
                ToastUtils.show(notice);
            }
        });
    }
}
