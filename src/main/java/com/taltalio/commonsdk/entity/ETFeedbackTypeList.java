/*
 * Read-only holder of one feedback type: a numeric id and its display name.
 */
package com.taltalio.commonsdk.entity;

/**
 * 反馈类型
 */
public class ETFeedbackTypeList {

    private int id;
    private String typeName;

    public int getId() {
        return id;
    }

    public String getTypeName() {
        return typeName;
    }
}
