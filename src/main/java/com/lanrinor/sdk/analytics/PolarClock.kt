package com.lanrinor.sdk.analytics

import java.math.BigDecimal

/**
 * Source of time for the connection analytics step timers.
 */
interface PolarClock {
    /** Time since boot in seconds. */
    fun uptimeInSeconds(): BigDecimal
}
