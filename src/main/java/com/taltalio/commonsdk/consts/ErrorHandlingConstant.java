package com.taltalio.commonsdk.consts;

/**
 * description：异常处理常量类
 */
public class ErrorHandlingConstant {
    // 加载失败、网络错误
    public static final int LAYOUT_ERROR = 0;
    // 加载数据为空
    public static final int LAYOUT_EMPTY = 1;
    // 加载失败
    public static final int LAYOUT_FAIL = 2;
    // 加载中
    public static final int LAYOUT_LOAD = 3;
    // 开发中
    public static final int LAYOUT_DEV = 4;
    // 班级（订阅课程）列表为空
    public static final int LAYOUT_CLASS_EMPTY = 5;
    // 作业库为空
    public static final int LAYOUT_HOMEWORK_LIBRARY = 6;
    // 艺体课程列表为空
    public static final int LAYOUT_ZYK_ART_LIST_EMPTY = 7;
    // 班级章节列表为空
    public static final int LAYOUT_CHAPTER_EMPTY = 8;
    // 班级学生列表为空
    public static final int LAYOUT_STUDENT_EMPTY = 9;
}
