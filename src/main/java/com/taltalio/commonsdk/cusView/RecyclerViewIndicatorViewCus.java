/*
 * Indicator built as a horizontal RecyclerView whose items wrap tab views from an
 * IndicatorAdapter, so only tabs near the viewport are created and bound. The selected position
 * lives in currentItem. setCurrentItem updates it, restyles the attached tabs through the
 * transition listener and scrolls the tab into view; tabs bound later take the same state in
 * onBindViewHolder. A click goes through setCurrentItem and then tells the selection listener the
 * new and previous positions.
 */
package com.taltalio.commonsdk.cusView;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.shizhefei.view.indicator.Indicator;

/**
 * Horizontal tab list for IndicatorViewPager, for many tabs: only the visible tabs exist, and the
 * selected tab is scrolled into view.
 */
public class RecyclerViewIndicatorViewCus extends RecyclerView implements Indicator {
    private IndicatorAdapter indicatorAdapter;
    private OnItemSelectedListener onItemSelectedListener;
    private OnTransitionListener onTransitionListener;
    private int currentItem = 0;
    /**
     * Inner RecyclerView adapter; it asks the indicator adapter on every count and bind, so it
     * keeps no data of its own.
     */
    private final TabAdapter tabAdapter = new TabAdapter();

    public RecyclerViewIndicatorViewCus(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Tabs are laid out in one horizontal row.
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        setAdapter(tabAdapter);
    }

    @Override
    public void setAdapter(IndicatorAdapter adapter) {
        indicatorAdapter = adapter;
        // Forwards later data changes, so the row is rebuilt from the indicator adapter's new
        // count and views.
        adapter.registDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                tabAdapter.notifyDataSetChanged();
            }
        });
        tabAdapter.notifyDataSetChanged();
    }

    @Override
    public void setOnItemSelectListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    @Override
    public void setCurrentItem(int item) {
        currentItem = item;
        // Tabs bound later take their state in onBindViewHolder.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Each attached item is a frame whose first child is the tab view; a child no longer
            // tied to a position gets NO_POSITION and is skipped in updateTransition.
            updateTransition(((ViewGroup) child).getChildAt(0), getChildAdapterPosition(child));
        }
        // A position beyond the tab count is stored but not scrolled to.
        if (item < tabAdapter.getItemCount()) {
            smoothScrollToPosition(item);
        }
    }

    public void setOnTransitionListener(OnTransitionListener onTransitionListener) {
        this.onTransitionListener = onTransitionListener;
        // Rebinds all tabs so those already on screen get their first transition call.
        tabAdapter.notifyDataSetChanged();
    }

    private void updateTransition(View tab, int position) {
        if (onTransitionListener != null && tab != null && position != NO_POSITION) {
            // The offset is 1 for the selected tab and 0 for all others, with no values in
            // between; e.g. currentItem 2 gives tab 2 a 1 and tab 3 a 0.
            onTransitionListener.onTransition(tab, position, position == currentItem ? 1 : 0);
        }
    }

    /**
     * Each item is a frame holding the adapter's tab view, which is handed back for reuse.
     */
    private class TabAdapter extends Adapter<ViewHolder> {

        @Override
        public int getItemCount() {
            // Zero while no indicator adapter is set, so onBindViewHolder never runs without one.
            return indicatorAdapter == null ? 0 : indicatorAdapter.getCount();
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            FrameLayout frame = new FrameLayout(parent.getContext());
            // The frame wraps its tab's width and fills the row's height.
            frame.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            final ViewHolder holder = new ViewHolder(frame) {
            };
            frame.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Position is read at click time, not at creation, because holders are reused
                    // for other positions; NO_POSITION means the item is being removed or rebound,
                    // and the click is dropped.
                    int select = holder.getAdapterPosition();
                    if (select == NO_POSITION) {
                        return;
                    }
                    // Captured before setCurrentItem overwrites currentItem, so the listener gets
                    // the previous position.
                    int preSelect = currentItem;
                    setCurrentItem(select);
                    if (onItemSelectedListener != null) {
                        onItemSelectedListener.onItemSelected(v, select, preSelect);
                    }
                }
            });
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            FrameLayout frame = (FrameLayout) holder.itemView;
            View convertView = frame.getChildCount() > 0 ? frame.getChildAt(0) : null;
            // The current child is passed as convertView so the adapter can reuse it; only a
            // different returned view replaces the frame's content.
            View tab = indicatorAdapter.getView(position, convertView, frame);
            if (tab != convertView) {
                frame.removeAllViews();
                frame.addView(tab);
            }
            updateTransition(tab, position);
        }
    }
}
