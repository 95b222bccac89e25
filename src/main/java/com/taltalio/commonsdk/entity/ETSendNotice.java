/*
 * Carries a notice being sent or edited: its text, type, publish state and time, and two recipient
 * lists, with individually chosen students in userList and whole classes in userClassList. It
 * implements Serializable, and so do both nested element types, which is needed for the whole
 * object, lists included, to pass through Java serialization, e.g. as a Bundle extra. courseId,
 * templateId and typeId have only setters here.
 */
package com.taltalio.commonsdk.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 发送/编辑的通知。发布状态为字符串："1" 立即发送，"2" 定时发送
 */
public class ETSendNotice implements Serializable {

    /**
     * Set by the server on a notice fetched for editing, and sent back with it.
     */
    private String noticeId;
    private String noticeTitle;
    private String content;
    private String courseId;
    private String templateId;
    private String typeId;
    private String typeName;
    private String publishState;
    /**
     * Kept as text; the class does not parse it or check it against publishState.
     */
    private String publishTime;
    /**
     * No field is initialised here, so both lists are null until set.
     */
    private List<UserList> userList;
    private List<UserClassList> userClassList;

    public String getNoticeTitle() {
        return noticeTitle;
    }

    public void setNoticeTitle(String noticeTitle) {
        this.noticeTitle = noticeTitle;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getPublishState() {
        return publishState;
    }

    public void setPublishState(String publishState) {
        this.publishState = publishState;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public List<UserList> getUserList() {
        return userList;
    }

    public void setUserList(List<UserList> userList) {
        this.userList = userList;
    }

    public List<UserClassList> getUserClassList() {
        return userClassList;
    }

    public void setUserClassList(List<UserClassList> userClassList) {
        this.userClassList = userClassList;
    }

    /**
     * 单独选择的学生
     */
    public static class UserList implements Serializable {
        /**
         * Each selected student carries a class id and name alongside their own fields, so a
         * student keeps the class they were picked from.
         */
        private String classId;
        private String className;
        private String userId;
        private String userName;
        private String telNum;

        public String getClassId() {
            return classId;
        }

        public void setClassId(String classId) {
            this.classId = classId;
        }

        public String getClassName() {
            return className;
        }

        public void setClassName(String className) {
            this.className = className;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getTelNum() {
            return telNum;
        }

        public void setTelNum(String telNum) {
            this.telNum = telNum;
        }
    }

    /**
     * 整班选择的班级
     */
    public static class UserClassList implements Serializable {
        private String id;
        private String className;

        public String getId() {
            return id;
        }

        public void setId(String id) {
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
