/*
 * Chapter record for an interest course. Before data arrives, progress defaults to the string "0"
 * and taskStatus defaults to 0.
 */
package com.taltalio.commonsdk.entity;

public class ETCourseInterestChapter {
    public String objectId;
    public String finishTime;
    public String chapterId;
    public String catalogName;//目录名称
    public String chapterName;
    public String chapterProgress = "0";
    public int taskStatus = 0;//课程状态 0 未完成 1 已完成

}
