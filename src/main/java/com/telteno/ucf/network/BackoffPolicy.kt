package com.telteno.ucf.network

import javax.annotation.concurrent.NotThreadSafe
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking

/**
 * Holds a mutable attempt counter, so one instance must not be shared across threads.
 */
@NotThreadSafe
abstract class BackoffPolicy {
    var attempts = 0

    abstract val maxAttempts: Int

    /**
     * Calculate next delay, can be random, linerar, exponential.
     *
     * Implementation should also increment value of [attempts].
     *
     * @return Next aggregated delay
     */
    abstract fun nextDelayMs(): Long

    fun reset() {
        attempts = 0
    }

    /**
     * Non-positive seconds fall back to the policy delay; a positive wait never consumes or checks
     * an attempt.
     */
    suspend fun waitSeconds(seconds: Int): Boolean {
        if (seconds <= 0) {
            return this.waitForNext()
        }
        // Seconds become milliseconds, e.g. 3 gives 3000 ms.
        delay((1000 * seconds).toLong())
        return true
    }

    /**
     * Returns false without waiting once attempts reach maxAttempts; otherwise sleeps and reports
     * true.
     */
    suspend fun waitForNext(): Boolean {
        if (attempts >= maxAttempts) {
            return false
        }
        delay(nextDelayMs())
        return true
    }

    /**
     * Blocks the calling thread for the whole delay.
     */
    fun waitForNextBlocking() = runBlocking { waitForNext() }

    fun canRetry() = attempts < maxAttempts

}
