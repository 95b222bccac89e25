package com.taltalio.commonsdk.api.response;

import java.io.Serializable;

/**
 * 公告
 */
public class ETRPNotification implements Serializable {


    /**
     * noticeId : cf35e52c70b54880b9fd3253f585d2eb
     * createTime : 2020-08-31 15:00:21
     * createUserName : 发布人
     * createUserRole : 05
     * noticeName : 公告标题
     * noticeContent : 公  告内容
     * noticeEnclosureNum : 0
     * isRead : 1 //已读状态（0 为已读，1 为未读）
     */

    public String noticeId;
    public String userName;
    public String telNum;
    public String portraitId;
    public String createTime;
    public String createUserName;
    public int createUserRole;
    public String noticeName;
    public String noticeContent;
    public int noticeEnclosureNum;
    public int isRead;

}
