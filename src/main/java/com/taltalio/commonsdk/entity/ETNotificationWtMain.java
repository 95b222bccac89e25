package com.taltalio.commonsdk.entity;

import java.io.Serializable;

public class ETNotificationWtMain implements Serializable {

    public String noticeId;
    /**
     * Boxed Integers stay null when a value is absent, unlike the int fields of ETNoticList.
     */
    public Integer ifRecall;//是否撤回
    public Integer isDelete;//是否删除
    public String noticeRange;//通知范围
    public String noticeTitle;//通知标题
    public String typeId;//类型id
    public String typeName;//类型名称
    public Integer deliveredNum;//送达人数
    public Integer readNum;//查看人数
    public Integer publishState;//发布状态 0草稿 1已发布
    public String publishTime;
}
