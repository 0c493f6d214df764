/*
 * Response of code, message and a task list; each Task tracks its progress as currentNum toward
 * target, with Lombok @Data generating the accessors.
 */
package com.velrilix.xunban.bean.mine;

import java.util.List;

import lombok.Data;

@Data
public class TaskResult {

    private String code;
    private String message;
    private List<Task> res;


    @Data
    public static class Task {

        private String des;
        private int status;
        private int taskId;
        private String taskName;
        private double taskReward;
        private int taskType;
        private int currentNum;
        private int target;
    }
}
