package com.zenrivio.vsm.actions

import android.app.Application
import com.android.mcafee.eventsbus.Event
import com.zenrivio.android.debug.McLog
import com.zenrivio.sdk.vsm.VSMManager
import com.zenrivio.sdk.vsm.scan.VSMContentType
import com.zenrivio.vsm.actions.base.ActionVSMBase
import com.zenrivio.vsm.dagger.VSMComponentProvider
import com.zenrivio.vsm.events.EventVSMQuarantineThreatStatus
import com.zenrivio.vsm.fw.scan.util.Utils
import javax.inject.Inject

/**
 * This Action class would Quarantine a threat
 *
 * The Action would receive a threat URL under REQ_THREAT_URL; only app threats are quarantined,
 * as ActionVSMUnQuarantineThreat restores only apps.
 */
class ActionVSMQuarantineThreat(application: Application, event: Event) :
    ActionVSMBase(application, event) {
    @Inject
    lateinit var mVsmManager: VSMManager

    /**
     * The outcome is always published: a failure code of 1 when quarantine is unavailable, 2 for
     * input that is not an app threat, otherwise the quarantine result.
     */
    private fun quarantineThreat(threatUrl: String) {
        McLog.d(TAG, "Quarantine received threatId:$threatUrl")
        if (!mVsmManager.quarantineManager.isAvailable) {
            McLog.e(TAG, "Quarantine QuarantineManager not available:$threatUrl")
            EventVSMQuarantineThreatStatus(false, threatUrl,
                EventVSMQuarantineThreatStatus.FAILURE_REASON_CODE_NOT_AVAILABLE).publish()
            return
        }
        val threatUrlPair = Utils.getThreatUrlPair(threatUrl)
        if (threatUrlPair != null && VSMContentType.APP.getTypeString() == threatUrlPair.first) {
            val status = mVsmManager.quarantineManager.quarantineApplication(threatUrlPair.second)
            McLog.d(TAG, "Quarantine threatId:" + threatUrlPair.second + " status:" + status)
            EventVSMQuarantineThreatStatus(status, threatUrl).publish()
            if (status) {
                Utils.publishScanCountEvent()
            }
            return
        }
        McLog.e(TAG, "Quarantine invalid input:$threatUrl")
        EventVSMQuarantineThreatStatus(false, threatUrl,
            EventVSMQuarantineThreatStatus.FAILURE_REASON_CODE_INVALID_INPUT).publish()
    }

    override fun run() {
        super.run()
        (application as VSMComponentProvider).vsmComponent.inject(this)
        McLog.d(TAG, "Quarantine threats Request is received")
        val threatUrl = getStringRequest(REQ_THREAT_URL) ?: return
        quarantineThreat(threatUrl)
    }

    companion object {
        private const val TAG = "ActionVSMQuarantineThreat"
        const val REQ_THREAT_URL = "threat_url"
    }
}
