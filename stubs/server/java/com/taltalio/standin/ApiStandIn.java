// A stand-in for the platform's REST API, running on this machine (JDK HttpServer + Gson, data in memory from stubs/server/seed.json).
package com.taltalio.standin;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's base URLs are baseUrl() + "api/ucenter/", "api/gongyong/", "api/teaching/",
 * "api/peixun/", "api/schoolSpace/"; the OSS endpoint is ossEndpoint(). The seed file is the system
 * property standin.seed, else stubs/server/seed.json under the working directory.
 *
 * Seeded accounts (phone / password):
 *   13800000001 / Test1234  张伟 (u1001): organisations of enterpriseType 0, 1 and 6
 *   13800000002 / Test5678  李娜 (u1002): one organisation of enterpriseType 6
 *   13800000003 / Abcd2024  王芳 (u1003): no organisation
 * Home content: org2001 (type 6) has the training home, org1001 (type 1) the school-space home;
 * the discover list holds 22 teaching courses; 张伟 has 3 unread messages of 11 (msg01 has a document
 * and a picture attachment; msg02, msg06, msg10 are urgent, level 2), 李娜 none of 1. Plan announcements:
 * p2005 shows 张伟 pn01-pn03 (pn02 read), p2010 pn05. Notices (types nt1-nt4, templates tp1-tp3) of
 * wc01: wn01, wn02 and wn06-wn12 sent; wn03 timed and gone out; wn04 timed in two days; wn05 timed in
 * three minutes (not editable); wn01 is read by 4 of the 11 of wk0101.
 * Training (org2001): interest courses c2001-c2007 and c2101-c2122 in 9 categories, plans
 * p2001-p2013; for 张伟 they cover every bottom-button status (see seed.json and Training).
 * Teaching: 张伟 created wc01, wc02, wc12 and wc20 and studies wc03, wc09 and wc15. wc01 has the
 * classes wk0101 (11 students, three homeworks), wk0102 (2 students, no homework) and wk0103 (empty).
 * Homework of wc01 (all in wk0101): wh0103 not started, wh0102 under way, wh0101 over; its library
 * holds wt0101-wt0112 (wt0101-wt0103 pushed as wh0101-wh0103, with pictures and attachments).
 * Submissions: wh0101 u1002 (ws010101 returned, ws010102 reviewed), u1004, u1005 reviewed, u1006
 * (ws010105) and u1007 (ws010106) waiting, u1008 returned; wh0102 u1002 (ws010201) and u1009 waiting,
 * u1004 returned then redone (ws010203, status 4).
 * Study centre: 张伟 studies c2002, c2004, c2006 (finished) and c2005 (term over) and the approved
 * plans p2005, p2010, p2011, p2012 and p2002; 王芳 studies nothing. School space org1001: premium
 * categories zs1001, zs1002 and zs1003 (empty), modules m1001-m1003 (m1003 empty).
 */
public final class ApiStandIn {

    private final HttpServer server;
    private final Store store;
    private final String baseUrl;

