/*
 * Holds the screen-name strings for the scan onboarding flow in a companion object, so callers
 * read them without an instance; they are vars, so any code can reassign them at runtime.
 */
package com.zenrivio.onboarding.scan.utils

class OnboardScreenAnalyticsConstants {
    companion object {
        var HOW_SCAN_WORKS: String = "faq"
        var SCAN_LATER: String = "scan_later"
        var SCAN_IN_PROGRESS: String = "scan_in_progress"
        var SCAN_COMPLETE: String = "scan_complete"
        var SCAN_THREATS_FOUND: String = "scan_threats_found"
        var SCAN_RESULTS: String = "scan_results"
        var SCAN_TRUST_APP_POPUP: String = "scan_trust_app_popup"

        /**
         * From here on, a constant's name differs from the string it sends: CHECKING_WIFI_SECURITY
         * sends "scanning_network", and analytics only ever sees the value.
         */
        var CHECKING_WIFI_SECURITY: String = "scanning_network"
        var SCANNING_SYSTEM: String = "scanning_apps"
        var FINISHING_YOUR_SCAN: String = "finishing_scan"
        var CELEBRATION_SCREEN: String = "celebration"
    }
}
