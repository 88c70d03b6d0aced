/*
 * Dagger wiring for the EULA token service that parallels the Oauth module under the "EulaToken"
 * qualifier. It chains a Gson, an OkHttpClient and a Retrofit, then an EulaTokenApi proxy and the
 * EulaTokenServiceImpl built from it. This client carries only the EULA token interceptor and PPS
 * logging. It has no authenticator, so a 401 is returned to the caller as is.
 */
package com.zenrivio.oauth.cloudservice.eulatoken.dagger

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.zenrivio.oauth.cloudservice.eulatoken.EulaTokenApi
import com.zenrivio.oauth.cloudservice.eulatoken.EulaTokenServiceImpl
import com.zenrivio.oauth.interceptor.EulaTokenInterceptor
import com.zenrivio.oauth.interceptor.PPSLoggingInterceptor
import com.zenrivio.oauth.providers.OauthConfigProvider
import dagger.Module
import dagger.Provides
import java.util.concurrent.TimeUnit
import javax.inject.Named
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Module
class EulaTokenServiceImplModule {

    @Provides
    fun provideEulaTokenApi(@Named("EulaToken") retrofit: Retrofit): EulaTokenApi {
        return retrofit.create(EulaTokenApi::class.java)
    }

    /**
     * Unscoped, so every injection point receives a new service instance and a new API proxy.
     */
    @Provides
    fun provideEulaTokenServiceImpl(eulaTokenApi: EulaTokenApi): EulaTokenServiceImpl {
        return EulaTokenServiceImpl(eulaTokenApi)
    }

    @Provides
    @Named("EulaToken")
    @JvmName("provideGson\$2_oauth_release")
    internal fun provideGson(): Gson {
        return GsonBuilder().create()
    }

    @Provides
    @Named("EulaToken")
    @JvmName("provideOkhttpClient\$2_oauth_release")
    internal fun provideOkhttpClient(
        eulatTokenInterceptor: EulaTokenInterceptor
    ): OkHttpClient {
        val logging = HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.BODY }
        // The token interceptor runs before PPS logging because interceptors run in the order they
        // are added. Both timeouts are 30 seconds, shorter than the Oauth client's 50.
        val httpClient = OkHttpClient.Builder()
            .addInterceptor(eulatTokenInterceptor)
            .addInterceptor(PPSLoggingInterceptor())
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
        return httpClient.build()
    }

    @Provides
    @Named("EulaToken")
    fun provideRetrofit(
        @Named("EulaToken") gson: Gson,
        @Named("EulaToken") okHttpClient: OkHttpClient,
        oauthConfigProvider: OauthConfigProvider
    ): Retrofit {
        // Uses the same cloud base URL as the Oauth Retrofit, so both APIs reach one host through
        // different clients and interceptors.
        return Retrofit.Builder()
            .baseUrl(oauthConfigProvider.getCloudUrl())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .client(okHttpClient)
            .build()
    }
}
