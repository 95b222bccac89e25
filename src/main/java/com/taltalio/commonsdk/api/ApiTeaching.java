/*
 * Declares the teaching-side HTTP endpoints as a Retrofit interface. They cover classes and their
 * students, tasks and homework (listing, marking, returning and pushing), course chapters and
 * study progress, course selection, and notices with their read and unread student lists. Each
 * method maps to one POST path resolved against the Retrofit base URL. Callers serialize the
 * request data themselves into an OkHttp RequestBody. They get back an RxJava Single that emits
 * one BaseResponse wrapping the decoded payload type, or an error. Endpoints typed
 * BaseResponse<Object> leave the payload undecoded into any entity.
 */
package com.taltalio.commonsdk.api;

import com.taltalio.commonsdk.api.request.ETRQPushHomework;
import com.taltalio.commonsdk.api.response.ETRPCourseWtJoinCourse;
import com.taltalio.commonsdk.api.response.ETRPHomeworkInfo;
import com.taltalio.commonsdk.api.response.ETRPPagination;
import com.taltalio.commonsdk.entity.ETClass;
import com.taltalio.commonsdk.entity.ETCourseWtCatalog;
import com.taltalio.commonsdk.entity.ETNoticList;
import com.taltalio.commonsdk.entity.ETNoticeDetails;
import com.taltalio.commonsdk.entity.ETNoticeStudent;
import com.taltalio.commonsdk.entity.ETNotificationWtTemplate;
import com.taltalio.commonsdk.entity.ETNotificationWtType;
import com.taltalio.commonsdk.entity.ETSendNotice;
import com.taltalio.commonsdk.entity.ETStudentManually;
import com.taltalio.commonsdk.entity.ETWTClass;
import com.taltalio.commonsdk.entity.ETWTClassHomeWork;
import com.taltalio.commonsdk.entity.ETWTStudyChapter;
import com.taltalio.commonsdk.entity.ETWtCourse;
import com.taltalio.commonsdk.entity.ETWtHomework;
import com.taltalio.commonsdk.entity.ETWtHomeworkLibrary;
import com.taltalio.commonsdk.entity.ETWtStudent;
import com.taltalio.commonsdk.network.BaseResponse;

import io.reactivex.rxjava3.core.Single;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit generates the implementation. A call sends nothing until its Single is subscribed, and
 * each subscription issues its own request. getClassStudentsPage and loadCourseWtStudentsByClassId
 * post to the same path and differ only in the decoded reply type, ETWTClass versus ETRPPagination
 * of ETWtStudent, so a change to that endpoint's reply affects both. getTaskListByClass begins
 * with a slash, so Retrofit resolves it from the host root instead of appending it to the base
 * URL's path. noticeTypeList and getMobanList take no body parameter, so they post without
 * caller-supplied content.
 */
public interface ApiTeaching {

    /**
     * 新增班级
     */
    @POST("api/v1/app/teachClass/teachClassAdd")
    Single<BaseResponse<Object>> courseAddClass(@Body RequestBody body);

    /**
     * 删除班级
     */
    @POST("api/v1/app/teachClass/delClass")
    Single<BaseResponse<Object>> courseDeleteClass(@Body RequestBody body);

    /**
     * 根据课程id和账号权限查询班级集合
     */
    @POST("api/v1/app/task/classListByCourseId")
    Single<BaseResponse<List<ETClass>>> loadClassListByCourseId(@Body RequestBody body);

    /**
     * 班级列表
     */
    @POST("api/v1/app/teachClass/teachClassPageList")
    Single<BaseResponse<ETRPPagination<ETClass>>> loadTeachClassList(@Body RequestBody body);

    /**
     * 获取班级成员列表
     */
    @POST("api/v1/app/teachClass/getClassStudentsPage")
    Single<BaseResponse<ETWTClass>> getClassStudentsPage(@Body RequestBody body);

    /**
     * 根据班级id分页获取学生列表
     */
    @POST("api/v1/app/teachClass/getClassStudentsPage")
    Single<BaseResponse<ETRPPagination<ETWtStudent>>> loadCourseWtStudentsByClassId(@Body RequestBody body);

    /**
     * 删除成员
     */
    @POST("api/v1/app/teachClass/removeStudent")
    Single<BaseResponse<Object>> removeStudent(@Body RequestBody body);

    /**
     * 从班级或者课程列表详情通过搜索添加学生
     */
    @POST("api/v1/app/teachClass/addStudentsManually")
    Single<BaseResponse<Object>> addStudentsManually(@Body RequestBody body);

