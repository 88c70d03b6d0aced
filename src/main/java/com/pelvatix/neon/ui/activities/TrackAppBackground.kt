/*
 * Records an app-background analytics event and resets the stored launch type to DEFAULT.
 */
package com.pelvatix.neon.ui.activities

import com.pelvatix.neon.NeonApplication
import com.pelvatix.neon.analytics.AnalyticsLaunchType

private fun trackAppBackground() {
    NeonApplication.localytics.trackEvent("EventAppBackground")
    AnalyticsLaunchType.DEFAULT.also {
        NeonApplication.lauchType = it
    }
}
