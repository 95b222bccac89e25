// Stand-in for zhpan BannerViewPager v2 (not served by any registry here): only the members this app calls.
package com.zhpan.bannerview.holder;

public interface HolderCreator<VH extends ViewHolder> {
    VH createViewHolder();
}
