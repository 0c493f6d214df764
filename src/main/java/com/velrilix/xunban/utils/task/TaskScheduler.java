/*
 * Lazy singleton, created on the first getInstance call. Its constructor starts the executor loop
 * once over the shared BlockTaskQueue, so submit only has to enqueue and mark the executor running
 * if it is not.
 */
package com.velrilix.xunban.utils.task;

/**
 * 任务调度器，负责管理子任务的执行流程
 */
public class TaskScheduler {

    private TaskExecutor executor;
    private BlockTaskQueue queue = BlockTaskQueue.getInstance();

    public static TaskScheduler getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private TaskScheduler() {
        startExecutor();

    }

    private void startExecutor() {
        executor = new TaskExecutor(queue);
        executor.runLoop();
    }

    public void submit(Task t) {
        // 恢复执行状态
        if (!executor.isRunning()) {
            executor.start();
        }

        queue.enqueue(t);
    }


    private static class SingletonHolder {
        private static final TaskScheduler INSTANCE = new TaskScheduler();
    }


}
