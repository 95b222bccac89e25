/*
 * Homework record with names and times, total and earned scores as floats, redo and review flags,
 * and a list of ETWtQuestion.
 */
package com.taltalio.commonsdk.entity;

import java.util.List;

public class ETCourseWtHomeworkInfo {

    public String taskId;
    public String userName;
    public String createTime;
    public String className;
    public String taskName;
    public String pushTime;
    public String fileId;
    public float totalScore;
    public float taskScore;
    public boolean redo;
    public boolean review;
    public List<ETWtQuestion> questionInfoList;
}
