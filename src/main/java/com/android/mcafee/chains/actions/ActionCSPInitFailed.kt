/*
 * Turns a failed CSP SDK setup event into a handler message for the two listed chains. The message
 * has what 301 and arg1 0, and obj holds the event's error code and message joined by a colon.
 * ActionCSPInitSuccess uses the same what, so receivers tell the two outcomes apart only by arg1.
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
 * Get replied general response when setup CSP SDK failed.
 *
 */
class ActionCSPInitFailed(application: Application, event: Event) :
    ActionBaseChainResponse(application, event) {

    companion object {
        private const val TAG = "ActionCSPInitFailed"
    }

    override fun getMessageWhat(): Int {
        return 301
    }

    override fun fillHandlerMessage(message: Message) {
        // A missing key gives null, and toString turns it into the text "null", so the obj string
        // is always built, even with no data.
        val errCode = event.data["error_code"].toString()
        val errMsg = event.data["error_msg"].toString()

        McLog.d(TAG, "Setup CSP SDK failed code:$errCode, msg:$errMsg")
        // arg1 0 is the failure value here; ActionCSPInitSuccess sets 1 under the same what.
        message.arg1 = 0

        message.obj = "$errCode:$errMsg"
    }

    override fun getChainName(): List<String> {
        return listOf(OnBoardingConstants.BACKGROUND_ONBOARD_CHAIN_NAME,
                OnBoardingConstants.ONBOARD_POST_EULA_SETUP_CHAIN_NAME);
    }

    override fun getTag(): String {
        return "ActionCSPInitFailed"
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
