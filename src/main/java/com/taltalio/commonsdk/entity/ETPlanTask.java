package com.taltalio.commonsdk.entity;

/**
 * 任务信息
 */
public class ETPlanTask {


    //任务表主键id
    public String taskId;

    //模块Id
    public String objectId;

    /**
     * 任务类型
     * 1：模块链接
     * 2：问卷
     * 3：考试
     * 4：作业
     * 5：聊天页面
     */
    public int taskType;

    //任务名称
    public String taskName;

    //任务模块名称
    public String moduleName;

    //任务完成时间
    public String taskFinishTime;

    //完成进度
    public String taskProgress = "0";

    //任务截止时间
    public String taskEndTime;

    //任务状态：0未开始，1进行中，2完成
    public int taskStatus;

    //学时
    public int classHourNum;

    //学时单位
    public String classHourName;

}
