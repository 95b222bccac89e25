package com.taltalio.module_study;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taltalio.commonsdk.entity.ETZykSearchCondition;
import com.taltalio.commonsdk.manager.SPManager;
import com.taltalio.module_main.MainTestBase;

import java.util.ArrayList;
import java.util.List;

/** The school library (Zyk) jobs: 张伟 on the Zyk home of 匠心职业技术学院 (org1001, type 6), whose taps open the screens. */
public abstract class ZykTestBase extends MainTestBase {

    /** As signIn("org1001") then openMain(), but the home's taps open the real screens; once its school and modules show. */
    protected static View zykHome() {
        assertNull(signInAs(TEL, PASSWORD));
        SPManager.setCurrentImageAddress(server.baseUrl() + "file/image/");
        SPManager.setCurrentOrganizationId("org1001");
        View home = homePage(openMain()).getView();
        waitUntil("the school and its modules", () -> { // off the screen while the load cover shows
            TextView school = home.findViewById(R.id.iv_school_name);
            RecyclerView modules = home.findViewById(R.id.iv_course_module_list);
            return school != null && school.length() > 0 && modules.getAdapter().getItemCount() == 2;
        });
        return home;
    }

    /** The names of the courses the list under root holds, once it holds that many (a load cover takes it off the screen). */
    protected static List<String> courses(View root, int id, int count) {
        waitUntil(count + " courses", () -> {
            settle();
            RecyclerView list = root.findViewById(id);
            return list != null && list.getAdapter().getItemCount() == count;
        });
        RecyclerView list = root.findViewById(id);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            list.scrollToPosition(i);
            names.add(((TextView) row(list, i).findViewById(R.id.iv_course_name)).getText().toString());
        }
        return names;
    }

    /** The title's search button opens the search within this source and category or module. */
    protected static void searchOpensWithin(Activity screen, int source, String id) {
        tap(screen.findViewById(R.id.iv_title_more_button));
        Intent search = nextScreen();
        assertEquals(ZykCourseSearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals(source, search.getIntExtra("zyk_search_source", 0));
        assertEquals(id, ((ETZykSearchCondition) search.getSerializableExtra("zyk_search_condition")).id);
    }
}
