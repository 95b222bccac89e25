/*
 * Adds the Fragment to show for one program to the inherited program info.
 */
package com.taltalio.commonsdk.entity;

import androidx.fragment.app.Fragment;

/**
 * 专业信息
 */
public class ETZykSpecial extends ETZykSpecialInfo {

    public Fragment fragment;

    /**
     * Sets the inherited id and specialName directly, then keeps the given fragment.
     */
    public ETZykSpecial(String specialName, String id, Fragment fragment) {
        this.id = id;
        this.specialName = specialName;
        this.fragment = fragment;
    }
}
