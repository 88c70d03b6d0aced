/*
 * Builds the success reply for the fake-to-real step. It fills a Message with what set to
 * FAKE_TO_REAL_MESSAGE_RECEIVED and arg1 set to 0, and copies the event's provision id and id
 * token into the bundle. FakeToRealChain then adds these values to its chain output for the chain
 * listed by getChainName.
 */
package com.android.mcafee.activation.registration.faketoreal

import android.app.Application
import android.os.Message

import com.android.mcafee.activation.dagger.ActivationComponentProvider
import com.android.mcafee.activation.registration.RegistrationChainHelper
import com.android.mcafee.chain.ActionBaseChainResponse
import com.android.mcafee.eventsbus.Event

class FakeToRealStrategySuccess(
    application: Application,
    event: Event
) : ActionBaseChainResponse(application, event) {

    override fun performDependencyInjection() {
        val component = (application as ActivationComponentProvider).getActivationComponent()
        component.inject(this)
    }

    override fun getTag(): String {
        return TAG
    }

    override fun getChainName(): List<String> {
        return listOf(RegistrationChainHelper.SUBSCRIPTION_RESOLUTION_CHAIN)
    }

    override fun fillHandlerMessage(message: Message) {
        message.arg1 = 0
        val bundle = message.data
        // If a lookup yields null, toString() stores the text "null", and FakeToRealChain keeps it
        // as a real value.
        bundle.putString(FakeToRealChain.PROVISION_ID, event.data[FakeToRealChain.PROVISION_ID].toString())
        bundle.putString(FakeToRealChain.ID_TOKEN, event.data[FakeToRealChain.ID_TOKEN].toString())
    }

    override fun getMessageWhat(): Int {
        return FakeToRealChain.FAKE_TO_REAL_MESSAGE_RECEIVED
    }

    val TAG = "FakeToRealStrategySuccess"
}
