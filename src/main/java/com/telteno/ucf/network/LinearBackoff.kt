/*
 * Randomized linear backoff: the upper bound on each delay grows by baseDelayMs per attempt, up to
 * maxDelayMs, which defaults to two minutes, or 120,000 ms.
 */
package com.telteno.ucf.network

import kotlin.math.min
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class LinearBackoff internal constructor(
        override val maxAttempts: Int = 15,
        protected val baseDelayMs: Long = 500,
        protected val maxDelayMs: Long = 2.toDuration(DurationUnit.MINUTES).toLong(DurationUnit.MILLISECONDS)) :
        BackoffPolicy() {

    /**
     * At attempts = 4 with the defaults, the bound is min(120,000, 500 * 4) = 2,000 ms and the
     * delay is random in [0, 2,000); the cap would only apply from attempt 240.
     */
    override fun nextDelayMs(): Long {
        attempts++ // this must implement in order for linear approach functioning

        return (Math.random() * min(maxDelayMs, baseDelayMs * attempts)).toLong()
    }
}
