/*
 * Callbacks for a selected homework attachment, identified by item position and attachment
 * position; both default to doing nothing.
 */
package com.taltalio.module_wt.listener;

/**
 * 选择的作业附件状态监听
 * </p>
 */

public interface OnHomeworkAnnexListener {

    default void onDelete(int position,int annexPosition) {
    }

    default void onClick(int position,int annexPosition) {
    }

}
