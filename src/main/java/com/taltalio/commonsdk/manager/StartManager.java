/*
 * Opens the app's screens through ARouter paths, so callers never reference the target activity
 * classes. Each method builds a route, attaches extras under fixed string keys and calls
 * navigation. A target screen must read each extra back with the identical key and type, or it
 * gets nothing. Course entry methods first reset and refill the shared CourseManager singleton
 * (ids, cover and a type value of 1, 2 or 3) and only then navigate. Many later course screens are
 * opened with no extras at all, so any course context they use must come from state that was set
 * before them. A few methods take a Context or Activity for launches that start from a specific
 * screen.
 */
package com.taltalio.commonsdk.manager;

import android.app.Activity;
import android.content.Context;

import androidx.core.app.ActivityOptionsCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.taltalio.commonsdk.api.request.ETRQPushHomework;
import com.taltalio.commonsdk.api.response.ETRPHomeworkInfo;
import com.taltalio.commonsdk.api.response.ETRPNotification;
import com.taltalio.commonsdk.consts.CommonConstant;
import com.taltalio.commonsdk.entity.ETCourseStudySelectResources;
import com.taltalio.commonsdk.entity.ETCourseWtStudySelectResources;
import com.taltalio.commonsdk.entity.ETHomeworkLibraryContainer;
import com.taltalio.commonsdk.entity.ETResources;
import com.taltalio.commonsdk.entity.ETResourcesPlayer;
import com.taltalio.commonsdk.entity.ETSendNotice;
import com.taltalio.commonsdk.entity.ETWtCourse;
import com.taltalio.commonsdk.entity.ETWtHomework;
import com.taltalio.commonsdk.entity.ETZykModule;
import com.taltalio.commonsdk.entity.ETZykSchool;
import com.taltalio.commonsdk.entity.ETZykSearchCondition;
import com.taltalio.commonsdk.util.EmptyUtils;

import java.util.ArrayList;

/**
 * describe : 页面跳转管理
 */

public class StartManager {

    /**
     * 去课程兴趣所有分类列表
     */
    public static void actionStartCourseInterestCategoryList() {
        ARouter.getInstance().build("/course/CourseInterestCategoryListActivity").navigation();
    }

    /**
     * 去课程计划所有分类列表
     */
    public static void actionStartCoursePlanList() {
        ARouter.getInstance().build("/course/PlanCourseListActivity").navigation();
    }

    /**
     * 去我的计划课程列表
     */
    public static void actionStartCoursePlanListForMine() {
        ARouter.getInstance().build("/course/CoursePlanListForMineActivity").navigation();
    }

    /**
     * 去我的兴趣课程列表
     */
    public static void actionStartCourseInterestListForMine() {
        ARouter.getInstance().build("/course/CourseInterestListForMineActivity").navigation();
    }

    /**
     * 去兴趣课程Detail页面
     */
    public static void actionStartCourseInterestDetail(String courseId, String courseCover) {
        // clear() must run before the setters, because calling it after them would wipe the id,
        // cover and type just stored. Type 1 is used by both interest-course entry points (detail
        // and study home), 2 by the plan ones and 3 by the Wt ones.
        CourseManager.getInstance().clear();
        CourseManager.getInstance().setCurrentCourseId(courseId);
        CourseManager.getInstance().setCurrentCourseCover(courseCover);
        CourseManager.getInstance().setCurrentCourseType(1);
        ARouter.getInstance().build("/course/CourseInterestDetailActivity").navigation();
    }

    /**
     * 去计划课程Detail页面
     */
    public static void actionStartCoursePlanDetail(String courseId, String courseCover) {
        CourseManager.getInstance().clear();
        // The course id argument is stored with setCurrentPlanId, not setCurrentCourseId, so the
        // plan screens get it as the current plan id. Type 2 matches
        // actionStartCoursePlanStudyHome.
        CourseManager.getInstance().setCurrentPlanId(courseId);
        CourseManager.getInstance().setCurrentCourseCover(courseCover);
        CourseManager.getInstance().setCurrentCourseType(2);
        ARouter.getInstance().build("/course/PlanCourseDetailActivity").navigation();
    }

