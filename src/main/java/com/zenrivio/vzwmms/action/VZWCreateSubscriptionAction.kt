/*
 * Starts subscription creation through the injected IspcapiManager when the event runs.
 */
package com.zenrivio.vzwmms.action

import android.app.Application
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import com.zenrivio.vzwmms.app.VZWMMSApplication
import com.zenrivio.vzwmms.registration.IspcapiManager
import javax.inject.Inject

class VZWCreateSubscriptionAction(application: Application, aEvent: Event)
    : AndroidActionASync(application, aEvent) {

    @Inject
    lateinit var mSubscriptionManager: IspcapiManager

    override fun run() {
        (application as VZWMMSApplication).verizonAppComponents.inject(this)
        super.run()
        mSubscriptionManager.createSubscription()
    }
}
