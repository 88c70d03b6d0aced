package com.telteno.ucf.backoff

/**
 * Exponential backoff: each delay is twice the one before, from [initialDelayMillis] up to
 * [maxDelayMillis]; [reset] starts over.
 */
class BackoffPolicy(
    private val initialDelayMillis: Long = 1_000L,
    private val maxDelayMillis: Long = 5 * 60 * 1_000L,
) {
    private var nextDelay = initialDelayMillis

    /** The delay to wait now; the following call returns the doubled delay. */
    @Synchronized
    fun nextDelayMillis(): Long {
        val delay = nextDelay
        nextDelay = (nextDelay * 2).coerceAtMost(maxDelayMillis)
        return delay
    }

    /** Same as [nextDelayMillis]. */
    fun delayMillis(): Long = nextDelayMillis()

    @Synchronized
    fun reset() {
        nextDelay = initialDelayMillis
    }
}
