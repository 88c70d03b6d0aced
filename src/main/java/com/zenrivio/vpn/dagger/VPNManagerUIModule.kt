/*
 * Binds the VPN feature's interfaces to their implementations and builds the network clients they
 * use. Most bindings are @Singleton, so each component shares one instance. The bandwidth
 * managers, Gson, both OkHttp clients and the FilterPod Retrofit are unscoped and are rebuilt for
 * each injection. Two client chains are kept apart by @Named qualifiers. "VPN" carries
 * access-token handling and serves the token provider, while "FilterPod" has only logging and
 * backs FilterPodApi. VpnConnectionRulesManager depends on VPNManagerUI, which in turn needs
 * VPNManager and VPNTokenProvider.
 */
package com.zenrivio.vpn.dagger

import android.app.Application

import com.android.mcafee.features.FeatureManager
import com.android.mcafee.productsettings.ProductSettings
import com.android.mcafee.providers.ConfigManager
import com.android.mcafee.providers.UserInfoProvider
import com.android.mcafee.ruleengine.AppLocalStateManager
import com.android.mcafee.storage.AppStateManager
import com.android.mcafee.subscription.Subscription
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.zenrivio.oauth.authenticator.AccessTokenAuthenticator
import com.zenrivio.oauth.interceptor.AccessTokenInterceptor
import com.zenrivio.oauth.interceptor.PPSLoggingInterceptor
import com.zenrivio.vpn.ResourceUtils
import com.zenrivio.vpn.VPNBandWidthResetManager
import com.zenrivio.vpn.VPNBandWidthResetManagerImpl
import com.zenrivio.vpn.VPNBandwidthExpiredManager
import com.zenrivio.vpn.VPNBandwidthExpiredManagerImpl
import com.zenrivio.vpn.VPNCellularConnectionManager
import com.zenrivio.vpn.VPNCellularConnectionManagerImpl
import com.zenrivio.vpn.VPNManagerUI
import com.zenrivio.vpn.VpnConnectionRulesManager
import com.zenrivio.vpn.VpnConnectionRulesManagerImpl
import com.zenrivio.vpn.data.VpnDataManager
import com.zenrivio.vpn.data.VpnDataManagerImpl
import com.zenrivio.vpn.provider.ConfigProvider
import com.zenrivio.vpn.provider.ConfigProviderImpl
import com.zenrivio.vpn.provider.ExternalDependencyProvider
import com.zenrivio.vpn.provider.ExternalDependencyProviderImpl
import com.zenrivio.vpn.provider.VPNTokenProvider
import com.zenrivio.vpn.provider.VPNTokenProviderServiceImpl
import com.zenrivio.vpn.provider.cloudservice.FilterPodApi
import com.zenrivio.vpn_sdk.impl.VPNManagerImpl
import com.zenrivio.vpn_sdk.interfaces.VPNManager

import dagger.Module
import dagger.Provides

import java.util.concurrent.TimeUnit

import javax.inject.Named
import javax.inject.Singleton

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/*
* Creates the instances needed by the VPN module
*/
@Module
class VPNManagerUIModule {

    /**
     * Receives the same singleton VPNManager that VPNManagerUI gets, so the data manager and the
     * UI manager operate on one SDK manager.
     */
    @Provides
    @Singleton
    fun provideVpnDataManager(application: Application, vpnManager: VPNManager,externalDependencyProvider: ExternalDependencyProvider): VpnDataManager{
        return VpnDataManagerImpl(application,vpnManager,externalDependencyProvider)
    }

    @Provides
    @Singleton
    fun provideConfigProvider(configManager: ConfigManager) : ConfigProvider {
        return ConfigProviderImpl(configManager)
    }

    /**
     * Gathers app state, user info and feature flags behind one interface. The data manager, the
     * rules manager and the token provider all consume it.
     */
    @Provides
    @Singleton
    fun provideExternalDependencyProvider(appStateManager : AppStateManager,
                                          userInfoProvider: UserInfoProvider,
                                          featureManager: FeatureManager) : ExternalDependencyProvider {
        return ExternalDependencyProviderImpl(appStateManager, userInfoProvider, featureManager)
    }

    @Provides
    @Singleton
    fun provideResourceUtils(application: Application) : ResourceUtils {
        return ResourceUtils(application)
    }

    @Provides
    @Singleton
    fun provideVpnCellularNetworkManager(application: Application, productSettings: ProductSettings) : VPNCellularConnectionManager {
        return VPNCellularConnectionManagerImpl(application, productSettings)
    }

    /**
     * Depends on VPNManagerUI rather than the SDK VPNManager. Creating this singleton therefore
     * also builds the UI manager and its token-provider chain.
     */
    @Provides
    @Singleton
    fun provideVpnConnectionRulesManager(
        application: Application,
        vpnManager : VPNManagerUI,
        appStateManager  : AppStateManager,
        externalDependencyProvider: ExternalDependencyProvider,
        filterPodApi: FilterPodApi,
        featureManager: FeatureManager) : VpnConnectionRulesManager {
        return VpnConnectionRulesManagerImpl(application, vpnManager, appStateManager, externalDependencyProvider, filterPodApi, featureManager)
    }

