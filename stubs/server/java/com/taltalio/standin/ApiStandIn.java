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
 * the discover list holds 22 teaching courses; 张伟 has 3 unread messages of 4, 李娜 none of 1.
 * Training (org2001): interest courses c2001-c2007 and c2101-c2122 in 9 categories, plans
 * p2001-p2013; for 张伟 they cover every bottom-button status (see seed.json and Training).
 * Teaching: 张伟 created wc01, wc02, wc12 and wc20 and studies wc03, wc09 and wc15. wc01 has the
 * classes wk0101 (11 students, two homeworks), wk0102 (2 students, no homework) and wk0103 (empty).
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

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) {
        ApiStandIn standIn = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(standIn.baseUrl());
    }
}
