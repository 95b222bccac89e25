/*
 * Checks a wc01 class screen: opening it sets the current class, and its header and rows show the
 * students. The invite dialog adds or refuses a student, and the buttons open notices, homework
 * and the student list. A successful invite closes the dialog, while refusals leave it open and
 * the server's ids unchanged.
 */
package com.taltalio.module_study;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.taltalio.commonsdk.manager.CourseManager;

import java.util.Arrays;

import org.junit.Test;

/** A teaching class (/study/WtClassrActivity), opened from the course home's class list. */
public class WtClassTest extends WtTeachingTestBase {

    @Test
    public void studentsAreCountedAnInvitedOneJoinsAndTheButtonsOpenTheirScreens() {
        WtClassActivity screen = openClass(wc01Home(), 0);
        assertEquals("wk0101", CourseManager.getInstance().getCurrentClassId());
        assertEquals("机制2301班", text(screen, R.id.iv_title));
        RecyclerView students = rows(screen, R.id.iv_class_list, 10);
        // The header counts eleven students while the list is checked at ten rows, the tenth also
        // carrying + 添加学生.
        assertEquals("班级学生（11人）", text(screen, R.id.class_student_allnum));
        assertEquals(Arrays.asList("卫东", "匠心职业技术学院", "移除"), texts(row(students, 0)));
        assertEquals(Arrays.asList("赵磊", "匠心职业技术学院", "+ 添加学生", "移除"), texts(row(students, 9)));

        tap(screen.findViewById(R.id.wt_class_invitation_student));
        View dialog = dialog(screen, "创建邀请学生");
        assertEquals("添加成功", invite(dialog, "王芳", "13800000003"));
        assertTrue(server.wtClassStudentIds("wk0101").contains("u1003"));
        assertFalse(dialog.isShown());

        tap(screen.findViewById(R.id.wt_class_notice));
        // From the class screen the notice route gets no showSearchAndType, unlike the home's 通知,
        // which passes 1.
        assertNull(opened("/message/NotificationWtActivity").getStringExtra("showSearchAndType"));
        tap(screen.findViewById(R.id.wt_class_homework));
        opened("/study/WTClassHomeWorkActivity");
        tap(screen.findViewById(R.id.wt_class_student_list));
        opened("/study/WtClassStudentListActivity");
    }

    @Test
    public void theInviteChecksItsFieldsAndRefusesUnknownAndEnrolledStudents() {
        WtClassActivity screen = openClass(wc01Home(), 1);
        rows(screen, R.id.iv_class_list, 2);
        tap(screen.findViewById(R.id.wt_class_invitation_student));
        View dialog = dialog(screen, "创建邀请学生");
        // The empty name is reported before the empty phone, and then an unknown phone and a
        // student already in wk0102 are refused.
        assertEquals("请填写学生姓名", invite(dialog, "", "13800000003"));
        assertEquals("请填写学生手机号", invite(dialog, "王芳", ""));
        assertEquals("未找到该用户", invite(dialog, "王芳", "13900000000"));
        assertEquals("您已经添加过该学生了", invite(dialog, "李娜", "13800000002"));
        // The class keeps exactly its two students, in this order.
        assertEquals(Arrays.asList("u1015", "u1014"), server.wtClassStudentIds("wk0102"));
        assertTrue(dialog.isShown());
    }
}
