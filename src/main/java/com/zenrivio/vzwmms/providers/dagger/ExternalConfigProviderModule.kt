/*
 * Supplies Dagger bindings for two provider interfaces, each built anew by its constructor from
 * dependencies the graph must already hold. ExternalConfigProvider needs only ConfigManager, while
 * VZExternalDataProvider needs the application, partner app state, config, user info and ledger,
 * so each of those has to be bound elsewhere in the component.
 */
package com.zenrivio.vzwmms.providers.dagger

import android.app.Application
import com.android.mcafee.ledger.LedgerManager
import com.android.mcafee.providers.ConfigManager
import com.android.mcafee.providers.UserInfoProvider
import com.zenrivio.verizon.foundation.storage.PartnerAppStateManager
import com.zenrivio.vzwmms.providers.ExternalConfigProvider
import com.zenrivio.vzwmms.providers.ExternalConfigProviderImpl
import com.zenrivio.vzwmms.providers.VZExternalDataProvider
import com.zenrivio.vzwmms.providers.VZExternalDataProviderImpl
import dagger.Module
import dagger.Provides

@Module
class ExternalConfigProviderModule {
    @Provides
    fun getExternalConfigProvider(
        configManager: ConfigManager,
    ): ExternalConfigProvider = ExternalConfigProviderImpl(configManager)

    /**
     * Argument order matters here: it follows the VZExternalDataProviderImpl constructor, not the
     * order of this method's parameters.
     */
    @Provides
    fun getVZExternalProvider(
        application: Application,
        partnerAppStateManager: PartnerAppStateManager,
        configManager: ConfigManager,
        userInfoProvider: UserInfoProvider,
        ledgerManager: LedgerManager,
    ): VZExternalDataProvider  = VZExternalDataProviderImpl(application, partnerAppStateManager,configManager, userInfoProvider, ledgerManager)
}
