// A stand-in for the platform's REST API, running on this machine: the in-memory data, loaded from the seed file.
package com.taltalio.standin;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Stream;

/**
 * Seed data (users, organisations, feedback types, agreements, captcha images, app version, OSS
 * bucket, each organisation's home content, training plans and interest courses with their
 * sign-ups, teaching courses with their classes, students, chapters and class homework, school-space
 * modules and premium categories, study totals, messages) plus what the calls add: tokens, SMS
 * codes, feedback, study traces and uploaded objects. Files under files/ beside the seed file are
 * served too. Host-side readers are synchronized on the store, as the handlers are.
 */
public final class Store {

    public static final class User {
        public String id;
        public String userName;
        public String fullName;
        public String telNum;
        /** Lower-case hex md5 of the password, as the app sends it. */
        public String password;
        public String portraitId;
        public String registerDate;
        /** The first one is the main organisation. */
        public List<String> organizationIds = new ArrayList<>();
    }

    public static final class Organization {
        public String id;
        public String enterpriseName;
        public int enterpriseType;
    }

    public static final class FeedbackType {
        public int id;
        public String typeName;
    }

    public static final class Feedback {
        public String id;
        public String userId;
        public String typeId;
        public String feedbackInfo;
        public List<String> feedbackImgArr;
        public String platform;
        public long createTime;
    }

    /** A study trace (saveStudyChapterImprint): the chapter of a course a user last studied. */
    public static final class StudyTrace {
        public String userId;
        public String courseId;
        public String chapterId;
        public String planId;
        public String classId;
        public String createTime;
    }

    /** A message to a user, as the message centre lists it (ETRPMessageCenter) and details it. */
    public static final class Message {
        public String id;
        public String userId;
        public String messageTitle;
        public String messageContent;
        /** AT, TS, AB, OC, PM, RC or SYS. */
        public String messageType;
        /** 2 is urgent. */
        public int messageLevel;
        /** 0 unread, 1 read. */
        public int messageStatus;
        public String messageSenderName;
        public String createTime;
        /** The HTML body the detail shows (the list shows messageContent). */
        public String messageBody;
        public List<MessageAnnex> annexes = new ArrayList<>();
    }

    /** An attachment of a message: annexType 1 document, 4 picture; fileId is the key of a file under files/. */
    public static final class MessageAnnex {
        public String annexName;
        public String annexSize;
        public String annexSuffix;
        public int annexType;
        public String fileId;
    }

    /**
     * An announcement of a training plan to one class of it (every class when classId is null);
     * noticeEnclosureNum attachments can only be downloaded on the web.
     */
    static final class PlanNotice {
        String noticeId;
        String planId;
        String classId;
        String noticeName;
        String noticeContent;
        String createUserName;
        int createUserRole;
        String portraitId;
        String createTime;
        int noticeEnclosureNum;
        List<String> readUserIds = new ArrayList<>();
    }

    /** A type of the teaching notices (通知分类). */
    static final class NoticeType {
        String typeId;
        String typeName;
    }

    /** A template for the text of a teaching notice. */
    static final class NoticeTemplate {
        String templateId;
        String templateName;
        String title;
        String content;
    }

    /**
     * A notice of a teaching course to whole classes (classIds) and single students (userIds).
     * publishState 1 sent at publishTime, 2 timed: delivered once publishTime ("yyyy-MM-dd HH:mm")
     * has passed. readTimes holds the time each recipient read it; deleted notices are kept but hidden.
     */
    static final class WtNotice {
        String noticeId;
        String courseId;
        String typeId;
        String templateId;
        String noticeTitle;
        String content;
        int publishState;
        String publishTime;
        /** In the seed instead of publishTime: minutes from the time it is loaded (negative is past). */
        Integer publishInMinutes;
        String createTime;
        List<String> classIds = new ArrayList<>();
        List<String> userIds = new ArrayList<>();
        Map<String, String> readTimes = new HashMap<>();
        boolean deleted;
    }

    static final class Agreement {
        int type;
        /** Relative to the base URL. */
        String url;
    }

    static final class AppVersion {
        int versionCode;
        String versionName;
        int isLastForce;
        /** Relative to the base URL. */
        String updateUrl;
        String updateInfo;
    }

