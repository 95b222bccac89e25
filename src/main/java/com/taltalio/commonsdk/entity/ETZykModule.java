/*
 * Serializable program module that groups its courses under a template style and category.
 */
package com.taltalio.commonsdk.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 专业模块实体
 */
public class ETZykModule implements Serializable {

    //页面课程风格 1自动轮播 2文字模式 3封面模式 4列表模式 5海报模式
    public String templateStyle;
    /**
     * The courses in this module, shown in the style given by templateStyle.
     */
    public List<ETZykCourse> courseList;

    public String id;

    public String modelName;

    public String modelDesc;

    public int templateCategory;
}
