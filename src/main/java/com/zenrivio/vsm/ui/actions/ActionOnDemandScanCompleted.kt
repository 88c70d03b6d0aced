/*
 * Handles a scan-completed event. run first injects its dependencies through the application's
 * VSMUIComponentProvider and then hands over to the base action. onHandleEvent records the
 * first-scan flag and last scan time only when the status is COMPLETED. It then derives the
 * trigger type, scan mode, feature tag, threat count and cancel flag from the event data and
 * passes them to sendCompletedAnalytics. That method publishes either a cancel or a completion
 * analytics event, but only for migrated or logged-in users.
 */
package com.zenrivio.vsm.ui.actions

import android.app.Application
import android.content.Intent
import com.android.mcafee.common.event.EventSyncProtectionScore
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.features.Feature
import com.android.mcafee.features.FeatureManager
import com.android.mcafee.flow.FlowStateManager
import com.android.mcafee.ledger.LedgerManager
import com.android.mcafee.storage.AppStateManager
import com.zenrivio.android.debug.McLog
import com.zenrivio.vsm.analytics.AVActionAnalytics
import com.zenrivio.vsm.analytics.AVAnalyticsConstants
import com.zenrivio.vsm.analytics.ScanAnalyticsUtils
import com.zenrivio.sdk.scan.scanners.vsm.VSMScanOptions.ScanTypes
import com.zenrivio.vsm.ui.actions.base.BaseActionVSMScanAbstraction
import com.zenrivio.vsm.ui.dagger.VSMUIComponentProvider
import com.zenrivio.scan.scanners.vsm.scan.model.CompletionStatus
import com.zenrivio.vsm.ui.scan.model.VSMConstants
import com.zenrivio.vsm.ui.storage.VSMModuleStateManager
import com.zenrivio.vsm.ui.storage.VSMModuleStateManagerImpl
import org.json.JSONArray
import javax.inject.Inject

