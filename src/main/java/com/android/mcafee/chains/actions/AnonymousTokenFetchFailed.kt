/*
 * Turns a failed anonymous-token fetch event into a negative response for the post-EULA setup
 * chain, with the error code and message in obj. It uses code 405, the same as
 * AnonymousTokenFetchSuccess, so the two are told apart only by arg1.
 */
package com.android.mcafee.chains.actions

import android.app.Application
import android.os.Message
import com.android.mcafee.chains.actions.base.ActionBaseChainResponse
import com.android.mcafee.chains.onboarding.OnBoardingConstants
import com.android.mcafee.dagger.AppBusinessScopeComponentProvider
import com.android.mcafee.eventsbus.Event

class AnonymousTokenFetchFailed (application: Application, event: Event) :
    ActionBaseChainResponse(application, event) {

    /**
     * The Application must implement AppBusinessScopeComponentProvider, or this cast throws
     * ClassCastException.
     */
    override fun performDependencyInjection() {
        (application as AppBusinessScopeComponentProvider).appBusinessComponent.inject(this)
    }

    override fun fillHandlerMessage(message: Message) {
        message.arg1 = 0
        // Colon-joined. For example, error_code 12 and error_msg denied give "12:denied"; a lookup
        // that yields null is printed as the text null.
        message.obj = "${event.data["error_code"]}:${event.data["error_msg"]}"
    }

    override fun getChainName(): List<String> {
        return listOf(OnBoardingConstants.ONBOARD_POST_EULA_SETUP_CHAIN_NAME)
    }

    override fun getMessageWhat(): Int {
        return 405
    }

    override fun getTag(): String {
        return "AnonymousTokenFetchFailed"
    }

    companion object {}
}
