/*
 * Polls a suspending provider in a loop on the given scope and publishes each non-null result as
 * Active through a state flow. Between polls it waits a fixed doubled delay in fast-retry mode, or
 * else an exponential backoff. start launches the loop and registers a completion handler that
 * publishes Cancelled or Stopped and then calls reset. The loop, the handler and the public
 * setters all share the retry count, the running flag, the last value and the fast-retry flag.
 */
package com.telteno.sdk.fssdk.internal.polling

import com.telteno.sdk.fssdk.internal.state.SourceState
import com.telteno.sdk.fssdk.internal.state.StateSource
import com.telteno.sdk.fssdk.internal.state.channel.StateChannel
import java.util.concurrent.CancellationException
import kotlin.math.pow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

internal class RetryingStateSource<T : Any>(private val scope: CoroutineScope, baseDelayMs: Long, private val channel: StateChannel, maxDelay: Long, retryLimit: Int) : StateSource<T> {

    companion object {}

    // The delays and the retry limit are fixed; the matching constructor arguments are not used
    private val baseDelayMs: Long = 1000L
    private val maxDelay: Long = 60000L
    private val retryLimit: Int = 5

    private var nextDelay: Long = 0L
    private var retries: Int = 0
    private var isRunning: Boolean = false

    private val stateFlow = MutableStateFlow<SourceState<T>>(SourceState.Idle)

    override val state: StateFlow<SourceState<T>> = stateFlow.asStateFlow()

    private var lastObject: T? = null
    private var fastRetry: Boolean = false

    private var currentJob: Job? = null

    /**
     * Sets the running flag before launching, so the loop's first check passes; the loop then runs
     * until reset clears the flag or the coroutine is cancelled.
     */
    fun start(provider: suspend () -> T): Job {
        isRunning = true
        nextDelay = 0L

        currentJob = scope.launch {
            while (isActive && isRunning()) {
                lastObject = provider()
                lastObject?.let { stateFlow.value = SourceState.Active(it) }

                nextDelay += baseDelayMs
                if (fastRetry) {
                    retries = 0
                    // Waits 2000 ms and clears retries, so backoff restarts at 1000 ms once fast
                    // retry is switched off.
                    delay(baseDelayMs shl 1)
                } else {
                    // Exponential backoff, capped at maxDelay
                    val backoff = minOf(baseDelayMs * 2.0.pow(retries.toDouble()).toLong(), maxDelay)
                    retries++
                    delay(backoff)
                }
            }
            // The loop has ended, so the last value is published as stopped
            lastObject?.let {
                stateFlow.value = SourceState.Stopped(it)
            }
        }.also { job ->
            job.invokeOnCompletion { exception ->
                stateFlow.value = if (exception is CancellationException) {
                    SourceState.Cancelled(lastObject!!)
                } else {
                    SourceState.Stopped(lastObject!!)
                }
                reset()
            }
        }

        return currentJob!!
    }


    fun setFastRetry(value: Boolean) {
        fastRetry = value
    }

    fun isRunning() = isRunning

    /**
     * Clearing isRunning stops the loop at its next condition check.
     */
    fun reset() {
        retries = 0
        isRunning = false
        lastObject?.let {
            if(fastRetry) {
                stateFlow.value = SourceState.Finished(it)
            }else {
                stateFlow.value = SourceState.Stopped(it)
            }
        }
        currentJob?.cancel()
        currentJob = null
    }

}
