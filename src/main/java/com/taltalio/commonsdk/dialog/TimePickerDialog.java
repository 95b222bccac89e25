/*
 * Shows a bottom dialog with three wheels (date, hour and minute) and reports the chosen moment as
 * text. setTitle and setOnHintClickListener only store values, and they must be called before the
 * view is built, since onInitView reads them once. onInitView wires the buttons and calls
 * setupWheels, which fills the three item lists and points the hour and minute wheels at the
 * current time. On confirm, getSelectedTime reads each wheel's index back out of the matching
 * list.
 */
package com.taltalio.commonsdk.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.view.WheelView;
import com.taltalio.commonsdk.R;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 选择时间（日期、小时、分钟）
 * The wheels start at now; confirm hands over the picked time as "yyyy-MM-dd HH:mm", the form
 * the callers parse.
 */
public class TimePickerDialog extends BaseDialog {

    /**
     * Number of days the date wheel offers, starting with today.
     */
    private static final int DAY_COUNT = 366;

    private String title;

    private OnHintClickListener onHintClickListener;

    private WheelView ivDateWheel;

    private WheelView ivHourWheel;

    private WheelView ivMinuteWheel;

    /**
     * Each list is final and cleared before refilling, so building the view again does not append
     * duplicate entries.
     */
    private final List<String> mDateItems = new ArrayList<>();

    private final List<String> mHourItems = new ArrayList<>();

    private final List<String> mMinuteItems = new ArrayList<>();

    public TimePickerDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public TimePickerDialog setOnHintClickListener(OnHintClickListener onHintClickListener) {
        this.onHintClickListener = onHintClickListener;
        return this;
    }

    @Override
    protected int getDialogStyle() {
        return R.style.DialogStyleBottom;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_time_picker;
    }

    @Override
    protected void onInitView(View view, Bundle savedInstanceState) {
        TextView ivTitle = view.findViewById(R.id.iv_title);
        // With no title set, the text from the layout is left as it is.
        if (title != null) {
            ivTitle.setText(title);
        }
        ivDateWheel = view.findViewById(R.id.iv_date_wheel);
        ivHourWheel = view.findViewById(R.id.iv_hour_wheel);
        ivMinuteWheel = view.findViewById(R.id.iv_minute_wheel);
        view.findViewById(R.id.iv_cancel_button).setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.iv_confirm_button).setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Without a listener, confirm behaves like cancel and only closes the dialog.
                if (onHintClickListener != null) {
                    onHintClickListener.onConfirmButton(TimePickerDialog.this, getSelectedTime());
                } else {
                    dismiss();
                }
            }
        });
        setupWheels();
    }

    private void setupWheels() {
        Calendar now = Calendar.getInstance();
        // A copy, so stepping through days does not move now, which still supplies the hour and
        // minute below.
        Calendar day = (Calendar) now.clone();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        mDateItems.clear();
        // Adding one DAY_OF_MONTH each pass rolls over months and years, e.g. after the last day
        // of a month the next item is the first day of the following month.
        for (int i = 0; i < DAY_COUNT; i++) {
            mDateItems.add(dateFormat.format(day.getTime()));
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        fillNumbers(mHourItems, 24);
        fillNumbers(mMinuteItems, 60);
        ivDateWheel.setAdapter(new ArrayWheelAdapter<>(mDateItems));
        ivHourWheel.setAdapter(new ArrayWheelAdapter<>(mHourItems));
        ivMinuteWheel.setAdapter(new ArrayWheelAdapter<>(mMinuteItems));
        // This works only because fillNumbers puts the number i at index i, so hour 14 selects
        // item "14". The date wheel is not positioned here.
        ivHourWheel.setCurrentItem(now.get(Calendar.HOUR_OF_DAY));
        ivMinuteWheel.setCurrentItem(now.get(Calendar.MINUTE));
    }

    /**
     * Fills "00", "01", ... so that index i holds the number i.
     */
    private void fillNumbers(List<String> items, int count) {
        items.clear();
        for (int i = 0; i < count; i++) {
            // Locale.US keeps the digits ASCII whatever the device locale, matching the date
            // items.
            items.add(String.format(Locale.US, "%02d", i));
        }
    }

    /**
     * For example "2024-05-06 08:30".
     */
    private String getSelectedTime() {
        // Index lookups stay in range as long as the adapters use these same lists; e.g. date
        // index 0, hour index 8 and minute index 30 give today's date followed by " 08:30".
        return mDateItems.get(ivDateWheel.getCurrentItem()) + " " + mHourItems.get(ivHourWheel.getCurrentItem())
                + ":" + mMinuteItems.get(ivMinuteWheel.getCurrentItem());
    }

    @Override
    protected int dialogGravity() {
        return Gravity.BOTTOM;
    }

    /**
     * onConfirmButton(TimePickerDialog, String) is called on confirm. By default it closes the
     * dialog and passes the time on to onConfirmButton(String); override it to decide yourself
     * when to dismiss (e.g. keep the dialog open for a refused time).
     */
    public interface OnHintClickListener {

        void onConfirmButton(String time);

        /**
         * Dismisses before forwarding, so the one-argument callback runs with the dialog already
         * closing.
         */
        default void onConfirmButton(TimePickerDialog timePicker, String time) {
            timePicker.dismiss();
            onConfirmButton(time);
        }
    }
}
