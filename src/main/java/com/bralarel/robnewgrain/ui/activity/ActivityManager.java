/*
 * A process-wide singleton list of live activities. BaseActivity adds each one in onCreate and
 * removes it in onDestroy. popAllActivity calls finish on every entry and empties the list.
 */
package com.bralarel.robnewgrain.ui.activity;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 页面栈管理：记录打开的页面，popAllActivity 关闭全部
 */
public class ActivityManager {
    private static final ActivityManager instance = new ActivityManager();
    /**
     * Holds each activity until popActivity or popAllActivity removes it.
     */
    private final List<Activity> activities = new ArrayList<>();

    public static ActivityManager getActivityManager() {
        return instance;
    }

    public void pushActivity(Activity activity) {
        activities.add(activity);
    }

    public void popActivity(Activity activity) {
        activities.remove(activity);
    }

    public void popAllActivity() {
        // Loops over a copy, so changes to the list during the loop do not disturb the iteration.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        // Cleared at once; the later popActivity from each onDestroy then finds nothing to remove.
        activities.clear();
    }
}
