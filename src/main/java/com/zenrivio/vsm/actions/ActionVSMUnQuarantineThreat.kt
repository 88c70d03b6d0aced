/*
 * Restores a quarantined app named by the threat URL in the event data and reports the outcome as
 * an EventVSMUnQuarantineThreatStatus. run injects the VSM manager, then passes a non-null URL to
 * unQuarantineThreat. That method checks the quarantine manager, splits the URL into a type and an
 * id, and restores only app entries. Each path through it publishes one status event.
 */
package com.zenrivio.vsm.actions

import android.app.Application
import com.android.mcafee.eventsbus.Event
import com.zenrivio.android.debug.McLog
import com.zenrivio.sdk.vsm.VSMManager
import com.zenrivio.sdk.vsm.scan.VSMContentType
import com.zenrivio.vsm.actions.base.ActionVSMBase
import com.zenrivio.vsm.dagger.VSMComponentProvider
import com.zenrivio.vsm.events.EventVSMUnQuarantineThreatStatus
import com.zenrivio.vsm.fw.scan.util.Utils
import javax.inject.Inject

/**
 * This Action class would un-Quarantine a threat
 *
 * The Action would receive a threat URL under REQ_THREAT_URL; only app threats are restored.
 */
class ActionVSMUnQuarantineThreat(application: Application, event: Event) :
    ActionVSMBase(application, event) {
    @Inject
    lateinit var mVsmManager: VSMManager

    private fun unQuarantineThreat(threatUrl: String) {
        McLog.d(TAG, "UnQuarantine received threatId:$threatUrl")
        // This failure passes 1 as the third argument, which sets it apart from the invalid-input
        // failure that passes 2.
        if (!mVsmManager.quarantineManager.isAvailable) {
            McLog.e(TAG, "UnQuarantine QuarantineManager not available:$threatUrl")
            EventVSMUnQuarantineThreatStatus(
                false,
                threatUrl,
                1
            ).publish()
            return
        }
        val threatUrlPair = Utils.getThreatUrlPair(threatUrl)
        // A null pair or a non-app type falls through to the invalid-input status; only the id is
        // passed to restoreApplication.
        if (threatUrlPair != null && VSMContentType.APP.getTypeString() == threatUrlPair.first) {
            McLog.d(
                TAG,
                "UnQuarantine threatId:" + threatUrlPair.second as String
            )
            val status = mVsmManager.quarantineManager.restoreApplication(
                threatUrlPair.second as String
            )
            McLog.d(
                TAG,
                "UnQuarantine threatId:" + threatUrlPair.second as String + " status:" + status
            )
            EventVSMUnQuarantineThreatStatus(status, threatUrl).publish()
            // The scan count event is published only after a successful restore, and after the
            // status event.
            if (status) {
                Utils.publishScanCountEvent()
            }
            return
        }
        McLog.e(TAG, "UnQuarantine invalid input:$threatUrl")
        EventVSMUnQuarantineThreatStatus(
            false,
            threatUrl,
            2
        ).publish()
    }

    override fun run() {
        super.run()
        (application as VSMComponentProvider).vsmComponent.inject(this)
        McLog.d(TAG, "UnQuarantine threats Request is received")
        // Injection has already set the lateinit mVsmManager used below; a null URL ends the
        // action with no status event.
        val threatUrl = getStringRequest(REQ_THREAT_URL)
        if (threatUrl != null) {
            unQuarantineThreat(threatUrl)
        }
    }

    companion object {
        private const val TAG = "ActionVSMUnQuarantineThreat"
        const val REQ_THREAT_URL = "threat_url"
    }
}
