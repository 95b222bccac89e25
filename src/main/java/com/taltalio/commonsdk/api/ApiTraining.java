/*
 * Declares the training-portal and study endpoints as a Retrofit interface. They cover the home
 * summary, browsing and enrolling in courses and training plans with their catalogs, classes and
 * teachers, study resources and progress saving, and plan notices and surveys. Every method is a
 * POST that sends a caller-built RequestBody and returns a Single of BaseResponse around the
 * expected payload. All paths but one share the api/v1/ts/app prefix, which splits into portal
 * paths for browsing and enrolling and study paths for enrolled activity.
 */
package com.taltalio.commonsdk.api;

import com.taltalio.commonsdk.api.response.ETRPCoursePlanCatalogList;
import com.taltalio.commonsdk.api.response.ETRPCourseStudyCenter;
import com.taltalio.commonsdk.api.response.ETRPHomePRI;
import com.taltalio.commonsdk.api.response.ETRPNotification;
import com.taltalio.commonsdk.api.response.ETRPPagination;
import com.taltalio.commonsdk.entity.ETClass;
import com.taltalio.commonsdk.entity.ETCourseCatalog;
import com.taltalio.commonsdk.entity.ETCourseCategoryInfo;
import com.taltalio.commonsdk.entity.ETInterestCourse;
import com.taltalio.commonsdk.entity.ETPlanCourse;
import com.taltalio.commonsdk.entity.ETResources;
import com.taltalio.commonsdk.entity.ETSurvey;
import com.taltalio.commonsdk.entity.ETTeacher;
import com.taltalio.commonsdk.network.BaseResponse;

import io.reactivex.rxjava3.core.Single;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * None of the methods takes query or path parameters, so every input, including paging for the
 * ETRPPagination lists, must travel inside the request body. enrollCourseClass and
 * loadSignUpPlanCourse decode an Integer payload rather than an entity. getNotificationList and
 * loadSurveyList post to the same getPlanNoticeList path and differ only in the element type the
 * reply is decoded into, ETRPNotification versus ETSurvey. saveStudyTrace is the only path outside
 * the ts prefix; it is posted under api/v1/student/imprint.
 */
public interface ApiTraining {

    /**
     * 首页顶部信息
     */
    @POST("api/v1/ts/app/index/data/selectIndexTopInfo")
    Single<BaseResponse<ETRPHomePRI>> trainingHome(@Body RequestBody body);

    /**
     * 获取我的正在学习的课程列表
     */
    @POST("api/v1/ts/app/study/course/getStudentCourseList")
    Single<BaseResponse<ETRPPagination<ETInterestCourse>>> getMyInterestCourseList(@Body RequestBody body);

    /**
     * 获取我的培训计划列表
     */
    @POST("api/v1/ts/app/study/plan/getStudyPlanList")
    Single<BaseResponse<ETRPPagination<ETPlanCourse>>> getMyPlanListData(@Body RequestBody body);

    /**
     * 获取可报名培训计划列表
     */
    @POST("api/v1/ts/app/portal/plan/getPlanListByPlanStatus")
    Single<BaseResponse<ETRPPagination<ETPlanCourse>>> getPlanListData(@Body RequestBody body);

    /**
     * 门户-获取当前系列课程列表
     */
    @POST("api/v1/ts/app/portal/course/getCourseListByCategoryId")
    Single<BaseResponse<ETRPPagination<ETInterestCourse>>> loadInterestCourseListByCategoryId(@Body RequestBody body);

    /**
     * 门户-获取课程二级分类列表
     */
    @POST("api/v1/ts/app/portal/course/getCourseSecondCategory")
    Single<BaseResponse<List<ETCourseCategoryInfo>>> interestCourseCategoryList(@Body RequestBody body);

    /**
     * 门户-课程详情
     */
    @POST("api/v1/ts/app/portal/course/getCourseDetailByCourseId")
    Single<BaseResponse<ETInterestCourse>> loadInterestCourseDetailByCourseId(@Body RequestBody body);

    /**
     * 门户-获取课程大纲
     */
    @POST("api/v1/ts/app/portal/course/getCourseSyllabusByCourseId")
    Single<BaseResponse<List<ETCourseCatalog>>> loadInterestCourseCatalogByCourseId(@Body RequestBody body);

    /**
     * 门户-获取课程介绍
     */
    @POST("api/v1/ts/app/portal/course/getCourseIntroduction")
    Single<BaseResponse<ETInterestCourse>> loadCourseIntroductionByCourseId(@Body RequestBody body);

    /**
     * 门户-获取课程可报名班级列表
     */
    @POST("api/v1/ts/app/portal/course/getCourseEnrollClassList")
    Single<BaseResponse<List<ETClass>>> loadEnrollmentClassByCourseId(@Body RequestBody body);

    /**
     * 门户-获取课程关联培训计划列表
     */
    @POST("api/v1/ts/app/portal/course/getCourseRelationPlanList")
    Single<BaseResponse<ETRPPagination<ETPlanCourse>>> loadCourseInterestAssociatedPlanList(@Body RequestBody body);

    /**
     * 门户-课程报名
     */
    @POST("api/v1/ts/app/portal/course/enrollCourseClass")
    Single<BaseResponse<Integer>> enrollCourseClass(@Body RequestBody body);

