/*
 * Builds the entitlement network stack for Dagger under the "EntitlementEinstein" qualifier,
 * keeping it apart from other Retrofit and OkHttp bindings. The qualified OkHttp client feeds the
 * qualified Retrofit, which creates EntitlementApi. EntitlementApi and EntitledFeatures then build
 * EntitlementManagerImpl.
 */
package com.android.mcafee.activation.entitlement.dagger

import android.app.Application

import com.android.mcafee.activation.entitlement.EntitlementManager
import com.android.mcafee.activation.entitlement.EntitlementManagerImpl
import com.android.mcafee.activation.entitlement.cloudservice.EntitlementApi
import com.android.mcafee.activation.providers.ExternalDataProvider
import com.android.mcafee.entitlement.EntitledFeatures
import com.google.gson.Gson
import com.zenrivio.oauth.authenticator.AccessTokenAuthenticator
import com.zenrivio.oauth.interceptor.AccessTokenInterceptor
import com.zenrivio.oauth.interceptor.EinsteinInterceptor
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
class EntitlementSyncModule {

    @Provides
    fun getEntitlementManager(entitlementApi: EntitlementApi,entitledFeatures: EntitledFeatures): EntitlementManager {
        return EntitlementManagerImpl(entitlementApi,entitledFeatures)
    }

    @Provides
    fun provideEntitlementApi(@Named("EntitlementEinstein") retrofit: Retrofit): EntitlementApi {
        return retrofit.create(EntitlementApi::class.java)
    }

    @Named("EntitlementEinstein")
    @Provides
    @JvmName("provideOkhttpClient\$3_activation_release")
    internal fun provideOkhttpClient(application: Application,
                                     accessTokenInterceptor: AccessTokenInterceptor,
                                     authenticator: AccessTokenAuthenticator): OkHttpClient {
        val httpLoggingInterceptor = HttpLoggingInterceptor()
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY)
        val builder = OkHttpClient.Builder()
        // Application interceptors run in the order they are added, so the access-token
        // interceptor acts before PPSLoggingInterceptor. EinsteinInterceptor, as a network
        // interceptor, runs on each real network request, including retries and redirects.
        builder.addInterceptor(accessTokenInterceptor)
        builder.addInterceptor(PPSLoggingInterceptor())
        builder.addNetworkInterceptor(EinsteinInterceptor(application))
        // OkHttp calls the authenticator when a response is 401, and it may return a retried
        // request with fresh credentials.
        builder.authenticator(authenticator)
        // Connect and read each time out after 30 seconds, and a timeout reaches
        // EntitlementManagerImpl through onFailure.
        builder.connectTimeout(30, TimeUnit.SECONDS)
        builder.readTimeout(30, TimeUnit.SECONDS)
        return builder.build()
    }

    @Named("EntitlementEinstein")
    @Provides
    fun provideRetrofit(gson: Gson, @Named("EntitlementEinstein") okHttpClient: OkHttpClient, externalDataProvider: ExternalDataProvider): Retrofit {
        return Retrofit.Builder()
            .baseUrl(externalDataProvider.getEinsteinBaseUrl())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .client(okHttpClient)
            .build()
    }
}
