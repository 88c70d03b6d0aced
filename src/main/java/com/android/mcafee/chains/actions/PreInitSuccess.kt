package com.android.mcafee.chains.actions

import android.app.Application
import android.os.Message
import com.android.mcafee.chains.actions.base.ActionBaseChainResponse
import com.android.mcafee.chains.onboarding.OnBoardingConstants
import com.android.mcafee.dagger.AppBusinessScopeComponentProvider
import com.android.mcafee.eventsbus.Event
import com.zenrivio.android.debug.McLog

/**
 * Turns a pre-initialization success event into a positive response for both the onboarding and
 * background onboarding chains, under code 101. It logs the response and sets only the success
 * flag, with no payload; it is told apart from PreInitFailed only by arg1.
 */
class PreInitSuccess (application: Application, event: Event) :
    ActionBaseChainResponse(application, event) {
    
    /**
     * The Application must implement AppBusinessScopeComponentProvider, or this cast throws
     * ClassCastException.
     */
    override fun performDependencyInjection() {
        (application as AppBusinessScopeComponentProvider).appBusinessComponent.inject(this)
    }

    override fun fillHandlerMessage(message: Message) {
        McLog.d(TAG, "Pre initialize success Response")
        // obj stays unset here, unlike PreInitFailed, which fills it with the error text.
        message.arg1 = 1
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
        private const val TAG = "PreInitSuccess"
    }

}
