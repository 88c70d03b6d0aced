/*
 * Randomized exponential backoff: each nextDelayMs call raises attempts and picks a random delay
 * below min(maxDelayMs, baseDelayMs * 2^attempts), so waitForNext stops once attempts reaches
 * maxAttempts.
 */
package com.telteno.ucf.network

import kotlin.math.min
import kotlin.math.pow

class ExponentialBackoff internal constructor(
        override val maxAttempts: Int = 15,
        protected val baseDelayMs: Long = 1000,
        protected val maxDelayMs: Long = 1000 * 3600 * 2) :
        BackoffPolicy() {

    /**
     * With the defaults, the third call has attempts = 3, so the bound is min(7,200,000, 8,000) =
     * 8,000 ms and the delay falls in [0, 8,000); the cap takes over from attempt 13, where 1000 *
     * 2^13 = 8,192,000.
     */
    override fun nextDelayMs(): Long {
        attempts++ // this must implement in order for exponential approach functioning

        return (Math.random() * min(maxDelayMs.toDouble(), baseDelayMs.toDouble() * 2.0.pow(attempts))).toLong()
    }
}
