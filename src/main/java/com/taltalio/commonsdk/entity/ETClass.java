/*
 * Serializable class record with enrollment counts, status and times.
 */
package com.taltalio.commonsdk.entity;

import java.io.Serializable;

public class ETClass implements Serializable {
    public String id;
    public String classId;
    public String className;
    public int classCode;
    /**
     * Typed as Object, like openTime, so check the runtime type before casting it.
     */
    public Object endTime;
    public int studentNum;
    public String createTime;
    public int isSelected;
    public boolean isChoose;
    public int surplusEnrollNum; //剩餘可報名人數 == -1時代表為開班 !!!
    public boolean isFullPeople = false;
    public String statusName;
    public int statusCode;

    public Object openTime;

}
