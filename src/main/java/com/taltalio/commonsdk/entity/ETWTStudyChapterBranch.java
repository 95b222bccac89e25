/*
 * Leaf entry of a chapter that holds only a display name. Because it declares a constructor, it
 * has no no-argument constructor.
 */
package com.taltalio.commonsdk.entity;

public class ETWTStudyChapterBranch {

    private String chapterBranchName;

    public ETWTStudyChapterBranch(String chapterBranchName) {
        this.chapterBranchName = chapterBranchName;
    }

    public String getChapterBranchName() {
        return chapterBranchName;
    }

    public void setChapterBranchName(String chapterBranchName) {
        this.chapterBranchName = chapterBranchName;
    }
}
