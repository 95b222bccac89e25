/*
 * Drives the plan detail screen against the server's canned plans. It checks the header texts, the
 * bottom button each enroll status shows, the sign-up countdown, the three pager pages, the class
 * sheet and the contact call. The class pins the JVM default zone to UTC+8 for the whole run and
 * clears TimeUtils' per-thread date formats around every test, so no format built in another zone
 * is reused. The retry test swaps ApiService's static ApiTraining through reflection and clears it
 * in a finally block before it taps the reload buttons.
 */
package com.taltalio.module_course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.blankj.utilcode.util.TimeUtils;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.ApiTraining;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.commonsdk.network.RetrofitManage;
import com.taltalio.module_course.page.CoursePlanDetailActivity;
import com.taltalio.module_course.page.CoursePlanStudyTaskActivity;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** A plan's detail, signing up, calling the plan's leader. */
public class CoursePlanDetailTest extends CourseTestBase {

    /**
     * Captured while the class initialises, before aheadOfUtc changes the default, so
     * backToTheZone can put back the zone the JVM started with.
     */
    private static final TimeZone ZONE = TimeZone.getDefault();

    /** The app and the stand-in run at UTC+8: the sign-up countdown must not move with the zone. */
    @BeforeClass
    public static void aheadOfUtc() {
        // Changes the default for every thread and every later TimeZone.getDefault() call until
        // the AfterClass hook runs.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
    }

    /**
     * AfterClass runs once after all tests, even when one fails, so test classes that run later
     * see the original zone again.
     */
    @AfterClass
    public static void backToTheZone() {
        TimeZone.setDefault(ZONE);
    }

    /** TimeUtils keeps its date formats, each in the zone it was made in, per thread: none are left over. */
    @Before
    @After
    public void forgetTheDateFormats() throws Exception {
        // The private static field is looked up by name, so renaming it inside TimeUtils makes
        // getDeclaredField throw and fails every test here.
        Field formats = TimeUtils.class.getDeclaredField("SDF_THREAD_LOCAL");
        // Needed because the field is private; the line below casts the ThreadLocal's value to a
        // Map and clears only the test thread's copy.
        formats.setAccessible(true);
        ((Map<?, ?>) ((ThreadLocal<?>) formats.get(null)).get()).clear();
    }

    /**
     * Starts the detail with a plan id and a banner path, follows to the new activity, then polls
     * until the plan has loaded; bottomButtonByStatus calls this many times in a row.
     */
    private static CoursePlanDetailActivity open(String planId) {
        StartManager.actionStartCoursePlanDetail(planId, "home/banner-1.png");
        CoursePlanDetailActivity detail = follow(CoursePlanDetailActivity.class);
        waitUntil("the detail", () -> {
            // Each poll lets pending work and layout run before the check.
            settle();
            // A non-empty bottom button is taken as the sign that the plan's data reached the
            // screen.
            return text(detail, R.id.iv_bottom_button).length() > 0;
        });
        return detail;
    }

