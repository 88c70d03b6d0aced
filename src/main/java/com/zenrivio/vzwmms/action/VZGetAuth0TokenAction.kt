/*
 * Injects the subscription manager and asks it for an Auth0 token. Any result is reported
 * elsewhere, not by this action.
 */
package com.zenrivio.vzwmms.action

import android.app.Application
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import com.zenrivio.vzwmms.app.VZWMMSApplication
import com.zenrivio.vzwmms.registration.IspcapiManager
import javax.inject.Inject

class VZGetAuth0TokenAction(application: Application, event: Event) : AndroidActionASync(application, event) {
    @Inject
    lateinit var mSubscriptionManager: IspcapiManager

    override fun run() {
        val verizonAppComponents = (application as VZWMMSApplication).getVerizonAppComponents()
        // Injection must come before getAuth0Token, because the lateinit field throws if it is
        // read while unset.
        verizonAppComponents.inject(this)
        super.run()
        mSubscriptionManager.getAuth0Token()
    }
}
