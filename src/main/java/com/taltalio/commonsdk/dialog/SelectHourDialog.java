/*
 * Lets the user pick an hour from 0 to 23 on a wheel in a bottom-styled dialog and reports the
 * choice. A caller seeds the hour with setCurrentHour before showing the dialog. onInitView fills
 * the wheel, shows the label and scrolls to the matching entry. Each scroll writes the picked hour
 * back into currentHour and refreshes the label. Confirm dismisses and hands currentHour to
 * OnSelectHourListener; cancel dismisses and calls onCancel.
 */
package com.taltalio.commonsdk.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.taltalio.commonsdk.R;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.util.ResUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择小时
 *
 */
public class SelectHourDialog extends BaseDialog {

    /**
     * 小时选择器
     */
    private WheelView ivHourWheel;

    /**
     * Band behind the wheel, resized after layout to exactly one item height.
     */
    private View ivHourBackground;

    private TextView ivCancelButton;

    private TextView ivConfirmButton;

    /**
     * Shared by the wheel callback, the label and the confirm button. If it holds a value outside
     * 0–23, no wheel entry matches and setCurrentItem is never called.
     */
    private int currentHour;

    private TextView ivHour;

    /**
     * Two-digit strings "00" to "23", so an index equals its hour: parsing "07" at index 7 gives
     * 7.
     */
    private final List<String> mOptionsItems = new ArrayList<>();

    private OnSelectHourListener onSelectHourListener;

    public OnSelectHourListener getOnSelectHourListener() {
        return onSelectHourListener;
    }

    public SelectHourDialog setOnSelectHourListener(OnSelectHourListener onSelectHourListener) {
        this.onSelectHourListener = onSelectHourListener;
        return this;
    }

    public int getCurrentHour() {
        return currentHour;
    }

    /**
     * Only affects the wheel if called before onInitView; later calls change the field and label
     * source but do not move the wheel.
     */
    public SelectHourDialog setCurrentHour(int currentHour) {
        this.currentHour = currentHour;
        return this;
    }

    @Override
    protected int getDialogStyle() {
        return R.style.DialogStyleBottom;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_select_hour;
    }

    @Override
    protected void onInitView(View view, Bundle savedInstanceState) {
        ivHourWheel = view.findViewById(R.id.iv_hour_wheel);
        ivHourWheel.setDividerColor(ResUtils.parseColor(R.color.colorTransparent));
        ivHourBackground = view.findViewById(R.id.iv_hour_background);
        ivCancelButton = view.findViewById(R.id.iv_cancel_button);
        ivConfirmButton = view.findViewById(R.id.iv_confirm_button);
        ivHour = view.findViewById(R.id.iv_hour);
        ivCancelButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Dismisses first, and then notifies only if a listener is set; without one the
                // tap just closes the dialog.
                dismiss();
                if (getOnSelectHourListener() != null) {
                    getOnSelectHourListener().onCancel();
                }
            }
        });
        ivConfirmButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                dismiss();
                if (getOnSelectHourListener() != null) {
                    // Sends the last wheel selection, or the seeded value if the wheel was never
                    // moved.
                    getOnSelectHourListener().onConfirm(currentHour);
                }
            }
        });
        // setupHourWheel must run before the search loop below, because the loop reads the list it
        // fills.
        setupHourWheel();
        updateHour();
        // Linear search for the seeded hour: currentHour 9 parses equal to "09" and selects index
        // 9.
        for (int i = 0; i < mOptionsItems.size(); i++) {
            if (getCurrentHour() == Integer.parseInt(mOptionsItems.get(i))) {
                ivHourWheel.setCurrentItem(i);
                break;
            }
        }
    }

    private void setupHourWheel() {
        // Clearing first keeps the list at 24 entries if onInitView runs again for a recreated
        // view.
        mOptionsItems.clear();
        mOptionsItems.add("00");
        mOptionsItems.add("01");
        mOptionsItems.add("02");
        mOptionsItems.add("03");
        mOptionsItems.add("04");
        mOptionsItems.add("05");
        mOptionsItems.add("06");
        mOptionsItems.add("07");
        mOptionsItems.add("08");
        mOptionsItems.add("09");
        mOptionsItems.add("10");
        mOptionsItems.add("11");
        mOptionsItems.add("12");
        mOptionsItems.add("13");
        mOptionsItems.add("14");
        mOptionsItems.add("15");
        mOptionsItems.add("16");
        mOptionsItems.add("17");
        mOptionsItems.add("18");
        mOptionsItems.add("19");
        mOptionsItems.add("20");
        mOptionsItems.add("21");
        mOptionsItems.add("22");
        mOptionsItems.add("23");
        ivHourWheel.setAdapter(new ArrayWheelAdapter<>(mOptionsItems));
        ivHourWheel.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Turns the selected index back into an int hour, e.g. index 13 gives 13.
                setCurrentHour(Integer.parseInt(mOptionsItems.get(index)));
                updateHour();
            }
        });
        // Posted so it runs after the wheel has been laid out and its item height is measured. The
        // float height is truncated by the cast.
        ivHourWheel.post(new Runnable() {
            @Override
            public void run() {
                // Assumes the background view sits in a ConstraintLayout; any other parent would
                // throw ClassCastException.
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) ivHourBackground.getLayoutParams();
                layoutParams.height = (int) ivHourWheel.getItemHeight();
                ivHourBackground.setLayoutParams(layoutParams);
            }
        });
    }

    private void updateHour() {
        // Returns without action while the views are not yet looked up in onInitView.
        if (ivHour == null) {
            return;
        }
        // Hour 0 shows an empty label; 5 shows "5小时" with no leading zero, because an int is
        // concatenated.
        ivHour.setText(getCurrentHour() == 0 ? "" : getCurrentHour() + "小时");
    }

    @Override
    protected int dialogGravity() {
        return Gravity.BOTTOM;
    }

    public interface OnSelectHourListener {

        void onConfirm(int currentHour);

        void onCancel();
    }
}
