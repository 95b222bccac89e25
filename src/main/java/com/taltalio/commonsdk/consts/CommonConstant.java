/*
 * Page-type codes passed to the homework editor: 2 creates, 1 edits.
 */
package com.taltalio.commonsdk.consts;

public class CommonConstant {
    // 作业-创建作业
    public static final int EDIT_HOMEWORK_PAGE_TYPE_NEW = 2;
    // 作业-编辑作业
    public static final int EDIT_HOMEWORK_PAGE_TYPE_EDIT = 1;
}