    @Test
    public void detailSignUpStudyAndCall() {
        signInAs(TEL, PASSWORD);
        // Called before the screen opens, so later(1) below decides when the countdown's timer
        // ticks.
        holdRxClock();
        CoursePlanDetailActivity detail = open("p2001");
        assertEquals("新员工岗前培训计划", text(detail, R.id.iv_course_name));
        assertEquals("负责人：陈静", text(detail, R.id.iv_course_teacher_name));
        assertEquals("闯关", text(detail, R.id.iv_function_xxms));
        assertEquals("进行中", text(detail, R.id.iv_function_jhzt));
        // For a plan the user has not joined, the button offers sign-up.
        assertEquals("立即报名", text(detail, R.id.iv_bottom_button));

        // status 2 counts the sign-up time down: 50 hours from the stand-in's reset (in whole seconds), less the time since
        View remaining = detail.findViewById(R.id.iv_remainder_sign_up_time);
        assertEquals(View.VISIBLE, remaining.getVisibility());
        String before = text(detail, R.id.iv_remainder_sign_up_time);
        // 50 hours is 2 days 2 hours. Read within the same second this gives 02天02小时00分00秒; read
        // up to 60 seconds later it gives 02天01小时59分ss秒. The regex accepts both forms.
        assertTrue(before, before.matches("剩余报名时间：02天(01小时59分[0-5][0-9]|02小时00分00)秒"));
        try {
            // More than a real second must pass, because the remainder is counted in whole seconds
            // from wall-clock time.
            Thread.sleep(1100);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        later(1);
        // Only inequality is asserted, since the exact new value depends on how long the run took.
        assertNotEquals(before, text(detail, R.id.iv_remainder_sign_up_time));

        // introduction, syllabus (modules open, a tap folds one), teachers
        WebView intro = page(detail, 0).findViewById(R.id.iv_web_view);
        // Robolectric's shadow records the last loadDataWithBaseURL call, which is null until the
        // introduction's HTML has been handed to the WebView.
        waitUntil("the introduction", () -> shadowOf(intro).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(intro).getLastLoadDataWithBaseURL().data.contains("线上学习与线下实训相结合"));
        View syllabus = page(detail, 1);
        await(syllabus, "模块一：岗位认知");
        await(syllabus, "岗前调研问卷");
        await(syllabus, "结业考试");
        assertTrue(texts(syllabus).contains("选修"));
        // Modules start expanded, so tapping a module row folds it and its child rows leave the
        // visible tree.
        tapRow(syllabus, "模块一：岗位认知");
        // find skips views that are not VISIBLE, so a hidden row and a removed row both give null.
        assertNull(find(syllabus, "岗前调研问卷"));
        View teachers = page(detail, 2);
        await(teachers, "周明");
        await(teachers, "孙丽");
        await(teachers, "陈静");

        // the class sheet: a full class cannot be picked; signing up needs no review here
        tap(detail.findViewById(R.id.iv_bottom_button));
        settle();
        settle();
        View sheet = detail.findViewById(R.id.iv_select_class_list);
        tapRow(sheet, "新员工2班");
        // A full class only raises this toast and is not selected.
        assertEquals("该班级已满员，请选择其他班级", toast());
        tapRow(sheet, "新员工3班");
        // With a class picked, the same button now submits the sign-up.
        tap(detail.findViewById(R.id.iv_bottom_button));
        await(screen(detail), "开始学习");
        // The server's own enroll record is checked as well as the screen.
        assertEquals(9, server.planEnrollStatus("u1001", "p2001"));
        // The same countdown view read before sign-up is hidden once the user is enrolled.
        assertEquals(View.GONE, remaining.getVisibility());
        tap(detail.findViewById(R.id.iv_bottom_button));
        // After sign-up the bottom button leads to the study task screen.
        follow(CoursePlanStudyTaskActivity.class);

        // the contact button: CALL_PHONE, the hint, the call
        tap(detail.findViewById(R.id.iv_contact_button));
        // Before anything else, the contact button asks for CALL_PHONE.
        assertEquals(Manifest.permission.CALL_PHONE,
                shadowOf(detail).getLastRequestedPermission().requestedPermissions[0]);
        // Once the permission is granted, the dialog shows the leader's number.
        allowPermissions(detail);
        assertTrue(texts(dialog(detail, "拨号提示框")).contains("13900000015"));
        confirm(detail, "拨号提示框");
        // getNextStartedActivity takes the intent from the application's queue of started
        // activities.
        Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13900000015", call.getDataString());
    }

    /**
     * Each plan id from p2002 to p2011 carries a different enroll or plan status on the server, so
     * each open shows one button text.
     */
    @Test
    public void bottomButtonByStatus() {
        signInAs(TEL, PASSWORD);
        assertEquals("暂未开始", text(open("p2003"), R.id.iv_bottom_button));
        assertEquals("已报名，等待审核", text(open("p2004"), R.id.iv_bottom_button));
        assertEquals("报名成功，等待开课", text(open("p2005"), R.id.iv_bottom_button));
        assertEquals("暂无可报名班级，请耐心等待", text(open("p2006"), R.id.iv_bottom_button));
        CoursePlanDetailActivity again = open("p2007");
        assertEquals("重新报名", text(again, R.id.iv_bottom_button));
        // Of these statuses, only re-signing up keeps the countdown visible.
        assertEquals(View.VISIBLE, again.findViewById(R.id.iv_remainder_sign_up_time).getVisibility());
        assertEquals("审核驳回，无法报名", text(open("p2008"), R.id.iv_bottom_button));
        assertEquals("已停止报名，请关注后续开班", text(open("p2009"), R.id.iv_bottom_button));
        assertEquals("开始学习", text(open("p2010"), R.id.iv_bottom_button));
        CoursePlanDetailActivity going = open("p2011");
        assertEquals("继续学习", text(going, R.id.iv_bottom_button));
        assertEquals(View.GONE, going.findViewById(R.id.iv_remainder_sign_up_time).getVisibility());
        tap(going.findViewById(R.id.iv_bottom_button));
        // Continuing the study asks the router for the plan task path.
        assertTrue(askedFor("/course/CoursePlanTaskActivity"));
        assertEquals("本计划已结束，请关注后续开班", text(open("p2002"), R.id.iv_bottom_button));
    }

    @Test
    public void theSyllabusAndTeachersShowAfterARetry() throws Exception {
        signInAs(TEL, PASSWORD);
        // only their requests fail (the stand-in has no such endpoint); each retry asks again
        ApiTraining served = ApiService.getApiTraining();
        // A second Retrofit service under an unknown path prefix, so every call through it fails.
        ApiTraining gone = RetrofitManage.getInstance().getRetrofitServiceByUrl(server.baseUrl() + "gone/").create(ApiTraining.class);
        // Matched by Method.getName, so every overload with these names is routed to the failing
        // service.
        List<String> failing = Arrays.asList("loadCoursePlanCatalogList", "loadCoursePlanTeacherList");
        Field api = ApiService.class.getDeclaredField("apiTraining");
        api.setAccessible(true);
        // A dynamic proxy sends each ApiTraining call by method name either to the failing service
        // or to the one ApiService served before.
        api.set(null, Proxy.newProxyInstance(ApiTraining.class.getClassLoader(), new Class<?>[] {ApiTraining.class},
                (proxy, method, args) -> method.invoke(failing.contains(method.getName()) ? gone : served, args)));
        // Declared before the try so the taps after finally can reach them; each is assigned once,
        // which lets the lambdas capture it.
        View syllabus;
        View teachers;
        try {
            CoursePlanDetailActivity detail = open("p2001");
            syllabus = page(detail, 1);
            // The reload button exists only on the error cover, so its presence shows the load
            // failed.
            waitUntil("the syllabus's error cover", () -> syllabus.findViewById(R.id.iv_reload_button) != null);
            teachers = page(detail, 2);
            waitUntil("the teachers' error cover", () -> teachers.findViewById(R.id.iv_reload_button) != null);
        } finally {
            // Cleared in finally, so the proxy is gone even if a wait times out; the reload taps
            // below then expect real data.
            api.set(null, null);
        }
        tap(syllabus.findViewById(R.id.iv_reload_button));
        await(syllabus, "模块一：岗位认知");
        tap(teachers.findViewById(R.id.iv_reload_button));
        await(teachers, "周明");
    }
}
