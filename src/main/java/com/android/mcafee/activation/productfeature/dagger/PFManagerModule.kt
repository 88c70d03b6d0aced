/*
 * Wires the product-feature manager and the two Retrofit service interfaces it is given, for
 * Dagger to inject. A Retrofit bound under the name SMT_NO_GSON is built from the OkHttpClient
 * named SMT, with the EULA URL from ConfigProvider as its base and no converter factory, and PFApi
 * is created from it. PFCApi is created from the Retrofit bound under the name SMT instead, so the
 * two interfaces can differ in base URL and body conversion. A new PFManagerImpl is built on each
 * injection unless a scope is applied where the module is installed.
 */
package com.android.mcafee.activation.productfeature.dagger

import android.app.Application

import com.android.mcafee.activation.productfeature.PFManager
import com.android.mcafee.activation.productfeature.PFManagerImpl
import com.android.mcafee.activation.productfeature.cloudservice.PFApi
import com.android.mcafee.activation.productfeature.cloudservice.PFCApi
import com.android.mcafee.activation.providers.ConfigProvider
import com.android.mcafee.activation.providers.ExternalDataProvider
import com.android.mcafee.features.FeatureManager
import com.android.mcafee.ledger.LedgerManager
import com.android.mcafee.productsettings.ProductSettings
import com.android.mcafee.subscription.Subscription

import dagger.Module
import dagger.Provides

import javax.inject.Named

import okhttp3.OkHttpClient

import retrofit2.Retrofit

@Module
internal class PFManagerModule {
    @Provides
    fun providePFManager(
        application: Application,
        service: PFApi,
        serviceFC: PFCApi,
        externalDataProvider: ExternalDataProvider,
        featureManager: FeatureManager,
        subscription: Subscription,
        productSettings: ProductSettings,
        ledgerManager: LedgerManager
    ): PFManager {
        // Arguments are positional, so their order must match PFManagerImpl's constructor
        // parameters exactly.
        return PFManagerImpl(
            application, service,serviceFC, externalDataProvider, featureManager, subscription,
            productSettings, ledgerManager
        )
    }

    @Provides
    @Named("SMT_NO_GSON")
    fun provideRetrofit(
        @Named("SMT") okHttpClient: OkHttpClient,
        configProvider: ConfigProvider
    ): Retrofit {
        // Retrofit requires the base URL's path to end in "/", or baseUrl throws. With no
        // converter factory added, PFApi methods can only use Retrofit's built-in body types, such
        // as ResponseBody.
        return Retrofit.Builder()
            .baseUrl(configProvider.getEulaUrl())
            .client(okHttpClient)
            .build()
    }
    @Provides
    fun providePFApi(@Named("SMT_NO_GSON") retrofit: Retrofit): PFApi {
        return retrofit.create(
            PFApi::class.java
        )
    }

    @Provides
    fun providePFCApi(@Named("SMT") retrofit: Retrofit): PFCApi {
        return retrofit.create(
            PFCApi::class.java)
    }
}
