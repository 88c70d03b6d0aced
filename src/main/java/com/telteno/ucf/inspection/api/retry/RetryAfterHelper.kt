/*
 * Tracks one cooldown after rate-limit or service-unavailable errors, so callers can check whether
 * to hold off. onError records the error, its start time and a cooldown. The cooldown comes from
 * the error's retryAfter or, when that is null, from the backoff policy's next delay. activeError
 * then reports the same error type with the time left until the cooldown ends. reset clears the
 * record and the policy. Each method other than the constructors is synchronized on the instance,
 * so state is read and replaced under one lock.
 */
package com.telteno.ucf.inspection.api.retry

import com.telteno.ucf.backoff.BackoffPolicy
import com.telteno.ucf.inspection.error.ApiError
import com.telteno.ucf.logging.Logger
import java.time.Duration
import java.time.Instant

class RetryAfterHelper private constructor(
    private val backoffPolicy: BackoffPolicy = BackoffPolicy()
) {
    constructor() : this(BackoffPolicy())

    /**
     * State is replaced as a whole, never mutated. The empty default has no start time, so
     * activeError returns null.
     */
    private var state: RetryState = RetryState()

    /** Starts a cooldown for errors that carry a retry delay; other errors are ignored. */
    @Synchronized
    fun onError(action: ApiError) {
        if (action is ApiError.RateLimited || action is ApiError.ServiceUnavailable) {
            val duration = when (action) {
                is ApiError.RateLimited -> action.retryAfter
                is ApiError.ServiceUnavailable -> action.retryAfter
                else -> null
            }

            // A new error overwrites any earlier cooldown, even a longer one that is still
            // running.
            state = RetryState(
                action = action,
                since = Instant.now(),
                cooldown = duration ?: defaultCooldown()
            )
        }
    }

    @Synchronized
    fun reset() {
        state = RetryState()
        // Also resets the backoff policy, whose delays feed every fallback cooldown.
        backoffPolicy.reset()
    }

    @Synchronized
    fun defaultCooldown(): Duration {
        // onError calls this while already holding the lock. Synchronized locks are reentrant, so
        // the call does not block.
        return Duration
            .ofMillis(
                backoffPolicy.nextDelayMillis()
            )
    }

    /** Returns the recorded error with its remaining cooldown while the cooldown lasts, otherwise null. */
    @Synchronized
    fun activeError(): ApiError? {
        return state.since
            ?.let { since ->
                val elapsed = Duration.between(since, Instant.now())
                // Example: a 30 s cooldown checked 12 s after it began leaves 18 s, which becomes
                // the returned error's retryAfter. At 30 s or later the result is null.
                if (elapsed < state.cooldown) {
                    val remaining = state.cooldown.minus(elapsed)
                    when (val action = state.action) {
                        is ApiError.RateLimited ->
                            ApiError.RateLimited.withRetryAfter(action, remaining)

                        is ApiError.ServiceUnavailable ->
                            ApiError.ServiceUnavailable.withRetryAfter(action, remaining)

                        else -> {
                            // This branch is reached only if state holds some other ApiError,
                            // which onError never stores.
                            Logger.log(
                                TAG,
                                "Unknown error type in retry cooldown check"
                            )
                            null
                        }
                    }
                } else {
                    null
                }
            }
    }

    companion object {
        private const val TAG = "RetryAfterHelper"
    }

    /**
     * A snapshot of one cooldown. No start time means no cooldown is active.
     */
    data class RetryState(
        val action: ApiError? = null,
        val since: Instant? = null,
        val cooldown: Duration = Duration.ZERO
    ) {
        override fun toString(): String =
            "onEnabled(onEnabled=$action, onDisableRequested=$since, OnDeviceAdminActionReceiver=$cooldown)"
    }
}
