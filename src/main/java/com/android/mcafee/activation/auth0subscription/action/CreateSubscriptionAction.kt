/*
 * Runs as an asynchronous event-bus action that asks the injected Auth0SubscriptionManager to
 * create a subscription. The activation component fills the manager field inside run(), so nothing
 * may read that field before run() has injected it.
 */
package com.android.mcafee.activation.auth0subscription.action

import android.app.Application

import com.android.mcafee.activation.auth0subscription.Auth0SubscriptionManager
import com.android.mcafee.activation.dagger.ActivationComponentProvider
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import com.zenrivio.android.debug.McLog

import javax.inject.Inject

class CreateSubscriptionAction(application: Application, aEvent: Event) : AndroidActionASync(application, aEvent) {

    @Inject
    lateinit var mSubscriptionManager: Auth0SubscriptionManager

    override fun run() {
        super.run()

        // The Application must implement ActivationComponentProvider, or this cast throws.
        val component = (application as ActivationComponentProvider).getActivationComponent()
        component.inject(this)

        McLog.d(TAG, "Create Subscription Action is invoked")
        mSubscriptionManager.createSubscription()
    }
    companion object {
        private const val TAG = "CreateSubscriptionAction"
    }
}
