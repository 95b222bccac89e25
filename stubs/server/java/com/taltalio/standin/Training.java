// A stand-in for the platform's REST API, running on this machine: the training calls (ApiTraining, under BASE_URL_TRAINING).
package com.taltalio.standin;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class Training {

    private static final String BASE = "/api/peixun/api/v1/";

    private final Store store;

    Training(Store store, Router router) {
        this.store = store;
        router.post(BASE + "ts/app/index/data/selectIndexTopInfo", true, this::home);
    }

    /** ETRPHomePRI of the organisation enterpriseId: banners, function buttons, recommended plans and interest courses, teachers. */
    private Object home(Router.Call call) {
        String organizationId = call.text("enterpriseId");
        call.member(organizationId);
        List<Map<String, Object>> banners = new ArrayList<>();
        for (Store.Banner banner : store.banners()) {
            if (banner.organizationId.equals(organizationId)) banners.add(SchoolSpace.banner(banner));
        }
        List<Store.FunctionButton> buttons = new ArrayList<>();
        for (Store.FunctionButton button : store.functionButtons()) {
            if (button.organizationId.equals(organizationId)) buttons.add(button);
        }
        List<Store.Plan> plans = new ArrayList<>();
        for (Store.Plan plan : store.plans()) {
            if (plan.organizationId.equals(organizationId) && plan.recommended) plans.add(plan);
        }
        List<Store.InterestCourse> courses = new ArrayList<>();
        for (Store.InterestCourse course : store.interestCourses()) {
            if (course.organizationId.equals(organizationId) && course.recommended) courses.add(course);
        }
        List<Store.Teacher> teachers = new ArrayList<>();
        for (Store.Teacher teacher : store.teachers()) {
            if (teacher.organizationId.equals(organizationId)) teachers.add(teacher);
        }
        return Router.map("bannerVoList", banners, "buttonDtoList", buttons, "appPlanListVoList", plans,
                "appPortalCourseListVoList", courses, "teacherTeamVoList", teachers);
    }
}
