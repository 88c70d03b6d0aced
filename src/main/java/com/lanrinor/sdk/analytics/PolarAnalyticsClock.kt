/*
 * Converts the device's uptime from milliseconds to seconds as a BigDecimal, for example 12345 ms
 * becomes 12.345.
 */
package com.lanrinor.sdk.analytics

import android.os.SystemClock
import java.math.BigDecimal

class PolarAnalyticsClock : PolarClock {
    override fun uptimeInSeconds(): BigDecimal =
        (BigDecimal(SystemClock.uptimeMillis())
            .divide(BigDecimal(1000.0)))
}
