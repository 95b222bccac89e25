// A stand-in for the platform's REST API, running on this machine: the school-space calls (ApiSchoolSpace, under BASE_URL_SCHOOL_SPACE).
package com.taltalio.standin;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.taltalio.standin.Router.refuse;

final class SchoolSpace {

    private static final String BASE = "/api/schoolSpace/api/v1/app/schoolSpace/";

    private final Store store;
    private final String baseUrl;

    SchoolSpace(Store store, Router router, String baseUrl) {
        this.store = store;
        this.baseUrl = baseUrl;
        router.post(BASE + "banner/organization/banner", true, this::banners);
        router.post(BASE + "model/organization/model", true, this::modules);
        router.post(BASE + "course/organization/modelCourseList", true, this::moduleCourses);
        router.post(BASE + "address/organization/address", true, this::school);
        router.post(BASE + "courseSpecial/organization/courseSpecial", true, this::specials);
        router.post(BASE + "course/organization/mexcellentCoursePage", true, this::specialCourses);
        router.post(BASE + "course/organization/modelCoursePage", true, this::moduleCoursePage);
    }

    /** ETBanner; the school-space home reads fileId, the training home pictureId. */
    static Map<String, Object> banner(Store.Banner banner) {
        return Router.map("id", banner.id, "fileId", banner.fileId, "pictureId", banner.fileId, "link", banner.link,
                "isLink", banner.isLink, "createTime", banner.createTime);
    }

    /** ETZykCourse made from a teaching course (the course opens as one); the card shows "teacher·school", chapterNum its sections. */
    private Map<String, Object> zykCourse(Store.WtCourse course) {
        int sections = 0;
        for (Store.WtChapter chapter : store.wtChapters()) if (chapter.courseId.equals(course.id) && chapter.parentId != null) sections++;
        return Router.map("id", course.id, "courseName", course.courseName, "courseAscriptionId", course.createUserId,
                "courseAscriptionName", course.createUserName, "titleName", course.enterpriseName,
                "coverFileId", course.coverFileId, "portraitId", course.createPortraitId,
                "chapterNum", sections, "introduction", course.introduction, "credit", course.credit);
    }

    private Object banners(Router.Call call) {
        String organizationId = call.text("organizationId");
        call.member(organizationId);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.Banner banner : store.banners()) {
            if (banner.organizationId.equals(organizationId)) list.add(banner(banner));
        }
        return list;
    }

    /** ETZykModule without courses (loadCourseListByModuleId gives them). */
    private Object modules(Router.Call call) {
        String organizationId = call.text("organizationId");
        call.member(organizationId);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.ZykModule module : store.zykModules()) {
            if (module.organizationId.equals(organizationId)) {
                list.add(Router.map("id", module.id, "modelName", module.modelName, "modelDesc", module.modelDesc,
                        "templateStyle", module.templateStyle, "templateCategory", module.templateCategory));
            }
        }
        return list;
    }

    private Object moduleCourses(Router.Call call) {
        Store.ZykModule module = null;
        for (Store.ZykModule m : store.zykModules()) if (m.id.equals(call.text("modelId"))) module = m;
        if (module == null) throw refuse("模块不存在");
        call.member(module.organizationId);
        List<Map<String, Object>> list = new ArrayList<>();
        for (String id : module.courseIds) list.add(zykCourse(store.wtCourse(id)));
        return list;
    }

    /** ETZykSchool; logo is a full address, as ZykSchoolIntroductionActivity loads it unparsed. */
    private Object school(Router.Call call) {
        String organizationId = call.text("organizationId");
        call.member(organizationId);
        Store.School school = store.school(organizationId);
        if (school == null) throw refuse("暂无学校信息");
        return Router.map("organizationId", organizationId, "organization", store.organization(organizationId).enterpriseName,
                "logo", baseUrl + "file/image/" + school.logo, "simpleDesc", school.simpleDesc, "website", school.website,
                "organizationAddressDTOS", school.organizationAddressDTOS, "organizationTelDTOS", school.organizationTelDTOS,
                "ercodeUrl", school.ercodeUrl);
    }

    /** ETZykSpecialInfo: the organisation's premium-course categories. */
    private Object specials(Router.Call call) {
        String organizationId = call.text("organizationId");
        call.member(organizationId);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.ZykSpecial special : store.zykSpecials()) {
            if (special.organizationId.equals(organizationId)) list.add(Router.map("id", special.id, "specialName", special.specialName));
        }
        return list;
    }

    /** The premium courses of the category specialId (of all the organisation's when it is empty); paged. */
    private Object specialCourses(Router.Call call) {
        String organizationId = call.text("organizationId");
        call.member(organizationId);
        String specialId = call.text("specialId") == null ? "" : call.text("specialId");
        List<String> ids = new ArrayList<>();
        boolean found = specialId.isEmpty();
        for (Store.ZykSpecial special : store.zykSpecials()) {
            if (!special.organizationId.equals(organizationId) || !specialId.isEmpty() && !special.id.equals(specialId)) continue;
            found = true;
            for (String id : special.courseIds) if (!ids.contains(id)) ids.add(id);
        }
        if (!found) throw refuse("分类不存在");
        return call.page(searched(ids, call.text("searchValue")));
    }

    /** The courses of the module modelId; paged. */
    private Object moduleCoursePage(Router.Call call) {
        Store.ZykModule module = null;
        for (Store.ZykModule m : store.zykModules()) if (m.id.equals(call.text("modelId"))) module = m;
        if (module == null) throw refuse("模块不存在");
        call.member(module.organizationId);
        return call.page(searched(module.courseIds, call.text("searchValue")));
    }

    /** ETZykCourse of the courses whose name holds searchValue (all when it is empty). */
    private List<Map<String, Object>> searched(List<String> courseIds, String searchValue) {
        String search = searchValue == null ? "" : searchValue.trim();
        List<Map<String, Object>> list = new ArrayList<>();
        for (String id : courseIds) {
            Store.WtCourse course = store.wtCourse(id);
            if (course.courseName.contains(search)) list.add(zykCourse(course));
        }
        return list;
    }
}
