/*
 * Serializable summary of a homework in the course library: its course, creator, creation time,
 * push status and name.
 */
package com.taltalio.commonsdk.entity;

import java.io.Serializable;

public class ETWtHomeworkLibrary implements Serializable {

    public String courseId; //课程ID
    public String createTime; //创建时间
    public String createUserName; //创建人
    public String id; //作业ID
    public int pushStatus; //布置情况
    public String taskName; //作业名称
}
