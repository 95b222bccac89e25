/*
 * Extends ETCourse with course statistics, ids, study progress and class details. It is
 * Serializable so it can be passed between screens.
 */
package com.taltalio.commonsdk.entity;

import java.io.Serializable;

public class ETWtCourse extends ETCourse implements Serializable {


    /**
     * Course action states: sign up, start study and continue study.
     */
    public static final int COURSE_STATUS_SIGN_UP = 1; //报名
    public static final int COURSE_STATUS_START_STUDY = 2; //开始学习
    public static final int COURSE_STATUS_CONTINUE_STUDY = 3; //继续学习

    /**
     * SOURCE_ZYK has the same value 1 as SOURCE_FIND_COURSE, so a comparison against either value
     * matches both.
     */
    public static final int SOURCE_FIND_COURSE = 1;
    public static final int SOURCE_MY_STUDY_COURSE = 2;
    public static final int SOURCE_ZYK = 1;


    /**
     * 课程一级分类
     */
    public Integer courseCategory;


    public int sectionNumber; //课程班期数
    /**
     * The boxed Integer fields can be null when no value is set, unlike the int fields, which
     * default to 0. Unboxing a null one throws NullPointerException.
     */
    public Integer studyNumber; //课程学习人数
    public Integer chapterNumber; //课程章节数
    public Integer classNumber; //课程课时数
    public String summary; //总结收获
    public String introduction; //课程介绍
    public String createUserName;
    public String coverFileId; //封面ID
    public String enterpriseName; //企业名称
    public String id; //主键ID
    public int progress; //学习进度
    public int buttonStatus;

    public String classId;

    public String createPortraitId;

    public String createTime; //创建时间
    public String harvest; //课程收获
    public String applyCrowd;

    public String className; //班级名称
    public int dataFileNumber; //资料文件数
    public int taskNumber; //任务数
    public int videoNumber; //视频数
}
