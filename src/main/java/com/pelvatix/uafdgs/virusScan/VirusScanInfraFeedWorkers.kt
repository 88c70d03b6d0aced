package com.pelvatix.uafdgs.virusScan

import com.zenrivio.security.vsm.Threat
import com.pelvatix.uafdgs.UnifiedDigitalSecureImpl
import com.pelvatix.uafinfra.tpdApis.UnifiedInfraServicesImpl
import com.pelvatix.uafinfra.tpdApis.model.events.AVThreatsInfo
import com.pelvatix.uafinfra.tpdApis.model.events.EventAntiVirusSummary
import com.pelvatix.uafinfra.tpdApis.model.events.EventMalwareScanSummary
import com.pelvatix.uafinfra.tpdApis.model.events.MwScanRiskLevel
import com.pelvatix.uafinfra.tpdApis.model.events.UpdateFeedType
import com.pelvatix.uafinfra.tpdApis.utils.Utils
import timber.log.Timber

/**
 * Reports a scan that found threats: the malware scan summary feed carries the number of threats
 * and the highest risk among them. A clean scan is reported by the other sendInfraFeedEvent.
 */
internal suspend fun VirusScanImpl.infraFeedWorker1(
    threats: List<Threat>,
    datUpdatedString: String,
    scheduleScanTimeStr: String,
    isScheduleScan: Boolean
) {
    if (threats.isEmpty()) return
    val lastScanTime = Utils.getCurrentTimestamp()
    val riskLevel = when (threats.minOf { it.riskLevel }) {
        Threat.RISK_HIGH -> MwScanRiskLevel.HIGH
        Threat.RISK_MEDIUM -> MwScanRiskLevel.MEDIUM
        else -> MwScanRiskLevel.LOW
    }
    UnifiedInfraServicesImpl.getInstance().updateFeeds(
        UnifiedDigitalSecureImpl.DEVICE_ID,
        UpdateFeedType.EVENT_MALWARE_SCAN_SUMMARY,
        EventMalwareScanSummary(
            lastScanTime,
            threats.size,
            riskLevel,
            datUpdatedString,
            lastScanTime,
            scheduleScanTimeStr,
            isScheduleScan
        )
    ) { Timber.d("${UpdateFeedType.EVENT_MALWARE_SCAN_SUMMARY.value} - $it") }
}

/**
 * Reports the threats still on the device in the anti-virus summary feed; an empty or missing
 * list is sent as an empty summary.
 */
internal suspend fun VirusScanImpl.antiVirusSummaryFeedWorker(threats: List<Threat?>?) {
    val infos = threats.orEmpty().filterNotNull().map { threat ->
        AVThreatsInfo(
            infectedObjName = threat.infectedObjName,
            threatInfectedItemName = threat.elementName,
            threatInfectedObjId = threat.infectedObjId,
            infectedMsgAddress = threat.infectedObjUri,
            infectedObjType = "${threat.infectedObjType}",
            malwareVariant = threat.variant,
            name = threat.name,
            category = threat.type,
            riskLevel = threat.riskLevel,
            weight = threat.weight
        )
    }
    UnifiedInfraServicesImpl.getInstance().updateFeeds(
        UnifiedDigitalSecureImpl.DEVICE_ID,
        UpdateFeedType.EVENT_ANTI_VIRUS_SUMMARY,
        EventAntiVirusSummary(infos)
    ) { Timber.d("${UpdateFeedType.EVENT_ANTI_VIRUS_SUMMARY.value} - $it") }
}
