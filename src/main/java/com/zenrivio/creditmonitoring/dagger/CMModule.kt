/*
 * Builds the credit monitoring network stack and repository for Dagger. A shared Gson feeds a
 * Retrofit.Builder's converter. A fresh OkHttpClient.Builder gets the Einstein and PPS
 * interceptors and 50-second timeouts, and the client provider adds access-token handling before
 * building. Retrofit joins the builder and client with the Einstein base URL from
 * ExternalDependencyProvider, and CreditMonitoringApi is created from it for CMRepositoryImpl,
 * which runs on a Default-dispatcher scope. CMScope providers give one instance per scoped
 * component, while the rest run again on each request.
 */
package com.zenrivio.creditmonitoring.dagger

import android.app.Application
import com.android.mcafee.providers.ConfigManager
import com.android.mcafee.providers.UserInfoProvider
import com.android.mcafee.storage.AppStateManager
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.zenrivio.creditmonitoring.CMRepository
import com.zenrivio.creditmonitoring.CMRepositoryImpl
import com.zenrivio.creditmonitoring.cloudservice.BureauAPI
import com.zenrivio.creditmonitoring.cloudservice.CreditMonitoringApi
import com.zenrivio.creditmonitoring.provider.ExternalDependencyProvider
import com.zenrivio.creditmonitoring.provider.ExternalDependencyProviderImpl
import com.zenrivio.oauth.authenticator.AccessTokenAuthenticator
import com.zenrivio.oauth.interceptor.AccessTokenInterceptor
import com.zenrivio.oauth.interceptor.EinsteinInterceptor
import com.zenrivio.oauth.interceptor.PPSLoggingInterceptor
import dagger.Module
import dagger.Provides
import javax.inject.Named
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

@Module
class CMModule {

    /**
     * The credit_monitoring qualifier keeps this binding apart from any unqualified binding of the
     * same type, so consumers must repeat it.
     */
    @CMScope
    @Provides
    @Named("credit_monitoring")
    fun getExternalDependencyProvider(
        appStateManager: AppStateManager,
        configManager: ConfigManager,
        userInfoProvider: UserInfoProvider
    ): ExternalDependencyProvider {
        return ExternalDependencyProviderImpl(appStateManager, configManager, userInfoProvider)
    }

    @CMScope
    @Provides
    @Named("credit_monitoring")
    fun coroutineScope(): CoroutineScope {
        // SupervisorJob lets one failed child coroutine fail alone instead of cancelling the scope
        // and its siblings; IO suits blocking work.
        return CoroutineScope(SupervisorJob() + Dispatchers.IO)
    }

    @CMScope
    @Provides
    @Named("credit_monitoring_Default")
    fun coroutineScopeDefault(): CoroutineScope {
        // Same supervisor setup on Dispatchers.Default; this is the scope handed to
        // CMRepositoryImpl.
        return CoroutineScope(SupervisorJob() + Dispatchers.Default)
    }

    @CMScope
    @Provides
    @Named("credit_monitoring")
    @JvmName("provideGson\$3_credit_monitoring_release")
    internal fun provideGson(): Gson {
        val gsonBuilder = GsonBuilder()
        // Default Gson has no custom adapters or naming policy, so JSON keys must match model
        // field names unless they are annotated.
        return gsonBuilder.create()
    }

    @CMScope
    @Provides
    @Named("credit_monitoring")
    fun provideRetrofitBuilder(
        @Named("credit_monitoring") gson: Gson
    ): Retrofit.Builder {
        // Scoped, so the same builder instance is reused; the base URL and client are added later
        // in provideRetrofit.
        return Retrofit.Builder()
            .addConverterFactory(
                GsonConverterFactory.create(gson)
            )
    }

    @Provides
    @Named("credit_monitoring")
    @JvmName("provideOkHttpClient\$3_credit_monitoring_release")
    internal fun provideOkHttpClient(
        application: Application,
        @Named("credit_monitoring") okHttpClientBuilder: OkHttpClient.Builder,
        accessTokenInterceptor: AccessTokenInterceptor,
        accessTokenAuthenticator: AccessTokenAuthenticator
    ): OkHttpClient {
        // Application interceptors run in the order added, so PPSLoggingInterceptor from the
        // builder provider runs before this one.
        okHttpClientBuilder.addInterceptor(accessTokenInterceptor)
        // OkHttp calls the authenticator when a response comes back with status 401.
        okHttpClientBuilder.authenticator(accessTokenAuthenticator)
        // The builder provider is unscoped, so each call here gets a new builder and interceptors
        // never pile up on a shared one.
        return okHttpClientBuilder.build()
    }

    @Provides
    @Named("credit_monitoring")
    @JvmName("provideOkHttpClientBuilder\$3_credit_monitoring_release")
    internal fun provideOkHttpClientBuilder(application: Application): OkHttpClient.Builder {
        // The logging interceptor is configured but never attached to the client
        val logging = HttpLoggingInterceptor()
        logging.level = HttpLoggingInterceptor.Level.BODY

        val clientBuilder = OkHttpClient.Builder()
        // Network interceptors run after every application interceptor, so this one sees requests
        // after the token and logging interceptors have handled them.
        clientBuilder.addNetworkInterceptor(EinsteinInterceptor(application))
        clientBuilder.addInterceptor(PPSLoggingInterceptor())
        // Used for both connect and read timeouts, in seconds; other timeouts keep OkHttp's
        // defaults.
        val connectionTimeout = 50L
        clientBuilder.connectTimeout(
            connectionTimeout,
            TimeUnit.SECONDS
        ) // connect timeout
            .readTimeout(
                connectionTimeout,
                TimeUnit.SECONDS
            ) // socket timeout

        return clientBuilder
    }

    @Provides
    @Named("credit_monitoring")
    fun provideRetrofit(
        @Named("credit_monitoring") retrofitBuilder: Retrofit.Builder,
        @Named("credit_monitoring") okHttpClient: OkHttpClient,
        @Named("credit_monitoring") externalDependencyProvider : ExternalDependencyProvider
    ): Retrofit {
        // The base URL is read from the provider on each call; Retrofit throws if a URL with a
        // path does not end in a slash.
        return retrofitBuilder.baseUrl(externalDependencyProvider.getEinsteinBaseUrl()).client(okHttpClient).build()
    }

    @CMScope
    @Provides
    fun getCreditMonitoringApi(@Named("credit_monitoring") retrofit: Retrofit): CreditMonitoringApi {
        // Scoped, so the API proxy is created once per component even though the Retrofit provider
        // is unscoped.
        return retrofit.create(CreditMonitoringApi::class.java)
    }

    @CMScope
    @Provides
    fun getCMRepository(
        appStateManager: AppStateManager, userInfoProvider: UserInfoProvider,
        creditMonitoringApi: CreditMonitoringApi,
        bureauAPI: BureauAPI,
        @Named("credit_monitoring_Default") scope: CoroutineScope,
    ): CMRepository {
        // The Default-dispatcher scope is passed here, not the IO one.
        return CMRepositoryImpl(appStateManager, userInfoProvider, creditMonitoringApi, bureauAPI, scope)
    }
}
