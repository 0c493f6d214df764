/*
 * Process-wide priority queue of pending tasks, shared by the scheduler, which enqueues, and the
 * executor, which takes. Its counter stamps each new task with a rising sequence number that
 * compareTo uses to break ties.
 */
package com.velrilix.xunban.utils.task;

import android.util.Log;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 加入优先级队列
 */

public class BlockTaskQueue {

    private String tag = "BlockTaskQueue";

    private AtomicInteger sequenceCounter = new AtomicInteger();

    private final BlockingQueue<Task> queue = new PriorityBlockingQueue<>();

    public static BlockTaskQueue getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private BlockTaskQueue() {
    }

    /**
     * A task already waiting is ignored by the contains check and keeps its first sequence number;
     * the returned size counts it once.
     */
    public <T extends Task> int enqueue(T t) {
        if (!queue.contains(t)) {
            t.setSequence(sequenceCounter.incrementAndGet());
            queue.add(t);
            Log.d(tag, "\n add task " + t.toString());
        }
        return queue.size();
    }

    public <T extends Task> void remove(T t) {
        if (queue.contains(t)) {
            Log.d(tag, "\ntask has been finished. remove it from task queue");
            queue.remove(t);
        }
        //如果队列中不存在任务了，则将自增序号置零
        if (queue.size() == 0) {
            sequenceCounter.set(0);
        }
    }

    public int size() {
        return queue.size();
    }

    /**
     * Blocks until a task is available; the head is the smallest task by compareTo.
     */
    public Task take() throws InterruptedException {
        return queue.take();
    }

    private static class SingletonHolder {
        private static final BlockTaskQueue INSTANCE = new BlockTaskQueue();
    }


}
