/*
 * Runs the AV setup for the data migration flow. When AppStateManager reports a migration flow, it
 * cancels the background orchestrator's retry. Then, unless the ledger already records the
 * background onboarding as completed, it starts SetupAVSDKChain with itself as the chain listener.
 * Completion and failure are only logged.
 */
package com.android.mcafee.orchestration.actions

import android.app.Application

import com.android.mcafee.app.BaseApplicationWithDagger
import com.android.mcafee.chain.ChainError
import com.android.mcafee.chain.ChainOutput
import com.android.mcafee.chain.ChainableTask
import com.android.mcafee.chain.ChainableTaskWithLooper
import com.android.mcafee.chain.OnChainListener
import com.android.mcafee.chains.onboarding.OnBoardingChainBuilder
import com.android.mcafee.chains.onboarding.OnBoardingConstants
import com.android.mcafee.chains.onboarding.impl.SetupAVSDKChain
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import com.android.mcafee.ledger.LedgerManager
import com.android.mcafee.orchestration.OrchestrationFactory
import com.android.mcafee.orchestration.Orchestrator
import com.android.mcafee.storage.AppStateManager
import com.zenrivio.android.debug.McLog

import javax.inject.Inject

/**
 * Action class for AV migration.
 */
class ActionSetupOnMigrationFlowAV(application: Application, event: Event) : AndroidActionASync(
    application, event
), OnChainListener {
    /**
     * Ledger of recorded states; it is read here to skip setup that has already finished.
     */
    @Inject
    lateinit var mLedgerManager: LedgerManager

    @Inject
    lateinit var mAppStateManager: AppStateManager

    @Inject
    lateinit var mOrchestrationFactory: OrchestrationFactory

    /**
     * Outside the data migration flow, run does nothing beyond injection and logging.
     */
    override fun run() {
        (application as BaseApplicationWithDagger).getAppComponents().inject(this)
        super.run()
        McLog.d(TAG, "Action is invoked for AV migration")
        if (mAppStateManager.isDataMigrationFlow) {
            McLog.d(TAG, "Action: Cancelling background  orchestration retry")
            //Cancel the background orchestration retry
            val backgroundAVOrchestrator = mOrchestrationFactory.getBackgroundAVOrchestrator()
            // The default argument creates the orchestrator if none exists. The retry is cancelled
            // whether or not the setup chain is then started.
            backgroundAVOrchestrator?.cancelRetry()

            //If AV already is migrated then no further execution
            if (!mLedgerManager.isStatePresent("mms_m1a_bk_on_boarding_completed")) {
                McLog.d(TAG, "AV migration is started")

                // Start setup chain for AV
                val setupChain: ChainableTaskWithLooper = SetupAVSDKChain()
                // The chain context is named with the post-EULA setup chain name, so this setup
                // shares that chain's context settings.
                val context = OnBoardingChainBuilder.getChainContextWithLooper(
                    application, mAppStateManager, OnBoardingConstants.ONBOARD_POST_EULA_SETUP_CHAIN_NAME
                )
                // The listener must be set before execute, or the completion and failure callbacks
                // below would not be reached.
                context.setChainListener(this)
                setupChain.execute(context)
            }
        }
    }

    /**
     * The setup is considered done only when the ledger holds the completed state; this callback
     * only logs.
     */
    override fun onCompleted(chainOutput: ChainOutput) {
        McLog.d(TAG, "AV migration is completed")
    }

    /**
     * Failure is logged without a retry here, so a later run will start the chain again while the
     * ledger state is still missing.
     */
    override fun onFailed(
        failedChain: ChainableTask, chainError: ChainError, chainOutput: ChainOutput
    ) {
        McLog.d(TAG, "AV migration is failed:$chainError")
    }

    companion object {
        private const val TAG = "ActionSetupOnMigrationFlowAV"
    }
}
