/*
 * Verifies an activation code by reading it from the event data under "code" and passing it to
 * Auth0SubscriptionManager. The manager is injected from the activation component at the start of
 * run().
 */
package com.android.mcafee.activation.auth0subscription.action

import android.app.Application

import com.android.mcafee.activation.auth0subscription.Auth0SubscriptionManager
import com.android.mcafee.activation.dagger.ActivationComponentProvider
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import com.zenrivio.android.debug.McLog

import javax.inject.Inject

class VerifyActivationCodeAction(application: Application, event: Event) :
    AndroidActionASync(application, event) {

    @Inject
    lateinit var mSubscriptionManager: Auth0SubscriptionManager

    override fun run() {
        super.run()

        // Injection must come before the manager call below, because the lateinit field throws if
        // it is read while still unset.
        val component = (application as ActivationComponentProvider).getActivationComponent()
        component.inject(this)

        McLog.d(TAG, "Verify Activation Code Action is invoked")
        val code = event.data["code"].toString()
        mSubscriptionManager.verifyActivationCode(code)
    }

    companion object {
        private const val TAG = "VerifyActivationCodeAction"
    }
}
