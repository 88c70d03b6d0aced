/*
 * Writes scheduler lifecycle events to the debug log under one fixed tag. Each public method names
 * an event and passes the task's notification key and details to a shared formatter. Every entry
 * comes out as ACTION(key) :detail, so the entries for one key can be followed from scheduling
 * through execution to completion, stop or cancellation.
 */
package com.zenrivio.scheduler.logger

import com.zenrivio.android.debug.McLog
import com.zenrivio.sdk.scheduler.ScheduleType

object ScheduleLogger {

    /**
     * Every entry passes through this one method, so the tag string here alone decides where the
     * output lands.
     */
    private fun logDebug(message: String) {
        McLog.d("OS_Operations", message)
    }

    /**
     * Both taskFailed overloads use this one format; for example, key k with retry true and no
     * exception logs FAILED(k) :[retry:true, ex:null].
     */
    private fun logFailure(key: String, retry: Boolean, ex: Exception?) {
        logDebug(formatLogMessage("FAILED", key, "[retry:$retry, ex:$ex]"))
    }

    /**
     * An empty detail still leaves the trailing space and colon, as in STOPPED(k) :.
     */
    private fun formatLogMessage(action: String, key: String, detail: String): String {
        return "$action($key) :$detail"
    }

    fun taskSuccess(notificationKey: String) {
        logDebug(formatLogMessage("SUCCESSFUL", notificationKey, ""))
    }

    fun taskFailed(notificationKey: String, isRetryRequired: Boolean) {
        logFailure(notificationKey, isRetryRequired, null)
    }

    /**
     * This variant always logs retry as false, whatever exception is passed.
     */
    fun taskFailed(notificationKey: String, ex: Exception?) {
        logFailure(notificationKey, false, ex)
    }

    fun taskCompleted(
        notificationKey: String,
        isSuccess: Boolean,
        retryRequired: Boolean,
    ) {
        logDebug(
            formatLogMessage(
                "COMPLETED",
                notificationKey,
                "[success:$isSuccess, retry:$retryRequired]"
            )
        )
    }

    fun schedule(
        notificationKey: String,
        scheduleType: ScheduleType,
        uniqueName: String? = null,
        policy: String? = null
    ) {
        // Null optional arguments are printed literally, so a call without uniqueName or policy
        // logs Unique:null, Policy:null.
        val detail =
            "[Type:${scheduleType.name}, Unique:${uniqueName}, Policy:${policy}]"
        logDebug(formatLogMessage("SCHEDULE", notificationKey, detail))
    }

    fun schedule(
        notificationKey: String,
        scheduleType: ScheduleType,
        dependsOn: String,
        uniqueName: String? = null,
        policy: String? = null
    ) {
        val detail =
            "[Type:${scheduleType.name}, dependsOn:${dependsOn}, Unique:${uniqueName}, Policy:${policy}]"
        logDebug(formatLogMessage("SCHEDULE", notificationKey, detail))
    }

    fun executingTask(notificationKey: String, taskId: String) {
        logDebug(formatLogMessage("EXECUTING", notificationKey, taskId))
    }

    fun stoppedTask(notificationKey: String) {
        logDebug(formatLogMessage("STOPPED", notificationKey, ""))
    }

    fun stopTask(notificationKey: String) {
        logDebug(formatLogMessage("STOP", notificationKey, ""))
    }

    fun taskCancelled(notificationKey: String) {
        logDebug(formatLogMessage("CANCELLED", notificationKey, ""))
    }

    fun cancellingTask(notificationKey: String) {
        logDebug(formatLogMessage("CANCELLING", notificationKey, ""))
    }

    fun schedulerNotified(notificationKey: String, inputData: Map<String, *>?) {
        // A null map yields Input[] while an empty map yields Input[{}], which keeps the two cases
        // apart in the log.
        val detail = "Input[${inputData?.toString() ?: ""}]"
        logDebug(formatLogMessage("NOTIFIED", notificationKey, detail))

    }
}