    /**
     * 去计划课程学习首页
     */
    public static void actionStartCoursePlanStudyHome(String classId, String planId, String courseCover) {
        // Same reset-then-fill order as the plan detail entry, plus the class id. The plan task,
        // resources and announcement methods below send no ids of their own.
        CourseManager.getInstance().clear();
        CourseManager.getInstance().setCurrentPlanId(planId);
        CourseManager.getInstance().setCurrentClassId(classId);
        CourseManager.getInstance().setCurrentCourseCover(courseCover);
        CourseManager.getInstance().setCurrentCourseType(2);
        ARouter.getInstance().build("/study/CoursePlanStudyDetailActivity").navigation();
    }

    /**
     * 去兴趣课程学习首页
     */
    public static void actionStartCourseInterestStudyHome(String classId, String courseId, String courseCover) {
        // Interest counterpart of the plan study home. Class and course id are both stored, and
        // the type is 1, as in actionStartCourseInterestDetail.
        CourseManager.getInstance().clear();
        CourseManager.getInstance().setCurrentClassId(classId);
        CourseManager.getInstance().setCurrentCourseId(courseId);
        CourseManager.getInstance().setCurrentCourseCover(courseCover);
        CourseManager.getInstance().setCurrentCourseType(1);
        ARouter.getInstance().build("/study/CourseStudyDetailActivity").navigation();
    }

    /**
     * 兴趣课程目录
     */
    public static void actionStartCourseInterestStudyChapter() {
        // No extras are sent, so the chapter screen has no course id of its own from this call.
        ARouter.getInstance().build("/course/CourseInterestChapterDetail").navigation();
    }

    /**
     * 计划课程任务
     */
    public static void actionStartCoursePlanStudyTask() {
        ARouter.getInstance().build("/course/CoursePlanTaskActivity").navigation();
    }

    /**
     * 计划课程资源
     */
    public static void actionStartCoursePlanStudyResources() {
        ARouter.getInstance().build("/course/CoursePlanStudyResourcesActivity").navigation();
    }

    /**
     * 计划课程公告
     */
    public static void actionStartCoursePlanStudyAnnouncement() {
        ARouter.getInstance().build("/message/CoursePlanStudyAnnouncementActivity").navigation();
    }

    /**
     * 计划课程公告详情
     */
    public static void actionStartCoursePlanStudyAnnouncementDetail(ETRPNotification notification, int position) {
        // The notification travels as a Serializable extra, so ETRPNotification must remain
        // serializable. The list position goes under its own key alongside it.
        ARouter.getInstance().build("/message/CoursePlanStudyAnnouncementDetailActivity")
                .withSerializable("course_study_announcement_detail", notification)
                .withInt("course_study_announcement_detail_position", position)
                .navigation();
    }

    /**
     * 去课程学习
     */
    public static void actionStartCourseStudy() {
        // Both ids are empty, so the current course in CourseManager stays as it is. The empty
        // chapter id is still sent as the extra value.
        actionStartCourseStudy("", "");
    }

    /**
     * 去课程学习
     */
    public static void actionStartCourseStudy(String chapterId) {
        // Only the chapter is chosen here; the course stays whatever CourseManager already holds.
        actionStartCourseStudy("", chapterId);
    }

    /**
     * 去课程学习
     */
    public static void actionStartCourseStudy(String courseId, String chapterId) {
        // A null or empty courseId skips the update rather than overwriting the current course.
        // For example, actionStartCourseStudy("", "c1") opens chapter c1 without touching the
        // course id. No clear() happens here, unlike the entry methods, so class id, cover and
        // type are kept.
        if (!EmptyUtils.isNullOrEmpty(courseId)) {
            CourseManager.getInstance().setCurrentCourseId(courseId);
        }
        ARouter.getInstance().build("/study/CourseStudyActivity")
                .withString("course_study_chapter_id", chapterId)
                .navigation();
    }


