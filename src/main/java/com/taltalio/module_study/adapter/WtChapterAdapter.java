/*
 * Shows each top-level chapter as a row with its name, an add control that is visible only on the
 * last row, and a nested swipeable list of its child chapters built by WtChapterBranchAdapter.
 * Taps on the edit or delete button in a child row go to the registered OnItemChildListener. The
 * listener gets the chapter id and name of that child, looked up by index in the parent's children
 * list. It is called without a null check, so it must be set before any such button can be tapped.
 */
package com.taltalio.module_study.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.cusView.SwipeItemLayout;
import com.taltalio.commonsdk.entity.ETWTStudyChapter;
import com.taltalio.commonsdk.listener.OnPreventQuickItemChildClickListener;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.module_study.R;

public class WtChapterAdapter extends BaseQuickAdapter<ETWTStudyChapter, BaseViewHolder> {

    private Context context;

    /**
     * Layout resource id passed to every WtChapterBranchAdapter this adapter creates.
     */
    private int branchLayoutResId;

    private int allNum;

    public int getAllNum() {
        return allNum;
    }

    public void setAllNum(int allNum) {
        this.allNum = allNum;
    }

    public OnItemChildListener getOnItemChildListener() {
        return onItemChildListener;
    }

    public void setOnItemChildListener(OnItemChildListener onItemChildListener) {
        this.onItemChildListener = onItemChildListener;
    }

    private OnItemChildListener onItemChildListener;

    public WtChapterAdapter(int layoutResId, int branchLayoutResId, Context context) {
        super(layoutResId);
        this.context = context;
        this.branchLayoutResId = branchLayoutResId;

    }

    @Override
    protected void convert(BaseViewHolder holder, ETWTStudyChapter data) {
        holder.setText(R.id.iv_chapter_main_name, EmptyUtils.ifNullOrEmpty(data.getChapterName()));

        RecyclerView recyclerView = holder.getView(R.id.iv_chapter_branch_list);
        // setGone with false shows the view, so only the row whose adapter position equals
        // getItemCount() - 1 shows the add control. For example, with 3 rows only position 2 shows
        // it.
        if (holder.getAdapterPosition() == getItemCount() - 1) {
            holder.setGone(R.id.item_chapter_add, false);
        } else {
            holder.setGone(R.id.item_chapter_add, true);
        }
        setRecyclerView(recyclerView, data);
    }

    private void setRecyclerView(RecyclerView recyclerView, ETWTStudyChapter data) {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The tag stored under the list's own id records that the swipe touch listener is already
        // attached. Without it, a recycled row would gain one more listener on every bind.
        if (recyclerView.getTag(R.id.iv_chapter_branch_list) == null) {
            recyclerView.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(context));
            recyclerView.setTag(R.id.iv_chapter_branch_list, Boolean.TRUE);
        }
        // A fresh branch adapter is made on every bind, so its click handler always reads the
        // children of the chapter now bound to this row.
        recyclerView.setAdapter(getAdapter(data));
    }

    private WtChapterBranchAdapter getAdapter(ETWTStudyChapter data) {
        WtChapterBranchAdapter branchAdapter = new WtChapterBranchAdapter(branchLayoutResId);
        // Registering both button ids is what makes BaseQuickAdapter report taps on them to the
        // item-child click listener below.
        branchAdapter.addChildClickViewIds(R.id.iv_chapter_edit_button);
        branchAdapter.addChildClickViewIds(R.id.iv_chapter_delete_button);
        branchAdapter.setOnItemChildClickListener(new OnPreventQuickItemChildClickListener() {
            @Override
            public void onNoDoubleItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // position is the child's index in the branch adapter. It reads the same index
                // from data.getChildren(), the list handed to setList below, so the two lists must
                // stay in step.
                if (view.getId() == R.id.iv_chapter_edit_button) {
                    onItemChildListener.onItemChildEditListener(data.getChildren().get(position).getChapterId(), data.getChildren().get(position).getChapterName());
                } else if (view.getId() == R.id.iv_chapter_delete_button) {
                    onItemChildListener.onItemChildDelListener(data.getChildren().get(position).getChapterId(), data.getChildren().get(position).getChapterName());
                }
            }
        });
        branchAdapter.setList(data.getChildren());
        return branchAdapter;
    }

    /**
     * Both callbacks receive the chapterId and chapterName of the child row whose button was
     * tapped.
     */
    public interface OnItemChildListener {
        void onItemChildEditListener(String chapterId, String chapterName);

        void onItemChildDelListener(String chapterId, String chapterName);
    }
}
