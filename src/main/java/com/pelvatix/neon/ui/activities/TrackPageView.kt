package com.pelvatix.neon.ui.activities

import com.pelvatix.neon.NeonApplication

/**
 * Tracks a page view with the application's Localytics instance.
 *
 * @param pageName The name of the page to be tracked.
 */
fun trackPageView(pageName: String) {
    // Delegates to the shared Localytics instance held by NeonApplication; no checks on the page
    // name.
    NeonApplication.localytics.trackPageView(pageName)
}
