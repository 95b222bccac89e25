/*
 * Keeps a static list of activities that callers add and remove, and can finish every tracked
 * activity except one.
 */
package com.taltalio.commonsdk.manager;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录当前存活的Activity
 */
public class ActivityCollector {
    /**
     * A plain ArrayList with no locking. An activity added twice stays listed until it is removed
     * twice.
     */
    private static final List<Activity> activities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        activities.add(activity);
    }

    public static void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * 结束登录页以外的所有页面
     */
    public static void EndLogin(Activity login) {
        // Iterates a copy, so removeActivity calls made while pages finish cannot change the list
        // under the loop.
        for (Activity activity : new ArrayList<>(activities)) {
            // Skips the kept page and any page already finishing.
            if (activity != login && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
