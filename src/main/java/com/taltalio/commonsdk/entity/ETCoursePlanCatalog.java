/*
 * Expandable tree node for a study-plan catalog, built on the library's node adapter entities.
 * getItemType returns itemLevel, so the level picks the row type, and getChildNode exposes
 * childList as the node's children. getIconByTaskTypeAndIsLock maps a task type and a lock flag to
 * a drawable resource.
 */
package com.taltalio.commonsdk.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.taltalio.commonsdk.R;

import java.util.List;

public class ETCoursePlanCatalog extends BaseExpandNode implements MultiItemEntity {
    public int itemLevel;//层级 4 5 6

    //ItemLevel 4 studyPlan
    public String taskName;
    public String taskProgress;
    public int taskType;
    /**
     * getChildNode returns this list directly, so changing the list changes the node's children.
     */
    public List<BaseNode> childList;
    public int isLock;
    public String objectId;
    public boolean isFirstItem = false;
    public boolean isLastItem = false;
    public boolean isParentLastItem = false;
    public int itemPosition;

    public ETCoursePlanCatalog(int itemLevel) {
        this.itemLevel = itemLevel;
    }

    //ItemLevel 4 modules
    public int isMust;

    @Override
    public List<BaseNode> getChildNode() {
        return childList;
    }

    @Override
    public int getItemType() {
        return itemLevel;
    }

    /**
     * Returns the lock icon unless isLock is exactly 1. With isLock 1, types 1, 2, 3, 5 and 6 each
     * get their own icon, and any other type, such as 4, falls back to lock. Example: (6, 1) gives
     * the exam icon, while (6, 0) gives lock.
     */
    public static int getIconByTaskTypeAndIsLock(int type, int isLock) {
        if (isLock == 0) {
            return R.drawable.ic_course_plan_catalog_status_lock;
        } else if (isLock == 1) {
            switch (type) {
                case 1:
                    return R.drawable.ic_course_plan_catalog_status_module;
                case 2:
                    return R.drawable.ic_course_plan_catalog_status_course;
                case 3:
                    return R.drawable.ic_course_plan_catalog_status_research;
                case 5:
                    return R.drawable.ic_course_plan_catalog_status_task;
                case 6:
                    return R.drawable.ic_course_plan_catalog_status_exam;
                default:
                    return R.drawable.ic_course_plan_catalog_status_lock;
            }

        } else {
            return R.drawable.ic_course_plan_catalog_status_lock;
        }
    }

}
