/*
 * Publishes analytics when a real-time scan starts. onHandleEvent records the trigger type
 * "real_time_scan" in ScanAnalyticsUtils, reads the optional content type from the event data and
 * hands both to publishRtsScanStart. That method maps the content type to an analytics label. Only
 * when the ledger shows migration onboarding or login is complete does it send a protection-score
 * event followed by an AVActionAnalytics scan-start event. The ledger, feature and flow-state
 * managers are injected in run before super.run(), and all of them are read on that path.
 */
package com.zenrivio.vsm.ui.actions

import android.app.Application
import android.content.Intent
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.features.Feature
import com.android.mcafee.features.FeatureManager
import com.android.mcafee.flow.FlowStateManager
import com.android.mcafee.ledger.LedgerManager
import com.zenrivio.android.analytics.event.SendAnalyticsEvent
import com.zenrivio.vsm.analytics.AVActionAnalytics
import com.zenrivio.vsm.analytics.AVAnalyticsConstants
import com.zenrivio.vsm.analytics.ScanAnalyticsUtils
import com.zenrivio.vsm.fw.scan.model.VSMContentType
import com.zenrivio.vsm.ui.actions.base.BaseActionVSMScanAbstraction
import com.zenrivio.vsm.ui.dagger.VSMUIComponentProvider
import javax.inject.Inject

class ActionVSMRTSScanStarted(application: Application, event: Event) :
    BaseActionVSMScanAbstraction(application, event) {

    companion object {
        const val ACTION_NAME = "RTS_SCAN_STARTED"

        const val KEY_CONTENT_TYPE = "content_type"
    }

    @Inject
    lateinit var mLedgerManager: LedgerManager

    @Inject
    lateinit var mFeatureManager : FeatureManager

    @Inject
    lateinit var flowStateManager: FlowStateManager

    private fun publishRtsScanStart (triggerType : String, contentType: String)
    {
        var analyticsContentType = contentType
        // Start time in epoch milliseconds, sent as a decimal string in eventTime.
        val startTime = System.currentTimeMillis()

        // Only the APP, FILE and WIFI names are relabelled; any other value, including the empty
        // string used for a missing key, is sent unchanged.
        if (contentType == VSMContentType.APP.toString()) {
            analyticsContentType = "application"
        } else if (contentType == VSMContentType.FILE.toString()) {
            analyticsContentType = "file"
        } else if (contentType == VSMContentType.WIFI.toString()) {
            analyticsContentType = "open_wifi"
        }

        //Scan started - Pub AVActionAnalytics()
        if(isMigrationFlow() || isLoggedIn())
        {
            publishProtectionScoreEvent()
            // The real-time trigger goes in feature, while triggerType is fixed to scan_primer and
            // manual is 0.
            AVActionAnalytics(
                AVAnalyticsConstants.AV_SCAN_START_EVENT,
                AVAnalyticsConstants.AV_SCAN_START_EVENT,
                "antivirus",
                category = flowStateManager.flowState.category,
                feature = triggerType,
                triggerType = "scan_primer",
                eventTime = startTime.toString(),
                content_type = analyticsContentType,
                manual = 0
            ).publish()
        }
    }

    private fun publishProtectionScoreEvent(){
        val data: MutableMap<String, Any> = HashMap()
        data["userAttribute"] = "userAttribute"
        // Only the first part of the result is read, and it is turned into the string true or
        // false.
        data["product_protection_score_enable"] = if(mFeatureManager.isFeatureEnabled(Feature.PROTECTION_SCORE).first) "true" else "false"
        SendAnalyticsEvent(data).publish()
    }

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


    override fun onHandleEvent(event: Event, intent: Intent): Boolean {
        val triggerType = "real_time_scan";
        ScanAnalyticsUtils.setTriggerType(triggerType)
        // A missing key yields an empty content type; a present value that is not a String makes
        // the cast throw.
        val contentType = if (event.data.containsKey(KEY_CONTENT_TYPE)) {
            event.data[KEY_CONTENT_TYPE] as String
        } else {
            ""
        }

        publishRtsScanStart(triggerType, contentType)
        return false;
    }

    override fun run() {
        (application as VSMUIComponentProvider).vsmuiComponent.inject(this)
        super.run()
    }

    override fun getActionName(): String {
        return ACTION_NAME
    }
}
