/*
 * Dagger module that builds the remote-config network chain: an OkHttpClient with an access-token
 * interceptor and 30-second timeouts feeds a Retrofit rooted at ConfigProvider.eulaUrl. That
 * Retrofit generates RemoteConfigApi, which both manager implementations receive. The RemoteConfig
 * qualifier links the client, Retrofit and API, and keeps them apart from other bindings of those
 * types. No provider is scoped, so every injection rebuilds the chain.
 */
package com.android.mcafee.activation.configuration.cloudservice.dagger

import android.app.Application

import com.android.mcafee.activation.configuration.RemoteConfigManager
import com.android.mcafee.activation.configuration.RemoteConfigManagerImpl
import com.android.mcafee.activation.configuration.UpdateConfigManager
import com.android.mcafee.activation.configuration.UpdateConfigManagerImpl
import com.android.mcafee.activation.configuration.cloudservice.RemoteConfigApi
import com.android.mcafee.activation.normalizedeventmap.ExternalToInternalEventMapConverter
import com.android.mcafee.activation.providers.ConfigProvider
import com.android.mcafee.activation.providers.ExternalDataProvider
import com.google.gson.Gson
import com.zenrivio.oauth.interceptor.AccessTokenInterceptor
import com.zenrivio.oauth.interceptor.PPSLoggingInterceptor

import dagger.Module
import dagger.Provides

import java.util.concurrent.TimeUnit

import javax.inject.Named

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Module
internal class ConfigurationServiceModule {

    @Provides
    fun getRemoteConfigApi(@Named("RemoteConfig") retrofit: Retrofit): RemoteConfigApi {
        // Retrofit builds a proxy from the interface's annotations; by default, a malformed method
        // declaration is reported only when that method is first called.
        return retrofit.create(RemoteConfigApi::class.java)
    }

    @Provides
    fun getRemoteConfigService(application: Application,
                               externalDataProvider: ExternalDataProvider,
                               remoteConfigApi: RemoteConfigApi
    ): RemoteConfigManager {
        return RemoteConfigManagerImpl(application, externalDataProvider, remoteConfigApi)
    }

    @Provides
    fun getUpdateConfigService(application: Application,
                               remoteConfigApi: RemoteConfigApi,
                               externalToInternalEventMapConverter: ExternalToInternalEventMapConverter
    ): UpdateConfigManager {
        return UpdateConfigManagerImpl(application, remoteConfigApi, externalToInternalEventMapConverter)
    }

    @Provides
    @Named("RemoteConfig")
    @JvmName("provideOkhttpClient\$3_activation_release")
    internal fun provideOkhttpClient(accessTokenInterceptor: AccessTokenInterceptor): OkHttpClient {
        val interceptor = HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY)
        val client = OkHttpClient.Builder()

        //Oauth interceptor
        client.addInterceptor(accessTokenInterceptor)
        // Application interceptors run in the order they are added, so this one sees each request
        // after the access-token interceptor has handled it.
        client.addInterceptor(PPSLoggingInterceptor())
        client.connectTimeout(30, TimeUnit.SECONDS)
        client.readTimeout(30, TimeUnit.SECONDS)

        return client.build()
    }

    @Provides
    @Named("RemoteConfig")
    fun provideRetrofit(gson: Gson,
                        @Named("RemoteConfig") okHttpClient: OkHttpClient,
                        configProvider: ConfigProvider
    ): Retrofit {
        // Retrofit's builder throws IllegalArgumentException when the base URL's path does not end
        // in a slash, so eulaUrl must end that way.
        val retrofit: Retrofit = Retrofit.Builder()
                .baseUrl(configProvider.eulaUrl)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(okHttpClient)
                .build()
        return retrofit
    }
}
