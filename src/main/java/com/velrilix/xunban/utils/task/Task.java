package com.velrilix.xunban.utils.task;

/**
 * 任务定义接口
 */
public interface Task extends Comparable<Task> {

    /**
     * 设置序列号，值越小表示优先级越高
     *
     * @param index 序列号
     */
    void setSequence(int index);

    /**
     * 获取序列号
     *
     * @return 序列号
     */
    int getSequence();

    /**
     * 等待信号，等到信号时则代表该任务执行结束
     *
     * @throws Exception Exception
     */
    void waitSignal() throws Exception;

    /**
     * 提交任务
     */
    void submit();

    /**
     * 给予一个信号量
     */
    void signalDone();

    /**
     * 当前任务执行完成，移除当前任务节点
     */
    void onFinish();

    /**
     * 当前任务开始执行
     */
    void onStart();

    /**
     * 持续时间，单位微妙
     *
     * @return 持续时间
     */
    int getDuration();

    /**
     * 获取任务优先级
     *
     * @return 任务优先级
     */
    TaskPriority getPriority();

}
