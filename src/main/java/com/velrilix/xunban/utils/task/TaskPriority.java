package com.velrilix.xunban.utils.task;

/**
 * 任务优先级枚举
 */

public enum TaskPriority {
    /**
     * Ordinal order matters: compareTo ranks a higher ordinal first, so HIGH runs before DEFAULT
     * before LOW.
     */
    LOW,  // 低优先级任务
    DEFAULT, // 默认优先级
    HIGH // 高优先级
}
