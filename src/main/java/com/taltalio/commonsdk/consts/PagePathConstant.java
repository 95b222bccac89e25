package com.taltalio.commonsdk.consts;

/**
 * description：页面路径常量类
 */
public class PagePathConstant {

    /**
     * 登录页
     */
    public static final String ACTIVITY_LOGIN = "/login/LoginActivity";

    /**
     * 首页
     */
    public static final String ACTIVITY_MAIN = "/main/MainActivity";

    /**
     * 设置
     */
    public static final String ACTIVITY_SETTING = "/login/SettingActivity";


    /**
     * 详细资料
     */
    public static final String ACTIVITY_WT_EDIT_INFORMATION = "/main/EditInformationActivity";

    /**
     * 编辑用户名
     */
    public static final String ACTIVITY_WT_EDIT_USERNAME = "/main/EditUserNameActivity";

    /**
     * 账号安全
     */
    public static final String ACTIVITY_WT_EDIT_ACCOUNT_SECURITY = "/login/AccountSecurityActivity";

    /**
     * 编辑绑定手机号
     */
    public static final String ACTIVITY_WT_EDIT_PHONE_VERIFICATION = "/login/EditPhoneVerificationActivity";

    /**
     * 编辑密码重置
     */
    public static final String ACTIVITY_WT_EDIT_PASSWORD_VERIFICATION = "/login/EditPasswordVerificationActivity";

    /**
     * 登录 密码重置
     */
    public static final String ACTIVITY_WT_RESET_PASSWORD = "/login/ResetPasswordActivity";

    /**
     * 编辑 密码重置
     */
    public static final String ACTIVITY_WT_EDIT_PASSWORD_RESET = "/login/EditPasswordResetActivity";

    /**
     * 反馈
     */
    public static final String ACTIVITY_WT_FEEDBACK = "/login/FeedbackActivity";

    /**
     * 艺体课程学科主页
     */
    public static final String ACTIVITY_ZYK_COURSE_MODULE_LIST = "/study/ZykCourseModuleListActivity";

    /**
     * 搜索页
     */
    public static final String ACTIVITY_COURSE_SEARCH = "/course/CourseSearchActivity";

    /**
     * 搜索结果页
     */
    public static final String ACTIVITY_COURSE_SEARCH_RESULT = "/course/CourseSearchResultActivity";

    /**
     * 课程-艺体课程列表
     */
    public static final String ACTIVITY_ZYK_ART_LIST = "/study/ZykArtListActivity";

    /**
     * 课程-精品课列表
     */
    public static final String ACTIVITY_ZYK_JP_COURSE_CATEGORY_LIST = "/study/ZykJPCourseCategoryListActivity";

    /**
     * 课程-艺体课程搜索
     */
    public static final String ACTIVITY_ZYK_COURSE_SEARCH = "/study/ZykCourseSearchActivity";

    /**
     * 课程-艺体课程搜索结果
     */
    public static final String ACTIVITY_ZYK_COURSE_SEARCH_RESULT = "/study/ZykCourseSearchResultActivity";

    // ------------------------ 学习中心 ------------------------------

    /**
     * 学习中心
     */
    public static final String FRAGMENT_STUDY_CENTER = "/study/StudyCenterFragment";

    /**
     * 消息中心
     */
    public static final String ACTIVITY_MESSAGE_CENTER = "/message/MessageCenterActivity";

    /**
     * 首页-专有云-学校简介
     */
    public static final String ACTIVITY_ZYK_SCHOOL_INFO = "/study/ZykSchoolIntroductionActivity";

    // ------------------------ 学习中心-兴趣课程/公开课 ------------------------------
    /**
     * 公开课详情页
     */
    public static final String ACTIVITY_COURSE_INTEREST_DETAIL = "/course/CourseInterestDetailActivity";
    // 公开课列表页
    public static final String ACTIVITY_COURSE_INTEREST_LIST_DEV = "/course/InterestCourseListDevActivity";
    // 我的课程列表（公开课-单元-全部类型）
    public static final String ACTIVITY_COURSE_INTEREST_LIST_FOR_MINE = "/course/CourseInterestListForMineActivity";
    // 我的兴趣课程 类型列表
    public static final String ACTIVITY_COURSE_INTEREST_CATEGORY_LIST = "/course/CourseInterestCategoryListActivity";
    // 课程详情（兴趣课程/公开课）
    public static final String ACTIVITY_COURSE_INTEREST_STUDY_HOME = "/study/CourseStudyDetailActivity";
    // （兴趣课程/公开课）教学-课程学习
    public static final String ACTIVITY_COURSE_STUDY = "/study/CourseStudyActivity";
    // 兴趣课程-教学-资源查看界面
    public static final String ACTIVITY_COURSE_INTEREST_STUDY_CHAPTER = "/course/CourseInterestChapterDetail";
    // 兴趣课程-教学-资源查看界面-文档
    public static final String ACTIVITY_COURSE_STUDY_DOC = "/study/CourseStudyDocActivity";

