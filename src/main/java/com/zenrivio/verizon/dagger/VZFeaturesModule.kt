/*
 * Dagger module that binds FeatureManager to VZFeatureManagerImpl as a singleton, so every
 * injection site in the component shares one instance built from the app state, subscription and
 * ledger managers.
 */
package com.zenrivio.verizon.dagger

import com.android.mcafee.features.FeatureManager
import com.android.mcafee.ledger.LedgerManager
import com.android.mcafee.storage.AppStateManager
import com.android.mcafee.subscription.Subscription
import com.zenrivio.verizon.features.VZFeatureManagerImpl
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class VZFeaturesModule {
    @Singleton
    @Provides
    fun provideFeatureManager(mAppStateManager: AppStateManager, subscription: Subscription, ledgerManager: LedgerManager): FeatureManager {
        return VZFeatureManagerImpl(mAppStateManager,subscription, ledgerManager)
    }

}
