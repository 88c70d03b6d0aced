/*
 * Turns a GA fetch reply event into a handler message with what 100 for the onboarding and
 * background onboarding chains. arg1 is 1 or 0 depending on the event's is_success flag. On
 * failure, obj carries whatever value the event holds under failure_reason.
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
 * Get replied GA fetch response.
 * 
 */
class ActionGAFetchResponse(application: Application, event: Event) :
    ActionBaseChainResponse(application, event) {

    companion object {
        private const val TAG = "ActionGAFetchResponse"
        const val KEY_IS_SUCCESS = "is_success"
        const val KEY_FAILURE_REASON = "failure_reason"
    }

    override fun getMessageWhat(): Int {
        return 100
    }

    override fun fillHandlerMessage(message: Message) {
        // A missing is_success value, or one that is not a Boolean, counts as failure, so arg1
        // becomes 0.
        val status = event.data[KEY_IS_SUCCESS] as? Boolean ?: false

        McLog.d(TAG, "GA Fetch Response received status:$status")
        message.arg1 = if (status) 1 else 0
        if (message.arg1 == 0) {
            // obj is set only on failure. It may be null, or any type the event stored, so readers
            // must not assume a String.
            message.obj = event.data[KEY_FAILURE_REASON]
        }
    }

    override fun getChainName(): List<String> {
        return listOf(OnBoardingConstants.ONBOARD_CHAIN_NAME,
            OnBoardingConstants.BACKGROUND_ONBOARD_CHAIN_NAME);
    }

    override fun getTag(): String {
        return "ActionGAFetchResponse"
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
