package com.instabug.library.screenshot.analytics

import kotlin.annotation.AnnotationRetention

/**
 * This class is responsible for providing error codes for the Repro Module Screenshots Capturing
 */
@Retention(AnnotationRetention.SOURCE)
annotation class ScreenshotsErrorCodes {
    /**
     * Codes ending in 1 are used for auth id 1 and those ending in 2 for all other ids, as chosen
     * in ProductAnalyticsCollector.
     */
    companion object {

        const val BR_RSA_DISABLED_BE = "5851"

        const val BR_SCREENSHOTS_DISABLED_SDK = "5861"

        const val BR_REPRO_STEPS_DISABLED_SDK = "5881"

        const val CR_RSA_DISABLED_BE = "5852"

        const val CR_SCREENSHOTS_DISABLED_SDK = "5862"

        const val CR_REPRO_STEPS_DISABLED_SDK = "5882"

        /**
         * Common error code for REPRO STEPS
         */
        const val REPRO_STEPS_DISABLED_BE = "587"

        const val NO_STORAGE = "581"

        const val LOW_MEMORY = "582"

        const val UNKNOWN_EXCEPTION = "583"
    }
}
