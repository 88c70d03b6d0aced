/*
 * Handles the "scan wait completed" event for personal data cleanup. It marks the scan as no
 * longer running and the setup as done, then asks the dashboard to reload its card list. It does
 * this whether the result reports success or failure, because isSuccess is only logged.
 */
package com.android.mcafee.ui.dashboard.action

import android.app.Application
import com.android.mcafee.app.BaseApplicationWithDagger
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import com.android.mcafee.eventsbus.events.EventResult
import com.android.mcafee.storage.AppStateManager
import com.android.mcafee.ui.dashboard.SyncGetCardDetailListEvent
import com.zenrivio.android.debug.McLog
import javax.inject.Inject

class ActionPdcGetScanResultFetchStatus(application: Application, event: Event) :
    AndroidActionASync(application, event) {

    companion object {
        const val EVENT_ID = "pdc.scan_wait_completed"
        private const val TAG = "ActionPdcGetScanResultFetchStatus"
    }

    @Inject
    internal lateinit var mAppStateManager: AppStateManager

    /**
     * Dagger injection must run before mAppStateManager is touched, or the lateinit field throws.
     */
    override fun run() {
        super.run()
        (application as BaseApplicationWithDagger).getAppComponents().inject(this)
        // The event must be an EventResult; any other Event type makes this cast throw.
        val result = event as EventResult
        McLog.d(TAG, "privacy_scan_completed : ${result.isSuccess}")
        mAppStateManager.setPersonalDataCleanupScanRunning(false)
        mAppStateManager.setPersonalDataCleanupSetupDone(true)
        // The card list is refreshed last, so the dashboard reads the updated flags.
        SyncGetCardDetailListEvent().publish()
    }

}
