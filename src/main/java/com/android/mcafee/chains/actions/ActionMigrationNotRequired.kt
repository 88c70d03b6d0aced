/*
 * Reports that no data migration is needed as a handler message with what 201 and arg1 20. It goes
 * to the same chains as ActionMigrationFailed, which sends arg1 0 under the same what. No event
 * data is read, and obj is left unset.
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
 * Get replied general response when not required data migration.
 * 
 */

class ActionMigrationNotRequired(application: Application, event: Event) :
    ActionBaseChainResponse(application, event) {

    companion object {
        private const val TAG = "ActionMigrationNotRequired"
    }

    override fun getMessageWhat(): Int {
        return 201
    }

    override fun fillHandlerMessage(message: Message) {
        McLog.d(TAG, "Action: Migrate Data not required notifying")
        // 20 differs from the 0 ActionMigrationFailed sends, so receivers of what 201 must branch
        // on this exact value.
        message.arg1 = 20
    }

    override fun getChainName(): List<String> {
        return listOf(OnBoardingConstants.ONBOARD_CHAIN_NAME,
            OnBoardingConstants.BACKGROUND_ONBOARD_CHAIN_NAME);
    }

    override fun getTag(): String {
        return "ActionMigrationNotRequired"
    }
    /**
     * The application must be a BaseApplicationWithDagger, or this cast throws.
     */
    override fun performDependencyInjection() {
        (application as BaseApplicationWithDagger)
            .getAppComponents()
            .inject(this)
    }
}
