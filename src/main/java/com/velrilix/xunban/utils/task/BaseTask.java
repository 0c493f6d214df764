/*
 * Base for tasks that the scheduler runs one at a time: submit enqueues the task in the shared
 * BlockTaskQueue, and the executor then calls onStart, sleeps for duration or blocks in waitSignal
 * until signalDone, and then calls onFinish. compareTo orders the queue by priority first and by
 * the sequence number set at enqueue second.
 */
package com.velrilix.xunban.utils.task;

import android.util.Log;

import java.lang.ref.WeakReference;
import java.util.concurrent.PriorityBlockingQueue;

/**
 * 队列模式任务基类
 */

public class BaseTask implements Task {

    private final String tag = getClass().getSimpleName();
    private int sequence;
    private TaskPriority priority = TaskPriority.DEFAULT;
    /**
     * A value of 0 makes the executor wait for signalDone; any other value makes it sleep that
     * many microseconds.
     */
    protected int duration = 0;
    private long startTime = 0;
    protected WeakReference<BlockTaskQueue> taskQueueRef = new WeakReference<>(BlockTaskQueue.getInstance());
    /**
     * Holds completion tokens: each signalDone adds one and each waitSignal takes one, so a signal
     * given before anyone waits is not lost.
     */
    private PriorityBlockingQueue<Integer> signalQueue = new PriorityBlockingQueue<>();

    /**
     * The queue hands out the smallest first. A HIGH task (ordinal 2) against a DEFAULT one (1)
     * gives 1 - 2 = -1, so the HIGH task runs first. Equal priorities fall back to sequence, so 3
     * runs before 7.
     */
    @Override
    public int compareTo(Task o) {
        TaskPriority selfPriority = getPriority();
        TaskPriority taskPriority = o.getPriority();
        if (selfPriority == taskPriority) {
            return this.getSequence() - o.getSequence();
        } else {
            return taskPriority.ordinal() - selfPriority.ordinal();
        }
    }

    public long getStartTime() {
        return startTime;
    }

    /**
     * 设置优先级
     */
    public Task setPriority(TaskPriority priority) {
        this.priority = priority;
        return this;
    }

    /**
     * 设置序列号
     *
     * @param sequence 值越小表示优先级越高
     */
    @Override
    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    /**
     * 获取序列号
     *
     * @return 序列号
     */
    @Override
    public int getSequence() {
        return sequence;
    }


    /**
     * 等待一个信号
     *
     * @throws Exception Exception
     */
    @Override
    public void waitSignal() throws Exception {
        signalQueue.take();
    }

    /**
     * 提交任务到调度
     */
    @Override
    public void submit() {
        TaskScheduler.getInstance().submit(this);
    }

    @Override
    public void signalDone() {
        signalQueue.add(1);
    }


    /**
     * Runs on the main thread after the executor's finish message. Removing the task from the
     * queue can reset the queue's sequence counter when no other task is waiting.
     */
    @Override
    public void onFinish() {
        taskQueueRef.get().remove(this);

        //清除当前任务
        CurrentTask.clear();

        Log.d(tag,""+taskQueueRef.get().size());

    }

    @Override
    public void onStart() {
        this.startTime = System.currentTimeMillis();
        CurrentTask.set(this);
    }

    @Override
    public int getDuration() {
        return duration;
    }

    @Override
    public TaskPriority getPriority() {
        return priority;
    }

    @Override
    public String toString() {
        return "task name : "
                + getClass().getSimpleName() +
                " sequence : " + sequence +
                " TaskPriority : " + priority;
    }


}
