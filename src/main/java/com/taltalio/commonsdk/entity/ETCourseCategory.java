/*
 * Names a course category by name and id, optionally with the Fragment that shows it.
 */
package com.taltalio.commonsdk.entity;

import androidx.fragment.app.Fragment;

public class ETCourseCategory {
    public String categoryName;
    public String id;
    public Fragment fragment;

    /**
     * Leaves fragment null; use the three-argument constructor when a Fragment is available.
     */
    public ETCourseCategory(String categoryName,
                            String id) {
        this.categoryName = categoryName;
        this.id = id;
    }

    public ETCourseCategory(String categoryName,
                            String id,
                            Fragment fragment) {
        this.categoryName = categoryName;
        this.id = id;
        this.fragment = fragment;
    }
}