    /**
     * Takes the "VPN"-qualified client, so token requests pass through the access-token
     * interceptor and authenticator. Arguments are reordered to match the constructor, which takes
     * the client first.
     */
    @Provides
    @Singleton
    fun provideVPNTokenProvider(
        application: Application, externalDependencyProvider: ExternalDependencyProvider,
        productSettings: ProductSettings,
        @Named("VPN") okHttpClient: OkHttpClient,
        configProvider: ConfigProvider
    ):VPNTokenProvider{
        return VPNTokenProviderServiceImpl(okHttpClient, configProvider, externalDependencyProvider, productSettings, application)
    }

    /**
     * The single SDK manager instance. Every provider in this module that needs VPNManager
     * receives this object.
     */
    @Provides
    @Singleton
    fun provideVpnManager(application: Application):VPNManager{
        return VPNManagerImpl(application)
    }

    @Provides
    fun provideVPNBandwidthResteManager(application: Application, featureManager: FeatureManager, appStateManager: AppStateManager, localStateManager: AppLocalStateManager): VPNBandWidthResetManager = VPNBandWidthResetManagerImpl(application, featureManager, appStateManager, localStateManager)

    /**
     * Also unscoped, so each consumer receives a separate instance. It additionally needs
     * Subscription, which the reset manager does not take.
     */
    @Provides
    fun provideVPNBandwidthExpiredManager(application: Application, featureManager: FeatureManager, appStateManager: AppStateManager, localStateManager: AppLocalStateManager, subscription: Subscription): VPNBandwidthExpiredManager = VPNBandwidthExpiredManagerImpl(application, featureManager, appStateManager, localStateManager, subscription)

    @Provides
    @Singleton
    fun provideVPNManagerUI(mVPNManager: VPNManager, mResourceUtils: ResourceUtils, mVPNTokenProvider: VPNTokenProvider, productSettings: ProductSettings, appLocalStateManager: AppLocalStateManager, appStateManager: AppStateManager, application: Application):VPNManagerUI{
        return VPNManagerUI(mVPNManager, mResourceUtils, mVPNTokenProvider, productSettings, appLocalStateManager, appStateManager, application)
    }

    /**
     * Because this binding is a singleton, the unscoped FilterPod Retrofit and its client are
     * built once for it, when FilterPodApi is first requested.
     */
    @Provides
    @Singleton
    fun getFilterPodApiApi(@Named("FilterPod") retrofit: Retrofit): FilterPodApi {
        return retrofit.create(FilterPodApi::class.java)
    }

    @Provides
    @Named("FilterPod")
    @JvmName("provideFilterPodOkhttpClient\$3_vpn_release")
    internal fun provideFilterPodOkhttpClient(): OkHttpClient {

        val httpLoggingInterceptor = HttpLoggingInterceptor()

        httpLoggingInterceptor.level = HttpLoggingInterceptor.Level.BODY

        // Attaches only PPSLoggingInterceptor and no token interceptor or authenticator, so
        // FilterPod calls carry none of the "VPN" client's access-token handling. Connect and read
        // timeouts are 30 seconds each, and the write timeout keeps the library default.
        return OkHttpClient.Builder()
            .addInterceptor(PPSLoggingInterceptor())
            .connectTimeout(30L, TimeUnit.SECONDS)
            .readTimeout(30L, TimeUnit.SECONDS)
            .build()
    }

    /**
     * Pairs the "VPN"-qualified Gson with the FilterPod client, so FilterPodApi bodies are
     * converted by that default Gson against a fixed base URL.
     */
    @Provides
    @Named("FilterPod")
    fun provideFilterPodRetrofit(@Named("VPN") gson: Gson,
                                 @Named("FilterPod") okHttpClient: OkHttpClient,
                                 configProvider: ConfigProvider
    ): Retrofit {
        return Retrofit.Builder()
            .baseUrl("https://filterpod.example")
            .addConverterFactory(GsonConverterFactory.create(gson))
            .client(okHttpClient)
            .build()
    }

    /**
     * A bare GsonBuilder with no adapters or naming policy, so JSON keys must match field names
     * exactly. Each injection gets a new Gson.
     */
    @Provides
    @Named("VPN")
    @JvmName("provideGson\$3_vpn_release")
    internal fun provideGson(): Gson {
        return GsonBuilder()
            .create()
    }

    @Provides
    @Named("VPN")
    @JvmName("provideOkhttpClient\$3_vpn_release")
    internal fun provideOkhttpClient(
        accessTokenInterceptor: AccessTokenInterceptor,
        accessTokenAuthenticator: AccessTokenAuthenticator
    ): OkHttpClient {

        val httpLoggingInterceptor = HttpLoggingInterceptor()

        httpLoggingInterceptor.level = HttpLoggingInterceptor.Level.BODY

        // Application interceptors run in the order they are added, so PPSLoggingInterceptor sees
        // each request as accessTokenInterceptor passes it on. OkHttp consults the authenticator
        // when a response asks for authentication, and it can supply a retried request.
        return OkHttpClient.Builder()
            .addInterceptor(accessTokenInterceptor)
            .addInterceptor(PPSLoggingInterceptor())
            .authenticator(accessTokenAuthenticator)
            .connectTimeout(30L, TimeUnit.SECONDS)
            .readTimeout(30L, TimeUnit.SECONDS)
            .build()
    }

}
