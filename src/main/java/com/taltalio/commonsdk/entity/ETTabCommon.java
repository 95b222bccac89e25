/*
 * Pairs a tab's id and display name with the Fragment shown under that tab.
 */
package com.taltalio.commonsdk.entity;

import androidx.fragment.app.Fragment;

/**
 * Tab 统一管理
 */
public class ETTabCommon {

    public String tabId;

    public String tabName;

    public Fragment tabFragment;

}
