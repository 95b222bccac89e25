/*
 * Lazily created, process-wide table of error layout types and their layout resource ids, read by
 * each ErrorHandling when it is constructed.
 */
package com.taltalio.commonsdk.errorhandling;

import android.util.Log;

import com.taltalio.commonsdk.entity.ETErrorHandlingLayout;

import java.util.ArrayList;
import java.util.List;

public class ErrorHandlingLayoutManager {
    private static ErrorHandlingLayoutManager               instance;
    public static final String                                     TAG =
            "ErrorHandlingViewManage";
    private             List<ETErrorHandlingLayout> errorHandlingLayouts = new ArrayList<>();


    /**
     * Double-checked locking creates the single instance on first use.
     */
    public static ErrorHandlingLayoutManager getInstance() {
        if (instance == null) {
            synchronized (ErrorHandlingLayoutManager.class) {
                if (instance == null) {
                    instance = new ErrorHandlingLayoutManager();
                }
            }
        }
        return instance;
    }

    /**
     * Only the id is stored; inflation happens later in each ErrorHandling. A duplicate type is
     * logged and ignored, so the first id wins.
     */
    public void register(int layoutType, int layoutId) {
        for (ETErrorHandlingLayout item : errorHandlingLayouts) {
            if (item.layoutType == layoutType) {
                Log.d(TAG,TAG + " register："+"---"+layoutType+"---"+"is already exists");
                return;
            }
        }
        ETErrorHandlingLayout errorHandlingLayout = new ETErrorHandlingLayout();
        errorHandlingLayout.layoutId = layoutId;
        errorHandlingLayout.layoutType = layoutType;
        errorHandlingLayouts.add(errorHandlingLayout);
    }

    /**
     * Returns the backing list itself, so changes made through it affect every later
     * ErrorHandling.
     */
    public List<ETErrorHandlingLayout> getErrorHandlingLayouts() {
        return errorHandlingLayouts;
    }
}
