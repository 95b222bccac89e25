/*
 * Holds one process-wide pair of indices: the selected parent and child positions in a course
 * catalog. Any screen can read or set them through the same lazily created instance. reset returns
 * both to 0, the same as their starting values.
 */
package com.taltalio.commonsdk.manager;

/**
 * <p>描述：课程目录管理者</p>
 */
public class CourseCatalogManager {
    private static CourseCatalogManager instance;
    /**
     * 当前选择的父级index
     */
    private int currentSelectParentPosition = 0;
    /**
     * 当前选择的子index
     */
    private int currentSelectChildPosition = 0;

    public static CourseCatalogManager getInstance() {
        // The outer check skips locking after the instance exists, and the inner check under the
        // lock stops two threads that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (CourseCatalogManager.class) {
                if (instance == null) {
                    instance = new CourseCatalogManager();
                }
            }
        }
        return instance;
    }

    private void CourseCatalogManager() {
    }

    public int getCurrentSelectParentPosition() {
        return currentSelectParentPosition;
    }

    public void setCurrentSelectParentPosition(int currentSelectParentPosition) {
        this.currentSelectParentPosition = currentSelectParentPosition;
    }

    public int getCurrentSelectChildPosition() {
        return currentSelectChildPosition;
    }

    public void setCurrentSelectChildPosition(int currentSelectChildPosition) {
        this.currentSelectChildPosition = currentSelectChildPosition;
    }

    /**
     * Clears the selection back to the first parent and its first child.
     */
    public void reset() {
        currentSelectParentPosition = 0;
        currentSelectChildPosition = 0;
    }
}
