/*
 * Records the lifecycle of one task. It starts IDLE, and each execution method sets the state,
 * stamps the start or end time and logs the record. SchedulerScanManager reads the state and the
 * exception to decide how to report completion.
 */
package com.zenrivio.vsm.ui.scan.oss

import com.zenrivio.android.debug.McLog

class TaskRecord {

    companion object {
        const val TAG = "OSSManager.Record"
    }

    var state : TaskState = TaskState.IDLE
        private set

    /**
     * Fixed when the record is constructed, before execution starts.
     */
    val taskReceivedTimeInMillis = System.currentTimeMillis()
    private var startTimeInMillis : Long = 0
    private var endTimeInMillis : Long = 0
    var exception: Exception? = null
        private set

    private fun logRecord() {
        McLog.d(TAG, this.toString())
    }

    fun executionCompleted() {
        this.state = TaskState.COMPLETED
        this.endTimeInMillis = System.currentTimeMillis()
        logRecord()
    }

    /**
     * The already-in-progress path used by the scan manager passes no exception, so exception
     * stays null.
     */
    fun executionFailed(alreadyInProgress: Boolean = false , exception: Exception? = null) {
        this.exception = exception
        this.state = if (alreadyInProgress) {
            TaskState.ALREADY_IN_PROGRESS
        } else {
            TaskState.FAILED
        }
        this.endTimeInMillis = System.currentTimeMillis()
        logRecord()
    }

    fun executionStarted() {
        this.state = TaskState.EXECUTING
        this.startTimeInMillis = System.currentTimeMillis()
        logRecord()
    }

    fun executionStoppedOrCancelled(isCancelled: Boolean) {
        this.state = if (isCancelled) {
            TaskState.CANCELLED
        } else {
            TaskState.STOPPED
        }
        this.endTimeInMillis = System.currentTimeMillis()
        logRecord()
    }

    /**
     * Computed as end minus start; for example, a task started at 1000 and ended at 4000 gives
     * 3000. If no end time has been stamped, end is still 0, so the result is the negative of the
     * start time. toString calls this method, so every log line also logs the elapsed time.
     */
    fun getTimeTakenToExecute(): Long {
        val result = this.endTimeInMillis - this.startTimeInMillis
        McLog.d(TAG, "Total time taken to execute task is ${result}MS")
        return result
    }

    override fun toString(): String {
        return "Record[State:${state}, TimeTaken:${getTimeTakenToExecute()}, created:${taskReceivedTimeInMillis}, ex:${exception}]"
    }
}
