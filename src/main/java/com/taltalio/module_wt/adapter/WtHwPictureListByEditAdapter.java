/*
 * Backs an editable picture grid: up to nine ETResources pictures, each with a delete button,
 * followed by one add tile. getItemCount and getItemViewType together decide the rows, with view
 * type 1 for a picture and 2 for the add tile. onCreateViewHolder wires each holder's clicks to
 * the OnClickPictureListener set from outside. Bound pictures are loaded by URL from the data
 * list, which the adapter keeps as the caller's own list reference.
 */
package com.taltalio.module_wt.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.taltalio.commonsdk.cusView.RoundedImageView;
import com.taltalio.commonsdk.entity.ETResources;
import com.taltalio.commonsdk.image.ImageManager;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.util.DGJUrlUtils;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.module_wt.R;

import java.util.List;

public class WtHwPictureListByEditAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Receives add, open and delete clicks; while it is null, every click is ignored.
     */
    private OnClickPictureListener onClickPictureListener;

    public OnClickPictureListener getOnClickPictureListener() {
        return onClickPictureListener;
    }

    public void setOnClickPictureListener(OnClickPictureListener onClickPictureListener) {
        this.onClickPictureListener = onClickPictureListener;
    }


    private Context mContext;
    /**
     * Held by reference, not copied; getDatas hands out this same list.
     */
    private List<ETResources> datas;

    public WtHwPictureListByEditAdapter(Context context, List<ETResources> data) {
        mContext = context;

        datas = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Log.d("NewHomeworkPictureListAdapter", "onCreateViewHolder: " + viewType);
        RecyclerView.ViewHolder holder = null;
        if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wt_hw_picture_by_edit, parent, false);
            holder = new ViewHolder(view);

            final ViewHolder finalHolder = (ViewHolder) holder;

            // The position is read at click time with getAdapterPosition, so a holder that was
            // reused or moved by a delete reports where it is now.
            finalHolder.ivPicture.setOnClickListener(new OnPreventQuickClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    if (getOnClickPictureListener() != null) {
                        getOnClickPictureListener().onActionClick(finalHolder.getAdapterPosition());
                    }

                }
            });
            finalHolder.ivDelete.setOnClickListener(new OnPreventQuickClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    if (getOnClickPictureListener() != null) {
                        getOnClickPictureListener().onActionDelete(finalHolder.getAdapterPosition());
                    }
                }
            });
        } else if (viewType == 2) {
            // The add tile binds no data; its only action is onActionAdd.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wt_hw_picture_by_edit_add, parent, false);
            holder = new ViewHolderDelete(view);
            final ViewHolderDelete finalHolder = (ViewHolderDelete) holder;
            finalHolder.ivPicture.setOnClickListener(new OnPreventQuickClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    if (getOnClickPictureListener() != null) {
                        getOnClickPictureListener().onActionAdd();
                    }
                }
            });
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder.getItemViewType() == 1) {
            ViewHolder holder1 = (ViewHolder) holder;
            ETResources etResources = datas.get(position);

            //判断是否是转码之后的图片
            String fileId = EmptyUtils.isNullOrEmpty(etResources.ossTranscodeAfterFileId) ? etResources.fileId : etResources.ossTranscodeAfterFileId;
            // The id used is the transcoded one when it is set, and the original fileId when it is
            // null or empty.
            String parseImageUrl = DGJUrlUtils.parseImageUrl(fileId);
            // A GIF resource whose parsed URL has no ".gif" anywhere gets ".gif" appended; a URL
            // already containing it is left unchanged.
            if (etResources.suffix != null && etResources.suffix.equals("gif") && parseImageUrl.lastIndexOf(".gif") == -1) {
                parseImageUrl = parseImageUrl + ".gif";
            }
            ImageManager.getInstance().displayImageDGJ(mContext, parseImageUrl, holder1.ivPicture);
        }
    }

    @Override
    public int getItemCount() {
        // One row more than the list, capped at ten: 3 pictures give 4 rows, and 9 or more give
        // 10.
        return datas.size() < 9 ? (datas.size() + 1) : 10;
    }

    @Override
    public int getItemViewType(int position) {
        //最后的除外
        if (position < 9 && position < datas.size()) {
            return 1;
        }
        return 2;
    }

    /**
     * Holder for the add tile; it holds only the image that takes the add click.
     */
    static class ViewHolderDelete extends RecyclerView.ViewHolder {
        RoundedImageView ivPicture;

        public ViewHolderDelete(View view) {
            super(view);
            this.ivPicture = (RoundedImageView) view.findViewById(R.id.iv_picture);
        }
    }

    /**
     * Holder for a picture row: the image that opens it and the button that deletes it.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        RoundedImageView ivPicture;
        ImageView ivDelete;

        public ViewHolder(View view) {
            super(view);
            this.ivPicture = (RoundedImageView) view.findViewById(R.id.iv_picture);
            this.ivDelete = view.findViewById(R.id.iv_delete);

        }
    }

    public List<ETResources> getDatas() {
        return datas;
    }

    /**
     * Callbacks for the three tile actions; the positions passed are adapter positions of picture
     * rows.
     */
    public interface OnClickPictureListener {
        void onActionAdd();

        void onActionClick(int position);

        void onActionDelete(int position);
    }

}
