/*
 * Records one analytics event that reports whether dark web monitoring enrollment is on, sending
 * the flag as a "true" or "false" string.
 */
package com.pelvatix.neon.commands.clientparams.neon

import com.pelvatix.neon.NeonApplication

object EnrollmentSummaryLocalyticsTracker {
    fun trackEnrollmentSummary(status: Boolean) {
        NeonApplication.localytics.trackEvent(
            event = "EventDWMEnrollmentSummary",
            params = mapOf("dwmEnrollmentStatus" to status.toString())
        )
    }
}
