/*
 * Mutable holder for a class notice's title, content, time and a count, each with a setter.
 */
package com.taltalio.commonsdk.entity;

/**
 * 班级通知
 */
public class ETWTClassNotice {

    private String noticeTitle;
    private String noticeContent;
    /**
     * The time is kept as plain text, and no format is checked here.
     */
    private String noticeTime;
    private int allNum;

    public String getNoticeTitle() {
        return noticeTitle;
    }

    public void setNoticeTitle(String noticeTitle) {
        this.noticeTitle = noticeTitle;
    }

    public String getNoticeContent() {
        return noticeContent;
    }

    public void setNoticeContent(String noticeContent) {
        this.noticeContent = noticeContent;
    }

    public String getNoticeTime() {
        return noticeTime;
    }

    public void setNoticeTime(String noticeTime) {
        this.noticeTime = noticeTime;
    }

    /**
     * allNum can be set but has no getter in this class, so only code inside it can read the value
     * back.
     */
    public void setAllNum(int allNum) {
        this.allNum = allNum;
    }
}
