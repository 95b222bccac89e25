/*
 * Calls that report a refresh or load-more as finished and turn either action on or off.
 */
package com.taltalio.module_main.listener;

public interface OnHomeRefreshLoadMoreCallback {
    void refreshFinish();

    void loadMoreFinish(boolean success);

    void setEnableLoadMore(boolean enable);

    void setEnableRefresh(boolean enable);
}
