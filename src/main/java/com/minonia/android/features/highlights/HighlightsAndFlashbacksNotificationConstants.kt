/*
 * Holds fixed integer IDs for highlights, flashback and moment-in-time notifications and their
 * view and dismiss actions, plus the separate value CNCID_HIGHLIGHTS_AND_FLASHBACKS, as
 * compile-time constants.
 */
package com.minonia.android.features.highlights

class HighlightsAndFlashbacksNotificationConstants {
    companion object {
        // Notification IDs
        const val CNID_ACCOUNT_LEVEL_MEDIA_HIGHLIGHTS: Int = 7415040

        const val CNAID_ACCOUNT_LEVEL_MEDIA_HIGHLIGHTS_ACTION_VIEW: Int = 7415041

        const val CNAID_ACCOUNT_LEVEL_MEDIA_HIGHLIGHTS_ACTION_DISMISS: Int = 7415042

        const val CNID_ACCOUNT_LEVEL_MEDIA_HIGHLIGHTS_FOREGROUND_SERVICE: Int = 7415043

        /**
         * Flashback IDs start 256 above the highlights base (7415040 + 256 = 7415296). Because
         * 7415299 is taken by the analytics ID below, the flashback foreground-service ID is
         * 7415300.
         */
        const val CNID_ACCOUNT_LEVEL_MEDIA_FLASHBACK: Int = 7415296

        const val CNAID_ACCOUNT_LEVEL_MEDIA_FLASHBACK_ACTION_VIEW: Int = 7415297

        const val CNAID_ACCOUNT_LEVEL_MEDIA_FLASHBACK_ACTION_DISMISS: Int = 7415298

        const val CNID_ACCOUNT_LEVEL_MEDIA_FLASHBACK_FOREGROUND_SERVICE: Int = 7415300

        const val CNID_ACCOUNT_LEVEL_MOMENT_IN_TIME: Int = 7415301

        const val CNID_ACCOUNT_LEVEL_MOMENT_IN_TIME_ACCOUNT_DISMISS: Int = 7415302

        const val CNID_MEDIA_FLASHBACK_ANALYTICS_PUSH_NOTIFICATION: Int = 7415299

        const val CNCID_HIGHLIGHTS_AND_FLASHBACKS: Int = 113
    }
}
