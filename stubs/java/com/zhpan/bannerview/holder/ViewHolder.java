// Stand-in for zhpan BannerViewPager v2 (not served by any registry here): only the members this app calls.
package com.zhpan.bannerview.holder;

import android.view.View;

public interface ViewHolder<T> {
    int getLayoutId();

    void onBind(View itemView, T data, int position, int size);
}
