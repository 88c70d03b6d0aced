/*
 * Moves scan results between the threat manager, JSON strings and the event bus. For progress,
 * publishScanReport passes the running scan's percent through refineProgress, which feeds the
 * shared booster, wraps the report in an adapter and serializes it to JSON, then publishes it with
 * the threat count from CurrentScanReport. Threat helpers add infected objects to the threat
 * manager, subtract one threat list from another, turn ignored files into threats, and build or
 * split threat URLs; delayed work goes to EventPublisher as message id, delay and runnable.
 */
package com.zenrivio.vsm.fw.scan.util

import com.android.mcafee.eventsbus.Command
import com.zenrivio.android.debug.McLog
import com.zenrivio.sdk.vsm.manager.VSMAVScanManager
import com.zenrivio.sdk.vsm.manager.VSMIgnoreFileManager
import com.zenrivio.sdk.vsm.manager.VSMThreatManager
import com.zenrivio.sdk.vsm.scan.VSMContentType
import com.zenrivio.sdk.vsm.scan.VSMInfectedObj
import com.zenrivio.sdk.vsm.scan.VSMThreat
import com.zenrivio.sdk.vsm.threat.VSMThreatFactory
import com.zenrivio.vsm.events.EventVSMPublishThreatsCount
import com.zenrivio.vsm.events.EventVSMScanReport
import com.zenrivio.vsm.events.base.EventVSMScanWithThreatsBaseEvent
import com.zenrivio.vsm.fw.utils.EventPublisher

/**
 * The VSM scan utility class
 */
object Utils {
    /**
     * Accepts every running scan whatever its state or selection, so publishScanReport sees all of
     * them.
     */
    private fun acceptRunningScan(state: VSMAVScanManager.VSMAVScanState?, isSelected: Boolean): Boolean {
        return true
    }

    /**
     * With a booster set, feeds it the raw percentage and returns its refined value; without one,
     * the input passes through, so 42.5 stays 42.5.
     */
    private fun refineProgress(percentage: Float): Float {
        val booster = CurrentScanReport.instance.hypedProgressSlider
        booster?.reportCurrentProgress(percentage.toDouble())
        return if (booster != null) booster.refinedProgress.toFloat() else percentage
    }

    /**
     * With addIfNotExist false (the default) each threat is added even if the manager already
     * holds one for the same URI; with it true, threats whose URI the manager already knows are
     * skipped.
     */
    internal fun addThreats(threatMgr: VSMThreatManager,
                   vsmInfectedObj: VSMInfectedObj,
                   addIfNotExist: Boolean = false,
                   tag: String = "VSMScanUtils") {
        McLog.d(tag, "addThreats called:" + vsmInfectedObj.threats.size)
        for (threat in vsmInfectedObj.threats) {
            val tmpThreat = threatMgr.getThreat(threat.infectedObjUri)
            McLog.d(tag, "addThreats addIfNotExist:" + addIfNotExist
                    + ", uri:" + tmpThreat)
            if (addIfNotExist && threatMgr.getThreat(threat.infectedObjUri) != null) {
                McLog.d(tag, "addThreats Not added threat:" + tmpThreat)
            } else {
                McLog.d(tag, "Adding threat:" + threat.infectedObjID)
                threatMgr.addThreat(true, threat)
            }
        }
    }

    private fun publishThreatsCountEvent() {
        val event: EventVSMPublishThreatsCount = EventVSMPublishThreatsCount()
        Command.publish(event)
    }

    fun fillThreatDetails(tag: String,
                          vsmInfectedObjList: List<VSMInfectedObj>,
                          eventWithThreat: EventVSMScanWithThreatsBaseEvent,
                          log: Boolean = true) {
        // Serializes the whole infected-object list into one JSON array string, which becomes the
        // event's threat payload.
        val threatArrayString = VSMInfectedObjListSynchronizer(vsmInfectedObjList)
                .toJsonArray().toString()
        if (log) {
            McLog.d(tag, "Threat json:" + threatArrayString)
        }
        eventWithThreat.setThreatJsonArray(threatArrayString)
    }

    /**
     * Keeps the order and duplicates of threatList and drops entries equal to any in
     * threatsToBeFiltered: [a, b, c] minus [b] gives [a, c].
     */
    internal fun filterThreats(threatList: List<VSMThreat>,
                      threatsToBeFiltered: List<VSMThreat>): List<VSMThreat> {
        val filteredList = java.util.ArrayList<VSMThreat>()
        for (threat in threatList) {
            if (!threatsToBeFiltered.contains(threat)) {
                filteredList.add(threat)
            }
        }
        McLog.d("VSMScanUtils", "filterIgnored threats:" + threatList.size
                + ",ignored:" + threatsToBeFiltered.size + ",filtered:" + filteredList.size)
        return filteredList
    }

    const val THREAT_URL_SEPARATOR: String = "://"

    fun getAsThreatUrl(contentType: VSMContentType, threatId: String): String {
        return contentType.typeString + THREAT_URL_SEPARATOR + threatId
    }

    internal fun getThreatUrlPair(threatUrl: String): Pair<String, String>? {
        val split = threatUrl.split(THREAT_URL_SEPARATOR)
        return if (split.size > 1) {
            Pair(split.get(0), split.get(1))
        } else null
    }

    /**
     * Rebuilds a FILE threat from an ignored-file record with weight 0, using the object name as
     * both object and threat name and the path as element name.
     */
    internal fun getVSMThreat(ignoredFile: VSMIgnoreFileManager.VSMIgnoredFile): VSMThreat {
        val vsmThreatBuilder = VSMThreatFactory.getVSMThreatBuilder(
                VSMContentType.FILE, ignoredFile.infectedObjectType)
        vsmThreatBuilder
                .setInfectedObjID(ignoredFile.infectedObjectId)
                .setInfectedObjName(ignoredFile.infectedObjectName)
                .setThreatVariant(ignoredFile.infectedObjectVariant)
                .setElementName(ignoredFile.infectedObjectPath)
                .setWeight(0)
                .setThreatName(ignoredFile.infectedObjectName)

        return vsmThreatBuilder.build()
    }

    fun publishRunnable(messageId: Int, delayInMillis: Long, r: Runnable) {
        EventPublisher.instance.publish(
                EventPublisher.EventData(messageId, delayInMillis, r))
    }

    /**
     * The threats-count event is created only when the runnable runs, not when it is scheduled.
     */
    fun publishScanCountEvent() {
        // Message id 100, published after a delay of 4000 ms
        EventPublisher.instance.publish(
                EventPublisher.EventData(100, 4000L, Runnable { publishThreatsCountEvent() }))
    }

    internal fun publishScanReport(avManager: VSMAVScanManager) {
        val scanStateList = avManager
                .getRunningScan { item, selected -> acceptRunningScan(item, selected) }
        // Publishes nothing when the list is null or empty; otherwise only the first running scan
        // is reported.
        if (scanStateList != null && !scanStateList.isEmpty()) {
            val scanState = scanStateList.iterator().next()
            // Refining also updates the booster, and the refined value is handed to the adapter
            // together with the raw report.
            val refinedProgress = refineProgress(scanState!!.vsmProgressReport.percent)
            val progressReportAdapter = VSMProgressReportAdapter(scanState!!.vsmProgressReport, refinedProgress)
            val reportAsString = VSMProgressReportSynchronizer(progressReportAdapter)
                    .build().toString()

            val publishEvent = EventVSMScanReport(reportAsString,
                    CurrentScanReport.instance.getCurrentScanThreatCount())
            Command.publish(publishEvent)
        }
    }
}
