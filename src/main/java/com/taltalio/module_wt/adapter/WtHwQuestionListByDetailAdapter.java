/*
 * Binds each homework question for read-only display: name, score with a fixed suffix,
 * description, a three-column picture grid and a vertical annex list. Every bind builds a new
 * child adapter for each nested RecyclerView from the item's own lists, while item decorations are
 * added only once per recycled view. Clicks inside the nested lists go to the two optional
 * listeners held by this adapter as a pair of question position and child index, with the question
 * position read when the click happens.
 */
package com.taltalio.module_wt.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.cusView.rvItemDecoration.DividerSpacingItemDecoration;
import com.taltalio.commonsdk.cusView.rvItemDecoration.GridSpacingItemDecoration;
import com.taltalio.commonsdk.entity.ETWtQuestion;
import com.taltalio.commonsdk.listener.OnPreventQuickItemChildClickListener;
import com.taltalio.commonsdk.listener.OnPreventQuickItemClickListener;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.module_wt.R;
import com.taltalio.module_wt.listener.OnHomeworkAnnexListener;

public class WtHwQuestionListByDetailAdapter extends BaseQuickAdapter<ETWtQuestion, BaseViewHolder> {

    public OnClickPictureListener getOnClickPictureListener() {
        return onClickPictureListener;
    }

    public void setOnClickPictureListener(OnClickPictureListener onClickPictureListener) {
        this.onClickPictureListener = onClickPictureListener;
    }

    /**
     * Optional; when it is null, picture clicks are ignored.
     */
    private OnClickPictureListener onClickPictureListener;
    
    public WtHwQuestionListByDetailAdapter(int layoutResId) {
        super(layoutResId);
    }
    
    @Override
    protected void convert(BaseViewHolder holder, ETWtQuestion item) {
        holder.setText(R.id.iv_question_name, EmptyUtils.ifNullOrEmpty(item.questionName));
        holder.setText(R.id.iv_question_fenshu, item.questionScore + "分");
        holder.setText(R.id.iv_question_miaoshu, EmptyUtils.ifNullOrEmpty(item.questionDesc));
        
        // A fresh picture adapter is made on every bind with false as its third argument, so the
        // grid shows this item's questionPictureList and not the list of whatever row the view was
        // recycled from.
        WtHwPictureListAdapter pictureListAdapter = new WtHwPictureListAdapter(R.layout.item_wt_hw_picture,
                item.questionPictureList,false);
        RecyclerView picturesRecyclerView = holder.getView(R.id.iv_question_pictures);
        picturesRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        GridSpacingItemDecoration pictureGridSpacingItemDecoration = new GridSpacingItemDecoration(3,
                (int) getContext().getResources()
                        .getDimension(R.dimen.dp_15),
                (int) getContext().getResources()
                        .getDimension(R.dimen.dp_15), false);
        // A recycled row keeps its RecyclerView and its decorations, so adding one on every bind
        // would stack another spacing decoration each time and widen the gaps.
        if (picturesRecyclerView.getItemDecorationCount() == 0) {
            picturesRecyclerView.addItemDecoration(pictureGridSpacingItemDecoration);
        }

        pictureListAdapter.setOnItemClickListener(new OnPreventQuickItemClickListener() {
            @Override
            public void onNoDoubleItemClick(@NonNull BaseQuickAdapter baseQuickAdapter, @NonNull View view, int i) {
                if (getOnClickPictureListener() != null) {
                    // holder.getAdapterPosition() is read at click time, so it follows moves and
                    // removals made since binding; it is RecyclerView.NO_POSITION (-1) if the row
                    // is no longer bound.
                    getOnClickPictureListener().onClickPicture(holder.getAdapterPosition(), i);
                }
            }
        });
        picturesRecyclerView.setAdapter(pictureListAdapter);
        
        WtHwAnnexListAdapter annexListAdapter = new WtHwAnnexListAdapter(R.layout.item_wt_hw_annex,
                item.questionAnnexList);
        // Only the view-annex button is registered, so only taps on it reach the child-click
        // listener below; taps elsewhere on an annex row are not forwarded.
        annexListAdapter.addChildClickViewIds(R.id.iv_annex_see);
        annexListAdapter.setOnItemChildClickListener(new OnPreventQuickItemChildClickListener() {
            @Override
            public void onNoDoubleItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                if (getOnHomeworkAnnexListener() != null) {
                    getOnHomeworkAnnexListener().onClick(holder.getAdapterPosition(), position);
                }
            }
        });

        RecyclerView annexRecyclerView = holder.getView(R.id.iv_question_annexs);

        annexRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        DividerSpacingItemDecoration dividerGridSpacingItemDecoration =
                new DividerSpacingItemDecoration((int) ResUtils.parseDimen(R.dimen.dp_15), 1,
                        (int) ResUtils.parseDimen(R.dimen.dp_10), false);
        // Same once-only guard as the picture grid: the divider built above is attached only on
        // the first bind of this RecyclerView.
        if (annexRecyclerView.getItemDecorationCount() == 0) {
            annexRecyclerView.addItemDecoration(dividerGridSpacingItemDecoration);
        }

        annexRecyclerView.setAdapter(annexListAdapter);
    }

    private OnHomeworkAnnexListener onHomeworkAnnexListener;

    public OnHomeworkAnnexListener getOnHomeworkAnnexListener() {
        return onHomeworkAnnexListener;
    }

    public void setOnHomeworkAnnexListener(OnHomeworkAnnexListener onHomeworkAnnexListener) {
        this.onHomeworkAnnexListener = onHomeworkAnnexListener;
    }


    /**
     * Receives the question row position and the tapped picture's index within that question's
     * picture list, e.g. (2, 0) for the first picture of the third question.
     */
    public interface OnClickPictureListener {
        void onClickPicture(int qPosition, int pPosition);
    }
}
