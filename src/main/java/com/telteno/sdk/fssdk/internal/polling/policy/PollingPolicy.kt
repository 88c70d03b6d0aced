package com.telteno.sdk.fssdk.internal.polling.policy

import com.telteno.ucf.cleanup.error.PollingInfo
import com.telteno.ucf.pedestal.interfaces.result.RequestResult

/**
 * Decides whether a poller asks again: it stops once the polling has lasted its maximum duration
 * or has seen its maximum number of errors. A "still polling" answer of the backend is no error.
 */
internal class PollingPolicy {

    /** Whether [result] counts as an error of the polling. */
    fun isError(result: RequestResult<*, *>): Boolean = when (result) {
        is RequestResult.Failure -> result.error !is PollingInfo
        is RequestResult.Error -> true
        else -> false
    }

    /** Whether to poll again after [errorCount] errors in [elapsedMs]. */
    fun shouldContinue(errorCount: Int, maxErrorCount: Int, elapsedMs: Long, maxDurationMs: Long): Boolean =
        errorCount < maxErrorCount && elapsedMs < maxDurationMs
}
