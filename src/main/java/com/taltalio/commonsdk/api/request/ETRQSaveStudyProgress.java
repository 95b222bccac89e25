package com.taltalio.commonsdk.api.request;

public class ETRQSaveStudyProgress extends ETRQCommonCourse{

    public String resourceId; //u 通过课程学习相关接口获取
    public int videoProgress; //u 视频观看进度
    public int timeDuration; //u 标识用户在某一课程中，累计学习时间，单位秒
    public int studyTimeDuration; //u 视频播放进度时间（单位：秒） 已弃用
    public int videoDuration; //u 标识课程录播影片的长度，单位秒
    public int isFinish; //u 0否 1是 用户学习完该节课程
    public int isNormalPlay; //u//视频播放是否正常结束0 否 1 是
    //planId 计划ID(可选)继承父类
    //课程目录id
    public String catalogId;

  /*  userId	用户id     u
    videoProgress	影片播放进度（单位：秒）
    timeDuration	累计学习时间（单位：秒）
    videoDuration	影片的时长（单位：秒）
    isFinish	是否学习完毕（0：否；  1：是）
    isNormalPlay	是否正常结束：0-否；1-是
    resourceId	课时id
    courseId	课程id
    planId	课程计划id（可选）*/
}
