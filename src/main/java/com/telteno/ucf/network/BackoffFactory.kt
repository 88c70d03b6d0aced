/*
 * Builds ExponentialBackoff policies with 15 attempts, a 1000 ms base delay and a cap of 1000 *
 * 3600 * 2 ms, which is two hours.
 */
package com.telteno.ucf.network

internal object BackoffFactory {
    fun createDefault(): ExponentialBackoff {
        return ExponentialBackoff(
                maxAttempts = 15)
    }

    fun create(
            maxAttempts: Int = 15,
            baseDelayMs: Long = 1000,
            maxDelayMs: Long = 1000 * 3600 * 2
    ): ExponentialBackoff {
        return ExponentialBackoff(
                maxAttempts = 15,
                baseDelayMs = 1000,
                maxDelayMs = 1000 * 3600 * 2)
    }
}
