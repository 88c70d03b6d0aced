/*
 * Wires the settings HTTP stack. SettingsManagerImpl is built once per component from two APIs on
 * the "Settings" Retrofit, one on the "PrivateSettings" Retrofit, and the data and update
 * providers. Both Retrofits take configProvider.settingsUrl as base URL and come from the same
 * scoped builder. The "Settings" client adds the access-token interceptor and authenticator, while
 * the private one builds the plain builder with only logging and timeouts.
 */
package com.zenrivio.pps.settings.dagger

import com.zenrivio.oauth.authenticator.AccessTokenAuthenticator
import com.zenrivio.oauth.interceptor.AccessTokenInterceptor
import com.zenrivio.pps.settings.SettingsManager
import com.zenrivio.pps.settings.SettingsManagerImpl
import com.zenrivio.pps.settings.SettingsUpdateManager
import com.zenrivio.pps.settings.account.AccountSettingApi
import com.zenrivio.pps.settings.account.PrivateAccountSettingApi
import com.zenrivio.pps.settings.device.DeviceSettingApi
import com.zenrivio.pps.settings.providers.ConfigProvider
import com.zenrivio.pps.settings.providers.ExternalDataProvider

import dagger.Module
import dagger.Provides

import javax.inject.Named

import okhttp3.OkHttpClient

import retrofit2.Retrofit

@Module
class SettingsManagerModule {

    /**
     * SettingsScope keeps one SettingsManager per component instance, so every action injected
     * from the same component shares it.
     */
    @SettingsScope
    @Provides
    fun getSettingsManager(
        accountsettingsApi: AccountSettingApi,
        deviceSettingApi: DeviceSettingApi,
        privateSettingApi: PrivateAccountSettingApi,
        dataProvider: ExternalDataProvider,
        settingsUpdateManager: SettingsUpdateManager
    ): SettingsManager =
        SettingsManagerImpl(accountsettingsApi, deviceSettingApi, privateSettingApi, dataProvider,settingsUpdateManager)

    /**
     * Unscoped: each call builds a new Retrofit and creates a fresh proxy for the interface.
     */
    @Provides
    fun getAccountSettingApi(@Named("Settings") retrofit: Retrofit): AccountSettingApi =
        retrofit.create(
            AccountSettingApi::class.java
        )

    @Provides
    fun getDeviceSettingApi(@Named("Settings") retrofit: Retrofit): DeviceSettingApi =
        retrofit.create(
            DeviceSettingApi::class.java
        )

    @Provides
    fun getPrivateSettingApi(@Named("PrivateSettings") retrofit: Retrofit): PrivateAccountSettingApi =
        retrofit.create(PrivateAccountSettingApi::class.java)

    /**
     * Its client comes from a new OkHttp builder, so these calls carry no access-token interceptor
     * or authenticator.
     */
    @Provides
    @Named("PrivateSettings")
    fun providePrivateRetrofit(
        @Named("Settings") retrofitBuilder: Retrofit.Builder,
        @Named("Settings") okHttpClientBuilder: OkHttpClient.Builder,
        configProvider: ConfigProvider
    ): Retrofit = retrofitBuilder
        .baseUrl(configProvider.settingsUrl)
        .client(okHttpClientBuilder.build())
        .build()

    /**
     * Retrofit requires the base URL to end with a slash and throws otherwise.
     */
    @Provides
    @Named("Settings")
    fun provideRetrofit(
        @Named("Settings") retrofitBuilder: Retrofit.Builder,
        @Named("Settings") okHttpClient: OkHttpClient,
        configProvider: ConfigProvider
    ): Retrofit = retrofitBuilder
        .baseUrl(configProvider.settingsUrl)
        .client(okHttpClient)
        .build()

    /**
     * OkHttp calls the authenticator on a 401 response so it can supply a retried request. This
     * interceptor runs after the logging interceptor that the builder already holds.
     */
    @Provides
    @Named("Settings")
    @JvmName("provideOkhttpClient\$2_settings_release")
    internal fun provideOkhttpClient(
        accessTokenInterceptor: AccessTokenInterceptor,
        accessTokenAuthenticator: AccessTokenAuthenticator,
        @Named("Settings") okHttpClientBuilder: OkHttpClient.Builder
    ): OkHttpClient =
        okHttpClientBuilder.apply {
            addInterceptor(accessTokenInterceptor)
            authenticator(accessTokenAuthenticator)
        }.build()
}
