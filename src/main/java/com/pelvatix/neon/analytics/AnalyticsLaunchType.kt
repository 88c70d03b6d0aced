/*
 * Launch sources, each paired with the string recorded for analytics tracking.
 */
package com.pelvatix.neon.analytics

enum class AnalyticsLaunchType(val track: String) {
    SMART_LINKS("deepLink"),
    PUSH_NOTIFICATION("pushNotification"),
    DEFAULT("open")
}
