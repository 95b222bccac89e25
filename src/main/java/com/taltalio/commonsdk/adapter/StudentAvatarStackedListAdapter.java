package com.taltalio.commonsdk.adapter;

import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.R;
import com.taltalio.commonsdk.cusView.RoundedImageView;
import com.taltalio.commonsdk.image.ImageManager;
import com.taltalio.commonsdk.util.DGJUrlUtils;

import java.util.List;

/**
 @describe ："学员头像叠加" Item 的 Adapter
 */

public class StudentAvatarStackedListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private static final String TAG = "StudentAvatarStackedListAdapter";
    // Start margin declared in the item layout, read from a freshly created item view.
    private int mDefaultMarginStart;

    public StudentAvatarStackedListAdapter(List<String> data) {
        super(R.layout.item_student_avatar_stacked, data);
    }

    @Override
    protected void onItemViewHolderCreated(BaseViewHolder viewHolder, int viewType) {
        super.onItemViewHolderCreated(viewHolder, viewType);
        RelativeLayout container = viewHolder.getView(R.id.iv_avatar_container);
        mDefaultMarginStart = ((RecyclerView.LayoutParams) container.getLayoutParams()).getMarginStart();
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // Only the item at adapter position 0 has its start margin cleared, so the stack starts
        // flush with the list edge; every later item gets the margin set in the item layout.
        if (helper.getAdapterPosition() == 0) {
            RelativeLayout flContainer = helper.getView(R.id.iv_avatar_container);
            // The cast holds only while this container is the item's root view, whose params the
            // RecyclerView supplies.
            RecyclerView.LayoutParams params  = (RecyclerView.LayoutParams) flContainer.getLayoutParams();
            params.setMarginStart(0);
            flContainer.setLayoutParams(params);
        } else {
            RelativeLayout flContainer = helper.getView(R.id.iv_avatar_container);
            RecyclerView.LayoutParams params  = (RecyclerView.LayoutParams) flContainer.getLayoutParams();
            params.setMarginStart(mDefaultMarginStart);
            flContainer.setLayoutParams(params);
        }

        // Each list entry is a header image id or address, resolved through parseHeaderImageUrl
        // and shown with the default header placeholder.
        RoundedImageView ivImage = helper.getView(R.id.iv_avatar);
        ImageManager.getInstance().displayImageDefaultHeader(getContext(), DGJUrlUtils.parseHeaderImageUrl(item), ivImage);
    }

}
