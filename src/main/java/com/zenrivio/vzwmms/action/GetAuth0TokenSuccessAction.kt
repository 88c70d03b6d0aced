/*
 * Turns an Auth0 token success event into a handler message for the onboarding registration chain
 * only. fillHandlerMessage just sets arg1 to 1 and adds no data. getMessageWhat returns 1012,
 * which differs from the 1013 used by the device registration actions.
 */
package com.zenrivio.vzwmms.action

import android.app.Application
import android.os.Message
import com.android.mcafee.chains.actions.base.ActionBaseChainResponse
import com.android.mcafee.eventsbus.Event
import com.zenrivio.vzwmms.app.VZWMMSApplication
import com.zenrivio.vzwmms.utils.VZConstants

/**
 * Auth0 token retrieval success handling
 *
 */
class GetAuth0TokenSuccessAction(application: Application, event: Event) :
    ActionBaseChainResponse(application, event) {

    companion object {}

    override fun performDependencyInjection() {
        (application as VZWMMSApplication).verizonAppComponents.inject(this)
    }

    override fun fillHandlerMessage(message: Message) {
        message.arg1 = 1
    }

    override fun getTag(): String =
        "GetAuth0TokenSuccessAction"
    override fun getChainName(): List<String> =
        listOf(VZConstants.ONBOARDING_REGISTRATION_CHAIN)

    override fun getMessageWhat(): Int =
        1012
}
