/*
 * Receives loadFail and loadSuccess events from ErrorHandling; only the view-and-type onFail must
 * be implemented.
 */
package com.taltalio.commonsdk.errorhandling;

import android.view.View;

import com.taltalio.commonsdk.entity.ETErrorHandlingView;

public interface OnErrorHandlingCallback<T> {
    default void onFail(ETErrorHandlingView errorHandlingView, T data){}
    void onFail(View view,int layoutType,T data);
    default void onSuccess(){}
}
