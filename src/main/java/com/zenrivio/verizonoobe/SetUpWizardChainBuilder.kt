package com.zenrivio.verizonoobe

import com.android.mcafee.chain.ChainBuilder
import com.android.mcafee.chain.ChainableTask
import com.android.mcafee.chains.onboarding.impl.AnonymousTokenAPIChain
import com.android.mcafee.chains.onboarding.impl.InitializeAPIChain
import com.android.mcafee.chains.onboarding.impl.LoadStaticConfigChain
import com.android.mcafee.chains.onboarding.impl.PreInitializeApiChain
import com.android.mcafee.chains.onboarding.impl.ProductFeatureAPIChain
import com.android.mcafee.chains.onboarding.impl.SetupCSPSDKChain

/**
 * Builder class for constructing chains of actions to be executed during the Set Up Wizard
 * post-EULA orchestration process.
 */
object SetUpWizardChainBuilder {

    /**
     * Prepares the chain of tasks for post Set Up wizard EULA acceptance orchestration.
     *
     * @return ChainableTask representing the root of the chain of tasks.
     */
    fun getChainForPostSetUpWizardEulaOrchestration(): ChainableTask {
        // The tasks run in the order given: static config is loaded first, then pre-initialize,
        // CSP SDK setup, initialize, anonymous token and product features, each step after the one
        // before it.
        return ChainBuilder(LoadStaticConfigChain())
                .next(PreInitializeApiChain())
                .next(SetupCSPSDKChain())
                .next(InitializeAPIChain())
                .next(AnonymousTokenAPIChain())
                .next(ProductFeatureAPIChain())
                .root
    }
}
