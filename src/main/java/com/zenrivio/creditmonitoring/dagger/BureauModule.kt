/*
 * Provides the Retrofit setup behind BureauAPI under the "bureau" qualifier, so these bindings
 * stay apart from unqualified OkHttp and Retrofit bindings. provideRetrofit combines the scoped
 * Retrofit builder, a fresh OkHttp builder and the base URL from the dependency provider.
 * getBureauApi then turns the result into the single BureauAPI kept for each CMScope component.
 */
package com.zenrivio.creditmonitoring.dagger

import com.android.mcafee.providers.ConfigManager
import com.android.mcafee.providers.UserInfoProvider
import com.android.mcafee.storage.AppStateManager
import com.zenrivio.creditmonitoring.cloudservice.BureauAPI
import com.zenrivio.creditmonitoring.provider.ExternalDependencyProvider
import com.zenrivio.creditmonitoring.provider.ExternalDependencyProviderImpl
import com.zenrivio.oauth.interceptor.PPSLoggingInterceptor

import dagger.Module
import dagger.Provides

import java.util.concurrent.TimeUnit

import javax.inject.Named

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.scalars.ScalarsConverterFactory

@Module
class BureauModule {

    @CMScope
    @Provides
    @Named("bureau")
    fun getExternalDependencyProvider(appStateManager: AppStateManager,
        configManager: ConfigManager,
        userInfoProvider: UserInfoProvider
    ): ExternalDependencyProvider {
        return ExternalDependencyProviderImpl(
            appStateManager, configManager, userInfoProvider
        )
    }

    /**
     * This is unscoped, so every injection gets a new builder carrying PPSLoggingInterceptor and
     * 60-second connect and read timeouts.
     */
    @Provides
    @Named("bureau")
    @JvmName("provideOkHttpClientBuilder\$3_credit_monitoring_release")
    internal fun provideOkHttpClientBuilder(): OkHttpClient.Builder {
        val logging = HttpLoggingInterceptor()
        logging.level = HttpLoggingInterceptor.Level.BODY
        val httpClient = OkHttpClient.Builder()
        httpClient.addInterceptor(PPSLoggingInterceptor())
        httpClient.connectTimeout(60L, TimeUnit.SECONDS)
        httpClient.readTimeout(60L, TimeUnit.SECONDS)
        return httpClient
    }

    /**
     * This is scoped, so one builder is shared within the component. provideRetrofit sets the base
     * URL and client on that same instance each time it runs.
     */
    @CMScope
    @Provides
    @Named("bureau")
    fun provideRetrofitBuilder(): Retrofit.Builder {
        return Retrofit.Builder()
            .addConverterFactory(ScalarsConverterFactory.create())
    }

    @Provides
    @Named("bureau")
    fun provideRetrofit(@Named("bureau") retrofitBuilder: Retrofit.Builder,
                        @Named("bureau") okHttpClientBuilder: OkHttpClient.Builder,
                        @Named("bureau") externalDependencyProvider: ExternalDependencyProvider): Retrofit {
        // einsteinBaseUrl is read when Retrofit is built. Retrofit rejects a base URL whose path
        // does not end in a slash.
        return retrofitBuilder
            .baseUrl(externalDependencyProvider.einsteinBaseUrl)
            .client(okHttpClientBuilder.build())
            .build()
    }

    @Provides
    @CMScope
    fun getBureauApi(@Named("bureau") retrofit: Retrofit): BureauAPI {
        return retrofit.create(BureauAPI::class.java)
    }
}
