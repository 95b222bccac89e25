/*
 * Summarises study: total time as a string, counts of studied courses, finished courses and study
 * days, an isTodayStudy int flag, and ETInterestCourse and ETPlanCourse lists.
 */
package com.taltalio.commonsdk.api.response;

import com.taltalio.commonsdk.entity.ETInterestCourse;
import com.taltalio.commonsdk.entity.ETPlanCourse;

import java.util.List;

public class ETRPCourseStudyCenter {

    public String totalStudyTime;
    public int studyCourseNum;
    public int finishCourseNum;
    public int studyDayNum;
    public int isTodayStudy;
    public List<ETInterestCourse> studentCourseVoList;
    public List<ETPlanCourse> studentPlanVoList;

}
