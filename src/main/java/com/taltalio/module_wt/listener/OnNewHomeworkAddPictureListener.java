/*
 * Callbacks for tapping the add button or an attached picture of a new homework.
 */
package com.taltalio.module_wt.listener;

public interface OnNewHomeworkAddPictureListener {

    void onClickAdd(int position);

    void onClickPicture(int position,int annexPosition);

}
