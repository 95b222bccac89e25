package com.taltalio.module_main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.taltalio.commonsdk.manager.SPManager;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.module_login.AccountTestBase;
import com.taltalio.module_main.fragment.HomeContainerFragment;

import java.util.LinkedHashMap;
import java.util.Map;

/** The main-screen jobs start logged in as 张伟 (organisations of types 0, 1 and 6) on MainActivity. */
public abstract class MainTestBase extends AccountTestBase {

    /**
     * The screens the home pages open: each path is routed (over any real route, until the next app start) to
     * its own tiny activity, so the started intent names the path the app asked ARouter for.
     */
    public static class PlanCourseList extends Activity { }
    public static class InterestCategoryList extends Activity { }
    public static class PlanCourseDetail extends Activity { }
    public static class InterestDetail extends Activity { }
    public static class WtDetail extends Activity { }
    public static class ZykModuleList extends Activity { }
    public static class ZykJPCategoryList extends Activity { }
    public static class ZykSchoolIntroduction extends Activity { }

    private static final Map<String, Class<?>> SCREENS = new LinkedHashMap<>();

    static {
        SCREENS.put("/course/PlanCourseListActivity", PlanCourseList.class);
        SCREENS.put("/course/CourseInterestCategoryListActivity", InterestCategoryList.class);
        SCREENS.put("/course/PlanCourseDetailActivity", PlanCourseDetail.class);
        SCREENS.put("/course/CourseInterestDetailActivity", InterestDetail.class);
        SCREENS.put("/course/CourseWtDetailActivity", WtDetail.class);
        SCREENS.put("/study/ZykCourseModuleListActivity", ZykModuleList.class);
        SCREENS.put("/study/ZykJPCourseCategoryListActivity", ZykJPCategoryList.class);
        SCREENS.put("/study/ZykSchoolIntroductionActivity", ZykSchoolIntroduction.class);
    }

    /** Logs in, keeps organizationId as the chosen home ("" is the platform) and opens MainActivity as the login does. */
    protected static MainActivity startMain(String organizationId) {
        signIn(organizationId);
        return openMain();
    }

    protected static void signIn(String organizationId) {
        assertNull(signInAs(TEL, PASSWORD));
        SPManager.setCurrentImageAddress(server.baseUrl() + "file/image/"); // as the splash's getFileAddress leaves them
        SPManager.setCurrentOffice365PdfAddress(server.baseUrl() + "file/pdf/");
        SPManager.setCurrentOrganizationId(organizationId);
        routeOpenedScreens();
    }

    protected static MainActivity openMain() {
        StartManager.actionStartMain(); // signInAs drops the screens the login opened: this is its next step
        return follow(MainActivity.class);
    }

    private static void routeOpenedScreens() {
        try {
            for (Map.Entry<String, Class<?>> screen : SCREENS.entrySet()) {
                String path = screen.getKey();
                String group = path.split("/")[1];
                LogisticsCenter.addRouteGroupDynamic(group, atlas ->
                        atlas.put(path, RouteMeta.build(RouteType.ACTIVITY, screen.getValue(), path, group, -1, Integer.MIN_VALUE)));
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The ARouter path of the screen the app opened last (null if none); its intent in opened[0] when given. */
    protected static String openedPath(Intent... opened) {
        Intent intent = nextScreen();
        if (intent == null) {
            return null;
        }
        if (opened.length > 0) {
            opened[0] = intent;
        }
        for (Map.Entry<String, Class<?>> screen : SCREENS.entrySet()) {
            if (screen.getValue().getName().equals(intent.getComponent().getClassName())) {
                return screen.getKey();
            }
        }
        return intent.getComponent().getClassName();
    }

    protected static HomeContainerFragment homeContainer(MainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HomeContainerFragment) {
                return (HomeContainerFragment) fragment;
            }
        }
        throw new AssertionError("no HomeContainerFragment");
    }

    /** The home page shown in the container (HomeDGJFragment, HomeZYKFragment or HomePRIFragment). */
    protected static Fragment homePage(MainActivity main) {
        settle();
        return homeContainer(main).getChildFragmentManager().findFragmentById(R.id.iv_content_container);
    }

    /** Waits for the school home of 匠心职业技术学院: its name and its two modules with courses (off the screen while the load cover shows). */
    protected static void waitForSchoolHome(View home) {
        waitUntil("school and modules", () -> home.findViewById(R.id.iv_school_name) != null
                && ((TextView) home.findViewById(R.id.iv_school_name)).length() > 0
                && ((RecyclerView) home.findViewById(R.id.iv_course_module_list)).getAdapter().getItemCount() == 2);
    }

    /** Waits for the banner's shown page to hold a picture from the stand-in (not the placeholder). */
    protected static void waitForBannerPicture(View home) {
        View banner = home.findViewById(R.id.iv_banner);
        assertEquals(View.VISIBLE, banner.getVisibility());
        ImageView picture = banner.findViewById(R.id.iv_img);
        waitUntil("the banner picture", () -> picture.getDrawable() != null
                && shadowOf(picture.getDrawable()).getCreatedFromResId() != R.drawable.ic_dgj_placeholder_list);
    }

    protected static View row(RecyclerView list, int position) {
        settle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    /** A dialog a fragment shows on its child fragment manager. */
    protected static View childDialog(Fragment fragment, String tag) {
        settle();
        DialogFragment dialog = (DialogFragment) fragment.getChildFragmentManager().findFragmentByTag(tag);
        assertNotNull("no dialog " + tag, dialog);
        return dialog.getDialog().getWindow().getDecorView();
    }
}
