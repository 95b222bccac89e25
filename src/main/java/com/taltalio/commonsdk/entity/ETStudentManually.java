/*
 * Bean for a student entered by hand and matched by phone number. It holds private fields behind
 * plain getters and setters. Three flags record whether that phone number already exists in the
 * user center, the AI platform and the teaching space, each as 1 for exists and 2 for not.
 * recordId ties the entry to its teaching-space row.
 */
package com.taltalio.commonsdk.entity;

public class ETStudentManually {


    private String userId;

    /**
     * 工号
     */
    private String jobNum;

    /**
     * 实名
     */
    private String fullName;

    /**
     * 手机号
     */
    private String telNum;


    /**
     * 所属企业
     */
    private String enterpriseName;

    /**
     * 所属专业
     */
    private String majorName;


    /**
     * 教师身份描述
     */
    private String teachIdentityName;

    /**
     * 用户中心是否存在该手机号的学员 （1：存在  2:不存在）
     */
    private int userCenterExist;


    /**
     * ai平台是否存在该手机号的学员 （1：存在  2:不存在）
     */
    private int aiExist;


    /**
     * 教学空间是否存在该手机号的学员 （1：存在  2:不存在）
     */
    private int classExist;


    /**
     * 教学空间，表数据id
     */
    private String recordId;


    /**
     * Accessors copy values in and out unchanged, with no checks, so a null or an out-of-range
     * flag is stored as given.
     */
    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getJobNum() {
        return jobNum;
    }

    public void setJobNum(String jobNum) {
        this.jobNum = jobNum;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }


    public String getTelNum() {
        return telNum;
    }

    public void setTelNum(String telNum) {
        this.telNum = telNum;
    }

    public String getEnterpriseName() {
        return enterpriseName;
    }

    public void setEnterpriseName(String enterpriseName) {
        this.enterpriseName = enterpriseName;
    }

    public String getMajorName() {
        return majorName;
    }

    public void setMajorName(String majorName) {
        this.majorName = majorName;
    }

    public String getTeachIdentityName() {
        return teachIdentityName;
    }

    public void setTeachIdentityName(String teachIdentityName) {
        this.teachIdentityName = teachIdentityName;
    }

    /**
     * Each existence flag is an int that starts at 0 until set, which is neither 1 nor 2, so a
     * test against 2 does not match an unset flag.
     */
    public int getUserCenterExist() {
        return userCenterExist;
    }

    public void setUserCenterExist(int userCenterExist) {
        this.userCenterExist = userCenterExist;
    }

    public int getAiExist() {
        return aiExist;
    }

    public void setAiExist(int aiExist) {
        this.aiExist = aiExist;
    }

    public int getClassExist() {
        return classExist;
    }

    public void setClassExist(int classExist) {
        this.classExist = classExist;
    }

    /**
     * The teaching-space row id, kept apart from userId, which identifies the user rather than the
     * row.
     */
    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }
}
