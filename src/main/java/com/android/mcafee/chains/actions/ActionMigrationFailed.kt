/*
 * Reports a failed data migration as a handler message with what 201 and arg1 0 for the onboarding
 * chains. ActionMigrationNotRequired uses the same what, so arg1 alone tells the two results
 * apart. No event data is read.
 */
package com.android.mcafee.chains.actions

import android.app.Application
import android.os.Message
import com.android.mcafee.app.BaseApplicationWithDagger
import com.android.mcafee.chains.actions.base.ActionBaseChainResponse
import com.android.mcafee.chains.onboarding.OnBoardingConstants
import com.android.mcafee.eventsbus.Event
import com.zenrivio.android.debug.McLog

/**
 * Get replied general response when data migration failed.
 *
 */

class ActionMigrationFailed (application: Application, event: Event) :
    ActionBaseChainResponse(application, event) {

    companion object {
        private const val TAG = "ActionMigrationNotRequired"
    }

    override fun getMessageWhat(): Int {
        return 201
    }

    override fun fillHandlerMessage(message: Message) {
        McLog.d(TAG, "Action: Migrate Data failed notifying")
        // 0 here and 20 from ActionMigrationNotRequired are the two arg1 values sent under what
        // 201.
        message.arg1 = 0
    }

    override fun getChainName(): List<String> {
        return listOf(OnBoardingConstants.ONBOARD_CHAIN_NAME,
            OnBoardingConstants.BACKGROUND_ONBOARD_CHAIN_NAME);
    }

    override fun getTag(): String {
        return "ActionMigrationNotRequired"
    }

    /**
     * This action is injected from BaseApplicationWithDagger's app components, not the
     * business-scope component the CSP and GA actions use. The application must be that type, or
     * the cast throws.
     */
    override fun performDependencyInjection() {
        (application as BaseApplicationWithDagger)
            .getAppComponents()
            .inject(this)
    }
}
