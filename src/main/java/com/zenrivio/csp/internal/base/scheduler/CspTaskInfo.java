/*
 * Holds a task's name with its last execution time, which is kept as a string, not a number; both
 * fields are plain mutable values with getters and setters.
 */
package com.zenrivio.csp.internal.base.scheduler;

public class CspTaskInfo {
    private String taskName;
    private String lastExecutionTime;

    public CspTaskInfo(String taskName, String lastExecutionTime) {
        this.taskName = taskName;
        this.lastExecutionTime = lastExecutionTime;
    }

    public String getLastExecutionTime() {
        return lastExecutionTime;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setLastExecutionTime(String lastExecutionTime) {
        this.lastExecutionTime = lastExecutionTime;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }
}