    static final class Oss {
        String bucket;
        String region;
        String accessKeyId;
        String keySecret;
    }

    /** A home banner of an organisation; fileId is the image key. */
    static final class Banner {
        String id;
        String organizationId;
        String fileId;
        String link;
        int isLink;
        String createTime;
    }

    /** A function button on a training home: buttonType 1 plans, 2 interest courses. */
    static final class FunctionButton {
        String id;
        String organizationId;
        String buttonName;
        String buttonImg;
        int buttonType;
    }

    static final class Label {
        String labelId;
        String labelName;
    }

    /**
     * A training plan (ETPlanCourse fields) of an organisation. planStatus 1 not started, 2 under way,
     * 3 over; registration "notStarted", "open" or "stopped", open until registerEndTime, which the
     * seed gives as registerEndHours from the time it is loaded.
     */
    static final class Plan {
        String planId;
        String organizationId;
        boolean recommended;
        String planName;
        String planImg;
        String planStartTime;
        String planEndTime;
        int planStatus;
        int joinPlanNum;
        List<Label> labelVoList;
        String registration;
        Integer registerEndHours;
        String registerEndTime;
        /** A sign-up waits for review (else it is approved at once). */
        boolean needsAudit;
        String planLeader;
        String planLeaderPhone;
        /** 0 unlock mode (a task opens when the one before it is done), 1 free mode. */
        int learningModel;
        int planNum;
        String trainingOverview;
        String applicableObjects;
        String trainingIntroduction;
        String trainingGains;
        /** Stage codes 1 sign-up, 2 study, 3 assessment, 4 completion, with their texts. */
        Map<String, String> stageMap;
        List<String> teacherIds;
        List<TrainingClass> classes;
        /** Modules (taskType 1), each with its tasks. */
        List<SyllabusItem> syllabus;
        List<Resource> resources;
    }

    /**
     * An interest course (ETInterestCourse fields) of an organisation. portalStatus is the status
     * for a user who has not enrolled: 1 enrolment open, 2 no class open, 5 the term is over.
     */
    static final class InterestCourse {
        String courseId;
        String organizationId;
        boolean recommended;
        String courseName;
        String courseImg;
        int classHourNum;
        int studyCourseNum;
        List<Label> labelVoList;
        String categoryId;
        int portalStatus;
        String courseLecturerName;
        String courseSummary;
        String courseDesc;
        int videoNum;
        int homeWorkNum;
        List<String> teacherIds;
        List<String> planIds;
        List<TrainingClass> classes;
        List<Catalog> catalogs;
        List<Resource> resources;
    }

    /** A category of interest courses. */
    static final class CourseCategory {
        String id;
        String categoryName;
    }

    /** A class of a course or plan; surplusEnrollNum 0 is full. */
    static final class TrainingClass {
        String classId;
        String className;
        int surplusEnrollNum;
        int studentNum;
        /** Its study term is over. */
        boolean finished;
    }

    /** A part of an interest course's syllabus. */
    static final class Catalog {
        String catalogId;
        String catalogName;
        List<Chapter> chapters;
    }

    /** coursewareFormat 0 audio, 1 video, 2 document, 3 picture; transFileId is the playable file. */
    static final class Chapter {
        String chapterId;
        String chapterName;
        int coursewareFormat;
        String fileId;
        String transFileId;
    }

    /**
     * An entry of a plan syllabus: taskType 1 module, 2 course (objectId is the interest course),
     * 3 survey, 5 task, 6 exam.
     */
    static final class SyllabusItem {
        String objectId;
        String taskName;
        int taskType;
        int isMust;
        int classHourNum;
        String taskEndTime;
        List<SyllabusItem> children;
    }

    /** A study material; resourceFormat is the original suffix (".pdf"); transcoding has no transFileId yet. */
    static final class Resource {
        String id;
        String resourceName;
        String resourceFormat;
        String fileId;
        String size;
        boolean transcoding;
        String transFileId;
        String transFileSuffix;
        /** 1 video, 2 audio, 3 document. */
        int transFileType;
        int duration;
        int lookNum;
        String createTime;
        List<String> readUserIds = new ArrayList<>();
    }

