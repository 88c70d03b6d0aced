/*
 * Supplies the objects the upgrade manager is built from. A secure key store feeds the legacy data
 * provider, and the app state manager feeds the external dependency provider. Both providers go
 * into the one UpgradeManagerImpl.
 */
package com.android.mcafee.upgrade.dagger

import android.app.Application

import com.android.mcafee.storage.AppStateManager
import com.android.mcafee.upgrade.provider.ExternalDependencyProvider
import com.android.mcafee.upgrade.provider.ExternalDependencyProviderImpl
import com.android.mcafee.upgrade.provider.LegacyDataProvider
import com.android.mcafee.upgrade.provider.LegacyDataProviderImpl
import com.android.mcafee.upgrade.repository.UpgradeManager
import com.android.mcafee.upgrade.repository.UpgradeManagerImpl
import com.zenrivio.android.security.store.MMSSecureKeyStore

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

/** Bindings for migrating the previous app's data. */
@Module
class UpgradeModule {

    /**
     * Unscoped, so each request for a key store gets a new instance.
     */
    @Provides
    fun provideMMSKeyStore(application: Application): MMSSecureKeyStore = MMSSecureKeyStore(application)

    @Provides
    fun provideLegacyProvider(
        application: Application,
        mmsSecureKeyStore: MMSSecureKeyStore
    ): LegacyDataProvider = LegacyDataProviderImpl(application, mmsSecureKeyStore)

    @Provides
    fun provideExternalProvider(appStateManager: AppStateManager): ExternalDependencyProvider =
        ExternalDependencyProviderImpl(appStateManager)

    /**
     * Singleton-scoped, so every injection from a component of that scope shares one manager. The
     * unscoped providers it is built from are created only when this manager is first made.
     */
    @Singleton
    @Provides
    fun provideUpgradeManager(
        application: Application,
        externalDependencyProvider: ExternalDependencyProvider,
        legacyDataProvider: LegacyDataProvider
    ): UpgradeManager = UpgradeManagerImpl(application, externalDependencyProvider, legacyDataProvider)
}
