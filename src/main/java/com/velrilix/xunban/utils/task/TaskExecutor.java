/*
 * Runs queued tasks strictly one after another on a single background thread from AsyncTask's
 * pool, while each task's start and finish callbacks run on the main thread. The loop takes a
 * task, posts a start message, then sleeps or waits for the task's signal, and only then posts a
 * finish message and takes the next task.
 */
package com.velrilix.xunban.utils.task;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.concurrent.TimeUnit;

/**
 * 任务执行器
 * 队列模式：上一个任务执行结束之后，才执行下一个任务
 */

public class TaskExecutor {


    private BlockTaskQueue queue;

    private MessageHandler handler;

    private boolean running = true;

    public TaskExecutor(BlockTaskQueue queue) {
        this.queue = queue;
        handler = new MessageHandler();
    }

    public boolean isRunning() {
        return this.running;
    }

    public void start() {
        this.running = true;
    }


    public void runLoop() {
        AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    while (running) {
                        Task task = queue.take();
                        if (task == null) {
                            continue;
                        }

                        TaskHolder startHolder = new TaskHolder();
                        startHolder.setTask(task);
                        startHolder.setState(0);
                        // The start callback is posted, not called, so the worker may reach
                        // waitSignal before onStart runs. This works because signals stay in the
                        // task's queue until taken.
                        handler.obtainMessage(0, startHolder).sendToTarget();

                        if (task.getDuration() != 0) {
                            // Duration is in microseconds, so a duration of 500000 sleeps half a
                            // second.
                            TimeUnit.MICROSECONDS.sleep(task.getDuration());
                        } else {
                            task.waitSignal();
                        }

                        TaskHolder endHolder = new TaskHolder();
                        endHolder.setTask(task);
                        endHolder.setState(1);
                        handler.obtainMessage(1, endHolder).sendToTarget();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private static class MessageHandler extends Handler {

        MessageHandler() {
            super(Looper.getMainLooper());
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            TaskHolder holder = (TaskHolder) msg.obj;
            // The message's what and the holder's state carry the same code, 0 for start or 1 for
            // finish. A task already collected behind the holder's weak reference is skipped.
            if (msg.what == 0 && holder.getState() ==0 && holder.getTask() != null) {
                holder.getTask().onStart();
            }
            if (msg.what == 1 && holder.getState() == 1 && holder.getTask() != null) {
                holder.getTask().signalDone();
                holder.getTask().onFinish();
            }
        }
    }

}
