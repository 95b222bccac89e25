/*
 * Pairs a layout type int with the View shown for that error state.
 */
package com.taltalio.commonsdk.entity;

import android.view.View;

public class ETErrorHandlingView {
    public int layoutType;
    public View errorView;

    public ETErrorHandlingView(int layoutType, View errorView) {
        this.layoutType = layoutType;
        this.errorView = errorView;
    }
}
