// A stand-in for the platform's REST API, running on this machine: the teaching calls (ApiTeaching, under BASE_URL_TEACHING).
package com.taltalio.standin;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static com.taltalio.standin.Router.refuse;

final class Teaching {

    private static final String BASE = "/api/teaching/api/v1/";

    private final Store store;

    Teaching(Store store, Router router) {
        this.store = store;
        router.post(BASE + "app/notice/noticeTypeList", true, this::noticeTypes);
        router.post(BASE + "app/notice/noticeList", true, this::noticeList);
        router.post(BASE + "app/notice/getStudentList", true, this::noticeStudents);
        router.post(BASE + "app/notice/noticeTemplateList", true, this::noticeTemplates);
        router.post(BASE + "app/notice/publishNewNotice", true, this::publishNotice);
        router.post(BASE + "app/notice/appNoticeSend", true, this::editNotice);
        router.post(BASE + "app/notice/noticeDetails", true, this::noticeDetails);
        router.post(BASE + "app/notice/noticeDetailsEdit", true, call -> sendNoticeView(ownNotice(call)));
        router.post(BASE + "app/notice/updateState", true, this::sendNoticeNow);
        router.post(BASE + "app/notice/noticeDelete", true, this::deleteNotice);
        router.post(BASE + "app/notice/appGetReadStudent", true, call -> noticeReaders(call, true));
        router.post(BASE + "app/notice/appGetUnreadStudent", true, call -> noticeReaders(call, false));
        router.post(BASE + "app/notice/searchReadUnreadList", true, this::searchNoticeReaders);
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
        router.post(BASE + "app/task/classListByCourseId", true, this::pushClasses);
        router.post(BASE + "app/task/teacherTaskListApp", true, this::homeworkList);
        router.post(BASE + "app/task/delTask", true, this::deleteHomework);
        router.post(BASE + "app/task/viewTask", true, this::homeworkInfo);
        router.post(BASE + "app/task/taskList", true, this::library);
        router.post(BASE + "app/task/addTaskQuestion", true, this::saveHomework);
        router.post(BASE + "app/task/pushTask", true, this::pushHomework);
        router.post(BASE + "app/task/getPushInfo", true, this::pushInfo);
        router.post(BASE + "app/task/editPushInfo", true, this::editPush);
        router.post(BASE + "app/task/stuTaskList", true, this::homeworkStudents);
        router.post(BASE + "app/task/stuTaskDetail", true, this::studentHomework);
        router.post(BASE + "task/reviewTask", true, this::correctHomework);
        router.post(BASE + "task/repulseTask", true, this::returnHomework);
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

    // ------------------------------------------------------------------ the course's notices (通知)

    private static final DateTimeFormatter NOTICE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    /** Sent (state 1), or timed and its time has come. */
    private static boolean delivered(Store.WtNotice notice) {
        return notice.publishState == 1 || notice.publishTime.compareTo(LocalDateTime.now().format(NOTICE_TIME)) <= 0;
    }

    /** The recipients (user id to class id): the students of the whole classes, then the single students still in the course. */
    private Map<String, String> recipients(Store.WtNotice notice) {
        Map<String, String> recipients = new LinkedHashMap<>();
        for (String classId : notice.classIds) for (Store.WtStudent student : students(classId)) recipients.put(student.userId, classId);
        for (String userId : notice.userIds) {
            Store.WtStudent student = store.wtStudent(userId, notice.courseId);
            if (student != null && student.classId != null) recipients.putIfAbsent(userId, student.classId);
        }
        return recipients;
    }

    private int readCount(Store.WtNotice notice) {
        int read = 0;
        for (String userId : recipients(notice).keySet()) if (notice.readTimes.containsKey(userId)) read++;
        return read;
    }

    private String typeName(String typeId) {
        for (Store.NoticeType type : store.noticeTypes()) if (type.typeId.equals(typeId)) return type.typeName;
        return null;
    }

    /** The notice noticeId, refused unless the user teaches its course. */
    private Store.WtNotice ownNotice(Router.Call call) {
        Store.WtNotice notice = store.wtNotice(call.text("noticeId"));
        if (notice == null) throw refuse("通知不存在");
        ownCourse(call, notice.courseId);
        return notice;
    }

    /** ETNoticList rows of the course, newest first: all for its teacher, those delivered to a student; by typeId and content (title or text); paged. */
    private Object noticeList(Router.Call call) {
        Store.WtCourse course = course(call);
        boolean teacher = call.user.id.equals(course.createUserId);
        String typeId = call.text("typeId");
        String content = call.text("content") == null ? "" : call.text("content").trim();
        List<Store.WtNotice> notices = new ArrayList<>();
        for (Store.WtNotice notice : store.wtNotices()) {
            if (notice.deleted || !notice.courseId.equals(course.id)) continue;
            if (typeId != null && !typeId.isEmpty() && !typeId.equals(notice.typeId)) continue;
            if (!content.isEmpty() && !notice.noticeTitle.contains(content) && !notice.content.contains(content)) continue;
            if (!teacher && !(delivered(notice) && recipients(notice).containsKey(call.user.id))) continue;
            notices.add(notice);
        }
        notices.sort((a, b) -> b.publishTime.compareTo(a.publishTime));
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.WtNotice notice : notices) {
            List<Map<String, Object>> classes = new ArrayList<>();
            for (String classId : notice.classIds) classes.add(Router.map("id", classId, "className", store.wtClass(classId).className));
            List<Map<String, Object>> users = new ArrayList<>();
            for (String userId : notice.userIds) users.add(Router.map("id", userId, "className", store.user(userId).fullName));
            list.add(Router.map("noticeId", notice.noticeId, "typeName", typeName(notice.typeId), "typeId", notice.typeId,
                    "publishState", notice.publishState, "identity", teacher ? "1" : "2", "noticeTitle", notice.noticeTitle,
                    "readNum", readCount(notice), "deliveredNum", delivered(notice) ? recipients(notice).size() : 0,
                    "publishTime", notice.publishTime, "publishTime1", notice.publishTime, "ifRecall", 1, "isDelete", 0,
                    "userList", users, "userClassList", classes));
        }
        return call.page(list);
    }

