/*
 * Plain category name and id pair, with no Fragment attached.
 */
package com.taltalio.commonsdk.entity;

public class ETCourseCategoryInfo {
    public String categoryName;
    public String id;
}
