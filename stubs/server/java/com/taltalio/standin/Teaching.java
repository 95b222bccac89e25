// A stand-in for the platform's REST API, running on this machine: the teaching calls (ApiTeaching, under BASE_URL_TEACHING).
package com.taltalio.standin;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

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
        router.post(BASE + "app/teachClass/teachClassPageList", true, this::classes);
        router.post(BASE + "app/teachClass/teachClassAdd", true, this::addClass);
        router.post(BASE + "app/teachClass/delClass", true, this::deleteClass);
        router.post(BASE + "app/teachClass/getClassStudentsPage", true, this::classStudents);
        router.post(BASE + "app/teachClass/addStudentsManuallyExist", true, this::studentExists);
        router.post(BASE + "app/teachClass/addStudentsManually", true, this::addStudent);
        router.post(BASE + "app/teachClass/removeStudent", true, this::removeStudent);
        router.post(BASE + "app/task/getTaskListByClass", true, this::classHomework);
        router.post(BASE + "app/chapter/chapterTreeList", true, this::chapterTree);
        router.post(BASE + "app/chapter/chapterAdd", true, this::addChapter);
        router.post(BASE + "app/chapter/sectionAdd", true, this::addSection);
        router.post(BASE + "app/chapter/chapterNameEdit", true, this::renameChapter);
        router.post(BASE + "app/chapter/chapterDel", true, this::deleteChapter);
        router.post(BASE + "app/chapter/saveDocStudyProgress", true,
                call -> saveProgress(call, call.number("isFinish") == 1 ? 1 : 0));
        router.post(BASE + "app/chapter/saveVideoStudyProgress", true, call -> saveProgress(call, call.number("videoDuration") > 0
                ? Math.min(1, call.number("videoProgress") / (double) call.number("videoDuration")) : 0));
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

    // ------------------------------------------------------------------ the teacher's classes and chapters

    private static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    /** The course, refused unless the user created it (the teacher's screens). */
    private Store.WtCourse ownCourse(Router.Call call, String courseId) {
        Store.WtCourse course = store.wtCourse(courseId);
        if (course == null) throw refuse("课程不存在");
        if (!call.user.id.equals(course.createUserId)) throw refuse("您不是该课程的授课教师");
        return course;
    }

    private Store.WtClass wtClass(Router.Call call) {
        Store.WtClass wtClass = store.wtClass(call.text("classId"));
        if (wtClass == null) throw refuse("班级不存在");
        return wtClass;
    }

    private List<Store.WtStudent> students(String classId) {
        List<Store.WtStudent> list = new ArrayList<>();
        for (Store.WtStudent student : store.wtStudents()) if (classId.equals(student.classId)) list.add(student);
        return list;
    }

    /** ETClass of the course's classes in creation order, with studentNum and statusCode; paged. */
    private Object classes(Router.Call call) {
        Store.WtCourse course = ownCourse(call, call.text("courseId"));
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.WtClass wtClass : store.wtClasses()) {
            if (!wtClass.courseId.equals(course.id)) continue;
            list.add(Router.map("id", wtClass.id, "classId", wtClass.id, "className", wtClass.className,
                    "studentNum", students(wtClass.id).size(), "createTime", wtClass.createTime, "statusCode", wtClass.statusCode,
                    "statusName", wtClass.statusCode == 0 ? "未开始" : wtClass.statusCode == 1 ? "进行中" : "已结束"));
        }
        return call.page(list);
    }

    /** A new class (not started) of the course; the name must be new in the course. */
    private Object addClass(Router.Call call) {
        Store.WtCourse course = ownCourse(call, call.text("courseId"));
        String name = call.text("className") == null ? "" : call.text("className").trim();
        if (name.isEmpty()) throw refuse("请输入班级名称");
        for (Store.WtClass wtClass : store.wtClasses()) {
            if (wtClass.courseId.equals(course.id) && wtClass.className.equals(name)) throw refuse("该班级名称已存在");
        }
        Store.WtClass wtClass = new Store.WtClass();
        wtClass.id = "wk" + UUID.randomUUID().toString().substring(0, 8);
        wtClass.courseId = course.id;
        wtClass.className = name;
        wtClass.createTime = now();
        store.wtClasses().add(wtClass);
        course.classNumber = course.classNumber == null ? 1 : course.classNumber + 1;
        return null;
    }

    /** Refused while the class has students; its homework goes with it. */
    private Object deleteClass(Router.Call call) {
        Store.WtClass wtClass = wtClass(call);
        Store.WtCourse course = ownCourse(call, wtClass.courseId);
        if (!students(wtClass.id).isEmpty()) throw refuse("班级内还有学生，不能删除");
        store.wtClasses().remove(wtClass);
        store.wtHomeworks().removeIf(homework -> homework.classId.equals(wtClass.id));
        course.classNumber = course.classNumber == null ? 0 : Math.max(course.classNumber - 1, 0);
        return null;
    }

    /** ETWTClass: the class's students, last joined first; for the course's teacher and the class's students. */
    private Object classStudents(Router.Call call) {
        Store.WtClass wtClass = wtClass(call);
        Store.WtStudent self = store.wtStudent(call.user.id, wtClass.courseId);
        if (!call.user.id.equals(store.wtCourse(wtClass.courseId).createUserId) && (self == null || !wtClass.id.equals(self.classId))) {
            throw refuse("您不是该班级的成员");
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.WtStudent student : students(wtClass.id)) {
            Store.User user = store.user(student.userId);
            list.add(Router.map("userId", user.id, "stuId", user.id, "fullName", user.fullName, "stuName", user.fullName,
                    "telNum", user.telNum, "portraitId", user.portraitId, "stuImage", user.portraitId,
                    "enterpriseName", enterpriseName(user), "classId", wtClass.id, "className", wtClass.className,
                    "joinTime", student.joinTime));
        }
        return call.page(list);
    }

    private String enterpriseName(Store.User user) {
        return user.organizationIds.isEmpty() ? null : store.organization(user.organizationIds.get(0)).enterpriseName;
    }

    /** The user whose phone number or user name is jobOrTelNum and whose name is fullName (when given), or null. */
    private Store.User findUser(Router.Call call) {
        String number = call.text("jobOrTelNum") == null ? "" : call.text("jobOrTelNum").trim();
        String name = call.text("fullName") == null ? "" : call.text("fullName").trim();
        for (Store.User user : store.users()) {
            if ((number.equals(user.telNum) || number.equals(user.userName)) && (name.isEmpty() || name.equals(user.fullName))) return user;
        }
        return null;
    }

    /** ETStudentManually: userCenterExist 1 when the user is found, classExist 1 when they already study the course. */
    private Object studentExists(Router.Call call) {
        Store.WtClass wtClass = wtClass(call);
        ownCourse(call, wtClass.courseId);
        Store.User user = findUser(call);
        if (user == null) return Router.map("userCenterExist", 0, "aiExist", 0, "classExist", 0);
        return Router.map("userId", user.id, "fullName", user.fullName, "telNum", user.telNum, "jobNum", user.userName,
                "enterpriseName", enterpriseName(user), "userCenterExist", 1, "aiExist", 0,
                "classExist", store.wtStudent(user.id, wtClass.courseId) == null ? 0 : 1);
    }

    /** Puts the user userId, or the one jobOrTelNum and fullName find, into the class. */
    private Object addStudent(Router.Call call) {
        Store.WtClass wtClass = wtClass(call);
        Store.WtCourse course = ownCourse(call, wtClass.courseId);
        String userId = call.text("userId");
        Store.User user = userId == null || userId.isEmpty() ? findUser(call) : store.user(userId);
        if (user == null) throw refuse("未找到该用户");
        if (user.id.equals(course.createUserId)) throw refuse("不能添加本课程的授课教师");
        if (store.wtStudent(user.id, course.id) != null) throw refuse("您已经添加过该学生了");
        Store.WtStudent student = new Store.WtStudent();
        student.userId = user.id;
        student.courseId = course.id;
        student.classId = wtClass.id;
        student.joinTime = now();
        store.wtStudents().add(0, student);
        course.studyNumber = course.studyNumber == null ? 1 : course.studyNumber + 1;
        return null;
    }

    private Object removeStudent(Router.Call call) {
        Store.WtClass wtClass = wtClass(call);
        Store.WtCourse course = ownCourse(call, wtClass.courseId);
        Store.WtStudent student = store.wtStudent(call.text("userId"), course.id);
        if (student == null || !wtClass.id.equals(student.classId)) throw refuse("该学生不在本班级");
        store.wtStudents().remove(student);
        course.studyNumber = course.studyNumber == null ? 0 : Math.max(course.studyNumber - 1, 0);
        return null;
    }

    /** ETWTClassHomeWork of the class, newest first: reviewCount of totalCount (the class's students); one page as a list. */
    private Object classHomework(Router.Call call) {
        Store.WtClass wtClass = wtClass(call);
        ownCourse(call, wtClass.courseId);
        int total = students(wtClass.id).size();
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.WtHomework homework : store.wtHomeworks()) {
            if (!homework.classId.equals(wtClass.id)) continue;
            boolean over = homework.endTime.compareTo(now()) < 0;
            list.add(Router.map("id", homework.id, "taskId", homework.id, "classId", wtClass.id, "className", wtClass.className,
                    "taskName", homework.taskName, "startTime", homework.startTime, "endTime", homework.endTime,
                    "pushTime", homework.pushTime, "createTime", homework.pushTime, "status", over ? 3 : 2,
                    "reviewCount", homework.reviewedUserIds.size(), "totalCount", total));
        }
        return call.page(list).get("data");
    }

    private Store.WtChapter wtChapter(String id) {
        for (Store.WtChapter chapter : store.wtChapters()) if (chapter.id.equals(id)) return chapter;
        return null;
    }

    /** chapterNumber counts the sections. */
    private void countSections(Store.WtCourse course) {
        int sections = 0;
        for (Store.WtChapter chapter : store.wtChapters()) if (chapter.courseId.equals(course.id) && chapter.parentId != null) sections++;
        course.chapterNumber = sections;
    }

    private static String chapterName(Router.Call call) {
        String name = call.text("chapterName") == null ? "" : call.text("chapterName").trim();
        if (name.isEmpty()) throw refuse("请输入章节名称");
        return name;
    }

    /** ETWTStudyChapter: the course's chapters in order, each with its sections (children). */
    private Object chapterTree(Router.Call call) {
        Store.WtCourse course = ownCourse(call, call.text("courseId"));
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.WtChapter chapter : store.wtChapters()) {
            if (!chapter.courseId.equals(course.id) || chapter.parentId != null) continue;
            List<Map<String, Object>> children = new ArrayList<>();
            for (Store.WtChapter section : store.wtChapters()) {
                if (chapter.id.equals(section.parentId)) {
                    children.add(Router.map("chapterId", section.id, "chapterName", section.chapterName, "children", new ArrayList<>()));
                }
            }
            list.add(Router.map("chapterId", chapter.id, "chapterName", chapter.chapterName, "allNum", children.size(),
                    "children", children));
        }
        return list;
    }

    /** A new last chapter of the course. */
    private Object addChapter(Router.Call call) {
        Store.WtCourse course = ownCourse(call, call.text("courseId"));
        Store.WtChapter chapter = new Store.WtChapter();
        chapter.id = course.id + "-c" + UUID.randomUUID().toString().substring(0, 8);
        chapter.courseId = course.id;
        chapter.chapterName = chapterName(call);
        store.wtChapters().add(chapter);
        return null;
    }

    /** A new last section (no resource yet) of the chapter parentId. */
    private Object addSection(Router.Call call) {
        Store.WtCourse course = ownCourse(call, call.text("courseId"));
        Store.WtChapter parent = wtChapter(call.text("parentId"));
        if (parent == null || !parent.courseId.equals(course.id) || parent.parentId != null) throw refuse("章不存在");
        Store.WtChapter section = new Store.WtChapter();
        section.id = course.id + "-s" + UUID.randomUUID().toString().substring(0, 8);
        section.courseId = course.id;
        section.parentId = parent.id;
        section.chapterName = chapterName(call);
        store.wtChapters().add(section);
        countSections(course);
        return null;
    }

    private Object renameChapter(Router.Call call) {
        Store.WtChapter chapter = wtChapter(call.text("chapterId"));
        if (chapter == null) throw refuse("章节不存在");
        ownCourse(call, chapter.courseId);
        chapter.chapterName = chapterName(call);
        return null;
    }

    /** Deletes a section, or a chapter with its sections. */
    private Object deleteChapter(Router.Call call) {
        Store.WtChapter chapter = wtChapter(call.text("chapterId"));
        if (chapter == null) throw refuse("章节不存在");
        Store.WtCourse course = ownCourse(call, chapter.courseId);
        store.wtChapters().removeIf(c -> c == chapter || chapter.id.equals(c.parentId));
        countSections(course);
        return null;
    }

    /** Keeps the better of the stored and the new progress of the user's section; answers it as a fraction ("0.5"). */
    private Object saveProgress(Router.Call call, double progress) {
        Store.WtCourse course = course(call);
        Store.WtStudent student = store.wtStudent(call.user.id, course.id);
        if (student == null) throw refuse("您还没有加入该课程");
        Store.WtChapter section = wtChapter(call.text("chapterId"));
        if (section == null || !section.courseId.equals(course.id) || section.parentId == null) throw refuse("章节不存在");
        double value = Math.max(student.chapterProgress.getOrDefault(section.id, 0d), progress);
        student.chapterProgress.put(section.id, value);
        student.lastChapterId = section.id;
        return Training.fraction(value);
    }
}
