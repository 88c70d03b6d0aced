/*
 * Turns a migration-success event into a positive response for both the onboarding and background
 * onboarding chains, under code 201. Each override supplies one value for the shared response
 * base: the injection step, the message fields, the target chains, the code and the log tag.
 */
package com.android.mcafee.chains.actions

import android.app.Application
import android.os.Message
import com.android.mcafee.app.BaseApplicationWithDagger
import com.android.mcafee.chains.actions.base.ActionBaseChainResponse
import com.android.mcafee.chains.onboarding.OnBoardingConstants
import com.android.mcafee.eventsbus.Event
import com.zenrivio.android.debug.McLog

class ActionMigrationSuccess(application: Application, event: Event) :
    ActionBaseChainResponse(application, event) {

    /**
     * The Application must extend BaseApplicationWithDagger, or this cast throws
     * ClassCastException.
     */
    override fun performDependencyInjection() {
        (application as BaseApplicationWithDagger).getAppComponents().inject(this)
    }

    override fun fillHandlerMessage(message: Message) {
        McLog.d(TAG, "Action: Migrate Data Success notifying")
        // 1 is the success flag, as in the other success actions here; obj is left unset, so the
        // response carries no payload.
        message.arg1 = 1
    }

    override fun getChainName(): List<String> {
        return listOf(OnBoardingConstants.ONBOARD_CHAIN_NAME,
            OnBoardingConstants.BACKGROUND_ONBOARD_CHAIN_NAME)
    }

    override fun getMessageWhat(): Int = 201

    override fun getTag(): String = TAG

    companion object {
        private const val TAG = "ActionMigrationSuccess"
    }
}
