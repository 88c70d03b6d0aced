/*
 * Turns on-demand scan callbacks into published events. onStart resets the shared EventPublisher
 * and CurrentScanReport and publishes a started event. Each threat adds to the report's count and
 * publishes a threat event, and completion publishes a completed event carrying that accumulated
 * count. Any extraData given to the secondary constructor is attached to every event. Clean and
 * threat callbacks also publish a scan report through Utils, at most about once per second, and
 * only when an avScanManager was supplied.
 */
package com.zenrivio.vsm.fw.scan

import com.android.mcafee.eventsbus.Command
import com.zenrivio.android.debug.McLog
import com.zenrivio.sdk.vsm.manager.VSMAVScanManager
import com.zenrivio.sdk.vsm.manager.VSMAVScanManager.VSMAVScanObserver
import com.zenrivio.sdk.vsm.manager.VSMAVScanManager.VSMAVScanObserver.COMPLETION_STATUS
import com.zenrivio.sdk.vsm.scan.VSMInfectedObj
import com.zenrivio.sdk.vsm.scan.VSMScanObj
import com.zenrivio.vsm.events.EventVSMOnDemandScanCompleted
import com.zenrivio.vsm.events.EventVSMOnDemandScanStarted
import com.zenrivio.vsm.events.EventVSMOnThreatDetected
import com.zenrivio.vsm.events.base.EventVSMScanBaseEvent
import com.zenrivio.vsm.fw.scan.booster.HypedProgressSlider
import com.zenrivio.vsm.fw.scan.util.CurrentScanReport
import com.zenrivio.vsm.fw.scan.util.Utils
import com.zenrivio.vsm.fw.utils.EventPublisher

/**
 * With the no-argument constructor, extraData is empty and avScanManager is null, so events carry
 * no extra data and no scan reports are published.
 */
class OnDemandScanObserver() : VSMAVScanObserver {
    private val extraData = mutableMapOf<String, Any>()
    /**
     * Starts at 0, so the first stale check always passes because the current time minus 0 exceeds
     * 1000.
     */
    private var lastReportTime = 0L
    private var avScanManager: VSMAVScanManager? = null
    private var hypedProgressSlider: HypedProgressSlider? = null

    constructor(data: Map<String, Any>, avManager: VSMAVScanManager) : this() {
        // Entries are copied into this observer's own map, so later changes to the caller's map
        // are not seen.
        this.extraData.putAll(data)
        this.avScanManager = avManager
    }

    private fun applyExtraData(event: EventVSMScanBaseEvent) {
        if (extraData.isNotEmpty()) {
            event.putData(extraData)
        }
    }

    private fun publishScanReport() {
        avScanManager?.let {
            McLog.d(TAG, "publishing Report")
            Utils.publishScanReport(it)
            // The timestamp advances only when a report was actually published.
            lastReportTime = System.currentTimeMillis()
        }
    }

    private fun publishReportIfStale(){
        val currentTimeOfReport = System.currentTimeMillis()
        // Example: with the last report at 5000 ms, a callback at 5800 gives 800 and publishes
        // nothing, while one at 6001 gives 1001 and publishes; exactly 1000 does not.
        if ((currentTimeOfReport - lastReportTime) > 1000) {
            publishScanReport()
        }
    }

    override fun onClean(obj: VSMScanObj?, i: Int) {
        publishReportIfStale()
    }

    override fun onCompleted(status: COMPLETION_STATUS?, list: List<VSMInfectedObj>?) {
        EventPublisher.instance.cancel(101)
        McLog.d(TAG, "onCompleted status:" + status + ", Size:" + list?.size)
        val event = EventVSMOnDemandScanCompleted()
        applyExtraData(event)
        status?.let {
            event.setStatus(it.name)
        }
        // The count is CurrentScanReport's total accumulated since onStart reset it; the list size
        // is only logged.
        event.setDetectedThreatCount(CurrentScanReport.instance.getCurrentScanThreatCount())
        event.publish()
    }

    override fun onStart() {
        McLog.d(TAG, "Scan Started")
        // Both shared singletons are reset before the started event, so totals from an earlier
        // scan do not carry over.
        EventPublisher.instance.reset()
        CurrentScanReport.instance.reset()
        // The booster is set again after the reset; it stays null until setHypedProgressBooster
        // has been called.
        CurrentScanReport.instance.setHypedProgressBooster(hypedProgressSlider)
        val event = EventVSMOnDemandScanStarted()
        applyExtraData(event)
        event.publish()
    }

    override fun onThreatDetected(info: VSMInfectedObj?) {
        info?.let {
            val event = EventVSMOnThreatDetected()
            applyExtraData(event)
            // Adds every threat in the object, so one infected item with 3 threats adds 3.
            CurrentScanReport.instance.addThreatCount(it.threats.size)
            // fillThreatDetails takes a list, so the single object is wrapped in one.
            val list = ArrayList<VSMInfectedObj>()
            list.add(info)
            Utils.fillThreatDetails(TAG, list, event)
            event.publish()
        }
        // Runs even when info is null, so throttled reports continue.
        publishReportIfStale()
    }

    fun setHypedProgressBooster(hypedProgressSlider : HypedProgressSlider) {
        // The booster is passed on at once, so a scan already running picks it up; onStart applies
        // it again for the next scan.
        this.hypedProgressSlider = hypedProgressSlider
        CurrentScanReport.instance.setHypedProgressBooster(this.hypedProgressSlider)
    }

    companion object {
        private const val TAG: String = "ODSObserver"
    }
}