    /**
     * 门户-获取培训计划详情
     */
    @POST("api/v1/ts/app/portal/plan/getPortalPlanDetail")
    Single<BaseResponse<ETPlanCourse>> loadCoursePlanDetail(@Body RequestBody body);

    /**
     * 门户-获取培训计划简介
     */
    @POST("api/v1/ts/app/portal/plan/getPlanTrainingIntroduction")
    Single<BaseResponse<ETPlanCourse>> loadCoursePlanIntroduction(@Body RequestBody body);

    /**
     * 门户-获取培训计划访问大纲
     */
    @POST("api/v1/ts/app/portal/plan/getPortalPlanSyllabus")
    Single<BaseResponse<List<ETRPCoursePlanCatalogList>>> loadCoursePlanCatalogList(@Body RequestBody body);

    /**
     * 门户-获取培训计划可报名班级列表
     */
    @POST("api/v1/ts/app/portal/plan/getPortalPlanEnrollClassList")
    Single<BaseResponse<List<ETClass>>> loadCoursePlanSignUpClassList(@Body RequestBody body);

    /**
     * 门户-获取培训计划讲师列表
     */
    @POST("api/v1/ts/app/portal/plan/getPortalPlanTeacherList")
    Single<BaseResponse<List<ETTeacher>>> loadCoursePlanTeacherList(@Body RequestBody body);

    /**
     * 门户-报名培训计划接口
     */
    @POST("api/v1/ts/app/portal/plan/enrollPlanClass")
    Single<BaseResponse<Integer>> loadSignUpPlanCourse(@Body RequestBody body);

    /**
     * 学习-课程资源列表
     */
    @POST("api/v1/ts/app/study/course/getCourseResourceList")
    Single<BaseResponse<ETRPPagination<ETResources>>> getCourseResourceList(@Body RequestBody body);

    /**
     * 学习-计划资源列表
     */
    @POST("api/v1/ts/app/study/plan/getPlanResourceList")
    Single<BaseResponse<ETRPPagination<ETResources>>> getPlanResourceList(@Body RequestBody body);

    /**
     * 学习-浏览计划资源
     */
    @POST("api/v1/ts/app/study/plan/browsePlanResource")
    Single<BaseResponse<Object>> readResourcePlan(@Body RequestBody body);

    /**
     * 学习-浏览课程资源
     */
    @POST("api/v1/ts/app/study/course/browseCourseResource")
    Single<BaseResponse<Object>> readResourceInterest(@Body RequestBody body);

    /**
     * 学习-获取学习数据统计
     */
    @POST("api/v1/ts/app/study/data/getStudentStudyData")
    Single<BaseResponse<ETRPCourseStudyCenter>> getStudyUserData(@Body RequestBody body);

    /**
     * 学习-获取课程活动详情
     */
    @POST("api/v1/ts/app/study/course/getCourseActivityDetail")
    Single<BaseResponse<ETInterestCourse>> loadCourseStudyDetailByCourseId(@Body RequestBody body);

    /**
     * 学习-获取课程目录
     */
    @POST("api/v1/ts/app/study/course/getCourseCatalogContents")
    Single<BaseResponse<List<ETCourseCatalog>>> loadCourseStudyCatalog(@Body RequestBody body);

    /**
     * 学习-获取目录具体章节内容
     */
    @POST("api/v1/ts/app/study/course/getCourseChapterDetail")
    Single<BaseResponse<ETInterestCourse>> loadCourseInterestChapterDetail(@Body RequestBody body);

    /**
     * 学习-保存文档学习进度
     */
    @POST("api/v1/ts/app/study/data/saveAppDocStudyProgress")
    Single<BaseResponse<String>> saveStudyProgressByDoc(@Body RequestBody body);

    /**
     * 学习-保存视频学习进度
     */
    @POST("api/v1/ts/app/study/data/saveAppVideoStudyProgress")
    Single<BaseResponse<String>> saveStudyProgressByVideo(@Body RequestBody body);

    /**
     * 学习-获取计划活动详情
     */
    @POST("api/v1/ts/app/study/plan/getPlanActivityDetail")
    Single<BaseResponse<ETPlanCourse>> loadCoursePlanStudyDetail(@Body RequestBody body);

    /**
     * 学习-获取计划任务详情
     */
    @POST("api/v1/ts/app/study/plan/getPlanTaskDetail")
    Single<BaseResponse<ETPlanCourse>> loadCoursePlanTaskDetail(@Body RequestBody body);

    /**
     * 获取计划通知列表
     */
    @POST("api/v1/ts/app/study/plan/getPlanNoticeList")
    Single<BaseResponse<ETRPPagination<ETRPNotification>>> getNotificationList(@Body RequestBody body);

    /**
     * 获取计划调查列表
     */
    @POST("api/v1/ts/app/study/plan/getPlanNoticeList")
    Single<BaseResponse<ETRPPagination<ETSurvey>>> loadSurveyList(@Body RequestBody body);

    /**
     * 设置计划通知已读
     */
    @POST("api/v1/ts/app/study/plan/readPlanNotice")
    Single<BaseResponse<Object>> setNotificationAlread(@Body RequestBody body);

    /**
     * 通用-保存学习进度
     */
    @POST("api/v1/student/imprint/saveStudyChapterImprint")
    Single<BaseResponse<Object>> saveStudyTrace(@Body RequestBody body);
}
