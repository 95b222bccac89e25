/*
 * Drives the add-class screen from the wc01 course home: a helper opens it once the home's class
 * list is at three rows, and each test types a name and taps 完成. The accepted case follows the
 * result back to the home list, the server's class names and the count in 我教的课. The refused cases
 * check the toast and that the server still has three classes.
 */
package com.taltalio.module_study;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;

import org.junit.Test;

/** Adding a class (/study/CourseWtStudyAddClassActivity) from the course home, which then reloads. */
public class CourseWtStudyAddClassTest extends WtTeachingTestBase {

    private static CourseWtStudyAddClassActivity addClass(CourseWtStudyHomeActivity home) {
        rows(home, R.id.iv_course_class_list, 3);
        tap(home.findViewById(R.id.iv_add_class_button));
        return follow(CourseWtStudyAddClassActivity.class);
    }

    /**
     * Reads the fill colour of the 完成 button's background, which must be a GradientDrawable; the
     * tests expect this colour to change once a name is typed.
     */
    private static int buttonColor(TextView done) {
        return ((GradientDrawable) done.getBackground()).getColor().getDefaultColor();
    }

    @Test
    public void aNamedClassIsAddedAndTheHomeListsIt() {
        CourseWtStudyHomeActivity home = wc01Home();
        CourseWtStudyAddClassActivity add = addClass(home);
        TextView done = add.findViewById(R.id.iv_title_more_button);
        assertEquals("完成", done.getText().toString());
        assertEquals(add.getResources().getColor(R.color.colorE0E0E0), buttonColor(done));
        type(add, R.id.iv_edit_class_name, "机制2304班");
        // The counter is the name's length over the 80-character limit: 机制2304班 has seven
        // characters, giving 7/80, and the button turns from E0E0E0 to FC3F33.
        assertEquals("7/80", text(add, R.id.iv_class_name_number));
        assertEquals(add.getResources().getColor(R.color.colorFC3F33), buttonColor(done));

        tap(done);
        waitUntil("the add screen closes", add::isFinishing);
        RecyclerView classes = rows(home, R.id.iv_course_class_list, 4); // ETEvent 115 reloaded it
        // The new class takes the fourth row, index 3, with the status 未开始.
        assertEquals(Arrays.asList("机制2304班", "未开始"), texts(row(classes, 3)).subList(0, 2));
        assertEquals("机制2304班", server.wtClassNames("wc01").get(3));
        assertTrue(wc01NumbersInMyTeaching().endsWith("班级数量：4个"));
    }

    @Test
    public void blankAndTakenNamesAreRefused() {
        CourseWtStudyAddClassActivity add = addClass(wc01Home());
        TextView done = add.findViewById(R.id.iv_title_more_button);
        // An empty name and a whitespace-only one give the same toast, read right after the tap
        // without waiting.
        tap(done);
        assertEquals("请输入班级名称", toast());
        type(add, R.id.iv_edit_class_name, "   ");
        tap(done);
        assertEquals("请输入班级名称", toast());
        type(add, R.id.iv_edit_class_name, "机制2301班");
        tap(done);
        // A name the course already has, its first class, is refused only after a wait, and the
        // screen stays open.
        waitUntil("the refusal", () -> "该班级名称已存在".equals(toast()));
        assertFalse(add.isFinishing());
        assertEquals(3, server.wtClassNames("wc01").size());
    }
}