    private ApiStandIn(HttpServer server, Store store) {
        this.server = server;
        this.store = store;
        this.baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Starts on 127.0.0.1:port (0 = any free port). */
    public static ApiStandIn start(int port) {
        try {
            Store store = new Store(Paths.get(System.getProperty("standin.seed", "stubs/server/seed.json")));
            HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            ApiStandIn standIn = new ApiStandIn(server, store);
            Router router = new Router(store);
            new Ucenter(store, router);
            new GongYong(store, router, standIn.baseUrl);
            new Training(store, router);
            new SchoolSpace(store, router, standIn.baseUrl);
            new Teaching(store, router);
            new FileRoutes(store, router);
            server.createContext("/", router);
            server.start();
            return standIn;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** For example "http://127.0.0.1:PORT/". */
    public String baseUrl() {
        return baseUrl;
    }

    /** For OssConfig.ENDPOINT: an IP endpoint, so the OSS SDK uses path-style PUT /bucket/key. */
    public String ossEndpoint() {
        return baseUrl.substring(0, baseUrl.length() - 1);
    }

    public Store store() {
        return store;
    }

    /** Reloads the seed; tokens, SMS codes, feedback and uploads are forgotten. */
    public void reset() {
        store.reset();
    }

    /** Until the next reset, the file under this key holds these bytes, as an upload under that key leaves it. */
    public void putFile(String key, byte[] data) {
        store.putObject(key, data);
    }

    /**
     * Until the next reset, appversion offers this version (the app's own is 1); apkPath is relative
     * to the base URL, e.g. "file/video/apk/zjyd_dgj-1.1.0.apk", a file under stubs/server/files/apk/.
     */
    public void setNewestVersion(int versionCode, String versionName, String updateInfo, String apkPath) {
        store.setAppVersion(versionCode, versionName, updateInfo, apkPath);
    }

    /** The last SMS code sent to the number (no SMS leaves the machine), or null. */
    public String lastSmsCode(String telNum) {
        return store.lastSmsCode(telNum);
    }

    /** The interest course's bottom-button status for the user (1-5, see Training). */
    public int courseEnrollStatus(String userId, String courseId) {
        synchronized (store) {
            return Training.courseStatus(store, store.user(userId), store.interestCourse(courseId));
        }
    }

    /** The plan's bottom-button status for the user (1-11, see Training). */
    public int planEnrollStatus(String userId, String planId) {
        synchronized (store) {
            return Training.planStatus(store, store.user(userId), store.plan(planId));
        }
    }

    /** True when the user studies the teaching course (appJoinCourse adds them). */
    public boolean studiesWtCourse(String userId, String courseId) {
        synchronized (store) {
            return store.wtStudent(userId, courseId) != null;
        }
    }

    /** The user's progress ("0.5") in a chapter of an interest course studied on its own, or null. */
    public String courseChapterProgress(String userId, String courseId, String chapterId) {
        synchronized (store) {
            Store.CourseEnrollment enrollment = store.courseEnrollment(userId, courseId);
            return enrollment == null ? null : enrollment.chapterProgress.get(chapterId);
        }
    }

    /** The user's progress ("0.5") in a chapter of a course studied as a task of the plan, or null. */
    public String planChapterProgress(String userId, String planId, String chapterId) {
        synchronized (store) {
            Store.PlanEnrollment enrollment = store.planEnrollment(userId, planId);
            return enrollment == null ? null : enrollment.chapterProgress.get(chapterId);
        }
    }

    /** The user's progress (0 to 1) in a section of a teaching course, or null. */
    public Double wtChapterProgress(String userId, String courseId, String chapterId) {
        synchronized (store) {
            Store.WtStudent student = store.wtStudent(userId, courseId);
            return student == null ? null : student.chapterProgress.get(chapterId);
        }
    }

    /** The names of the teaching course's classes, in creation order. */
    public List<String> wtClassNames(String courseId) {
        synchronized (store) {
            List<String> names = new ArrayList<>();
            for (Store.WtClass wtClass : store.wtClasses()) if (wtClass.courseId.equals(courseId)) names.add(wtClass.className);
            return names;
        }
    }

    /** The ids of the teaching class's students, last joined first. */
    public List<String> wtClassStudentIds(String classId) {
        synchronized (store) {
            List<String> ids = new ArrayList<>();
            for (Store.WtStudent student : store.wtStudents()) if (classId.equals(student.classId)) ids.add(student.userId);
            return ids;
        }
    }

    /** The names of the teaching course's chapters, each followed by the names of its sections. */
    public List<String> wtChapterNames(String courseId) {
        synchronized (store) {
            List<String> names = new ArrayList<>();
            for (Store.WtChapter chapter : store.wtChapters()) {
                if (!chapter.courseId.equals(courseId) || chapter.parentId != null) continue;
                names.add(chapter.chapterName);
                for (Store.WtChapter section : store.wtChapters()) if (chapter.id.equals(section.parentId)) names.add(section.chapterName);
            }
            return names;
        }
    }

    /** The names of the teaching course's library homework (deleted ones left out), newest first. */
    public List<String> wtLibraryNames(String courseId) {
        synchronized (store) {
            List<String> names = new ArrayList<>();
            for (Store.WtTask task : store.wtTasks()) if (!task.deleted && task.courseId.equals(courseId)) names.add(task.taskName);
            return names;
        }
    }

    /** The question names and scores of the course's library homework of that name, e.g. "题一 7.5 1" (pictures/attachments count), or null. */
    public List<String> wtLibraryQuestions(String courseId, String taskName) {
        synchronized (store) {
            for (Store.WtTask task : store.wtTasks()) {
                if (task.deleted || !task.courseId.equals(courseId) || !task.taskName.equals(taskName)) continue;
                List<String> questions = new ArrayList<>();
                for (Store.WtQuestion question : task.questions) {
                    questions.add(question.questionName + " " + question.questionScore + " " + question.fileInfoList.size());
                }
                return questions;
            }
            return null;
        }
    }

    /** The ids of the teaching course's pushed homework, newest first. */
    public List<String> wtHomeworkIds(String courseId) {
        synchronized (store) {
            List<String> ids = new ArrayList<>();
            for (Store.WtHomework homework : store.wtHomeworks()) if (homework.courseId.equals(courseId)) ids.add(homework.id);
            return ids;
        }
    }

    /**
     * A push's settings "classId startTime endTime redoTimes reminder isMakeUp", e.g.
     * "wk0101 2026-12-05 10:00:00 2099-12-31 23:59:00 2 12 1", or null when it is deleted.
     */
    public String wtHomeworkPush(String homeworkId) {
        synchronized (store) {
            for (Store.WtHomework h : store.wtHomeworks()) {
                if (h.id.equals(homeworkId)) {
                    return h.classId + " " + h.startTime + " " + h.endTime + " " + h.redoTimes + " " + h.reminder + " " + h.isMakeUp;
                }
            }
            return null;
        }
    }

    /**
     * A submission "status score" (status 1 waiting, 4 redone, 2 reviewed, 3 returned), then per
     * question "questionId score remark", then the return reason if any; null when it is unknown.
     */
    public List<String> wtSubmission(String submissionId) {
        synchronized (store) {
            for (Store.WtHomework homework : store.wtHomeworks()) {
                for (Store.WtSubmission submission : homework.submissions) {
                    if (!submission.id.equals(submissionId)) continue;
                    List<String> lines = new ArrayList<>();
                    lines.add(submission.status + " " + submission.score);
                    for (Store.WtAnswer answer : submission.answers) {
                        lines.add(answer.questionId + " " + answer.score + " " + answer.questionRemark);
                    }
                    if (submission.repulseComment != null) lines.add(submission.repulseComment);
                    return lines;
                }
            }
            return null;
        }
    }

    /** The message's messageStatus (0 unread, 1 read), or -1. */
    public int messageStatus(String messageId) {
        synchronized (store) {
            for (Store.Message message : store.messages()) if (message.id.equals(messageId)) return message.messageStatus;
            return -1;
        }
    }

    /** True when the user has read the plan announcement. */
    public boolean planNoticeRead(String userId, String noticeId) {
        synchronized (store) {
            for (Store.PlanNotice notice : store.planNotices()) if (notice.noticeId.equals(noticeId)) return notice.readUserIds.contains(userId);
            return false;
        }
    }

    /** The titles of the teaching course's notices (deleted ones left out), newest first. */
    public List<String> wtNoticeTitles(String courseId) {
        synchronized (store) {
            List<String> titles = new ArrayList<>();
            for (Store.WtNotice notice : store.wtNotices()) if (!notice.deleted && notice.courseId.equals(courseId)) titles.add(notice.noticeTitle);
            return titles;
        }
    }

    /** The notice's publishState (1 sent, 2 timed) and publishTime, e.g. "2 2025-06-20 09:00", or null when it is deleted. */
    public String wtNoticeState(String noticeId) {
        synchronized (store) {
            Store.WtNotice notice = store.wtNotice(noticeId);
            return notice == null ? null : notice.publishState + " " + notice.publishTime;
        }
    }

    /** The ids of the notice's whole classes and then its single students, or null when it is deleted. */
    public List<String> wtNoticeTargetIds(String noticeId) {
        synchronized (store) {
            Store.WtNotice notice = store.wtNotice(noticeId);
            if (notice == null) return null;
            List<String> ids = new ArrayList<>(notice.classIds);
            ids.addAll(notice.userIds);
            return ids;
        }
    }

    /** The id and type id of the course's notice with this title, e.g. "wn01 nt1", or null. */
    public String wtNoticeOf(String courseId, String title) {
        synchronized (store) {
            for (Store.WtNotice notice : store.wtNotices()) {
                if (!notice.deleted && notice.courseId.equals(courseId) && notice.noticeTitle.equals(title)) return notice.noticeId + " " + notice.typeId;
            }
            return null;
        }
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) {
        ApiStandIn standIn = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(standIn.baseUrl());
    }
}
