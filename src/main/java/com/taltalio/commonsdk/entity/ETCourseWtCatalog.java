package com.taltalio.commonsdk.entity;

import java.io.Serializable;
import java.util.List;

public class ETCourseWtCatalog implements Serializable {
    public String chapterResourceId;//关联资源结构id
    public String resourceName;//资源名称
    public String resourceId;//资源Id
    public String chapterName;//课程名称
    public String chapterId;//课程ID
    public String parentId;//父课程ID
    public int contentType;//资源类型（11视频，3图文，12讨论，13问卷，14任务）
    public String contentTypeName;//资源类型名称
    /**
     * Boxed Float, so it stays null when no progress was set.
     */
    public Float studyProgress;//学习进度
    public int studyTotalDuration;//学习总时长
    public int studyProgressDuration;//学习进度时长
    public String fileId;//文件ID
    public String transId;//转码ID
    public int transStatus;//转码状态（1转码中，2转码失败，3成功）
    public String richTitle;//标题
    public String richText;//内容
    public String classId;//班级id,
    public int courseCategory;//课程分类
    public String courseCategoryName;//课程分类名称
    public int courseType;//课程类型
    public String courseTypeName;//课程类型名称
    public int openSetting;//开放设置
    public String openSettingName;//开放设置名称
    /**
     * Nested chapters of the same type; null until assigned.
     */
    public List<ETCourseWtCatalog> children;//子章节
    public boolean isExpand = false;

    //最近学习用以区分学习计划
    public int recentlyLearned;//1:最近学习
}