    /**
     * 去微讲堂课程学习
     */
    public static void actionStartCourseWtStudy() {
        actionStartCourseWtStudy("", "");
    }

    /**
     * 去微讲堂课程学习
     */
    public static void actionStartCourseWtStudy(String courseId, String chapterId) {
        // Same rule as actionStartCourseStudy: an empty course id keeps the current one. The
        // chapter goes under the same key the non-Wt study route uses.
        if (!EmptyUtils.isNullOrEmpty(courseId)) {
            CourseManager.getInstance().setCurrentCourseId(courseId);
        }
        ARouter.getInstance().build("/study/CourseWtStudyActivity")
                .withString("course_study_chapter_id", chapterId)
                .navigation();
    }

    /**
     * 去课程学习文档预览页面
     */
    public static void actionStartCourseStudyDoc(ETCourseStudySelectResources resources) {
        // The selected resource is sent whole as a Serializable extra under course_study_doc.
        ARouter.getInstance().build("/study/CourseStudyDocActivity")
                .withSerializable("course_study_doc", resources)
                .navigation();
    }

    /**
     * 去课程学习文档预览页面
     */
    public static void actionStartCourseWtStudyDoc(ETCourseWtStudySelectResources resources) {
        ARouter.getInstance().build("/study/CourseWtStudyDocActivity")
                .withSerializable("course_wt_study_doc", resources)
                .navigation();
    }

    /**
     * 去课程学习网页预览页面
     */
    public static void actionStartCourseWtStudyHTML(ETCourseWtStudySelectResources resources) {
        // Uses the same extra key, course_wt_study_doc, as the Wt doc route, so both screens read
        // an ETCourseWtStudySelectResources under one name.
        ARouter.getInstance().build("/study/CourseWtStudyHTMLActivity")
                .withSerializable("course_wt_study_doc", resources)
                .navigation();
    }

    /**
     * 去Main页
     */
    public static void actionStartMain() {
        ARouter.getInstance().build("/main/MainActivity").navigation();
    }

    /**
     * 去登录页
     */
    public static void actionStartLogin() {
        // Navigates only when SPManager reports a logged-in status; otherwise the call does
        // nothing. The UserManager getters call this whenever they find no current user, so those
        // calls open the login screen only while that flag is set.
        if (!SPManager.getLoginStatus()) {
            return;
        }
        ARouter.getInstance().build("/login/LoginActivity").navigation();
    }

    /**
     * 去登录页
     */
    public static void actionStartLoginBySplash() {
        // Unlike actionStartLogin, this opens the login screen without checking the stored login
        // status.
        ARouter.getInstance().build("/login/LoginActivity").navigation();
    }

    /**
     * 去隐私条款
     */
    public static void actionStartPrivacyPolicy() {
        ARouter.getInstance().build("/setting/PrivacyPolicyActivity").navigation();
    }

    /**
     * 去用户协议
     */
    public static void actionStartUserAgreement() {
        ARouter.getInstance().build("/setting/UserAgreementActivity").navigation();
    }

    /**
     * 启动设置界面
     */
    public static void actionStartSetting() {
        ARouter.getInstance().build("/login/SettingActivity").navigation();
    }

    /**
     * Player 跳转文档页
     */
    public static void actionStartResourcesPlayerDoc(ETResourcesPlayer resourcesPlayer) {
        // The course_resources_info key is shared with the web, video and audio routes. Here and
        // in the web route it carries an ETResourcesPlayer rather than an ETResources.
        ARouter.getInstance().build("/picture/ResourcesPlayerDocActivity")
                .withSerializable("course_resources_info", resourcesPlayer)
                .navigation();
    }

    /**
     * Player 跳转网页页
     */
    public static void actionStartResourcesPlayerWeb(ETResourcesPlayer resourcesPlayer) {
        ARouter.getInstance().build("/picture/ResourcesPlayerWebActivity")
                .withSerializable("course_resources_info", resourcesPlayer)
                .navigation();
    }

