/*
 * Node in a study chapter tree. children nests further chapters of the same type to any depth,
 * list holds the named branch entries, and allNum is a count stored as given.
 */
package com.taltalio.commonsdk.entity;

import java.util.List;

public class ETWTStudyChapter {

    private String chapterId;
    /**
     * No list is created here, so children stays null until set, and code walking the tree must
     * check for null at each level.
     */
    private List<ETWTStudyChapter> children;
    private int allNum;
    private String chapterName;
    /**
     * Stays null until set, like children.
     */
    private List<ETWTStudyChapterBranch> list;

    public String getChapterId() {
        return chapterId;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public List<ETWTStudyChapter> getChildren() {
        return children;
    }

    public void setChildren(List<ETWTStudyChapter> children) {
        this.children = children;
    }

    public int getAllNum() {
        return allNum;
    }

    public void setAllNum(int allNum) {
        this.allNum = allNum;
    }

    public String getChapterName() {
        return chapterName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public List<ETWTStudyChapterBranch> getList() {
        return list;
    }

    public void setList(List<ETWTStudyChapterBranch> list) {
        this.list = list;
    }
}
