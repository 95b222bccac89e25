/*
 * Runs the launch screen. It asks for camera, audio, phone and storage permissions, and only once
 * all are held does it show a skip label and count down 3 seconds. It then routes to the main
 * screen if SPManager reports a login, or to the login flow otherwise. Alongside the permission
 * step it fetches file service addresses and stores each known type through SPManager. Denials
 * loop back into the request, or through the system settings page when permanent, so the countdown
 * never starts without every permission.
 */
package com.taltalio.module_login;

import android.Manifest;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;

import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.response.ETRPFileAddress;
import com.taltalio.commonsdk.base.BaseActivity;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.manager.SPManager;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.util.EmptyUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;
import java.util.concurrent.TimeUnit;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 启动页
 */
public class SplashActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {
    private static final String TAG = "SplashActivity";


    @BindView(R2.id.iv_title_container)
    RelativeLayout ivTitleContainer;
    @BindView(R2.id.iv_count_down)
    TextView ivCountDown;

    /**
     * Seconds shown first; the countdown emits countDownTime + 1 ticks, so the label runs from
     * this value down to 0.
     */
    private long countDownTime = 3;


    /**
     * 权限请求码
     */
    private final int PR_CAMERA = 201;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void onInit() {
        // 启动页被带到前台时直接结束
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        // The early return above also skips this status bar setup and hiding the countdown label.
        ImmersionBar.with(this).transparentBar().titleBar(ivTitleContainer).init();
        // Kept invisible, and so not clickable, until every permission is held and the countdown
        // starts.
        setCountDownViewVisibility(false);
    }

    @Override
    protected void onListener() {
        ivCountDown.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                onCountDownComplete();
            }
        });
    }


    @Override
    protected void start() {
        //运行时权限请求
        permissionsRequest();
        // 获取各个地址
        networkGetFileAddress();
    }

    /**
     * 运行时权限请求
     */
    @AfterPermissionGranted(PR_CAMERA)
    private void permissionsRequest() {
        // hasPermissions is true only when all five are held; otherwise the system dialog opens,
        // and once all are granted the annotation re-invokes this method, which then takes the
        // first branch.
        String[] perms = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.CALL_PHONE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(SplashActivity.this, perms)) {
            permissionsRequestAfter();
        } else {
            EasyPermissions.requestPermissions(SplashActivity.this, "需要获取存储,电话,录音,相机权限", PR_CAMERA, perms);
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions turns the raw result into onPermissionsGranted/onPermissionsDenied calls
        // and, on a full grant, calls the annotated method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        Log.d(TAG, "onPermissionsGranted: requestCode：" + requestCode + "perms：" + perms.toString());
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        Log.d(TAG, "onPermissionsDenied: requestCode：" + requestCode + " perms：" + perms.toString());
        // A permanently denied permission cannot be asked for again, so the user is sent to the
        // app settings page; any other denial asks again at once, repeating until granted or
        // permanently refused.
        if (EasyPermissions.somePermissionPermanentlyDenied(SplashActivity.this, perms)) {
            new AppSettingsDialog.Builder(SplashActivity.this)
                    .setTitle("跳转权限设置界面")
                    .setRationale("需要获取存储,电话,录音,相机权限")
                    .setNegativeButton("取消")
                    .setPositiveButton("确定")
                    .build()
                    .show();
        } else {
            permissionsRequest();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(TAG, "onActivityResult: requestCode：" + requestCode + " resultCode：" + resultCode);
        // Returning from that settings page re-checks all permissions, starting the countdown if
        // they were granted there.
        if (requestCode == AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE) {
            Log.d(TAG, "onActivityResult: 权限设置页面");
            permissionsRequest();
        }
    }


    /**
     * 请求权限成功后的操作
     */
    private void permissionsRequestAfter() {
        setCountDownViewVisibility(true);
        // Emits 0, 1, 2, 3 one second apart starting immediately, so the label shows 跳过 3, 2, 1, 0
        // and onComplete follows the last tick at about 3 seconds. It is observed on the main
        // thread because it updates views, and AutoDispose stops it at ON_DESTROY.
        Observable.intervalRange(0, (countDownTime + 1), 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Long aLong) {
                        setCountDownViewTxt("跳过 " + (countDownTime - aLong));
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        onCountDownComplete();
                    }
                });
    }

    private void setCountDownViewVisibility(boolean isVisible) {
        ivCountDown.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
    }

    private void setCountDownViewTxt(String txt) {
        ivCountDown.setText(txt);
    }

    /**
     * 倒计时完成或点击跳转文字
     */
    private void onCountDownComplete() {
        // Whichever screen is started, the splash finishes so back does not return to it.
        if (SPManager.getLoginStatus()) {
            StartManager.actionStartMain();
        } else {
            StartManager.actionStartLoginBySplash();
        }
        finish();
    }

    private void networkGetFileAddress() {
        // No loading dialog is passed, and errors and failures are ignored, leaving stored
        // addresses unchanged. Each entry's type code selects one SPManager setter, and unmatched
        // codes are skipped.
        Api.g(ApiService.getApiGongYong().getFileAddress(), this, null, new OnNetWorkResponse<List<ETRPFileAddress>>() {
            @Override
            public void onSuccess(List<ETRPFileAddress> data) {
                for (ETRPFileAddress datum : data) {
                    if (datum.getType().equals("100001")) {
                        SPManager.setCurrentVideoAddress(EmptyUtils.ifNullOrEmpty(datum.getUrl()));
                    } else if (datum.getType().equals("100002")) {
                        SPManager.setCurrentImageAddress(EmptyUtils.ifNullOrEmpty(datum.getUrl()));
                    } else if (datum.getType().equals("100003")) {
                        SPManager.setCurrentOffice365PdfAddress(EmptyUtils.ifNullOrEmpty(datum.getUrl()));
                    } else if (datum.getType().equals("100004")) {
                        SPManager.setCurrentOffice365NormalAddress(EmptyUtils.ifNullOrEmpty(datum.getUrl()));
                    } else if (datum.getType().equals("100005")) {
                        SPManager.setCurrentHeaderImageAddress(EmptyUtils.ifNullOrEmpty(datum.getUrl()));
                    }
                }
            }

            @Override
            public void onError(Throwable e, int code, String msg) {


            }

            @Override
            public void onFail(int code, String msg) {

            }
        });
    }


}