    // ------------------------ 学习中心-/订阅/课程 ------------------------------
    // 课程详情（订阅/课程）
    public static final String ACTIVITY_COURSE_PLAN_STUDY_HOME = "/study/CoursePlanStudyDetailActivity";
    // 课程公告
    public static final String ACTIVITY_COURSE_PLAN_STUDY_ANNOUNCEMENT = "/message/CoursePlanStudyAnnouncementActivity";
    // 课程公告-消息详情
    public static final String ACTIVITY_COURSE_PLAN_STUDY_ANNOUNCEMENT_DETAIL = "/message/CoursePlanStudyAnnouncementDetailActivity";
    // 课程任务
    public static final String ACTIVITY_COURSE_PLAN_STUDY_TASK = "/course/CoursePlanTaskActivity";
    // 课程资源
    public static final String ACTIVITY_COURSE_PLAN_STUDY_RESOURCES = "/course/CoursePlanStudyResourcesActivity";
    // 订阅列表
    public static final String ACTIVITY_COURSE_PLAN_LIST = "/course/PlanCourseListActivity";
    // 订阅详单
    public static final String ACTIVITY_COURSE_PLAN_DETAIL = "/course/PlanCourseDetailActivity";
    // 我的订阅
    public static final String ACTIVITY_COURSE_PLAN_LIST_FOR_MINE = "/course/CoursePlanListForMineActivity";
    // ------------------------ 学习中心-我的学习/我的讲授/我创建的 ------------------------------
    // WT课程-公共
    public static final String ACTIVITY_COURSE_WT_DETAIL = "/course/CourseWtDetailActivity";
    // WT课程-我的学习
    public static final String ACTIVITY_COURSE_WT_LIST_FOR_MY_STUDY = "/course/CourseWtListForMyStudy";
    // WT课程-我讲授的
    public static final String ACTIVITY_COURSE_WT_LIST_FOR_MY_TEACHING = "/course/CourseWtListForMyTeachingActivity";
    // WT课程-教学-加入班级弹窗
    public static final String ACTIVITY_COURSE_WT_STUDY_ADD_CLASS = "/study/CourseWtStudyAddClassActivity";
    // WT课程-教学-主页面
    public static final String ACTIVITY_COURSE_WT_STUDY = "/study/CourseWtStudyActivity";
    // WT课程-教学-文档界面
    public static final String ACTIVITY_COURSE_WT_STUDY_DOC = "/study/CourseWtStudyDocActivity";
    // WT课程-教学-查看HTML，加入班级后
    public static final String ACTIVITY_COURSE_WT_STUDY_HTML = "/study/CourseWtStudyHTMLActivity";
    // WT课程-我的-主页
    public static final String ACTIVITY_COURSE_WT_STUDY_HOME = "/study/CourseWtStudyHomeActivity";