    /**
     * Player 跳转图片页
     */
    public static void actionStartResourcesPlayerPicture(Activity activity, ActivityOptionsCompat compat, String resourcesPicture) {
        // The launch starts from the given activity, and the options from compat are passed with
        // it, so a transition defined in compat can apply.
        ARouter.getInstance().build("/picture/ResourcesPlayerPictureSingleActivity")
                .withString("course_resources_picture_single_url", resourcesPicture)
                .withOptionsCompat(compat)
                .navigation(activity);
    }

    /**
     * Player 跳转图片页 v2
     */
    public static void actionStartResourcesPlayerPicturesNew(Context context, ActivityOptionsCompat compat, ArrayList<String> resourcesListPicture, int startPosition) {
        // The URL list and the start index travel as separate extras. The index is passed as
        // given, with no range check against the list here.
        ARouter.getInstance().build("/picture/ResourcesPlayerPicturesNewActivity")
                .withStringArrayList("course_resources_player_pictures_url_list", resourcesListPicture)
                .withInt("course_resources_player_pictures_start_position", startPosition)
                .withOptionsCompat(compat)
                .navigation(context);
    }

    /**
     * Player 跳转视频页
     */
    public static void actionStartResourcesPlayerVideo(ETResources resources) {
        // Sends an ETResources, not an ETResourcesPlayer, under course_resources_info; the audio
        // route does the same.
        ARouter.getInstance().build("/picture/ResourcesPlayerVideoActivity")
                .withSerializable("course_resources_info", resources)
                .navigation();
    }

    /**
     * Player 跳转音频页
     */
    public static void actionStartResourcesPlayerAudio(ETResources resources) {
        ARouter.getInstance().build("/picture/ResourcesPlayerAudioActivity")
                .withSerializable("course_resources_info", resources)
                .navigation();
    }

    /**
     * 问卷列表页
     */
    public static void actionStartSurveyList() {
        ARouter.getInstance().build("/message/SurveyListActivity").navigation();
    }

    /**
     * 问卷结果页
     */
    public static void actionStartSurveyResult() {
        ARouter.getInstance().build("/message/SurveyResultActivity").navigation();
    }

    /**
     * 顶部搜索页
     */
    public static void actionStartCourseSearch(Context context, ActivityOptionsCompat compat) {
        // Navigates from the given context and sends no extras.
        ARouter.getInstance().build("/course/CourseSearchActivity").navigation(context);
    }

    /**
     * 顶部搜索结果页
     */
    public static void actionStartCourseSearchResult(Context context, ActivityOptionsCompat compat, String content) {
        // The search text goes under course_search_content, the same key the Zyk search result
        // route uses.
        ARouter.getInstance().build("/course/CourseSearchResultActivity").withString("course_search_content", content).navigation(context);
    }

    /**
     * 去微讲堂主页
     */
    public static void actionStartCourseWtStudyHome(String courseId, String courseName, String note) {
        // Type 3 marks a Wt course, as in actionStartCourseWtDetail. The note argument is stored
        // as the course cover through setCurrentCourseCover. This is the only reset-and-fill
        // method here that sets a course name.
        CourseManager.getInstance().clear();
        CourseManager.getInstance().setCurrentCourseId(courseId);
        CourseManager.getInstance().setCurrentCourseName(courseName);
        CourseManager.getInstance().setCurrentCourseCover(note);
        CourseManager.getInstance().setCurrentCourseType(3);
        ARouter.getInstance().build("/study/CourseWtStudyHomeActivity").navigation();
    }

    /**
     * 去微讲堂我教的课
     */
    public static void actionStartCourseWtListForMyTeaching() {
        ARouter.getInstance().build("/course/CourseWtListForMyTeachingActivity").navigation();
    }

    /**
     * 微讲堂新增班级
     */
    public static void actionStartCourseWtStudyAddClass() {
        ARouter.getInstance().build("/study/CourseWtStudyAddClassActivity").navigation();
    }


    /**
     * 微讲堂课程详情
     */
    public static void actionStartCourseWtDetail(ETWtCourse entity, int source) {
        // Defaults enableJoinCourse to true.
        actionStartCourseWtDetail(entity, source, true);
    }

