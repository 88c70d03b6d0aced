/*
 * Reports the end of a malware scan. When no threats were found, it pushes a summary feed event
 * with zero threats and low risk to the infra service. In every case it then tracks an analytics
 * event with the signature update string and the schedule details.
 */
package com.pelvatix.uafdgs.virusScan

import com.zenrivio.security.vsm.Threat
import com.pelvatix.uafanalytics.LocalyticsAnalytics
import com.pelvatix.uafdgs.UnifiedDigitalSecureImpl
import com.pelvatix.uafinfra.tpdApis.UnifiedInfraServicesImpl
import com.pelvatix.uafinfra.tpdApis.model.events.EventMalwareScanSummary
import com.pelvatix.uafinfra.tpdApis.model.events.MwScanRiskLevel
import com.pelvatix.uafinfra.tpdApis.model.events.UpdateFeedType
import com.pelvatix.uafinfra.tpdApis.utils.Utils

internal suspend fun VirusScanImpl.sendInfraFeedEvent(
    listThreat: List<Threat>?, datUpdatedString: String,
    scheduleScanTimeStr: String,isScheduleScan: Boolean, scheduleScanTime: Long
) {
    // A null list and an empty list both count as a clean scan. A non-empty list sends no feed
    // event here.
    if (listThreat.isNullOrEmpty()) {
        // One timestamp goes into two positions of the summary, so both carry the same value.
        val lastScanTime = Utils.getCurrentTimestamp()
        UnifiedInfraServicesImpl.getInstance().updateFeeds(
            UnifiedDigitalSecureImpl.DEVICE_ID,
            UpdateFeedType.EVENT_MALWARE_SCAN_SUMMARY,
            EventMalwareScanSummary(
                lastScanTime,
                0,
                MwScanRiskLevel.LOW,
                datUpdatedString,
                lastScanTime,
                scheduleScanTimeStr,
                isScheduleScan
            ),
            { }
        )
    }
   // This runs whatever the threat list holds. nextMalwareScanDate is the raw scheduleScanTime as
   // text. lastMalwareScanTime takes a fresh timestamp, which can differ from the one sent in the
   // feed.
   LocalyticsAnalytics.getInstance().trackEvent(
        "EventMalwareSummary", // Event Name
        mapOf(
            "isMalwareScanActivated" to "true",
            "nextMalwareScanDate" to scheduleScanTime.toString(),
            "lastMalwareScanTime" to Utils.getCurrentTimestamp(),
            "lastMalwareScanSignatureCheck" to datUpdatedString,
            "isScheduleScan" to isScheduleScan.toString()
        )
    )
}
