/*
 * Signals a finished subscription sync to the splash registration chain through a handler Message
 * with what code 1016, arg1 1 and reset_flow set to true. Apart from its tag, it differs from
 * ResetSuccessAction only in the code and the data key.
 */
package com.zenrivio.vzwmms.action

import android.app.Application
import android.os.Message
import com.android.mcafee.chain.ActionBaseChainResponse
import com.android.mcafee.eventsbus.Event
import com.zenrivio.vzwmms.app.VZWMMSApplication
import com.zenrivio.vzwmms.utils.VZConstants

class SubscriptionSyncCompleteAction(application: Application, aEvent: Event) :
    ActionBaseChainResponse(application, aEvent) {
    private val tagName = "SubscriptionSyncCompleteAction"
    val TAG: String
        get() = tagName

    override fun getTag(): String =
        tagName

    override fun performDependencyInjection() {
        (application as VZWMMSApplication).verizonAppComponents.inject(this)
    }

    override fun getMessageWhat(): Int {
        return 1016
    }

    /**
     * The message carries no event data, only the fixed reset_flow flag.
     */
    override fun fillHandlerMessage(message: Message) {
        message.arg1 = 1
        val data = message.data
        data.putBoolean("reset_flow", true)
    }

    override fun getChainName(): List<String> {
        return listOf(VZConstants.SPLASH_REGISTRATION_CHAIN)
    }
}
