// A stand-in for the platform's REST API, running on this machine: the teaching calls (ApiTeaching, under BASE_URL_TEACHING).
package com.taltalio.standin;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.taltalio.standin.Router.refuse;

final class Teaching {

    private static final String BASE = "/api/teaching/api/v1/";

    private final Store store;

    Teaching(Store store, Router router) {
        this.store = store;
        router.post(BASE + "app/teachCourse/getAppCourseDiscoverPage", true, this::discover);
        router.post(BASE + "app/teachCourse/courseDetail", true, this::courseDetail);
        router.post(BASE + "app/teachCourse/getAppCourseByMyPage", true, this::myCourses);
        router.post(BASE + "app/teachCourse/getAppCourseByStudyPage", true, this::studyCourses);
        router.post(BASE + "app/teachCourse/appJoinCourse", true, this::joinCourse);
        router.post(BASE + "app/chapter/getCourseChapterList", true, call -> catalogue(call, true));
        router.post(BASE + "app/chapter/chapterList", true, call -> catalogue(call, false));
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

    private Store.WtCourse course(Router.Call call) {
        Store.WtCourse course = store.wtCourse(call.text("courseId"));
        if (course == null) throw refuse("课程不存在");
        return course;
    }

    /** ETWtCourse with the user's class, progress (0-100) and buttonStatus: 1 join, 2 start, 3 continue. */
    private Map<String, Object> courseView(Store.WtCourse course, Store.User user) {
        Store.WtStudent student = store.wtStudent(user.id, course.id);
        int sections = 0;
        int videos = 0;
        int documents = 0;
        double progress = 0;
        for (Store.WtChapter chapter : store.wtChapters()) {
            if (!chapter.courseId.equals(course.id) || chapter.parentId == null) continue;
            sections++;
            if (chapter.courseCategory == 2) videos++;
            if (chapter.courseCategory == 1 || chapter.courseCategory == 12) documents++;
            if (student != null) progress += student.chapterProgress.getOrDefault(chapter.id, 0d);
        }
        int percent = sections == 0 ? 0 : (int) Math.round(progress * 100 / sections);
        Store.WtClass wtClass = student == null ? null : store.wtClass(student.classId);
        return Router.map("id", course.id, "courseId", course.id, "courseName", course.courseName,
                "courseCategory", course.courseCategory, "coverFileId", course.coverFileId, "createUserName", course.createUserName,
                "createPortraitId", course.createPortraitId, "enterpriseName", course.enterpriseName,
                "chapterNumber", course.chapterNumber, "studyNumber", course.studyNumber, "classNumber", course.classNumber,
                "introduction", course.introduction, "summary", course.summary, "harvest", course.harvest,
                "applyCrowd", course.applyCrowd, "createTime", course.createTime, "sectionNumber", sections,
                "videoNumber", videos, "dataFileNumber", documents, "taskNumber", course.taskNumber,
                "classId", wtClass == null ? null : wtClass.id, "className", wtClass == null ? null : wtClass.className,
                "progress", percent, "buttonStatus", student == null ? 1 : progress > 0 ? 3 : 2);
    }

    private Object courseDetail(Router.Call call) {
        return courseView(course(call), call.user);
    }

    /** The courses the user created, newest first; paged. */
    private Object myCourses(Router.Call call) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.WtCourse course : store.wtCourses()) {
            if (call.user.id.equals(course.createUserId)) list.add(courseView(course, call.user));
        }
        return call.page(list);
    }

    /** The courses the user studies, last joined first; paged. */
    private Object studyCourses(Router.Call call) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.WtStudent student : store.wtStudents()) {
            if (student.userId.equals(call.user.id)) list.add(courseView(store.wtCourse(student.courseId), call.user));
        }
        return call.page(list);
    }

    /** Puts the user into the course's first class (its creator is refused); answers ETRPCourseWtJoinCourse. */
    private Object joinCourse(Router.Call call) {
        Store.WtCourse course = course(call);
        if (call.user.id.equals(course.createUserId)) throw refuse("您是该课程的创建者，无需加入");
        Store.WtStudent student = store.wtStudent(call.user.id, course.id);
        if (student == null) {
            Store.WtClass first = null;
            for (Store.WtClass wtClass : store.wtClasses()) {
                if (wtClass.courseId.equals(course.id)) {
                    first = wtClass;
                    break;
                }
            }
            if (first == null) throw refuse("该课程暂无可加入的班级");
            student = new Store.WtStudent();
            student.userId = call.user.id;
            student.courseId = course.id;
            student.classId = first.id;
            student.joinTime = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
            store.wtStudents().add(0, student);
            course.studyNumber = course.studyNumber == null ? 1 : course.studyNumber + 1;
        }
        return Router.map("classId", student.classId);
    }

    /** ETCourseWtCatalog chapters with their sections (children); withProgress adds the user's studyProgress. */
    private Object catalogue(Router.Call call, boolean withProgress) {
        Store.WtCourse course = course(call);
        Store.WtStudent student = withProgress ? store.wtStudent(call.user.id, course.id) : null;
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.WtChapter chapter : store.wtChapters()) {
            if (!chapter.courseId.equals(course.id) || chapter.parentId != null) continue;
            List<Map<String, Object>> children = new ArrayList<>();
            for (Store.WtChapter section : store.wtChapters()) {
                if (!chapter.id.equals(section.parentId)) continue;
                Map<String, Object> node = Router.map("chapterId", section.id, "chapterName", section.chapterName,
                        "parentId", section.parentId, "courseCategory", section.courseCategory, "contentType", section.contentType,
                        "resourceName", section.resourceName, "fileId", section.fileId, "transId", section.transId,
                        "transStatus", section.transStatus, "studyTotalDuration", section.studyTotalDuration);
                if (withProgress) {
                    double progress = student == null ? 0 : student.chapterProgress.getOrDefault(section.id, 0d);
                    node.put("studyProgress", progress);
                    node.put("studyProgressDuration", (int) Math.round(progress * section.studyTotalDuration));
                    node.put("recentlyLearned", student != null && section.id.equals(student.lastChapterId) ? 1 : 0);
                    node.put("classId", student == null ? null : student.classId);
                }
                children.add(node);
            }
            list.add(Router.map("chapterId", chapter.id, "chapterName", chapter.chapterName, "children", children));
        }
        return list;
    }
}
