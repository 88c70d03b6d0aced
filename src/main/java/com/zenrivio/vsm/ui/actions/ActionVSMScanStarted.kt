/*
 * Turns a scan-started event into analytics. onHandleEvent derives the scan source, trigger type,
 * manual flag and feature label from the event data and feature state. It stores the trigger type
 * and a start time in ScanAnalyticsUtils, then calls publishScanStarted. The scan-start event is
 * published only after the ledger shows migration onboarding or login is complete. The managers
 * are injected in run before super.run().
 */
package com.zenrivio.vsm.ui.actions

import android.app.Application
import android.content.Intent
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.features.Feature
import com.android.mcafee.features.FeatureManager
import com.android.mcafee.flow.FlowStateManager
import com.android.mcafee.ledger.LedgerManager
import com.zenrivio.vsm.analytics.AVActionAnalytics
import com.zenrivio.vsm.analytics.AVAnalyticsConstants
import com.zenrivio.vsm.analytics.ScanAnalyticsUtils
import com.zenrivio.sdk.scan.scanners.vsm.VSMScanOptions.ScanTypes
import com.zenrivio.vsm.ui.actions.base.BaseActionVSMScanAbstraction
import com.zenrivio.vsm.ui.dagger.VSMUIComponentProvider
import javax.inject.Inject

class ActionVSMScanStarted (application: Application, event: Event) :
    BaseActionVSMScanAbstraction(application, event) {
    companion object {
        const val ACTION_NAME = "SCAN_STARTED"
    }
    @Inject
    lateinit var flowStateManager: FlowStateManager

    private fun publishScanStarted (triggerType : String, scanSource : String,
        manual : Int, featureLabel: String)
    {

        val startTime = System.currentTimeMillis()

        //Scan started - Pub AVActionAnalytics()
        if (isMigrationFlow() || isLoggedIn()) {
            // Arguments after the category are positional, so their order decides which fields
            // receive featureLabel, the trigger type and scan_primer.
            AVActionAnalytics(
                AVAnalyticsConstants.AV_SCAN_START_EVENT,
                AVAnalyticsConstants.AV_SCAN_START_EVENT,
                "antivirus",
                flowStateManager.flowState.category,
                featureLabel,
                triggerType,
                "scan_primer",
                eventTime = startTime.toString(),
                content_type = scanSource,
                manual = manual
            ).publish()
        }
    }

    @Inject
    lateinit var mFeatureManager: FeatureManager

    @Inject
    lateinit var mLedgerManager: LedgerManager

    fun isLoggedIn(): Boolean {
        // After install user need to pass through on-boarding & Oacc steps.
        // LoggedIn flag is applicable post post_registration_setup_completed
        if (mLedgerManager.isStatePresent("post_registration_setup_completed") &&
            mLedgerManager.isStatePresent("eula_accepted")
        ) {
            return true
        }
        return false
    }
    fun isMigrationFlow() : Boolean {
        return mLedgerManager.isStatePresent("mms_m1a_bk_on_boarding_completed")
    }

    override fun getActionName(): String {
        return ACTION_NAME
    }

    override fun onHandleEvent(
        event: Event,
        intent: Intent
    ): Boolean {
        // A missing scan_file key counts as no file scan.
        val isFileScan = if (event.data.containsKey("scan_file")) {
            event.data["scan_file"] as Boolean
        } else {
            false
        }
        // Example: scan_file true gives the content type "application,file"; otherwise it stays
        // "application".
        var scanSource = "application"
        if (isFileScan)
            scanSource =  scanSource + "," + "file"
        val scanType = if(event.data.containsKey("scanType")) event.data["scanType"] as String else  ""
        var isManualScan = 1
        var featureLabel = ""
        // This checks whether the protection-score feature is visible, not whether it is enabled;
        // when it is hidden the label stays empty.
        if (mFeatureManager.isFeatureVisible(Feature.PROTECTION_SCORE)) {
            featureLabel = "protection_score"
        }

        // ManualScan maps to in_app_deep_scan, and ScheduleScan maps to scheduled_scan with manual
        // 0; any other value, including the empty string for a missing key, falls back to manual
        // with manual 1.
        var triggerType = ""
        if(scanType == ScanTypes.ManualScan.name){
            triggerType = "in_app_deep_scan"
        } else if(scanType == ScanTypes.ScheduleScan.name){
            triggerType = "scheduled_scan"
            isManualScan = 0
        }else{
            triggerType = "manual"
        }
        ScanAnalyticsUtils.setTriggerType(triggerType)

        // The start time is taken here, separately from the eventTime captured inside
        // publishScanStarted.
        ScanAnalyticsUtils.setScanStartTime(System.currentTimeMillis())

        publishScanStarted(triggerType, scanSource, isManualScan, featureLabel)
        return false
    }

    override fun run() {
        (application as VSMUIComponentProvider).vsmuiComponent.inject(this)
        super.run()

    }
}
