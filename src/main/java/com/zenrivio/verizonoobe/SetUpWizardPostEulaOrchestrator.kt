package com.zenrivio.verizonoobe

import android.content.Context
import com.android.mcafee.chain.ChainContextWithLooper
import com.android.mcafee.chain.ChainError
import com.android.mcafee.chain.ChainOutput
import com.android.mcafee.chain.ChainableTask
import com.android.mcafee.chain.OnChainListener
import com.android.mcafee.chains.onboarding.OnBoardingConstants
import com.android.mcafee.eventsbus.Command
import com.android.mcafee.ledger.LedgerManager
import com.android.mcafee.storage.AppStateManager
import com.zenrivio.android.debug.McLog
import com.zenrivio.verizonoobe.event.SecurityServicesStartEvent
import com.zenrivio.verizonoobe.event.SetupWizardPostEulaCompleteFailure
import javax.inject.Inject

/**
 * Orchestrator responsible for managing the post Set Up wizard EULA acceptance process.
 *
 * This class initializes and executes the chain of tasks required after the Set Up wizard EULA
 * acceptance, such as loading configurations and initiating operations.
 *
 * Usage:
 * Instantiate this class and call its startOrchestration method to begin the orchestration process.
 */
class SetUpWizardPostEulaOrchestrator @Inject constructor(
    private val mContext: Context,
    val mAppStateManager: AppStateManager,
    val mLedgerManager: LedgerManager
) : OnChainListener {

    /**
     * Callback method invoked when the chain of tasks is completed.
     * @param chainOutput The output of the chain execution.
     */
    override fun onCompleted(chainOutput: ChainOutput) {
        McLog.d(
            "SetUpWizardPostEulaOrchestrator",
            "onCompleted: output:$chainOutput"
        )

        // The same ledger state is written on success and on failure, so "completed" means the
        // flow ended, not that it succeeded.
        mLedgerManager.addState("vzw_set_up_wizard_completed")
        Command.publish(SecurityServicesStartEvent())
    }

    /**
     * Callback method invoked when a task in the chain fails.
     * @param failedChain The chain that failed.
     * @param chainError The error that occurred during the chain execution.
     * @param chainOutput The output of the chain execution leading to the failure.
     */
    override fun onFailed(failedChain: ChainableTask, chainError: ChainError, chainOutput: ChainOutput) {
        McLog.d(
            "SetUpWizardPostEulaOrchestrator",
            "onFailed: chain:${failedChain.getName()}, error:$chainError,output:$chainOutput"
        )

        // Failure still records completion; the separate failure event lets listeners tell the two
        // outcomes apart.
        mLedgerManager.addState("vzw_set_up_wizard_completed")
        Command.publish(SetupWizardPostEulaCompleteFailure())
    }

    /**
     * Starts the orchestration process by creating the chain of tasks and executing them.
     *
     */
    fun startOrchestration() {
        McLog.d(
            "SetUpWizardPostEulaOrchestrator", "startOrchestration:"
        )

        val mChain = SetUpWizardChainBuilder.getChainForPostSetUpWizardEulaOrchestration()
        // The chain context is created under the shared onboarding post-EULA chain name.
        val mChainContext = ChainContextWithLooper.createChainContext(
            mContext, OnBoardingConstants.ONBOARD_POST_EULA_SETUP_CHAIN_NAME, mAppStateManager
        )
        // The listener must be set before execute, or the completion and failure callbacks would
        // not reach this orchestrator.
        mChainContext.setChainListener(this)
        mChain.execute(mChainContext)
    }

    companion object
}