    /**
     * 从班级或者课程列表详情通过搜索添加学生_已存在学生
     */
    @POST("api/v1/app/teachClass/addStudentsManuallyExist")
    Single<BaseResponse<ETStudentManually>> addStudentsManuallyExist(@Body RequestBody body);

    /**
     * 教师端根据状态获取任务集合
     */
    @POST("api/v1/app/task/teacherTaskListApp")
    Single<BaseResponse<List<ETWtHomework>>> loadWtHomeworkListByStatus(@Body RequestBody body);

    /**
     * 删除任务
     */
    @POST("api/v1/app/task/delTask")
    Single<BaseResponse<Object>> deleteHomework(@Body RequestBody body);

    /**
     * 任务详情
     */
    @POST("api/v1/app/task/viewTask")
    Single<BaseResponse<ETRPHomeworkInfo>> loadHomeworkInfo(@Body RequestBody body);

    /**
     * 根据班级id和任务类型获取任务集合
     */
    @POST("/api/teaching/api/v1/app/task/getTaskListByClass")
    Single<BaseResponse<List<ETWTClassHomeWork>>> getTaskListByClass(@Body RequestBody body);

    /**
     * 教师端任务详情根据学生id获取学生任务完成情况
     */
    @POST("api/v1/app/task/stuTaskDetail")
    Single<BaseResponse<List<ETWtHomework>>> loadWtHomeworkDetailByStuId(@Body RequestBody body);

    /**
     * 任务状态为待批改的任务里面，根据作业id查询学生未批改且已提交的所有成员信息
     */
    @POST("api/v1/app/task/stuTaskList")
    Single<BaseResponse<List<ETWtStudent>>> loadStudentListByHomework(@Body RequestBody body);

    /**
     * 作业库列表
     */
    @POST("api/v1/app/task/taskList")
    Single<BaseResponse<List<ETWtHomeworkLibrary>>> loadHomeworkLibraryList(@Body RequestBody body);

    /**
     * 保存任务
     */
    @POST("api/v1/app/task/addTaskQuestion")
    Single<BaseResponse<String>> saveHomework(@Body RequestBody body);

    /**
     * 批改作业
     */
    @POST("api/v1/task/reviewTask")
    Single<BaseResponse<Object>> correctHomework(@Body RequestBody body);

    /**
     * 退回作业
     */
    @POST("api/v1/task/repulseTask")
    Single<BaseResponse<Object>> returnHomework(@Body RequestBody body);

    /**
     * 获取批量推送作业学生集合
     */
    @POST("api/v1/app/task/getPushInfo")
    Single<BaseResponse<ETRQPushHomework>> getPushHomeworkDetailInfo(@Body RequestBody body);

    /**
     * 修改批量推送
     */
    @POST("api/v1/app/task/editPushInfo")
    Single<BaseResponse<Object>> modifyPushHomework(@Body RequestBody body);

    /**
     * 推送任务
     */
    @POST("api/v1/app/task/pushTask")
    Single<BaseResponse<Object>> pushHomework(@Body RequestBody body);

    /**
     * 课程-章节tree
     */
    @POST("api/v1/app/chapter/chapterTreeList")
    Single<BaseResponse<List<ETWTStudyChapter>>> loadChapterTreeList(@Body RequestBody body);

    /**
     * 指定课程ID添加章
     */
    @POST("api/v1/app/chapter/chapterAdd")
    Single<BaseResponse<Object>> loadChapterAdd(@Body RequestBody body);

    /**
     * 指定章ID修改章节名称
     */
    @POST("api/v1/app/chapter/chapterNameEdit")
    Single<BaseResponse<Object>> loadChapterNameEdit(@Body RequestBody body);

    /**
     * 指定课程ID添加节
     */
    @POST("api/v1/app/chapter/sectionAdd")
    Single<BaseResponse<Object>> loadSectionAdd(@Body RequestBody body);

    /**
     * 删除章
     */
    @POST("api/v1/app/chapter/chapterDel")
    Single<BaseResponse<Object>> loadChapterDel(@Body RequestBody body);

    /**
     * 根据tree charpterId，查询课程大纲
     */
    @POST("api/v1/app/chapter/getCourseChapterList")
    Single<BaseResponse<List<ETCourseWtCatalog>>> loadCourseWtCatalogList(@Body RequestBody body);

    /**
     * 通过课程id前端训练营-获取课程详情
     */
    @POST("api/v1/app/teachCourse/courseDetail")
    Single<BaseResponse<ETWtCourse>> loadCourseWtDetail(@Body RequestBody body);

