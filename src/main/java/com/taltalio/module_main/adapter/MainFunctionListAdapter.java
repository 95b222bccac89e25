/*
 * Binds function entries to item_function rows: the button image URL is resolved through
 * ImageUrlUtils and loaded into the rounded icon, and the name goes through the null-or-empty
 * helper before being shown as text.
 */
package com.taltalio.module_main.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.cusView.RoundedImageView;
import com.taltalio.commonsdk.entity.ETFunction;
import com.taltalio.commonsdk.image.ImageManager;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.ImageUrlUtils;
import com.taltalio.module_main.R;

public class MainFunctionListAdapter extends BaseQuickAdapter<ETFunction, BaseViewHolder> {
    public MainFunctionListAdapter() {
        super(R.layout.item_function);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ETFunction eTFunction) {
        RoundedImageView holderView = baseViewHolder.getView(R.id.iv_function_icon);
        // The stored buttonImg is turned into a loadable URL before ImageManager loads it into the
        // recycled icon view.
        ImageManager.getInstance().displayImageDGJ(getContext(), ImageUrlUtils.parseImageUrl(eTFunction.buttonImg), holderView);
        baseViewHolder.setText(R.id.iv_function_name, EmptyUtils.ifNullOrEmpty(eTFunction.buttonName));

    }
}
