/*
 * Builds the failure reply for the fake-to-real step. It fills a Message with what set to
 * FAKE_TO_REAL_MESSAGE_RECEIVED and arg1 set to 1, which FakeToRealChain reads as an error. It
 * also copies the event's code and message into the data bundle for the chain listed by
 * getChainName.
 */
package com.android.mcafee.activation.registration.faketoreal

import android.app.Application
import android.os.Message

import com.android.mcafee.activation.dagger.ActivationComponentProvider
import com.android.mcafee.activation.registration.RegistrationChainHelper
import com.android.mcafee.chain.ActionBaseChainResponse
import com.android.mcafee.eventsbus.Event

class FakeToRealStrategyFailure(
    application: Application,
    event: Event
) : ActionBaseChainResponse(application, event) {

    override fun performDependencyInjection() {
        val component = (application  as ActivationComponentProvider).getActivationComponent()
        component.inject(this)
    }

    override fun getTag(): String {
        return TAG
    }

    override fun getChainName(): List<String> {
        return listOf(RegistrationChainHelper.SUBSCRIPTION_RESOLUTION_CHAIN)
    }

    override fun fillHandlerMessage(message: Message) {
        message.arg1 = 1
        val bundle = message.data
        // If a lookup yields null, toString() stores the text "null", not the empty default that
        // FakeToRealChain would otherwise use.
        bundle.putString(FakeToRealChain.CODE, event.data[FakeToRealChain.CODE].toString())
        bundle.putString(FakeToRealChain.MESSAGE, event.data[FakeToRealChain.MESSAGE].toString())
    }

    override fun getMessageWhat(): Int {
        return FakeToRealChain.FAKE_TO_REAL_MESSAGE_RECEIVED
    }

    val TAG = "FakeToRealStrategyFailure"
}
