package com.taltalio.commonsdk.entity;

import java.io.Serializable;
import java.util.List;

public class ETWtHomework implements Serializable {

    /**
     * Values for status; 0 stands for every status and is not a stage of its own.
     */
    public static final int STATUS_ALL = 0; //全部
    public static final int STATUS_NOT_START = 1; //待批阅
    public static final int STATUS_START = 2; //进行中
    public static final int STATUS_END = 3; //已截止

    public String endTime; //截止时间
    public String classId; //班级ID
    public String className; //班级名称
    public String createTime; //创建时间
    public String id; //ID
    public String userName; //所属企业名称
    public boolean redo; //是否允许重做
    public int status; //请求类型 0全部 1待做作业 2进行中 3已截止
    public String startTime; //开始时间
    public String taskId; //来源任务ID
    public String taskName; //作业名称

    public List<ETWtQuestion> taskQuestionList; //作业题目列表

    public List<ETWtQuestion> questionInfoList;

    public String pushTime; //布置时间
    public String fileId;
    /**
     * reviewCount is counted out of totalCount; check that totalCount is not 0 before dividing.
     */
    public int reviewCount;
    public int totalCount;
    /**
     * Scores are floats, so compare them with a tolerance instead of ==.
     */
    public float taskScore;
    public float totalScore;
    public boolean review;

}
