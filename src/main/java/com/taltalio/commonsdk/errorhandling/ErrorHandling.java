/*
 * Swaps a container's content for an error layout and back again. Each instance inflates its own
 * error views, first from the global table in ErrorHandlingLayoutManager at construction and then
 * from register or registerCover. Call setContainerView first. loadFail(data, type) saves the
 * container's children in contentList, shows the matching error view and notifies the callback.
 * loadSuccess notifies the callback and puts the saved children back. oldErrorHandlingView decides
 * whether a call saves, swaps or restores.
 */
package com.taltalio.commonsdk.errorhandling;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.Utils;
import com.taltalio.commonsdk.entity.ETErrorHandlingLayout;
import com.taltalio.commonsdk.entity.ETErrorHandlingView;

import java.util.ArrayList;
import java.util.List;

public class ErrorHandling<T> {
    public static final String         TAG                   = "ErrorHandlingManage";
    /**
     * Original children of the container, held while an error layout replaces them; empty while
     * the real content shows.
     */
    private             List<View>     contentList           = new ArrayList<>();
    private             Context        mContext;
    private             LayoutInflater layoutInflater;
    private             View           errorView;
    private             ViewGroup      containerView;
    /**
     * When true, the container stays invisible from setContainerView until the first loadFail or
     * loadSuccess that gets past the guards in setErrorLayoutVisibility.
     */
    private             boolean        enableContainerViewVis = false;
    private             List<ETErrorHandlingView>   errorHandlingViews;
    private OnErrorHandlingCallback<T>   onErrorHandlingCallback;
    /**
     * Error entry currently attached to the container, or null when the saved content is shown.
     */
    private             ETErrorHandlingView oldErrorHandlingView   = null;

    public ErrorHandling() {
        onInit(Utils.getApp().getApplicationContext());
    }

    private void onInit(Context context) {
        mContext = context;
        layoutInflater = LayoutInflater.from(mContext);
        errorHandlingViews = new ArrayList<>();
        // The table is read once here, so layouts added to the manager after construction are not
        // seen by this instance.
        List<ETErrorHandlingLayout> layoutList = ErrorHandlingLayoutManager.getInstance()
                                                                            .getErrorHandlingLayouts();
        for (ETErrorHandlingLayout item : layoutList) {
            errorHandlingViews.add(new ETErrorHandlingView(item.layoutType, getViewForLayoutId(item.layoutId)));
        }
    }

    private View getViewForLayoutId(int layoutId) {
        // Inflated without a parent; its size is set when loadFailLayout adds it with MATCH_PARENT
        // in both directions.
        return layoutInflater.inflate(layoutId, null);
    }

    /**
     * 登记页面失败布局
     *
     * @param layoutType
     * @param layoutId
     */
    public void register(int layoutType, int layoutId) {
        // The first registration of a type wins; a duplicate type is logged and its layout is not
        // inflated.
        for (ETErrorHandlingView item : errorHandlingViews) {
            if (item.layoutType == layoutType) {
                Log.d(TAG, "ErrorHandlingManage register："+"---"+layoutType+"---"+"is already exists");
                return;
            }
        }
        errorHandlingViews.add(new ETErrorHandlingView(layoutType, getViewForLayoutId(layoutId)));
    }

    /**
     * 登记页面失败布局，如果存在则覆盖
     *
     * @param layoutType
     * @param layoutId
     */
    public void registerCover(int layoutType, int layoutId) {
        ETErrorHandlingView errorHandlingView = null;

        // Keeps the last entry with this type; only that one is removed, and the replacement goes
        // to the end of the list.
        for (ETErrorHandlingView item : errorHandlingViews) {
            if (item.layoutType == layoutType) {
                Log.d(TAG,TAG + " register："+"---"+layoutType+"---"+"is already exists");
                errorHandlingView = item;
            }
        }
        if (errorHandlingView != null) {
            errorHandlingViews.remove(errorHandlingView);
        }

        errorHandlingViews.add(new ETErrorHandlingView(layoutType, getViewForLayoutId(layoutId)));
    }

    /**
     * 登记页面失败布局，如果存在则覆盖
     *
     * @param layoutType
     * @param errorView
     */
    public void registerCover(int layoutType, View errorView) {
        ETErrorHandlingView errorHandlingView = null;

        for (ETErrorHandlingView item : errorHandlingViews) {
            if (item.layoutType == layoutType) {
                Log.d(TAG,TAG + " register："+"---"+layoutType+"---"+"is already exists");
                errorHandlingView = item;
            }
        }
        if (errorHandlingView != null) {
            errorHandlingViews.remove(errorHandlingView);
        }

        // The view is stored as given and later attached to the container, so it must have no
        // other parent by then.
        errorHandlingViews.add(new ETErrorHandlingView(layoutType, errorView));
    }

