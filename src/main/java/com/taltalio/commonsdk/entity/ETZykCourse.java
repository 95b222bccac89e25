/*
 * Serializable summary of a course in a professional program, with its category, cover media,
 * labels, chapter count and credit.
 */
package com.taltalio.commonsdk.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 专业课程实体
 */
public class ETZykCourse implements Serializable {

    public String id;
    public String courseName;
    public String courseAscriptionId;
    public String courseAscriptionName;
    public String titleName;
    public String coverVideoId;
    public String coverFileId;
    public String portraitId;
    /**
     * Label names are kept as a list of strings. It is null until set.
     */
    public List<String> labelNames;
    public int chapterNum;
    public String introduction;
    public String credit;
}
