package com.zenrivio.scheduler.fw.worker.handler

/** How a scheduled task ended: success, failure (with its exception), a retry request or a cancel. */
interface SchedulerExecutionCallback {
    fun onSuccess()

    fun onFailure(ex: Exception?)

    fun onRetry()

    fun onCancelled()
}
