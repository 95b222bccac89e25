/*
 * Read-only entry for one recipient of a notice, holding the name, portrait id, read status and
 * the time the notice was viewed.
 */
package com.taltalio.commonsdk.entity;

/**
 * 通知的接收学生
 */
public class ETNoticeStudent {

    private String userName;
    private String updateTime; // 查看时间
    private String portraitId;
    private String readStatus; // 1已读

    public String getUserName() {
        return userName;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getPortraitId() {
        return portraitId;
    }

    public String getReadStatus() {
        return readStatus;
    }
}
