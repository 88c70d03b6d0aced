/*
 * Listens for the result of a privacy scan and clears the local "scan running" flag only when the
 * scan failed. A successful result is logged and changes no state here.
 */
package com.android.mcafee.ui.dashboard.action

import android.app.Application
import com.android.mcafee.app.BaseApplicationWithDagger
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import com.android.mcafee.eventsbus.events.EventResult
import com.android.mcafee.storage.AppStateManager
import com.zenrivio.android.debug.McLog
import javax.inject.Inject

class ActionPdcScanFailedFetchStatus(application: Application, event: Event) :
    AndroidActionASync(application, event) {

    companion object {
        private const val TAG = "ActionPdcScanFailedFetchStatus"
    }

    @Inject
    internal lateinit var mAppStateManager: AppStateManager

    override fun run() {
        super.run()
        (application as BaseApplicationWithDagger).getAppComponents().inject(this)
        // The event must be an EventResult, or this cast throws.
        val result = event as EventResult
        McLog.d(TAG, "privacy scan completed status: ${result.isSuccess}")
        // On success the running flag stays as it is.
        if(!result.isSuccess) {
            mAppStateManager.setPersonalDataCleanupScanRunning(false)
        }
    }
}
