package com.zenrivio.vsm.actions

import android.app.Application
import com.android.mcafee.eventsbus.Event
import com.zenrivio.android.debug.McLog
import com.zenrivio.sdk.vsm.VSMManager
import com.zenrivio.vsm.actions.base.ActionVSMBase
import com.zenrivio.vsm.dagger.VSMComponentProvider
import com.zenrivio.vsm.events.EventVSMIgnoreThreatStatus
import com.zenrivio.vsm.fw.scan.VSMThreatWrapper
import com.zenrivio.vsm.fw.scan.util.Utils
import javax.inject.Inject

/**
 * This Action class would add a threat to the ignored list
 *
 * The Action would receive a threat URL under REQ_THREAT_URL and publish the outcome; the scan
 * counts are republished after a successful ignore.
 */
class ActionVSMIgnoreThreat(application: Application, event: Event) :
    ActionVSMBase(application, event) {
    @Inject
    lateinit var mVsmManager: VSMManager

    override fun run() {
        super.run()
        (application as VSMComponentProvider).vsmComponent.inject(this)
        McLog.d(TAG, "Ignore threat Request is received")
        val threatUrl = getStringRequest(REQ_THREAT_URL) ?: return
        val status = VSMThreatWrapper(mVsmManager).ignoreThreat(threatUrl)
        McLog.d(TAG, "Ignore threatId:$threatUrl status:$status")
        EventVSMIgnoreThreatStatus(threatUrl, status).publish()
        if (status) {
            Utils.publishScanCountEvent()
        }
    }

    companion object {
        private const val TAG = "ActionVSMIgnoreThreat"
        const val REQ_THREAT_URL = "threat_url"
    }
}