    /**
     * 微讲堂课程详情
     */
    public static void actionStartCourseWtDetail(ETWtCourse entity, int source, boolean enableJoinCourse) {
        // entity.id and entity.coverFileId are read before navigation, so a null entity throws
        // here and nothing opens. The entity is both mirrored into CourseManager and sent whole as
        // a Serializable extra, together with the join flag.
        CourseManager.getInstance().clear();
        CourseManager.getInstance().setCurrentCourseId(entity.id);
        CourseManager.getInstance().setCurrentCourseSource(source);
        CourseManager.getInstance().setCurrentCourseCover(entity.coverFileId);
        CourseManager.getInstance().setCurrentCourseType(3);
        ARouter.getInstance().build("/course/CourseWtDetailActivity")
                .withSerializable("course_wt_info", entity)
                .withBoolean("course_wt_enable_join_course", enableJoinCourse)
                .navigation();
    }

    /**
     * 微讲堂我的学习课程
     */
    public static void actionStartCourseWtListForMyStudy() {
        ARouter.getInstance().build("/course/CourseWtListForMyStudy").navigation();
    }

    /**
     * 微讲堂作业
     */
    public static void actionStartWtHw() {
        ARouter.getInstance().build("/wt/WtHwContainerActivity").navigation();
    }



    /**
     * 微讲堂目录
     */
    public static void actionStartCourseWtChapter() {
        ARouter.getInstance().build("/study/WtChapterActivity").navigation();
    }

    /**
     * 微讲堂通知页面
     */
    public static void actionStartNotificationWtMainWork(boolean isTea) {
        // The teacher path adds showSearchAndType="1". The other path sends no such extra at all
        // rather than a different value, so a missing key is what marks the non-teacher case.
        if (isTea) {
            ARouter.getInstance().build("/message/NotificationWtActivity")
                    .withString("showSearchAndType", "1")
                    .navigation();
        } else {
            ARouter.getInstance().build("/message/NotificationWtActivity")
                    .navigation();
        }

    }

    /**
     * 微讲堂编辑通知页面
     */
    public static void actionStartNotificationWtEdit(ETSendNotice sendNotice) {
        // Uses the same route as actionStartNotificationWtCreateWork. Only this method sends
        // notice_info, so the presence of that extra is what separates editing from creating.
        ARouter.getInstance().build("/message/NotificationWtCreatedActivity")
                .withSerializable("notice_info", sendNotice)
                .navigation();
    }

    /**
     * Arguments map to keys by meaning, not by position: status goes to type_name and str to
     * notice_recipients. The fourth argument, clas, goes to notice_publish_state, and the fifth,
     * data, to notice_publish_time. Swapping the last two at a call site would swap state and time
     * on the detail screen.
     */
    public static void actionStartNotificationDetail(String id, String status, String str, String clas, String data) {
        ARouter.getInstance().build("/message/NotificationWtDetailActivity")
                .withString("notice_Id", id)
                .withString("type_name", status)
                .withString("notice_recipients", str)
                .withString("notice_publish_time", data)
                .withString("notice_publish_state", clas)
                .navigation();
    }

    /**
     * 微讲堂通知搜索页面
     */
    public static void actionStartNotificationSearch() {
        ARouter.getInstance().build("/message/NotificationWtSearchActicity")
                .navigation();
    }

    /**
     * 微讲堂通知页面统计通知搜索
     */
    public static void actionStartNotificationStatisticsSearch() {
        ARouter.getInstance().build("/message/NotificationWtStatisticsSearchActivity").navigation();
    }

    /**
     * 微讲堂通知页面统计通知
     */
    public static void actionStartNotificationStatistics(String read, String no) {
        // read and no are sent unchanged as strings under the read and unread keys; no numeric
        // conversion happens here.
        ARouter.getInstance().build("/message/NotificationWtStatisticsActivity")
                .withString("notice_statistic_read", read)
                .withString("notice_statistic_unread", no)
                .navigation();
    }


