/*
 * Dagger module that wires the ISPCAPI network services to their managers. Both Retrofit service
 * interfaces come from the single Retrofit qualified as "ispcapiRetrofit", so they share its base
 * URL and client. IspcapiApi feeds IspcapiManagerImpl and PreEulaISPCAPIServices feeds
 * VZPreEulaSubscriptionCheckImpl. No provider carries a scope, so each injection builds a fresh
 * instance.
 */
package com.zenrivio.vzwmms.registration.dagger

import android.app.Application
import com.android.mcafee.ledger.LedgerManager
import com.zenrivio.verizon.foundation.storage.PartnerAppStateManager
import com.zenrivio.verizon.foundation.utils.VZWCspTokenProvider
import com.zenrivio.vzwmms.preeula.PreEulaISPCAPIServices
import com.zenrivio.vzwmms.preeula.PreEulaSubscriptionManager
import com.zenrivio.vzwmms.preeula.VZPreEulaSubscriptionCheckImpl
import com.zenrivio.vzwmms.preeula.VZProtectCheckManager
import com.zenrivio.vzwmms.providers.VZExternalDataProvider
import com.zenrivio.vzwmms.registration.IspcapiApi
import com.zenrivio.vzwmms.registration.IspcapiManager
import com.zenrivio.vzwmms.registration.IspcapiManagerImpl
import dagger.Module
import dagger.Provides
import javax.inject.Named
import retrofit2.Retrofit

@Module
class IspcapiManagerModule {
    @Provides
    fun getIspcapiSubscriptionApi(@Named("ispcapiRetrofit") retrofit: Retrofit): IspcapiApi {
        // Retrofit returns a proxy that turns the interface's annotated methods into HTTP calls.
        return retrofit.create(IspcapiApi::class.java)
    }

    @Provides
    fun getPreEulaISPCAPIServices(@Named("ispcapiRetrofit") retrofit: Retrofit): PreEulaISPCAPIServices {
        return retrofit.create(PreEulaISPCAPIServices::class.java)
    }

    @Provides
    fun provideIspcapiSubscriptionManager(
        application: Application, service: IspcapiApi,
        vzExternalDataProvider: VZExternalDataProvider,
        partnerAppStateManager: PartnerAppStateManager,
        cspTokenProvider: VZWCspTokenProvider,
        protectCheckManager: VZProtectCheckManager,
        ledgerManager: LedgerManager
    ): IspcapiManager {
        // Arguments are positional, so their order must follow the IspcapiManagerImpl constructor.
        return IspcapiManagerImpl(
            application,
            service,
            vzExternalDataProvider,
            partnerAppStateManager,
            cspTokenProvider, protectCheckManager, ledgerManager
        )
    }

    @Provides
    fun providePreEulaSubscriptionManager(
        application: Application,
        service: PreEulaISPCAPIServices,
        vzExternalDataProvider: VZExternalDataProvider,
        partnerAppStateManager: PartnerAppStateManager
    ): PreEulaSubscriptionManager {
        // The pre-EULA manager is built without the token provider, protect check or ledger that
        // the main manager receives.
        return VZPreEulaSubscriptionCheckImpl(
            application,
            service, vzExternalDataProvider, partnerAppStateManager
        )
    }
}
