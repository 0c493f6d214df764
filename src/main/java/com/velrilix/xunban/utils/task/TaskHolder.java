/*
 * Message payload that pairs a weakly held task with a 0 (start) or 1 (finish) code. setTask must
 * be called before getTask, and getTask returns null once the task is collected.
 */
package com.velrilix.xunban.utils.task;

import java.lang.ref.WeakReference;

/**
 * 任务持有者
 */

public class TaskHolder {

    private WeakReference<Task> taskRef;

    int state;

    public int getState() {
        return state;
    }

    public Task getTask() {
        return taskRef.get();
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setTask(Task task) {
        this.taskRef = new WeakReference<>(task);
    }
}
