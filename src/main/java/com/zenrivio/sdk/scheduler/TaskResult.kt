package com.zenrivio.sdk.scheduler

/**
 * Result of a task run by the scheduler.
 */
data class TaskResult(
    /** details of the task */
    val taskDetail: TaskDetail,
    /** value to denote if the task completed successfully */
    val isSuccess: Boolean,
    /** value to decide whether to retry the task */
    val retry: Boolean = false,
    /** exception thrown while executing the task */
    val exception: Exception? = null,
    /** input data that was sent to the task executor */
    val inputData: InputData? = null
) {
    /**
     * inputData is left out of the printed form, though every other field is shown.
     */
    override fun toString(): String {
        return "TaskDet[taskDetail:$taskDetail, isSuccess:$isSuccess, retry:$retry, ex:$exception]"
    }
}