    /** A user's place in an interest course; chapter progress is a fraction text. */
    static final class CourseEnrollment {
        String userId;
        String courseId;
        String classId;
        String lastChapterId;
        String latelyStudyTime;
        Map<String, String> chapterProgress = new HashMap<>();
        Map<String, String> chapterFinishTimes = new HashMap<>();
    }

    /**
     * A user's sign-up for a plan: audit "pending", "approved" or "rejected"; task progress by objectId.
     * The chapters of the plan's courses studied within the plan keep their progress here.
     */
    static final class PlanEnrollment {
        String userId;
        String planId;
        String classId;
        String audit;
        String lastTaskId;
        Map<String, String> taskProgress = new HashMap<>();
        Map<String, String> taskFinishTimes = new HashMap<>();
        Map<String, String> chapterProgress = new HashMap<>();
    }

    /** A teacher (ETTeacher fields) of an organisation. */
    static final class Teacher {
        String id;
        String organizationId;
        String teacherName;
        String teacherTitle;
        String teacherPortraitId;
        String teacherIntroduction;
        String organizationName;
        int teachingRole;
    }

    /** A teaching course (ETWtCourse fields); credit is read by the school-space lists. */
    static final class WtCourse {
        String id;
        String organizationId;
        String courseName;
        Integer courseCategory;
        String coverFileId;
        String createUserId;
        String createUserName;
        String createPortraitId;
        String enterpriseName;
        Integer studyNumber;
        String introduction;
        String createTime;
        String credit;
        String summary;
        String harvest;
        String applyCrowd;
    }

    /** A class of a teaching course; statusCode 0 not started, 1 under way, 2 over. */
    static final class WtClass {
        String id;
        String courseId;
        String className;
        String createTime;
        int statusCode;
    }

    /**
     * A homework of a teaching course pushed to one class: reviewed of the class's students. taskId
     * is the library homework it was pushed from; redoTimes, reminder hours before the end and
     * isMakeUp (1 late work allowed) are its push settings; times are "yyyy-MM-dd HH:mm:ss".
     */
    static final class WtHomework {
        String id;
        String courseId;
        String classId;
        String taskName;
        String startTime;
        String endTime;
        String pushTime;
        List<String> reviewedUserIds = new ArrayList<>();
        String taskId;
        int redoTimes = 1;
        int reminder;
        int isMakeUp;
        List<WtSubmission> submissions = new ArrayList<>();
    }

    /** A homework of a teaching course's library (作业库): its questions, with full marks their sum. */
    static final class WtTask {
        String id;
        String courseId;
        String taskName;
        String fullMarks;
        String createUserId;
        String createTime;
        List<WtQuestion> questions = new ArrayList<>();
        /** Deleted from the library; its pushes keep its questions. */
        boolean deleted;
    }

    static final class WtQuestion {
        String id;
        int questionIndex;
        String questionName;
        String questionDesc;
        String questionScore;
        /** Pictures (type 4) and attachments. */
        List<WtFile> fileInfoList = new ArrayList<>();
    }

    /** A file (ETResources fields): type 1 document, 2 video, 3 audio, 4 picture; fileId is its key. */
    static final class WtFile {
        String fileId;
        String fileName;
        String size;
        String suffix;
        int type;
    }

    /**
     * A student's submission of a pushed homework: status 1 waiting for review, 4 redone and
     * waiting, 2 reviewed, 3 returned (repulseComment says why); score is the total given.
     */
    static final class WtSubmission {
        String id;
        String userId;
        int status;
        String submitTime;
        String score;
        String repulseComment;
        List<WtAnswer> answers = new ArrayList<>();
    }

    /** The answer to one question (questionId): text, an optional file (type 0 none), and its review. */
    static final class WtAnswer {
        String questionId;
        String questionAnswers;
        String fileId;
        String fileName;
        String size;
        String suffix;
        int type;
        String score;
        String questionRemark;
    }

    /** A user studying a teaching course in one of its classes; chapter progress is a fraction. */
    static final class WtStudent {
        String userId;
        String courseId;
        String classId;
        String joinTime;
        String lastChapterId;
        Map<String, Double> chapterProgress = new HashMap<>();
    }

