/*
 * Serializable base course record that ETInterestCourse extends.
 */
package com.taltalio.commonsdk.entity;

import java.io.Serializable;

public class ETCourse implements Serializable {
    public static final int COURSE_TYPE_INTEREST = 1;
    public static final int COURSE_TYPE_PLAN = 2;
    public static final int COURSE_TYPE_WT = 3;
    public String courseId;//  学习计划 课程id
    /**
     * Starts at -1 until a study status is assigned.
     */
    public int currentCourseStudyStatus = -1;
    public String courseName;//  学习计划 课程name
}
