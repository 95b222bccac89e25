/*
 * Two public fields, an id and a name, which callers read and write directly.
 */
package com.taltalio.commonsdk.entity;

/**
 * 专业（接口数据）
 */
public class ETZykSpecialInfo {

    public String id;
    public String specialName;
}
