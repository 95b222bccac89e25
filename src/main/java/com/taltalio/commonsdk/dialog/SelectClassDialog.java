/*
 * Shows a bottom-anchored panel with a three-column grid of items driven by SelectedClassAdapter,
 * which starts with an empty list. The fields marked with @BindView are filled by
 * SelectClassDialog_ViewBinding before onInitView configures the grid. setLocationInWindow pins
 * the dialog window to the bottom at full width and lifts it by a vertical offset y. The void
 * method named SelectClassDialog passes only y on to it. OnHintClickListener is stored through a
 * fluent setter.
 */
package com.taltalio.commonsdk.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.taltalio.commonsdk.R;
import com.taltalio.commonsdk.R2;
import com.taltalio.commonsdk.adapter.SelectedClassAdapter;
import com.taltalio.commonsdk.cusView.rvItemDecoration.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class SelectClassDialog extends BaseDialog {

    @BindView(R2.id.topLiner)
    LinearLayout topLiner;
    @BindView(R2.id.xuanzebanji)
    TextView xuanzebanji;
    @BindView(R2.id.shengyubaomingshijian)
    TextView shengyubaomingshijian;
    @BindView(R2.id.list)
    RecyclerView list;
    @BindView(R2.id.tv_goDownTime)
    TextView tvGoDownTime;

    private OnHintClickListener onHintClickListeners;
    private SelectedClassAdapter selectedClassAdapter;

    /**
     * DialogFragment subclasses are re-created through a public no-argument constructor when the
     * system restores them.
     */
    public SelectClassDialog() {
        //默认构造方法---必不可少
    }

    public OnHintClickListener getOnHintClickListener() {
        return onHintClickListeners;
    }

    /**
     * Returns this so the setter can be chained with other calls.
     */
    public SelectClassDialog setOnHintClickListener(OnHintClickListener listener) {
        this.onHintClickListeners = listener;
        return this;
    }

    /**
     * Not a constructor, since it declares void: only y is used, passed to setLocationInWindow,
     * and tips and title do not change anything. It needs the dialog to exist already, because
     * getDialog() is dereferenced.
     */
    public void SelectClassDialog(List<String> tips, String title,int y) {
        //弹出框初始高度
        setLocationInWindow(y);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_select_class;
    }

    @Override
    protected void onInitView(View view, Bundle savedInstanceState) {
        // Three spans, so each row holds three items.
        list.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        // The spacing values come from dimension resources in pixels and are truncated to int by
        // the cast.
        list.addItemDecoration(new GridSpacingItemDecoration(4, (int) getResources().getDimension(R.dimen.dp_28), (int) getResources().getDimension(R.dimen.dp_13), false));
        // Built with an empty ArrayList, so as set up here the grid shows no items.
        selectedClassAdapter = new SelectedClassAdapter(R.layout.item_select_class, new ArrayList<>());
        list.setAdapter(selectedClassAdapter);
        selectedClassAdapter.setOnItemClickListener((adapter, view1, position) -> {
        });
    }

    /**
     * getDialog() must be non-null, so call this only after the dialog has been created. Otherwise
     * the first line throws NullPointerException.
     */
    public void setLocationInWindow(int y) {
        Window dialogWindow = getDialog().getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.x = 0;
        // With BOTTOM gravity, y is an offset from the bottom edge: y = 120 lifts the window 120
        // px above the screen bottom.
        lp.y = y;
        dialogWindow.setAttributes(lp);
        dialogWindow.setWindowAnimations(R.style.dialogWindowAnim);
        // Clearing FLAG_DIM_BEHIND leaves the content behind the dialog undimmed.
        dialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // Runs after setAttributes, so this WRAP_CONTENT height replaces the MATCH_PARENT height
        // set in lp; only the full width survives.
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Callback carrying the dialog fragment and an item position.
     */
    public interface OnHintClickListener {
        void onConfirmButton(DialogFragment dialogFragment, int position);
    }
}
