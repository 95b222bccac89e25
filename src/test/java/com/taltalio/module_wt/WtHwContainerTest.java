/*
 * Walks the homework home through the homework tab it opens on, the create dialog, the edit screen
 * and the two events. The title's add button opens a name dialog that refuses a blank name and
 * otherwise asks for the edit route with that name. The edit screen, launched from that intent,
 * saves one question to the library. Event 111 then switches the home to the library tab and
 * reloads it with the new homework first, and event 113 switches it back to tab 0.
 */
package com.taltalio.module_wt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.taltalio.commonsdk.entity.ETEvent;
import com.taltalio.module_wt.page.WtHwContainerActivity;
import com.taltalio.module_wt.page.WtHwEditActivity;

import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

/** The homework home (/wt/WtHwContainerActivity): its tabs, the create dialog, ETEvent 111 and 113. */
public class WtHwContainerTest extends WtTestBase {

    @Test
    public void createdHomeworkIsSavedAndTheHomeShowsTheReloadedLibrary() {
        WtHwContainerActivity home = home("wc01");
        assertTrue(screenTexts(home).containsAll(Arrays.asList("作业", "作业库")));
        ViewPager pager = home.findViewById(R.id.iv_viewpager);
        assertEquals(0, pager.getCurrentItem());

        tap(home.findViewById(R.id.iv_title_more_button));
        // A name of only spaces is refused with a toast before any screen is asked for.
        enter(home, "创建作业弹框", "  ");
        assertEquals("请输入新建作业名称", toast());
        enter(home, "创建作业弹框", "第四章 零件测绘");
        Intent intent = opened("/wt/WtHwEditActivity");
        assertEquals("第四章 零件测绘", intent.getStringExtra("homework_name"));

        // The edit screen starts from the intent that the dialog asked for, so it gets the
        // homework_name extra as in real use.
        WtHwEditActivity edit = launch(WtHwEditActivity.class, intent);
        View question = row(rows(edit, R.id.iv_question_list, 2), 0);
        ((TextView) question.findViewById(R.id.iv_question_name)).setText("测绘轴套");
        ((TextView) question.findViewById(R.id.iv_question_score)).setText("100");
        tap(edit.findViewById(R.id.iv_save_homework_library_button));
        // The edit screen finishes only once the save has succeeded, and then the library on the
        // server lists the new homework first.
        waitUntil("the save", edit::isFinishing);
        assertEquals("第四章 零件测绘", server.wtLibraryNames("wc01").get(0));
        opened("/wt/WtHwContainerActivity");

        // 111: the library tab, reloaded with the new homework on top
        assertEquals(1, pager.getCurrentItem());
        RecyclerView library = rows(page(home, 1), R.id.iv_homework_list, 10);
        // The reload can land after the tab switch, so the wait goes on until row 0 shows the new
        // name.
        waitUntil("the reload", () -> "第四章 零件测绘".equals(shown(row(library, 0), R.id.iv_homework_name)));

        // 113 (a push): the homework tab
        EventBus.getDefault().post(new ETEvent<>(113, null));
        // settle lets the posted event be handled before the pager's item is read.
        settle();
        assertEquals(0, pager.getCurrentItem());
    }
}