    /**
     * A chapter (no parentId) or section of a teaching course. courseCategory 1 document, 2 video;
     * contentType 11 video, 3 text; transStatus 1 transcoding, 2 failed, 3 done.
     */
    static final class WtChapter {
        String id;
        String courseId;
        String parentId;
        String chapterName;
        int courseCategory;
        int contentType;
        String resourceName;
        String fileId;
        String transId;
        int transStatus;
        int studyTotalDuration;
    }

    /** A premium-course category of a school space; its courses are teaching courses. */
    static final class ZykSpecial {
        String id;
        String organizationId;
        String specialName;
        List<String> courseIds;
    }

    /** A user's study totals: seconds studied and the days (yyyy-MM-dd) studied on. */
    static final class StudyRecord {
        String userId;
        int studySeconds;
        List<String> studyDays = new ArrayList<>();
    }

    /** A course module on a school-space home; its courses are teaching courses. */
    static final class ZykModule {
        String id;
        String organizationId;
        String modelName;
        String modelDesc;
        String templateStyle;
        int templateCategory;
        List<String> courseIds;
    }

    /** A school's card (ETZykSchool fields but the name, which is the organisation's). */
    static final class School {
        String organizationId;
        String logo;
        String simpleDesc;
        String website;
        List<Map<String, String>> organizationAddressDTOS;
        List<Map<String, String>> organizationTelDTOS;
        List<String> ercodeUrl;
    }

    private static final class Seed {
        List<User> users;
        List<Organization> organizations;
        List<FeedbackType> feedbackTypes;
        List<Agreement> agreements;
        List<String> captchaImages;
        AppVersion appVersion;
        Oss oss;
        List<Banner> banners;
        List<FunctionButton> functionButtons;
        List<Plan> plans;
        List<PlanEnrollment> planEnrollments;
        List<CourseCategory> courseCategories;
        List<InterestCourse> interestCourses;
        List<CourseEnrollment> courseEnrollments;
        List<Teacher> teachers;
        List<WtCourse> wtCourses;
        List<WtClass> wtClasses;
        List<WtStudent> wtStudents;
        List<WtChapter> wtChapters;
        List<WtHomework> wtHomeworks;
        List<WtTask> wtTasks;
        List<ZykModule> zykModules;
        List<ZykSpecial> zykSpecials;
        List<StudyRecord> studyRecords;
        List<School> schools;
        List<Message> messages;
        List<PlanNotice> planNotices;
        List<NoticeType> noticeTypes;
        List<NoticeTemplate> noticeTemplates;
        List<WtNotice> wtNotices;
    }

    private final Path seedFile;
    private final Path filesDir;
    private Seed seed;
    private final List<Feedback> feedbacks = new ArrayList<>();
    private final List<StudyTrace> studyTraces = new ArrayList<>();
    /** The last running study time a player sent for a user's chapter, to count only what is new. */
    private final Map<String, Integer> studyTimes = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, String> lastSmsCodes = new HashMap<>();
    private final Set<String> verified = new HashSet<>();
    private final Map<String, byte[]> objects = new HashMap<>();

    Store(Path seedFile) {
        this.seedFile = seedFile.toAbsolutePath().normalize();
        this.filesDir = this.seedFile.getParent().resolve("files");
        reset();
    }

    /** Reloads the seed and forgets tokens, codes, feedback and uploads. */
    public synchronized void reset() {
        try (Reader reader = Files.newBufferedReader(seedFile, StandardCharsets.UTF_8)) {
            seed = new Gson().fromJson(reader, Seed.class);
        } catch (IOException e) {
            throw new UncheckedIOException("cannot read the seed " + seedFile, e);
        }
        LocalDateTime now = LocalDateTime.now();
        for (Plan plan : seed.plans) {
            if (plan.registerEndHours != null) {
                plan.registerEndTime = now.plusHours(plan.registerEndHours).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
            }
        }
        for (WtNotice notice : seed.wtNotices) {
            if (notice.publishInMinutes != null) {
                notice.publishTime = now.plusMinutes(notice.publishInMinutes).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"));
            }
        }
        feedbacks.clear();
        studyTraces.clear();
        studyTimes.clear();
        tokens.clear();
        smsCodes.clear();
        lastSmsCodes.clear();
        verified.clear();
        objects.clear();
    }

