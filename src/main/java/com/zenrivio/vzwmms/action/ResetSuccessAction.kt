/*
 * Reports a finished reset to the splash registration chain by filling a handler Message with what
 * code 1015, arg1 1 and an mdn_changed flag. Injection goes through the application's component.
 */
package com.zenrivio.vzwmms.action

import android.app.Application
import android.os.Message
import com.android.mcafee.chain.ActionBaseChainResponse
import com.android.mcafee.eventsbus.Event
import com.zenrivio.vzwmms.app.VZWMMSApplication
import com.zenrivio.vzwmms.utils.VZConstants

class ResetSuccessAction(application: Application, aEvent: Event) :
    ActionBaseChainResponse(application, aEvent) {
    private val tagName = "ResetSuccessAction"
    val TAG: String
        get() = tagName

    override fun getTag(): String =
        tagName

    override fun performDependencyInjection() {
        (application as VZWMMSApplication).verizonAppComponents.inject(this)
    }

    override fun getMessageWhat(): Int {
        return 1015
    }

    /**
     * mdn_changed is always written as true, and nothing from the event is copied into the
     * message.
     */
    override fun fillHandlerMessage(message: Message) {
        message.arg1 = 1
        val data = message.data
        data.putBoolean("mdn_changed", true)
    }

    override fun getChainName(): List<String> {
        return listOf(VZConstants.SPLASH_REGISTRATION_CHAIN)
    }
}
