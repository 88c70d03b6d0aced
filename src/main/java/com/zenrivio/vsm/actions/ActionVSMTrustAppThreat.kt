package com.zenrivio.vsm.actions

import android.app.Application
import com.android.mcafee.eventsbus.Event
import com.zenrivio.sdk.vsm.VSMManager
import com.zenrivio.vsm.dagger.VSMComponentProvider
import javax.inject.Inject

/*
 * This Action class would trust the App threat
 *
 * The Action would receive a threat URL under REQ_THREAT_URL
 */
class ActionVSMTrustAppThreat(application: Application, event: Event) :
    ActionVSMBaseTrustAppThreat(application, event) {
    @Inject
    lateinit var mVsmManager: VSMManager

    override fun getVSMManager(): VSMManager {
        return mVsmManager
    }

    /**
     * Injection must come before the base run, which reads the manager through getVSMManager.
     */
    override fun run() {
        (application as VSMComponentProvider).vsmComponent.inject(this)
        super.run()
    }

    /**
     * True makes the shared base flow trust the app rather than untrust it.
     */
    override val isTrustAppRequest: Boolean
        get() = true

    companion object {
        const val REQ_THREAT_URL = "threat_url"
    }
}
