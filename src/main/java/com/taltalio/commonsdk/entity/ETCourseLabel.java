/*
 * Label record with an id, a name and a numeric type.
 */
package com.taltalio.commonsdk.entity;

public class ETCourseLabel {
    public String labelId;
    public String labelName;
    public int labelType;
}
