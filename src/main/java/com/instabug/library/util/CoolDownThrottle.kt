/*
 * Rate-limits calls. An invocation runs only when more than coolDownPeriodMillis have passed since
 * the last accepted timestamp. That timestamp is saved before the invocation runs.
 */
package com.instabug.library.util

internal class CoolDownThrottle(
    private val coolDownPeriodMillis: Long
) {
    private var lastInvocationTimeStampMillis = 0L

    fun <T> invoke(invocation: () -> T?, onCoolDown: () -> Unit = {}): T? {
        // A null result from the invocation is handled like a cool down.
        return (if (validateCoolDownPeriodHasPassed()) invocation() else null)
            ?: run {
                onCoolDown()
                null
            }
    }

    private fun isTimeStampValid(timeStamp: Long): Boolean {
        // The comparison is strict. With a period of 1000 and a last time of 5000, a call at 6000
        // is rejected and one at 6001 passes.
        return timeStamp - lastInvocationTimeStampMillis > coolDownPeriodMillis
    }

    fun validateCoolDownPeriodHasPassed(): Boolean {
        val currentTimeMillis = TimeUtils.currentTimeMillis()
        return if (!isTimeStampValid(currentTimeMillis)) false
        else {
            // Stored even if the invocation later returns null, so that call still starts a new
            // cool down.
            lastInvocationTimeStampMillis = currentTimeMillis
            true
        }
    }
}
