package com.taltalio.commonsdk.entity;

/**
 * 问卷实体
 */
public class ETSurvey {
}
