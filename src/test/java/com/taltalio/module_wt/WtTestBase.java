package com.taltalio.module_wt;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.contrarywind.view.WheelView;
import com.taltalio.commonsdk.api.request.ETRQPushHomework;
import com.taltalio.commonsdk.manager.SPManager;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.module_course.CoursePagesTestBase;
import com.taltalio.module_wt.page.WtHwContainerActivity;
import com.taltalio.module_wt.page.WtHwSetupActivity;
import com.taltalio.module_wt.page.WtHwStudentListActivity;


import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.robolectric.RuntimeEnvironment;

/** The homework jobs: 张伟 (u1001) teaches wc01 (classes wk0101-wk0103, homework wh0101-wh0103, library wt0101-wt0112). */
public abstract class WtTestBase extends CoursePagesTestBase {

    /** The homework screens leave sticky events (106, 109) on the process-wide bus. */
    @After
    public void dropStickyEvents() {
        EventBus.getDefault().removeAllStickyEvents();
    }

    /** The homework home of the course, opened as the course home's grid item 作业 opens it. */
    protected static WtHwContainerActivity home(String courseId) {
        course(courseId);
        StartManager.actionStartWtHw();
        return follow(WtHwContainerActivity.class);
    }

    /** Logged in, the teacher's course entered (its home sets the current course). */
    protected static void course(String courseId) {
        if (!SPManager.getLoginStatus()) {
            signInAs(TEL, PASSWORD);
        }
        StartManager.actionStartCourseWtStudyHome(courseId, "", "");
        forgetStartedScreens();
    }

    /** The setup of a new push of the library homework, opened as the detail's 布置 button opens it. */
    protected static WtHwSetupActivity arrange(String taskId, String totalScore) {
        ETRQPushHomework push = new ETRQPushHomework();
        push.taskId = taskId;
        push.totalScore = totalScore;
        StartManager.actionStartWtHwSetup(push, false);
        return follow(WtHwSetupActivity.class);
    }

    /** A finger drags the wheel by that many rows (up for later items). */
    protected static void spin(WheelView wheel, int rows) {
        float y = -(rows + Math.signum(rows) / 2) * wheel.getItemHeight();
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 0, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 10, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 10, y, 0));
    }

    /** The view of the page of the pager (R.id.iv_viewpager) under root; the homework pagers make their pages up front. */
    protected static View page(View root, int index) {
        ViewPager pager = root.findViewById(R.id.iv_viewpager);
        settle();
        return ((Fragment) pager.getAdapter().instantiateItem(pager, index)).getView();
    }

    protected static View page(Activity activity, int index) {
        return page(activity.getWindow().getDecorView(), index);
    }

    /** Taps the screen's tab (of R.id.iv_indicator). */
    protected static void tapTab(Activity activity, int index) {
        tap(((ViewGroup) activity.findViewById(R.id.iv_indicator)).getChildAt(index));
    }

    /** The students of the push in the homework home's 全部作业 row, opened by a tap on the row. */
    protected static WtHwStudentListActivity students(int position) {
        View homework = page(home("wc01"), 0);
        RecyclerView all = rows(page(homework, 0), R.id.iv_work_list, 3);
        tapItem(row(all, position).findViewById(R.id.iv_content_container));
        return follow(WtHwStudentListActivity.class);
    }

    /** Types into the text field of the dialog shown under the tag, then taps its confirm button. */
    protected static void enter(Activity activity, String tag, String text) {
        View dialog = dialog(activity, tag);
        ((TextView) dialog.findViewById(R.id.iv_create_homework_edit)).setText(text);
        tap(dialog.findViewById(R.id.iv_create_homework_confirm_button));
    }

    /** Waits until the app opens a screen (after a network answer). */
    protected static void awaitOpening() {
        waitUntil("a screen to open", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
    }

    protected static String shown(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static boolean showing(FragmentActivity activity, String tag) {
        settle();
        return activity.getSupportFragmentManager().findFragmentByTag(tag) != null;
    }

    /** Another screen opens over this one: the system pauses it first. */
    protected static void covered(Activity activity) {
        controller(activity).pause();
    }

    /** The screen over this one closed: the system resumes it. */
    protected static void back(Activity activity) {
        idle();
        controller(activity).resume();
        settle();
    }
}
