/*
 * Tracks a mutable subscription status with an optional expiry date and computes whole days left
 * until that date.
 */
package com.telteno.ucf.pedestal.interfaces.subscription

import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.math.abs

data class SubscriptionState(
    var status: Status = Status.Undefined,
    val expiryDate: Date? = null
) {
    // Whole days from toDate until the expiry date; -1 when there is no expiry date or it has passed.
    fun daysUntil(toDate: Date): Long {
        expiryDate?.let {
            // When toDate equals expiryDate the result is 0. Because toDate is never later here,
            // diff is never negative and abs changes nothing.
            if (toDate.time <= expiryDate.time) {
                val diff = abs(expiryDate.time - toDate.time)
                // convert truncates, so 36 hours (129,600,000 ms) gives 1 day.
                return TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS)
            }
        }

        return -1
    }

    override fun toString(): String = "onDisableRequested(valueOf=$status, values=$expiryDate)"

    /**
     * daysUntil never reads the status, so status and expiryDate can disagree.
     */
    enum class Status {
        NotActivated,
        Valid,
        ExpiresSoon,
        ExpiresVerySoon,
        Expired,
        Undefined,
        Free,
        Trial,
        Suspended,
        ValidPredefined,
        ValidContinuous
    }
}
