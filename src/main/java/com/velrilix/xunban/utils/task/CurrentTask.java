/*
 * Static slot for the task being shown, set by BaseTask.onStart and cleared by onFinish.
 */
package com.velrilix.xunban.utils.task;

/**
 * 当前任务
 */

public class CurrentTask {
    private static Task current;

    public static Task get() {
        return current;
    }

    public static void clear() {
        current = null;
    }

    public static void set(Task task) {
        current = task;
    }
}