    public synchronized List<User> users() {
        return new ArrayList<>(seed.users);
    }

    public synchronized User user(String id) {
        for (User user : seed.users) if (user.id.equals(id)) return user;
        return null;
    }

    public synchronized User userByTel(String telNum) {
        for (User user : seed.users) if (telNum != null && telNum.equals(user.telNum)) return user;
        return null;
    }

    public synchronized List<Feedback> feedbacks() {
        return new ArrayList<>(feedbacks);
    }

    /** Oldest first. */
    public synchronized List<StudyTrace> studyTraces() {
        return new ArrayList<>(studyTraces);
    }

    /** The last code sent to the number (any type), or null. */
    public synchronized String lastSmsCode(String telNum) {
        return lastSmsCodes.get(telNum);
    }

    /** An uploaded object, or null. */
    public synchronized byte[] object(String key) {
        return objects.get(key);
    }

    /** Until the next reset, appversion answers this version; apkPath is relative to the base URL. */
    public synchronized void setAppVersion(int versionCode, String versionName, String updateInfo, String apkPath) {
        AppVersion version = new AppVersion();
        version.versionCode = versionCode;
        version.versionName = versionName;
        version.updateInfo = updateInfo;
        version.updateUrl = apkPath;
        seed.appVersion = version;
    }

    /** Until the next reset, the message is among the user's messages. */
    public synchronized void addMessage(Message message) {
        seed.messages.add(message);
    }

    Organization organization(String id) {
        for (Organization organization : seed.organizations) if (organization.id.equals(id)) return organization;
        return null;
    }

    List<FeedbackType> feedbackTypes() {
        return seed.feedbackTypes;
    }

    List<Agreement> agreements() {
        return seed.agreements;
    }

    List<String> captchaImages() {
        return seed.captchaImages;
    }

    AppVersion appVersion() {
        return seed.appVersion;
    }

    Oss oss() {
        return seed.oss;
    }

    List<Banner> banners() {
        return seed.banners;
    }

    List<FunctionButton> functionButtons() {
        return seed.functionButtons;
    }

    List<Plan> plans() {
        return seed.plans;
    }

    Plan plan(String planId) {
        for (Plan plan : seed.plans) if (plan.planId.equals(planId)) return plan;
        return null;
    }

    /** Newest first. */
    List<PlanEnrollment> planEnrollments() {
        return seed.planEnrollments;
    }

    PlanEnrollment planEnrollment(String userId, String planId) {
        for (PlanEnrollment e : seed.planEnrollments) if (e.userId.equals(userId) && e.planId.equals(planId)) return e;
        return null;
    }

    List<CourseCategory> courseCategories() {
        return seed.courseCategories;
    }

    List<InterestCourse> interestCourses() {
        return seed.interestCourses;
    }

    InterestCourse interestCourse(String courseId) {
        for (InterestCourse course : seed.interestCourses) if (course.courseId.equals(courseId)) return course;
        return null;
    }

    /** Newest first. */
    List<CourseEnrollment> courseEnrollments() {
        return seed.courseEnrollments;
    }

    CourseEnrollment courseEnrollment(String userId, String courseId) {
        for (CourseEnrollment e : seed.courseEnrollments) if (e.userId.equals(userId) && e.courseId.equals(courseId)) return e;
        return null;
    }

    Teacher teacher(String id) {
        for (Teacher teacher : seed.teachers) if (id.equals(teacher.id)) return teacher;
        return null;
    }

    List<Teacher> teachers() {
        return seed.teachers;
    }

    /** In the order of the discover list (newest first). */
    List<WtCourse> wtCourses() {
        return seed.wtCourses;
    }

    WtCourse wtCourse(String id) {
        for (WtCourse course : seed.wtCourses) if (course.id.equals(id)) return course;
        return null;
    }

    List<WtClass> wtClasses() {
        return seed.wtClasses;
    }

    WtClass wtClass(String id) {
        for (WtClass wtClass : seed.wtClasses) if (wtClass.id.equals(id)) return wtClass;
        return null;
    }

