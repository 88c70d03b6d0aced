/*
 * Coordinates DAT updates for the VSM UI. It publishes events that request an update and, when an
 * update-completed event reports success, records the time, stores the new DAT version and
 * publishes an analytics event. isDatUpdateRequired compares the stored success time against the
 * configured interval in days. Each method builds its own VSMModuleStateManagerImpl from the given
 * Context instead of holding one.
 */
package com.zenrivio.vsm.ui.update

import android.content.Context

import com.android.mcafee.eventsbus.Event
import com.zenrivio.android.debug.McLog
import com.zenrivio.vsm.analytics.AVActionAnalytics
import com.zenrivio.vsm.analytics.AVAnalyticsConstants
import com.zenrivio.sdk.scan.scanners.vsm.VSMScanOptions.ScanTypes
import com.zenrivio.vsm.ui.events.EventStartDATUpdate
import com.zenrivio.vsm.ui.storage.VSMModuleStateManagerImpl
import com.zenrivio.vsm.ui.update.model.VSMUpdateStatus

class VSMUpdateHandler {

    companion object {
        private const val TAG = "VSMUpdateHandler"
    }

    /**
     * Starts a DAT update.
     */
    fun startUpdate() {
        EventStartDATUpdate().publish()
    }

    fun updateCompletedEventReceived(context: Context, event: Event) {
        // Events with no status key, or with a status other than SUCCEEDED, are ignored, so the
        // last update time moves only on success.
        if (event.data.containsKey("status")) {
            val statusString = event.data["status"] as String
            val status = VSMUpdateStatus.getStatus(statusString)
            if (VSMUpdateStatus.SUCCEEDED == status) {
                val vsmModuleStateManager = VSMModuleStateManagerImpl(context)
                McLog.d(TAG, "Saving last dat update time")
                // The time is saved before publishing, so it is already stored even if the version
                // or analytics step fails.
                vsmModuleStateManager.saveLastDatUpdateTime(System.currentTimeMillis())

                publishDatUpdateEvent(context, event)
            }
        }
    }

    private fun publishDatUpdateEvent(context: Context, eventData: Event) {
        // Calling toString on a missing key yields the text null instead of failing.
        val datVersion = eventData.data["dat_version"].toString()
        val engineVersion = eventData.data["engine_version"].toString()

        val vsmModuleStateManagerImpl = VSMModuleStateManagerImpl(context)
        val oldDatVersion = vsmModuleStateManagerImpl.getOldDatVersion()
        vsmModuleStateManagerImpl.setDatVersion(datVersion)

        val analytics = AVActionAnalytics(
            AVAnalyticsConstants.AV_SCAN_DAT_UPDATE_EVENT,
            AVAnalyticsConstants.AV_SCAN_DAT_UPDATE_EVENT,
            "life_cycle",
            "security",
            scanType = "initial_scan_update",
            datVersion = datVersion,
            oldDatVersion = oldDatVersion,
            engineVersion = engineVersion
        )
        analytics.publish()
    }

    /**
     * Example: 7 days gives 7 * 24 * 60 * 60 * 1000 = 604,800,000 ms. Starting with the 24L
     * literal keeps the product in Long.
     */
    private fun daysToMillis(days: Int) = days * 24L * 60L * 60L * 1000L

    fun isDatUpdateRequired(context: Context): Boolean {
        val vsmModuleStateManager = VSMModuleStateManagerImpl(context)

        val lastDatUpdateTime = vsmModuleStateManager.getLastDatUpdateTime()
        val durationInDays = vsmModuleStateManager.datUpdateIntervalInDays()

        // With no recorded update the stored time is 0, so the elapsed value is the full epoch
        // offset and the check passes. A last update 3 days ago with a 7-day interval gives false.
        val durationInMillisFromLastTime = System.currentTimeMillis() - lastDatUpdateTime
        val isRequired = durationInMillisFromLastTime >= daysToMillis(durationInDays)
        McLog.d(TAG, "isDatUpdateRequired duration in millis from last time: $durationInMillisFromLastTime >= ${daysToMillis(durationInDays)} = $isRequired")
        return isRequired
    }

    fun startUpdateBeforeScheduleScan() {
        // Tags the request with ScanTypes.ScheduleScan, while startUpdate uses the event's
        // no-argument constructor.
        EventStartDATUpdate(ScanTypes.ScheduleScan).publish()
    }
}
