package com.taltalio.commonsdk.api.request;

import java.io.Serializable;

public class ETRQNotificationWt implements Serializable {

    private static final long serialVersionUID = -1049946804308870141L;

    public String userId;       //用户Id
    public String courseId;     //课程Id
    public String noticeId;     //公告Id
    public int readStatus;      //是否已读 0-已读 1-未读
    public int pageNum;         //当前页数
    public int pageSize;        //页面大小
    public String fieldVal;     //排序字符串

}
