/*
 * Interest-course record that extends ETCourse with chapters, teachers, labels and counts. It
 * declares two sets of status codes: COURSE_STATUS values 1 to 5 and COURSE_STATUS_BM values 1 to
 * 3. Their numbers overlap, so a value alone does not show which set it belongs to.
 */
package com.taltalio.commonsdk.entity;

import java.util.List;

//兴趣班
public class ETInterestCourse extends ETCourse {
    public static final int COURSE_STATUS_SIGN_UP = 1;//已经报名
    public static final int COURSE_STATUS_NO_SIGN_UP = 2;//没有报名
    public static final int COURSE_STATUS_START_STUDY = 3;//准备学习中
    public static final int COURSE_STATUS_CONTINUE_STUDY = 4;//继续学习中
    public static final int COURSE_STATUS_END = 5;//学习完毕

    public static final int COURSE_STATUS_BM_START_STUDY = 1;//准备学习中
    public static final int COURSE_STATUS_BM_CONTINUE_STUDY = 2;//继续学习中
    public static final int COURSE_STATUS_BM_END = 3;//学习完毕

    public List<ETCourseInterestChapter> courseChapterList;//课程章节目录

    public List<ETTeacher> courseTeacherVoList;//师资数据
    public List<ETCourseLabel> labelList;
    public List<ETCourseLabel> labelVoList;
    /**
     * Held as a string that defaults to "0", so parse it before any numeric comparison.
     */
    public String courseProgress = "0";
    public String courseImg;
    public String courseDesc;
    public String courseSummary;
    public String courseLecturerName;
    public String lastStudyChapterName;
    public String chapter;
    public int chapterNum;
    public int videoNum;
    public int resourceNum;
    public int studyNum;
    public int homeWorkNum;
    public String classHourName;
    public int classHourNum;
    public String className;
    public String classId;
    /**
     * A plain int, so it can hold any value, including ones outside both constant sets.
     */
    public int courseStatus;
    public String latelyStudyTime;
    public int studyCourseNum;
    public int enrollStatus;
    public List<String> portraitIdList;
}
