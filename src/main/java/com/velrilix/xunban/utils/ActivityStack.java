/*
 * Keeps a process-wide list of live activities that callers add on creation and remove on
 * destruction, so other code can find the top activity, look one up by class, or finish some or
 * all of them. The list is a static field created inside getInstance, so getInstance must run once
 * before any static lookup. Only add, remove and getInstance are synchronized; the lookups and
 * finish methods iterate the list without a lock.
 */
package com.velrilix.xunban.utils;

import android.app.Activity;

import com.velrilix.xunban.activity.MainActivity;

import java.util.Stack;

public class ActivityStack {
    private static Stack<Activity> activities;
    private static ActivityStack instance;

    /**
     * Creates the list together with the singleton, so the static getters below see a null list
     * until this has run.
     */
    public static synchronized ActivityStack getInstance() {
        if (instance == null) {
            instance = new ActivityStack();
            activities = new Stack<>();
        }
        return instance;
    }

    public static Activity getTopActivity() {
        if (activities.isEmpty()) {
            return null;
        }

        // Returns the most recently added activity, or null when the list is empty.
        return activities.get(activities.size() - 1);
    }

    public static Activity getMainActivity() {
        for (Activity a : activities) {
            // Compares simple class names rather than classes, so any activity class named
            // MainActivity also matches; the first match in insertion order is returned.
            if (a.getClass().getSimpleName().equals(MainActivity.class.getSimpleName())) {
                return a;
            }
        }
        return null;
    }

    public synchronized void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public synchronized void addActivity(Activity activity) {
        activities.add(activity);
    }

    public boolean hasActivity(Class<?> cls) {
        for (Activity a : activities) {
            if (a.getClass().equals(cls)) {
                return true;
            }
        }
        return false;
    }

    public void finishActivity(Activity activity) {
        // A null argument is ignored; otherwise the activity is dropped from the list at once
        // instead of waiting for removeActivity.
        if (null != activity) {
            activity.finish();
            activities.remove(activity);
        }
    }

    public void finishActivityByClass(Class<?> cls) {
        for (Activity a : activities) {
            if (a.getClass().equals(cls)) {
                finishActivity(a);
                // Stop after the first match: finishActivity removes from the list being iterated,
                // and continuing the for-each would throw ConcurrentModificationException.
                break;
            }
        }
    }

    public void finishAllActivities() {
        for (Activity a : activities) {
            if (null != a) {
                a.finish();
            }
        }

        // finish() only requests the close, so the list is emptied in one step afterwards rather
        // than entry by entry during iteration.
        activities.clear();
    }
}
