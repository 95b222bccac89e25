package com.taltalio.module_wt;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.contrarywind.view.WheelView;
import com.taltalio.module_wt.page.WtHwContainerActivity;
import com.taltalio.module_wt.page.WtHwIssuedObjectActivity;
import com.taltalio.module_wt.page.WtHwSetupActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.junit.Test;

/** Publishing a library homework (/wt/WtHwSetupActivity): class, times, redo times, reminder, make-up, pushTask, ETEvent 113. */
public class WtHwSetupTest extends WtTestBase {

    /** Picks days after today at hour:00 in the time dialog the field opens; returns the time as shown. */
    static String pickTime(Activity setup, int field, String tag, int days, int hour) {
        // The field opens the time dialog, which is found by its fragment tag.
        tap(setup.findViewById(field));
        View picker = dialog(setup, tag);
        spin(picker.findViewById(R.id.iv_date_wheel), days);
        WheelView hours = picker.findViewById(R.id.iv_hour_wheel);
        // The hour wheel moves by the gap from its current item. For example, a wheel at 14 with
        // hour 8 spins -6 rows.
        spin(hours, hour - hours.getCurrentItem());
        WheelView minutes = picker.findViewById(R.id.iv_minute_wheel);
        // Spinning back by the current index puts minutes on item 0, so the picked time is
        // hour:00.
        spin(minutes, -minutes.getCurrentItem());
        tap(picker.findViewById(R.id.iv_confirm_button));
        // The expected text comes from the test machine's clock: today plus days, as yyyy-MM-dd,
        // then the hour padded to two digits. For example, hour 8 gives " 08:00".
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, days);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(day.getTime()) + String.format(Locale.US, " %02d:00", hour);
    }

    /** The class at the position, chosen on the screen the 发放对象 field opens. */
    static void chooseClass(WtHwSetupActivity setup, int position) {
        tap(setup.findViewById(R.id.iv_text_ffdx));
        WtHwIssuedObjectActivity classes = follow(WtHwIssuedObjectActivity.class);
        // The class screen must list three rows before the row at the position is tapped.
        tapItem(row(rows(classes, R.id.iv_class_list, 3), position));
        tap(classes.findViewById(R.id.iv_confirm_button));
        // Idle destroys the class screen that confirm finished.
        idle();
    }

    @Test
    public void aPushToTheChosenClassIsStoredAndTheHomeListsItOnReturn() {
        WtHwContainerActivity home = home("wc01");
        tapTab(home, 1);
        // The home is paused as if setup covered it, so back can resume it later as the system
        // would.
        covered(home);
        WtHwSetupActivity setup = arrange("wt0104", "20");
        // The total score "20" given to arrange shows as 20分, and the submit count starts at 1次.
        assertEquals("20分", text(setup, R.id.iv_text_mfz));
        assertEquals("1次", text(setup, R.id.iv_text_tjcs));

        // Position 1 is the second class, 机制2302班, whose id wk0102 appears in the stored push.
        chooseClass(setup, 1);
        assertEquals("机制2302班", text(setup, R.id.iv_text_ffdx));
        String start = pickTime(setup, R.id.iv_text_zykssj, "选择开始时间线", 1, 8);
        String end = pickTime(setup, R.id.iv_text_zyjzsj, "选择结束时间线", 2, 18);
        assertEquals(start, text(setup, R.id.iv_text_zykssj));
        assertEquals(end, text(setup, R.id.iv_text_zyjzsj));
        tap(setup.findViewById(R.id.iv_text_tjcs));
        tap(dialog(setup, "提交次数弹框").findViewById(R.id.iv_tip2_button));
        assertEquals("2次", text(setup, R.id.iv_text_tjcs));
        tap(setup.findViewById(R.id.iv_text_dcjzy));
        View hours = dialog(setup, "小时弹框");
        // Twelve rows down the hour wheel give 12小时, as the next assertion shows.
        spin(hours.findViewById(R.id.iv_hour_wheel), 12);
        tap(hours.findViewById(R.id.iv_confirm_button));
        assertEquals("12小时", text(setup, R.id.iv_text_dcjzy));
        tap(setup.findViewById(R.id.iv_yxxsbj_button)); // make-up allowed

        tap(setup.findViewById(R.id.iv_release_button));
        // Release finishes the setup screen only after the push answer arrives, so the test polls
        // for it.
        waitUntil("the push", setup::isFinishing);
        String id = server.wtHomeworkIds("wc01").get(0);
        // The stored line is class id, start and end with ":00" seconds appended, submit count 2,
        // reminder hours 12, and make-up flag 1.
        assertEquals("wk0102 " + start + ":00 " + end + ":00 2 12 1", server.wtHomeworkPush(id));
        assertEquals("作业发布成功", toast());
        opened("/wt/WtHwContainerActivity");

        // ETEvent 113: back on the home, the homework tab lists the new push first
        back(home);
        ViewPager pager = home.findViewById(R.id.iv_viewpager);
        assertEquals(0, pager.getCurrentItem());
        // The "all" tab of the homework page now holds four rows, the three earlier pushes plus
        // the new one.
        RecyclerView all = rows(page(page(home, 0), 0), R.id.iv_work_list, 4);
        assertEquals("剖视图练习", shown(row(all, 0), R.id.iv_course_wt_study_work_name));
        assertEquals("4", pushesInDetail("wc01"));
    }
}
