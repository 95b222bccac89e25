/*
 * Serializable catalog entry holding two lists of ETCourseChildCatalog; isExpand starts false,
 * which is the collapsed state.
 */
package com.taltalio.commonsdk.entity;

import java.io.Serializable;
import java.util.List;

public class ETCourseCatalog implements Serializable {
    public String catalogName;
    public String catalogId;
    public boolean isExpand = false;
    public List<ETCourseChildCatalog> chapterVoList;
    public List<ETCourseChildCatalog> contentsVoList;

}
