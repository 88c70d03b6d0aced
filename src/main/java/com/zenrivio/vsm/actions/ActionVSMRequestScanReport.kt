package com.zenrivio.vsm.actions

import android.app.Application
import com.android.mcafee.eventsbus.Event
import com.zenrivio.android.debug.McLog
import com.zenrivio.sdk.vsm.VSMManager
import com.zenrivio.vsm.actions.base.ActionVSMBase
import com.zenrivio.vsm.dagger.VSMComponentProvider
import com.zenrivio.vsm.fw.scan.util.Utils
import javax.inject.Inject

/**
 * Publishes the progress report of the running scan as an EventVSMScanReport; nothing is published
 * when no scan runs.
 */
class ActionVSMRequestScanReport(application: Application, event: Event) : ActionVSMBase(application, event) {

    @Inject
    lateinit var mVsmManager: VSMManager

    override fun run() {
        super.run()
        (application as VSMComponentProvider).vsmComponent.inject(this)
        McLog.d(TAG, "Scan report Request is received")
        Utils.publishScanReport(mVsmManager.avScanManager)
    }

    companion object {
        private const val TAG = "ActionVSMRequestScanReport"
    }
}
