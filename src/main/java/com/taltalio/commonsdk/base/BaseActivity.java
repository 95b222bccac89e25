/*
 * Gives activities a fixed setup order. onCreate sets the layout from getLayoutId, injects ARouter
 * extras and binds ButterKnife views, then calls onInitBefore, onInit, onListener and start in
 * that order. It also owns two lazily built loading dialogs: one the user can cancel and one
 * created with setCancel(false). Their show and dismiss methods check isShowing, so repeated calls
 * do nothing.
 */
package com.taltalio.commonsdk.base;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.taltalio.commonsdk.dialog.LoadingDialog;

public abstract class BaseActivity extends AppCompatActivity {

    private static final String TAG = "BaseActivity";

    /**
     * 进度对话框
     */
    private LoadingDialog loadingDialog;
    /**
     * A separate instance from loadingDialog, so dismissLoading never hides this one, and the
     * reverse.
     */
    private LoadingDialog loadingNoDismissDialog;

    protected abstract int getLayoutId();

    /**
     * 在 onInit 之前调用
     */
    protected void onInitBefore() {
    }

    /**
     * 初始化
     */
    protected abstract void onInit();

    /**
     * 添加视图的监听事件 尽量不在 onInit 方法中去添加监听事件 不实用 use View by id
     */
    protected abstract void onListener();

    protected abstract void start();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content must be set before ButterKnife.bind, since binding looks views up in it.
        // Injection runs before the hooks so routed extras are ready in onInit.
        setContentView(getLayoutId());
        ARouter.getInstance().inject(this);
        ButterKnife.bind(this);
        onInitBefore();
        onInit();
        onListener();
        start();
    }

    /**
     * 显示对话框
     */
    public void showLoading() {
        // A second show while visible is ignored, so shows don't stack. A single dismissLoading
        // therefore hides the dialog however many times showLoading was called.
        if (getLoadingDialog().isShowing()) {
            return;
        }
        getLoadingDialog().show();
    }

    /**
     * 隐藏对话框
     */
    public void dismissLoading() {
        if (getLoadingDialog().isShowing()) {
            getLoadingDialog().dismiss();
        }
    }

    /**
     * 获取进度对话框
     *
     * @return Dialog
     */
    public Dialog getLoadingDialog() {
        // Built on first use with this activity as its context, then reused for the activity's
        // lifetime.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog.Builder(this)
                    .create();
        }
        return loadingDialog;
    }

    /**
     * 获取取消不了进度对话框
     *
     * @return Dialog
     */
    public Dialog getLoadingNoDismissDialog() {
        if (loadingNoDismissDialog == null) {
            loadingNoDismissDialog = new LoadingDialog.Builder(this)
                    .setCancel(false)
                    .create();
        }
        return loadingNoDismissDialog;
    }

    /**
     * 显示取消不了进度对话框
     */
    public void showLoadingNoDismiss() {
        if (getLoadingNoDismissDialog().isShowing()) {
            return;
        }

        getLoadingNoDismissDialog().show();
    }

    /**
     * 隐藏取消不了进度对话框
     */
    public void dismissLoadingNoDismiss() {
        if (getLoadingNoDismissDialog().isShowing()) {
            getLoadingNoDismissDialog().dismiss();
        }
    }

}
