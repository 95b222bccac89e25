/*
 * First step of password recovery: the user enters a phone number, requests an SMS code, and types
 * it in, and the server checks the code before the reset screen opens. Requesting a code first
 * validates the number and fetches images for an image-check dialog. Only when that dialog reports
 * status 1 does it start a countdown on the code button and send the code request. countDownTime
 * and the single verificationCodeObserver are shared between the countdown start and its
 * callbacks, and both Rx streams end at ON_DESTROY through AutoDispose.
 */
package com.taltalio.module_login;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.Lifecycle;

import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import butterknife.BindView;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.jakewharton.rxbinding4.widget.RxTextView;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQCommonUser;
import com.taltalio.commonsdk.base.BaseActivity;
import com.taltalio.commonsdk.cusView.HorizontalScrollNoTouchView;
import com.taltalio.commonsdk.cusView.editText.ClearEditText;
import com.taltalio.commonsdk.dialog.VifiDialog;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.manager.ButtonStyleManager;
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

import java.util.List;
import java.util.concurrent.TimeUnit;

public class ForgetPasswordVerificationActivity extends BaseActivity {
    @BindView(R2.id.iv_title_back_button)
    ImageView ivTitleBackButton;
    @BindView(R2.id.iv_title)
    TextView ivTitle;
    @BindView(R2.id.iv_title_more_button)
    TextView ivTitleMoreButton;
    @BindView(R2.id.iv_title_container)
    RelativeLayout ivTitleContainer;
    @BindView(R2.id.iv_hint_txt)
    TextView ivHintTxt;
    @BindView(R2.id.iv_username)
    ClearEditText ivUsername;
    @BindView(R2.id.iv_username_split_line)
    View ivUsernameSplitLine;
    @BindView(R2.id.iv_verification_code)
    ClearEditText ivVerificationCode;
    @BindView(R2.id.iv_verification_code_button)
    TextView ivVerificationCodeButton;
    @BindView(R2.id.iv_verification_code_container)
    LinearLayout ivVerificationCodeContainer;
    @BindView(R2.id.iv_scroll)
    HorizontalScrollNoTouchView ivScroll;
    @BindView(R2.id.iv_password_split_line)
    View ivPasswordSplitLine;
    @BindView(R2.id.iv_next_button)
    TextView ivNextButton;
    /**
     * Countdown length in seconds. It sets both how many ticks intervalRange emits and the number
     * shown, so the display always ends at 0.
     */
    private long countDownTime = 60;
    /**
     * One observer reused by every countdown; it is assigned in onListener, so
     * verificationCodeStartCountDown needs onListener to have run first.
     */
    private Observer<Long> verificationCodeObserver;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_password_verification;
    }

    @Override
    protected void onListener() {
        verificationCodeObserver = new Observer<Long>() {
            @Override
            public void onSubscribe(Disposable d) {
            }
            @Override
            public void onNext(Long currentTime) {
                // currentTime counts up from 0, so with countDownTime 60 the text starts at 60 and
                // shows 0 on the last tick.
                String hint = (countDownTime - currentTime) + "秒后重新发送";
                setCountDownViewTxt(hint);
            }

            @Override
            public void onError(Throwable e) {
                // An error restores the button exactly as completion does, so the button cannot
                // stay unclickable after a failed stream.
                onCountDownComplete();
            }

            @Override
            public void onComplete() {
                onCountDownComplete();
            }
        };
        PreventQuickClickUtils.setOnPreventQuickClickListener(this, ivTitleBackButton, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ivNextButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // A local check of the number and code runs first; the server check only runs when
                // both pass.
                String userName = getUserName();
                String verificationCode = getVerificationCode();
                if (nextVerification(userName,verificationCode)){
                    networkVerificationCodeVerification(userName,verificationCode);
                }
            }
        });
        // Same enabling rule as the reset screen: the next button's style follows both fields
        // being non-empty, recomputed on each edit.
        Observable.combineLatest(RxTextView.textChanges(ivUsername), RxTextView.textChanges(ivVerificationCode),
                new BiFunction<CharSequence, CharSequence, Boolean>() {
                    @Override
                    public Boolean apply(CharSequence s, CharSequence s2) throws Throwable {
                        boolean enable;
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
                        ButtonStyleManager.updateButtonStyle(ivNextButton,isEnable);
                    }
                });
        // Order: local number check, then image check through networkGetVifiImg. Only a successful
        // dialog result starts the countdown and sends the code.
        ivVerificationCodeButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                String userName = getUserName();
                boolean valid = sendVerificationCodeVerification(userName);
                if (valid){
                    networkGetVifiImg(userName);
                }
            }
        });
    }

    /**
     * The number is checked first, so an invalid number is reported even when the code is also
     * empty. An empty string fails the library's simple mobile check, so an empty number lands in
     * the first branch.
     */
    private boolean nextVerification(String userName,String verificationCode){
        boolean bool = true;
        if (!RegexUtils.isMobileSimple(userName)){
            ToastUtils.show("请输入正确的手机号");
            bool = false;
        }else if (EmptyUtils.isNullOrEmpty(verificationCode)){
            ToastUtils.show("请输入验证码");
            bool = false;
        }
        return bool;
    }

    @Override
    protected void onInit() {
        // Both steps only adjust views, so they rely on the bound fields already being set.
        setupTitle();
        setupVerificationCode();
    }

    private void setupTitle() {
        ImmersionBar.with(this).statusBarDarkFont(true).navigationBarDarkIcon(true).navigationBarColor(R.color.colorWhite).transparentStatusBar().titleBar(ivTitleContainer).init();
    }
    private void setupVerificationCode(){
        // Stretches the code container to the screen width minus 30dp on each side. For example, a
        // 1080px screen with dp_30 resolving to 90px gives 1080 - 180 = 900px.
        int ivScrollWidth = ScreenUtils.getAppScreenWidth();
        int margin = (int)getResources().getDimension(R.dimen.dp_30);
        int allItemWidth = ivScrollWidth - margin*2;
        resetViewWidth(ivVerificationCodeContainer,allItemWidth);
    }
    private void resetViewWidth(View view,int width){
        // The cast requires the view's layout params to be LinearLayout ones, so moving it under
        // another parent type would throw ClassCastException.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)view.getLayoutParams();
        lp.width = width;
        view.setLayoutParams(lp);
    }
    private String getUserName(){
        return EditTextUtils.getEditTextContent(ivUsername);
    }
    private String getVerificationCode(){
        return EditTextUtils.getEditTextContent(ivVerificationCode);
    }

    /**
     * Ends one countdown: the button becomes clickable again and its label is restored.
     */
    private void onCountDownComplete(){
        ivVerificationCodeButton.setClickable(true);
        setCountDownViewTxt("获取验证码");
    }
    private void setCountDownViewTxt(String text){
        ivVerificationCodeButton.setText(text);
    }
    private void sendVerificationCodeLogic(String phoneNumber){
        // The countdown starts before the request and whatever its outcome, so the button stays
        // locked for the full countdown even if sending fails.
        verificationCodeStartCountDown();
        networkSendVerificationCode(phoneNumber);
    }
    private void verificationCodeStartCountDown(){
        // Non-clickable while counting so no second request can start; onCountDownComplete
        // reverses this.
        ivVerificationCodeButton.setClickable(false);
        // With countDownTime 60 this is intervalRange(0, 61, 0, 1, SECONDS): it emits 0 to 60, the
        // first value at once and then one per second, and then completes. Ticks arrive off the
        // main thread by default, hence the observeOn before the button text is set.
        Observable.intervalRange(0, countDownTime + 1, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(verificationCodeObserver);
    }
    private boolean sendVerificationCodeVerification(String phoneNumber){
        boolean bool = true;
        if (!RegexUtils.isMobileSimple(phoneNumber)){
            ToastUtils.show("请输入正确的手机号");

            bool = false;
        }
        return bool;
    }
    private void networkSendVerificationCode(String phoneNumber){
        ETRQCommonUser etrqCommonUser = new ETRQCommonUser();
        etrqCommonUser.telNum = phoneNumber;
        // networkVerificationCodeVerification sends the same type value, so the send and the check
        // use a matching type.
        etrqCommonUser.type = 7;
        Api.request(ApiService.getApiGongYong().sendVerificationCode(HttpRequestUtils.body(etrqCommonUser)), this, null, new OnNetWorkResponse<Object>() {
            @Override
            public void onSuccess(Object data) {
                ToastUtils.show("验证码已发送");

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
    private void networkVerificationCodeVerification(String userName,String validNum){
        ETRQCommonUser etrqCommonUser = new ETRQCommonUser();
        // The phone number entered here is sent under telNum, while the reset screen later sends
        // the same value under mobile.
        etrqCommonUser.telNum = userName;
        etrqCommonUser.validNum = validNum;
        etrqCommonUser.type = 7;
        Api.request(ApiService.getApiGongYong().verificationCodeVerification(HttpRequestUtils.body(etrqCommonUser)), this, getLoadingDialog(), new OnNetWorkResponse<Object>() {
            @Override
            public void onSuccess(Object data) {
                // userName is the value read when next was clicked, not the field's current
                // content, and actionStart also finishes this screen.
                ForgetPasswordResetActivity.actionStart(ForgetPasswordVerificationActivity.this,userName);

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
    private void networkGetVifiImg(String username){
        Api.request(ApiService.getApiGongYong().getVifiImg(), this, null, new OnNetWorkResponse<List<String>>() {
            @Override
            public void onSuccess(List<String> data) {
                // Whatever list the server returns is passed straight to the dialog, with no check
                // for empty.
                new VifiDialog(data)
                        .setOnHintClickListener(new VifiDialog.OnHintClickListener() {
                    @Override
                    public void onVifiStatusChange(DialogFragment dialogFragment, int status) {
                        // Only status 1 leads to sending the code and starting the countdown; any
                        // other status sends nothing and leaves the button clickable.
                        if (status==1){
                            sendVerificationCodeLogic(username);
                        }

                    }
                }).show(getSupportFragmentManager(),"图验证");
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
    protected void start() {

    }
}
