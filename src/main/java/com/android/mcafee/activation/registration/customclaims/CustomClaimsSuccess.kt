/*
 * Converts a success event into the message that CustomClaimsChain expects. arg1 is set to 0, and
 * the event's "claims" value is stored in the bundle under CLAIMS. The message goes to the
 * subscription resolution chain with the shared what value, so handleResult passes the claims to
 * renewToken.
 */
package com.android.mcafee.activation.registration.customclaims

import android.app.Application
import android.os.Message
import com.android.mcafee.activation.dagger.ActivationComponentProvider
import com.android.mcafee.activation.registration.RegistrationChainHelper
import com.android.mcafee.chain.ActionBaseChainResponse
import com.android.mcafee.eventsbus.Event

class CustomClaimsSuccess(application: Application, event: Event) : ActionBaseChainResponse(application, event)  {
    val TAG = "CustomClaimsSuccess"

    override fun fillHandlerMessage(message: Message) {
        message.arg1 = 0
        val bundle = message.data
        // The event key "claims" and the bundle key CLAIMS ("Claims") differ in case, so each is
        // looked up under its own spelling.
        bundle.putString(CustomClaimsChain.CLAIMS,
            this.event.data["claims"].toString()
        )
    }

    override fun getChainName(): List<String> {
        return listOf(RegistrationChainHelper.SUBSCRIPTION_RESOLUTION_CHAIN)
    }

    override fun getMessageWhat(): Int {
        return CustomClaimsChain.CUSTOM_CLAIM_MESSAGE_RECEIVED
    }

    override fun getTag(): String {
        return TAG
    }

    override fun performDependencyInjection() {
        (application as ActivationComponentProvider).getActivationComponent().inject(this)
    }
}
