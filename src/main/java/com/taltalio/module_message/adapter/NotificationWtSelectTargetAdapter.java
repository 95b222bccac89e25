/*
 * Binds a class row with its name, a selected/total count read from the SelectEveryList instance,
 * and a three-state icon. That instance must hold the current choices before binding, and rows
 * change only when the adapter is notified to rebind.
 */
package com.taltalio.module_message.adapter;

import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.entity.ETClass;
import com.taltalio.module_message.R;
import com.taltalio.module_message.R2;
import com.taltalio.module_message.bean.SelectEveryList;

public class NotificationWtSelectTargetAdapter extends BaseQuickAdapter<ETClass,
        BaseViewHolder> {
    public NotificationWtSelectTargetAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * Filled by the matching binding class from the view with this id.
     */
    @BindView(R2.id.iv_select_num_of_class)
    TextView ivSelectNumOfClass;
    @Override
    protected void convert(BaseViewHolder helper, ETClass item) {
        helper.setText(R.id.iv_sel_target_name, item.className);
        // Example: 12 of 30 picked shows 12/30; a class with no entry in the selection list shows
        // 0/30.
        helper.setText(R.id.iv_select_num_of_class, SelectEveryList.getInstance().getSelectNumofClass(item.id) + "/" + item.studentNum);
        // A partial pick, strictly between 0 and the class size, gets the middle icon; a count of
        // 0 or the full size falls through to the item's own isSelected flag.
        if((SelectEveryList.getInstance().getSelectNumofClass(item.id)) < item.studentNum && ((SelectEveryList.getInstance().getSelectNumofClass(item.id)) > 0)){
            helper.setImageResource(R.id.iv_sel_target_tip, R.drawable.ic_notification_wt_sel_target_up_mid);
        }else {
            if(item.isSelected == 1) {
                helper.setImageResource(R.id.iv_sel_target_tip, R.drawable.ic_notification_wt_sel_target_up_sel);
            }else if(item.isSelected == 0){
                helper.setImageResource(R.id.iv_sel_target_tip, R.drawable.ic_notification_wt_sel_target_up_unsel);
            }
        }
    }

    private boolean isSearch = false;
    private String searchContent = "";
    public void setSearchTag(String s){
        isSearch = true;
        searchContent = s;
    }


}
