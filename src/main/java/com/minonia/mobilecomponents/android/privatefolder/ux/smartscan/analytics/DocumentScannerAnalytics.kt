/*
 * Builds and sends analytics events for document scans: one when a scan is launched and one when
 * its result comes back, each tagged through AnalyticsService. Every method starts from a new map
 * from getHashMap, fills the category from the trigger type, adds result fields, logs the event
 * name with the trigger, then tags the event. One status overload takes the newer
 * SmartScanResponse and works out the duration from a start time the caller passes in. The other
 * takes the legacy response, which brings its own duration, count and output type.
 */
package com.minonia.mobilecomponents.android.privatefolder.ux.smartscan.analytics

import com.minonia.android.analytics.api.AnalyticsService
import com.minonia.android.analytics.api.filter.AnalyticsEventConstants
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.privatefolder.ux.smartscan.analytics.DocumentScannerTriggerType.PrivateFolderFABButtonTrigger
import com.minonia.mobilecomponents.android.privatefolder.ux.smartscan.analytics.DocumentScannerTriggerType.PrivateFolderSuggestedUploadsTrigger
import com.minonia.mobilecomponents.smartscan.api.SmartScanError
import com.minonia.mobilecomponents.smartscan.api.SmartScanResponse
import com.minonia.mockable.java.lang.SystemUtils
import java.util.HashMap
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class DocumentScannerAnalytics @Inject constructor(
    private val log: Log,
    private val analyticsService: AnalyticsService,
    private val systemUtils: SystemUtils,
) {

    fun tagDocumentScannerLaunchEvents(triggerType: DocumentScannerTriggerType) {
        val eventProperties = getHashMap()

        // The when is exhaustive over the sealed trigger type. The FAB object is matched by
        // equality, and the suggested-uploads case uses is so that selectedCard can be read;
        // groupTitle is never sent.
        when (triggerType) {
            PrivateFolderFABButtonTrigger -> {
                eventProperties["Source"] = "PF Add Files"
                eventProperties["category"] = "N/A"
            }
            is PrivateFolderSuggestedUploadsTrigger -> {
                eventProperties["Source"] = "PF Suggested"
                eventProperties["category"] = triggerType.selectedCard
            }
        }

        log.d(
            LOG_TAG,
            "tagging event = ${AnalyticsEventConstants.EVENT_SMARTSCAN_SCAN_DOCUMENT}, triggerType = $triggerType"
        )

        analyticsService.tagEvent(AnalyticsEventConstants.EVENT_SMARTSCAN_SCAN_DOCUMENT, eventProperties)
    }

    fun tagDocumentScannerResponseStatusEvents(
        scanResponse: SmartScanResponse,
        startTime: Long,
        triggerType: DocumentScannerTriggerType
    ) {
        val eventProperties = getHashMap()

        when (triggerType) {
            PrivateFolderFABButtonTrigger -> {
                eventProperties["category"] = "N/A"
            }

            is PrivateFolderSuggestedUploadsTrigger -> {
                eventProperties["category"] = triggerType.selectedCard
            }
        }

        // A null ERROR counts as success, and this overload always reports the doctype as pdf. A
        // cancel and an error both report the doctype as None.
        when (scanResponse.ERROR) {
            null -> {
                eventProperties["Result"] = "Success"
                eventProperties["error"] = "N/A"
                eventProperties["doctype"] = "pdf"
            }

            is SmartScanError.CANCELED -> {
                eventProperties["Result"] = "Cancel"
                eventProperties["error"] = "N/A"
                eventProperties["doctype"] = "None"
            }

            is SmartScanError.ERROR -> {
                eventProperties["Result"] = "Failure"
                // An error without a throwable, or a throwable without a message, is reported as
                // N/A instead of an empty value.
                eventProperties["error"] = (scanResponse.ERROR as SmartScanError.ERROR).error?.message ?: "N/A"
                eventProperties["doctype"] = "None"
            }
        }

        // Elapsed time is truncated to whole seconds. For example, a startTime of 10,000 ms with
        // the clock at 12,700 ms gives 2,700 ms, which becomes 2. If the clock reads earlier than
        // startTime, the value is negative.
        val resultTimeInSec: Long =
            TimeUnit.MILLISECONDS.toSeconds(systemUtils.currentTimeMillis() - startTime)

        eventProperties["duration"] = resultTimeInSec.toString()
        // This overload always reports a count of one file, while the legacy overload passes on
        // the response's own count.
        eventProperties["count"] = ONE_FILE
        eventProperties["pages"] = scanResponse.PAGES.toString()

        log.d(LOG_TAG, "tagging event = ${AnalyticsEventConstants.EVENT_SMARTSCAN_SCAN_STATUS}, triggerType = $triggerType")

        analyticsService.tagEvent(AnalyticsEventConstants.EVENT_SMARTSCAN_SCAN_STATUS, eventProperties)
    }

    @Suppress("DEPRECATION")
    fun tagDocumentScannerResponseStatusEvents(
        scanResponse: com.minonia.mobilecomponents.smartscan.api.legacy.SmartScanResponse,
        triggerType: DocumentScannerTriggerType
    ) {
        val eventProperties = getHashMap()

        when (triggerType) {
            PrivateFolderFABButtonTrigger -> {
                eventProperties["category"] = "N/A"
            }

            is PrivateFolderSuggestedUploadsTrigger -> {
                eventProperties["category"] = triggerType.selectedCard
            }
        }

        // isError is checked before isCancelled, so a legacy response with both flags set is
        // reported as Failure.
        if (scanResponse.isError) {
            eventProperties["Result"] = "Failure"
            eventProperties["error"] = scanResponse.error ?: "N/A"
            eventProperties["doctype"] = "None"
        } else if (scanResponse.isCancelled) {
            eventProperties["Result"] = "Cancel"
            eventProperties["error"] = "N/A"
            eventProperties["doctype"] = "None"
        } else {
            eventProperties["Result"] = "Success"
            eventProperties["error"] = "N/A"
            // Only the JPG response type maps to jpg; every other type is reported as pdf.
            val docType: String = when (scanResponse.smartScanResponseType) {
                com.minonia.mobilecomponents.smartscan.api.legacy.SmartScanResponse.SmartScanResponseType.JPG -> "jpg"
                else -> "pdf"
            }
            eventProperties["doctype"] = docType
        }
        // The legacy duration is sent exactly as the response gives it, with no conversion to
        // seconds.
        eventProperties["duration"] = scanResponse.duration.toString()
        eventProperties["count"] = scanResponse.count.toString()
        eventProperties["pages"] = scanResponse.pages.toString()

        log.d(
            LOG_TAG,
            "tagging event = ${AnalyticsEventConstants.EVENT_SMARTSCAN_SCAN_STATUS}, triggerType = $triggerType"
        )

        analyticsService.tagEvent(AnalyticsEventConstants.EVENT_SMARTSCAN_SCAN_STATUS, eventProperties)
    }

    /**
     * Creates the map that holds the event properties
     */
    internal fun getHashMap(): MutableMap<String, String> {
        // Each call returns a new map, so no event carries properties left over from an earlier
        // one.
        return HashMap()
    }

    companion object {
        private val LOG_TAG = "DocumentScannerAnalytics"
        /**
         * Sent as the count property by the newer status overload, which takes each response to be
         * a single file.
         */
        private const val ONE_FILE = "1"
    }
}
