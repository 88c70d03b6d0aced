package com.telteno.sdk.fssdk.internal.personaldatacleanup

import com.telteno.sdk.fssdk.internal.polling.policy.PollingPolicy
import com.telteno.ucf.cleanup.error.ApiError
import com.telteno.ucf.cleanup.model.StatusResponse
import com.telteno.ucf.pedestal.interfaces.result.RequestResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Runs the scan status request of the personal data cleanup every [intervalMs] in [scope] and
 * hands each answer on, until [stop] is called or [policy] ends the polling (after
 * [maxDurationMs] or [maxErrorCount] errors).
 */
internal class Poller(
    private val scope: CoroutineScope,
    private val intervalMs: Long,
    private val policy: PollingPolicy,
    private val maxDurationMs: Long,
    private val maxErrorCount: Int
) {
    private var action: (suspend () -> RequestResult<StatusResponse, ApiError>)? = null
    private var job: Job? = null

    /** The request run on every tick. */
    fun setAction(action: suspend () -> RequestResult<StatusResponse, ApiError>) {
        this.action = action
    }

    /** Starts the polling; the flow ends when the polling ends. Without an action it is empty. */
    fun results(): Flow<RequestResult<StatusResponse, ApiError>> {
        val request = action ?: return emptyFlow()
        val channel = Channel<RequestResult<StatusResponse, ApiError>>(Channel.BUFFERED)
        job = scope.launch {
            try {
                val start = System.currentTimeMillis()
                var errors = 0
                while (isActive) {
                    val result = request()
                    channel.send(result)
                    if (policy.isError(result)) errors++
                    if (!policy.shouldContinue(errors, maxErrorCount, System.currentTimeMillis() - start, maxDurationMs)) break
                    delay(intervalMs)
                }
            } finally {
                channel.close()
            }
        }
        return channel.receiveAsFlow()
    }

    /** Ends the polling. */
    fun stop() {
        job?.cancel()
    }
}