    /**
     * 微讲堂通知页面创建通知
     */
    public static void actionStartNotificationWtCreateWork() {
        // Same route as the edit method, sent without notice_info.
        ARouter.getInstance().build("/message/NotificationWtCreatedActivity").navigation();
    }

    /**
     * 微讲堂编辑通知内容
     */
    public static void actionStartNotificationWtEditContentWork() {
        ARouter.getInstance().build("/message/NotificationWtCreateContentEditActivity").navigation();
    }

    /**
     * 微讲堂选择通知对象
     */
    public static void actionStartNotificationWtSelectTargetWork() {
        ARouter.getInstance().build("/message/NotificationWtSelectTargetActivity").navigation();
    }

    /**
     * 去作业学生列表
     */
    public static void actionStartWtHwStudentList(ETWtHomework info) {
        // Only the class id is updated, with no clear(), so the course id, cover and type already
        // in CourseManager stay as they are.
        CourseManager.getInstance().setCurrentClassId(info.classId);
        ARouter.getInstance().build("/wt/WtHwStudentListActivity")
                .withSerializable("course_wt_homework_info", info)
                .navigation();
    }

    /**
     * 去作业学生列表搜索
     */
    public static void actionStartWtHwStudentListSearch(ETWtHomework info) {
        ARouter.getInstance().build("/wt/WtHwStudentListSearchActivity")
                .withSerializable("course_wt_homework_info", info)
                .navigation();
    }

    /**
     * 去作业批改
     */
    public static void actionStartWtHwCorrect(ETWtHomework info) {
        ARouter.getInstance().build("/wt/WtHwCorrectActivity")
                .withSerializable("course_wt_homework_info", info)
                .navigation();
    }

    /**
     * 老师端作业编辑
     */
    public static void actionStartWtHwEdit(String content, ETRPHomeworkInfo info, int wtHomeworkType) {
        // info may be null; the single-argument overload below passes null for it.
        ARouter.getInstance().build("/wt/WtHwEditActivity")
                .withString("homework_name", content)
                .withSerializable("course_wt_homework_info", info)
                .withInt("wt_homework_type", wtHomeworkType)
                .navigation();
    }

    /**
     * 老师端作业编辑
     */
    public static void actionStartWtHwEdit(String content) {
        // Used for a new homework: no existing info and EDIT_HOMEWORK_PAGE_TYPE_NEW as the page
        // type.
        actionStartWtHwEdit(content, null, CommonConstant.EDIT_HOMEWORK_PAGE_TYPE_NEW);
    }

    /**
     * 去精品课程分类列表页
     */
    public static void actionStartZykJPCourseCategoryList() {
        ARouter.getInstance().build("/study/ZykJPCourseCategoryListActivity").navigation();
    }

    /**
     * 去课程搜索页
     */
    public static void actionStartZykCourseSearch(int courseType, ETZykSearchCondition condition) {
        // courseType is sent under zyk_search_source, the same key the result route below uses for
        // it.
        ARouter.getInstance().build("/study/ZykCourseSearchActivity")
                .withInt("zyk_search_source", courseType)
                .withSerializable("zyk_search_condition", condition)
                .navigation();
    }

    public static void actionStartZykCourseSearchResult(String content, int courseType, ETZykSearchCondition condition) {
        // Repeats the source and condition under the same keys as the search route, plus the
        // search text.
        ARouter.getInstance().build("/study/ZykCourseSearchResultActivity")
                .withString("course_search_content", content)
                .withInt("zyk_search_source", courseType)
                .withSerializable("zyk_search_condition", condition)
                .navigation();

    }

    /**
     * 去模块课程列表
     */
    public static void actionStartZykArtList(ETZykModule module) {
        // The module is sent whole as a Serializable extra.
        ARouter.getInstance().build("/study/ZykCourseModuleListActivity")
                .withSerializable("zyk_course_module_info", module)
                .navigation();
    }

