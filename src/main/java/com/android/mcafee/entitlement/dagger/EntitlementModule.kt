/*
 * Dagger module that builds the EntitledFeatures implementation from the app's AppStateManager.
 */
package com.android.mcafee.entitlement.dagger

import com.android.mcafee.entitlement.EntitledFeatures
import com.android.mcafee.entitlement.EntitledFeaturesImpl
import com.android.mcafee.storage.AppStateManager
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class EntitlementModule {
    /**
     * In a singleton-scoped component, every injection shares one instance and so one entitlement
     * cache.
     */
    @Singleton
    @Provides
    fun provideEntitlementFeature(appStateManager: AppStateManager): EntitledFeatures {
        return EntitledFeaturesImpl(appStateManager)
    }

}
