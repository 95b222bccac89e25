/*
 * Study-plan record with plan details, schedule, leaders, counts, labels and a task list. Like
 * ETInterestCourse, it declares two sets of status codes: COURSE_STATUS values 1 to 11 and
 * COURSE_STATUS_BM values 1 to 3. Their numbers overlap, so callers must know which set a given
 * field uses.
 */
package com.taltalio.commonsdk.entity;

import java.util.List;
import java.util.Map;

//学习计划
public class ETPlanCourse {
    public static final int COURSE_STATUS_NOT_START = 1;//没有开始（报名未开始 默认状态）
    public static final int COURSE_STATUS_SIGN_UP = 2;//可报名
    public static final int COURSE_STATUS_SINGED_UP = 3;//已经报名
    public static final int COURSE_STATUS_SING_UP_SUCCESS = 4;//报名成功
    public static final int COURSE_STATUS_NO_CLASS = 5;//开班中
    public static final int COURSE_STATUS_RE_SIGN_UP = 6;// 重新报名
    public static final int COURSE_STATUS_SING_UP_FAIL = 7;// 报名失败

    public static final int COURSE_STATUS_STOP_SING_UP = 8;// 暂停报名

    public static final int COURSE_STATUS_START_STUDY = 9;//准备学习中
    public static final int COURSE_STATUS_CONTINUE_STUDY = 10;//继续学习中
    public static final int COURSE_STATUS_PLAN_END = 11;//计划结束

    public static final int COURSE_STATUS_BM_START_STUDY = 1;//准备学习中
    public static final int COURSE_STATUS_BM_CONTINUE_STUDY = 2;//继续学习中
    public static final int COURSE_STATUS_BM_END = 3;//学习完毕

    public String id;
    public String planId;//计划备案id
    public String planName;
    public String trainingIntroduction;//培训介绍
    public String trainingGains;//培训收获
    public String trainingOverview;//培训概况
    public String studySumLearning;//学习总结
    /**
     * Null until assigned; read it only after checking for null.
     */
    public Map<String, String> stageMap;//学习阶段
    public String registerEndTime;//报名截止时间
    public List<String> portraitIdListX;//计划负责人头像集合
    public String applicableObjects;//适用对象
    public String planLeader;//计划负责人
    public String planLeaderPhone;//计划负责人手机号
    public int learningModel;//学习模式（1:自学；2:面授；3:混合）
    public String planStartTime;//开始时间
    public String planEndTime;//结束时间
    public int planNum;//人数
    public int joinPlanNum;//参加计划人数
    /**
     * Progress is a string, not a number, so parse it before comparing.
     */
    public String planProgress;//计划进度

    public List<ETCourseLabel> labelList;//培训领域
    public List<String> portraitIdList;//负责人/参加计划人员头像集合

    /**
     * planStatus values 1 to 3 form their own set, separate from the COURSE_STATUS constants
     * above.
     */
    public int planStatus;//计划状态（1:未开始，2:进行中，3:已完成）
    public int surplusDayNum;//剩余天数
    public String classId;//报考班级id
    public String className;//报名班级名称
    public int resourceNum;//资源数
    public int planContentNum;//计划待完成的模块数
    public List<ETPlanTask> planTaskList;//任务资源列表
    public String lastStudyTaskName;//最近一次学习的任务名称
    public List<ETCourseLabel> labelVoList;
    /**
     * Held as a string, so the cycle codes are compared as text, for example "1" rather than 1.
     */
    public String planCycle;//计划周期,1：月；2：季；3：半年

    public String planImg;
    public int enrollStatus;
    /**
     * planTaskNum is a boxed Integer and can be null, unlike the int taskNum below, which defaults
     * to 0; unboxing a null planTaskNum throws NullPointerException.
     */
    public Integer planTaskNum;
    public int taskNum;

}
