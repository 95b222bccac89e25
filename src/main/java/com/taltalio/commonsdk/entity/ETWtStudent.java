/*
 * Serializable student row used in homework and class lists, with identity fields, review counts,
 * score and a selection flag.
 */
package com.taltalio.commonsdk.entity;

import java.io.Serializable;

public class ETWtStudent implements Serializable {

    public String userId;
    public String jobNum;
    public String stuId;
    public String fullName;
    public String enterpriseName;
    public String majorName;
    public String executiveClassName;
    public String className;
    public String factoryName;
    public String stuImage;
    public String portraitId;
    public String stuName;
    public String joinTime;
    public int status;
    public int totalCount;
    public int reviewCount;
    public int score;
    public String pushTime;
    public String telNum;
    public String classId;
    /**
     * Starts at 0, which means not selected. Selection is stored as 1, not as a boolean.
     */
    public int isSelected = 0; //是否选择作业 0:不选择 1:选择
}
