/*
 * Cancels a running antivirus scan when a cancel event arrives. run injects the VSMManager from
 * the application's VSM component, and then cancelScan asks the scan manager whether it is idle. A
 * cancel is sent only when a scan is under way.
 */
package com.zenrivio.vsm.actions

import android.app.Application
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import com.zenrivio.android.debug.McLog
import com.zenrivio.sdk.vsm.VSMManager
import com.zenrivio.sdk.vsm.manager.VSMAVScanManager
import com.zenrivio.vsm.dagger.VSMComponentProvider
import javax.inject.Inject

class ActionVSMCancelScan(application: Application, event: Event) :
    AndroidActionASync(application, event) {
    @Inject
    lateinit var mVsmManager: VSMManager

    private fun cancelScan() {
        val scanManager: VSMAVScanManager =
            mVsmManager.avScanManager
        // When the manager is idle there is nothing to cancel, so the request is logged and
        // dropped without calling cancelScan.
        if (scanManager.isIdle) {
            McLog.i(TAG, "VSM Scan is idle so discarding this request")
            return
        }
        McLog.d(TAG, "VSM cancel request accepted and cancelling the scan")
        // The callback just passes the cancel result through
        scanManager.cancelScan(
            { _, isCancelled -> isCancelled },
            true
        )

    }

    override fun run() {
        // Injection must come before cancelScan because mVsmManager is lateinit, and reading it
        // before injection throws.
        super.run()
        (application as VSMComponentProvider).vsmComponent.inject(this)
        McLog.d(TAG, "Cancel VSM Scan Request is received")
        cancelScan()
    }

    companion object {
        private const val TAG = "ActionVSMCancelScan"
    }
}
