/*
 * Shows a bottom sheet listing ETNotificationWtTemplate entries, one per row. Tapping a row hands
 * the host activity and that entry's content string to OnHintClickListener. The cancle view only
 * dismisses. Entries come from the two-argument constructor; the no-argument one leaves the list
 * empty.
 */
package com.taltalio.commonsdk.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.taltalio.commonsdk.R;
import com.taltalio.commonsdk.adapter.SelectNotificationWtMobanAdapter;
import com.taltalio.commonsdk.cusView.rvItemDecoration.DividerSpacingItemDecoration;
import com.taltalio.commonsdk.entity.ETNotificationWtTemplate;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择通知模板
 */
public class SelectNotificationWtTemplateDialog extends BaseDialog {

    private TextView cancle;
    private RecyclerView list;

    private OnHintClickListener onHintClickListeners;
    private SelectNotificationWtMobanAdapter selectNotificationWtMobanAdapter;
    /**
     * Shared with the adapter, so adapter positions index straight into it.
     */
    private List<ETNotificationWtTemplate> dataList;
    private Context context;

    public OnHintClickListener getOnHintClickListener() {
        return onHintClickListeners;
    }

    public SelectNotificationWtTemplateDialog setOnHintClickListener(OnHintClickListener listener) {
        this.onHintClickListeners = listener;
        return this;
    }

    /**
     * Used when the fragment is re-created; the list then starts empty.
     */
    public SelectNotificationWtTemplateDialog() {
        this.dataList = new ArrayList<>();
    }

    /**
     * Keeps the caller's list reference as given. A system re-creation goes through the
     * no-argument constructor, so these entries are not restored.
     */
    public SelectNotificationWtTemplateDialog(Activity context, List<ETNotificationWtTemplate> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_select_notification_wt_moban;
    }

    @Override
    protected void onInitView(View view, Bundle savedInstanceState) {
        cancle = view.findViewById(R.id.cancle);
        list = view.findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        list.addItemDecoration(new DividerSpacingItemDecoration(
                0, 1, 0, false));
        selectNotificationWtMobanAdapter = new SelectNotificationWtMobanAdapter(R.layout.item_notification_wt_moban, dataList);
        list.setAdapter(selectNotificationWtMobanAdapter);
        selectNotificationWtMobanAdapter.setOnItemClickListener((adapter, view1, position) -> {
            // A row tap does not dismiss the dialog, and the listener is dereferenced without a
            // null check, so it must be set before any tap.
            onHintClickListeners.onConfirmButton(getActivity(), dataList.get(position).content);
        });

        cancle.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                dismiss();
            }
        });

        // Window settings are applied inside onInitView, so getDialog() must already exist. The
        // window spans the full width and wraps its height.
        Window dialogWindow = getDialog().getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.dialogWindowAnim);
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected int dialogGravity() {
        return Gravity.BOTTOM;
    }

    public interface OnHintClickListener {
        void onConfirmButton(Context context, String content);
    }

}
