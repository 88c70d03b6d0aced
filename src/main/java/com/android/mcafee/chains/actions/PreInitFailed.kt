/*
 * Turns a pre-initialization failure event into a negative response for both the onboarding and
 * background onboarding chains. It logs the error text and passes it on in obj. It uses code 101,
 * the same as PreInitSuccess, so the two are told apart only by arg1.
 */
package com.android.mcafee.chains.actions

import android.app.Application
import android.os.Message
import com.android.mcafee.chains.actions.base.ActionBaseChainResponse
import com.android.mcafee.chains.onboarding.OnBoardingConstants
import com.android.mcafee.dagger.AppBusinessScopeComponentProvider
import com.android.mcafee.eventsbus.Event
import com.zenrivio.android.debug.McLog

class PreInitFailed (application: Application, event: Event) :
        ActionBaseChainResponse(application, event) {

    /**
     * The Application must implement AppBusinessScopeComponentProvider, or this cast throws
     * ClassCastException.
     */
    override fun performDependencyInjection() {
        (application as AppBusinessScopeComponentProvider).appBusinessComponent.inject(this)
    }

    override fun fillHandlerMessage(message: Message) {
        // Unlike the other failure actions here, this one joins code and message with a semicolon.
        // For example, error_code 5 and error_msg busy give "5;busy"; a lookup that yields null is
        // printed as the text null.
        val error = "${event.data["error_code"]};${event.data["error_msg"]}"
        McLog.d(TAG, "Pre initialize failure Response with $error")

        message.arg1 = 0
        // The same string that was logged is handed on, so the log line and the response payload
        // always match.
        message.obj = error
    }

    override fun getChainName(): List<String> {
        return listOf(OnBoardingConstants.ONBOARD_CHAIN_NAME,
            OnBoardingConstants.BACKGROUND_ONBOARD_CHAIN_NAME)
    }

    override fun getMessageWhat(): Int {
        return 101
    }

    override fun getTag(): String {
        return TAG
    }

    companion object {
        private const val TAG = "PreInitFailed"
    }

}
