/*
 * Getters for a class homework's name, push time, reviewed count and total count, all read from
 * fields inherited from ETWtHomework.
 */
package com.taltalio.commonsdk.entity;

/**
 * 班级作业
 */
public class ETWTClassHomeWork extends ETWtHomework {

    public String getTaskName() {
        return taskName;
    }

    public String getPushTime() {
        return pushTime;
    }

    public int getReviewCount() {
        return reviewCount;
    }

    public int getTotalCount() {
        return totalCount;
    }
}
