/*
 * Forwards the provision ID and ID token found in the event data to
 * Auth0SubscriptionManager.moveFakeToReal. The activation component injects that manager at the
 * start of run().
 */
package com.android.mcafee.activation.auth0subscription.action

import android.app.Application

import com.android.mcafee.activation.auth0subscription.Auth0SubscriptionManager
import com.android.mcafee.activation.dagger.ActivationComponentProvider
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import com.zenrivio.android.debug.McLog

import javax.inject.Inject

class MoveFakeToRealAction(application: Application, event: Event) :
    AndroidActionASync(application, event) {

    @Inject
    lateinit var mSubscriptionManager: Auth0SubscriptionManager

    override fun run() {
        super.run()

        val component = (application as ActivationComponentProvider).getActivationComponent()
        component.inject(this)

        McLog.d(TAG, "Move Fake To Real Action is invoked")
        // Both values are read through toString(), so a lookup that yields null reaches the
        // manager as the text "null" rather than as null.
        val provisionId = event.data["provision_id"].toString()
        val idToken = event.data["id_token"].toString()
        mSubscriptionManager.moveFakeToReal(provisionId, idToken)
    }

    companion object {
        private const val TAG = "MoveFakeToRealAction"
    }
}
