/*
 * Reads the encoded activation code that the triggering event carries under "enccode" and hands it
 * to Auth0SubscriptionManager for decoding. The manager is injected from the activation component
 * at the start of run().
 */
package com.android.mcafee.activation.auth0subscription.action

import android.app.Application

import com.android.mcafee.activation.auth0subscription.Auth0SubscriptionManager
import com.android.mcafee.activation.dagger.ActivationComponentProvider
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import com.zenrivio.android.debug.McLog

import javax.inject.Inject

class EncodedActCodeDecodeAction(application: Application, event: Event) :
    AndroidActionASync(application, event) {

    @Inject
    lateinit var mSubscriptionManager: Auth0SubscriptionManager

    override fun run() {
        super.run()

        val component = (application as ActivationComponentProvider).getActivationComponent()
        component.inject(this)

        McLog.d(TAG, "Decode Encoded Activation code is invoked")

        // If the lookup yields null, toString() turns it into the text "null", so the manager
        // always receives a non-null string.
        val encodedCode = event.data["enccode"].toString()
        mSubscriptionManager.decodeEncodedActivationCode(encodedCode)
    }

    companion object {
        private const val TAG = "EncodedActCodeDecodeAction"
    }
}
