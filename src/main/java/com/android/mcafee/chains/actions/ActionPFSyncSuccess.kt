/*
 * Turns a PF sync success event into a positive response for the post-EULA setup chain, carrying
 * the event's success code and message as one string. It shares code 410 with ActionPFSyncFailed,
 * so arg1 is what tells the two apart.
 */
package com.android.mcafee.chains.actions

import android.app.Application
import android.os.Message
import com.android.mcafee.chains.actions.base.ActionBaseChainResponse
import com.android.mcafee.chains.onboarding.OnBoardingConstants
import com.android.mcafee.dagger.AppBusinessScopeComponentProvider
import com.android.mcafee.eventsbus.Event

class ActionPFSyncSuccess(application: Application, event: Event) :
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
        // Joins code and message with a colon. For example, success_code 200 and success_msg ok
        // give "200:ok"; a lookup that yields null is printed as the text null.
        message.obj = "${event.data["success_code"]}:${event.data["success_msg"]}"
    }

    override fun getChainName(): List<String> {
        return listOf(OnBoardingConstants.ONBOARD_POST_EULA_SETUP_CHAIN_NAME)
    }

    override fun getMessageWhat(): Int {
        return 410
    }

    override fun getTag(): String {
        return "ActionPFSyncSuccess"
    }

    companion object {}
}
