/*
 * Notice record whose private fields sit behind plain getter and setter pairs, plus a nested
 * UserClassList type for the entries of both user lists. Each getter returns the field as stored,
 * and each setter replaces it without checks, so callers and this object share list references.
 */
package com.taltalio.commonsdk.entity;

import java.util.List;

public class ETNoticList {

    private String noticeId;//       主键id
    private String typeName;//       类型名称
    private String typeId;//       类型id
    private int publishState;//       发布状态 1草稿    已发布
    private String identity;//       操作人身份标识
    private String noticeTitle;//       通知标题
    private int readNum;//       查看总人数
    private String noticeRange;//        通知人员范围
    private int deliveredNum;//       已送达数量
    private String publishTime;//       发布时间
    /**
     * A second publish time string, with its own getter and setter, kept separately from
     * publishTime.
     */
    private String publishTime1;
    /**
     * Because 0 means recalled here, a newly constructed instance reads as recalled until the
     * field is set.
     */
    private int ifRecall;//       是否撤回（0：已撤回，1：未撤回）
    /**
     * Defaults to 0, which the field comment maps to not deleted.
     */
    private int isDelete;//     是否删除 0未删除 1已删除
    /**
     * userList and userClassList use the same element type but are separate fields with separate
     * accessors.
     */
    private List<UserClassList> userList;
    private List<UserClassList> userClassList;

    public String getNoticeRange() {
        return noticeRange;
    }

    public void setNoticeRange(String noticeRange) {
        this.noticeRange = noticeRange;
    }

    public String getNoticeId() {
        return noticeId;
    }

    public void setNoticeId(String noticeId) {
        this.noticeId = noticeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public int getPublishState() {
        return publishState;
    }

    public void setPublishState(int publishState) {
        this.publishState = publishState;
    }

    public String getIdentity() {
        return identity;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public String getNoticeTitle() {
        return noticeTitle;
    }

    public void setNoticeTitle(String noticeTitle) {
        this.noticeTitle = noticeTitle;
    }

    public int getReadNum() {
        return readNum;
    }

    public void setReadNum(int readNum) {
        this.readNum = readNum;
    }

    public int getDeliveredNum() {
        return deliveredNum;
    }

    public void setDeliveredNum(int deliveredNum) {
        this.deliveredNum = deliveredNum;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public String getPublishTime1() {
        return publishTime1;
    }

    public void setPublishTime1(String publishTime1) {
        this.publishTime1 = publishTime1;
    }

    public int getIfRecall() {
        return ifRecall;
    }

    public void setIfRecall(int ifRecall) {
        this.ifRecall = ifRecall;
    }

    public int getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(int isDelete) {
        this.isDelete = isDelete;
    }

    /**
     * Returns the stored reference, or null if no list was ever set.
     */
    public List<UserClassList> getUserList() {
        return userList;
    }

    /**
     * Keeps the caller's own list, so later changes to it show through getUserList.
     */
    public void setUserList(List<UserClassList> userList) {
        this.userList = userList;
    }

    public List<UserClassList> getUserClassList() {
        return userClassList;
    }

    public void setUserClassList(List<UserClassList> userClassList) {
        this.userClassList = userClassList;
    }

    /**
     * Element type for both user lists. id is typed Object, so callers must check its runtime type
     * before casting.
     */
    public static class UserClassList {
        private Object id;
        private String className;//       用户名称

        public Object getId() {
            return id;
        }

        public void setId(Object id) {
            this.id = id;
        }

        public String getClassName() {
            return className;
        }

        public void setClassName(String className) {
            this.className = className;
        }
    }
}
