// A stand-in for the platform's REST API, running on this machine: the teaching calls (ApiTeaching, under BASE_URL_TEACHING).
package com.taltalio.standin;

import java.util.ArrayList;
import java.util.List;

final class Teaching {

    private static final String BASE = "/api/teaching/api/v1/";

    private final Store store;

    Teaching(Store store, Router router) {
        this.store = store;
        router.post(BASE + "app/teachCourse/getAppCourseDiscoverPage", true, this::discover);
    }

    /** All teaching courses, newest first, those whose name holds courseName if it is given; paged. */
    private Object discover(Router.Call call) {
        String name = call.text("courseName");
        List<Store.WtCourse> list = new ArrayList<>();
        for (Store.WtCourse course : store.wtCourses()) {
            if (name == null || course.courseName.contains(name.trim())) list.add(course);
        }
        return call.page(list);
    }
}
