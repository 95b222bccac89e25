/*
 * Callback that passes an entered float score and the item position.
 */
package com.taltalio.module_wt.listener;

/**
 * 输入得分的监听
 * </p>
 */

public interface OnInputDeFenListener {

    void onInputDeFen(float deFen,int position);

}
