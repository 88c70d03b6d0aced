/*
 * Handles the result of an automatic scan-result fetch. On success it publishes a recommendation
 * notification announcing the completed scan, and in every case it clears the after-scan waiting
 * flag. EVENT_ID tags the notification so ActionPDCAutoScanNotificationCAAction can recognise its
 * call-to-action and open the dashboard.
 */
package com.zenrivio.pdc.ui.actions

import android.app.Application
import com.android.mcafee.common.event.ShowRecommendationNotificationEvent
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import com.android.mcafee.eventsbus.events.EventResult
import com.zenrivio.android.debug.McLog
import com.zenrivio.pdc.ui.R
import com.zenrivio.pdc.ui.storage.PDCUIModuleStateManagerImpl

class ActionPDCGetScanResultAutoFetchStatus(application: Application, event: Event) :
    AndroidActionASync(application, event) {

    override fun run() {
        super.run()

        // Assumes the event is an EventResult; any other event type makes this cast throw.
        val status = (event as EventResult).isSuccess
        val resources = application.resources

        if(status) {
            val title = resources.getString(R.string.pdc_privacy_scan_complete)
            val desc = resources.getString(R.string.pdc_privacy_scan_complete_desc)
            val notifEvent = ShowRecommendationNotificationEvent(
                3010,
                title,
                desc,
                EVENT_ID,
                null
            )
            notifEvent.publish()
        }
        McLog.d(TAG, "AutScanWaitNotified: getScanResultStatus:$status")
        val modStateMgr = PDCUIModuleStateManagerImpl(application)
        // Runs on success and failure alike, so the waiting state ends either way.
        modStateMgr.setAfterScanWaiting(false)
    }

    companion object{
        const val TAG = "pdcui.act.wait"
        const val EVENT_ID = "pdc.scan_wait_completed"
    }
}
