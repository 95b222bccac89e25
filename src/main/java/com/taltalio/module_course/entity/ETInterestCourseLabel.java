/*
 * Holds a label name and a selection flag that starts unselected.
 */
package com.taltalio.module_course.entity;

public class ETInterestCourseLabel {

    public String name;
    public boolean isSelect = false;

    public ETInterestCourseLabel(String name) {
        this.name = name;
    }
}
