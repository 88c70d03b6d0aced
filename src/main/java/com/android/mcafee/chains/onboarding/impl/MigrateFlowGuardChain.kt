/*
 * Guards the steps that follow data migration. It passes only when the app state marks a data
 * migration flow and the migrate-data chain has already stored status 1 in the shared chain
 * output. It runs synchronously, injecting AppStateManager through the application's Dagger
 * components before reading it, and returns any ChainError directly.
 */
package com.android.mcafee.chains.onboarding.impl

import android.content.Context
import android.os.Message
import com.android.mcafee.app.BaseApplicationWithDagger
import com.android.mcafee.chain.ChainError
import com.android.mcafee.chains.BaseChain
import com.android.mcafee.storage.AppStateManager
import com.zenrivio.android.debug.McLog
import javax.inject.Inject

class MigrateFlowGuardChain: BaseChain() {
    override fun getLogTag(): String {
        return "MigrateToM1AGuard"
    }

    override fun getName(): String {
        return NAME
    }

    override fun isASync(): Boolean {
        return false
    }

    companion object {
        const val NAME:String = "MigrateToM1A.Guard"
    }

    @Inject
    lateinit var mAppStateManager: AppStateManager

    private fun isDataMigrationCompleted(): Boolean {
        val flowType = mAppStateManager.isDataMigrationFlow()

        val isMigrationFlow = flowType
        if (isMigrationFlow) {
            val status =
                mChainContext.chainOutput.getInt(MigrateFromMMSToM1AChain.NAME)

            // A missing status maps to -1, so only an explicit 1 passes. The not-required value 20
            // or any other status fails the guard.
            if (1 == (status ?: -1)) {
                return true
            }
        }

        return false
    }

    override fun executeTask(retryCount: Int): ChainError? {
        val applicationContext: Context = mChainContext.context.applicationContext
        (applicationContext as BaseApplicationWithDagger).getAppComponents().inject(this)
        McLog.d(getTag(), "executeTask retryCount:$retryCount")

        // Both failure cases, not a migration flow and migration not done, produce the same error
        // with code "0".
        val error = if (isDataMigrationCompleted()) null else ChainError("0","Is Not Migration flow${getName()}")

        McLog.d(getTag(), "executeTask: Notifying completed Chain Error:$error")

        return error
    }

    override fun handleReceivedMessage(aMessage: Message) {
        McLog.d(getTag(), "handleReceivedMessage:$aMessage")
    }


}
