// A stand-in for the platform's REST API, running on this machine: the training calls (ApiTraining, under BASE_URL_TRAINING).
package com.taltalio.standin;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.taltalio.standin.Router.refuse;

/**
 * Statuses of the detail pages' bottom button, worked out from the stored data and the user:
 * an interest course 1 enrol, 2 no class open, 3 start, 4 continue, 5 term over; a plan 1 not
 * started, 2 sign up, 3 waiting for review, 4 signed up, 5 no class, 6 sign up again, 7 rejected,
 * 8 sign-up stopped, 9 start, 10 continue, 11 over. Progress is a fraction in text ("0.4").
 */
final class Training {

    private static final String BASE = "/api/peixun/api/v1/";
    private static final DateTimeFormatter MINUTES = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    private static final DateTimeFormatter SECONDS = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final Store store;

    Training(Store store, Router router) {
        this.store = store;
        router.post(BASE + "ts/app/index/data/selectIndexTopInfo", true, this::home);
        String course = BASE + "ts/app/portal/course/";
        router.post(course + "getCourseSecondCategory", true, call -> store.courseCategories());
        router.post(course + "getCourseListByCategoryId", true, this::coursesByCategory);
        router.post(course + "getCourseDetailByCourseId", true, this::courseDetail);
        router.post(course + "getCourseSyllabusByCourseId", true, this::courseSyllabus);
        router.post(course + "getCourseIntroduction", true, this::courseIntroduction);
        router.post(course + "getCourseEnrollClassList", true, call -> classes(course(call).classes));
        router.post(course + "getCourseRelationPlanList", true, this::coursePlans);
        router.post(course + "enrollCourseClass", true, this::enrollCourse);
        String plan = BASE + "ts/app/portal/plan/";
        router.post(plan + "getPlanListByPlanStatus", true, this::plansByStatus);
        router.post(plan + "getPortalPlanDetail", true, this::planDetail);
        router.post(plan + "getPlanTrainingIntroduction", true, this::planIntroduction);
        router.post(plan + "getPortalPlanSyllabus", true, this::planSyllabus);
        router.post(plan + "getPortalPlanEnrollClassList", true, call -> classes(plan(call).classes));
        router.post(plan + "getPortalPlanTeacherList", true, call -> teachers(plan(call).teacherIds));
        router.post(plan + "enrollPlanClass", true, this::enrollPlan);
        router.post(BASE + "ts/app/study/course/getStudentCourseList", true, this::myCourses);
        router.post(BASE + "ts/app/study/plan/getStudyPlanList", true, this::myPlans);
        router.post(BASE + "ts/app/study/plan/getPlanTaskDetail", true, this::planTaskDetail);
        router.post(BASE + "ts/app/study/course/getCourseChapterDetail", true, this::courseChapterDetail);
        router.post(BASE + "ts/app/study/course/getCourseResourceList", true, call -> call.page(resources(course(call).resources)));
        router.post(BASE + "ts/app/study/plan/getPlanResourceList", true, call -> call.page(resources(plan(call).resources)));
        router.post(BASE + "ts/app/study/course/browseCourseResource", true, this::browseCourseResource);
        router.post(BASE + "ts/app/study/plan/browsePlanResource", true, this::browsePlanResource);
        router.post(BASE + "ts/app/study/data/getStudentStudyData", true, this::studyData);
        router.post(BASE + "ts/app/study/course/getCourseActivityDetail", true, this::courseActivityDetail);
        router.post(BASE + "ts/app/study/course/getCourseCatalogContents", true, this::courseCatalogContents);
        router.post(BASE + "ts/app/study/plan/getPlanActivityDetail", true, this::planActivityDetail);
        router.post(BASE + "ts/app/study/data/saveAppDocStudyProgress", true, this::saveDocProgress);
        router.post(BASE + "ts/app/study/data/saveAppVideoStudyProgress", true, this::saveVideoProgress);
        router.post(BASE + "student/imprint/saveStudyChapterImprint", true, this::saveStudyTrace);
        router.post(BASE + "ts/app/study/plan/getPlanNoticeList", true, this::planNotices);
        router.post(BASE + "ts/app/study/plan/readPlanNotice", true, this::readPlanNotice);
    }

