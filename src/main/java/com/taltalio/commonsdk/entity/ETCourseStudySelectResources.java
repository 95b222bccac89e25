/*
 * Serializable snapshot of the current catalog selection and its positions; the old-prefixed
 * fields keep the previous selection.
 */
package com.taltalio.commonsdk.entity;

import java.io.Serializable;

public class ETCourseStudySelectResources implements Serializable {
    public ETCourseCatalog parentCatalog;
    public ETCourseChildCatalog childCatalog;
    public int parentPosition;
    public int childPosition;

    public ETCourseCatalog oldParentCatalog;
    public ETCourseChildCatalog oldChildCatalog;
    public int oldParentPosition;
    public int oldChildPosition;


}
