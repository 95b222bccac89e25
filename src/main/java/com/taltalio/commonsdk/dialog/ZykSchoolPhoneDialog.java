/*
 * Bottom-anchored dialog that lists a school's phone entries and hands the tapped number to a
 * listener. onInitView sizes the list container to half the screen height and fills a RecyclerView
 * from getData(). It forwards item taps through OnClickPhoneListener and closes the dialog when
 * the container itself is tapped. Data and listener are set through chained setters before the
 * dialog builds its view.
 */
package com.taltalio.commonsdk.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.R;
import com.taltalio.commonsdk.cusView.rvItemDecoration.DividerSpacingItemDecoration;
import com.taltalio.commonsdk.entity.ETZykSchool;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.listener.OnPreventQuickItemClickListener;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.ResUtils;

import java.util.ArrayList;
import java.util.List;

public class ZykSchoolPhoneDialog extends BaseDialog {


    private RecyclerView ivPhoneList;
    private LinearLayout ivPhoneContainer;
    /**
     * 电话列表
     */
    private List<ETZykSchool.SchoolTelInfo> data;
    /**
     * 电话点击接口
     */
    private OnClickPhoneListener onClickPhoneListener;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_zyk_school_phone;
    }

    /**
     * Creates and keeps an empty list on first access, so the adapter never receives null even if
     * setData was never called.
     */
    public List<ETZykSchool.SchoolTelInfo> getData() {
        if (data == null) {
            data = new ArrayList<>();
        }
        return data;
    }

    public ZykSchoolPhoneDialog setData(List<ETZykSchool.SchoolTelInfo> data) {
        this.data = data;
        return this;
    }

    public OnClickPhoneListener getOnClickPhoneListener() {
        return onClickPhoneListener;
    }

    public ZykSchoolPhoneDialog setOnClickPhoneListener(OnClickPhoneListener onClickPhoneListener) {
        this.onClickPhoneListener = onClickPhoneListener;
        return this;
    }

    @Override
    protected void onInitView(View view, Bundle savedInstanceState) {
        ivPhoneList = view.findViewById(R.id.iv_phone_list);
        ivPhoneContainer = view.findViewById(R.id.iv_phone_container);

        // The cast requires the container's parent to be a ConstraintLayout. The height is half
        // the screen, for example 1920 px tall gives 960 px, whatever the number of entries.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) ivPhoneContainer.getLayoutParams();
        layoutParams.height = ScreenUtils.getScreenHeight() / 2;
        ivPhoneContainer.setLayoutParams(layoutParams);

        ivPhoneList.setLayoutManager(new LinearLayoutManager(getActivity()));
        ivPhoneList.addItemDecoration(new DividerSpacingItemDecoration((int) ResUtils.parseDimen(R.dimen.dp_15), 1, (int) ResUtils.parseDimen(R.dimen.dp_30), true));
        PhoneListAdapter phoneListAdapter = new PhoneListAdapter(R.layout.item_zyk_phone, getData());
        phoneListAdapter.setOnItemClickListener(new OnPreventQuickItemClickListener() {
            @Override
            public void onNoDoubleItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                if (getOnClickPhoneListener() != null) {
                    // Passes the raw telNum of the tapped item, which may be null or empty even
                    // though the row shows a substituted value. The quick-click listener filters
                    // out rapid repeat taps.
                    getOnClickPhoneListener().onClickPhone(ZykSchoolPhoneDialog.this, phoneListAdapter.getItem(position).telNum);
                }
            }
        });
        ivPhoneList.setAdapter(phoneListAdapter);

        ivPhoneContainer.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Tapping the container dismisses the dialog.
                dismiss();
            }
        });
    }

    @Override
    protected int dialogGravity() {
        return Gravity.BOTTOM;
    }

    public static final class PhoneListAdapter extends BaseQuickAdapter<ETZykSchool.SchoolTelInfo, BaseViewHolder> {

        public PhoneListAdapter(int layoutResId, List<ETZykSchool.SchoolTelInfo> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ETZykSchool.SchoolTelInfo item) {
            // Each row reads "description：number". A null or empty description falls back to the
            // default label "电话".
            helper.setText(R.id.iv_phone, EmptyUtils.ifNullOrEmpty(item.telDesc, "电话") + "：" + EmptyUtils.ifNullOrEmpty(item.telNum));
        }
    }

    public interface OnClickPhoneListener {
        /**
         * Receives the dialog instance along with the selected entry's telNum.
         */
        void onClickPhone(ZykSchoolPhoneDialog zykSchoolPhoneDialog, String telNum);
    }
}
