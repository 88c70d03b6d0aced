/*
 * Dagger module that builds the subscription network stack in a fixed chain, with Dagger resolving
 * each step through its @Named qualifier. First, a builder gets the Einstein network interceptor,
 * the PPS logging interceptor and 30-second timeouts. Next, a client adds the access-token
 * interceptor and authenticator to that builder. A Retrofit instance then uses that client, a Gson
 * converter and the base URL from ConfigProvider. Finally, Retrofit creates the API that the
 * subscription manager is built on, together with the external data provider and app state
 * manager.
 */
package com.android.mcafee.activation.auth0subscription.dagger

import android.app.Application
import com.android.mcafee.activation.auth0subscription.Auth0SubscriptionManager
import com.android.mcafee.activation.auth0subscription.Auth0SubscriptionManagerImpl
import com.android.mcafee.activation.auth0subscription.cloudservice.Auth0SubscriptionApi
import com.android.mcafee.activation.providers.ConfigProvider
import com.android.mcafee.activation.providers.ExternalDataProvider
import com.android.mcafee.storage.AppStateManager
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
class Auth0SubscriptionManagerModule {

    @Provides
    fun getAuth0SubscriptionApi(@Named("auth0Retrofit") retrofit: Retrofit): Auth0SubscriptionApi =
        retrofit.create(Auth0SubscriptionApi::class.java)

    @Provides
    @Named("EinsteinOkHttp")
    fun provideOkHttpClient(
        application: Application,
        @Named("EinsteinOkHttpBuilder") okHttpClientBuilder: OkHttpClient.Builder,
        accessTokenInterceptor: AccessTokenInterceptor,
        accessTokenAuthenticator: AccessTokenAuthenticator
    ): OkHttpClient {
        // The injected builder already carries the PPS logging interceptor, and OkHttp runs
        // application interceptors in the order they were added, so logging runs before the access
        // token is attached.
        okHttpClientBuilder.addInterceptor(accessTokenInterceptor)
        // OkHttp calls the authenticator when a response is 401, so it can retry the request with
        // fresh credentials.
        okHttpClientBuilder.authenticator(accessTokenAuthenticator)
        return okHttpClientBuilder.build()
    }

    @Provides
    @Named("EinsteinOkHttpBuilder")
    fun provideOkHttpClientBuilder(application: Application): OkHttpClient.Builder {
        val httpClientBuilder = OkHttpClient.Builder()

        HttpLoggingInterceptor().apply {
            level = HttpLoggingInterceptor.Level.BODY
            // As a network interceptor, EinsteinInterceptor sees each request actually sent,
            // including redirects and retries, while PPSLoggingInterceptor runs once per call.
            httpClientBuilder.addNetworkInterceptor(EinsteinInterceptor(application))
            httpClientBuilder.addInterceptor(PPSLoggingInterceptor())
        }

        // Only the connect and read timeouts are set; write and call timeouts keep OkHttp
        // defaults.
        httpClientBuilder.connectTimeout(30, TimeUnit.SECONDS)
        httpClientBuilder.readTimeout(30, TimeUnit.SECONDS)
        return httpClientBuilder
    }

    @Provides
    @Named("auth0Retrofit")
    fun provideRetrofit(
        gson: Gson,
        @Named("EinsteinOkHttp") okHttpClient: OkHttpClient,
        configProvider: ConfigProvider
    ): Retrofit {
        // Retrofit.Builder.baseUrl throws if the URL path does not end in '/', so the configured
        // Einstein URL must meet that.
        val baseUrl = configProvider.getEinsteinUrl()
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .client(okHttpClient).build()
    }

    /**
     * With no scope annotation, Dagger builds a new manager for every injection point.
     */
    @Provides
    fun provideSubscriptionManager(
        service: Auth0SubscriptionApi,
        externalDataProvider: ExternalDataProvider,
        appStateManager: AppStateManager
    ): Auth0SubscriptionManager = Auth0SubscriptionManagerImpl(service, externalDataProvider, appStateManager)


    enum class Config(val type: String, val defaultValue: String) {
        EINSTEIN_BASE_URL(
            "STRING",
            "https://einstein-core.example"
        )
    }

    companion object {}

}
