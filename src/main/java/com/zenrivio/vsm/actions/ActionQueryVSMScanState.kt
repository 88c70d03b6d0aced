/*
 * Answers a scan-state query by publishing the current VSM state with the last scan time. When a
 * scan is running, it also publishes a scan report.
 */
package com.zenrivio.vsm.actions

import android.app.Application
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import com.zenrivio.android.debug.McLog
import com.zenrivio.sdk.vsm.VSMManager
import com.zenrivio.vsm.dagger.VSMComponentProvider
import com.zenrivio.vsm.events.EventVSMScanState
import com.zenrivio.vsm.fw.scan.util.Utils
import com.zenrivio.vsm.storage.ModuleStateManager
import javax.inject.Inject

class ActionQueryVSMScanState(application: Application, event: Event) :
    AndroidActionASync(application, event) {

    @Inject
    lateinit var mVsmManager: VSMManager

    @Inject
    lateinit var mModuleStateMgr: ModuleStateManager

    private fun publishScanState() {
        EventVSMScanState(mVsmManager, mModuleStateMgr.getLastScanTime()).publish()

        // Dispatch state
        val scanManager = mVsmManager.getAVScanManager()
        // An idle scan manager yields only the state event, while a busy one adds the report of
        // the scan in progress.
        if (!scanManager.isIdle) Utils.publishScanReport(
            scanManager
        )
    }

    override fun run() {
        super.run()
        val component =
            (application as VSMComponentProvider).getVSMComponent()
        // Fields must be injected before publishScanState reads them.
        component.inject(this)
        McLog.d(TAG, "VSM State Query state is invoked")
        publishScanState()
    }

    companion object {
        private const val TAG = "ActionQueryVsmScanState"
    }
}
