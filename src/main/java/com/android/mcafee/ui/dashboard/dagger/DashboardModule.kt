/*
 * Supplies the dashboard's card data provider, card rule engine and card factory to Dagger, each
 * wired to its implementation class from injected app-level services. The factory's provider
 * parameter is filled by getCardDataProvider, so the factory and the cards it builds read data
 * through that same binding.
 */
package com.android.mcafee.ui.dashboard.dagger

import android.app.Application

import com.android.mcafee.features.FeatureManager
import com.android.mcafee.ruleengine.AppLocalStateManager
import com.android.mcafee.storage.AppStateManager
import com.android.mcafee.ui.dashboard.cards.CardDataProvider
import com.android.mcafee.ui.dashboard.cards.CardDataProviderImpl
import com.android.mcafee.ui.dashboard.cards.DashboardCardFactory
import com.android.mcafee.ui.dashboard.cards.IDashboardCardFactory
import com.android.mcafee.ui.dashboard.ruleengine.CardRuleEngine
import com.android.mcafee.ui.dashboard.ruleengine.CardRuleEngineImpl
import com.android.mcafee.util.CommonPhoneUtils
import com.android.mcafee.util.PermissionUtils

import dagger.Module
import dagger.Provides

@Module
class DashboardModule {
    /**
     * There is no scope annotation, so Dagger runs this method again for every injection point
     * that asks for a CardDataProvider, and each one gets a separate instance.
     */
    @Provides
    fun getCardDataProvider(
        application: Application,
        stateManager: AppStateManager,
        permissionUtils: PermissionUtils,
        featureManager: FeatureManager,
        commonPhoneUtils: CommonPhoneUtils,
    ): CardDataProvider {
        return CardDataProviderImpl(
            application,
            stateManager,
            permissionUtils,
            featureManager,
            commonPhoneUtils
        )
    }

    /**
     * Combines the shared app state with the app-local state manager and permission checks, all
     * handed to CardRuleEngineImpl.
     */
    @Provides
    fun getCardRuleEngine(
        appStateManager: AppStateManager,
        permissionUtils: PermissionUtils,
        appLocalStateManager: AppLocalStateManager
    ): CardRuleEngine {
        return CardRuleEngineImpl(appStateManager, permissionUtils, appLocalStateManager)
    }

    /**
     * The Application is passed as the factory's context, and cardDataProvider is resolved through
     * getCardDataProvider above.
     */
    @Provides
    fun getDashboardCardFactory(
        context: Application,
        cardDataProvider: CardDataProvider,
        featureManager: FeatureManager,
        appStateManager: AppStateManager
    ): IDashboardCardFactory {
        return DashboardCardFactory(
            context,
            cardDataProvider,
            featureManager,
            appStateManager
        )
    }
}
