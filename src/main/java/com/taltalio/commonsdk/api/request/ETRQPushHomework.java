package com.taltalio.commonsdk.api.request;

import java.io.Serializable;

public class ETRQPushHomework implements Serializable {

    public String id; //作业ID
    public String taskId;//帖子id
    public String className;//班级名称
    public int redoTimes; //重做次数
    public int takeHighest = 1;        //是否取最高分（1不是、2是）
    public String totalScore;
    public String fullMarks; //满分
    public String startTime; //开始时间
    public String endTime;// 结束时间
    public String classId; //班级ID（数组 否）
    public int reminder;//是否开启提醒（0否、1是）
    public int localStatus= 1;//标识是否将已发布的作业排在最前(0:否, 1:是)
    public int isMakeUp=0;//标识是否补做
}
