/*
 * Serializable course search condition: an id plus the module's course display style code.
 */
package com.taltalio.commonsdk.entity;

import java.io.Serializable;

/**
 * 课程搜索条件
 */
public class ETZykSearchCondition implements Serializable {

    public String id;

    public String modelCourseStyle; //模块课程显示风格 ,1:互动课堂型,2:微课堂型,3:文章型,4:直播型
}
