/*
 * Keeps the current course context in one lazily created, process-wide instance. The fields hold
 * the class, plan and course ids, the course name, type, study status, cover, source and a notice
 * id. Empty strings and -1 mean unset. Screens write the fields through the setters, and
 * getCurrentIdByCourseType picks which id to use based on the stored type. clear returns most
 * fields to their unset values.
 */
package com.taltalio.commonsdk.manager;

import com.taltalio.commonsdk.entity.ETCourse;

/**
 * Description:课程管理<br>
 */
public class CourseManager {
    private static CourseManager instance;
    private String currentClassId = "";
    private String currentPlanId = "";
    /**
     * -1 is the unset value that clear restores, as for currentCourseType.
     */
    private int currentCourseStudyStatus = -1;
    private String currentCourseId = "";
    private String currentCourseName = "";
    private int currentCourseType = -1;
    private String courseCover = "";
    /**
     * clear leaves this field as it is, so it keeps its last value across clear calls.
     */
    private int currentCourseSource = -1;
    private String noticeId = "";

    /**
     * Uses double-checked creation: the lock is taken only while the instance is still null.
     */
    public static CourseManager getInstance() {
        if (instance == null) {
            synchronized (CourseManager.class) {
                if (instance == null) {
                    instance = new CourseManager();
                }
            }
        }
        return instance;
    }

    private void CourseManager() {
    }

    public void setCurrentCourse(ETCourse currentCourse) {
    }

    /**
     * Resets every field except currentCourseSource to "" or -1.
     */
    public void clear() {
        currentClassId = "";
        currentCourseId = "";
        currentPlanId = "";
        currentCourseName = "";
        currentCourseStudyStatus = -1;
        currentCourseType = -1;
        courseCover = "";
        noticeId="";
    }

    public String getNoticeId() {
        return noticeId;
    }

    public void setNoticeId(String noticeId) {
        this.noticeId = noticeId;
    }

    public String getCurrentClassId() {
        return currentClassId;
    }

    public void setCurrentClassId(String currentClassId) {
        this.currentClassId = currentClassId;
    }

    public String getCurrentCourseId() {
        return currentCourseId;
    }

    public String getCurrentCourseName() {
        return currentCourseName;
    }

    public void setCurrentCourseStudyStatus(int currentCourseStudyStatus) {
        this.currentCourseStudyStatus = currentCourseStudyStatus;
    }

    public int getCurrentCourseStudyStatus() {
        return currentCourseStudyStatus;
    }

    public String getCurrentPlanId() {
        return currentPlanId;
    }

    public void setCurrentPlanId(String currentPlanId) {
        this.currentPlanId = currentPlanId;
    }

    public void setCurrentCourseId(String currentCourseId) {
        this.currentCourseId = currentCourseId;
    }

    public void setCurrentCourseName(String currentCourseName) {
        this.currentCourseName = currentCourseName;
    }

    public int getCurrentCourseType() {
        return currentCourseType;
    }

    public void setCurrentCourseType(int currentCourseType) {
        this.currentCourseType = currentCourseType;
    }

    /**
     * Type 1 returns the course id, type 2 returns the plan id, and any other type, including the
     * unset -1, returns "". For example, with type 2 and plan id "p9" the result is "p9". The
     * fields are read through getInstance, so the singleton's values are used.
     */
    public String getCurrentIdByCourseType() {
        String currentId = "";
        if (getInstance().getCurrentCourseType() == 1) {
            currentId = getInstance().getCurrentCourseId();
        } else if (getInstance().getCurrentCourseType() == 2) {
            currentId = getInstance().getCurrentPlanId();
        }
        return currentId;
    }

    public int getCurrentCourseSource() {
        return currentCourseSource;
    }

    public void setCurrentCourseCover(String courseCover) {
        this.courseCover = courseCover;
    }

    public String getCurrentCourseCover() {
        return courseCover;
    }

    public void setCurrentCourseSource(int currentCourseSource) {
        this.currentCourseSource = currentCourseSource;
    }

}
