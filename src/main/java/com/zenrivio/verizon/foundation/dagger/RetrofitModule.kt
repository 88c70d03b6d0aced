/*
 * Provides the ISPC API network stack under qualifier names: a Gson without HTML escaping, an
 * OkHttp builder with logging, token-header, subscription and PPS logging interceptors and
 * 30-second timeouts, the client built from it, and a Retrofit using the base URL from
 * VZConfigProvider. None are scoped, so each injection builds new instances.
 */
package com.zenrivio.verizon.foundation.dagger

import android.app.Application
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.zenrivio.oauth.interceptor.PPSLoggingInterceptor
import com.zenrivio.verizon.foundation.interceptor.CSPTokenHeadersInterceptor
import com.zenrivio.verizon.foundation.providers.VZConfigProvider
import com.zenrivio.vzwmms.interceptor.SubscriptionInterceptor
import dagger.Module
import dagger.Provides
import java.util.concurrent.TimeUnit
import javax.inject.Named
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Module
internal class RetrofitModule {
    /**
     * Shares its qualifier with the Retrofit binding below; Dagger keys combine type and
     * qualifier, so they do not clash.
     */
    @Provides
    @Named("ispcapiRetrofit")
    internal fun provideGson(): Gson {
        return GsonBuilder().disableHtmlEscaping().create()
    }

    @Provides
    @Named("IspcapiOkHttp")
    fun provideOkHttpClient(
        application: Application,
        @Named("IspcapiOkHttpBuilder") okHttpClientBuilder: OkHttpClient.Builder
    ): OkHttpClient {
        return okHttpClientBuilder.build()
    }

    @Provides
    @Named("IspcapiOkHttpBuilder")
    fun provideOkHttpClientBuilder(
        application: Application,
        cspTokenHeadersInterceptor: CSPTokenHeadersInterceptor
    ): OkHttpClient.Builder {
        val clientBuilder = OkHttpClient.Builder()
        // As a network interceptor it runs after the application interceptors added below, so it
        // sees requests as they changed them.
        val loggingInterceptor = HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY)
        clientBuilder.addNetworkInterceptor(loggingInterceptor)
        // Application interceptors run in the order added: token headers, then subscription, then
        // PPS logging.
        clientBuilder.addInterceptor(cspTokenHeadersInterceptor)
        clientBuilder.addInterceptor(SubscriptionInterceptor(application))
        clientBuilder.addInterceptor(PPSLoggingInterceptor())
        clientBuilder.connectTimeout(30, TimeUnit.SECONDS)
        clientBuilder.readTimeout(30, TimeUnit.SECONDS)
        return clientBuilder
    }

    @Provides
    @Named("ispcapiRetrofit")
    fun provideRetrofit(
        @Named("ispcapiRetrofit") gson: Gson,
        @Named("IspcapiOkHttp") okHttpClient: OkHttpClient,
        configProvider: VZConfigProvider
    ): Retrofit {

        return Retrofit.Builder()
            .baseUrl(configProvider.getIspcapiBaseUrl())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .client(okHttpClient)
            .build()
    }
}
