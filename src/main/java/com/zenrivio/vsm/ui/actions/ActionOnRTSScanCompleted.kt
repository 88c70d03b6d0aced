/*
 * Handles the end of a real-time scan: it reads the content type and the threat JSON from the
 * event data and derives an object type, a scanned-object count and a threat count. It then
 * publishes an alert command and, only for onboarded or logged-in users, a scan-completed
 * analytics event. run injects the fields before the base run, and the ledger checks and flow
 * state read them later. The ScanAnalyticsUtils trigger type is set as a side effect, and other
 * scan actions also read it.
 */
package com.zenrivio.vsm.ui.actions

import android.app.Application
import android.content.Intent

import com.android.mcafee.common.event.VZEventMVDAlerts
import com.android.mcafee.eventsbus.Command
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.features.FeatureManager
import com.android.mcafee.flow.FlowStateManager
import com.android.mcafee.ledger.LedgerManager
import com.zenrivio.vsm.analytics.AVActionAnalytics
import com.zenrivio.vsm.analytics.AVAnalyticsConstants
import com.zenrivio.vsm.analytics.ScanAnalyticsUtils
import com.zenrivio.vsm.fw.scan.model.VSMContentType
import com.zenrivio.vsm.ui.actions.base.BaseActionVSMScanAbstraction
import com.zenrivio.vsm.ui.dagger.VSMUIComponentProvider
import com.zenrivio.vsm.ui.storage.VSMModuleStateManager
import com.zenrivio.vsm.ui.storage.VSMModuleStateManagerImpl

import javax.inject.Inject

import org.json.JSONArray

/**
 * Action performs on Completion of Real Time Scanning
 */
class ActionOnRTSScanCompleted(application: Application, event: Event) :
    BaseActionVSMScanAbstraction(application, event) {

    /**
     * Set by the inject call in run; reading any of these lateinit fields before run throws.
     */
    @Inject
    lateinit var flowStateManager: FlowStateManager

    @Inject
    lateinit var mFeatureManager: FeatureManager

    /**
     * Holds the onboarding, registration and EULA states that decide whether analytics are
     * published.
     */
    @Inject
    lateinit var mLedgerManager: LedgerManager

    override fun getActionName(): String = ACTION_NAME

    /**
     * Injection comes before super.run, so the lateinit fields are set before any base-class work
     * runs; the cast fails if the Application is not a VSMUIComponentProvider.
     */
    override fun run() {
        (application as VSMUIComponentProvider).vsmuiComponent.inject(this)
        super.run()
    }

    /**
     * Missing keys fall back to empty strings, so an event with no threats reports "0" threats,
     * and an unknown content type reports object type "" and count "0". The method always returns
     * false.
     */
    override fun onHandleEvent(event: Event, intent: Intent): Boolean {

        // Real Time scan completed analytics
        ScanAnalyticsUtils.setTriggerType("real_time_scan")
        val contentType =
            if (event.data.containsKey(KEY_CONTENT_TYPE)) event.data[KEY_CONTENT_TYPE] as String else ""
        // Uses the same key under which ActionOnThreatDetected reads its threat JSON.
        val threats = if (event.data.containsKey(ActionOnThreatDetected.KEY_THREATS)) event.data[ActionOnThreatDetected.KEY_THREATS] as String else ""
        val isMalwarePresent = threats.isNotEmpty()
        var numberOfScannedObjects = "0"
        // An empty string skips parsing; otherwise the value must be a JSON array, e.g. a
        // two-element array gives "2", and anything else makes JSONArray throw.
        val numberOfThreatsFound = if (isMalwarePresent) JSONArray(threats).length().toString() else "0"
        val objectType: String
        // A new state manager is built on each call, and the counts come from it rather than from
        // the event.
        val stateManager: VSMModuleStateManager = VSMModuleStateManagerImpl(application)
        when {
            VSMContentType.APP == VSMContentType.getContentType(contentType) -> {
                numberOfScannedObjects = stateManager.getAppCount().toString()
                objectType = "application"
            }

            VSMContentType.FILE == VSMContentType.getContentType(contentType) -> {
                // A file scan counts apps and files together, e.g. 40 apps and 120 files give
                // "160".
                numberOfScannedObjects = (stateManager.getAppCount() + stateManager.getFileCount()).toString()
                objectType = "file"
            }

            else -> {
                objectType = ""
            }
        }
        // The alert goes out even when the analytics below are skipped.
        Command.publish(VZEventMVDAlerts("security_scan_complete", numberOfThreatsFound))
        publishScanCompleteAnalytics(objectType, numberOfScannedObjects, numberOfThreatsFound)

        return false
    }

    /**
     * Publish the scan complete Analytics
     */
    private fun publishScanCompleteAnalytics(
        objectType: String,
        numberOfScannedObjects: String,
        numberOfThreatsFound: String
    ) {
        // Publishes only if the migration onboarding state is present, or both registration states
        // are; otherwise nothing is sent.
        if (isMigrationFlow() || isLoggedIn()) {
            // Duration is read from ScanAnalyticsUtils at publish time, and the category comes
            // from the current flow state.
            AVActionAnalytics(
                eventName = AVAnalyticsConstants.AV_SCAN_COMPLETED_EVENT,
                eventType = AVAnalyticsConstants.AV_SCAN_COMPLETED_EVENT,
                solution = "antivirus",
                category = flowStateManager.getFlowState().category,
                triggerType = "real_time_scan",
                scanStatus = "scan_complete",
                duration = ScanAnalyticsUtils.getScanExecutionTime().toString(),
                objectType = objectType,
                objectCount = numberOfScannedObjects,
                threatCount = numberOfThreatsFound
            ).publish()

        }
    }

    /**
     * Both ledger states must be present; either one alone returns false.
     */
    fun isLoggedIn() = mLedgerManager.isStatePresent("post_registration_setup_completed") &&
            mLedgerManager.isStatePresent("eula_accepted")

    fun isMigrationFlow() = mLedgerManager.isStatePresent("mms_m1a_bk_on_boarding_completed")

    companion object {
        const val ACTION_NAME: String = "RTS_SCAN_COMPLETED"
        const val KEY_CONTENT_TYPE = "content_type"
    }
}
