/*
 * Tags background upload events (submitted, executed, removed) and sends each one to the analytics
 * service, to SIP analytics, to both or to neither, depending on two feature flags. The executed
 * event gets a "Time" bucket computed from uploadStartTime. Callers must set uploadStartTime
 * before reporting execution. tagBackgroundUploadTaskExecuted resets it to 0 afterwards.
 */
package com.minonia.mobilecomponents.android.backgroundanalytics

import android.content.res.Resources

import com.bridato.syncdrive.android.model.configuration.FeatureManager
import com.bridato.syncdrive.android.model.util.sync.SyncUtils
import com.minonia.android.analytics.SipAnalytics
import com.minonia.android.analytics.api.AnalyticsService
import com.minonia.android.analytics.api.filter.AnalyticsEventConstants
import com.minonia.android.util.Log
import com.minonia.mockable.java.lang.SystemUtils

import java.util.concurrent.TimeUnit

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class BackgroundUploadAnalytics @Inject constructor(
        private val resources: Resources,
        private val log: Log,
        private val analyticsService: AnalyticsService,
        private val sipAnalytics: SipAnalytics,
        private val featureManager: FeatureManager,
        private val syncUtils: SyncUtils,
        private val systemUtils: SystemUtils) {

    /**
     * Epoch millis when the upload began, set from outside. If it is still 0 when execution is
     * reported, the computed duration equals the current epoch time, so the bucket becomes "Above
     * 20 Minutes".
     */
    var uploadStartTime: Long = 0

    /**
     * The submitted and removed events always carry "Result" = "Success", whatever the details
     * say.
     */
    fun tagBackgroundUploadSubmitted(details: String) {
        tagBackgroundEvent(AnalyticsEventConstants.EVENT_BACKGROUND_PROCESSING_TASK_SUBMITTED, mapOf("Details" to details, "Result" to "Success"))
    }

    fun tagBackgroundUploadTaskExecuted(attributeMap: Map<String, String>) {
        log.d(LOG_TAG, "tagBackgroundUploadTaskExecuted attributes: $attributeMap")
        // Execution is only tagged for scheduled syncs. The start time is still reset below in
        // both branches.
        if (syncUtils.isScheduledSync()) {
            val totalExecutionTime = systemUtils.currentTimeMillis() - uploadStartTime
            tagBackgroundEvent(AnalyticsEventConstants.EVENT_BACKGROUND_PROCESSING_TASK_EXECUTED, buildMap {
                putAll(attributeMap)
                // This is added after putAll, so it overwrites any "Time" key the caller passed.
                put("Time", mapExecutionTimeToMinutesGroup(totalExecutionTime))
            })
        } else log.d(LOG_TAG, "tagBackgroundEvent is not tagged due to not schedule sync")
        // Resetting here means a later report without a fresh start time falls into the largest
        // bucket.
        uploadStartTime = 0

    }

    fun tagBackgroundUploadTaskRemoved(details: String) {
        tagBackgroundEvent(AnalyticsEventConstants.EVENT_BACKGROUND_PROCESSING_TASK_REMOVED, mapOf("Details" to details, "Result" to "Success"))
    }

    private fun mapExecutionTimeToMinutesGroup(executionTime: Long): String {
        // The conversion truncates: 119,999 ms becomes 1 minute, giving "Below 1 Minutes". 125,000
        // ms becomes 2 minutes, giving "Below 5 Minutes". A negative duration matches no range and
        // falls to the 21 sentinel.
        val timeInMinutes = TimeUnit.MINUTES.convert(executionTime, TimeUnit.MILLISECONDS)
        log.d(LOG_TAG, "mapExecutionTimeToMinutesGroup timeInMinutes: $timeInMinutes")
        val groupDefault =
                when (timeInMinutes) {
                    in GROUP_ONE_MINUTE_START_VALUE..GROUP_ONE_MINUTE_END_VALUE -> GROUP_ONE_MINUTE
                    in GROUP_FIVE_MINUTE_START_VALUE..GROUP_FIVE_MINUTE_END_VALUE -> GROUP_FIVE_MINUTE
                    in GROUP_TEN_MINUTE_START_VALUE..GROUP_TEN_MINUTE_END_VALUE -> GROUP_TEN_MINUTE
                    in GROUP_TWENTY_MINUTE_START_VALUE..GROUP_TWENTY_MINUTE_END_VALUE -> GROUP_TWENTY_MINUTE
                    else -> GROUP_TWENTY_ABOVE_MINUTE
                }
        // Groups 1, 5, 10 and 20 are formatted into "Below N Minutes". Only the sentinel 21 uses
        // the fixed "Above 20 Minutes" label.
        return if (groupDefault < GROUP_TWENTY_ABOVE_MINUTE) {
            String.format(BACKGROUND_ANALYTICS_ATTRIBUTE_TIME_GROUP, groupDefault)
        } else BACKGROUND_ANALYTICS_ATTRIBUTE_TIME_GROUP_ABOVE_20
    }

    /**
     * eventId is a string resource id, and its text is the event name sent to both sinks. The two
     * flag checks are independent, so an event may reach one sink, both or none.
     */
    private fun tagBackgroundEvent(eventId: Int, attributeMap: Map<String, String>) {
        val eventName = resources.getString(eventId)
        log.d(LOG_TAG, "tagBackgroundEvent EventName: $eventName, attributes: $attributeMap")
        if (featureManager.isFeatureEnabled("backgroundAnalyticsEnabled"))
            analyticsService.tagEvent(eventName, attributeMap)
        else log.d(LOG_TAG, "tagBackgroundEvent Not tagged since localytics feature flag off")
        if (featureManager.isFeatureEnabled("enableBackgroundSipAnalyticsFeed")) {
            sipAnalytics.log(eventName, attributeMap)
            log.d(LOG_TAG, "tagBackgroundEvent logged since SIP feature flag on")
        } else log.d(LOG_TAG, "tagBackgroundEvent Not logged since SIP feature flag off")
    }

    companion object {

        val LOG_TAG: String = BackgroundUploadAnalytics::class.java.simpleName
        private const val BACKGROUND_ANALYTICS_ATTRIBUTE_TIME_GROUP = "Below %s Minutes"
        private const val BACKGROUND_ANALYTICS_ATTRIBUTE_TIME_GROUP_ABOVE_20 = "Above 20 Minutes"

        /**
         * The ranges are contiguous and inclusive: 0–1, 2–5, 6–10 and 11–20 minutes. Anything else
         * maps to 21.
         */
        private const val GROUP_ONE_MINUTE_START_VALUE = 0
        private const val GROUP_FIVE_MINUTE_START_VALUE = 2
        private const val GROUP_TEN_MINUTE_START_VALUE = 6
        private const val GROUP_TWENTY_MINUTE_START_VALUE = 11

        private const val GROUP_ONE_MINUTE_END_VALUE = 1
        private const val GROUP_FIVE_MINUTE_END_VALUE = 5
        private const val GROUP_TEN_MINUTE_END_VALUE = 10
        private const val GROUP_TWENTY_MINUTE_END_VALUE = 20

        private const val GROUP_ONE_MINUTE = 1
        private const val GROUP_FIVE_MINUTE = 5
        private const val GROUP_TEN_MINUTE = 10
        private const val GROUP_TWENTY_MINUTE = 20
        private const val GROUP_TWENTY_ABOVE_MINUTE = 21
    }
}
