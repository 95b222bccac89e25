/*
 * Pairs a tab's label and two icon resource ints with the Fragment it shows. The shorter
 * constructors chain to the longer ones and pass 0 for both icons.
 */
package com.taltalio.commonsdk.entity;

import androidx.fragment.app.Fragment;

public class ETCommonIndicatorFragment {
    /**
     * Stays 0 whenever a constructor without an id is used.
     */
    public int id = 0;
    public String tabName;
    public int tabIcon;
    public int tabUnIcon;
    public Fragment fragment;

    /**
     * Leaves every field at its default: id 0, icons 0, and a null name and fragment.
     */
    public ETCommonIndicatorFragment() {
    }

    public ETCommonIndicatorFragment(String tabName,
                                     int tabIcon,
                                     int tabUnIcon,
                                     Fragment fragment) {
        this.tabName = tabName;
        this.tabIcon = tabIcon;
        this.tabUnIcon = tabUnIcon;
        this.fragment = fragment;
    }

    public ETCommonIndicatorFragment(int id,
                                     String tabName,
                                     int tabIcon,
                                     int tabUnIcon,
                                     Fragment fragment) {
        this.id = id;
        this.tabName = tabName;
        this.tabIcon = tabIcon;
        this.tabUnIcon = tabUnIcon;
        this.fragment = fragment;
    }

    public ETCommonIndicatorFragment(String tabName,
                                     Fragment fragment) {
        // Delegates with both icons set to 0, so tabIcon and tabUnIcon hold 0 and id keeps its 0
        // default.
        this(tabName, 0, 0, fragment);
    }

    public ETCommonIndicatorFragment(int id,
                                     String tabName,
                                     Fragment fragment) {
        this(id, tabName, 0, 0, fragment);
    }
}