    /**
     * 如何对加载失败界面进行支持
     *
     * @param containerView
     */
    public void setContainerView(ViewGroup containerView, OnErrorHandlingCallback<T> paramOnErrorHandlingCallback) {
        setContainerView(containerView, false, paramOnErrorHandlingCallback);
    }

    /**
     * @param containerView
     * @param enableContainerViewVis 是否开启容器的显示与隐藏，开启后先将容器设为invisible
     */
    public void setContainerView(ViewGroup containerView, boolean enableContainerViewVis,
            OnErrorHandlingCallback<T> paramOnErrorHandlingCallback) {
        this.containerView = containerView;
        this.onErrorHandlingCallback = paramOnErrorHandlingCallback;
        this.enableContainerViewVis = enableContainerViewVis;
        if (enableContainerViewVis) {
            containerView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Only the first entry with a matching type is used; with no match, no callback fires and the
     * layout does not change. Both onFail overloads are called, the view-and-type one first.
     */
    public void loadFail(T data, int layoutType) {
        for (ETErrorHandlingView item : errorHandlingViews) {
            if (item.layoutType != layoutType) {
                continue;
            }
            if (this.onErrorHandlingCallback != null) {
                this.onErrorHandlingCallback.onFail(item.errorView,item.layoutType, data);
                this.onErrorHandlingCallback.onFail(item, data);
            }
            setErrorLayoutVisibility(containerView, true, item);
            break;
        }
    }

    /**
     * onSuccess fires even when no error layout is showing; the container changes only if one is.
     */
    public void loadSuccess() {
        if (this.onErrorHandlingCallback != null) {
            this.onErrorHandlingCallback.onSuccess();
        }
        setErrorLayoutVisibility(containerView, false, null);
    }

    private void setErrorLayoutVisibility(ViewGroup modeContainerView, boolean isError,
            ETErrorHandlingView errorHandlingView) {
        // Without a container nothing changes on screen, though loadFail and loadSuccess have
        // already run the callbacks.
        if (modeContainerView == null) {
            return;
        }
        if (isError && errorHandlingView == null) {
            return;
        }
        // An entry whose view is null is ignored, so the container is not made visible either.
        if (errorHandlingView != null && errorHandlingView.errorView == null) {
            return;
        }
        if (this.enableContainerViewVis) {
            modeContainerView.setVisibility(View.VISIBLE);
        }

        // 失败布局
        if (isError) {
            // 已是失败布局时，仅在类型不同时切换
            if (oldErrorHandlingView != null) {
                // 防止连续两次加载失败布局
                if (oldErrorHandlingView != null && oldErrorHandlingView.layoutType != errorHandlingView.layoutType) {
                    // The same type again keeps the current error view. contentList is not
                    // refilled, so it still holds the original content.
                    loadFailLayout(modeContainerView, errorHandlingView);
                }
            } else {
                // 目前是正确布局时，将正确布局中的view存入容器
                for (int i = 0; i < modeContainerView.getChildCount(); i++) {
                    contentList.add(modeContainerView.getChildAt(i));
                }

                loadFailLayout(modeContainerView, errorHandlingView);
            }
        } else {
            // 正确布局
            if (oldErrorHandlingView != null) {
                loadCorrectLayout(modeContainerView);
            }
        }
    }

    /**
     * 加载失败布局
     *
     * @param modeContainerView
     */
    private void loadFailLayout(ViewGroup modeContainerView, ETErrorHandlingView errorHandlingView) {
        modeContainerView.removeAllViews();
        modeContainerView.addView(errorHandlingView.errorView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        oldErrorHandlingView = errorHandlingView;
    }

    /**
     * 加载正确布局
     *
     * @param modeContainerView
     */
    private void loadCorrectLayout(ViewGroup modeContainerView) {
        modeContainerView.removeAllViews();
        for (int i = 0; i < contentList.size(); i++) {
            // Children are re-added in the order they were saved, matching their original order.
            modeContainerView.addView(contentList.get(i));
        }
        // 清空保存的view
        contentList.clear();
        oldErrorHandlingView = null;
    }
}
