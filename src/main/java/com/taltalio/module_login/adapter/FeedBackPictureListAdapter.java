/*
 * Shows each string of the list as one picture cell in a feedback form. An empty string hides the
 * clear control and shows the other photo view; a non-empty string does the reverse. For a
 * non-empty string, ImageUrlUtils.parseImageUrl turns the item into a URL, which is loaded into
 * the iv_picture view.
 */
package com.taltalio.module_login.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.image.ImageManager;
import com.taltalio.commonsdk.util.ImageUrlUtils;
import com.taltalio.module_login.R;

/**
 * <Description>反馈图片适配器
 */

public class FeedBackPictureListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Context handed to ImageManager each time a picture is loaded.
     */
    private Context context;



    public FeedBackPictureListAdapter(int layoutResId, Context context) {
        super(layoutResId);
        this.context = context;

    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView iv = helper.getView(R.id.iv_picture);
        if (TextUtils.isEmpty(item)) {
            helper.setGone(R.id.feedback_photo_iv_one_clear, true);
            helper.setGone(R.id.feedback_photo_iv_one, false);
        } else {
            helper.setGone(R.id.feedback_photo_iv_one_clear, false);
            helper.setGone(R.id.feedback_photo_iv_one, true);
            // Logs the same parsed URL that is loaded on the next line.
            Log.e("----", ImageUrlUtils.parseImageUrl(item));
            ImageManager.getInstance().displayImageDGJ(context, ImageUrlUtils.parseImageUrl(item), iv);
        }
    }
}
