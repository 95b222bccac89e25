/*
 * Pairs a named fragment with counters. The three-argument constructor starts number equal to
 * total, while the two-argument one leaves both at 0.
 */
package com.taltalio.module_message.bean;

import androidx.fragment.app.Fragment;

public class IndicatorComBean {
    public String name;
    public int number = 0;
    public int total;
    public Fragment fragment;

    public IndicatorComBean(String name, int total, Fragment fragment) {
        this.name = name;
        this.fragment = fragment;
        this.total = total;
        this.number = total;
    }

    public IndicatorComBean(String name, Fragment fragment) {
        this.name = name;
        this.fragment = fragment;
    }

}
