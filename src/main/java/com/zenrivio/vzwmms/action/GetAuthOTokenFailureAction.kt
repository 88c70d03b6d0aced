/*
 * Passes an Auth0 token failure to the onboarding registration chain by overriding the hooks of
 * its base class. It supplies a handler Message with what code 1012 and arg1 0, plus the failure
 * code and message taken from the event. Dependency injection goes through the application's
 * component.
 */
package com.zenrivio.vzwmms.action

import android.app.Application
import android.os.Message
import com.android.mcafee.chain.ActionBaseChainResponse
import com.android.mcafee.eventsbus.Event
import com.zenrivio.vzwmms.app.VZWMMSApplication
import com.zenrivio.vzwmms.token.VZGetAuth0TokenChain
import com.zenrivio.vzwmms.utils.VZConstants

class GetAuthOTokenFailureAction(application: Application, event: Event) : ActionBaseChainResponse(application, event) {
    private val tagName = "GetAuth0TokenFailureAction"
    val TAG: String
        get() = tagName

    override fun getTag(): String =
        tagName

    override fun performDependencyInjection() {
        (application as VZWMMSApplication).verizonAppComponents.inject(this)
    }

    override fun getMessageWhat(): Int {
        return 1012
    }

    /**
     * Both strings are read from the event's data under the same VZGetAuth0TokenChain keys they
     * are stored under, so a receiver can look them up with those constants. Each value is
     * converted with toString.
     */
    override fun fillHandlerMessage(message: Message) {
        message.arg1 = 0
        val data = message.data
        data.putString(
            VZGetAuth0TokenChain.CODE,
            event.data[VZGetAuth0TokenChain.CODE].toString()
        )
        message.data.putString(
            VZGetAuth0TokenChain.MESSAGE,
            event.data[VZGetAuth0TokenChain.MESSAGE].toString()
        )
    }

    override fun getChainName(): List<String> {
        return listOf(VZConstants.ONBOARDING_REGISTRATION_CHAIN)
    }
}
