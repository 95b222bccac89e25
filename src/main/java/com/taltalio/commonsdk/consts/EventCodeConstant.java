package com.taltalio.commonsdk.consts;

/**
 * description：全局事件通知类
 */
public class EventCodeConstant {
    // ------------------------ 学习中心-兴趣课程/公开课 ------------------------------
    // 跳转兴趣课程详情
    public static final int INTEREST_COURSE_DETAIL = 100;
    // 选择课程结束
    public static final int SELECT_COURSE_STUDY_RES = 101;
    // 根据材料推送当前学习进度
    public static final int PUSH_STUDY_PROGRESS_BY_DOC = 102;
    // 兴趣课程-搜索
    public static final int COURSE_SEARCH = 103;
    // 选择课程结束（兴趣课程-我创建的，我讲授的）
    public static final int SELECT_COURSE_WT_STUDY_RES = 104;
    // WT课程-根据材料推送当前学习进度
    public static final int PUSH_WT_STUDY_PROGRESS_BY_DOC = 105;
    // 课程-根据材料布置作业-学生列表
    public static final int COURSE_WT_STUDY_HOMEWORK_STUDENT_LIST = 106;

    // ------------------------ 学习中心-兴趣课程（消息通知）------------------------------

    // 删除作业成功，页面跳回主列表
    public static final int WT_DELETE_HOMEWORK = 108;
    // 作业选择班级页面-班级列表
    public static final int WT_CHOOSE_CLASS_LIST = 109;
    // 作业选择班级页面-确认-班级列表
    public static final int WT_CONFIRM_CHOOSE_CLASS_LIST = 110;
    // 作业预览-保存作业成功
    public static final int WT_SAVE_HOMEWORK = 111;
    // 作业预览-关闭清除临时数据
    public static final int WT_END_HOMEWORK_DETAIL = 112;
    // 作业推送成功
    public static final int WT_PUSH_HOMEWORK = 113;
    // 作业批改成功
    public static final int WT_ACTION_CORRECT_HOMEWORK = 114;
    // 课程添加班级成功
    public static final int WT_COURSE_ADD_CLASS_SUCCESS = 115;

}
