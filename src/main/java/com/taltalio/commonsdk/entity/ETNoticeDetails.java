/*
 * Read-only view of one notice: its title, content, publish time and state, and how many
 * recipients have and have not read it.
 */
package com.taltalio.commonsdk.entity;

/**
 * 通知详情
 */
public class ETNoticeDetails {

    private String noticeTitle;
    private String content;
    private String publishTime;
    private String publishState; // 发布状态 1草稿 2已发布
    /**
     * readNum and unReadNum are separate counts; nothing here checks them against a total.
     */
    private int readNum;
    private int unReadNum;

    public String getNoticeTitle() {
        return noticeTitle;
    }

    public String getContent() {
        return content;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public String getPublishState() {
        return publishState;
    }

    public int getReadNum() {
        return readNum;
    }

    public int getUnReadNum() {
        return unReadNum;
    }
}
