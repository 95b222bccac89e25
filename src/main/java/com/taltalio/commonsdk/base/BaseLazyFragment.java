/*
 * Gives fragments the same setup order as BaseActivity, built on LazyFragment. In onCreateViewLazy
 * it sets the layout and binds ButterKnife against the content view, then runs onInitBefore,
 * onInit, onListener and start. It keeps one lazily built, cancellable loading dialog whose show
 * and dismiss methods check isShowing first.
 */
package com.taltalio.commonsdk.base;

import android.app.Dialog;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.shizhefei.fragment.LazyFragment;
import com.taltalio.commonsdk.dialog.LoadingDialog;

public abstract class BaseLazyFragment extends LazyFragment {

    /**
     * 进度对话框
     */
    private LoadingDialog loadingDialog;

    protected abstract int getLayoutId();

    /**
     * 在 onInit 之前调用的接口
     */
    protected void onInitBefore() {
    }

    /**
     * 初始化变量的接口
     */
    protected abstract void onInit();

    /**
     * 添加视图的监听事件的接口
     */
    protected abstract void onListener();

    /**
     * 开启任务的接口
     */
    protected abstract void start();

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(getLayoutId());
        // Binds against getContentView(), the layout just set, so the fields are filled from this
        // fragment's own views.
        ButterKnife.bind(this, getContentView());
        onInitBefore();
        onInit();
        onListener();
        start();
    }

    /**
     * 显示对话框
     */
    public void showLoading() {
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
        if (loadingDialog == null) {
            // Uses getActivity() as the context, so the dialog must first be requested while the
            // fragment is attached.
            loadingDialog = new LoadingDialog.Builder(getActivity())
                    .create();
        }
        return loadingDialog;
    }

}
