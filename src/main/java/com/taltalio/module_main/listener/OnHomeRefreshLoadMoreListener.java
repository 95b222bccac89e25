/*
 * Two requests, refresh and load more, with no arguments and no result.
 */
package com.taltalio.module_main.listener;

public interface OnHomeRefreshLoadMoreListener {
    void refresh();

    void loadMore();
}