    public static void actionStartChapterAdd(boolean isStartChapter, String courseId, String chapterId, String content) {
        // courseId is sent under the parent_id key and isStartChapter under is_chapter.
        ARouter.getInstance().build("/study/WtChapterAddActivity")
                .withBoolean("is_chapter", isStartChapter)
                .withString("parent_id", courseId)
                .withString("chapter_id", chapterId)
                .withString("chapter_name", content)
                .navigation();
    }


    /**
     * 微讲堂班级通知
     */
    public static void actionStartWTClassNotice() {
        ARouter.getInstance().build("/study/WtClassrNoticeActivity").navigation();
    }


    public static void actionStartWTClassStudentList() {
        ARouter.getInstance().build("/study/WtClassStudentListActivity").navigation();
    }


    public static void actionStartWTClassHomeWork() {
        ARouter.getInstance().build("/study/WTClassHomeWorkActivity").navigation();
    }


    /**
     * 微讲堂题库作业
     */
    public static void actionStartWtHwDetail(ETHomeworkLibraryContainer info) {
        // The whole library container is sent as one Serializable extra.
        ARouter.getInstance().build("/wt/WtHwDetailActivity")
                .withSerializable("wt_homework_library_info_container", info)
                .navigation();
    }

    /**
     * 微讲堂作业布置
     */
    public static void actionStartWtHwSetup(ETRQPushHomework info, boolean isModify) {
        // The push request and the modify flag travel together, each under its own key.
        ARouter.getInstance().build("/wt/WtHwSetupActivity")
                .withSerializable("wt_push_homework_info", info)
                .withBoolean("wt_is_modify_setup_homework", isModify)
                .navigation();
    }

    /**
     * 微讲堂作业下发对象
     */
    public static void actionStartWtHwIssuedObject() {
        ARouter.getInstance().build("/wt/WtHwIssuedObjectActivity").navigation();
    }

    /**
     * ==============================================修改信息
     * 编辑用户信息
     */
    public static void actionStartEditUserInformation() {
        ARouter.getInstance().build("/main/EditInformationActivity").navigation();
    }

    /**
     * 编辑用户名
     */
    public static void actionStartEditUserName() {
        ARouter.getInstance().build("/main/EditUserNameActivity").navigation();
    }

    /**
     * 账号安全
     */
    public static void actionStartAccountSecurity() {
        ARouter.getInstance().build("/login/AccountSecurityActivity").navigation();
    }

    /**
     * 修改登录密码
     */
    public static void actionStartEditPassword() {
        ARouter.getInstance().build("/login/EditPasswordResetActivity").navigation();
    }

    /**
     * 重置登录密码
     */
    public static void actionStartResetPassword() {
        ARouter.getInstance().build("/login/ResetPasswordActivity").navigation();
    }

    /**
     * 修改登录密码验证
     */
    public static void actionStartEditPasswordVerification() {
        ARouter.getInstance().build("/login/EditPasswordVerificationActivity").navigation();
    }

    /**
     * 修改手机号
     */
    public static void actionStartEditPhone() {
        ARouter.getInstance().build("/login/EditPhoneVerificationActivity").navigation();
    }

    /**
     * 反馈
     */
    public static void actionStartFeedback() {
        ARouter.getInstance().build("/login/FeedbackActivity").navigation();
    }

    /**
     * 微讲堂通知选择对象搜索页
     */
    public static void actionStartWtSearchTargetPersional() {
        ARouter.getInstance().build("/message/NotificationWtSelTargetSearchActivity").navigation();
    }

    /**
     * 去班级页
     */
    public static void actionStartClass(String className) {
        // Only the class name is sent; no class id goes with it.
        ARouter.getInstance().build("/study/WtClassrActivity")
                .withString("class_name", className)
                .navigation();
    }

    /**
     * 去学校介绍页
     */
    public static void actionStartZykSchoolIntroduction(ETZykSchool entity) {
        // The school entity is sent as a Serializable extra under zyk_school_info.
        ARouter.getInstance().build("/study/ZykSchoolIntroductionActivity")
                .withSerializable("zyk_school_info", entity)
                .navigation();
    }


}
