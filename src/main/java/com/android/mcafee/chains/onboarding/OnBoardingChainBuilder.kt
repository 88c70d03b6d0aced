/*
 * Assembles the onboarding task chains and the chain context they run in. Each getChainFor method
 * links a fresh set of task objects with ChainBuilder and returns a task to start from.
 * getChainContextWithLooper builds the context and attaches a CustomChainContext wrapping the app
 * state manager and the private onboarding SharedPreferences file.
 */
package com.android.mcafee.chains.onboarding

import android.content.Context

import com.android.mcafee.chain.ChainBuilder
import com.android.mcafee.chain.ChainContext
import com.android.mcafee.chain.ChainContextWithLooper
import com.android.mcafee.chain.ChainableTask
import com.android.mcafee.chains.CustomChainContext
import com.android.mcafee.chains.onboarding.impl.AnonymousTokenAPIChain
import com.android.mcafee.chains.onboarding.impl.BackgroundUpgradeFlowChain
import com.android.mcafee.chains.onboarding.impl.EulaCheckGuardChain
import com.android.mcafee.chains.onboarding.impl.GARefererAttributionChain
import com.android.mcafee.chains.onboarding.impl.InitializeAPIChain
import com.android.mcafee.chains.onboarding.impl.LoadStaticConfigChain
import com.android.mcafee.chains.onboarding.impl.MigrateFlowGuardChain
import com.android.mcafee.chains.onboarding.impl.MigrateFromMMSToM1AChain
import com.android.mcafee.chains.onboarding.impl.PhoneNumberVerificationChain
import com.android.mcafee.chains.onboarding.impl.PreInitializeApiChain
import com.android.mcafee.chains.onboarding.impl.ProductFeatureAPIChain
import com.android.mcafee.chains.onboarding.impl.SetupAVSDKChain
import com.android.mcafee.chains.onboarding.impl.SetupAnalyticsSDKChain
import com.android.mcafee.chains.onboarding.impl.SetupCSPSDKChain
import com.android.mcafee.chains.onboarding.impl.SetupMessagingSDKChain
import com.android.mcafee.storage.AppStateManager

object OnBoardingChainBuilder {

    private fun createCustomChainContext(
        context: Context,
        appStateManager: AppStateManager
    ): CustomChainContext {
        val pref = getSharedPreferences(context)
        return CustomChainContext(appStateManager, pref)
    }

    /**
     * chainName defaults to the splash onboarding chain name; the custom context is attached after
     * creation, so the context exposes the same preferences file that getSharedPreferences opens.
     */
    fun getChainContextWithLooper(
        context: Context,
        appStateManager: AppStateManager,
        chainName: String = OnBoardingConstants.ONBOARD_CHAIN_NAME
    ): ChainContext {
        val customChainContext = createCustomChainContext(context, appStateManager)
        val chainContext =
            ChainContextWithLooper.createChainContext(context, chainName, appStateManager)
        chainContext.customContext = customChainContext
        return chainContext
    }

    /**
     * Builds the five post-EULA steps and returns the task whose getName equals rootChainName, so
     * the flow can resume partway. For example, if rootChainName matches the third task's name,
     * that task is returned and the first two are skipped; a name matching no task returns the
     * root, SetupCSPSDKChain.
     */
    fun getChainForPostEulaSetup(rootChainName: String? = null): ChainableTask {
        val chainableTask = ChainBuilder(SetupCSPSDKChain())
            .next(PhoneNumberVerificationChain())
            .next(InitializeAPIChain())
            .next(AnonymousTokenAPIChain())
            .next(ProductFeatureAPIChain())
            .root
        // Start from the task with the requested name, or from the root if there is none
        var traverseChainableTask: ChainableTask? = chainableTask
        while (traverseChainableTask != null) {
            if (traverseChainableTask.getName().equals(rootChainName)) {
                break
            }
            traverseChainableTask = traverseChainableTask.next()
        }

        // When nothing matched, the loop ends with a null pointer, so this falls back to the root.
        if (traverseChainableTask == null || !traverseChainableTask.getName().equals(rootChainName)) {
            traverseChainableTask = chainableTask
        }
        return traverseChainableTask
    }

    /**
     * Background chain of ten steps, with MigrateFlowGuardChain and EulaCheckGuardChain placed
     * before the SDK setup steps.
     */
    fun getChainForBackgroundOrchestration(): ChainableTask {
        return ChainBuilder(
            GARefererAttributionChain()
        )
            .next(LoadStaticConfigChain())
            .next(MigrateFromMMSToM1AChain())
            .next(MigrateFlowGuardChain())
            .next(PreInitializeApiChain())
            .next(EulaCheckGuardChain())
            .next(SetupCSPSDKChain())
            .next(SetupAnalyticsSDKChain())
            .next(SetupMessagingSDKChain())
            .next(SetupAVSDKChain())
            .root
    }

    /**
     * Splash chain of five steps, from LoadStaticConfigChain to PreInitializeApiChain; unlike the
     * background chain it includes BackgroundUpgradeFlowChain and has no SDK setup steps.
     */
    fun getChainForSplashScreen(): ChainableTask {
        return ChainBuilder(LoadStaticConfigChain())
            .next(BackgroundUpgradeFlowChain())
            .next(GARefererAttributionChain())
            .next(MigrateFromMMSToM1AChain())
            .next(PreInitializeApiChain())
            .root
    }

    /**
     * Opens the private-mode preferences file used by the custom chain context; internal, so other
     * code in the module can reach the same file.
     */
    internal fun getSharedPreferences(context: Context) =
        context.getSharedPreferences(
            OnBoardingConstants.ONBOARD_STATE_STORAGE,
            Context.MODE_PRIVATE
        )
}
