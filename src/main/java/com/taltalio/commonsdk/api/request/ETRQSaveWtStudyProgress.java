package com.taltalio.commonsdk.api.request;

/**
 * 微在线，保存课程课时学习进程接口
 */
public class ETRQSaveWtStudyProgress extends ETRQCommonCourse{

    public String resourceId; //u 通过课程学习相关接口获取
    public int videoProgress; //u 视频观看进度
    public int timeDuration; //u 标识用户在某一课程中，累计学习时间，单位秒 已弃用
    public int studyTimeDuration; //u 视频播放进度时间（单位：秒） 已弃用
    public int videoDuration; //u 标识课程录播影片的长度，单位秒
    public int isFinish; //u 0否 1是 用户学习完该节课程
    public int isNormalPlay; //u//视频播放是否正常结束0 否 1 是

   /* courseId 课程id u
    courseName 课程名称 x 这里默认选传
    platform 	集团端为0 机构端为1 校级租户端为2
    userId	用户id     u
    videoProgress	u 影片播放进度（单位：秒）
    studyTimeDuration x 视频播放进度时间（单位：秒） 已弃用
    timeDuration	累计学习时间（单位：秒） 已弃用
    videoDuration	影片的时长（单位：秒）
    isFinish	是否学习完毕（0：否；  1：是）
    isNormalPlay	是否正常结束：0-否；1-是
    resourceId	u  云服平台的文件id
    planId	课程计划id（可选）*/
}
