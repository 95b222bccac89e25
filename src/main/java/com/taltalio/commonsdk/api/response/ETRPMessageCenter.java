package com.taltalio.commonsdk.api.response;

import java.io.Serializable;

/**
 * 消息中心图标列表实体类
 */
public class ETRPMessageCenter implements Serializable {

    /**
     * id : 09c23d77ab8747d495e869d8d22e814c
     * messageTitle : 阿发是
     * messageContent : 阿发是
     * messageTypeIcon :
     * messageStatus : 0
     * messageLevel : 0
     * messageType : 0
     * createTime : 2020-06-22 18:17:02
     */

    private static final long serialVersionUID = -6864465015048059061L;

    public String id;
    public String messageTitle;
    public String messageContent;
    public String messageTypeIcon;
    public int messageStatus; // 2 已读 1 全部未读
    public int messageLevel; // 消息级别：1 提醒消息 2 警告消息 3 紧急消息
    public String messageType; //消息类型：0行政消息（不可删除） 1业务消息（不可删除） 2系统消息（不可删除） 3教务消息（可删除
    public String createTime;

}
