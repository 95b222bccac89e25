/*
 * Defines the string keys that screens use to pass parameters to one another, grouped by feature:
 * home-page notices, region selection, interest and open courses with their homework setup, and
 * art courses. A receiver only finds a value when it reads it with exactly the string the sender
 * wrote, and lookups are case-sensitive, as the capital letter in NOTICE_ID's value shows, so both
 * sides should use these constants rather than retyped literals. Every value in the class is
 * distinct, so no two keys overwrite each other in one container. Several values do not match
 * their constant names, for example COURSE_RESOURCES_PLAYER_INFO maps to "course_resources_info",
 * so searching by the name alone will miss them.
 */
package com.taltalio.commonsdk.consts;

/**
 * description：传参常量类
 */
public class KeyConstant {
    // ------------------------ 首页-消息通知------------------------------

    /**
     * 公告id
     */
    public static final String NOTICE_ID = "notice_Id";

    /**
     * 公告Info
     */
    public static final String NOTICE_INFO = "notice_info";
    /**
     * 公告接收人
     */
    public static final String NOTICE_RECIPIENTS = "notice_recipients";
    /**
     * 公告阅读未读数量
     */
    public static final String NOTICE_STATISTIC_READ = "notice_statistic_read";
    /**
     * Counterpart of NOTICE_STATISTIC_READ and covered by the read/unread count comment above it;
     * the two keys hold different strings, so a sender can put both counts in the same container
     * without one replacing the other.
     */
    public static final String NOTICE_STATISTIC_UNREAD = "notice_statistic_unread";

    /**
     * 公告状态
     */
    public static final String NOTICE_PUBLISH_STATE = "notice_publish_state";
    /**
     * Has no doc comment of its own; it pairs with NOTICE_PUBLISH_STATE as a separate key, so a
     * receiver reading the state gets nothing from the time entry, and it closes the notice key
     * group that runs from NOTICE_ID down to here.
     */
    public static final String NOTICE_PUBLISH_TIME = "notice_publish_time";
    // ------------------------ 区域选择------------------------------
    /**
     * 名字
     */
    public static final String TYPE_NAME = "type_name";
    /**
     * 父级id
     */
    public static final String PARENT_ID = "parent_id";
    /**
     * 是否为忘记密码
     */
    public static final String IS_FORGET_PASSWORD = "is_forget_password";
    // ------------------------ 学习中心-兴趣课程/公开课 ------------------------------
    /**
     * 课程资源-图片-单张-地址
     */
    public static final String COURSE_RESOURCES_PICTURE_SINGLE_URL = "course_resources_picture_single_url";
    /**
     * 课程资源-图片-多张-地址
     */
    public static final String COURSE_RESOURCES_PLAYER_PICTURES_URL_LIST = "course_resources_player_pictures_url_list";
    /**
     * 课程资源-图片-多张-开始位置
     */
    public static final String COURSE_RESOURCES_PLAYER_PICTURES_START_POSITION = "course_resources_player_pictures_start_position";
    /**
     * 课程资源-详情Info
     */
    public static final String COURSE_RESOURCES_PLAYER_INFO = "course_resources_info";
    /**
     * 公开课/兴趣课程-章节Id
     */
    public static final String CHAPTER_ID = "chapter_id";
    /**
     * 公开课/兴趣课程-章节Name
     */
    public static final String CHAPTER_NAME = "chapter_name";
    /**
     * 公开课/兴趣课程-选择学习（章节/公告）
     */
    public static final String IS_CHAPTER = "is_chapter";
    /**
     * 公开课/兴趣课程-选择科目（搜索条件）
     */
    public static final String COURSE_SEARCH_CONTENT = "course_search_content";
    /**
     * 公开课/兴趣课程-学习中心-公告列表-公告信息
     */
    public static final String COURSE_STUDY_ANNOUNCEMENT_DETAIL = "course_study_announcement_detail";
    /**
     * 公开课/兴趣课程-学习中心-公告列表-公告信息相对位置
     */
    public static final String COURSE_STUDY_ANNOUNCEMENT_DETAIL_POSITION = "course_study_announcement_detail_position";
    /**
     * 公开课/兴趣课程-学习中心-章节列表-章节Id
     */
    public static final String COURSE_STUDY_CHAPTER_ID = "course_study_chapter_id";
    /**
     * 公开课-时间轴数据
     */
    public static final String COURSE_STUDY_DOC = "course_study_doc";
    /**
     * 兴趣课程-根据章节id查询材料
     */
    public static final String COURSE_WT_STUDY_DOC = "course_wt_study_doc";
    /**
     * 兴趣课程-课程信息
     */
    public static final String COURSE_WT_INFO = "course_wt_info";
    /**
     * 兴趣课程-我创建的，和我讲授的
     */
    public static final String COURSE_WT_ENABLE_JOIN_COURSE = "course_wt_enable_join_course";
    /**
     * 兴趣课程-课程-我的学生
     */
    public static final String COURSE_WT_STUDENT_INFO = "course_wt_student_info";
    /**
     * 兴趣课程-课程-作业布置-作业信息(课程id，章节id)
     */
    public static final String WT_HOMEWORK_INFO = "course_wt_homework_info";
    /**
     * 兴趣课程-课程-作业布置-作业信息-作业类型
     */
    public static final String WT_HOMEWORK_TYPE = "wt_homework_type";
    /**
     * 兴趣课程-课程--作业布置-作业库名字
     */
    public static final String WT_HOMEWORK_NAME = "homework_name";
    /**
     * 兴趣课程-课程-作业布置-作业信息(作业库信息)
     */
    public static final String WT_HOMEWORK_LIBRARY_INFO = "wt_homework_library_info";
    /**
     * 兴趣课程-课程-作业布置-作业信息(作业库信息内部(每个规则内包含不同的作业信息))
     */
    public static final String WT_HOMEWORK_LIBRARY_INFO_CONTAINER = "wt_homework_library_info_container";
    /**
     * 兴趣课程-课程-作业布置-推送-作业信息(作业id，作业章节信息)+班级信息
     */
    public static final String WT_PUSH_HOMEWORK_INFO = "wt_push_homework_info";
    /**
     * 兴趣课程-课程-作业布置-设置-修改题库类型
     */
    public static final String WT_IS_MODIFY_SETUP_HOMEWORK = "wt_is_modify_setup_homework";
    // ------------------------ 艺体课程 ------------------------------

    /**
     * 学校信息
     */
    public static final String ZYK_SCHOOL_INFO = "zyk_school_info";
    /**
     * 学段名称
     */
    public static final String CLASS_NAME = "class_name";
    /**
     * 艺体课程-学段-学科-模块
     */
    public static final String ZYK_COURSE_MODULE_INFO = "zyk_course_module_info";
    /**
     * 艺体课程-搜索-条件
     */
    public static final String ZYK_SEARCH_CONDITION = "zyk_search_condition";
    /**
     * 课程搜索-来源
     */
    public static final String ZYK_SEARCH_SOURCE = "zyk_search_source";
}
