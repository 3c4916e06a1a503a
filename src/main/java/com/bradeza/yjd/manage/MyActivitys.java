/*
 * Static registry of open activities, each added at most once, so finishAll can finish every one
 * that is not already finishing and then empty the list.
 */
package com.bradeza.yjd.manage;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 存活的页面列表，用于一次关闭全部页面（退出、注销）
 */
public class MyActivitys {
    private static final List<Activity> activities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public static void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * 关闭所有页面
     */
    public static void finishAll() {
        // A copy, because a finishing page may remove itself from the list.
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // Cleared after the loop so the list ends up empty even for pages that never remove
        // themselves.
        activities.clear();
    }
}