    /** Newest first. */
    List<WtStudent> wtStudents() {
        return seed.wtStudents;
    }

    WtStudent wtStudent(String userId, String courseId) {
        for (WtStudent student : seed.wtStudents) if (student.userId.equals(userId) && student.courseId.equals(courseId)) return student;
        return null;
    }

    /** In catalogue order. */
    List<WtChapter> wtChapters() {
        return seed.wtChapters;
    }

    /** Newest first. */
    List<WtHomework> wtHomeworks() {
        return seed.wtHomeworks;
    }

    /** The homework libraries, newest first. */
    List<WtTask> wtTasks() {
        return seed.wtTasks;
    }

    List<ZykModule> zykModules() {
        return seed.zykModules;
    }

    List<ZykSpecial> zykSpecials() {
        return seed.zykSpecials;
    }

    /** The user's study totals; a user without any gets an empty record. */
    StudyRecord studyRecord(String userId) {
        for (StudyRecord record : seed.studyRecords) if (record.userId.equals(userId)) return record;
        StudyRecord record = new StudyRecord();
        record.userId = userId;
        seed.studyRecords.add(record);
        return record;
    }

    void addStudyTrace(StudyTrace trace) {
        studyTraces.add(trace);
    }

    /**
     * A player sends the time it has run since it started on the chapter; the answer is the part
     * not counted before (all of it when the player started again).
     */
    int newStudyTime(String userId, String chapterId, int runningTime) {
        Integer last = studyTimes.put(userId + "#" + chapterId, runningTime);
        return last != null && runningTime >= last ? runningTime - last : runningTime;
    }

    School school(String organizationId) {
        for (School school : seed.schools) if (school.organizationId.equals(organizationId)) return school;
        return null;
    }

    List<Message> messages() {
        return seed.messages;
    }

    /** Newest first. */
    List<PlanNotice> planNotices() {
        return seed.planNotices;
    }

    List<NoticeType> noticeTypes() {
        return seed.noticeTypes;
    }

    List<NoticeTemplate> noticeTemplates() {
        return seed.noticeTemplates;
    }

    /** Newest first. */
    List<WtNotice> wtNotices() {
        return seed.wtNotices;
    }

    WtNotice wtNotice(String noticeId) {
        for (WtNotice notice : seed.wtNotices) if (!notice.deleted && notice.noticeId.equals(noticeId)) return notice;
        return null;
    }

    void addFeedback(Feedback feedback) {
        feedbacks.add(feedback);
    }

    String newToken(User user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user.id);
        return token;
    }

    User userByToken(String token) {
        return token == null ? null : user(tokens.get(token));
    }

    void putSmsCode(String telNum, int type, String code) {
        smsCodes.put(telNum + "#" + type, code);
        lastSmsCodes.put(telNum, code);
    }

    /** True when the code is the one sent to the number for this type; a matching code is used up. */
    boolean takeSmsCode(String telNum, int type, String code) {
        String key = telNum + "#" + type;
        if (code == null || !code.equals(smsCodes.get(key))) return false;
        smsCodes.remove(key);
        return true;
    }

    void markVerified(String telNum, int type) {
        verified.add(telNum + "#" + type);
    }

    boolean takeVerified(String telNum, int type) {
        return verified.remove(telNum + "#" + type);
    }

    synchronized void putObject(String key, byte[] data) {
        objects.put(key, data);
    }

    /** An uploaded object, else a file under files/ (image previews drop the file's suffix from the key), else null. */
    synchronized byte[] file(String key) {
        byte[] data = objects.get(key);
        if (data != null) return data;
        Path named = filesDir.resolve(key).normalize();
        if (!named.startsWith(filesDir) || named.equals(filesDir)) return null;
        try (Stream<Path> siblings = Files.isDirectory(named.getParent()) ? Files.list(named.getParent()) : Stream.empty()) {
            Path path = Files.isRegularFile(named) ? named : siblings
                    .filter(file -> file.getFileName().toString().startsWith(named.getFileName() + ".")).findFirst().orElse(null);
            return path != null && Files.isRegularFile(path) ? Files.readAllBytes(path) : null;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
