/*
 * String constants naming the antivirus analytics events, screens and categories, shared by
 * callers of the hit classes.
 */
package com.zenrivio.vsm.analytics

/**
 * Event and screen names of the antivirus analytics hits.
 */
object AVAnalyticsConstants {
    const val AV_SCAN_START_EVENT = "scan_start"
    const val AV_SCAN_COMPLETED_EVENT = "scan_complete"
    const val AV_SCAN_CANCEL_EVENT = "scan_cancel"
    const val AV_SCAN_THREAT_FOUND_EVENT = "scan_threat_found"
    const val AV_SCAN_DAT_UPDATE_EVENT = "scan_dat_update"
    /**
     * The celebration screen name and detail hold the same text, and the category matches the hit
     * classes' default category.
     */
    const val AV_SCREEN_NAME_CELEBRATION = "scan_celebration"
    const val AV_CELEBRATION_CATEGORY = "protection"
    const val AV_CELEBRATION_DETAIL = "scan_celebration"
    const val AV_BOTTOM_SHEET = "bottom_sheet"
    const val AV_ONBOARDING = "onboarding"
}
