/*
 * Builds the network and data graph for the DWS subcomponent. A Gson converter feeds one shared
 * Retrofit builder, and an OkHttp client carries the EinsteinInterceptor, the
 * PPSLoggingInterceptor, the access-token interceptor and the token authenticator. Two Retrofit
 * instances are built from these: the "Einstein" one backs EinsteinApi, and the
 * "IdentityOTPService" one backs DWMReSendOTPApi. Both APIs feed the scoped
 * EinsteinRepositoryImpl.
 */
package com.zenrivio.dws.dagger

import android.app.Application

import com.android.mcafee.providers.ConfigManager
import com.android.mcafee.providers.UserInfoProvider
import com.android.mcafee.storage.AppStateManager
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.zenrivio.dws.einstein.EinsteinRepository
import com.zenrivio.dws.einstein.EinsteinRepositoryImpl
import com.zenrivio.dws.einstein.cloudservice.DWMReSendOTPApi
import com.zenrivio.dws.einstein.cloudservice.EinsteinApi
import com.zenrivio.dws.provider.ExternalDependencyProvider
import com.zenrivio.dws.provider.ExternalDependencyProviderImpl
import com.zenrivio.oauth.authenticator.AccessTokenAuthenticator
import com.zenrivio.oauth.interceptor.AccessTokenInterceptor
import com.zenrivio.oauth.interceptor.EinsteinInterceptor
import com.zenrivio.oauth.interceptor.PPSLoggingInterceptor

import dagger.Module
import dagger.Provides

import java.util.concurrent.TimeUnit

import javax.inject.Named

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Module
class EinsteinModule {

    /**
     * SupervisorJob keeps one failed child coroutine from cancelling the scope or its siblings,
     * and Dispatchers.IO runs work off the main thread.
     */
    @DWSScope
    @Provides
    @Named("Identity")
    fun coroutineScope(): CoroutineScope =
        CoroutineScope(SupervisorJob() + Dispatchers.IO)

    @Provides
    @DWSScope
    fun getEinsteinRepository(
        appStateManager: AppStateManager,
        userInfoProvider: UserInfoProvider,
        einsteinApi: EinsteinApi,
        dwmReSendOTPApi: DWMReSendOTPApi
    ): EinsteinRepository =
        EinsteinRepositoryImpl(
            appStateManager, userInfoProvider, einsteinApi, dwmReSendOTPApi
        )

    @Provides
    @Named("Einstein")
    @DWSScope
    fun getExternalDependencyProvider(
        appStateManager: AppStateManager,
        configManager: ConfigManager,
        userInfoProvider: UserInfoProvider
    ): ExternalDependencyProvider =
        ExternalDependencyProviderImpl(appStateManager, configManager, userInfoProvider)

    /**
     * Scoped, so this proxy is built once per subcomponent, even though provideRetrofit is
     * unscoped and builds a new Retrofit per request.
     */
    @DWSScope
    @Provides
    fun getEinsteinApi(@Named("Einstein") retrofit: Retrofit): EinsteinApi =
        retrofit.create<EinsteinApi>(EinsteinApi::class.java)


    @DWSScope
    @Provides
    @Named("Einstein")
    @JvmName("provideGson\$3_identity_sdk_release")
    internal fun provideGson(): Gson {
        return GsonBuilder().create()
    }

    /**
     * Scoped, so provideRetrofit and provideOTPRetrofit share this one Builder. Each sets its own
     * baseUrl and client right before build(), so each Retrofit takes the values set just before
     * its own build.
     */
    @Provides
    @Named("Einstein")
    @DWSScope
    fun provideRetrofitBuilder(@Named("Einstein") gson: Gson): Retrofit.Builder {
        return Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create(gson))
    }

    @Provides
    @Named("Einstein")
    fun provideRetrofit(
        @Named("Einstein") retrofitBuilder: Retrofit.Builder,
        @Named("Einstein") okHttpClient: OkHttpClient,
        @Named("Einstein") externalDependencyProvider: ExternalDependencyProvider
    ): Retrofit {
        // The URL must parse as HTTP(S) with a path ending in '/', or Retrofit's baseUrl throws
        // IllegalArgumentException.
        return retrofitBuilder
            .baseUrl(externalDependencyProvider.getEinsteinBaseUrl())
            .client(okHttpClient)
            .build()
    }


    @Provides
    @Named("Einstein")
    @JvmName("provideOkHttpClient\$3_identity_sdk_release")
    internal fun provideOkHttpClient(
        application: Application,
        @Named("Einstein") okHttpClientBuilder: OkHttpClient.Builder,
        accessTokenInterceptor: AccessTokenInterceptor,
        accessTokenAuthenticator: AccessTokenAuthenticator
    ): OkHttpClient {
        // The builder binding is unscoped, so each call gets a fresh builder and interceptors do
        // not pile up across clients. Application interceptors run in insertion order, so
        // PPSLoggingInterceptor runs before the token interceptor. OkHttp consults the
        // authenticator on 401 responses.
        okHttpClientBuilder.addInterceptor(accessTokenInterceptor)
        okHttpClientBuilder.authenticator(accessTokenAuthenticator)
        return okHttpClientBuilder.build()
    }

    @Provides
    @Named("Einstein")
    @JvmName("provideOkHttpClientBuilder\$3_identity_sdk_release")
    internal fun provideOkHttpClientBuilder(application: Application): OkHttpClient.Builder {
        HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.BODY }
        val httpClient = OkHttpClient.Builder()
        // As a network interceptor, it runs after all application interceptors on each network
        // attempt, including redirects and retries.
        httpClient.addNetworkInterceptor(EinsteinInterceptor(application))
        httpClient.addInterceptor(PPSLoggingInterceptor())

        // connection and read timeouts
        httpClient.connectTimeout(30, TimeUnit.SECONDS)
        httpClient.readTimeout(30, TimeUnit.SECONDS)
        return httpClient
    }

    /**
     * For resend OTP
     */
    @Provides
    @Named("IdentityOTPService")
    fun provideOTPRetrofit(
        @Named("Einstein") retrofitBuilder: Retrofit.Builder,
        @Named("Einstein") okHttpClient: OkHttpClient,
        configManager: ConfigManager,
    ) : Retrofit {
        // The base URL comes from config key EULA_LINK_URL and, like the Einstein URL, must be
        // valid and end in '/'. Sharing the Einstein client gives OTP calls the same token
        // handling.
        return retrofitBuilder
            .baseUrl(configManager.getString("EULA_LINK_URL", ""))
            .client(okHttpClient)
            .build()
    }

    /**
     * Unscoped, so each injection site gets a new proxy over a newly built IdentityOTPService
     * Retrofit.
     */
    @Provides
    fun provideDWMReSendOTPApi(@Named("IdentityOTPService") retrofit: Retrofit) : DWMReSendOTPApi{
        return retrofit.create<DWMReSendOTPApi>(DWMReSendOTPApi::class.java)
    }
}
