/*
 * Dagger module that provides ExternalDataProvider as an ExternalDataProviderImpl over the
 * injected LedgerManager; AnalyticsScope keeps one instance per analytics subcomponent.
 */
package com.zenrivio.android.analytics.dagger

import com.android.mcafee.ledger.LedgerManager
import com.zenrivio.android.analytics.providers.ExternalDataProvider
import com.zenrivio.android.analytics.providers.ExternalDataProviderImpl
import dagger.Module
import dagger.Provides

@Module
class ExternalDataProviderModule {

    @AnalyticsScope
    @Provides
    fun getExternalDataProvider(ledgerManager: LedgerManager): ExternalDataProvider {
        return ExternalDataProviderImpl(ledgerManager)
    }
}
