/*
 * Turns a successful CSP SDK setup event into a handler message with what 301 and arg1 1. The
 * message goes to the same two chains as ActionCSPInitFailed, which uses the same what. No event
 * data is read, and obj is left unset.
 */
package com.android.mcafee.chains.actions

import android.app.Application
import android.os.Message
import com.android.mcafee.chains.actions.base.ActionBaseChainResponse
import com.android.mcafee.chains.onboarding.OnBoardingConstants
import com.android.mcafee.dagger.AppBusinessScopeComponentProvider
import com.android.mcafee.eventsbus.Event
import com.zenrivio.android.debug.McLog

/**
 * Get replied general response when setup CSP SDK successfully.
 *
 */
class ActionCSPInitSuccess(application: Application, event: Event) :
    ActionBaseChainResponse(application, event) {

    companion object {
        private const val TAG = "ActionCSPInitSuccess"
    }

    override fun getMessageWhat(): Int {
        return 301
    }

    override fun fillHandlerMessage(message: Message) {
        McLog.d(TAG, "Setup CSP SDK success")
        // 1 marks success against the 0 sent by ActionCSPInitFailed, so receivers must check arg1,
        // not what.
        message.arg1 = 1
    }

    override fun getChainName(): List<String> {
        return listOf(OnBoardingConstants.BACKGROUND_ONBOARD_CHAIN_NAME,
                OnBoardingConstants.ONBOARD_POST_EULA_SETUP_CHAIN_NAME);
    }

    override fun getTag(): String {
        return "ActionCSPInitSuccess"
    }
    /**
     * The application must implement AppBusinessScopeComponentProvider, or this cast throws.
     */
    override fun performDependencyInjection() {
        (application as AppBusinessScopeComponentProvider)
                .getAppBusinessComponent()
                .inject(this)
    }
}
