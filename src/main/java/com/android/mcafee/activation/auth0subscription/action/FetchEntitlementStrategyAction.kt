/*
 * Picks which entitlement strategy to request from the event data and passes it, together with the
 * code, to Auth0SubscriptionManager. The manager is injected inside run() before any use, so the
 * action works only when the Application provides the activation component.
 */
package com.android.mcafee.activation.auth0subscription.action

import android.app.Application

import com.android.mcafee.activation.auth0subscription.Auth0SubscriptionManager
import com.android.mcafee.activation.dagger.ActivationComponentProvider
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import com.zenrivio.android.debug.McLog

import javax.inject.Inject

class FetchEntitlementStrategyAction(application: Application, event: Event) : AndroidActionASync(application, event) {

    @Inject
    lateinit var mSubscriptionManager: Auth0SubscriptionManager

    override fun run() {
        super.run()

        val component = (application as ActivationComponentProvider).getActivationComponent()
        component.inject(this)

        McLog.d(TAG, "Fetch Entitlement Strategy Action is invoked")
        val code = event.data["code"].toString()
        val strategy = event.data["strategy"].toString()
        // A given code always selects the activation-code strategy
        val chosenStrategy = if (code.isNotEmpty()) "activation_code" else strategy
        mSubscriptionManager.fetchEntitlementStrategy(chosenStrategy, code)
    }

    companion object {
        private const val TAG = "FetchEntitlementStrategyAction"
    }
}
