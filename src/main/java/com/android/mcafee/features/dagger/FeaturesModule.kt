/*
 * Dagger module that binds the FeatureManager interface to FeatureManagerImplNew, built from the
 * app state manager, subscription and ledger manager that the graph supplies.
 */
package com.android.mcafee.features.dagger

import com.android.mcafee.features.FeatureManager
import com.android.mcafee.features.FeatureManagerImplNew
import com.android.mcafee.ledger.LedgerManager
import com.android.mcafee.storage.AppStateManager
import com.android.mcafee.subscription.Subscription
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class FeaturesModule {

    @Provides
    @Singleton
    fun provideFeatureManager(
        mAppStateManager: AppStateManager,
        subscription: Subscription,
        ledgerManager: LedgerManager
    ): FeatureManager {
        return FeatureManagerImplNew(mAppStateManager,  subscription, ledgerManager)
    }

}
