/*
 * Same shape as ETCourseStudySelectResources, except that parent and child are both
 * ETCourseWtCatalog; the old fields keep the previous selection.
 */
package com.taltalio.commonsdk.entity;

import java.io.Serializable;

public class ETCourseWtStudySelectResources implements Serializable {
    public ETCourseWtCatalog parentCatalog;
    public ETCourseWtCatalog childCatalog;
    public int parentPosition;
    public int childPosition;

    public ETCourseWtCatalog oldParentCatalog;
    public ETCourseWtCatalog oldChildCatalog;
    public int oldParentPosition;
    public int oldChildPosition;


}
