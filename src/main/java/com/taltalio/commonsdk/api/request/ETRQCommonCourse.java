package com.taltalio.commonsdk.api.request;

import java.util.List;

public class ETRQCommonCourse extends ETRQPagination{


    public String organizationId;          //参与机构Id u
    public String keyword;                 //搜索关键字
    public String createUserId;            //创建人Id
    public String platform;                //集团端为0 机构端为1 校级租户端为2
    public String courseId;                //课程id
    public String userId;                  //用户id u
    public String taskId;                  //W通过学情接口获取
    public String chapterName;             //车必须获取预习时传递
    public String planId;                  //计划ID(可选)
    public String fullName;
    public String messageLevel;            //消息等级
    public String appType;                  //应用类型
    public String jobOrTelNum;             //接收人工号或电话号码
    public String content;                //教师板书
    public int courseStatus;

    public int planStatus;   //计划状态（非空、0微在线）
    public String messageId;//消息id
    public String id; //作业id
    public String noticeId; //公告id

    public String categoryId; //资料id
    public String enterpriseId; //企业id
    public String typeName; //模块名称
    public String chapterId; //章节id
    public String className; //班级名称
    public int status; //计划分类+
    public String classId; //班级id

    public String isDelete; //是否删除
    public String parentId; //父级id
    public String courseName; //课程名称
    public String typeId; //类型id

    public int whereJoin;               //学生参与方式
    public List<String> feedbackImgArr;         //宜教员反馈内容图片数组
    public String feedbackInfo;         //宜教员反馈内容

}
