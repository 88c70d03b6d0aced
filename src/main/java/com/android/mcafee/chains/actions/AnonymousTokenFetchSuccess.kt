/*
 * Turns a successful anonymous-token fetch event into a positive response for the post-EULA setup
 * chain, with the success code and message in obj. It uses code 405, the same as
 * AnonymousTokenFetchFailed, so the two are told apart only by arg1.
 */
package com.android.mcafee.chains.actions

import android.app.Application
import android.os.Message
import com.android.mcafee.chains.actions.base.ActionBaseChainResponse
import com.android.mcafee.chains.onboarding.OnBoardingConstants
import com.android.mcafee.dagger.AppBusinessScopeComponentProvider
import com.android.mcafee.eventsbus.Event

class AnonymousTokenFetchSuccess (application: Application, event: Event) :
    ActionBaseChainResponse(application, event) {

    /**
     * The Application must implement AppBusinessScopeComponentProvider, or this cast throws
     * ClassCastException.
     */
    override fun performDependencyInjection() {
        (application as AppBusinessScopeComponentProvider).appBusinessComponent.inject(this)
    }

    override fun fillHandlerMessage(message: Message) {
        message.arg1 = 1
        // Colon-joined. For example, success_code 0 and success_msg done give "0:done"; a lookup
        // that yields null is printed as the text null.
        message.obj = "${event.data["success_code"]}:${event.data["success_msg"]}"
    }

    override fun getChainName(): List<String> {
        return listOf(OnBoardingConstants.ONBOARD_POST_EULA_SETUP_CHAIN_NAME)
    }

    override fun getMessageWhat(): Int {
        return 405
    }

    override fun getTag(): String {
        return "AnonymousTokenFetchSuccess"
    }

    companion object {}
}
