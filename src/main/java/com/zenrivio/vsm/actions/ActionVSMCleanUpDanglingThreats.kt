/*
 * Handles a cleanup request for dangling threat records. It builds a VSMThreatWrapper around the
 * injected VSMManager and fetches the ignored, the trusted-app and then the quarantined threat
 * lists, passing true each time.
 */
package com.zenrivio.vsm.actions

import android.app.Application
import com.android.mcafee.eventsbus.Event
import com.zenrivio.android.debug.McLog
import com.zenrivio.sdk.vsm.VSMManager
import com.zenrivio.vsm.actions.base.ActionVSMBase
import com.zenrivio.vsm.dagger.VSMComponentProvider
import com.zenrivio.vsm.fw.scan.VSMThreatWrapper
import javax.inject.Inject

class ActionVSMCleanUpDanglingThreats(application: Application, event: Event) :
    ActionVSMBase(application, event) {
    @Inject
    lateinit var mVsmManager: VSMManager

    private fun cleanUpDanglingThreats() {
        McLog.d(TAG, "cleanupDanglingThreats")
        val threatWrapper =
            VSMThreatWrapper(mVsmManager)
        // The returned lists are ignored, so these three calls matter only for what the wrapper
        // does when it is given true. They always run in this order.
        threatWrapper.getIgnoredThreatList(true)
        threatWrapper.getTrustedAppThreatList(true)
        threatWrapper.getQuarantinedThreatList(true)
        McLog.d(TAG, "cleanupDanglingThreats completed")
    }

    override fun run() {
        super.run()
        (application as VSMComponentProvider).vsmComponent.inject(this)
        McLog.d(TAG, "Cleanup dangling threats Request is received")
        cleanUpDanglingThreats()
    }

    companion object {
        private const val TAG = "ActionVSMCleanUpDanglingThreats"
    }
}