    /**
     * 前端训练营-课程筛选-根据讲师查询课程
     */
    @POST("api/v1/app/teachCourse/getAppCourseByMyPage")
    Single<BaseResponse<ETRPPagination<ETWtCourse>>> loadCourseWtListForMine(@Body RequestBody body);

    /**
     * 前端训练营-课程筛选-根据学生查询课程
     */
    @POST("api/v1/app/teachCourse/getAppCourseByStudyPage")
    Single<BaseResponse<ETRPPagination<ETWtCourse>>> loadCourseWtListForMyStudy(@Body RequestBody body);

    /**
     * 选课--查询课程发现
     */
    @POST("api/v1/app/teachCourse/getAppCourseDiscoverPage")
    Single<BaseResponse<ETRPPagination<ETWtCourse>>> loadFindCourseList(@Body RequestBody body);

    /**
     * 前端训练营-保存文档/PPT/PDF/TXT学习进度
     */
    @POST("api/v1/app/chapter/saveDocStudyProgress")
    Single<BaseResponse<String>> loadSaveCourseWtStudyDocProgress(@Body RequestBody body);

    /**
     * 前端训练营-保存视频学习进度
     */
    @POST("api/v1/app/chapter/saveVideoStudyProgress")
    Single<BaseResponse<String>> loadSaveCourseWtStudyVideoProgress(@Body RequestBody body);

    /**
     * 前端训练营-选课
     */
    @POST("api/v1/app/teachCourse/appJoinCourse")
    Single<BaseResponse<ETRPCourseWtJoinCourse>> loadCourseWtJoinCourse(@Body RequestBody body);

    /**
     * 前端训练营获取全部的资源接口
     */
    @POST("api/v1/app/chapter/chapterList")
    Single<BaseResponse<List<ETCourseWtCatalog>>> loadZykCourseCatalogList(@Body RequestBody body);

    /**
     * 发送通知
     */
    @POST("api/v1/app/notice/appNoticeSend")
    Single<BaseResponse<ETSendNotice>> appNoticeSend(@Body RequestBody body);

    /**
     * 获取友台通知列表
     */
    @POST("api/v1/app/notice/noticeList")
    Single<BaseResponse<ETRPPagination<ETNoticList>>> getNotificationMtMainList(@Body RequestBody body);

    /**
     * 获取通知类型列表
     */
    @POST("api/v1/app/notice/noticeTypeList")
    Single<BaseResponse<List<ETNotificationWtType>>> noticeTypeList();

    /**
     * 根据通知ID获取人员查询
     */
    @POST("api/v1/app/notice/getStudentList")
    Single<BaseResponse<List<ETWtStudent>>> getStudentList(@Body RequestBody body);

    /**
     * 获取通知模板列表
     */
    @POST("api/v1/app/notice/noticeTemplateList")
    Single<BaseResponse<List<ETNotificationWtTemplate>>> getMobanList();

    /**
     * 发布新的通知
     */
    @POST("api/v1/app/notice/publishNewNotice")
    Single<BaseResponse<ETSendNotice>> publishNewNotice(@Body RequestBody body);

    /**
     * 查看通知详情
     */
    @POST("api/v1/app/notice/noticeDetails")
    Single<BaseResponse<ETNoticeDetails>> noticeDetails(@Body RequestBody body);

    /**
     * 修改已发布通知的详情
     */
    @POST("api/v1/app/notice/noticeDetailsEdit")
    Single<BaseResponse<ETSendNotice>> noticeDetailsEdit(@Body RequestBody body);

    /**
     * 更改通知发布的状态
     */
    @POST("api/v1/app/notice/updateState")
    Single<BaseResponse<ETSendNotice>> updateState(@Body RequestBody body);

    /**
     * 删除通知
     */
    @POST("api/v1/app/notice/noticeDelete")
    Single<BaseResponse<Object>> noticeDelete(@Body RequestBody body);

    /**
     * 获取已读学生列表
     */
    @POST("api/v1/app/notice/appGetReadStudent")
    Single<BaseResponse<List<ETNoticeStudent>>> appGetReadStudent(@Body RequestBody body);

    /**
     * 获取未读学生列表
     */
    @POST("api/v1/app/notice/appGetUnreadStudent")
    Single<BaseResponse<List<ETNoticeStudent>>> getAppGetUnreadStudent(@Body RequestBody body);

    /**
     * 学生查询搜索框模糊查询已/未读学生信息
     */
    @POST("api/v1/app/notice/searchReadUnreadList")
    Single<BaseResponse<List<ETNoticeStudent>>> searchReadUnreadList(@Body RequestBody body);
}