    /** The announcements of the plan to the user's class, newest first: ETRPNotification with isRead 1 read, 0 unread; paged. */
    private Object planNotices(Router.Call call) {
        Store.Plan plan = plan(call);
        Store.PlanEnrollment enrollment = store.planEnrollment(call.user.id, plan.planId);
        if (enrollment == null || !"approved".equals(enrollment.audit)) throw refuse("您还没有加入该计划");
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.PlanNotice notice : store.planNotices()) {
            if (!notice.planId.equals(plan.planId) || notice.classId != null && !notice.classId.equals(enrollment.classId)) continue;
            list.add(Router.map("noticeId", notice.noticeId, "userName", call.user.userName, "telNum", call.user.telNum,
                    "portraitId", notice.portraitId, "createTime", notice.createTime, "createUserName", notice.createUserName,
                    "createUserRole", notice.createUserRole, "noticeName", notice.noticeName, "noticeContent", notice.noticeContent,
                    "noticeEnclosureNum", notice.noticeEnclosureNum, "isRead", notice.readUserIds.contains(call.user.id) ? 1 : 0));
        }
        return call.page(list);
    }

    private Object readPlanNotice(Router.Call call) {
        for (Store.PlanNotice notice : store.planNotices()) {
            if (notice.noticeId.equals(call.text("noticeId"))) {
                if (!notice.readUserIds.contains(call.user.id)) notice.readUserIds.add(call.user.id);
                return null;
            }
        }
        throw refuse("公告不存在");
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
        List<Map<String, Object>> plans = new ArrayList<>();
        for (Store.Plan plan : store.plans()) {
            if (plan.organizationId.equals(organizationId) && plan.recommended) plans.add(planCard(plan, call.user));
        }
        List<Map<String, Object>> courses = new ArrayList<>();
        for (Store.InterestCourse course : store.interestCourses()) {
            if (course.organizationId.equals(organizationId) && course.recommended) courses.add(courseCard(course, call.user));
        }
        List<Store.Teacher> teachers = new ArrayList<>();
        for (Store.Teacher teacher : store.teachers()) {
            if (teacher.organizationId.equals(organizationId)) teachers.add(teacher);
        }
        return Router.map("bannerVoList", banners, "buttonDtoList", buttons, "appPlanListVoList", plans,
                "appPortalCourseListVoList", courses, "teacherTeamVoList", teachers);
    }

    // ------------------------------------------------------------------ interest courses

    static int courseStatus(Store store, Store.User user, Store.InterestCourse course) {
        Store.CourseEnrollment enrollment = store.courseEnrollment(user.id, course.courseId);
        if (enrollment == null) return course.portalStatus;
        Store.TrainingClass place = findClass(course.classes, enrollment.classId);
        if (place != null && place.finished) return 5;
        for (String progress : enrollment.chapterProgress.values()) {
            if (number(progress) > 0) return 4;
        }
        return 3;
    }

    private Store.InterestCourse course(Router.Call call) {
        Store.InterestCourse course = store.interestCourse(call.text("courseId"));
        if (course == null) throw refuse("课程不存在");
        return course;
    }

    /** The average of the chapters' progress. */
    private static double courseProgress(Store.InterestCourse course, Store.CourseEnrollment enrollment) {
        double sum = 0;
        int count = 0;
        for (Store.Catalog catalog : course.catalogs) {
            for (Store.Chapter chapter : catalog.chapters) {
                sum += enrollment == null ? 0 : number(enrollment.chapterProgress.get(chapter.chapterId));
                count++;
            }
        }
        return count == 0 ? 0 : sum / count;
    }

    private static Store.Chapter chapter(Store.InterestCourse course, String chapterId) {
        for (Store.Catalog catalog : course.catalogs) {
            for (Store.Chapter chapter : catalog.chapters) if (chapter.chapterId.equals(chapterId)) return chapter;
        }
        return null;
    }

    private Map<String, Object> courseCard(Store.InterestCourse course, Store.User user) {
        Store.CourseEnrollment enrollment = store.courseEnrollment(user.id, course.courseId);
        return Router.map("courseId", course.courseId, "courseName", course.courseName, "courseImg", course.courseImg,
                "classHourNum", course.classHourNum, "studyCourseNum", course.studyCourseNum, "labelVoList", course.labelVoList,
                "courseProgress", fraction(courseProgress(course, enrollment)));
    }

    private Object coursesByCategory(Router.Call call) {
        String categoryId = call.text("categoryId");
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.InterestCourse course : store.interestCourses()) {
            if (categoryId == null || categoryId.isEmpty() || categoryId.equals(course.categoryId)) list.add(courseCard(course, call.user));
        }
        return call.page(list);
    }

    private Object courseDetail(Router.Call call) {
        Store.InterestCourse course = course(call);
        Store.CourseEnrollment enrollment = store.courseEnrollment(call.user.id, course.courseId);
        Map<String, Object> detail = courseCard(course, call.user);
        detail.put("courseLecturerName", course.courseLecturerName);
        detail.put("videoNum", course.videoNum);
        detail.put("resourceNum", course.resources.size());
        detail.put("homeWorkNum", course.homeWorkNum);
        detail.put("studyNum", course.studyCourseNum);
        detail.put("enrollStatus", courseStatus(store, call.user, course));
        if (enrollment != null) {
            detail.put("classId", enrollment.classId);
            detail.put("className", className(course.classes, enrollment.classId));
        }
        return detail;
    }

    private Object courseIntroduction(Router.Call call) {
        Store.InterestCourse course = course(call);
        return Router.map("courseId", course.courseId, "courseName", course.courseName, "courseSummary", course.courseSummary,
                "courseDesc", course.courseDesc, "courseTeacherVoList", teachers(course.teacherIds));
    }

    /** The catalogs with their chapters and the user's progress in each. */
    private Object courseSyllabus(Router.Call call) {
        Store.InterestCourse course = course(call);
        Store.CourseEnrollment enrollment = store.courseEnrollment(call.user.id, course.courseId);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.Catalog catalog : course.catalogs) {
            List<Map<String, Object>> chapters = new ArrayList<>();
            for (Store.Chapter chapter : catalog.chapters) {
                chapters.add(Router.map("chapterId", chapter.chapterId, "chapterName", chapter.chapterName,
                        "catalogChapterName", catalog.catalogName, "coursewareFormat", chapter.coursewareFormat,
                        "fileId", chapter.fileId, "transFileId", chapter.transFileId,
                        "chapterProgress", enrollment == null ? "0" : fraction(number(enrollment.chapterProgress.get(chapter.chapterId)))));
            }
            list.add(Router.map("catalogId", catalog.catalogId, "catalogName", catalog.catalogName, "chapterVoList", chapters));
        }
        return list;
    }

    private Object coursePlans(Router.Call call) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (String planId : course(call).planIds) list.add(planCard(store.plan(planId), call.user));
        return call.page(list);
    }

    /** A place in the class: refused when the class is full; answers the new status (3). */
    private Object enrollCourse(Router.Call call) {
        Store.InterestCourse course = course(call);
        if (courseStatus(store, call.user, course) != 1) throw refuse("当前课程不可报名");
        Store.TrainingClass place = takePlace(course.classes, call.text("classId"));
        Store.CourseEnrollment enrollment = new Store.CourseEnrollment();
        enrollment.userId = call.user.id;
        enrollment.courseId = course.courseId;
        enrollment.classId = place.classId;
        store.courseEnrollments().add(0, enrollment);
        course.studyCourseNum++;
        return courseStatus(store, call.user, course);
    }

    /** courseStatus tabs: 0 all, 1 under way, 2 finished, 3 not started, 4 over. */
    private Object myCourses(Router.Call call) {
        int tab = call.number("courseStatus");
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.CourseEnrollment enrollment : store.courseEnrollments()) {
            if (!enrollment.userId.equals(call.user.id)) continue;
            Store.InterestCourse course = store.interestCourse(enrollment.courseId);
            int status = courseStatus(store, call.user, course);
            double progress = courseProgress(course, enrollment);
            int courseTab = status == 3 ? 3 : status == 5 ? 4 : progress >= 1 ? 2 : 1;
            if (tab != 0 && tab != courseTab) continue;
            Store.Chapter last = enrollment.lastChapterId == null ? null : chapter(course, enrollment.lastChapterId);
            Map<String, Object> item = courseCard(course, call.user);
            item.put("classId", enrollment.classId);
            item.put("className", className(course.classes, enrollment.classId));
            item.put("enrollStatus", status);
            item.put("courseStatus", status == 3 ? 1 : courseTab == 1 ? 2 : 3);
            item.put("chapter", last == null ? null : last.chapterName);
            item.put("lastStudyChapterName", last == null ? null : last.chapterName);
            item.put("latelyStudyTime", enrollment.latelyStudyTime);
            list.add(item);
        }
        return call.page(list);
    }

    /** Every chapter in order with the user's progress; taskStatus 1 is done. */
    private Object courseChapterDetail(Router.Call call) {
        Store.InterestCourse course = course(call);
        Store.CourseEnrollment enrollment = store.courseEnrollment(call.user.id, course.courseId);
        List<Map<String, Object>> chapters = new ArrayList<>();
        for (Store.Catalog catalog : course.catalogs) {
            for (Store.Chapter chapter : catalog.chapters) {
                double progress = enrollment == null ? 0 : number(enrollment.chapterProgress.get(chapter.chapterId));
                chapters.add(Router.map("objectId", chapter.chapterId, "chapterId", chapter.chapterId,
                        "catalogName", catalog.catalogName, "chapterName", chapter.chapterName, "chapterProgress", fraction(progress),
                        "taskStatus", progress >= 1 ? 1 : 0,
                        "finishTime", enrollment == null ? null : enrollment.chapterFinishTimes.get(chapter.chapterId)));
            }
        }
        Store.Chapter last = enrollment == null || enrollment.lastChapterId == null ? null : chapter(course, enrollment.lastChapterId);
        return Router.map("courseId", course.courseId, "courseName", course.courseName, "courseImg", course.courseImg,
                "classId", enrollment == null ? null : enrollment.classId, "classHourNum", course.classHourNum,
                "courseProgress", fraction(courseProgress(course, enrollment)),
                "lastStudyChapterName", last == null ? null : last.chapterName,
                "latelyStudyTime", enrollment == null ? null : enrollment.latelyStudyTime, "courseChapterList", chapters);
    }

    private Object browseCourseResource(Router.Call call) {
        for (Store.InterestCourse course : store.interestCourses()) {
            if (browse(course.resources, call)) return null;
        }
        throw refuse("资料不存在");
    }

    // ------------------------------------------------------------------ plans

    static int planStatus(Store store, Store.User user, Store.Plan plan) {
        if (plan.planStatus == 3) return 11;
        Store.PlanEnrollment enrollment = store.planEnrollment(user.id, plan.planId);
        boolean open = "open".equals(plan.registration)
                && (plan.registerEndTime == null || LocalDateTime.parse(plan.registerEndTime, SECONDS).isAfter(LocalDateTime.now()));
        if (enrollment == null) {
            if ("notStarted".equals(plan.registration)) return 1;
            if (!open) return 8;
            return plan.classes.isEmpty() ? 5 : 2;
        }
        if ("pending".equals(enrollment.audit)) return 3;
        if ("rejected".equals(enrollment.audit)) return open ? 6 : 7;
        if (plan.planStatus == 1) return 4;
        for (String progress : enrollment.taskProgress.values()) {
            if (number(progress) > 0) return 10;
        }
        return 9;
    }

    private Store.Plan plan(Router.Call call) {
        Store.Plan plan = store.plan(call.text("planId"));
        if (plan == null) throw refuse("计划不存在");
        return plan;
    }

    /** A task of a plan with the user's progress; in unlock mode a task opens when the one before it (in its module, and the module before) is done. */
    private static final class Task {
        final Store.SyllabusItem item;
        final Store.SyllabusItem module;
        final double progress;
        final boolean unlocked;

        Task(Store.SyllabusItem item, Store.SyllabusItem module, double progress, boolean unlocked) {
            this.item = item;
            this.module = module;
            this.progress = progress;
            this.unlocked = unlocked;
        }
    }

    /** Modules and tasks in order; a module's Task has module null and the average progress of its tasks. */
    private static List<Task> tasks(Store.Plan plan, Store.PlanEnrollment enrollment) {
        List<Task> list = new ArrayList<>();
        boolean free = plan.learningModel == 1;
        boolean previousModuleDone = true;
        for (Store.SyllabusItem module : plan.syllabus) {
            boolean moduleUnlocked = free || previousModuleDone;
            List<Task> children = new ArrayList<>();
            boolean previousDone = true;
            double sum = 0;
            for (Store.SyllabusItem item : module.children) {
                double progress = progress(enrollment, item.objectId);
                children.add(new Task(item, module, progress, moduleUnlocked && (free || previousDone)));
                previousDone = progress >= 1;
                sum += progress;
            }
            double moduleProgress = module.children.isEmpty() ? progress(enrollment, module.objectId) : sum / module.children.size();
            list.add(new Task(module, null, moduleProgress, moduleUnlocked));
            list.addAll(children);
            previousModuleDone = moduleProgress >= 1;
        }
        return list;
    }

    private static double progress(Store.PlanEnrollment enrollment, String objectId) {
        return enrollment == null ? 0 : number(enrollment.taskProgress.get(objectId));
    }

    /** The average progress of the plan's tasks. */
    private static double planProgress(List<Task> tasks) {
        double sum = 0;
        int count = 0;
        for (Task task : tasks) {
            if (task.module == null) continue;
            sum += task.progress;
            count++;
        }
        return count == 0 ? 0 : sum / count;
    }

    private static int taskCount(List<Task> tasks) {
        int count = 0;
        for (Task task : tasks) if (task.module != null) count++;
        return count;
    }

    private Map<String, Object> planCard(Store.Plan plan, Store.User user) {
        Store.PlanEnrollment enrollment = store.planEnrollment(user.id, plan.planId);
        return Router.map("planId", plan.planId, "id", plan.planId, "planName", plan.planName, "planImg", plan.planImg,
                "planStartTime", plan.planStartTime, "planEndTime", plan.planEndTime, "planStatus", plan.planStatus,
                "joinPlanNum", plan.joinPlanNum, "labelVoList", plan.labelVoList,
                "planProgress", fraction(planProgress(tasks(plan, approved(enrollment)))));
    }

    /** Progress counts only for an approved sign-up. */
    private static Store.PlanEnrollment approved(Store.PlanEnrollment enrollment) {
        return enrollment != null && "approved".equals(enrollment.audit) ? enrollment : null;
    }

    /** planStatus 0 all, 1 not started, 2 under way, 3 over; of the organisation organizationId when one is given. */
    private Object plansByStatus(Router.Call call) {
        int status = call.number("planStatus");
        String organizationId = call.text("organizationId");
        if (organizationId != null && !organizationId.isEmpty()) call.member(organizationId);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.Plan plan : store.plans()) {
            if (status != 0 && plan.planStatus != status) continue;
            if (organizationId != null && !organizationId.isEmpty() && !organizationId.equals(plan.organizationId)) continue;
            list.add(planCard(plan, call.user));
        }
        return call.page(list);
    }

    private Object planDetail(Router.Call call) {
        Store.Plan plan = plan(call);
        Store.PlanEnrollment enrollment = store.planEnrollment(call.user.id, plan.planId);
        List<Task> tasks = tasks(plan, approved(enrollment));
        Map<String, Object> detail = planCard(plan, call.user);
        detail.put("planCycle", plan.planEndTime == null || plan.planEndTime.isEmpty()
                ? plan.planStartTime : plan.planStartTime + "到" + plan.planEndTime);
        detail.put("planLeader", plan.planLeader);
        detail.put("planLeaderPhone", plan.planLeaderPhone);
        detail.put("learningModel", plan.learningModel);
        detail.put("planNum", plan.planNum);
        detail.put("taskNum", taskCount(tasks));
        detail.put("resourceNum", plan.resources.size());
        detail.put("stageMap", plan.stageMap);
        detail.put("registerEndTime", plan.registerEndTime);
        detail.put("enrollStatus", planStatus(store, call.user, plan));
        if (enrollment != null) {
            detail.put("classId", enrollment.classId);
            detail.put("className", className(plan.classes, enrollment.classId));
        }
        return detail;
    }

    private Object planIntroduction(Router.Call call) {
        Store.Plan plan = plan(call);
        return Router.map("planId", plan.planId, "planName", plan.planName, "trainingOverview", plan.trainingOverview,
                "applicableObjects", plan.applicableObjects, "trainingIntroduction", plan.trainingIntroduction,
                "trainingGains", plan.trainingGains);
    }

    /** ETRPCoursePlanCatalogList: modules with their tasks (syllabusVoList); isLock 1 is open. */
    private Object planSyllabus(Router.Call call) {
        Store.Plan plan = plan(call);
        List<Map<String, Object>> list = new ArrayList<>();
        List<Map<String, Object>> children = null;
        for (Task task : tasks(plan, approved(store.planEnrollment(call.user.id, plan.planId)))) {
            Map<String, Object> node = Router.map("objectId", task.item.objectId, "taskName", task.item.taskName,
                    "taskType", task.item.taskType, "isMust", task.item.isMust, "isLock", task.unlocked ? 1 : 0,
                    "taskProgress", fraction(task.progress));
            if (task.module == null) {
                children = new ArrayList<>();
                node.put("syllabusVoList", children);
                list.add(node);
            } else {
                children.add(node);
            }
        }
        return list;
    }

    /** Refused unless the user may sign up (status 2 or 6) and the class has room; answers the new status. */
    private Object enrollPlan(Router.Call call) {
        Store.Plan plan = plan(call);
        int status = planStatus(store, call.user, plan);
        if (status != 2 && status != 6) throw refuse("当前计划不可报名");
        Store.TrainingClass place = takePlace(plan.classes, call.text("classId"));
        Store.PlanEnrollment enrollment = store.planEnrollment(call.user.id, plan.planId);
        if (enrollment == null) {
            enrollment = new Store.PlanEnrollment();
            enrollment.userId = call.user.id;
            enrollment.planId = plan.planId;
            store.planEnrollments().add(0, enrollment);
        }
        enrollment.classId = place.classId;
        enrollment.audit = plan.needsAudit ? "pending" : "approved";
        plan.joinPlanNum++;
        return planStatus(store, call.user, plan);
    }

    /** The user's approved plans; planStatus tabs: 0 all, 1 under way, 2 finished, 3 over, 4 not started. */
    private Object myPlans(Router.Call call) {
        int tab = call.number("planStatus");
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.PlanEnrollment enrollment : store.planEnrollments()) {
            if (!enrollment.userId.equals(call.user.id) || !"approved".equals(enrollment.audit)) continue;
            Store.Plan plan = store.plan(enrollment.planId);
            int status = planStatus(store, call.user, plan);
            List<Task> tasks = tasks(plan, enrollment);
            double progress = planProgress(tasks);
            int planTab = status == 11 ? 3 : status == 10 ? (progress >= 1 ? 2 : 1) : 4;
            if (tab != 0 && tab != planTab) continue;
            int open = 0;
            for (Task task : tasks) if (task.module != null && task.progress < 1) open++;
            Map<String, Object> item = planCard(plan, call.user);
            item.put("classId", enrollment.classId);
            item.put("className", className(plan.classes, enrollment.classId));
            item.put("enrollStatus", status);
            item.put("studySumLearning", fraction(progress));
            item.put("planContentNum", open);
            item.put("surplusDayNum", surplusDays(plan.planEndTime));
            list.add(item);
        }
        return call.page(list);
    }

    /** The plan's tasks as a timeline: taskStatus 1 done, 3 locked, 4 open, 6 not done when the plan is over, 7 locked when it is over. */
    private Object planTaskDetail(Router.Call call) {
        Store.Plan plan = plan(call);
        Store.PlanEnrollment enrollment = approved(store.planEnrollment(call.user.id, plan.planId));
        List<Task> tasks = tasks(plan, enrollment);
        List<Map<String, Object>> list = new ArrayList<>();
        String lastTaskName = null;
        for (Task task : tasks) {
            if (task.module == null) continue;
            boolean over = plan.planStatus == 3;
            int taskStatus = task.progress >= 1 ? 1 : !task.unlocked ? (over ? 7 : 3) : over ? 6 : 4;
            list.add(Router.map("taskId", task.item.objectId, "objectId", task.item.objectId, "taskType", task.item.taskType,
                    "taskName", task.item.taskName, "moduleName", task.module.taskName, "classHourNum", task.item.classHourNum,
                    "taskProgress", fraction(task.progress), "taskEndTime", task.item.taskEndTime,
                    "taskFinishTime", enrollment == null ? null : enrollment.taskFinishTimes.get(task.item.objectId),
                    "taskStatus", taskStatus));
            if (enrollment != null && task.item.objectId.equals(enrollment.lastTaskId)) lastTaskName = task.item.taskName;
        }
        return Router.map("planId", plan.planId, "planName", plan.planName, "planImg", plan.planImg,
                "classId", enrollment == null ? null : enrollment.classId, "planStartTime", plan.planStartTime,
                "planEndTime", plan.planEndTime, "learningModel", plan.learningModel, "planProgress", fraction(planProgress(tasks)),
                "planTaskNum", list.size(), "taskNum", list.size(), "lastStudyTaskName", lastTaskName, "planTaskList", list);
    }

    private Object browsePlanResource(Router.Call call) {
        for (Store.Plan plan : store.plans()) {
            if (browse(plan.resources, call)) return null;
        }
        throw refuse("资料不存在");
    }

    /** Days left until the end time (0 once it has passed or when it does not parse). */
    private static long surplusDays(String endTime) {
        try {
            long days = ChronoUnit.DAYS.between(LocalDate.now(), LocalDateTime.parse(endTime, MINUTES).toLocalDate());
            return Math.max(days, 0);
        } catch (DateTimeParseException | NullPointerException e) {
            return 0;
        }
    }

    // ------------------------------------------------------------------ study

    /**
     * ETRPCourseStudyCenter: the user's study totals (totalStudyTime in hours, "12.5小时"; isTodayStudy
     * 1 once they studied today), the interest courses they study and their approved plans.
     */
    private Object studyData(Router.Call call) {
        Store.StudyRecord record = store.studyRecord(call.user.id);
        List<Map<String, Object>> courses = new ArrayList<>();
        int finished = 0;
        for (Store.CourseEnrollment enrollment : store.courseEnrollments()) {
            if (!enrollment.userId.equals(call.user.id)) continue;
            Store.InterestCourse course = store.interestCourse(enrollment.courseId);
            if (courseProgress(course, enrollment) >= 1) finished++;
            Store.Chapter last = enrollment.lastChapterId == null ? null : chapter(course, enrollment.lastChapterId);
            Map<String, Object> item = courseCard(course, call.user);
            item.put("classId", enrollment.classId);
            item.put("className", className(course.classes, enrollment.classId));
            item.put("chapter", last == null ? null : last.chapterName);
            courses.add(item);
        }
        List<Map<String, Object>> plans = new ArrayList<>();
        for (Store.PlanEnrollment enrollment : store.planEnrollments()) {
            if (!enrollment.userId.equals(call.user.id) || !"approved".equals(enrollment.audit)) continue;
            Store.Plan plan = store.plan(enrollment.planId);
            Map<String, Object> item = planCard(plan, call.user);
            item.put("classId", enrollment.classId);
            item.put("className", className(plan.classes, enrollment.classId));
            plans.add(item);
        }
        String hours = new BigDecimal(record.studySeconds / 3600.0).setScale(1, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
        return Router.map("totalStudyTime", hours + "小时", "studyDayNum", record.studyDays.size(),
                "studyCourseNum", courses.size(), "finishCourseNum", finished,
                "isTodayStudy", record.studyDays.contains(LocalDate.now().toString()) ? 1 : 0,
                "studentCourseVoList", courses, "studentPlanVoList", plans);
    }

    /** An enrolled course as its study home shows it; courseStatus 1 start, 2 continue, 3 the term is over. */
    private Object courseActivityDetail(Router.Call call) {
        Store.InterestCourse course = course(call);
        Store.CourseEnrollment enrollment = store.courseEnrollment(call.user.id, course.courseId);
        if (enrollment == null) throw refuse("您还没有报名该课程");
        int status = courseStatus(store, call.user, course);
        Map<String, Object> detail = courseCard(course, call.user);
        detail.put("classId", enrollment.classId);
        detail.put("className", className(course.classes, enrollment.classId));
        detail.put("courseLecturerName", course.courseLecturerName);
        detail.put("courseSummary", course.courseSummary);
        detail.put("courseDesc", course.courseDesc);
        detail.put("enrollStatus", status);
        detail.put("courseStatus", status == 5 ? 3 : status == 4 ? 2 : 1);
        return detail;
    }

    /** An approved plan as its study home shows it; planStatus 1 start, 2 continue, 3 the plan is over. */
    private Object planActivityDetail(Router.Call call) {
        Store.Plan plan = plan(call);
        Store.PlanEnrollment enrollment = approved(store.planEnrollment(call.user.id, plan.planId));
        if (enrollment == null) throw refuse("您还没有报名该计划");
        int status = planStatus(store, call.user, plan);
        Map<String, Object> detail = planCard(plan, call.user);
        detail.put("classId", enrollment.classId);
        detail.put("className", className(plan.classes, enrollment.classId));
        detail.put("planLeader", plan.planLeader);
        detail.put("planLeaderPhone", plan.planLeaderPhone);
        detail.put("learningModel", plan.learningModel);
        detail.put("trainingIntroduction", plan.trainingIntroduction);
        detail.put("stageMap", plan.stageMap);
        detail.put("resourceNum", plan.resources.size());
        detail.put("enrollStatus", status);
        detail.put("planStatus", status == 11 ? 3 : status == 10 ? 2 : 1);
        return detail;
    }

    /**
     * The chapter progress of the course for the user: kept on the plan sign-up when planId names a
     * plan the course belongs to (studied as its task), else on the course enrolment.
     */
    private Map<String, String> chapterProgress(Router.Call call, Store.InterestCourse course) {
        String planId = call.text("planId");
        if (planId == null || planId.isEmpty()) {
            Store.CourseEnrollment enrollment = store.courseEnrollment(call.user.id, course.courseId);
            if (enrollment == null) throw refuse("您还没有报名该课程");
            return enrollment.chapterProgress;
        }
        Store.Plan plan = plan(call);
        Store.PlanEnrollment enrollment = approved(store.planEnrollment(call.user.id, planId));
        if (enrollment == null) throw refuse("您还没有报名该计划");
        for (Task task : tasks(plan, enrollment)) {
            if (task.module != null && task.item.objectId.equals(course.courseId)) return enrollment.chapterProgress;
        }
        throw refuse("该计划不包含此课程");
    }

    /** The chapter studied last (by trace within a plan), else the first not finished, else the first. */
    private String playingChapterId(Router.Call call, Store.InterestCourse course, Map<String, String> progress) {
        String planId = call.text("planId");
        String last = null;
        if (planId == null || planId.isEmpty()) {
            last = store.courseEnrollment(call.user.id, course.courseId).lastChapterId;
        } else {
            for (Store.StudyTrace trace : store.studyTraces()) {
                if (trace.userId.equals(call.user.id) && course.courseId.equals(trace.courseId) && planId.equals(trace.planId)) {
                    last = trace.chapterId;
                }
            }
        }
        if (last != null && chapter(course, last) != null) return last;
        String first = null;
        for (Store.Catalog catalog : course.catalogs) {
            for (Store.Chapter chapter : catalog.chapters) {
                if (first == null) first = chapter.chapterId;
                if (number(progress.get(chapter.chapterId)) < 1) return chapter.chapterId;
            }
        }
        return first;
    }

    /** ETCourseCatalog with contentsVoList: every chapter with its file, the user's progress, and isPlay 1 on the one to play. */
    private Object courseCatalogContents(Router.Call call) {
        Store.InterestCourse course = course(call);
        Map<String, String> progress = chapterProgress(call, course);
        String playing = playingChapterId(call, course, progress);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.Catalog catalog : course.catalogs) {
            List<Map<String, Object>> contents = new ArrayList<>();
            for (Store.Chapter chapter : catalog.chapters) {
                contents.add(Router.map("chapterId", chapter.chapterId, "chapterName", chapter.chapterName,
                        "catalogChapterName", catalog.catalogName, "coursewareFormat", chapter.coursewareFormat,
                        "fileId", chapter.fileId, "resourceId", chapter.fileId, "transFileId", chapter.transFileId, "videoProgress", 100,
                        "chapterProgress", fraction(number(progress.get(chapter.chapterId))),
                        "isPlay", chapter.chapterId.equals(playing) ? 1 : 0));
            }
            list.add(Router.map("catalogId", catalog.catalogId, "catalogName", catalog.catalogName, "contentsVoList", contents));
        }
        return list;
    }

    /** A document or picture: isFinish 1 completes the chapter; answers its progress. */
    private Object saveDocProgress(Router.Call call) {
        return saveProgress(call, call.number("isFinish") == 1 ? 1 : 0, call.number("studyTimeDuration"));
    }

    /** A video or audio at second videoProgress of videoDuration; timeDuration is the time played since the player started. */
    private Object saveVideoProgress(Router.Call call) {
        int duration = call.number("videoDuration");
        double progress = duration > 0 ? Math.min(1, call.number("videoProgress") / (double) duration) : 0;
        return saveProgress(call, progress, store.newStudyTime(call.user.id, call.text("chapterId"), call.number("timeDuration")));
    }

    /**
     * Keeps the better of the stored and the new progress of the chapter, and counts the study time
     * and today as a study day; within a plan the course task's progress rises to the chapters' average.
     */
    private String saveProgress(Router.Call call, double progress, int seconds) {
        Store.InterestCourse course = course(call);
        String chapterId = call.text("chapterId");
        if (chapter(course, chapterId) == null) throw refuse("章节不存在");
        Map<String, String> chapters = chapterProgress(call, course);
        double before = number(chapters.get(chapterId));
        double value = Math.max(before, progress);
        chapters.put(chapterId, fraction(value));
        LocalDateTime now = LocalDateTime.now();
        String planId = call.text("planId");
        if (planId == null || planId.isEmpty()) {
            Store.CourseEnrollment enrollment = store.courseEnrollment(call.user.id, course.courseId);
            enrollment.lastChapterId = chapterId;
            enrollment.latelyStudyTime = now.format(SECONDS);
            if (value >= 1 && before < 1) enrollment.chapterFinishTimes.put(chapterId, now.format(SECONDS));
        } else {
            Store.PlanEnrollment enrollment = store.planEnrollment(call.user.id, planId);
            double taskBefore = number(enrollment.taskProgress.get(course.courseId));
            double task = Math.max(taskBefore, averageProgress(course, chapters));
            enrollment.taskProgress.put(course.courseId, fraction(task));
            enrollment.lastTaskId = course.courseId;
            if (task >= 1 && taskBefore < 1) enrollment.taskFinishTimes.put(course.courseId, now.format(MINUTES));
        }
        Store.StudyRecord record = store.studyRecord(call.user.id);
        record.studySeconds += Math.max(seconds, 0);
        if (!record.studyDays.contains(now.toLocalDate().toString())) record.studyDays.add(now.toLocalDate().toString());
        return fraction(value);
    }

    /** The chapter the user studies now (planId when studied within a plan); the last one of a course studied on its own is kept. */
    private Object saveStudyTrace(Router.Call call) {
        Store.InterestCourse course = course(call);
        String chapterId = call.text("chapterId");
        if (chapter(course, chapterId) == null) throw refuse("章节不存在");
        chapterProgress(call, course);
        Store.StudyTrace trace = new Store.StudyTrace();
        trace.userId = call.user.id;
        trace.courseId = course.courseId;
        trace.chapterId = chapterId;
        trace.planId = call.text("planId") == null || call.text("planId").isEmpty() ? null : call.text("planId");
        trace.classId = call.text("classId");
        trace.createTime = LocalDateTime.now().format(SECONDS);
        store.addStudyTrace(trace);
        if (trace.planId == null) store.courseEnrollment(call.user.id, course.courseId).lastChapterId = chapterId;
        return null;
    }

    private static double averageProgress(Store.InterestCourse course, Map<String, String> chapters) {
        double sum = 0;
        int count = 0;
        for (Store.Catalog catalog : course.catalogs) {
            for (Store.Chapter chapter : catalog.chapters) {
                sum += number(chapters.get(chapter.chapterId));
                count++;
            }
        }
        return count == 0 ? 0 : sum / count;
    }

    // ------------------------------------------------------------------ shared

    private static Store.TrainingClass findClass(List<Store.TrainingClass> classes, String classId) {
        for (Store.TrainingClass place : classes) if (place.classId.equals(classId)) return place;
        return null;
    }

    private static String className(List<Store.TrainingClass> classes, String classId) {
        Store.TrainingClass place = findClass(classes, classId);
        return place == null ? null : place.className;
    }

    /** Takes a place in the class (surplusEnrollNum -1 has no limit). */
    private static Store.TrainingClass takePlace(List<Store.TrainingClass> classes, String classId) {
        Store.TrainingClass place = findClass(classes, classId);
        if (place == null) throw refuse("班级不存在");
        if (place.surplusEnrollNum == 0) throw refuse("该班级已满员，请选择其他班级");
        if (place.surplusEnrollNum > 0) place.surplusEnrollNum--;
        place.studentNum++;
        return place;
    }

    /** ETClass; surplusEnrollNum 0 is full. */
    private static List<Map<String, Object>> classes(List<Store.TrainingClass> classes) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.TrainingClass place : classes) {
            list.add(Router.map("id", place.classId, "classId", place.classId, "className", place.className,
                    "surplusEnrollNum", place.surplusEnrollNum, "studentNum", place.studentNum));
        }
        return list;
    }

    private List<Store.Teacher> teachers(List<String> ids) {
        List<Store.Teacher> list = new ArrayList<>();
        for (String id : ids) list.add(store.teacher(id));
        return list;
    }

    /** ETResources; a resource still transcoding has transcodeFileIdVo.transStatus 2 and no file. */
    private static List<Map<String, Object>> resources(List<Store.Resource> resources) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.Resource resource : resources) {
            Map<String, Object> transcode = Router.map("resourceName", resource.resourceName, "transStatus", resource.transcoding ? 2 : 1);
            if (!resource.transcoding) {
                transcode.put("transFileId", resource.transFileId);
                transcode.put("transFileSuffix", resource.transFileSuffix);
                transcode.put("transFileType", resource.transFileType);
                transcode.put("duration", resource.duration);
            }
            list.add(Router.map("id", resource.id, "resourceId", resource.id, "resourceName", resource.resourceName,
                    "fileName", resource.resourceName + resource.resourceFormat, "resourceFormat", resource.resourceFormat,
                    "suffix", resource.resourceFormat.substring(1), "size", resource.size, "fileId", resource.fileId,
                    "transStatus", resource.transcoding ? 2 : 1, "lookNum", resource.lookNum, "createTime", resource.createTime,
                    "transcodeFileIdVo", transcode));
        }
        return list;
    }

    /** Marks the resource id as read by the user; lookNum counts the readers. False when it is not in the list. */
    private static boolean browse(List<Store.Resource> resources, Router.Call call) {
        String id = call.text("id");
        for (Store.Resource resource : resources) {
            if (!resource.id.equals(id)) continue;
            if (!resource.readUserIds.contains(call.user.id)) {
                resource.readUserIds.add(call.user.id);
                resource.lookNum++;
            }
            return true;
        }
        return false;
    }

    private static double number(String fraction) {
        return fraction == null || fraction.isEmpty() ? 0 : Double.parseDouble(fraction);
    }

    /** "0", "0.4", "1": at most two decimals, no trailing zeros. */
    static String fraction(double value) {
        return new BigDecimal(value).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }
}
