/*
 * Dagger module that binds ExternalDataProvider to ExternalDataProviderImpl. Dagger resolves the
 * user-info, app-state, config, service-discovery, ledger and local-state dependencies from the
 * graph and hands them to the implementation.
 */
package com.android.mcafee.activation.providers.dagger

import com.android.mcafee.activation.dagger.ActivationScope
import com.android.mcafee.activation.providers.ExternalDataProvider
import com.android.mcafee.activation.providers.ExternalDataProviderImpl
import com.android.mcafee.ledger.LedgerManager
import com.android.mcafee.providers.ConfigManager
import com.android.mcafee.providers.UserInfoProvider
import com.android.mcafee.ruleengine.AppLocalStateManager
import com.android.mcafee.servicediscovery.ServiceDiscovery
import com.android.mcafee.storage.AppStateManager
import dagger.Module
import dagger.Provides

@Module
class ExternalDataProviderModule {

    /**
     * ActivationScope means Dagger builds one provider per scoped component and reuses it for
     * later injections.
     */
    @ActivationScope
    @Provides
    fun getExternalDataProvider(
        userInfoProvider: UserInfoProvider,
        appStateManager: AppStateManager,
        configManager: ConfigManager,
        serviceDiscovery: ServiceDiscovery,
        ledgerManager: LedgerManager,
        mAppLocalStateManager: AppLocalStateManager,
    ): ExternalDataProvider {
        // The arguments are passed by position, so their order must follow the
        // ExternalDataProviderImpl constructor's parameter order.
        return ExternalDataProviderImpl(
            userInfoProvider,
            appStateManager,
            configManager,
            serviceDiscovery,
            ledgerManager,
            mAppLocalStateManager
        )
    }
}
