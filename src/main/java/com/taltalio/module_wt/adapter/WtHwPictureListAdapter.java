/*
 * Shows picture attachments, loading each image from an address built from its fileId and suffix.
 * Each row has a delete button that is visible or gone according to a single flag set for the
 * whole adapter at construction.
 */
package com.taltalio.module_wt.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.cusView.RoundedImageView;
import com.taltalio.commonsdk.entity.ETResources;
import com.taltalio.commonsdk.image.ImageManager;
import com.taltalio.commonsdk.util.DGJUrlUtils;
import com.taltalio.module_wt.R;

import java.util.List;

/**
 * 描述:图片片列表
 */

public class WtHwPictureListAdapter extends BaseQuickAdapter<ETResources, BaseViewHolder> {

    /**
     * The two-argument constructor also passes true, so only the three-argument constructor can
     * hide the delete buttons.
     */
    private boolean enableDelete = true;

    public WtHwPictureListAdapter(int layoutResId, List<ETResources> data, boolean enableDelete) {
        super(layoutResId, data);
        this.enableDelete = enableDelete;
    }

    public WtHwPictureListAdapter(int layoutResId, List<ETResources> data) {
        this(layoutResId, data, true);
    }

    @Override
    protected void convert(BaseViewHolder helper, ETResources item) {
        ((ImageView) helper.getView(R.id.iv_delete)).setVisibility(enableDelete ? View.VISIBLE : View.GONE);
        RoundedImageView imageView = (RoundedImageView) helper.getView(R.id.iv_picture);
        ImageManager.getInstance().displayImageDGJ(getContext(), DGJUrlUtils.parseImageUrl(item.fileId, item.suffix), imageView);
    }
}
