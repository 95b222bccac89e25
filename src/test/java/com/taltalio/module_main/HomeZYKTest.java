/*
 * Drives the school-space home end to end: it signs in with org1001 as the chosen home and waits
 * until the school name and its two modules with courses have loaded. It then checks the header,
 * address list, banner and module rows, and what each button opens. Navigation is checked through
 * openedPath, which turns the next started intent back into its ARouter path and, when given an
 * array, hands over the intent so its extras can be read. The contact button needs a set order:
 * permission request, grant, phone list dialog, dial hint, then the ACTION_CALL intent.
 */
package com.taltalio.module_main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.taltalio.commonsdk.entity.ETWtCourse;
import com.taltalio.commonsdk.entity.ETZykModule;
import com.taltalio.commonsdk.entity.ETZykSchool;
import com.taltalio.module_main.fragment.HomeZYKFragment;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** The school-space (ZYK) home of 匠心职业技术学院 (org1001). */
public class HomeZYKTest extends MainTestBase {

    @Test
    public void loadsModulesAndSchoolOpensScreensAndCalls() {
        // Glide is reset before the main screen starts, so the banner load checked below begins on
        // a fresh Glide instance.
        Glide.tearDown();
        MainActivity main = startMain("org1001");
        HomeZYKFragment zyk = (HomeZYKFragment) homePage(main);
        View home = zyk.getView();
        waitForSchoolHome(home); // the module without courses (实训项目) is left out
        TextView school = home.findViewById(R.id.iv_school_name);
        RecyclerView modules = home.findViewById(R.id.iv_course_module_list);
        assertEquals("匠心职业技术学院", school.getText().toString());
        // The address list alternates a label and its address, giving two pairs of four texts in
        // this order.
        assertEquals(Arrays.asList("主校区：", "河北省石家庄市长安区建设北大街100号", "实训基地：", "河北省石家庄市高新区珠峰大街8号"),
                texts(home.findViewById(R.id.iv_school_address_list)));
        waitForBannerPicture(home);

        View core = moduleRow(modules, "专业核心课");
        RecyclerView courses = core.findViewById(R.id.iv_course_list);
        // Four courses appear in the core module's row; moduleRow has already failed if the module
        // was missing.
        assertEquals(4, courses.getAdapter().getItemCount());
        List<String> first = texts(row(courses, 0));
        assertTrue(first.toString(), first.contains("机械制图与识图"));
        // A one-element array used as an out-parameter: openedPath stores the started intent in
        // opened[0], so the serialized extras can be checked.
        Intent[] opened = new Intent[1];
        tap(row(courses, 0));
        assertEquals("/course/CourseWtDetailActivity", openedPath(opened));
        assertEquals("wc01", ((ETWtCourse) opened[0].getSerializableExtra("course_wt_info")).id);
        // The module's "load more" button opens the module list and passes the whole module
        // object, checked by its id.
        tap(core.findViewById(R.id.iv_module_load_more_button));
        assertEquals("/study/ZykCourseModuleListActivity", openedPath(opened));
        assertEquals("m1001", ((ETZykModule) opened[0].getSerializableExtra("zyk_course_module_info")).id);

        tap(home.findViewById(R.id.iv_function_jp_button));
        // Called without the array because only the path matters here.
        assertEquals("/study/ZykJPCourseCategoryListActivity", openedPath());
        tap(home.findViewById(R.id.iv_function_vr_button));
        // The VR and 在线 buttons start no screen; they only show the same toast.
        assertEquals("该功能正在建设中，敬请期待…", toast());
        tap(home.findViewById(R.id.iv_function_zx_button));
        assertEquals("该功能正在建设中，敬请期待…", toast());
        tap(home.findViewById(R.id.iv_school_see_button));
        assertEquals("/study/ZykSchoolIntroductionActivity", openedPath(opened));
        assertEquals("org1001", ((ETZykSchool) opened[0].getSerializableExtra("zyk_school_info")).organizationId);

        // 联系我们: the permission first, then the numbers, the hint, and the call
        Application app = RuntimeEnvironment.getApplication();
        // The first tap only requests CALL_PHONE; no dialog appears until a result is delivered.
        tap(home.findViewById(R.id.iv_lxwm_button));
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.CALL_PHONE}, asked.requestedPermissions);
        // Robolectric does not answer permission requests, so the grant is recorded on the
        // application and the result is fed to the activity by hand.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        RecyclerView phones = childDialog(zyk, "招生电话弹框").findViewById(R.id.iv_phone_list);
        assertEquals(Arrays.asList("招生办：0311-86000001", "教务处：0311-86000002"), texts(phones));
        // Row 1 is the second number, so the hint and the call below must carry that number, not
        // the first.
        tap(row(phones, 1));
        View hint = childDialog(zyk, "拨号提示框");
        assertTrue(texts(hint).containsAll(Arrays.asList("是否拨打电话?", "0311-86000002")));
        tap(hint.findViewById(R.id.iv_confirm_btn));
        // The call is started on the application, so its shadow's next started activity holds the
        // dial intent.
        Intent call = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:0311-86000002", call.getDataString());
    }

    /**
     * Looks through the adapter positions for the row whose name text matches; row() asserts that
     * each holder exists, and an AssertionError names a module that is not found.
     */
    private static View moduleRow(RecyclerView modules, String name) {
        for (int i = 0; i < modules.getAdapter().getItemCount(); i++) {
            View row = row(modules, i);
            if (name.equals(((TextView) row.findViewById(R.id.iv_module_name)).getText().toString())) {
                return row;
            }
        }
        throw new AssertionError("no module " + name);
    }
}