    // ------------------------ 信息中心-消息通知 ------------------------------
    // WT课程-消息列表主页面
    public static final String ACTIVITY_NOTIFICATION_WT_MAIN_LIST = "/message/NotificationWtActivity";
    // WT课程-消息主页面
    public static final String ACTIVITY_WT_NOTIFICATION_MAIN = "/message/NotificationWtActivity";
    // WT课程-消息创建
    public static final String ACTIVITY_WT_NOTIFICATION_CREATE = "/message/NotificationWtCreatedActivity";
    // WT课程-消息选择接收人
    public static final String ACTIVITY_WT_NOTIFICATION_SELECT_TARGET = "/message/NotificationWtSelectTargetActivity";
    // WT课程-消息选择接收人搜索
    public static final String ACTIVITY_WT_NOTIFICATION_SEARCH_TARGET = "/message/NotificationWtSelTargetSearchActivity";
    // WT课程-消息创建：编辑具体内容
    public static final String ACTIVITY_WT_NOTIFICATION_EDIT_CONTENT = "/message/NotificationWtCreateContentEditActivity";
    // WT课程-消息详情
    public static final String ACTIVITY_WT_NOTIFICATION_DETAIL = "/message/NotificationWtDetailActivity";
    // WT课程-消息搜索
    public static final String ACTIVITY_WT_NOTIFICATION_SEARCH = "/message/NotificationWtSearchActicity";
    // WT课程-消息统计
    public static final String ACTIVITY_WT_NOTIFICATION_STATISTICS = "/message/NotificationWtStatisticsActivity";
    // WT课程-消息统计搜索
    public static final String ACTIVITY_WT_NOTIFICATION_STATISTICS_SEARCH = "/message/NotificationWtStatisticsSearchActivity";
    // 问卷列表
    public static final String ACTIVITY_SURVEY_LIST = "/message/SurveyListActivity";
    // 问卷结果
    public static final String ACTIVITY_SURVEY_RESULT = "/message/SurveyResultActivity";
    // ------------------------ 信息中心-消息通知-WT课程-作业布置 ------------------------------
    // 作业布置-页面
    public static final String ACTIVITY_WT_HW_SETUP = "/wt/WtHwSetupActivity";
    // 作业布置-题库列表
    public static final String ACTIVITY_WT_HW_CONTAINER = "/wt/WtHwContainerActivity";
    // 作业布置-题库详情(编辑)
    public static final String ACTIVITY_WT_HW_EDIT = "/wt/WtHwEditActivity";
    // 选定作业布置发布的班级
    public static final String ACTIVITY_WT_HW_ISSUED_OBJECT = "/wt/WtHwIssuedObjectActivity";
    // 作业布置详情
    public static final String ACTIVITY_WT_HW_DETAIL = "/wt/WtHwDetailActivity";
    // 作业布置列表查看学生。
    public static final String ACTIVITY_WT_HW_STUDENT_LIST = "/wt/WtHwStudentListActivity";
    // 作业布置列表查看学生(模糊搜索)。
    public static final String ACTIVITY_WT_HW_STUDENT_LIST_SEARCH = "/wt/WtHwStudentListSearchActivity";
    // 作业批改
    public static final String ACTIVITY_WT_HW_CORRECT = "/wt/WtHwCorrectActivity";

    // ------------------------ 班级管理 ----------------------------
    /**
     * 班级管理-学生列表
     */
    public static final String ACTIVITY_WT_CLASS_STUDENT_LIST = "/study/WtClassStudentListActivity";
    /**
     * 班级管理-作业栏目
     */
    public static final String ACTIVITY_WT_CLASS_HOME_WORK = "/study/WTClassHomeWorkActivity";
    /**
     * 班级管理-班级公告
     */
    public static final String ACTIVITY_WT_CLASS_NOTICE = "/study/WtClassrNoticeActivity";
    /**
     * 班级管理-班级资料库-章节（班级班级资料库）
     */
    public static final String ACTIVITY_WT_CHAPTER = "/study/WtChapterActivity";
    /**
     * 班级管理-班级资料库-添加课程章节
     */
    public static final String ACTIVITY_WT_CHAPTER_ADD = "/study/WtChapterAddActivity";
    // ------------------------ KEY COLLECTION ------------------------------
    // 协议
    public static final String ACTIVITY_USER_AGREEMENT = "/setting/UserAgreementActivity";
    // 隐私政策
    public static final String ACTIVITY_PRIVACY_POLICY = "/setting/PrivacyPolicyActivity";
    // 班级管理
    public static final String ACTIVITY_WT_CLASS = "/study/WtClassrActivity";
    // 图片播放
    public static final String ACTIVITY_RESOURCES_PLAYER_PICTURES = "/picture/ResourcesPlayerPicturesActivity";
    // 图片播放-新
    public static final String ACTIVITY_RESOURCES_PLAYER_PICTURES_NEW = "/picture/ResourcesPlayerPicturesNewActivity";
    // 单张图片播放
    public static final String ACTIVITY_RESOURCES_PLAYER_PICTURE_SINGLE = "/picture/ResourcesPlayerPictureSingleActivity";
    // 文档播放
    public static final String ACTIVITY_RESOURCES_PLAYER_DOC = "/picture/ResourcesPlayerDocActivity";
    // 视频播放
    public static final String ACTIVITY_RESOURCES_PLAYER_VIDEO = "/picture/ResourcesPlayerVideoActivity";
    // 音频播放
    public static final String ACTIVITY_RESOURCES_PLAYER_AUDIO = "/picture/ResourcesPlayerAudioActivity";
    // web播放
    public static final String ACTIVITY_RESOURCES_PLAYER_WEB = "/picture/ResourcesPlayerWebActivity";
    // 消息详情
    public static final String ACTIVITY_MESSAGE_DETAIL = "/message/MessageDetailActivity";
}
