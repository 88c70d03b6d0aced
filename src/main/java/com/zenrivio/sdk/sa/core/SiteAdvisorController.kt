package com.zenrivio.sdk.sa.core

import java.util.Date

/**
 * Defines the APIs for controlling the Site Advisor
 */
interface SiteAdvisorController {

    /**
     * @param observer: Registry of listener for Site Advisor
     * @param appsToMonitor: list of app package names.
     */
    fun enableSiteAdvisor(
        observer: SACallback,
        appsToMonitor: List<String>? = null
    )

    /**
     * Turns off web protection; listeners stay registered.
     */
    fun disableSiteAdvisor()

    /**
     * Null dates default to the current date in the implementation.
     */
    fun getStatistics(startDate: Date?, toDate: Date?): List<Map.Entry<Date, SADailySummaryData>>

    /**
     * Counts fall back to 0 when no manager is available.
     */
    fun getBlockedUrlCount(): Int
    fun getTotalUrlCount(): Int
    fun isSiteAdvisorEnabled(): Boolean

}
