/*
 * Ends the after-scan waiting state when a scan reports failure; a successful result leaves the
 * flag alone.
 */
package com.zenrivio.pdc.ui.actions

import android.app.Application
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import com.android.mcafee.eventsbus.events.EventResult
import com.zenrivio.android.debug.McLog
import com.zenrivio.pdc.ui.storage.PDCUIModuleStateManagerImpl

class ActionPDCScanFailedAutoFetchStatus(application: Application, event: Event) :
    AndroidActionASync(application, event) {
    override fun run() {
        super.run()

        // As with the auto-fetch action, the event must be an EventResult or this cast throws.
        // Despite its name, data holds the success flag.
        val data = (event as EventResult).isSuccess
        McLog.d(TAG, "ActionPDCScanFailedAutoFetchStatus: Status:$data")
        if(!data) {
            val modStateMgr = PDCUIModuleStateManagerImpl(application)
            modStateMgr.setAfterScanWaiting(false)
        }
    }


    companion object{
        const val TAG = "pdcui.act.scan"
    }
}
