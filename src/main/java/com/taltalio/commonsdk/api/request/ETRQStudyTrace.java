package com.taltalio.commonsdk.api.request;

/**
 * 获取课程学习轨迹进度需要的参数选项
 */
public class ETRQStudyTrace {
    public String userId;               //用户id
    public String courseId;             //课程id
    public String chapterId;           //默认传空
    public String planId;          //加入计划传递（0微在线）
    public String classId;      //wid有班级目录的时候传班级id（可选）  在线没有班级填空
    public String catalogId;     //模块id 弃用
}
