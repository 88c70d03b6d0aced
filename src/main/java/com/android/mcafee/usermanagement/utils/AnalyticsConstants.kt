/*
 * Holds one mutable, process-wide screen name for analytics hit triggers.
 */
package com.android.mcafee.usermanagement.utils

class AnalyticsConstants {
    companion object {
        var HIT_TRIGGER_SCREEN_NAME = ""
    }
}