class ActionOnDemandScanCompleted(application: Application, event: Event) :
    BaseActionVSMScanAbstraction(application, event) {

    @Inject
    lateinit var flowStateManager: FlowStateManager

    @Inject
    internal lateinit var mAppStateManager: AppStateManager

    @Inject
    lateinit var mLedgerManager: LedgerManager

    @Inject
    lateinit var mFeatureManager: FeatureManager

    override fun getActionName(): String {
        return ACTION_NAME
    }

    override fun run() {
        val componentProvider = application as VSMUIComponentProvider
        // Injection must come before any lateinit field is read, since reading one earlier throws;
        // the cast throws if the application is not a VSMUIComponentProvider.
        componentProvider.getVSMUIComponent().inject(this)
        super.run()
    }

    override fun onHandleEvent(event: Event, intent: Intent): Boolean {
        // A missing status becomes "", but a present value that is not a String makes the cast
        // throw.
        val status = if (event.data.containsKey("status")) event.data["status"] as String else ""

        // Only a COMPLETED status updates stored state, so cancelled or failed scans leave the
        // last scan time unchanged.
        if (CompletionStatus.getCompletionStatus(status) == CompletionStatus.COMPLETED) {
            McLog.d("ActionOnDemandScanCompleted", "Setting last scan time")
            mAppStateManager.setFirstTimeVSMScanDone(true)
            mAppStateManager.setLastScanTime(System.currentTimeMillis())

            if (mFeatureManager.isFeatureVisible(Feature.PROTECTION_SCORE)) {
                McLog.d("ActionOnDemandScanCompleted", "Syncing protection score as last scan time updated")
                EventSyncProtectionScore().publish()
            }
        }

        // Missing keys fall back to false and "", which keeps the manual defaults below.
        val isFileScan = if (event.data.containsKey("scan_file")) event.data["scan_file"] as Boolean else false
        val scanType: String = if (event.data.containsKey("scanType")) event.data["scanType"] as String else ""
        // scanMode 1 and triggerType "manual" stay in place when scanType matches neither name,
        // for example when it is empty.
        var scanMode = 1   //manual by default
        var protectionScore = if (mFeatureManager.isFeatureVisible(Feature.PROTECTION_SCORE)) {
            "protection_score"
        } else {
            ""
        }
        var triggerType = "manual"

        when (scanType) {
            ScanTypes.ManualScan.name -> {
                triggerType = "in_app_deep_scan"
                scanMode = 1
            }
            // Scheduled scans clear protectionScore, so they never report the protection_score
            // feature even when it is visible.
            ScanTypes.ScheduleScan.name -> {
                triggerType = "scheduled_scan"
                protectionScore = ""
                scanMode = 0
            }
        }

        ScanAnalyticsUtils.setTriggerType(triggerType)
        // threats holds a JSON array string, and its length becomes the count: two elements give
        // "2", and an empty string gives "0". Malformed JSON throws JSONException.
        val threatsStr = if (event.data.containsKey("threats")) event.data["threats"] as String else ""
        val threatCount = if (threatsStr.isNotEmpty()) {
            JSONArray(threatsStr).length().toString()
        } else {
            "0"
        }

        // Compared case-insensitively with the CANCEL name, independently of the COMPLETED check
        // above.
        val isCanceled = event.data.containsKey("status") && (VSMConstants.COMPLETION_STATUS.CANCEL.name.equals(
            event.data["status"] as String, ignoreCase = true
        ))

        sendCompletedAnalytics(
            triggerType,
            isFileScan,
            threatCount,
            isCanceled,
            scanMode,
            protectionScore
        )

        return false
    }

    private fun isMigrationFlow(): Boolean {
        // Presence of this ledger state marks the migration flow.
        return mLedgerManager.isStatePresent("mms_m1a_bk_on_boarding_completed")
    }

    private fun isLoggedIn(): Boolean {
        // Both ledger states must be present to count as logged in.
        return mLedgerManager.isStatePresent("post_registration_setup_completed") &&
                mLedgerManager.isStatePresent("eula_accepted")

    }

    /**
     * Reports the scan as still in progress and sends no threat count; the appCount field carries
     * "child" or "na" depending on the child flow, not a number.
     */
    private fun sendCancelAnalytics(
        triggerType: String,
        protectionScore: String?,
        sourceTypes: String?,
        scanMode: Int
    ) {
        AVActionAnalytics(
            event = AVAnalyticsConstants.AV_SCAN_CANCEL_EVENT,
            name = AVAnalyticsConstants.AV_SCAN_CANCEL_EVENT,
            subcategory = "antivirus",
            entryPoint = flowStateManager.getFlowState().category,
            appFeatures = protectionScore ?: "",
            triggerType = triggerType,
            scanStatus = "scan_in_progress",
            scanDuration = ScanAnalyticsUtils.getScanExecutionTime().toString(),
            sourcesToScan = sourceTypes ?: "",
            appCount = if (mAppStateManager.isChildFlow()) {
                "child"
            } else {
                "na"
            },
            scanMode = scanMode
        ).publish()
    }

    private fun sendCompletedAnalytics(
        triggerType: String,
        isFileScan: Boolean,
        threatCount: String,
        isCanceled: Boolean,
        scanMode: Int,
        protectionScore: String?
    ) {
        val moduleStateManager: VSMModuleStateManager = VSMModuleStateManagerImpl(application)
        var sourceTypes = "application"
        // For a file scan, apps and files are summed, so 40 apps and 15 files give "55", with
        // sourceTypes "application,file".
        var appCount: String = moduleStateManager.getAppCount().toString()
        if (isFileScan) {
            sourceTypes = "application,file"
            appCount =
                (moduleStateManager.getAppCount() + moduleStateManager.getFileCount()).toString()
        }

        // For users who are neither migrated nor logged in, no analytics event is published at
        // all.
        if (isMigrationFlow() || isLoggedIn()) {
            if (isCanceled) {
                sendCancelAnalytics(triggerType, protectionScore, sourceTypes, scanMode)
            } else {
                AVActionAnalytics(
                    event = AVAnalyticsConstants.AV_SCAN_COMPLETED_EVENT,
                    name = AVAnalyticsConstants.AV_SCAN_COMPLETED_EVENT,
                    subcategory = "antivirus",
                    entryPoint = flowStateManager.getFlowState().category,
                    appFeatures = protectionScore ?: "",
                    triggerType = triggerType,
                    scanStatus = "scan_complete",
                    scanDuration = ScanAnalyticsUtils.getScanExecutionTime().toString(),
                    sourcesToScan = sourceTypes,
                    appCount = appCount,
                    threatCount = threatCount,
                    scanMode = scanMode
                ).publish()
            }
        }
    }

    companion object {
        const val ACTION_NAME = "SCAN_COMPLETED"
        const val THREAT_COUNT = "threat_detect_during_this_scan"
    }
}
