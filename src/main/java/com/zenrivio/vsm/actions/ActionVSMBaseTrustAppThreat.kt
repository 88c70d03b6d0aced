/*
 * Trusts or untrusts the app named in a threat URL, with subclasses choosing the direction through
 * isTrustAppRequest and supplying the VSMManager. run() sets the log prefix and tag and reads the
 * threat URL from the request. applyThreatTrustStatus then resolves it to an app threat, updates
 * the trusted-threat list and publishes the outcome. A scan count event follows only when the
 * change succeeded.
 */
package com.zenrivio.vsm.actions

import android.app.Application
import com.android.mcafee.eventsbus.Event
import com.zenrivio.android.debug.McLog
import com.zenrivio.sdk.vsm.VSMManager
import com.zenrivio.sdk.vsm.manager.VSMTrustedThreatManager
import com.zenrivio.sdk.vsm.scan.VSMContentType
import com.zenrivio.sdk.vsm.scan.VSMThreat
import com.zenrivio.vsm.actions.base.ActionVSMBase
import com.zenrivio.vsm.events.EventVSMTrustAppThreatStatus
import com.zenrivio.vsm.fw.scan.util.Utils

abstract class ActionVSMBaseTrustAppThreat(
    application: Application,
    event: Event
) : ActionVSMBase(application, event) {

    abstract val isTrustAppRequest: Boolean
    abstract fun getVSMManager(): VSMManager
    /**
     * Both are set at the start of run(), and reading them earlier throws because they are
     * lateinit.
     */
    private lateinit var mPrefix: String
    private lateinit var mTag: String

    private fun applyThreatTrustStatus(
        threatId: String,
        trust: Boolean
    ) {
        var status: Boolean
        McLog.d(mTag, "$mPrefix App threat received threatId:$threatId")
        // The URL must split into a pair whose first part is the APP content type, and the second
        // part becomes the key passed to add or delete.
        val pair: Pair<String?, String?>? = Utils.getThreatUrlPair(threatId)
        if (pair != null && VSMContentType.APP.getTypeString() == pair.first) {
            val vsmManager: VSMManager = getVSMManager()
            val vsmThreat: VSMThreat? = vsmManager.getThreatManager().getThreat(threatId)
            if (vsmThreat == null) {
                McLog.e(
                    mTag,
                    "$mPrefix App threat invalid threat url:$threatId"
                )
                // Both failure paths publish a status event built with the code 2 instead of a
                // boolean status.
                EventVSMTrustAppThreatStatus(
                    trust,
                    threatId,
                    2,
                ).publish()
                return
            }
            if (trust) {
                val infName: String = vsmThreat.getInfectedObjName()
                val trustedThreat = VSMTrustedThreatManager.VSMTrustedObject(pair.second, infName)
                McLog.d(
                    mTag,
                    "$mPrefix App threat for:${pair.second}, infection:$infName"
                )
                // Trusting records the pair's second part together with the threat's
                // infected-object name, while untrusting deletes by the second part alone.
                status = vsmManager.getTrustedThreatManager().add(trustedThreat)
            } else {
                McLog.d(mTag, "$mPrefix App threat for:${pair.second}")
                status = vsmManager.getTrustedThreatManager().delete(pair.second)
            }
            McLog.d(
                mTag,
                "$mPrefix App threat handling status:$status"
            )
            EventVSMTrustAppThreatStatus(
                trust, status, threatId,
            ).publish()
            if (status) {
                Utils.publishScanCountEvent()
            }
        } else {
            McLog.e(
                mTag,
                "$mPrefix App threat invalid input:$threatId"
            )
            EventVSMTrustAppThreatStatus(
                trust,
                threatId,
                2,
            ).publish()
        }
    }

    override fun run() {
        super.run()
        val trust = isTrustAppRequest
        mPrefix = if (trust) "Trust" else "UnTrust"
        mTag = "ActionVSM" + mPrefix + "AppThreat"
        McLog.d(mTag, "$mPrefix App threat Request is received")
        // A missing threat URL ends the action with no status event.
        val threatId = getStringRequest(REQ_THREAT_URL) ?: return
        applyThreatTrustStatus(threatId, trust)
    }

    companion object {
        const val REQ_THREAT_URL = "threat_url"
    }
}