    private Object noticeTypes(Router.Call call) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.NoticeType type : store.noticeTypes()) list.add(Router.map("typeId", type.typeId, "typeName", type.typeName, "selType", 0));
        return list;
    }

    private Object noticeTemplates(Router.Call call) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.NoticeTemplate template : store.noticeTemplates()) {
            list.add(Router.map("templateId", template.templateId, "templateName", template.templateName, "title", template.title,
                    "content", template.content));
        }
        return list;
    }

    /** ETWtStudent of the teacher's course courseId whose name, phone number or user name holds fieldVal, by class. */
    private Object noticeStudents(Router.Call call) {
        Store.WtCourse course = ownCourse(call, call.text("courseId"));
        String text = call.text("fieldVal") == null ? "" : call.text("fieldVal").trim();
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.WtClass wtClass : store.wtClasses()) {
            if (!wtClass.courseId.equals(course.id)) continue;
            for (Store.WtStudent student : students(wtClass.id)) {
                Store.User user = store.user(student.userId);
                if (!user.fullName.contains(text) && !user.telNum.contains(text) && !user.userName.contains(text)) continue;
                list.add(Router.map("userId", user.id, "stuId", user.id, "fullName", user.fullName, "stuName", user.fullName,
                        "jobNum", user.userName, "telNum", user.telNum, "portraitId", user.portraitId, "stuImage", user.portraitId,
                        "classId", wtClass.id, "className", wtClass.className, "joinTime", student.joinTime));
            }
        }
        return list;
    }

    /** ETSendNotice of the notice, as the edit screen takes it. */
    private Map<String, Object> sendNoticeView(Store.WtNotice notice) {
        List<Map<String, Object>> classes = new ArrayList<>();
        for (String classId : notice.classIds) classes.add(Router.map("id", classId, "className", store.wtClass(classId).className));
        List<Map<String, Object>> users = new ArrayList<>();
        for (String userId : notice.userIds) {
            Store.User user = store.user(userId);
            Store.WtStudent student = store.wtStudent(userId, notice.courseId);
            Store.WtClass wtClass = student == null ? null : store.wtClass(student.classId);
            users.add(Router.map("classId", wtClass == null ? null : wtClass.id, "className", wtClass == null ? null : wtClass.className,
                    "userId", user.id, "userName", user.fullName, "telNum", user.telNum));
        }
        return Router.map("noticeId", notice.noticeId, "noticeTitle", notice.noticeTitle, "content", notice.content,
                "courseId", notice.courseId, "templateId", notice.templateId, "typeId", notice.typeId, "typeName", typeName(notice.typeId),
                "publishState", String.valueOf(notice.publishState), "publishTime", notice.publishTime,
                "userList", users, "userClassList", classes);
    }

    /** Takes the ETSendNotice fields of the request into the notice, checking them first. */
    private void fillNotice(Router.Call call, Store.WtNotice notice) {
        String title = call.text("noticeTitle") == null ? "" : call.text("noticeTitle").trim();
        String content = call.text("content") == null ? "" : call.text("content").trim();
        if (title.isEmpty()) throw refuse("请输入通知标题");
        if (content.isEmpty()) throw refuse("请输入通知内容");
        String typeId = call.text("typeId");
        if (typeName(typeId) == null) {
            typeId = null;
            for (Store.NoticeType type : store.noticeTypes()) if (type.typeName.equals(call.text("typeName"))) typeId = type.typeId;
            if (typeId == null) throw refuse("请选择通知类型");
        }
        List<String> classIds = new ArrayList<>();
        List<String> userIds = new ArrayList<>();
        JsonElement classes = call.body.get("userClassList");
        if (classes != null && classes.isJsonArray()) {
            for (JsonElement e : classes.getAsJsonArray()) {
                Store.WtClass wtClass = store.wtClass(text(e.getAsJsonObject(), "id"));
                if (wtClass == null || !wtClass.courseId.equals(notice.courseId)) throw refuse("班级不存在");
                if (!classIds.contains(wtClass.id)) classIds.add(wtClass.id);
            }
        }
        JsonElement users = call.body.get("userList");
        if (users != null && users.isJsonArray()) {
            for (JsonElement e : users.getAsJsonArray()) {
                String userId = text(e.getAsJsonObject(), "userId");
                Store.WtStudent student = store.wtStudent(userId, notice.courseId);
                if (student == null) throw refuse("该学生不在本课程");
                if (!userIds.contains(userId) && !classIds.contains(student.classId)) userIds.add(userId);
            }
        }
        if (classIds.isEmpty() && userIds.isEmpty()) throw refuse("请选择通知对象");
        String now = LocalDateTime.now().format(NOTICE_TIME);
        String publishTime = now;
        int state = "2".equals(call.text("publishState")) ? 2 : 1;
        if (state == 2) {
            String time = call.text("publishTime") == null ? "" : call.text("publishTime").trim();
            if (time.length() < 16) throw refuse("请选择发送时间");
            publishTime = time.substring(0, 16);
            if (publishTime.compareTo(now) <= 0) throw refuse("不可以选择已经过去的时间");
        }
        notice.noticeTitle = title;
        notice.content = content;
        notice.typeId = typeId;
        notice.templateId = call.text("templateId");
        notice.publishState = state;
        notice.publishTime = publishTime;
        notice.classIds = classIds;
        notice.userIds = userIds;
    }

    private static String text(JsonObject object, String name) {
        JsonElement e = object.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    /** A new notice of the teacher's course courseId: sent now (publishState "1") or timed ("2" at publishTime). */
    private Object publishNotice(Router.Call call) {
        Store.WtCourse course = ownCourse(call, call.text("courseId"));
        Store.WtNotice notice = new Store.WtNotice();
        notice.noticeId = "wn" + UUID.randomUUID().toString().substring(0, 8);
        notice.courseId = course.id;
        fillNotice(call, notice);
        notice.createTime = now();
        store.wtNotices().add(0, notice);
        return sendNoticeView(notice);
    }

    /** Changes a timed notice that has not gone out yet. */
    private Object editNotice(Router.Call call) {
        Store.WtNotice notice = ownNotice(call);
        if (delivered(notice)) throw refuse("该通知已发送，不能修改");
        fillNotice(call, notice);
        return sendNoticeView(notice);
    }

    /** ETNoticeDetails; a recipient who opens a delivered notice has read it. */
    private Object noticeDetails(Router.Call call) {
        Store.WtNotice notice = store.wtNotice(call.text("noticeId"));
        if (notice == null) throw refuse("通知不存在");
        if (!call.user.id.equals(store.wtCourse(notice.courseId).createUserId)) {
            if (!delivered(notice) || !recipients(notice).containsKey(call.user.id)) throw refuse("通知不存在");
            notice.readTimes.putIfAbsent(call.user.id, now());
        }
        int read = readCount(notice);
        return Router.map("noticeTitle", notice.noticeTitle, "content", notice.content, "typeName", typeName(notice.typeId),
                "publishTime", notice.publishTime, "publishState", String.valueOf(notice.publishState),
                "readNum", read, "unReadNum", recipients(notice).size() - read);
    }

    /** Sends a timed notice now. */
    private Object sendNoticeNow(Router.Call call) {
        Store.WtNotice notice = ownNotice(call);
        if (delivered(notice)) throw refuse("该通知已发送");
        notice.publishState = 1;
        notice.publishTime = LocalDateTime.now().format(NOTICE_TIME);
        return sendNoticeView(notice);
    }

    private Object deleteNotice(Router.Call call) {
        ownNotice(call).deleted = true;
        return null;
    }

    /**
     * ETNoticeStudent of the recipients who have read the notice (read) or not, whose name or phone number holds text (null: all).
     * updateTime is when the recipient's record last changed: read, else delivered.
     */
    private List<Map<String, Object>> noticeReaders(Store.WtNotice notice, Boolean read, String text) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (String userId : recipients(notice).keySet()) {
            String readTime = notice.readTimes.get(userId);
            if (read != null && read != (readTime != null)) continue;
            Store.User user = store.user(userId);
            if (text != null && !user.fullName.contains(text) && !user.telNum.contains(text)) continue;
            list.add(Router.map("userName", user.fullName, "updateTime", readTime != null ? readTime : notice.publishTime, "portraitId", user.portraitId,
                    "readStatus", readTime != null ? "1" : "0"));
        }
        return list;
    }

    /** One page (pageNum, pageSize) of the read or unread recipients, as a list. */
    private Object noticeReaders(Router.Call call, boolean read) {
        return call.page(noticeReaders(ownNotice(call), read, null)).get("data");
    }

    /** The read and unread recipients whose name or phone number holds fieldVal. */
    private Object searchNoticeReaders(Router.Call call) {
        String text = call.text("fieldVal") == null ? "" : call.text("fieldVal").trim();
        return noticeReaders(ownNotice(call), null, text);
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

    /** ETWtCourse (chapterNumber counts the course's sections, classNumber its classes, taskNumber its pushes) with the user's class, progress (0-100) and buttonStatus: 1 join, 2 start, 3 continue. */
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
        int classes = 0;
        for (Store.WtClass wtClass : store.wtClasses()) if (wtClass.courseId.equals(course.id)) classes++;
        int pushes = 0;
        for (Store.WtHomework homework : store.wtHomeworks()) if (homework.courseId.equals(course.id)) pushes++;
        Store.WtClass wtClass = student == null ? null : store.wtClass(student.classId);
        return Router.map("id", course.id, "courseId", course.id, "courseName", course.courseName,
                "courseCategory", course.courseCategory, "coverFileId", course.coverFileId, "createUserName", course.createUserName,
                "createPortraitId", course.createPortraitId, "enterpriseName", course.enterpriseName,
                "chapterNumber", sections, "studyNumber", course.studyNumber, "classNumber", classes,
                "introduction", course.introduction, "summary", course.summary, "harvest", course.harvest,
                "applyCrowd", course.applyCrowd, "createTime", course.createTime, "sectionNumber", sections,
                "videoNumber", videos, "dataFileNumber", documents, "taskNumber", pushes,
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
        return null;
    }

    /** Refused while the class has students; its homework goes with it. */
    private Object deleteClass(Router.Call call) {
        Store.WtClass wtClass = wtClass(call);
        ownCourse(call, wtClass.courseId);
        if (!students(wtClass.id).isEmpty()) throw refuse("班级内还有学生，不能删除");
        store.wtClasses().remove(wtClass);
        store.wtHomeworks().removeIf(homework -> homework.classId.equals(wtClass.id));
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
            list.add(Router.map("id", homework.id, "taskId", homework.id, "classId", wtClass.id, "className", wtClass.className,
                    "taskName", homework.taskName, "startTime", homework.startTime, "endTime", homework.endTime,
                    "pushTime", homework.pushTime, "createTime", homework.pushTime, "status", status(homework),
                    "reviewCount", homework.reviewedUserIds.size(), "totalCount", total));
        }
        return call.page(list).get("data");
    }

    private Store.WtChapter wtChapter(String id) {
        for (Store.WtChapter chapter : store.wtChapters()) if (chapter.id.equals(id)) return chapter;
        return null;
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
        ownCourse(call, chapter.courseId);
        store.wtChapters().removeIf(c -> c == chapter || chapter.id.equals(c.parentId));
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

    // ------------------------------------------------------------------ homework: the library, pushes and submissions

    private static final Gson GSON = new Gson();

    /** Times are stored with seconds; the app's pickers send "yyyy-MM-dd HH:mm". Blank gives null. */
    private static String fullTime(String time) {
        String text = time == null ? "" : time.trim();
        if (text.isEmpty()) return null;
        return text.length() == 16 ? text + ":00" : text;
    }

    /** 1 not started, 2 under way, 3 over. */
    private static int status(Store.WtHomework homework) {
        String now = now();
        if (now.compareTo(homework.startTime) < 0) return 1;
        return now.compareTo(homework.endTime) <= 0 ? 2 : 3;
    }

    /** "85" or "7.5". */
    private static String score(double value) {
        return value == Math.rint(value) ? String.valueOf((long) value) : String.valueOf(value);
    }

    private static double number(String text) {
        try {
            return text == null || text.trim().isEmpty() ? 0 : Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            throw refuse("分数格式错误");
        }
    }

    /** A library homework (not deleted) of a course the user teaches. */
    private Store.WtTask task(Router.Call call, String id) {
        for (Store.WtTask task : store.wtTasks()) {
            if (task.id.equals(id) && !task.deleted) {
                ownCourse(call, task.courseId);
                return task;
            }
        }
        throw refuse("作业不存在");
    }

    /** The library homework a push came from, deleted from the library or not. */
    private Store.WtTask taskOf(Store.WtHomework homework) {
        for (Store.WtTask task : store.wtTasks()) if (task.id.equals(homework.taskId)) return task;
        return new Store.WtTask();
    }

    /** A pushed homework of a course the user teaches. */
    private Store.WtHomework homework(Router.Call call, String id) {
        for (Store.WtHomework homework : store.wtHomeworks()) {
            if (homework.id.equals(id)) {
                ownCourse(call, homework.courseId);
                return homework;
            }
        }
        throw refuse("作业不存在");
    }

    /** The class of the push's course, refused when it is not chosen or belongs to another course. */
    private Store.WtClass pushClass(String classId, String courseId) {
        Store.WtClass wtClass = classId == null || classId.isEmpty() ? null : store.wtClass(classId);
        if (wtClass == null) throw refuse("请选择发放对象");
        if (!wtClass.courseId.equals(courseId)) throw refuse("班级不属于该课程");
        return wtClass;
    }

    /** Checks and stores the push settings of the request (ETRQPushHomework) on the homework. */
    private void pushSettings(Router.Call call, Store.WtHomework homework, boolean startFixed) {
        String start = startFixed ? homework.startTime : fullTime(call.text("startTime"));
        String end = fullTime(call.text("endTime"));
        if (start == null) throw refuse("请选择开始时间");
        if (end == null) throw refuse("请选择结束时间");
        if (start.compareTo(end) > 0) throw refuse("开始时间不能大于结束时间");
        if (end.compareTo(now()) < 0) throw refuse("结束时间不能早于当前时间");
        homework.startTime = start;
        homework.endTime = end;
        homework.redoTimes = Math.max(call.number("redoTimes"), 1);
        homework.reminder = Math.max(call.number("reminder"), 0);
        homework.isMakeUp = call.number("isMakeUp") == 1 ? 1 : 0;
    }

    private static Map<String, Object> fileView(Store.WtFile file) {
        return Router.map("fileId", file.fileId, "fileName", file.fileName, "size", file.size, "suffix", file.suffix, "type", file.type);
    }

    /** ETWtQuestion of a library question: its pictures (type 4) and attachments in fileInfoList. */
    private static Map<String, Object> questionView(Store.WtQuestion question) {
        List<Map<String, Object>> files = new ArrayList<>();
        for (Store.WtFile file : question.fileInfoList) files.add(fileView(file));
        return Router.map("id", question.id, "questionIndex", question.questionIndex, "questionName", question.questionName,
                "questionDesc", question.questionDesc, "questionScore", question.questionScore, "fileInfoList", files);
    }

    /** ETClass of the course's classes in creation order, with studentNum; for choosing where to push. */
    private Object pushClasses(Router.Call call) {
        Store.WtCourse course = ownCourse(call, call.text("courseId"));
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.WtClass wtClass : store.wtClasses()) {
            if (wtClass.courseId.equals(course.id)) {
                list.add(Router.map("id", wtClass.id, "classId", wtClass.id, "className", wtClass.className,
                        "studentNum", students(wtClass.id).size(), "createTime", wtClass.createTime, "statusCode", wtClass.statusCode));
            }
        }
        return list;
    }

    /** ETWtHomework of the course's pushes (of classId when given), newest first, by status (0 all); one page as a list. */
    private Object homeworkList(Router.Call call) {
        Store.WtCourse course = ownCourse(call, call.text("courseId"));
        String classId = call.text("classId");
        int status = call.number("status");
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.WtHomework homework : store.wtHomeworks()) {
            if (!homework.courseId.equals(course.id) || classId != null && !classId.isEmpty() && !classId.equals(homework.classId)) continue;
            if (status != 0 && status != status(homework)) continue;
            Store.WtClass wtClass = store.wtClass(homework.classId);
            list.add(Router.map("id", homework.id, "taskId", homework.taskId, "taskName", homework.taskName,
                    "classId", wtClass.id, "className", wtClass.className, "startTime", homework.startTime,
                    "endTime", homework.endTime, "pushTime", homework.pushTime, "createTime", homework.pushTime,
                    "status", status(homework), "redo", homework.redoTimes > 1, "taskScore", number(taskOf(homework).fullMarks),
                    "reviewCount", homework.reviewedUserIds.size(), "totalCount", students(wtClass.id).size()));
        }
        return call.page(list).get("data");
    }

    /** taskId is a push (its submissions go with it) or a library homework (its pushes keep their questions). */
    private Object deleteHomework(Router.Call call) {
        String id = call.text("taskId");
        for (Store.WtHomework homework : store.wtHomeworks()) {
            if (homework.id.equals(id)) {
                ownCourse(call, homework.courseId);
                store.wtHomeworks().remove(homework);
                return null;
            }
        }
        task(call, id).deleted = true;
        return null;
    }

    /** ETRPHomeworkInfo of a library homework. */
    private Object homeworkInfo(Router.Call call) {
        Store.WtTask task = task(call, call.text("taskId"));
        List<Map<String, Object>> questions = new ArrayList<>();
        for (Store.WtQuestion question : task.questions) questions.add(questionView(question));
        return Router.map("taskId", task.id, "taskName", task.taskName, "totalScore", task.fullMarks, "review", false,
                "questionInfoList", questions);
    }

    /** ETWtHomeworkLibrary of the course's library, newest first; pushStatus 1 once pushed. One page as a list. */
    private Object library(Router.Call call) {
        Store.WtCourse course = ownCourse(call, call.text("courseId"));
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.WtTask task : store.wtTasks()) {
            if (!task.courseId.equals(course.id) || task.deleted) continue;
            int pushed = 0;
            for (Store.WtHomework homework : store.wtHomeworks()) if (task.id.equals(homework.taskId)) pushed = 1;
            Store.User creator = store.user(task.createUserId);
            list.add(Router.map("id", task.id, "courseId", task.courseId, "taskName", task.taskName, "createTime", task.createTime,
                    "createUserName", creator == null ? null : creator.fullName, "pushStatus", pushed));
        }
        return call.page(list).get("data");
    }

    /** ETRQSaveHomework: a new library homework (or, with the taskId of one, its new content); answers its id. */
    private Object saveHomework(Router.Call call) {
        Store.WtCourse course = ownCourse(call, call.text("courseId"));
        String name = call.text("taskName") == null ? "" : call.text("taskName").trim();
        if (name.isEmpty()) throw refuse("请输入作业名称");
        JsonElement items = call.body.get("taskQuestionList");
        if (items == null || !items.isJsonArray() || items.getAsJsonArray().size() == 0) throw refuse("请添加题目");
        String taskId = call.text("taskId");
        Store.WtTask task = taskId == null || taskId.isEmpty() ? new Store.WtTask() : task(call, taskId);
        List<Store.WtQuestion> questions = new ArrayList<>();
        double total = 0;
        for (JsonElement item : items.getAsJsonArray()) {
            Store.WtQuestion question = GSON.fromJson(item, Store.WtQuestion.class);
            if (question.questionName == null || question.questionName.trim().isEmpty()) throw refuse("请输入题目名称");
            double value = number(question.questionScore);
            if (value <= 0) throw refuse("请输入题目分值");
            if (question.fileInfoList == null) question.fileInfoList = new ArrayList<>();
            question.id = "q" + UUID.randomUUID().toString().substring(0, 8);
            question.questionIndex = questions.size() + 1;
            question.questionScore = score(value);
            questions.add(question);
            total += value;
        }
        task.taskName = name;
        task.questions = questions;
        task.fullMarks = score(total);
        if (task.id == null) {
            task.id = "wt" + UUID.randomUUID().toString().substring(0, 8);
            task.courseId = course.id;
            task.createUserId = call.user.id;
            task.createTime = now();
            store.wtTasks().add(0, task);
        }
        return task.id;
    }

    /** ETRQPushHomework: pushes a library homework (taskId) to a class. */
    private Object pushHomework(Router.Call call) {
        Store.WtTask task = task(call, call.text("taskId"));
        Store.WtClass wtClass = pushClass(call.text("classId"), task.courseId);
        Store.WtHomework homework = new Store.WtHomework();
        pushSettings(call, homework, false);
        homework.id = "wh" + UUID.randomUUID().toString().substring(0, 8);
        homework.courseId = task.courseId;
        homework.classId = wtClass.id;
        homework.taskId = task.id;
        homework.taskName = task.taskName;
        homework.pushTime = now();
        store.wtHomeworks().add(0, homework);
        return null;
    }

    /** ETRQPushHomework of a push (id). */
    private Object pushInfo(Router.Call call) {
        Store.WtHomework homework = homework(call, call.text("id"));
        return Router.map("id", homework.id, "taskId", homework.taskId, "classId", homework.classId,
                "className", store.wtClass(homework.classId).className, "fullMarks", taskOf(homework).fullMarks,
                "startTime", homework.startTime, "endTime", homework.endTime, "redoTimes", homework.redoTimes,
                "reminder", homework.reminder, "isMakeUp", homework.isMakeUp);
    }

    /** ETRQPushHomework: new settings of a push (id); the start time stays once it has started. */
    private Object editPush(Router.Call call) {
        Store.WtHomework homework = homework(call, call.text("id"));
        Store.WtClass wtClass = pushClass(call.text("classId"), homework.courseId);
        pushSettings(call, homework, status(homework) != 1);
        homework.classId = wtClass.id;
        return null;
    }

    private Store.User student(Router.Call call, String userId) {
        Store.User user = store.user(userId);
        if (user == null) throw refuse("学生不存在");
        return user;
    }

    /** The user's submissions of the push, oldest first. */
    private static List<Store.WtSubmission> submissions(Store.WtHomework homework, String userId) {
        List<Store.WtSubmission> list = new ArrayList<>();
        for (Store.WtSubmission submission : homework.submissions) if (submission.userId.equals(userId)) list.add(submission);
        return list;
    }

    /**
     * ETWtStudent of the push's class (whose name, phone or user name holds keyword), those who
     * submitted first: status 0 with the score of the last submission, 1 returned, 2 not submitted;
     * reviewCount of totalCount questions scored. One page as a list.
     */
    private Object homeworkStudents(Router.Call call) {
        Store.WtHomework homework = homework(call, call.text("taskId"));
        Store.WtClass wtClass = store.wtClass(homework.classId);
        String keyword = call.text("keyword") == null ? "" : call.text("keyword").trim();
        int questions = taskOf(homework).questions.size();
        List<Map<String, Object>> submitted = new ArrayList<>();
        List<Map<String, Object>> others = new ArrayList<>();
        for (Store.WtStudent student : students(wtClass.id)) {
            Store.User user = store.user(student.userId);
            if (!keyword.isEmpty() && !user.fullName.contains(keyword) && !keyword.equals(user.telNum) && !keyword.equals(user.userName)) continue;
            List<Store.WtSubmission> list = submissions(homework, user.id);
            Store.WtSubmission last = list.isEmpty() ? null : list.get(list.size() - 1);
            int reviewed = 0;
            if (last != null) for (Store.WtAnswer answer : last.answers) if (answer.score != null) reviewed++;
            Map<String, Object> view = Router.map("userId", user.id, "stuId", user.id, "fullName", user.fullName,
                    "stuName", user.fullName, "telNum", user.telNum, "portraitId", user.portraitId, "stuImage", user.portraitId,
                    "classId", wtClass.id, "className", wtClass.className, "pushTime", last == null ? null : last.submitTime,
                    "status", last == null ? 2 : last.status == 3 ? 1 : 0,
                    "score", last == null ? 0 : (int) Math.round(number(last.score)),
                    "reviewCount", reviewed, "totalCount", questions);
            (last == null ? others : submitted).add(view);
        }
        submitted.addAll(others);
        return call.page(submitted).get("data");
    }

    /** ETWtHomework of each of the student's submissions of the push (taskId), oldest first, with the answers by question. */
    private Object studentHomework(Router.Call call) {
        Store.WtHomework homework = homework(call, call.text("taskId"));
        Store.User user = student(call, call.text("userId"));
        Store.WtTask task = taskOf(homework);
        Store.WtClass wtClass = store.wtClass(homework.classId);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.WtSubmission submission : submissions(homework, user.id)) {
            List<Map<String, Object>> questions = new ArrayList<>();
            for (Store.WtQuestion question : task.questions) {
                Map<String, Object> view = questionView(question);
                for (Store.WtAnswer answer : submission.answers) {
                    if (!question.id.equals(answer.questionId)) continue;
                    view.put("questionAnswers", answer.questionAnswers);
                    view.put("fileId", answer.fileId);
                    view.put("fileName", answer.fileName);
                    view.put("size", answer.size);
                    view.put("suffix", answer.suffix);
                    view.put("type", answer.type);
                    view.put("score", answer.score);
                    view.put("questionRemark", answer.questionRemark);
                }
                questions.add(view);
            }
            list.add(Router.map("id", submission.id, "taskId", homework.id, "taskName", homework.taskName,
                    "classId", wtClass.id, "className", wtClass.className, "startTime", homework.startTime,
                    "endTime", homework.endTime, "pushTime", submission.submitTime, "createTime", submission.submitTime,
                    "status", submission.status, "review", submission.status == 2 || submission.status == 3,
                    "redo", homework.redoTimes > 1, "taskScore", number(task.fullMarks), "totalScore", number(submission.score),
                    "questionInfoList", questions));
        }
        return list;
    }

    /** A submission (id) of a push of a course the user teaches, and the push it belongs to. */
    private Object[] submission(Router.Call call) {
        String id = call.text("id");
        for (Store.WtHomework homework : store.wtHomeworks()) {
            for (Store.WtSubmission submission : homework.submissions) {
                if (submission.id.equals(id)) {
                    ownCourse(call, homework.courseId);
                    return new Object[] {homework, submission};
                }
            }
        }
        throw refuse("作业不存在");
    }

    /**
     * ETRQCorrectHomework: each reviewInfoList item (a question id) gives its score, at most the
     * question's, and questionRemark; the score becomes the sum and the submission is reviewed.
     */
    private Object correctHomework(Router.Call call) {
        Object[] found = submission(call);
        Store.WtHomework homework = (Store.WtHomework) found[0];
        Store.WtSubmission submission = (Store.WtSubmission) found[1];
        if (submission.status == 3) throw refuse("该作业已打回");
        JsonElement items = call.body.get("reviewInfoList");
        if (items != null && items.isJsonArray()) {
            for (JsonElement element : items.getAsJsonArray()) {
                JsonObject item = element.getAsJsonObject();
                String questionId = item.has("id") && !item.get("id").isJsonNull() ? item.get("id").getAsString() : null;
                Store.WtQuestion question = null;
                for (Store.WtQuestion q : taskOf(homework).questions) if (q.id.equals(questionId)) question = q;
                if (question == null) throw refuse("题目不存在");
                String given = item.has("score") && !item.get("score").isJsonNull() ? item.get("score").getAsString() : null;
                String remark = item.has("questionRemark") && !item.get("questionRemark").isJsonNull()
                        ? item.get("questionRemark").getAsString() : null;
                if (remark != null && remark.length() > 200) throw refuse("评语不能超过200字");
                Store.WtAnswer answer = null;
                for (Store.WtAnswer a : submission.answers) if (a.questionId.equals(question.id)) answer = a;
                if (answer == null) {
                    answer = new Store.WtAnswer();
                    answer.questionId = question.id;
                    submission.answers.add(answer);
                }
                if (given != null && !given.trim().isEmpty()) {
                    double value = number(given);
                    if (value < 0 || value > number(question.questionScore)) throw refuse("得分不能超过题目分值");
                    answer.score = score(value);
                }
                answer.questionRemark = remark;
            }
        }
        double total = 0;
        for (Store.WtAnswer answer : submission.answers) total += number(answer.score);
        submission.score = score(total);
        submission.status = 2;
        if (!homework.reviewedUserIds.contains(submission.userId)) homework.reviewedUserIds.add(submission.userId);
        return null;
    }

    /** ETRQReturnHomework: returns a submission (id) with the reason repulseComment. */
    private Object returnHomework(Router.Call call) {
        String reason = call.text("repulseComment") == null ? "" : call.text("repulseComment").trim();
        if (reason.isEmpty()) throw refuse("请输入打回理由");
        Store.WtSubmission submission = (Store.WtSubmission) submission(call)[1];
        submission.status = 3;
        submission.repulseComment = reason;
        return null;
    }
}
