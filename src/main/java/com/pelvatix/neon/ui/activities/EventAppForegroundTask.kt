/*
 * Sends a foreground event, waits two seconds, then sends a launch event tagged with the current
 * launch type and resets that type to DEFAULT for later launches.
 */
package com.pelvatix.neon.ui.activities

import com.pelvatix.neon.NeonApplication
import com.pelvatix.neon.analytics.AnalyticsLaunchType
import kotlinx.coroutines.delay

class EventAppForegroundTask {
    suspend operator fun invoke() {
        NeonApplication.localytics.trackEvent("EventAppForeground")
        delay(2000)

        val localyticsEventMap = mapOf("launchType" to NeonApplication.lauchType.track)
        NeonApplication.localytics.trackEvent("EventAppLaunch", localyticsEventMap)
        NeonApplication.lauchType = AnalyticsLaunchType.DEFAULT
    }
}
