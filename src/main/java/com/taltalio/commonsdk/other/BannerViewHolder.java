/*
 * Binds one ETBanner to the item_banner layout: loads its picture into the ImageView and forwards
 * throttled clicks, with the item position, to an optional listener.
 */
package com.taltalio.commonsdk.other;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.taltalio.commonsdk.R;
import com.taltalio.commonsdk.entity.ETBanner;
import com.taltalio.commonsdk.image.ImageManager;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.util.ImageUrlUtils;
import com.zhpan.bannerview.holder.ViewHolder;

public class BannerViewHolder implements ViewHolder<ETBanner> {
    private Context mContext;

    public BannerViewHolder(Context context) {
        mContext = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_banner;
    }

    @Override
    public void onBind(View itemView, ETBanner data, int position, int size) {
        ImageView ivImg = itemView.findViewById(R.id.iv_img);
        // pictureId is turned into a URL by ImageUrlUtils before loading.
        ImageManager.getInstance().displayImageDGJ(mContext, ImageUrlUtils.parseImageUrl(data.pictureId), ivImg);
        ivImg.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The listener is read at click time, so one set after binding still receives
                // clicks.
                if (mOnSubViewClickListener != null) {
                    mOnSubViewClickListener.onViewClick(ivImg, position);
                }
            }
        });
    }

    private OnSubViewClickListener mOnSubViewClickListener;

    public void setOnSubViewClickListener(OnSubViewClickListener onSubViewClickListener) {
        mOnSubViewClickListener = onSubViewClickListener;
    }

    /**
     * Receives the clicked ImageView and the banner position given to onBind.
     */
    public interface OnSubViewClickListener {
        void onViewClick(View view, int position);
    }
}
